package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationByTypeFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DataExchange_Path;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths._DataExchange_DataModel_Table;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This factory used to get {@link DataExchange_Table} data easily.
 */
public final class DataExchangeTableFactory {

    /**
     * Single shared instance; the factory keeps no state, so concurrent callers can share it.
     */
    private static final DataExchangeTableFactory INSTANCE = new DataExchangeTableFactory();

    public static DataExchangeTableFactory getInstance() {
        return INSTANCE;
    }

    private DataExchangeTableFactory() {
    }

    /**
     * Matches records whose FKPath equals fkTablePath but whose Uuid differs from pkCurrentTable.
     * Both literals are encoded with delimiters, so quotes inside the values cannot break the
     * predicate.
     */
    private StringBuilder createRequestBySharedTablePath(String pkCurrentTable, String fkTablePath) {
        StringBuilder request = new StringBuilder();
        request.append(_DataExchange_DataModel_Table._FKPath.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(fkTablePath));
        request.append(" and ");
        request.append(_DataExchange_DataModel_Table._Uuid.format());
        request.append(" != ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkCurrentTable));
        return request;
    }

    /**
     * This method used to return all primary keys of active {@link DataExchange_Table} under
     * specific {@link DataExchange_Application} and specific
     * {@link ApplicationType}
     *
     * @param dataExchangeDS the dataExchange dataset.
     * @param application the {@link DataExchange_Application} to find.
     * @param applicationType the {@link ApplicationType} to find.
     * @return list of primary keys of active {@link DataExchange_Table} under specific
     *         {@link DataExchange_Application} and specific
     *         {@link ApplicationType}
     */
    public List<String> getAllPrimaryKeysByApplication(
            Adaptation dataExchangeDS,
            DataExchange_Application application,
            ApplicationType applicationType) {
        List<String> pkSourceTables = new ArrayList<>();
        // A null application yields a new, empty, mutable list rather than an exception.
        if (application == null) {
            return pkSourceTables;
        }

        DataExchange_Table tblTable = new DataExchange_Table(dataExchangeDS);
        tblTable.setFKApplication(application.getUuid());
        // applicationType must be non-null; it is dereferenced here without a guard.
        tblTable.setFKApplicationType(applicationType.getValue());

        StringBuilder request =
                tblTable.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType);
        RequestResult requestResult = tblTable.getRequestResult(request);
        try {
            Adaptation record = null;
            while ((record = requestResult.nextAdaptation()) != null) {
                try {
                    DataExchange_Table tmpTable =
                            DAOBeanFactory.getInstance()
                                    .loadDAOBean(
                                            dataExchangeDS, record, DataExchange_Table.class);
                    // A record whose removed flag is null is skipped, the same as one flagged
                    // true. Only records explicitly flagged false are returned.
                    if (tmpTable.isRemoved() == null || tmpTable.isRemoved()) {
                        continue;
                    }
                    pkSourceTables.add(tmpTable.getPrimaryKey().format());
                } catch (DataExchangeException ex) {
                    AdixLogger.getLoggingCategory().error(ex.getUserMessage());
                }
            }
        } finally {
            // Closed in finally so the result is released even when a runtime exception escapes
            // the loop.
            requestResult.close();
        }
        return pkSourceTables;
    }

    /**
     * This method used to get all tables primary keys of {@link DataExchange_Table} under specific
     * {@link DataExchange_Application} and specific
     * {@link ApplicationType}
     *
     * @param dataExchangeDS the dataExchange dataset.
     * @param applicationByType the {@link DataExchange_ApplicationByType}.
     * @param pkTables the PK of tables to find.
     * @param pkTablePaths the PK of Tables Path to find.
     * @param isPurgeService true if preparing list of primary keys for purge service
     */
    public void getAllPrimaryKeysByApplication(
            Adaptation dataExchangeDS,
            DataExchange_ApplicationByType applicationByType,
            Set<PrimaryKey> pkTables,
            Set<PrimaryKey> pkTablePaths,
            boolean isPurgeService) {
        // A null applicationByType leaves both caller sets untouched.
        if (applicationByType == null) {
            return;
        }

        DataExchange_Table tblTable = new DataExchange_Table(dataExchangeDS);
        tblTable.setFKApplication(applicationByType.getFKApplication());
        tblTable.setFKApplicationType(applicationByType.getFKApplicationType().getValue());

        StringBuilder request =
                tblTable.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType);
        // For the purge service, the request is rebuilt with IsRemoved = true, so only removed
        // tables are collected. Otherwise the removed flag is not filtered and both active and
        // removed tables are added.
        if (isPurgeService) {
            tblTable.setRemoved(Boolean.TRUE);
            request =
                    tblTable.createSimpleRequest(
                            _DataExchange_DataModel_Table._FKApplication,
                            _DataExchange_DataModel_Table._FKApplicationType,
                            _DataExchange_DataModel_Table._IsRemoved);
        }

        RequestResult requestResult = tblTable.getRequestResult(request);
        try {
            Adaptation record = null;
            while ((record = requestResult.nextAdaptation()) != null) {
                try {
                    // Results accumulate into caller-owned sets, which must be non-null and
                    // mutable. Duplicates collapse, so two tables sharing one path add two table
                    // keys but one path key.
                    pkTables.add(record.getOccurrencePrimaryKey());
                    pkTablePaths.add(
                            PrimaryKey.parseString(
                                    record.getString(_DataExchange_DataModel_Table._FKPath)));
                } catch (Exception ex) {
                    AdixLogger.getLoggingCategory()
                            .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                }
            }
        } finally {
            requestResult.close();
        }
    }

    /**
     * This method used to get active {@link DataExchange_Table} under specific
     * {@link DataExchange_Application} and specific
     * {@link ApplicationType}
     *
     * @param exchangeDataSet the datExchange Dataset.
     * @param application the {@link DataExchange_Application} to find.
     * @param applicationType the {@link ApplicationType} to find.
     * @return active {@link DataExchange_Table} under specific {@link DataExchange_Application} and
     *         specific
     *         {@link ApplicationType}
     */
    public List<DataExchange_Table> getAllTablesByApplication(
            Adaptation exchangeDataSet,
            DataExchange_Application application,
            ApplicationType applicationType) {
        // Both arguments must be non-null; this overload has no guard. It passes false, so only
        // tables not flagged removed are returned.
        return getAllTablesByApplication(
                exchangeDataSet, application.getUuid(), applicationType.getValue(), false);
    }

    /**
     * This method used to get tables under specific {@link DataExchange_Application} and specific
     * {@link ApplicationType}
     *
     * @param exchangeDataSet the dataExchange Data Set.
     * @param fkApplication the PK of the {@link DataExchange_Application} to find.
     * @param fkApplicationType the value of the {@link ApplicationType} to find.
     * @param isPurgeService true if preparing tables for the purge service.
     * @return removed {@link DataExchange_Table} when preparing for the purge service, otherwise
     *         active {@link DataExchange_Table}, under specific {@link DataExchange_Application} and
     *         specific
     *         {@link ApplicationType}
     */
    public List<DataExchange_Table> getAllTablesByApplication(
            Adaptation exchangeDataSet,
            String fkApplication,
            String fkApplicationType,
            boolean isPurgeService) {

        List<DataExchange_Table> allTables = new ArrayList<>();

        DataExchange_Table tblTable = new DataExchange_Table(exchangeDataSet);
        tblTable.setFKApplication(fkApplication);
        tblTable.setFKApplicationType(fkApplicationType);

        StringBuilder request =
                tblTable.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType);
        RequestResult requestResult = tblTable.getRequestResult(request);
        try {
            Adaptation record = null;
            while ((record = requestResult.nextAdaptation()) != null) {
                DataExchange_Table tmpTable =
                        DAOBeanFactory.getInstance()
                                .loadDAOBean(exchangeDataSet, record, DataExchange_Table.class);
                Boolean isRemoved = tmpTable.isRemoved();
                // Here a null removed flag counts as not removed. The other overload skips such
                // records instead.
                isRemoved = isRemoved == null ? Boolean.FALSE : isRemoved;
                // The purge service keeps only removed tables; every other caller keeps only
                // active ones.
                if (isPurgeService) {
                    if (!isRemoved) {
                        continue;
                    }
                } else if (isRemoved) {
                    continue;
                }

                allTables.add(tmpTable);
            }
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
            return allTables;
        } finally {
            requestResult.close();
        }
        return allTables;
    }

    /**
     * Gets the tables by objectClass.
     *
     * @param exchangeDataSet the exchange data set
     * @param objectClass the objectClass
     * @return the tables by objectClass
     * @throws DataExchangeException the data exchange exception
     */
    public List<DataExchange_Table> getTablesByObjectClass(
            Adaptation exchangeDataSet,
            DataExchange_ApplicationByType applicationByType,
            DataExchange_ObjectClass objectClass)
            throws DataExchangeException {
        // A null object class is rejected with an exception rather than returning an empty list.
        if (objectClass == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindObjectClass());
        }

        return getTablesByObjectClass(exchangeDataSet, applicationByType, objectClass.getPrimaryKey());
    }
    
    /**
     * Gets the tables by objectClass.
     *
     * @param exchangeDataSet the exchange data set
     * @param primaryKey the primary key of the objectClass
     * @return the tables by objectClass
     * @throws DataExchangeException the data exchange exception
     */
    public List<DataExchange_Table> getTablesByObjectClass(
            Adaptation exchangeDataSet,
            DataExchange_ApplicationByType applicationByType,
            PrimaryKey primaryKey)
            throws DataExchangeException {
        // Checks run in this order, so the first missing input decides which message is thrown.
        if (exchangeDataSet == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_CannotFindDataExchangeDataspace());
        }
        if (applicationByType == null || applicationByType.getFKApplication() == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
        }
        if (primaryKey == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindObjectClass());
        }

        List<DataExchange_Table> result = new ArrayList<>();

        DataExchange_Table tblTable = new DataExchange_Table(exchangeDataSet);
        tblTable.setFKObjectClass(primaryKey.format());
        tblTable.setFKApplication(applicationByType.getFKApplication());
        // getFKApplicationType() must be non-null; it is dereferenced without a guard.
        tblTable.setFKApplicationType(applicationByType.getFKApplicationType().getValue());
        StringBuilder requestForTable =
                tblTable.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKObjectClass,
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType);
        RequestResult requestResult = tblTable.getRequestResult(requestForTable);
        try {
            Adaptation recordTable;
            while ((recordTable = requestResult.nextAdaptation()) != null) {
                // A load failure is not caught here; it propagates to the caller after the result
                // is closed.
                DataExchange_Table table =
                        DAOBeanFactory.getInstance()
                                .loadDAOBean(exchangeDataSet, recordTable, DataExchange_Table.class);
                // The record whose formatted key is exactly "[ON] Undefined" is left out. The
                // removed flag is not checked, so removed tables are included.
                if (!"[ON] Undefined".equals(table.getPrimaryKey().format())) {
                    result.add(table);
                }
            }
        } finally {
            requestResult.close();
        }
        return result;
    }

    /**
     * This method used to get {@link DataExchange_Table} under specific
     * {@link DataExchange_Application} and specific
     * {@link ApplicationType} and specific
     * {@link DataExchange_Path}
     *
     * @param dataset the dataExchange dataset.
     * @param applicationByType the {@link DataExchange_ApplicationByType} to filter according.
     * @param tablePath the {@link DataExchange_Path} to filter according.
     * @return active {@link DataExchange_Table} under specific {@link DataExchange_Application} and
     *         specific
     *         {@link ApplicationType} and specific
     *         {@link DataExchange_Path}
     */
    public DataExchange_Table getTableByApplicationByTypeAndPath(
            Adaptation dataset,
            DataExchange_ApplicationByType applicationByType,
            DataExchange_Path tablePath) {
        DataExchange_Table table = new DataExchange_Table(dataset);
        table.setFKApplication(applicationByType.getFKApplication());
        table.setFKApplicationType(applicationByType.getFKApplicationType().getValue());
        // tablePath must be non-null; its formatted primary key becomes the FKPath criterion.
        table.setFKPath(tablePath.getPrimaryKey().format());

        StringBuilder request =
                table.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType,
                        _DataExchange_DataModel_Table._FKPath);
        RequestResult requestResult = table.getRequestResult(request);
        try {
            Adaptation record;
            // Returns null when nothing matches. When several records match, only the first is
            // used, whatever its removed flag.
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }

            // Loading overwrites the criteria values set above, so the returned bean holds the
            // stored record.
            table.load(record);
        } finally {
            requestResult.close();
        }
        return table;
    }

    /**
     * This method used to get another {@link DataExchange_Table} share same
     * {@link DataExchange_Path} of current {@link DataExchange_Table}
     *
     * @param dataExchangeDS the dataExchange dataset.
     * @param pkCurrentTable the PK of current {@link DataExchange_Table} to load.
     * @param fkTablePath the FKTablePath of the current {@link DataExchange_Table} to load.
     * @return true if found another {@link DataExchange_Table} share same
     *         {@link DataExchange_Path} of the current
     *         {@link DataExchange_Table}
     */
    public boolean isExistedAnotherTableContainsSamePath(
            Adaptation dataExchangeDS,
            String pkCurrentTable,
            String fkTablePath) {
        // This bean only supplies the table to query; none of its fields are set, so none filter
        // the request.
        DataExchange_Table appByType = new DataExchange_Table(dataExchangeDS);
        // Excluding the current table's Uuid means a table never counts as sharing its own path.
        StringBuilder request = createRequestBySharedTablePath(pkCurrentTable, fkTablePath);
        RequestResult requestResult = appByType.getRequestResult(request);
        try {
            // Only existence matters, and removed records count as well.
            return requestResult.nextAdaptation() != null;
        } finally {
            requestResult.close();
        }
    }

    /**
     * This method used to check if active mapping {@link DataExchange_Table} between specific
     * {@link DataExchange_Application} and specific
     * {@link ApplicationType} which used to map with
     * {@link DataExchange_ObjectClass}
     *
     * @param dataExchangeDS the dataExchange dataset.
     * @param sourceApplication the {@link DataExchange_Application} to find.
     * @param sourceType the {@link ApplicationType} to find.
     * @return true if mapping existed for that application and for that type.
     */
    public boolean isTableMappingExisted(
            Adaptation dataExchangeDS,
            DataExchange_Application sourceApplication,
            ApplicationType sourceType) {
        DataExchange_Table table = new DataExchange_Table(dataExchangeDS);
        // sourceApplication and sourceType must be non-null; neither is guarded.
        table.setFKApplication(sourceApplication.getUuid());
        table.setFKApplicationType(sourceType.getValue());
        StringBuilder request =
                table.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType);
        RequestResult result = table.getRequestResult(request);
        try {
            Adaptation record = null;
            while ((record = result.nextAdaptation()) != null) {
                try {
                    DataExchange_Table tmpTable =
                            DAOBeanFactory.getInstance()
                                    .loadDAOBean(
                                            dataExchangeDS, record, DataExchange_Table.class);
                    // Stops at the first active record. A null flag is skipped like a removed one,
                    // so records with no flag never make this true.
                    if (tmpTable.isRemoved() == null || tmpTable.isRemoved()) {
                        continue;
                    }
                    return true;
                } catch (DataExchangeException ex) {
                    // A record that fails to load is logged at debug and the scan continues, so
                    // one bad record cannot hide a later active one.
                    AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
                }
            }
            return false;
        } finally {
            result.close();
        }
    }

    /**
     * This method used to to check if table using specific path.
     *
     * @param dataExchangeDataset the dataExchange dataset.
     * @param pkPath the PKPath to search according.
     * @return true if existed table using sepcific path.
     */
    public boolean isExistedTablePath(Adaptation dataExchangeDataset, String pkPath) {
        DataExchange_Table tblTable = new DataExchange_Table(dataExchangeDataset);
        tblTable.setFKPath(pkPath);
        StringBuilder request =
                tblTable.createSimpleRequest(_DataExchange_DataModel_Table._FKPath);
        RequestResult requestResult = tblTable.getRequestResult(request);
        try {
            // Any record counts, removed or not, across every application and type.
            return requestResult.nextAdaptation() != null;
        } finally {
            requestResult.close();
        }
    }

    /**
     * This method used to get table with specific name and path.
     *
     * @param dataExchangeDataset the dataExchange dataset.
     * @param fkApplication the PK of {@link DataExchange_Application}.
     * @param applicationType the {@link ApplicationType} of {@link DataExchange_Table} to get.
     * @param tableName the table name.
     * @param tablePath the table pat.
     * @return {@link DataExchange_Table} which has the specific path and name.
     */
    public DataExchange_Table getTableByNameAndPath(
            Adaptation dataExchangeDataset,
            String fkApplication,
            String applicationType,
            String tableName,
            String tablePath) {
        DataExchange_Table table = new DataExchange_Table(dataExchangeDataset);
        table.setFKApplication(fkApplication);
        table.setFKApplicationType(applicationType);
        table.setFKPath(tablePath);
        table.setName(tableName);
        StringBuilder request =
                table.createSimpleRequest(
                        _DataExchange_DataModel_Table._FKApplication,
                        _DataExchange_DataModel_Table._FKApplicationType,
                        _DataExchange_DataModel_Table._FKPath,
                        _DataExchange_DataModel_Table._Name);
        RequestResult requestResult = table.getRequestResult(request);
        try {
            Adaptation record;
            // Returns null when nothing matches; otherwise only the first match is loaded, into
            // the criteria bean.
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }
            table.load(record);
        } finally {
            requestResult.close();
        }
        return table;
    }

    /**
     * This method used to check if {@link DataExchange_Table} is valid or not.
     *
     * @param exchangeDataSet the dataExchange dataset.
     * @param table the {@link DataExchange_Table}.
     * @return true if {@link DataExchange_Table} is valid, otherwise false.
     */
    public boolean isValidTable(Adaptation exchangeDataSet, DataExchange_Table table) {
        // Every failed check returns false and logs at debug instead of throwing.
        DataExchange_Application application = table.getApplication();
        if (application == null) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
            return false;
        }

        ApplicationType applicationType = table.getFKApplicationType();

        DataExchange_ApplicationByType appByType = 
            DataExchangeApplicationByTypeFactory
                .getInstance()
                    .getApplicationByType(exchangeDataSet, application, applicationType);

        if (appByType == null) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
            return false;
        }

        DataExchange_Path applicationPath = appByType.getPath();
        if (applicationPath == null) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Validation_CannotFindApplicationRootPath());
            return false;
        }

        try {
            DataExchange_Path pathObject = table.getPath();
            if (pathObject == null) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
                return false;
            }

            // A malformed path, a missing dataset or a lookup failure is caught below and turns
            // into false.
            Path tablePath = Path.parse(pathObject.getPath());
            Repository repository = exchangeDataSet.getHome().getRepository();
            Adaptation dataset =
                    CommonUtils.getInstance()
                            .getDataset(
                                    repository,
                                    applicationPath.getDataspace(),
                                    applicationPath.getDataset());
            // The returned table is discarded; only a thrown exception here, including the one
            // from a null dataset, marks the table invalid.
            dataset.getTable(tablePath);
        } catch (DataExchangeException ex) {
            AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            return false;
        } catch (Exception ex) {
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            return false;
        }
        return true;
    }
}

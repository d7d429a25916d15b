package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.dataexchange.DataExchangeException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless singleton: every method works only on its arguments, so the one shared instance can
 * serve all callers.
 */
public final class DataExchangeTableMappingFactory {
    private static final DataExchangeTableMappingFactory INSTANCE = new DataExchangeTableMappingFactory();

    /**
     * constructor
     */
    private DataExchangeTableMappingFactory() {
    }

    /**
     * static getter
     * 
     * @return the value of instance
     */
    public static DataExchangeTableMappingFactory getInstance() {
        return INSTANCE;
    }

    /**
     * get table mappings by multi source and target tables
     * 
     * @param dataExchangeDS
     *            the data exchange dataset
     * @param pkSourceTables
     *            the source primary key table list
     * @param pkTargetTables
     *            the target primary key table list
     * @return the table mappings
     */
    public Map<DataExchange_Table, DataExchange_Table> getTableMappings(Adaptation dataExchangeDS, List<String> pkSourceTables, List<String> pkTargetTables) {
        // LinkedHashMap keeps the map in the order the request returns records. A later record
        // with an equal source table replaces the target stored for an earlier one.
        Map<DataExchange_Table, DataExchange_Table> tableMappings = new LinkedHashMap<>();
        // Returns an empty map when either list is null or empty. An empty source list would build
        // an empty request, and an empty target list would leave an empty "( )" group inside the
        // predicate.
        if (pkSourceTables == null || pkTargetTables == null || pkSourceTables.isEmpty() || pkTargetTables.isEmpty()) {
            return tableMappings;
        }
        DataExchange_TableMapping tblTableMapping = new DataExchange_TableMapping(dataExchangeDS);
        StringBuilder request = createRequestBySourceAndTargetTables(pkSourceTables, pkTargetTables);
        RequestResult requestResult = tblTableMapping.getRequestResult(request);
        try {
            Adaptation record = null;
            // A record that fails to load is logged and skipped, so one bad mapping does not lose
            // the others already collected.
            while ((record = requestResult.nextAdaptation()) != null) {
                try {
                    DataExchange_TableMapping innerTableMapping = DAOBeanFactory.getInstance().loadDAOBean(dataExchangeDS, record,
                            DataExchange_TableMapping.class);
                    // Mappings whose source or target table cannot be resolved are left out of the
                    // map rather than stored with a null key or value.
                    if (innerTableMapping.getTableSource() != null && innerTableMapping.getTableTarget() != null) {
                        tableMappings.put(innerTableMapping.getTableSource(), innerTableMapping.getTableTarget());
                    }
                } catch (DataExchangeException ex) {
                    AdixLogger.getLoggingCategory().error(ex.getUserMessage());
                }
            }
        } finally {
            // Closes the result even when a runtime exception escapes the loop.
            requestResult.close();
        }
        return tableMappings;
    }

    /**
     * create the request for all table mappings whose source or target is the given table
     * 
     * @param pkTable
     *            the pk table
     * @return the request
     */
    public StringBuilder createRequestByTable(String pkTable) {
        StringBuilder request = new StringBuilder();
        request.append(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource.format());
        request.append(" = ");
        // The same encoded key is compared with both the source and target fields. A mapping from
        // a table to itself is one record, so it matches once.
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkTable));
        request.append(" or ");
        request.append(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkTable));

        return request;
    }
    
    /**
     * create the request for table mapping records between any source tables and any target tables, with each source
     * table match with any target table
     * 
     * @param pkSourceTables
     *            the pk source table list
     * @param pkTargetTables
     *            the pk target table list
     * @return the request
     */
    private StringBuilder createRequestBySourceAndTargetTables(List<String> pkSourceTables, List<String> pkTargetTables) {
        StringBuilder request = new StringBuilder();
        // i and j only decide whether an " or " separator is needed before the next group.
        int i = 0;
        for (String pkSourceTable : pkSourceTables) {
            if (i != 0) {
                request.append(" or ");
            }
            // Builds one group per source table: the source matches and the target is any listed
            // table. For sources A, B and targets X, Y the result is "(source = 'A' and ((target =
            // 'X') or (target = 'Y'))) or (source = 'B' and (...))".
            request.append(" ( ");
            request.append(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource.format());
            request.append(" = ");
            // Literals are encoded with their delimiters, so a key containing a quote cannot break
            // the predicate.
            request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkSourceTable));
            request.append(" and ");
            request.append(" ( ");
            int j = 0;
            for (String pkTargetTable : pkTargetTables) {
                if (j != 0) {
                    request.append(" or ");
                }
                request.append(" ( ");
                request.append(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget.format());
                request.append(" = ");
                request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkTargetTable));
                request.append(" ) ");
                j++;
            }
            request.append(" ) ");
            request.append(" ) ");
            i++;
        }
        return request;
    }

    /**
     * get the table mapping by the tables of the field source and field target of a field mapping
     * 
     * @param dataset
     *            the DataExchange dataset
     * @param fieldMapping
     *            the field mapping
     * @return table mapping
     */
    public DataExchange_TableMapping getTableMapping(Adaptation dataset, DataExchange_FieldMapping fieldMapping) throws DataExchangeException {
        // A null field mapping is rejected here. Its field source and field target must resolve to
        // fields, because both getters return null when loading fails.
        if (fieldMapping == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
        }

        return getTableMapping(dataset, fieldMapping.getFieldSource().getTable(), fieldMapping.getFieldTarget().getTable());
    }
    
    /**
     * get the table mapping by the DataExchange table source and table target
     * 
     * @param dataset
     *            the DataExchange dataset
     * @param sourceTable
     *            the table source
     * @param targetTable
     *            the table target
     *            
     * @return table mapping
     */
    public DataExchange_TableMapping getTableMapping(Adaptation dataset, DataExchange_Table sourceTable, DataExchange_Table targetTable) throws DataExchangeException {
        if (sourceTable == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
        }
        if(targetTable == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
        }
        // Matching uses the tables' uuid values as the source and target keys.
        return getTableMapping(dataset, sourceTable.getUuid(), targetTable.getUuid());
    }
    
    /**
     * get the table mapping by the primary key FK table source and table target
     * 
     * @param dataset
     *            the DataExchange dataset
     * @param fkSourceTable
     *            the pk source table
     * @param fkTargetTable
     *            the pk target table
     * @return table mapping
     */
    public DataExchange_TableMapping getTableMapping(Adaptation dataset, String fkSourceTable, String fkTargetTable) throws DataExchangeException {
        // The key values are set on the bean first, so the simple request can compare against
        // them.
        DataExchange_TableMapping tableMapping = new DataExchange_TableMapping(dataset);
        tableMapping.setFKTableSource(fkSourceTable);
        tableMapping.setFKTableTarget(fkTargetTable);
        StringBuilder request = tableMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource,
                DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
        RequestResult requestResult = tableMapping.getRequestResult(request);
        Adaptation record = null;
        try {
            // Only the first matching record is used. Returns null when none matches, so callers
            // must check the result.
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }
            // The bean that built the request is then filled from the found record and returned.
            tableMapping.load(record);
        } finally {
            requestResult.close();
        }
        return tableMapping;
    }

    /**
     * get all primary keys of table mappings by table primary key
     *
     * @param dataset
     *            the dataset
     * @param pkTable
     *            the pk table
     *
     * @return the table mappings
     */
    public List<PrimaryKey> getAllPrimaryKeysByTable(Adaptation dataset, String pkTable) {
        List<PrimaryKey> tableMappings = new ArrayList<PrimaryKey>();
        DataExchange_TableMapping tableMapping = new DataExchange_TableMapping(dataset);
        StringBuilder request = DataExchangeTableMappingFactory.getInstance().createRequestByTable(pkTable);
        RequestResult result = tableMapping.getRequestResult(request);
        Adaptation record = null;
        try {
            while ((record = result.nextAdaptation()) != null) {
                // Collects only primary keys, without loading beans, for mappings where the table
                // is the source or the target.
                tableMappings.add(record.getOccurrencePrimaryKey());
            }
        } finally {
            result.close();
        }

        return tableMappings;
    }

    /**
     * check exist table mapping by table DataExchange table source or table target
     * 
     * @param dataExchangeDataset
     *            the DataExchange dataset
     * @param tblTable
     *            the DataExchange table
     * @param checkTarget
     *            the check target flag
     * @return the flag value values: true, false
     */
    public boolean isExistedTableMapping(Adaptation dataExchangeDataset, DataExchange_Table tblTable, boolean checkTarget) {
        DataExchange_TableMapping tblTableMapping = new DataExchange_TableMapping(dataExchangeDataset);
        // The source key is always set. When checkTarget is true, the request built from the
        // target path replaces the source one, and only that request is run.
        tblTableMapping.setFKTableSource(tblTable.getPrimaryKey().format());
        StringBuilder request = tblTableMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableSource);
        if (checkTarget) {
            tblTableMapping.setFKTableTarget(tblTable.getPrimaryKey().format());
            request = tblTableMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);
        }
        RequestResult requestResult = tblTableMapping.getRequestResult(request);
        try {
            // Only existence matters, so at most one record is read.
            return requestResult.nextAdaptation() != null;
        } finally {
            requestResult.close();
        }
    }
}

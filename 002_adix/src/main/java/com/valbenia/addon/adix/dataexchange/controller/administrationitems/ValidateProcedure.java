/*
 * Reconciles the removed flags of semantic-model object classes and properties, and of the tables
 * and fields tied to them, against the schema of the dataset that the application type points to.
 * estimateNumberOfRecords must run first. It loads the schema nodes into dataNodes, gathers the
 * keys of the application's object classes and their properties into the two sets, and returns the
 * work total for progress. execute then walks those sets and marks an item removed when no schema
 * node has the same name and type. Every changed key goes into a ValidateDataResult, which is
 * published even if a loop fails; without the estimate call, execute finds empty sets and
 * publishes an empty result.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchangeApplicationObjectClassFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_Application;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DataExchange_ApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchangeTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Field;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DataExchange_Table;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchangeObjectClassPropertyFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_ObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DataExchange_Property;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ISOType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.dataexchange.DataResultListBridge;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class ValidateProcedure extends AdministrationItemProcedure {

    /**
     * Keys of the object classes linked to the application, each added once by
     * estimateNumberOfRecords. isUsedByOtherObjectClass also uses them as the candidate owners.
     */
    private final Set<PrimaryKey> pkObjectClasses = new HashSet<>();
    /**
     * Keys of the properties reached through those object classes. Duplicates are dropped, so a
     * property shared by several object classes is counted and validated once.
     */
    private final Set<PrimaryKey> pkProperties = new HashSet<>();
    /**
     * Schema nodes of the processed dataset. An object class or property counts as present only
     * when a node here has its name and ISO type.
     */
    private final List<DataNode> dataNodes = new ArrayList<>();
    /**
     * Holds the invalid-record count and the keys of changed object classes, properties, tables
     * and fields until execute publishes it.
     */
    private final ValidateDataResult result = new ValidateDataResult();

    public ValidateProcedure(CommonProgressInformation pi, Adaptation record, Locale locale) throws DataExchangeException {
        super(pi, record, locale);
    }

    /**
     * Object classes are handled before properties. Both loops only read state that
     * estimateNumberOfRecords gathered.
     */
    public void execute(ProcedureContext pContext) {
        pContext.setTriggerActivation(false);
        try {
            validateObjectClass(pContext);
            validateProperty(pContext);
        } finally {
            // Being in finally, this publishes partial results even when an unchecked exception
            // stops a loop.
            DataResultListBridge.put(getDataResults(), result);
        }
    }

    /**
     * A record is touched only when the flag computed from the schema differs from the stored one.
     * Each mismatch counts one invalid record for the class, plus one per table updated. Example:
     * the stored flag is false and no schema node carries the class name, so removed is true and
     * the class is counted, flagged and updated, and its tables are flagged as well.
     */
    private void validateObjectClass(ProcedureContext pContext) {
        for (PrimaryKey pkObjectClass : pkObjectClasses) {
            try {
                DataExchange_ObjectClass objectClass = (DataExchange_ObjectClass) DAOBeanFactory.getInstance()
                        .loadDAOBean(dataset, pkObjectClass, DataExchange_ObjectClass.class);
                Boolean removed = isRemovedInDataNodes(objectClass.getName(), ISOType.OBJECT_CLASS);
                if (!removed.equals(objectClass.isRemoved())) {
                    try {
                        DataResultBridge.increaseNumberInvalidRecord(result);
                        result.addObjectClass(pkObjectClass);
                        objectClass.setRemoved(removed);
                        //Check a object class belongs to many apps but only delete from one. If it use by another app then not delete
                        if (removed && isUsedByOtherApplication(pkObjectClass)) {
                            // This override applies only to the class record, which has already
                            // been counted and added to the result above. The tables below still
                            // get the flag computed from the schema.
                            objectClass.setRemoved(Boolean.FALSE);
                        }
                        objectClass.update(pContext);
                    } catch (OperationException oex) {
                        AdixLogger.getLoggingCategory().error(
                                DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex)
                        );
                    }

                    // Update table reference too
                    try {
                        // This runs even when the class update failed. A DataExchangeException
                        // from the table lookup is logged and does not stop the loop over the
                        // other classes.
                        List<DataExchange_Table> tables = DataExchangeTableFactory.getInstance()
                                .getTablesByObjectClass(dataset, applicationByType, objectClass);
                        for (DataExchange_Table table : tables) {
                            try {
                                table.setRemoved(removed);
                                table.update(pContext);
                                result.addTable(table.getPrimaryKey());
                                DataResultBridge.increaseNumberInvalidRecord(result);
                            } catch (OperationException oex) {
                                AdixLogger.getLoggingCategory().error(
                                        DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex)
                                );
                            }
                            // Progress moves for each table tried, whether its update failed or
                            // not. Tables are visited only on a mismatch, so the final progress
                            // can stay below the estimate.
                            getProgressInformation().increaseCurrent();
                        }
                    } catch (DataExchangeException dex) {
                        AdixLogger.getLoggingCategory().error(dex.getUserMessage());
                    }
                }

            } catch (DataExchangeException dex) {
                // A class that cannot be loaded is logged only at debug level, while properties
                // log at error level, and it still advances progress.
                AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
            }
            getProgressInformation().increaseCurrent();
        }
    }

    /**
     * Follows the same steps as validateObjectClass, but for properties and their fields, and adds
     * two filters that decide which fields change.
     */
    private void validateProperty(ProcedureContext pContext) {
        for (PrimaryKey pkProperty : pkProperties) {
            try {
                DataExchange_Property property = (DataExchange_Property) DAOBeanFactory.getInstance()
                        .loadDAOBean(dataset, pkProperty, DataExchange_Property.class);
                Boolean removed = isRemovedInDataNodes(property.getName(), ISOType.PROPERTY);
                if (!removed.equals(property.isRemoved())) {
                    try {
                        DataResultBridge.increaseNumberInvalidRecord(result);
                        result.addProperty(pkProperty);
                        property.setRemoved(removed);
                        //Check a property belongs to many object class but only delete from one. If it use by another object class then not delete
                        if (removed && isUsedByOtherObjectClass(pkProperty)) {
                            // The property stays unremoved when another object class still uses
                            // it, but the fields below still get the flag computed from the
                            // schema.
                            property.setRemoved(Boolean.FALSE);
                        }
                        property.update(pContext);
                    } catch (OperationException oex) {
                        AdixLogger.getLoggingCategory().error(
                                DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex)
                        );
                    }

                    // Update field reference too
                    List<DataExchange_Field> fields = DataExchangeFieldFactory.getInstance()
                            .getFieldsByProperty(dataset, applicationByType, pkProperty);
                    // Any DataExchangeException raised while handling the fields reaches the outer
                    // catch, which ends work on this property.
                    for (DataExchange_Field field : fields) {
                        try {
                            DataExchange_Table table = field.getTable();
                            // A field whose table UUID equals this literal is skipped, and
                            // continue also skips the progress increment below.
                            if ("[ON] Undefined".equals(table.getUuid())) {
                                continue;
                            }

                            // Only fields whose table has the same application and application
                            // type as applicationByType are changed and counted. Other fields are
                            // left alone but still advance progress.
                            if (applicationByType.getFKApplication().equals(table.getFKApplication())
                                    && applicationByType.getFKApplicationType().equals(table.getFKApplicationType())) {
                                field.setRemoved(removed);
                                field.update(pContext);
                                result.addField(field.getPrimaryKey());
                                DataResultBridge.increaseNumberInvalidRecord(result);
                            }
                        } catch (OperationException oex) {
                            AdixLogger.getLoggingCategory().error(
                                    DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex)
                            );
                        }
                        getProgressInformation().increaseCurrent();
                    }
                }
            } catch (DataExchangeException dex) {
                AdixLogger.getLoggingCategory().error(dex.getUserMessage());
            }
            getProgressInformation().increaseCurrent();
        }
    }

    /**
     * Returns true when the query built from this application's key and the object class key
     * yields at least one row. When there is no application it returns false, so the removal
     * stands.
     */
    private boolean isUsedByOtherApplication(PrimaryKey pkObjectClass) {
        DataExchange_Application application = applicationByType.getApplication();
        if (application == null) {
            return false;
        }

        DataExchange_ApplicationObjectClass tblApplicationObjectClass = new DataExchange_ApplicationObjectClass(dataset);
        StringBuilder request = DataExchangeApplicationObjectClassFactory.getInstance().createRequestBySharedObjectClass(
                application.getPrimaryKey().format(),
                pkObjectClass.format()
        );

        RequestResult requestResult = tblApplicationObjectClass.getRequestResult(request);
        try {
            // Only the first row is read, and the finally block closes the result whether or not a
            // row exists.
            return requestResult.nextAdaptation() != null;
        } finally {
            requestResult.close();
        }
    }

    /**
     * The candidate set holds every object class gathered for this application, not only the one
     * being checked. The method returns true when the query on the object-class/property link
     * table yields any row.
     */
    private boolean isUsedByOtherObjectClass(PrimaryKey pkProperty) {
        DataExchange_ObjectClassProperty tblObjectClassProperty = new DataExchange_ObjectClassProperty(dataset);
        Set<String> fkObjectClasses = new HashSet<>();
        for (PrimaryKey pkObjectClass : pkObjectClasses) {
            fkObjectClasses.add(pkObjectClass.format());
        }

        StringBuilder request = DataExchangeObjectClassPropertyFactory.getInstance().createRequestBySharedProperty(
                fkObjectClasses, pkProperty.format()
        );

        RequestResult requestResult = tblObjectClassProperty.getRequestResult(request);
        try {
            return requestResult.nextAdaptation() != null;
        } finally {
            requestResult.close();
        }
    }

    /**
     * Scans dataNodes in order and compares the last step of each node's schema path with the
     * name. Example: a class named Customer and an OBJECT_CLASS node whose path ends in Customer
     * give FALSE, meaning present. A property with the same name does not match that node because
     * its type differs, so it gives TRUE.
     */
    private Boolean isRemovedInDataNodes(String name, ISOType isoType) {
        for (DataNode node : dataNodes) {
            String nodeName = node.getNode().getPathInSchema().getLastStep().format();
            if (name.equals(nodeName) && isoType.equals(node.getISOType())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Counts one per distinct object class and property, plus their tables and fields, and fills
     * the sets and node list as a side effect. Example: class A has 3 tables and properties p1 and
     * p2 with one field each, and class B has no tables and only p1. That gives 1+3+(1+1)+(1+1)
     * for A and 1 for B, so 9, because p1 is not counted again.
     */
    @Override
    public int estimateNumberOfRecords() {
        int counter = 0;
        try {
            Adaptation processedDataset = AdministrationItemUtils.getInstance()
                    .getDatasetBaseOnApplicationByType(dataset, applicationByType.getFKRootPath());
            // This returns 0 before the empty-model check, so only the missing-dataset message is
            // added.
            if (processedDataset == null) {
                getProgressInformation().addErrorMessage(
                        DataExchangeErrorMessages.get_Export_Message_CannotFindDataSet()
                );
                return counter;
            }

            // Walks the schema from the first child of the dataset's root node to fill dataNodes,
            // which execute later matches by name and type.
            AdministrationItemUtils.getInstance().fetchAllDataStructure(
                    dataNodes, processedDataset.getSchemaNode().getNodeChildren()[0], null
            );

            DataExchange_ApplicationObjectClass tblAppObjectClass = new DataExchange_ApplicationObjectClass(dataset);
            // Filters the application/object-class link table on this application's key.
            tblAppObjectClass.setFKApplication(applicationByType.getFKApplication());
            StringBuilder requestForObject = tblAppObjectClass.createSimpleRequest(
                    DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication
            );

            RequestResult requestForObjectResult = tblAppObjectClass.getRequestResult(requestForObject);
            try {
                Adaptation recordAppObjectClass;
                while ((recordAppObjectClass = requestForObjectResult.nextAdaptation()) != null) {
                    tblAppObjectClass.load(recordAppObjectClass);
                    // A link missing either its object class or its application is skipped and not
                    // counted.
                    if (tblAppObjectClass.getObjectClass() == null || tblAppObjectClass.getApplication() == null) {
                        continue;
                    }

                    PrimaryKey pkObjectClass = tblAppObjectClass.getObjectClass().getPrimaryKey();
                    // A class linked more than once to the application is counted and queried only
                    // once.
                    if (pkObjectClasses.contains(pkObjectClass)) {
                        continue;
                    }
                    pkObjectClasses.add(pkObjectClass);
                    ++counter;

                    List<DataExchange_Table> tables = DataExchangeTableFactory.getInstance()
                            .getTablesByObjectClass(dataset, applicationByType, pkObjectClass);
                    counter += tables.size();

                    // Handle object class property
                    DataExchange_ObjectClassProperty tblObjectProperty = new DataExchange_ObjectClassProperty(dataset);
                    // Filters the object-class/property link table on the current class key.
                    tblObjectProperty.setFKObjectClass(pkObjectClass.format());

                    StringBuilder requestForProperty = tblObjectProperty.createSimpleRequest(
                            DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass
                    );

                    RequestResult requestForPropertyResult = tblObjectProperty.getRequestResult(requestForProperty);
                    try {
                        Adaptation recordObjectProperty;
                        while ((recordObjectProperty = requestForPropertyResult.nextAdaptation()) != null) {
                            tblObjectProperty.load(recordObjectProperty);
                            // A link missing either end is skipped, as with the object-class
                            // links.
                            if (tblObjectProperty.getObjectClass() == null || tblObjectProperty.getProperty() == null) {
                                continue;
                            }

                            PrimaryKey pkProperty = tblObjectProperty.getProperty().getPrimaryKey();
                            // A property shared by several classes is counted, and later
                            // validated, only for the first class that reaches it.
                            if (pkProperties.contains(pkProperty)) {
                                continue;
                            }
                            pkProperties.add(pkProperty);
                            ++counter;

                            List<DataExchange_Field> fields = DataExchangeFieldFactory.getInstance()
                                    .getFieldsByProperty(dataset, applicationByType, pkProperty);
                            counter += fields.size();
                        }
                    } finally {
                        requestForPropertyResult.close();
                    }
                }
            } finally {
                requestForObjectResult.close();
            }
        } catch (DataExchangeException ex) {
            // On a lookup failure the count gathered so far is kept and returned.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }

        // Zero means there is nothing to validate, and this is reported as an empty semantic
        // model.
        if (0 == counter) {
            getProgressInformation().addErrorMessage(
                    DataExchangeErrorMessages.get_Validation_EmptySemanticModel()
            );
        }
        return counter;
    }
}

/*
 * Validates the stored semantic and data model against the current schema for one application and
 * application type. Each object class and property is marked removed or not, depending on whether
 * a schema node with the same name and ISO type still exists. estimateNumberOfRecords must run
 * first: it fills the schema node list and the sets of object-class and property keys, and it
 * returns the progress total. execute then walks those sets, updates the removed flag of each
 * record whose stored value differs, and cascades it to that record's tables or fields. Each
 * change is counted in one ValidateDataResult, which is published even when validation throws.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.ApplicationObjectClassBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationObjectClassTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.resultimp.ValidateDataResult;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClass;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassAdaptationFilterBySharedProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClassProperty;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXProperty;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ISOType;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A procedure that runs inside a ProcedureContext; the ordering between estimateNumberOfRecords
 * and execute comes from the shared fields below.
 */
public final class ValidateProcedure extends AdministrationItemProcedure {

    /**
     * Object-class keys gathered by estimateNumberOfRecords; as a set, a class linked more than
     * once is validated only once.
     */
    private final Set<PrimaryKey> pkObjectClasses = new HashSet<PrimaryKey>();

    /**
     * Property keys gathered by estimateNumberOfRecords, deduplicated across all object classes
     * that share a property.
     */
    private final Set<PrimaryKey> pkProperties = new HashSet<PrimaryKey>();

    /**
     * Schema nodes of the data model, filled by estimateNumberOfRecords; isRemovedInDataNodes
     * compares record names against them.
     */
    private final List<DataNode> dataNodes = new ArrayList<DataNode>();

    /**
     * Collects the keys of every object class, property, table and field whose removed flag
     * changed, plus a running count of those records.
     */
    private final ValidateDataResult result = new ValidateDataResult();

    public ValidateProcedure(final CommonProgressInformation pi,
                             final Adaptation record,
                             final Session session) throws DataExchangeException {

        super(pi, record, session);
    }

    /**
     * If estimateNumberOfRecords has not filled the key sets, both loops do nothing and an empty
     * result is still added.
     */
    public void execute(final ProcedureContext pContext) {

        // Disables triggers for this context, so the flag updates below are written without firing
        // table triggers.
        pContext.setTriggerActivation(false);

        // Object classes are processed before properties; isUsedByOtherObjectClass reads the same
        // pkObjectClasses set, which neither step changes.
        try {
            validateObjectClass(pContext);
            validateProperty(pContext);
        } finally {
            // In finally, so callers receive the partial result even when an unchecked exception
            // aborts validation.
            getDataResults().add(result);
        }
    }

    /**
     * A failure on one object class is logged and the loop moves on to the next class. Progress
     * advances once per class and once per table visited.
     */
    private void validateObjectClass(final ProcedureContext pContext) {

        for (final PrimaryKey pkObjectClass : pkObjectClasses) {
            try {
                final DEXObjectClass objectClass = DAOBeanFactory.getInstance().loadDAOBean(dataset,
                                                                                            pkObjectClass,
                                                                                            DEXObjectClass.class);
                // Returns true when no schema node of type OBJECT_CLASS has this name, meaning the
                // class is no longer in the schema.
                final Boolean removed = this.isRemovedInDataNodes(objectClass.getName(),
                                                                  ISOType.OBJECT_CLASS);
                // Work happens only when the computed flag differs from the stored one, so records
                // already in the right state are neither counted nor touched.
                if (!removed.equals(objectClass.isRemoved())) {

                    try {
                        result.increaseNumberInvalidRecord();

                        result.addObjectClass(pkObjectClass);

                        objectClass.setRemoved(removed);

                        // same objectClass but another application is still in cache
                        if (removed && isUsedByOtherApplication(pkObjectClass)) {

                            // Keeps the class when some other application still links it. Only the
                            // object class gets this override; its tables below take the computed
                            // value.
                            objectClass.setRemoved(false);
                        }

                        // Update failures are logged, and the table cascade still runs for this
                        // class.
                        objectClass.update(pContext);

                    } catch (final OperationException oex) {
                        AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex), oex);
                    }

                    try {
                        // check tables
                        final List<DEXTable> tables = getTablesByObjectClass(objectClass);

                        // Only tables of this object class that belong to the current application
                        // and type are affected; see getTablesByObjectClass.
                        for (final DEXTable table : tables) {

                            try {
                                // Each table counts as one more invalid record, together with the
                                // object class itself.
                                table.setRemoved(removed);
                                table.update(pContext);

                                result.addTable(table.getPrimaryKey());
                                result.increaseNumberInvalidRecord();

                            } catch (final OperationException oex) {
                                AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex), oex);
                            }

                            // One progress step per table, matching the table count added in
                            // estimateNumberOfRecords.
                            progressInformation.increaseCurrent();
                        }
                    } catch (final DataExchangeException dex) {
                        AdixLogger.getLoggingCategory().error(dex.getUserMessage(), dex);
                    }
                }
            } catch (final DataExchangeException dex) {
                // A class that fails to load is logged only at debug level, unlike the errors in
                // the cascade.
                if (AdixLogger.getLoggingCategory().isDebug()) {
                    AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
                }
            }

            // One progress step per object class, even when it failed to load or needed no change.
            progressInformation.increaseCurrent();
        }
    }

    /**
     * Queries the table records whose object class, application and application type all match the
     * current ones. It throws DataExchangeException when the class, its key or the application is
     * missing.
     */
    private List<DEXTable> getTablesByObjectClass(final DEXObjectClass objectClass) throws DataExchangeException {

        if (objectClass == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindObjectClass());
        }

        final PrimaryKey primaryKey = objectClass.getPrimaryKey();
        // Checked before the key because the filter below needs both the application and its type.
        if (this.applicationByType == null || this.applicationByType.getApplication() == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplication());
        }

        if (primaryKey == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindObjectClass());
        }

        final List<DEXTable> result = new ArrayList<DEXTable>();

        // This bean is only a query template: the three values set on it become the match criteria
        // of the request built from the three paths.
        final DEXTable tblTable = new DEXTable(this.dataset);
        tblTable.setFKObjectClass(primaryKey.format());
        tblTable.setFKApplication(applicationByType.getApplication());
        tblTable.setFKApplicationType(applicationByType.getApplicationType().getValue());

        final StringBuilder requestForTable =
            tblTable.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass,
                                         DataExchangePaths._DataExchange_DataModel_Table._FKApplication,
                                         DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);

        final RequestResult requestResult = tblTable.getRequestResult(requestForTable);
        try {

            Adaptation recordTable;

            while ((recordTable = requestResult.nextAdaptation()) != null) {

                final DEXTable table = DAOBeanFactory.getInstance().loadDAOBean(dataset, recordTable, DEXTable.class);
                // Records whose formatted key equals this marker string are left out of the result
                // and are never updated.
                if ("[ON] Undefined".equals(table.getPrimaryKey().format())) { //$NON-NLS-1$
                    continue;
                }

                result.add(table);
            }
        } finally {
            // The result is closed in finally so the cursor is released even when loading a bean
            // throws.
            requestResult.close();
        }

        return result;
    }

    /**
     * Has the same shape as validateObjectClass, for properties and their fields; errors here are
     * logged at error level.
     */
    private void validateProperty(final ProcedureContext pContext) {

        final String fkApplication = applicationByType.getApplication();
        final ApplicationType fkApplicationType = applicationByType.getApplicationType();

        for (final PrimaryKey pkProperty : pkProperties) {
            try {
                final DEXProperty property = DAOBeanFactory.getInstance().loadDAOBean(dataset,
                                                                                      pkProperty,
                                                                                      DEXProperty.class);
                // True when no schema node of type PROPERTY carries this name.
                final Boolean removed = this.isRemovedInDataNodes(property.getName(), ISOType.PROPERTY);
                if (!removed.equals(property.isRemoved())) {

                    try {
                        result.increaseNumberInvalidRecord();
                        result.addProperty(pkProperty);
                        property.setRemoved(removed);

                        // same property but another objectClass still uses it
                        if (removed && isUsedByOtherObjectClass(pkProperty)) {

                            property.setRemoved(false);
                        }

                        property.update(pContext);

                    } catch (final OperationException oex) {
                        AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex), oex);
                    }

                    // Runs even if the property update failed; a DataExchangeException here ends
                    // this property's work and is logged by the outer catch.
                    final List<DEXField> fields = getFieldsByProperty(pkProperty);

                    for (final DEXField field : fields) {

                        try {

                            final DEXTable table = field.getTable();

                            // Fields whose table carries the marker uuid are skipped and are not
                            // counted.
                            if ("[ON] Undefined".equals(table.getUuid())) { //$NON-NLS-1$

                                continue;
                            }

                            // Repeats the application filter of getFieldsByProperty, so only
                            // fields of the current application and type are changed.
                            if (fkApplication.equals(table.getFKApplication())
                                && fkApplicationType.equals(table.getFKApplicationType())) {

                                // Fields take the flag computed from the schema, not the value the
                                // shared-property check may have restored on the property.
                                field.setRemoved(removed);
                                field.update(pContext);

                                result.addField(field.getPrimaryKey());
                                result.increaseNumberInvalidRecord();
                            }

                        } catch (final OperationException oex) {
                            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oex), oex);
                        }

                        progressInformation.increaseCurrent();
                    }
                }
            } catch (final DataExchangeException dex) {
                AdixLogger.getLoggingCategory().error(dex.getUserMessage(), dex);
            }

            progressInformation.increaseCurrent();
        }
    }

    /**
     * Looks up field records by their property key, then filters in memory. A field is kept only
     * when its table's application and type match the current ones. Null inputs raise
     * DataExchangeException.
     */
    private List<DEXField> getFieldsByProperty(final PrimaryKey pkProperty) throws DataExchangeException {

        if (this.dataset == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_CannotFindDataExchangeDataspace());
        }

        if (applicationByType == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindApplicationType());
        }

        if (pkProperty == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindProperty());
        }

        final List<DEXField> fields = new ArrayList<DEXField>();

        // This template filters on the property key only; the application check is done per record
        // below, through each field's table.
        final DEXField tblField = new DEXField(this.dataset);
        tblField.setFKProperty(pkProperty.format());

        final StringBuilder requestForField = tblField.createSimpleRequest(DataExchangePaths._DataExchange_DataModel_Field._FKProperty);

        final RequestResult requestForFieldResult = tblField.getRequestResult(requestForField);
        try {

            Adaptation recordField;

            while ((recordField = requestForFieldResult.nextAdaptation()) != null) {

                final DEXField field = DAOBeanFactory.getInstance().loadDAOBean(dataset, recordField, DEXField.class);
                final DEXTable table = field.getTable();

                // Fields on the marker table are excluded here as well, so estimateNumberOfRecords
                // does not count them.
                if ("[ON] Undefined".equals(table.getUuid())) { //$NON-NLS-1$
                    continue;
                }

                if (applicationByType.getApplication().equals(table.getFKApplication())
                    && applicationByType.getApplicationType().equals(table.getFKApplicationType())) {
                    fields.add(field);
                }
            }
        } finally {
            requestForFieldResult.close();
        }

        return fields;
    }

    /**
     * Uses the shared application cache rather than a query. It returns true when any cached
     * application-object-class link for this class points to an application other than the current
     * one. Example: class linked to applications A and B while validating A gives true.
     */
    private boolean isUsedByOtherApplication(final PrimaryKey pkObjectClass) {

        final DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
        final DEXApplicationBean application = applicationTableIndex.getDEXApplicationBean(applicationByType.getApplication());
        // Without a cached bean for the current application there is nothing to compare against,
        // so the class is treated as unshared.
        if (application == null) {
            return false;
        }

        final DEXApplicationObjectClassTableReader applicationObjectClassTableIndex =
            DEXCacheFactory.getDEXCache().getApplicationObjectClassTableReader();
        final Collection<ApplicationObjectClassBean> beansByObjectClass =
            applicationObjectClassTableIndex.getBeansByObjectClass(pkObjectClass.format());

        final String fkApplication = application.getPrimaryKey().format();

        // Null beans are skipped; a single link to another application is enough to return true.
        for (final ApplicationObjectClassBean bean : beansByObjectClass) {
            if (bean == null) {
                continue;
            }

            if (!bean.getFkApplication().equals(fkApplication)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the object-class-property table has at least one record accepted by the
     * shared-property filter. The filter receives the property key and the keys of every object
     * class gathered for this validation.
     */
    private boolean isUsedByOtherObjectClass(final PrimaryKey pkProperty) {

        final DEXObjectClassProperty tblObjectClassProperty = new DEXObjectClassProperty(dataset);

        // The filter works on formatted string keys, so the PrimaryKey set is converted first.
        final Set<String> fkObjectClasses = new HashSet<String>();
        for (final PrimaryKey pkObjectClass : pkObjectClasses) {
            fkObjectClasses.add(pkObjectClass.format());
        }

        final Request request = tblObjectClassProperty.getContainerTable().createRequest();
        request.setSpecificFilter(new DEXObjectClassAdaptationFilterBySharedProperty(fkObjectClasses, pkProperty.format()));

        final RequestResult requestResult = request.execute();

        return !DataAccessUtils.getInstance().isEmpty(requestResult);
    }

    /**
     * Returns a boxed Boolean that is never null, so callers can call equals on it. With an empty
     * node list every name counts as removed.
     */
    private Boolean isRemovedInDataNodes(final String name,
                                         final ISOType isoType) {

        // Nodes with a missing schema node, path or last step are ignored rather than failing the
        // check.
        for (final DataNode dataNode : dataNodes) {

            if (dataNode == null) {
                continue;
            }

            final SchemaNode node = dataNode.getNode();
            if (node == null) {
                continue;
            }

            final Path pathInSchema = node.getPathInSchema();
            if (pathInSchema == null) {
                continue;
            }

            final Step lastStep = pathInSchema.getLastStep();
            if (lastStep == null) {
                continue;
            }

            // Only the last path step is compared. Example: a node at /root/Customer with type
            // OBJECT_CLASS makes the name Customer of that type present, so the method returns
            // false.
            final String nodeName = lastStep.format();

            if (name.equals(nodeName) && isoType.equals(dataNode.getISOType())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gathers the schema nodes and the object-class and property keys that execute later uses, and
     * returns the progress total. The total is one per object class plus its tables, and one per
     * property plus its fields. Example: two classes with three tables each, sharing one property
     * with four fields, give 2 × (1 + 3) + (1 + 4) = 13.
     */
    @Override
    public int estimateNumberOfRecords() {

        int counter = 0;
        try {

            final SchemaNode dataModelNode =
                AdministrationItemUtils.getDataModelSchemaNodeBasedOnApplicationByType(dataset, applicationByType.getRootPath());

            // Without a data model node nothing is gathered; the caller gets 0 and an error
            // message.
            if (dataModelNode == null) {
                this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Export_Message_CannotFindDataSet());

                return counter;
            }

            // Appends to dataNodes; it is not cleared first, so repeated calls add the same nodes
            // again.
            AdministrationItemUtils.fetchAllDataStructure(this.dataNodes, dataModelNode, null, 0);

            // Matches links by application only, not by application type; the type filter applies
            // later to tables and fields.
            final DEXApplicationObjectClass tblAppObjectClass = new DEXApplicationObjectClass(this.dataset);
            tblAppObjectClass.setFKApplication(applicationByType.getApplication());

            final StringBuilder requestForObject =
                tblAppObjectClass.createSimpleRequest(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);

            final RequestResult requestForObjectResult = tblAppObjectClass.getRequestResult(requestForObject);
            try {

                Adaptation recordAppObjectClass;

                while ((recordAppObjectClass = requestForObjectResult.nextAdaptation()) != null) {

                    // The same bean is reloaded for each record, so its values are valid only
                    // until the next iteration.
                    tblAppObjectClass.load(recordAppObjectClass);

                    final DEXObjectClass objectClass = tblAppObjectClass.getObjectClass();

                    if (objectClass == null || tblAppObjectClass.getApplication() == null) {
                        continue;
                    }

                    final PrimaryKey pkObjectClass = objectClass.getPrimaryKey();

                    // Skips classes already gathered so that a repeated link does not count the
                    // class and its tables twice.
                    if (pkObjectClasses.contains(pkObjectClass)) {
                        continue;
                    }

                    pkObjectClasses.add(pkObjectClass);

                    counter++;

                    // count number of tables by objectClass
                    final List<DEXTable> tables = getTablesByObjectClass(objectClass);

                    // Uses the same lookup as the table cascade in validateObjectClass, so the
                    // estimate covers the tables that can be updated.
                    counter += tables.size();

                    // Lists the properties of this object class. Shared properties are counted
                    // once, through the pkProperties check below.
                    final DEXObjectClassProperty tblObjectProperty = new DEXObjectClassProperty(this.dataset);
                    tblObjectProperty.setFKObjectClass(pkObjectClass.format());

                    final StringBuilder requestForProperty =
                        tblObjectProperty
                                         .createSimpleRequest(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty._FKObjectClass);

                    final RequestResult requestForPropertyResult = tblObjectProperty.getRequestResult(requestForProperty);
                    try {

                        Adaptation recordObjectProperty;

                        while ((recordObjectProperty = requestForPropertyResult.nextAdaptation()) != null) {

                            tblObjectProperty.load(recordObjectProperty);

                            final DEXProperty property = tblObjectProperty.getProperty();

                            if (tblObjectProperty.getObjectClass() == null || property == null) {
                                continue;
                            }

                            final PrimaryKey pkProperty = property.getPrimaryKey();

                            if (pkProperties.contains(pkProperty)) {
                                continue;
                            }

                            pkProperties.add(pkProperty);

                            counter++;

                            // count number of fields by property
                            final List<DEXField> fields = getFieldsByProperty(pkProperty);

                            // Same filter as the field cascade in validateProperty.
                            counter += fields.size();
                        }
                    } finally {
                        requestForPropertyResult.close();
                    }
                }
            } finally {
                requestForObjectResult.close();
            }

        } catch (final DataExchangeException ex) {
            // A lookup failure ends gathering early; the partial counter is returned and the key
            // sets stay partially filled.
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
        }

        // A zero total, whether nothing matched or the gathering failed before any count, is
        // reported as an empty semantic model.
        if (0 == counter) {
            this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Validation_EmptySemanticModel());
        }

        return counter;
    }
}

/*
 * Keeps field records of the DEX data model consistent across the table trigger lifecycle. New
 * transient records get a generated UUID and code and are marked not removed, and a duplicated
 * record gets a fresh UUID before it is created. Before create and before modify, one shared
 * validation reads the owning DEX table and the field path from the DEX cache. It checks
 * application type, path type, duplicate paths and field order, then copies Order into
 * TechnicalOrder and sets flags that describe the schema node. After create, a hierarchical view
 * row is added; after delete, the path, additional-field mappings, field mappings and that view
 * row are removed in that order.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.technicaltables.DEXFieldHierarchicalView;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Map;

/**
 * Holds no state of its own: each callback works only from its trigger context and the shared DEX
 * cache.
 */
public final class FieldConceptTrigger extends TableTrigger
{
    @Override
    public void setup(final TriggerSetupContext aContext)
    {
        // Nothing ...
    }

    @Override
    public void handleBeforeCreate(final BeforeCreateOccurrenceContext aContext)
        throws OperationException
    {
        final ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        // Only a duplicated occurrence is given a new UUID here; an ordinary creation already
        // received one in handleNewContext.
        if (aContext.isDuplicatingOccurrence())
        {
        	final UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
            vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_DataModel_Field._Uuid); // UUID
        }

        // Validation runs after the UUID is set, because the duplicate-path and order checks use
        // this UUID to leave the record itself out of the comparison.
        handleBeforeCreateOrModify(vContext, aContext.getSession());
    }

    @Override
    public void handleBeforeModify(final BeforeModifyOccurrenceContext aContext)
        throws OperationException
    {
        // A modification goes through the same checks; the record's own UUID keeps it from
        // matching itself in the duplicate-path and order lookups.
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate(), aContext.getSession());
    }

    @Override
    public void handleAfterCreate(final AfterCreateOccurrenceContext aContext)
            throws OperationException
    {
        final Adaptation createdRecord = aContext.getAdaptationOccurrence();
        final ProcedureContext pContext = aContext.getProcedureContext();
        // Runs after creation, so the record's primary key exists and can be stored in the
        // hierarchical view.
        createRecordByDEXFieldRecord(pContext, createdRecord);
    }

    private void createRecordByDEXFieldRecord(final ProcedureContext pContext, final Adaptation createdRecord) throws OperationException {
        final DEXFieldHierarchicalView bean = new DEXFieldHierarchicalView(createdRecord.getContainer());
        bean.setFKTable(createdRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable)); // "FKTable"
        // On creation the view's FKField gets the formatted primary key of the new record, whereas
        // deleteRecordByDEXFieldRecord looks the row up by the UUID value.
        bean.setFKField(createdRecord.getOccurrencePrimaryKey().format()); // "FKField" of the bean
        bean.create(pContext);
    }

    @Override
    public void handleNewContext(final NewTransientOccurrenceContext aContext)
        {
        // Default values for a record that has not been saved yet: a generated UUID and code, and
        // IsRemoved set to false.
        final ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        final UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_DataModel_Field._Uuid); // UUID
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_DataModel_Field._Code);
        vContext.setValue(Boolean.FALSE, DataExchangePaths._DataExchange_DataModel_Field._IsRemoved);
    }

    @Override
    public void handleAfterDelete(final AfterDeleteOccurrenceContext aContext)
        throws OperationException
    {
        final ProcedureContext pContext = aContext.getProcedureContext();
        // Grants every privilege on the procedure context, so the cascading deletes in the related
        // tables below do not depend on the current user's rights.
        pContext.setAllPrivileges(true);
        final ValueContext valueContext = aContext.getOccurrenceContext();
        // Concatenating with "" turns a missing value into the text "null" instead of throwing, so
        // later steps always receive a non-null string.
        final String pkField = valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Uuid) + ""; // "UUID" of the field record
        final String fieldPath = valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._FKPath) + ""; // "FKPath"
        final Adaptation dataExchangeDataset = aContext.getTable().getContainerAdaptation();
        // 1. we remove corresponding path
        if (!AddonStringUtils.isEmpty(fieldPath))
        {
        	// Removes the path record only when no other field still points to it; deleteFieldPath
        	// makes that check.
        	deleteFieldPath(pContext, dataExchangeDataset, pkField, fieldPath);
        }
        // =========================================================================================================================================
        // 2. we remove lookup corresponding in by concept config mapping
        deleteByFieldConcept(pContext, dataExchangeDataset, pkField);
        // =========================================================================================================================================
        // 3. We delete all the field mapping that at least one side references this removed field.
        deleteFieldMappingByField(pContext, pkField, dataExchangeDataset);
        // 4. we remove corresponding configuration in the DEXField hierarchical view
        deleteRecordByDEXFieldRecord(pContext, dataExchangeDataset, valueContext);
    }

    /**
     * Deletes every field mapping in which the removed field is either the source or the target.
     * The predicate has the form "<source path> = '<uuid>' or <target path> = '<uuid>'". A failed
     * delete is swallowed and logged only at debug level, so the delete trigger continues with its
     * last step.
     */
    private void deleteFieldMappingByField(final ProcedureContext pContext, final String uuid, final Adaptation dataExchangeDataset) throws OperationException
    {
        final DEXFieldMapping fieldMapping = new DEXFieldMapping(dataExchangeDataset);
        final StringBuilder request = new StringBuilder();
        request.append(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource.format());
        request.append(" = ");
        // encodeLiteralStringWithDelimiters quotes and escapes the UUID, so a quote inside the
        // value cannot change the shape of the predicate.
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));
        request.append(" or ");
        request.append(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(uuid));
        final RequestResult result = fieldMapping.getRequestResult(request);
        try
        {
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        }
        catch (Exception ex)
        {
            // The exception is dropped; it is written to the log only when debug logging is
            // enabled.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    /**
     * Removes additional-field mappings whose FKAdditionalField equals the removed field's UUID.
     * The value must be set on the bean before createSimpleRequest builds the request on that
     * path. Errors are swallowed, as in deleteFieldMappingByField.
     */
    private void deleteByFieldConcept(final ProcedureContext pContext, final Adaptation dataExchangeDataset, final String fkField)
    {
        final DEXAdditionalFieldMapping additionalFieldMapping = new DEXAdditionalFieldMapping(dataExchangeDataset);
        additionalFieldMapping.setFKAdditionalField(fkField);
        final StringBuilder request = additionalFieldMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKAdditionalField);
        final RequestResult result = additionalFieldMapping.getRequestResult(request);
        try
        {
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        }
        catch (Exception ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    /**
     * Finds the view row by the owning table and the field's UUID, both read from the deleted
     * record's values.
     */
    private void deleteRecordByDEXFieldRecord(final ProcedureContext pContext, final Adaptation dexDataset, final ValueContext valueContext) throws OperationException {
        final DEXFieldHierarchicalView bean = new DEXFieldHierarchicalView(dexDataset);
        bean.setFKTable(valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._FKTable) + ""); // "FKTable"
        bean.setFKField(valueContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Uuid) + ""); // "FKField" of the bean
        bean.delete(pContext);
    }

    /**
     * Handle to check:<br>
     * - path of field<br>
     * - application type (current field and DEXTable)
     *
     * @param vContext the current data context
     * @throws OperationException
     */
    private void handleBeforeCreateOrModify(final ValueContextForUpdate vContext, final Session session) throws OperationException
    {
        final String fkTable = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
        // A table set to the "[ON] Undefined" value skips every check, and no flags or technical
        // order are written.
        if ("[ON] Undefined".equals(fkTable))
        {
            return;
        }
        try
        {
            final String fkPath = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._FKPath);
            final DEXTableBean tableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(fkTable);
            // A table that is not in the DEX cache ends validation silently, without any error.
            if (tableBean == null)
            {
                return;
            }
            // 1. Checks the application type of field path is appropriate with the DEX Table.
            final DEXPathBean fieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(fkPath);
            // An unknown path key also ends validation without writing anything.
            if (fieldPathBean == null)
            {
                return;
            }

           final String currentFieldPath = fieldPathBean.getPath();

           // When the path text is empty, every step below is skipped, including setting the
           // default order and the node flags.
           if (!AddonStringUtils.isEmpty( currentFieldPath)){

               final ApplicationType appTypeOfFieldPath = fieldPathBean.getApplicationType();
               final ApplicationType appTypeOfTable = tableBean.getApplicationType();

               // Application types are compared through getValue(). For example, a CSV path on an
               // EBX table fails here with the table's name in the message.
               if (!appTypeOfTable.getValue().equals(appTypeOfFieldPath.getValue()))
               {
                   throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidPathWithApplicationTypeOnTable(tableBean.getName()));
               }

               // 2. Checks the path type is a field path.
               if (!fieldPathBean.getPathType().isFieldPath())
               {
                   throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidPathType());
               }
               // 3. Checks existing duplicated path but only if application type on table is EBX
               final String uuid = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Uuid);
               // The duplicate-path check runs only for EBX tables; because of short-circuit
               // evaluation, the cache is not scanned for other types.
               if (appTypeOfTable.isEBX() &&
                       isDuplicatedPath(fkTable, uuid, fieldPathBean))
               {
                   // Cannot duplicate the field path ...
                   throw OperationException.createError(DataExchangeErrorMessages.get_Validation_Constraint_DuplicatedFieldPath(fieldPathBean.getPath()));
               }
               // 4. Checks the field order (only for application type: EXCEL and CSV)
               final Integer order = (Integer) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Order);
               // A missing order becomes 0 in both Order and TechnicalOrder. The method then
               // returns before step 5, so the node flags are left unchanged in this case.
               if (order == null)
               {
                   vContext.setValue(0, DataExchangePaths._DataExchange_DataModel_Field._Order);
                   vContext.setValue(0, DataExchangePaths._DataExchange_DataModel_Field._TechnicalOrder);
                   return;
               }
               final String code = (String) vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Code);

               // When the session attribute is set to true, the order uniqueness check is skipped;
               // null counts as false.
               final Boolean migrationAdix = (Boolean) session.getAttribute("MigrationAdix");
               // The order must be unique only for CSV or EXCEL paths, and only for fields whose
               // code is not "[ON] NO SOURCE FIELD".
               if ((migrationAdix == null || !migrationAdix) && (ApplicationType.CSV.equals(appTypeOfFieldPath) || ApplicationType.EXCEL.equals(appTypeOfFieldPath))
                       && !"[ON] NO SOURCE FIELD".equals(code) && isExistedOrder(fkTable, uuid, order))
               {
                   // We can not create a field with this order Id ...
                   throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidFieldOrder());
               }
               // Once the order check passes or is skipped, TechnicalOrder is copied from Order.
               vContext.setValue(vContext.getValue(DataExchangePaths._DataExchange_DataModel_Field._Order), DataExchangePaths._DataExchange_DataModel_Field._TechnicalOrder);
               // =========================================================================================================================
               // 5. Update properties of new field based on field path value.
               final DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
               // The table and path beans are read from the cache again; both were already found
               // to be non-null above.
               final DEXTableBean referencedTableRecord = tableIndex.getDEXTableBean(fkTable);
               final DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
               final DEXPathBean referencedPathRecord = pathTableIndex.getDEXPathBean(fkPath);
               final String referencePath = referencedPathRecord.getPath();
               // getFieldNode may return null; setValueForNewFields then sets all four flags to
               // false.
               final SchemaNode fieldNode = AdministrationItemUtils.getFieldNode(referencedTableRecord, referencePath);
               setValueForNewFields(vContext, fieldNode);
           }
        }
        catch (OperationException ex)
        {
            // Validation errors are rethrown so the create or modify is rejected. Any other
            // exception is only logged at error level, and the save goes ahead.
            throw ex;
        }
        catch (Exception ex)
        {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    /**
     * Returns true when another field of the same table, other than a no-source field, already
     * uses this order. For example, if fields A and B have orders 1 and 2, editing A to order 2
     * returns true, while keeping A at 1 returns false because A's own key is skipped. An empty
     * field map returns false.
     */
    private boolean isExistedOrder(final String fkTable, final String pkField, final int order)
    {
        // Integer.MAX_VALUE is a sentinel that disables the uniqueness check.
        if (order == Integer.MAX_VALUE) // force the order without check
        {
            return false;
        }
        final DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        final Map<String, DEXFieldBean> fieldBeans = fieldTableIndex.getFieldsByTable(fkTable);
        if (fieldBeans.isEmpty())
        {
            return false;
        }
        for (Map.Entry<String, DEXFieldBean> eFieldBean : fieldBeans.entrySet())
        {
            final DEXFieldBean field = eFieldBean.getValue();
            if (!field.isNoSourceField() && !eFieldBean.getKey().equals(pkField))
            {
                if (order == field.getOrder())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when another field of the table has the same path text with an equal
     * application type. Fields are skipped when they are this field itself, have no path bean, or
     * have an empty path. For example, two EBX fields both pointing to the same path text give
     * true.
     */
    private boolean isDuplicatedPath(final String currentTable, final String pkCurrentField, final DEXPathBean currentFieldPathBean)
    {
        final String currentFieldPath = currentFieldPathBean.getPath();
        final Map<String, DEXFieldBean> fieldBeans = DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByTable(currentTable);
        final DEXPathTableReader pathTblInd = DEXCacheFactory.getDEXCache().getPathTableReader();
        if (fieldBeans.isEmpty())
        {
            return false;
        }

        for (Map.Entry<String, DEXFieldBean> entry : fieldBeans.entrySet())
        {
            final String pkAnotherField = entry.getKey();
            if (pkAnotherField.equals(pkCurrentField))
            {
                continue;
            }
            final DEXFieldBean anotherFieldBean = entry.getValue();
            final DEXPathBean anotherFieldPathBean = pathTblInd.getDEXPathBean(anotherFieldBean.getPath());
            if (anotherFieldPathBean == null)
            {
                continue;
            }

            if (AddonStringUtils.isEmpty(anotherFieldPathBean.getPath()))
            {
                continue;
            }

            // A field whose path bean has no application type is never counted as a duplicate.
            if (anotherFieldPathBean.getApplicationType() != null &&
                anotherFieldPathBean.getApplicationType().equals(currentFieldPathBean.getApplicationType()))
            {
                if (anotherFieldPathBean.getPath().equals(currentFieldPath))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the path record by parsing the stored key and deletes it only when no other field
     * refers to the same path key.
     */
    private void deleteFieldPath(final ProcedureContext procedureContext, final Adaptation dataset, final String pkCurrentField, final String fkFieldPath) throws OperationException
    {
        try
        {
            final DEXPath tablePath = DAOBeanFactory.getInstance().loadDAOBean(dataset, PrimaryKey.parseString(fkFieldPath), DEXPath.class);
            final DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
            // The cache lookup leaves the current field out, so a path used only by the deleted
            // field can be removed.
            final boolean canDeleted = !fieldTableIndex.isExistedAnotherFieldContainsSamePath(pkCurrentField, fkFieldPath);
            if (canDeleted)
            {
                tablePath.delete(procedureContext);
            }
        }
        catch (DataExchangeException ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
            // The configuration path not available in the DEX path table => we stop the process
        }
    }

    /**
     * Sets IsTerminal, IsUnderTerminalNode, IsComplex and IsList from the schema node, with each
     * setValue preceded by setPrivilegeForNode on the same path. IsTerminal is true for a terminal
     * value or a node under one, while IsUnderTerminalNode is true only for a node under one.
     * IsList is true when maxOccurs is above 1. For example, a complex node with maxOccurs 3 that
     * is not terminal gets IsComplex and IsList true and the other two false. A null node sets all
     * four to false.
     */
    public void setValueForNewFields(final ValueContextForUpdate valueContextForUpdate, final SchemaNode node)
    {
        final Boolean isTerminal = node == null ? Boolean.FALSE : node.isTerminalValue() || node.isTerminalValueDescendant();
        final Boolean isUnderTerminal = node == null ? Boolean.FALSE : node.isTerminalValueDescendant();
        final Boolean isComplex = node == null ? Boolean.FALSE : node.isComplex();
        final Boolean isList = node == null ? Boolean.FALSE : node.getMaxOccurs() > 1;
        valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_DataModel_Field._IsTerminal);
        valueContextForUpdate.setValue(isTerminal, DataExchangePaths._DataExchange_DataModel_Field._IsTerminal);
        valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode);
        valueContextForUpdate.setValue(isUnderTerminal, DataExchangePaths._DataExchange_DataModel_Field._IsUnderTerminalNode);
        valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_DataModel_Field._IsComplex);
        valueContextForUpdate.setValue(isComplex, DataExchangePaths._DataExchange_DataModel_Field._IsComplex);
        valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_DataModel_Field._IsList);
        valueContextForUpdate.setValue(isList, DataExchangePaths._DataExchange_DataModel_Field._IsList);
    }
}

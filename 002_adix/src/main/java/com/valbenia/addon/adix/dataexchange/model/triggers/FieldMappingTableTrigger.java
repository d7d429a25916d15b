/*
 * Checks and completes field-mapping records as they are saved, and removes the rows that depend
 * on a record once it is deleted. Before a create or modify, it looks up the source and target
 * fields in the DEX cache. It rejects mappings that conflict with existing ones, that reuse a
 * field already used as an additional field, or whose reference-field paths don't follow the
 * referenced table's primary key. It then fills in the application-by-type name and the
 * table-mapping foreign key. The session attribute "[ON] NO SOURCE FIELD" is set to TRUE for new
 * transient contexts and before create, and cleared after create or modify. After a delete,
 * dependent configuration, transformation and additional-field-mapping rows are removed.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXApplicationTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXAdditionalFieldMappingFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingTransformation;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.SchemaHelper;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;

/**
 * Holds no instance fields. The only state shared between callbacks is the session attribute, so
 * the before-create hook that sets it and the after hooks that clear it must stay paired.
 */
public final class FieldMappingTableTrigger extends TableTrigger {

    @Override
    public void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException
    {
        // Runs after the record is written, so the flag set in handleNewContext or
        // handleBeforeCreate stays visible to code running while the record is edited and saved.
        handleAfterCreateOrModify(context.getSession());
    }

    /**
     * Setting the attribute to null removes the TRUE that handleNewContext and handleBeforeCreate
     * put in the same session.
     */
    private void handleAfterCreateOrModify(final Session session) 
    {
        //cancel status of no source field
        session.setAttribute("[ON] NO SOURCE FIELD", null);
    }
    
    /**
     * Updates the application by type name and the table mapping of the field mapping.
     * application by type may be changed when source field is changed.
     * table mapping may be changed when one of source or target field is changed.
     * 
     * @param valueContextForUpdate
     * @param sourceTable
     * @param targetTable 
     */
    private void updateValues(final ValueContextForUpdate valueContextForUpdate, final DEXTableBean sourceTable, final DEXTableBean targetTable) 
    {
        // Every exception here is caught and logged only at debug level. A failed lookup therefore
        // leaves the two derived fields as they were and never blocks the save.
        try {
            
            final DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
            final DEXApplicationTypeTableReader applicationTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationTypeTableReader();

            // get source application of source table
            DEXApplicationBean sourceApplication = applicationTableIndex.getDEXApplicationBean(sourceTable.getApplication());

            // get source application type of source table
            String applicationTypeName = applicationTypeTableIndex.getApplicationTypeName(sourceTable.getApplicationType().getValue());

            // Both parts are needed to build the name from the source application's universal name
            // and the type name. If either is missing, the stored value is left unchanged.
            if(sourceApplication != null && !AddonStringUtils.isEmpty(applicationTypeName)) {
                
                // The privilege for the node is set before each write to it, here and again for
                // the table-mapping foreign key below.
                valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName);
                valueContextForUpdate.setValue(
                    CommonUtils.getInstance().generateApplicationByTypeName(sourceApplication.getUniversalName(), applicationTypeName),
                    DataExchangePaths._DataExchange_DataMapping_FieldMapping._ApplicationByTypeName);
            }

            // find table mapping based on source table and target table
            DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
            // Both keys are formatted primary keys. The result is null when no table mapping joins
            // exactly this source table to this target table.
            DEXTableMappingBean tableMappingBean = tableMappingTableIndex.getTableMappingBeanBySourceAndTargetTable(
                sourceTable.getPrimaryKey().format(), 
                targetTable.getPrimaryKey().format());

            // Reads the value currently stored in the record, so the lookup below can tell whether
            // it already points at the matching table mapping.
            String fkTableMappingValue = (String) valueContextForUpdate.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping);

            DEXTableMappingBean oldTableMappingBean = tableMappingTableIndex.getTableMappingBean(fkTableMappingValue);

            // Writes only when a matching table mapping exists and differs from the stored one.
            // When no match is found, the stored foreign key is kept rather than cleared.
            if(tableMappingBean != null && (oldTableMappingBean == null || !oldTableMappingBean.equals(tableMappingBean))) {
                
                valueContextForUpdate.setPrivilegeForNode(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping);
                // set reference to the matching table mapping
                valueContextForUpdate.setValue(
                    tableMappingBean.getPrimaryKey().format(), 
                    DataExchangePaths._DataExchange_DataMapping_FieldMapping._FkTableMapping);
            }

        } catch (Exception ex) {
            // Checking isDebug first avoids building the error message when debug logging is off.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
 
    }

    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
        // The flag is set before validation runs. If validation throws, the after-create hook
        // never clears it.
        aContext.getSession().setAttribute("[ON] NO SOURCE FIELD", Boolean.TRUE);
        this.handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
    }

    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
        // Unlike create, modify does not set the session flag; it only runs the shared validation
        // and value completion.
        this.handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
    }

    @Override
    public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException {
     		// Exceptions from the key computation or setup are caught and logged at error level.
     		// The delete itself is never rolled back from here.
     		try {
    				ValueContext vContext = aContext.getOccurrenceContext();
    				AdaptationTable fieldMappingTable = vContext.getAdaptationTable();
    				// The deleted record's primary key, formatted as a string, is the value that
    				// dependent rows hold in their FKFieldMapping field.
    				String pkFieldMapping = fieldMappingTable.computePrimaryKey(aContext.getOccurrenceContext()).format();
    				ProcedureContext pContext = aContext.getProcedureContext();
    				// All privileges are switched on for the procedure context, so the cascade
    				// deletes below are not refused by permission checks.
    				pContext.setAllPrivileges(true);
    				Adaptation dataExchangeDataset = fieldMappingTable.getContainerAdaptation();
    				// Dependents are removed in the order configuration, transformation,
    				// additional field mapping. Each helper catches its own errors, so a failure
    				// in one does not stop the next.
    				deleteFieldMappingConfigurationByFieldMapping(pContext, dataExchangeDataset,pkFieldMapping); 
    				deleteFieldMappingTransformationByFieldMapping(pContext, dataExchangeDataset,pkFieldMapping);
    				deleteAdditionalFieldMappingByFieldMapping(pContext, dataExchangeDataset,pkFieldMapping);
    			} catch (Exception ex) {
    				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    			}
    }

	/**
	 * Selects the transformation rows whose FKFieldMapping equals the given key and deletes every
	 * row in the result through DataAccessUtils. Failures are logged only at debug level.
	 */
	private void deleteFieldMappingTransformationByFieldMapping(ProcedureContext pContext, Adaptation dataExchangeDataset, String fkFieldMapping) {
	DEXFieldMappingTransformation mappingTransformation = new DEXFieldMappingTransformation(dataExchangeDataset);
	mappingTransformation.setFKFieldMapping(fkFieldMapping);
	StringBuilder request = mappingTransformation.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation._FKFieldMapping);
	RequestResult result = mappingTransformation.getRequestResult(request);
	try {
	    DataAccessUtils.getInstance().deleteAll(result, pContext);
	} catch (Exception ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
        }
    }
    
    /**
     * Same pattern as the transformation cascade, but for field-mapping configuration rows
     * filtered on their FKFieldMapping path.
     */
    private void deleteFieldMappingConfigurationByFieldMapping(ProcedureContext pContext, Adaptation dataExchangeDataset, String fkFieldMapping) {
        DEXFieldMappingConfiguration fieldMappingConfig = new DEXFieldMappingConfiguration(dataExchangeDataset);
        fieldMappingConfig.setFKFieldMapping(fkFieldMapping);     
        StringBuilder request = fieldMappingConfig.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
        RequestResult result = fieldMappingConfig.getRequestResult(request);

        try {
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }

    /**
     * Same pattern for additional-field-mapping rows. It runs last in handleAfterDelete.
     */
    private void deleteAdditionalFieldMappingByFieldMapping(ProcedureContext pContext, Adaptation dataExchangeDataset, String fkFieldMapping) {
        DEXAdditionalFieldMapping additionalFieldMapping = new DEXAdditionalFieldMapping(dataExchangeDataset);
        additionalFieldMapping.setFKFieldMapping(fkFieldMapping);     
        StringBuilder request = additionalFieldMapping.createSimpleRequest(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping._FKFieldMapping);
        RequestResult result = additionalFieldMapping.getRequestResult(request);

        try {
            DataAccessUtils.getInstance().deleteAll(result, pContext);
        } catch (Exception ex) {
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }
    
    
    /**
     * Needs no setup; all lookups are done per event through DEXCacheFactory.
     */
    @Override
    public void setup(TriggerSetupContext aContext) {
    }

    @Override
    public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException 
    {
        handleAfterCreateOrModify(context.getSession());
    }

    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext) 
    {
        // Marks the session as soon as a new record form is opened, before any value is saved.
        aContext.getSession().setAttribute("[ON] NO SOURCE FIELD", Boolean.TRUE);
    }
    
    /**
     * A missing source field, source table or target field makes the method return silently,
     * skipping both validation and updateValues. A missing target table instead raises an error.
     * OperationExceptions are logged and rethrown as they are; other exceptions are logged and
     * wrapped, so either way the save is refused.
     */
    private void handleBeforeCreateOrModify(final ValueContextForUpdate valueContext) throws OperationException 
    {
        try {
            // Both values are primary keys of field records, used as keys into the field table
            // reader.
            final String fkFieldSource = (String) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldSource);
            final String fkFieldTarget = (String) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKFieldTarget);
            
            final DEXFieldTableReader fieldTblInd = DEXCacheFactory.getDEXCache().getFieldTableReader();
            final DEXFieldBean srcFieldBean = fieldTblInd.getDEXFieldBean(fkFieldSource);
            if(srcFieldBean == null) {
                return ;
            }

            final DEXTableReader tableInd = DEXCacheFactory.getDEXCache().getTableReader();
            final DEXTableBean srcTableBean = tableInd.getDEXTableBean(srcFieldBean.getTable());
            if(srcTableBean == null) {
                return ;
            }
            
            final DEXFieldBean tarFieldBean = fieldTblInd.getDEXFieldBean(fkFieldTarget);
            if(tarFieldBean == null) {
                return ;
            }
            
            final DEXTableBean tarTableBean = tableInd.getDEXTableBean(tarFieldBean.getTable());
            if(tarTableBean == null) {
                throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidTableTarget(tarFieldBean.getTable()));
            }

            // The tables' primary keys come from each field bean's getTable(), and the application
            // types from the resolved table beans.
            validateSourceAndTargetFields(
                fieldTblInd, srcFieldBean.getTable(), tarFieldBean.getTable(), fkFieldSource, 
                fkFieldTarget, srcFieldBean, tarFieldBean, 
                srcTableBean.getApplicationType(), tarTableBean.getApplicationType());

            // The source and target fields are checked separately against the same pair of tables.
            // If either field is already used as an additional field, the mapping is rejected.
            boolean isSourceFieldUsedAsAdditionalField = DEXAdditionalFieldMappingFactory.getInstance().isUsedAsAdditionalField(srcFieldBean.getTable(), tarFieldBean.getTable(), fkFieldSource, fieldTblInd);
            if(isSourceFieldUsedAsAdditionalField){
                throw OperationException.createError(DataExchangeErrorMessages.get_Validation_FieldSourceMappedAsAndUsedAdditionalField());
            }
            
            boolean isTargetFieldUsedAsAdditionalField = DEXAdditionalFieldMappingFactory.getInstance().isUsedAsAdditionalField(srcFieldBean.getTable(), tarFieldBean.getTable(), fkFieldTarget, fieldTblInd);
            if(isTargetFieldUsedAsAdditionalField){
                throw OperationException.createError(DataExchangeErrorMessages.get_Validation_FieldTargetMappedAsAndUsedAdditionalField());
            }

            // The reference-field list is checked only when it is non-empty. A null or empty list
            // skips straight to updateValues.
            List<String> referenceFields = (List<String>) valueContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMapping._ReferenceField);
            if(referenceFields != null && !referenceFields.isEmpty()) {

                // filter the EBX table bean and field bean
                // validate the reference field based on EBXFieldPath and ReferenceFields
                
                DEXFieldBean ebxFieldBean = null;
                DEXTableBean ebxTableBean = null;

                // The field checked is the source when the source table's application type is EBX.
                // Otherwise the target is used, even when neither side is EBX.
                if(srcTableBean.getApplicationType().isEBX()) {
                    ebxFieldBean = srcFieldBean;
                    ebxTableBean = srcTableBean;
                } else {
                    ebxFieldBean = tarFieldBean;
                    ebxTableBean = tarTableBean;
                }

                // If the chosen field has no path bean, or an empty path, the method returns here.
                // This also skips updateValues below.
                DEXPathBean pathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(ebxFieldBean.getPath());
                if(pathBean == null || AddonStringUtils.isEmpty(pathBean.getPath())) {
                    return ;
                }

                // validate reference field
                validateReferenceField(ebxTableBean, pathBean.getPath(), referenceFields);
            }

            // Runs only after every check above has passed, so derived values are never written
            // for a rejected mapping.
            updateValues(valueContext, srcTableBean, tarTableBean);
        } catch (OperationException oe) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(oe));
            throw oe;            
        } catch (Exception ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            throw OperationException.createError(ex);
        }
    }
    
    /**
     * validates field choosen for source and target
     *
     * @param fieldTblInd
     * @param pkSourceTable
     * @param pkTargetTable
     * @param pkSourceField
     * @param pkTargetField
     * @param srcFieldBean
     * @param tarFieldBean
     * @param srcAppType
     * @param tarAppType
     * @throws OperationException
     */
    private void validateSourceAndTargetFields(final DEXFieldTableReader fieldTblInd, final String pkSourceTable, final String pkTargetTable,
            final String pkSourceField, final String pkTargetField, final DEXFieldBean srcFieldBean, final DEXFieldBean tarFieldBean,
            final ApplicationType srcAppType, final ApplicationType tarAppType) throws OperationException
    {
        // Conflict checks apply only when mapping from an EBX source to a non-EBX target. Any
        // other pairing of types passes without checks.
        if(srcAppType.isEBX() && !tarAppType.isEBX()) {

            final SchemaNode sourceNode = CommonUtils.getInstance().getEBXFieldSchemaNodeByDEXFieldTable(pkSourceField);
            
            //no mapping for link. source field is a reference to a table
            if((sourceNode != null) && (sourceNode.getFacetOnTableReference() != null)) {
                // A source field that is itself a table reference (a link) is exempt from the
                // one-to-one checks below.
                return;
            }

            final SchemaNode targetNode = CommonUtils.getInstance().getEBXFieldSchemaNodeByDEXFieldTable(pkTargetField);
            // Because && binds tighter than ||, this returns when the target is a no-source field,
            // or when the target node exists and is a table reference.
            if(tarFieldBean.isNoSourceField() || (targetNode != null) && (targetNode.getFacetOnTableReference() != null)) {
                return ;
            }

            // Existing mappings between the two tables are read from the cache. When modifying,
            // this can include the record being saved.
            final List<DEXFieldMappingBean> allFMBeans = DEXCacheFactory.getDEXCache().getFieldMappingTableReader().getFieldMappingBeanByTableMapping(pkSourceTable, pkTargetTable);
            
            for (DEXFieldMappingBean fieldMappingBean : allFMBeans) 
            {
                if (fieldMappingBean == null) {
                    continue;
                }

                final DEXFieldBean tmpSrcFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getSourceField());
                if (tmpSrcFieldBean == null) {
                    continue;
                }

                // The table bean is used only to name the conflicting source table in the error
                // message. Mappings whose source table no longer resolves are skipped.
                final DEXTableBean tmpSrcTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tmpSrcFieldBean.getTable());
                if (tmpSrcTableBean == null) {
                    continue;
                }

                final DEXFieldBean tmpTarFieldBean = fieldTblInd.getDEXFieldBean(fieldMappingBean.getTargetField());
                if (tmpTarFieldBean == null) {
                    continue;
                }
                
                
                //locating other mappings between the source/target tables of the new mapping
                if ( !(pkSourceTable.equals(tmpSrcFieldBean.getTable()) && pkTargetTable.equals(tmpTarFieldBean.getTable())) ) {
                    continue;
                }

                // Example, new mapping A→X: an existing A→Y throws unless A is a no-source field;
                // an existing B→X throws; an existing A→X, such as the record itself, passes.
                if (pkSourceField.equals(fieldMappingBean.getSourceField())) {
                    //source field is already mapped with something else
                    if (!pkTargetField.equals(fieldMappingBean.getTargetField())) {
                        if(!srcFieldBean.isNoSourceField()) {
                            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_FieldSourceMappedAnotherFieldTarget());
                        }
                    }
                } else if (pkTargetField.equals(fieldMappingBean.getTargetField())) {
                    //a source field is already mapped to the tareget field
                    if (!pkSourceField.equals(fieldMappingBean.getSourceField())) {
                        // The message is built from the new source and target field names, the
                        // conflicting mapping's source-table name, and the target field name
                        // again.
                        throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidTargetFieldOfFieldMapping(srcFieldBean.getName(), tarFieldBean.getName(), tmpSrcTableBean.getName(), tarFieldBean.getName()));
                    }
                }
            }
        }
    }
    

    /**
     * Verify that the EBX field of the new field mapping is a reference to another table in EBX
     * and that the reference fields match the primary key path of the referenced table.
     * 
     * @param sourceTable
     * @param aEBXFieldPath
     * @param ref the value of the field "references"  
     * @throws OperationException if the EBX field forbids the field mapping
     */
    private void validateReferenceField(final DEXTableBean sourceTable, final String aEBXFieldPath, final List<String> ref) throws OperationException
    {
        // Each failed lookup from here until the field node returns silently, so an unresolvable
        // schema skips the check. Once the field node is found, it must be a table reference.
        final DEXPathBean tablePath = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(sourceTable.getPath());
        if(tablePath == null) {
            return;
        }
        
        final DEXApplicationByTypeBean appByType = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader()
                .getDEXApplicationByTypeBean(sourceTable.getApplication(), sourceTable.getApplicationType());
        if(appByType == null) {
            return;
        }
        
        // The schema is located from the application-by-type root path, and the table node is then
        // found in it by the table's path.
        final SchemaLocation schemaLocation = AdministrationItemUtils.getSchemaLocationBasedOnApplicationByType(appByType.getRootPath());
        if(schemaLocation == null) {
            return;
        }
        
        SchemaNode tmpTableNode = SchemaHelper.INSTANCE.getTableNode(schemaLocation, Path.parse(tablePath.getPath()));
        if(tmpTableNode == null) {
            return;
        }
        
        SchemaNode tableNode = tmpTableNode.getTableOccurrenceRootNode();
        if(tableNode == null) {
            return;
        }

        // Path.SELF makes the field path relative to the table occurrence root node that it is
        // resolved against.
        Path ebxFieldPath = Path.SELF.add(Path.parse(aEBXFieldPath));
        SchemaNode ebxFieldNode = tableNode.getNode(ebxFieldPath);
        if(ebxFieldNode == null) {
            return;
        }

        SchemaFacetTableRef referenceTable = ebxFieldNode.getFacetOnTableReference();
        if( referenceTable == null) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidReferenceField());
        }

        // index counts the consumed entries of ref. Example: ref ["/a","/b"], where key /a
        // references a table keyed by /b. The recursion returns 1, index++ gives 2, which equals
        // size, so it passes.
        int index = 0;
        int size = ref.size();
        
        SchemaNode[] pkNodesOfTableRef = referenceTable.getTablePrimaryKeyNodes();

        // refPath is null for an empty list. Its equals test then fails for every key node and the
        // method throws.
        Path refPath = ref.isEmpty() ? null : Path.parse(ref.get(0));
        
        boolean isFound = false;
        for (SchemaNode pkNode : pkNodesOfTableRef) 
        {
            // Only the first entry is matched against the referenced table's key nodes, and only
            // the first matching node is followed.
            if( pkNode.getPathInSchema().equals(refPath)) 
            {
                isFound = true;

                if (pkNode.getFacetOnTableReference() != null) {
                    index = validateRecursiveReferenceFields(pkNode, index, size, ref);
                }
                index++;
                break;
            }
        }
        
        // Throws when the first entry matches no key node, or when entries remain unconsumed. For
        // example, ["/a","/b"] where /a is not a reference ends with index 1 against a size of 2.
        if(!isFound || index != size) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidReferenceField());
        }
    }

    /**
     * Consumes the entry after index for a key node that is itself a reference. It throws when
     * there is no such entry or the entry is empty, and returns the index of the last entry
     * consumed.
     */
    private int validateRecursiveReferenceFields(SchemaNode referenceNode, int index, int size, List<String> referenceFields) throws OperationException 
    {
        int tmpIndex = index; 
        
        // A referencing key node needs at least one more entry. For example, ref ["/a"] with /a a
        // reference fails here, since tmpIndex 1 is not less than size 1.
        if( ++tmpIndex >= size ) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidReferenceField());
        }
        
        String aPath = referenceFields.get(tmpIndex);
        if (AddonStringUtils.isEmpty(aPath)) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidReferenceField());
        }
        
        Path refPath = Path.parse(aPath);
        boolean isFound = false;

        final SchemaFacetTableRef referenceTable = referenceNode.getFacetOnTableReference();
        final SchemaNode[] pkNodesOfTableRef = referenceTable.getTablePrimaryKeyNodes();
        
        // Rejects the entry when no path was obtained, or the list is empty, while the referenced
        // table has at least one primary-key node.
        if( (refPath == null || referenceFields.isEmpty()) && pkNodesOfTableRef.length >= 1 ) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidReferenceField() + aPath);
        }

        for (SchemaNode pkNode : pkNodesOfTableRef) 
        {
            if (!pkNode.getPathInSchema().equals(refPath))
            {
                continue;
            }
            
            isFound = true;
            
            if (pkNode.getFacetOnTableReference() != null) {
                // A key that references yet another table repeats the walk one level deeper,
                // consuming one entry per level of nesting.
                tmpIndex = validateRecursiveReferenceFields(pkNode, tmpIndex, size, referenceFields);
            }

            break;
        }

        if(!isFound) {
            throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidReferenceField() + aPath);
        }
        
        // Returns the position of the last entry used. The caller's index++ turns it into a count
        // that is compared with the list size.
        return tmpIndex;
    }
}

/*
 * Table trigger for field mapping configuration records: it fills a fresh UUID and code into each
 * new record, checks field order before a record is created or modified, and after the write
 * spreads the record's ignore flag to related configurations. The before hooks share
 * handleBeforeCreateOrModify and the after hooks share handleAfterCreateOrModify, so create and
 * modify behave the same way. All lookups go through the shared DEX cache readers from
 * DEXCacheFactory. Follow-up writes run in the caller's ProcedureContext, either through the
 * DEXFieldMappingConfiguration DAO or through doModifyContent.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMappingConfiguration;
import com.valbenia.addon.adix.dataexchange.service.common.SchemaHelper;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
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

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The trigger keeps no fields, so each hook depends only on its context argument and the shared
 * DEX cache.
 */
public final class FieldMappingConfigurationTableTrigger extends TableTrigger {

    @Override
    public void setup(TriggerSetupContext aContext) {

    }

    /**
     * Runs when a transient record is opened for creation. It fills the Uuid and Code fields from
     * a UUIDGenerator bound to the home's repository, so the user starts from generated
     * identifiers.
     */
    @Override
    public void handleNewContext(NewTransientOccurrenceContext aContext) {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        UUIDGenerator generator = new UUIDGenerator(aContext.getAdaptationHome().getRepository());
        vContext.setValue(generator.getUUID(), DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Uuid);
        vContext.setValue(generator.getCode(), DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._Code);
    }

    /**
     * Validation happens before the record is stored, so a thrown OperationException from the
     * order check rejects the create.
     */
    @Override
    public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
        ValueContextForUpdate vContext = aContext.getOccurrenceContextForUpdate();
        handleBeforeCreateOrModify(vContext, aContext.getSession());
    }

    /**
     * Uses the same check as create, so editing an existing configuration cannot bring in a
     * duplicate order either.
     */
    @Override
    public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
        handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate(), aContext.getSession());
    }

    /**
     * Propagation runs after the write, so the values read from the occurrence context are the
     * ones just saved.
     */
    @Override
    public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException {

        handleAfterCreateOrModify(aContext.getProcedureContext(), aContext.getOccurrenceContext());
    }

    @Override
    public void handleAfterModify(AfterModifyOccurrenceContext aContext) throws OperationException {

        handleAfterCreateOrModify(aContext.getProcedureContext(), aContext.getOccurrenceContext());
    }

    /**
     * For a field mapping that is not ignored between an EBX field and a CSV/Excel field,
     * checks that the CSV/Excel field has no duplicate order within its table.
     */
    private void handleBeforeCreateOrModify(ValueContextForUpdate vContext, Session session) throws OperationException {
        // Sessions flagged with the "MigrationAdix" attribute skip every check below. A missing
        // attribute counts as false.
        Boolean migrationAdix = (Boolean) session.getAttribute("MigrationAdix");
        if (migrationAdix != null && migrationAdix) {
            // This indicate the session is migration from ADIX
            // Should not validate
            return;
        }
        // A null IsIgnored is treated like true. Only mappings that are explicitly kept have their
        // order checked.
        Boolean isIgnored = (Boolean) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);
        if (isIgnored == null || isIgnored) {
            // do not check Order if you want to ignore field
            return;
        }

        // Each missing piece (mapping bean, field bean, path bean or empty path) ends the check
        // quietly instead of failing, so incomplete references never block the save.
        DEXFieldMappingBean fieldMappingBean = this.getCurrentFieldMappingBean(vContext);
        if (fieldMappingBean == null) {
            return;
        }

        DEXFieldBean srcField = this.getField(fieldMappingBean.getSourceField());
        if (srcField == null) {
            return;
        }

        DEXPathBean srcfieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(srcField.getPath());
        if (srcfieldPathBean == null || AddonStringUtils.isEmpty(srcfieldPathBean.getPath())) {
            return;
        }

        ApplicationType appTypeOfSrcFieldPath = srcfieldPathBean.getApplicationType();
        DEXFieldBean tarField = this.getField(fieldMappingBean.getTargetField());
        if (tarField == null) {
            return;
        }
        DEXPathBean tarfieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(tarField.getPath());

        if (tarfieldPathBean == null || AddonStringUtils.isEmpty(tarfieldPathBean.getPath())) {
            return;
        }

        ApplicationType appTypeOfTarFieldPath = tarfieldPathBean.getApplicationType();
        // The order check covers only the CSV/Excel side of an EBX-to-CSV/Excel pair. For import
        // (file source, EBX target) the source field's table is scanned; for export (EBX source,
        // file target) the target field's table is scanned. Other application-type pairs are not
        // checked.
        if (appTypeOfTarFieldPath.isEBX() && (appTypeOfSrcFieldPath.isCSV() || appTypeOfSrcFieldPath.isExcel())) {
            this.isFieldIgnored(srcField.getTable(), srcField);
        }
        if (appTypeOfSrcFieldPath.isEBX() && (appTypeOfTarFieldPath.isCSV() || appTypeOfTarFieldPath.isExcel())) {
            this.isFieldIgnored(tarField.getTable(), tarField);
        }
    }

    /**
     * Despite its name, this method throws when another field of the same table has the same order
     * as the given field. It does not test an ignore state.
     */
    private void isFieldIgnored(String fkTable, DEXFieldBean field) throws OperationException {
        // Scans every cached field of the table, comparing by primary key so the field is never
        // compared with itself.
        Map<String, DEXFieldBean> allFields = DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByTable(fkTable);
        for (Map.Entry<String, DEXFieldBean> entry : allFields.entrySet()) {
            DEXFieldBean dexFieldBean = entry.getValue();
            // Fields flagged isNoSourceField are left out of the comparison, so they may share an
            // order with any field.
            if (dexFieldBean.isNoSourceField()) {
                continue;
            }
            if (!dexFieldBean.getPrimaryKey().equals(field.getPrimaryKey())) {
                if (field.getOrder() == dexFieldBean.getOrder()) {
                    // Integer.MAX_VALUE works as a shared order that many fields may carry. For
                    // example, two fields both at MAX_VALUE pass, while two fields both at order 3
                    // throw InvalidFieldOrder.
                    if (field.getOrder() == Integer.MAX_VALUE) {
                        continue;
                    }
                    // current field has a duplicate order
                    throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidFieldOrder());
                }
                continue;
            }
        }
    }

    /**
     * Propagates the ignore state of the current field mapping to related group fields and,
     * for a single foreign key field, to the other field mappings of that foreign key.
     */
    private void handleAfterCreateOrModify(ProcedureContext procedureContext, ValueContext vContext) throws OperationException {

        // Without an ignore value there is nothing to propagate.
        Boolean isIgnored = (Boolean) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);
        if (isIgnored == null) {
            return;
        }

        // The record's foreign key to its table mapping configuration leads through the table
        // mapping to its source and target table beans, whose application types choose the branch
        // below.
        String fkTableMappingConfig = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
        DEXTableMappingConfigurationBean tableMappingConfigBean = DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader().getDEXTableMappingConfigurationBean(fkTableMappingConfig);
        if (tableMappingConfigBean == null) {
            return;
        }

        DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        DEXTableMappingBean tableMappingBean = tableMappingTableIndex.getTableMappingBean(tableMappingConfigBean.getTableMapping());
        DEXTableBean dexSourceTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getSourceTable());

        ApplicationType sourceApplicationType = dexSourceTableBean.getApplicationType();
        DEXTableBean dextargetTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getTargetTable());
        ApplicationType targetApplicationType = dextargetTableBean.getApplicationType();

        // Mappings between two EBX tables get no propagation at all.
        if (sourceApplicationType.isEBX() && targetApplicationType.isEBX()) {
            return;
        }

        // Both branches below use this mapping bean: the export branch keys on its source field
        // and the import branch on its target field, which are always the EBX side.
        DEXFieldMappingBean fieldMappingBean = this.getCurrentFieldMappingBean(vContext);

        // Export (EBX source, CSV/Excel target): group propagation runs whether the mapping was
        // ignored or kept. The foreign key cascade only follows when it was ignored.
        if (sourceApplicationType.isEBX() && (targetApplicationType.isCSV() || targetApplicationType.isExcel())) {
            this.ignoreAllFieldMappingWithGroup(fieldMappingBean, procedureContext, vContext, false);

            if (!isIgnored) {
                return;
            }
            // Export for CSV/Excel
            SchemaNode tableNode = this.getEBXTable(dexSourceTableBean, sourceApplicationType);
            if (tableNode == null) {
                return;
            }
            // if the ignored EBX field is a single foreign key, ignore all field mappings of this foreign key
            DEXFieldBean ebxFieldBean = this.getField(fieldMappingBean.getSourceField());
            // Ignoring a single foreign key on export also ignores every other mapping from that
            // same EBX field within this table mapping configuration.
            if (this.isSingleFKField(tableNode, ebxFieldBean)) {
                this.executeIgnoreAllFieldMappingsOfCurrentFK(procedureContext, tableMappingConfigBean, ebxFieldBean);
            }
            return;
        }
        //Import
        if (sourceApplicationType.isCSV() || sourceApplicationType.isExcel()) {
            this.ignoreAllFieldMappingWithGroup(fieldMappingBean, procedureContext, vContext, true);

            if (!isIgnored) {
                return;
            }
            SchemaNode tableNode = this.getEBXTable(dextargetTableBean, targetApplicationType);
            if (tableNode == null) {
                return;
            }
            DEXFieldBean srcFieldBean = this.getField(fieldMappingBean.getSourceField());
            DEXFieldBean ebxFieldBean = this.getField(fieldMappingBean.getTargetField());
            // On import, when the target is a single foreign key, other file columns mapped onto
            // that same key are ignored too.
            if (this.isSingleFKField(tableNode, ebxFieldBean)) {
                this.ignoreAllFieldMappingsOfCompositeFKsInCaseImport(procedureContext, tableMappingConfigBean, dexSourceTableBean, dextargetTableBean, srcFieldBean, ebxFieldBean);
            }
        }
    }

    /**
     * The isImport flag picks which side of the mapping is the EBX field: the target on import and
     * the source on export.
     */
    private void ignoreAllFieldMappingWithGroup(DEXFieldMappingBean fieldMappingBean, ProcedureContext procedureContext, ValueContext vContext, boolean isImport) throws OperationException {

        Boolean isIgnored = (Boolean) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);

        DEXFieldMappingTableReader fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
        DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        String field = isImport ? fieldMappingBean.getTargetField() : fieldMappingBean.getSourceField();

        DEXFieldBean dexFieldBean = fieldTableIndex.getDEXFieldBean(field);
        // A null complexNode flag counts as a plain field.
        boolean isComplex = false;
        if (dexFieldBean.getComplexNode() != null) {
            isComplex = dexFieldBean.getComplexNode();
        }

        // For a group (complex) field, ignoring it ignores all its direct children's mappings,
        // while keeping it changes nothing below. For a plain field, every ancestor group's ignore
        // state is recomputed from its children instead.
        if (isComplex) {
            if (isIgnored) {
                this.setIgnoreField(dexFieldBean, fieldTableIndex.getFieldsByTable(dexFieldBean.getTable()), fieldMappingTableIndex, procedureContext, vContext);
            }
        } else {
            this.setIgnoreParentField(fieldTableIndex, dexFieldBean.getParentField(), fieldMappingTableIndex, procedureContext, vContext);
        }
    }

    /**
     * Sets the ignore state of each ancestor field, ignoring it only if all its child mappings are ignored.
     */
    private void setIgnoreParentField(DEXFieldTableReader fieldTableIndex, String parentField, DEXFieldMappingTableReader fieldMappingTableIndex, ProcedureContext procedureContext, ValueContext vContext) throws OperationException {

        if (parentField == null) {
            return;
        }
        // Each level re-reads the fields of the parent's own table, because setIgnore searches
        // that map for the parent's children.
        DEXFieldBean parentFieldBean = fieldTableIndex.getDEXFieldBean(parentField);
        this.setIgnore(parentFieldBean, fieldTableIndex.getFieldsByTable(parentFieldBean.getTable()), fieldMappingTableIndex, procedureContext, vContext);
        this.setIgnoreParentField(fieldTableIndex, parentFieldBean.getParentField(), fieldMappingTableIndex, procedureContext, vContext);

    }

    /**
     * Ignores the field mappings of all child fields of the given group field.
     */
    private void setIgnoreField(DEXFieldBean parentFieldBean, Map<String, DEXFieldBean> fieldsByTable, DEXFieldMappingTableReader fieldMappingTableIndex, ProcedureContext procedureContext, ValueContext vContext) throws OperationException {

        String fkTableMappingConfiguration = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);

        // A single DAO bound to this configuration table is reused. Its uuid is reset before each
        // update, so each write goes to a different configuration record.
        DEXFieldMappingConfiguration fieldMappingConfiguration = new DEXFieldMappingConfiguration(vContext.getAdaptationTable());

        Collection<DEXFieldBean> fields = fieldsByTable.values();
        for (DEXFieldBean field : fields) {
            // Children are the fields of the table whose parentField equals the formatted primary
            // key of the group field, so only direct children are touched, not grandchildren.
            if (parentFieldBean.getPrimaryKey().format().equals(field.getParentField())) {
                Set<DEXFieldMappingBean> fieldMappingBeanBySourceField = this.getFieldMappingBeansOfField(fieldMappingTableIndex, field.getPrimaryKey().format(), fkTableMappingConfiguration);
                for (DEXFieldMappingBean dexFieldMappingBean : fieldMappingBeanBySourceField) {
                    // The configuration is looked up by the pair of mapping key and table mapping
                    // configuration key. Mappings that belong to other configurations yield null
                    // and are skipped.
                    DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader().getDEXFieldMappingConfigurationBean(dexFieldMappingBean.getPrimaryKey().format(), fkTableMappingConfiguration);
                    if (fieldMappingConfigurationBean == null) {
                        continue;
                    }

                    fieldMappingConfiguration.setUuid(fieldMappingConfigurationBean.getPrimaryKey().format());
                    fieldMappingConfiguration.setIgnored(true);

                    fieldMappingConfiguration.update(procedureContext);
                }
            }
        }
    }

    /**
     * Sets the mappings of the parent field as ignored if none of its child field mappings is kept, otherwise as not ignored.
     */
    private void setIgnore(DEXFieldBean parentFieldBean, Map<String, DEXFieldBean> fieldsByTable, DEXFieldMappingTableReader fieldMappingTableIndex, ProcedureContext procedureContext, ValueContext vContext) throws OperationException {

        // Unlike setIgnoreField, this can also clear the ignore flag: the parent's mappings get
        // whatever isIgnoredParent ends up as.
        String fkTableMappingConfiguration = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKTableMappingConfiguration);
        DEXFieldMappingConfiguration fieldMappingConfiguration = new DEXFieldMappingConfiguration(vContext.getAdaptationTable());

        // Starts as ignored, so a group with no child configurations, or with all of them ignored,
        // becomes ignored. Example: children X ignored and Y kept gives false; X and Y both
        // ignored gives true.
        boolean isIgnoredParent = true;
        Collection<DEXFieldBean> fields = fieldsByTable.values();
        for (DEXFieldBean field : fields) {
            if (parentFieldBean.getPrimaryKey().format().equals(field.getParentField())) {
                // check if 1 field mapping is not to be ignored
                Set<DEXFieldMappingBean> fieldMappingBeanBySourceField = this.getFieldMappingBeansOfField(fieldMappingTableIndex, field.getPrimaryKey().format(), fkTableMappingConfiguration);
                for (DEXFieldMappingBean dexFieldMappingBean : fieldMappingBeanBySourceField) {

                    DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader().getDEXFieldMappingConfigurationBean(dexFieldMappingBean.getPrimaryKey().format(), fkTableMappingConfiguration);
                    if (fieldMappingConfigurationBean == null) {
                        continue;
                    }

                    if (!fieldMappingConfigurationBean.isIgnore()) {
                        // once 1 field set to not was ignored, break the loop
                        isIgnoredParent = false;
                        // This break only leaves the loop over one child's mappings. The outer
                        // loop still visits the other children, but the flag can never return to
                        // true.
                        break;
                    }
                }
            }
        }

        // Every configuration of the parent field's own mappings in this table mapping
        // configuration receives the computed flag, through the reused DAO.
        Set<DEXFieldMappingBean> fieldMappingBeanBySourceField = this.getFieldMappingBeansOfField(fieldMappingTableIndex, parentFieldBean.getPrimaryKey().format(), fkTableMappingConfiguration);
        for (DEXFieldMappingBean dexFieldMappingBean : fieldMappingBeanBySourceField) {
            DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader().getDEXFieldMappingConfigurationBean(dexFieldMappingBean.getPrimaryKey().format(), fkTableMappingConfiguration);
            if (fieldMappingConfigurationBean == null) {
                continue;
            }

            fieldMappingConfiguration.setUuid(fieldMappingConfigurationBean.getPrimaryKey().format());
            fieldMappingConfiguration.setIgnored(isIgnoredParent);

            fieldMappingConfiguration.update(procedureContext);
        }
    }

    /**
     * Returns the mappings whose source field is the given field, together with the mappings of
     * the configuration's table mapping whose target field is the given field.
     */
    private Set<DEXFieldMappingBean> getFieldMappingBeansOfField(DEXFieldMappingTableReader fieldMappingTableIndex, String pkField, String fkTableMappingConfiguration) {
        // Copies the cached source-field set into a new HashSet, so adding target-side matches
        // does not change the cache's own set.
        Set<DEXFieldMappingBean> fieldMappingBeans = new HashSet<DEXFieldMappingBean>(fieldMappingTableIndex.getFieldMappingBeanBySourceField(pkField));
        // Resolves the configuration's table mapping to its source and target table keys, which
        // select the mappings of that table pair.
        DEXTableMappingConfigurationBean tableMappingConfigBean = DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader().getDEXTableMappingConfigurationBean(fkTableMappingConfiguration);
        DEXTableMappingBean tableMappingBean = DEXCacheFactory.getDEXCache().getTableMappingTableReader().getTableMappingBean(tableMappingConfigBean.getTableMapping());
        String sourceTable = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getSourceTable()).getPrimaryKey().format();
        String targetTable = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getTargetTable()).getPrimaryKey().format();
        List<DEXFieldMappingBean> tableFieldMappings = fieldMappingTableIndex.getFieldMappingBeanByTableMapping(sourceTable, targetTable);
        if (tableFieldMappings != null) {
            for (DEXFieldMappingBean fieldMapping : tableFieldMappings) {
                // Adds the mappings of this table pair whose target is the field, so one lookup
                // finds the field whether it sits on the source or the target side. Matches
                // already present collapse in the set.
                if (pkField.equals(fieldMapping.getTargetField())) {
                    fieldMappingBeans.add(fieldMapping);
                }
            }
        }
        return fieldMappingBeans;
    }

    /**
     * On import, ignores the other field mappings that target the same EBX foreign key field.
     */
    private void ignoreAllFieldMappingsOfCompositeFKsInCaseImport(ProcedureContext procedureContext, DEXTableMappingConfigurationBean tableMappingConfigBean, DEXTableBean dexSourceTableBean, DEXTableBean dextargetTableBean, DEXFieldBean srcFieldBean, DEXFieldBean ebxFieldBean) {
        // Failures are logged, not rethrown, so an error in this cascade does not fail the save
        // that fired the trigger.
        try {
            // 1. Get All Field mapping of this current a table mapping
            List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache().getFieldMappingTableReader().getFieldMappingBeanByTableMapping(dexSourceTableBean.getPrimaryKey().format(), dextargetTableBean.getPrimaryKey().format());
            if (fieldMappingBeans == null || fieldMappingBeans.isEmpty()) {
                return;
            }

            // 2. Loop All field mapping to check if source field is differ to current source field
            // and the target field is same to current target field
            for (DEXFieldMappingBean fieldMapping : fieldMappingBeans) {
                DEXFieldBean tmpSrcField = this.getField(fieldMapping.getSourceField());
                DEXFieldBean tmpTarField = this.getField(fieldMapping.getTargetField());
                // In effect this selects mappings whose target is the same EBX field but whose
                // source field is different, so the current mapping itself is left alone. For
                // example, with file columns c1 and c2 both mapped to key k and c1 just ignored,
                // c2's configuration becomes ignored.
                if (ebxFieldBean.equals(tmpTarField) && (!srcFieldBean.equals(tmpSrcField) || !ebxFieldBean.equals(tmpTarField))) {
                    // set ignore
                    DEXFieldMappingConfigurationTableReader fieldMappingConfigurationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader();
                    AdaptationTable fieldMappingConfigurationTable = fieldMappingConfigurationTableIndex.getTable();
                    DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = fieldMappingConfigurationTableIndex.getDEXFieldMappingConfigurationBean(fieldMapping.getPrimaryKey().format(), tableMappingConfigBean.getPrimaryKey().format());
                    // Configurations that are missing for this table mapping configuration, or
                    // already ignored, are skipped, so only records that actually change get
                    // written.
                    if (fieldMappingConfigurationBean == null || fieldMappingConfigurationBean.isIgnore()) {
                        continue;
                    }

                    // The cached bean only gives the key. The stored record is looked up so it can
                    // be changed through the procedure context.
                    Adaptation fieldMappingConfiguration = fieldMappingConfigurationTable.lookupAdaptationByPrimaryKey(fieldMappingConfigurationBean.getPrimaryKey());
                    ValueContextForUpdate valueContextForUpdate = procedureContext.getContext(fieldMappingConfiguration.getAdaptationName());
                    // Only IsIgnored is set on the update context; other values come from the
                    // record as it is stored.
                    valueContextForUpdate.setValue(true, DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);
                    procedureContext.doModifyContent(fieldMappingConfiguration, valueContextForUpdate);

                }
            }

        } catch (OperationException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    /**
     * Resolves the record's FKFieldMapping value to the cached mapping bean. The callers treat a
     * null result differently: the before-check returns early, while the after-path uses the
     * result directly.
     */
    private DEXFieldMappingBean getCurrentFieldMappingBean(ValueContext vContext) {
        String fkFieldMapping = (String) vContext.getValue(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._FKFieldMapping);
        return DEXCacheFactory.getDEXCache().getFieldMappingTableReader().getDEXFieldMappingBean(fkFieldMapping);
    }

    private DEXFieldBean getField(String pkField) {
        return DEXCacheFactory.getDEXCache().getFieldTableReader().getDEXFieldBean(pkField);
    }

    /**
     * Resolves a table bean to its schema node: application, then the application-by-type entry
     * for the given type, then the root path's data model as a SchemaLocation, then the table path
     * inside that model. Any missing link returns null.
     */
    private SchemaNode getEBXTable(DEXTableBean dexTableBean, ApplicationType dexApplicationType) {

        DEXApplicationBean ebxApplicationBean = DEXCacheFactory.getDEXCache().getApplicationTableReader().getDEXApplicationBean(dexTableBean.getApplication());
        DEXApplicationByTypeBean ebxApplicationByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().getDEXApplicationByTypeBean(ebxApplicationBean.getPrimaryKey().format(), dexApplicationType);
        if (ebxApplicationByTypeBean == null) {
            return null;
        }

        DEXPathBean ebxPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(ebxApplicationByTypeBean.getRootPath());
        if (ebxPathBean == null || AddonStringUtils.isEmpty(ebxPathBean.getDataModel())) {
            return null;
        }
        SchemaLocation schemaLocation = SchemaLocation.parse(ebxPathBean.getDataModel());

        DEXPathBean ebxTablePathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(dexTableBean.getPath());

        if (ebxTablePathBean == null || AddonStringUtils.isEmpty(ebxTablePathBean.getPath())) {
            return null;
        }

        return SchemaHelper.INSTANCE.getTableNode(schemaLocation, Path.parse(ebxTablePathBean.getPath()));
    }

    /**
     * A field is a single foreign key when its node has a table reference facet and maxOccurs is
     * exactly 1. A multi-valued reference returns false, as does a field whose path or node cannot
     * be found under the table node.
     */
    private boolean isSingleFKField(SchemaNode tableNode, DEXFieldBean ebxFieldBean) {
        DEXPathBean ebxFieldPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(ebxFieldBean.getPath());
        if (ebxFieldPathBean == null || AddonStringUtils.isEmpty(ebxFieldPathBean.getPath())) {
            return false;
        }
        // The field path is taken relative to the table node, so it is appended to Path.SELF
        // before the lookup.
        SchemaNode currentNode = tableNode.getNode(Path.SELF.add(ebxFieldPathBean.getPath()));
        if (currentNode == null) {
            return false;
        }
        return currentNode.getFacetOnTableReference() != null && (currentNode.getMaxOccurs() == 1);
    }

    /**
     * Errors are logged and swallowed, so a failure here does not stop handleAfterCreate or
     * handleAfterModify.
     */
    private void executeIgnoreAllFieldMappingsOfCurrentFK(ProcedureContext pContext, DEXTableMappingConfigurationBean tableMappingConfigurationBean, DEXFieldBean ebxFieldBean) {
        try {

            // Takes every mapping whose source is the EBX foreign key field, across all table
            // mappings. The per-configuration lookup below limits the writes to the current table
            // mapping configuration.
            Set<DEXFieldMappingBean> fieldMappingBeansBySourceField = DEXCacheFactory.getDEXCache().getFieldMappingTableReader().getFieldMappingBeanBySourceField(ebxFieldBean.getPrimaryKey().format());
            if (fieldMappingBeansBySourceField == null || fieldMappingBeansBySourceField.isEmpty()) {
                return;
            }

            DEXFieldMappingConfigurationTableReader fieldMappingConfigurationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingConfigurationTableReader();
            AdaptationTable fieldMappingConfigurationTable = fieldMappingConfigurationTableIndex.getTable();

            for (DEXFieldMappingBean fieldMappingBeanBySourceField : fieldMappingBeansBySourceField) {
                // Missing or already ignored configurations are passed over, so the record that
                // fired the trigger, being ignored already, is not written again.
                DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = fieldMappingConfigurationTableIndex.getDEXFieldMappingConfigurationBean(fieldMappingBeanBySourceField.getPrimaryKey().format(), tableMappingConfigurationBean.getPrimaryKey().format());
                if (fieldMappingConfigurationBean == null || fieldMappingConfigurationBean.isIgnore()) {
                    continue;
                }

                // Each write goes through doModifyContent on the stored record, inside the same
                // procedure as the triggering change.
                Adaptation fieldMappingConfiguration = fieldMappingConfigurationTable.lookupAdaptationByPrimaryKey(fieldMappingConfigurationBean.getPrimaryKey());
                ValueContextForUpdate valueContextForUpdate = pContext.getContext(fieldMappingConfiguration.getAdaptationName());
                valueContextForUpdate.setValue(true, DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._IsIgnored);
                pContext.doModifyContent(fieldMappingConfiguration, valueContextForUpdate);
            }

        } catch (OperationException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

}

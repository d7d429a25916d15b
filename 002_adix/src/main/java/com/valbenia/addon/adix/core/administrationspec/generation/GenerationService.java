/*
 * Builds, inside the data-exchange configuration dataset, the records that describe a mapping
 * between a source and a target: applications, their per-type entries, the interface that links
 * them, tables, fields, paths, table mappings and direct field mappings. execute drives everything
 * in a fixed order. Each record is first looked up through the readers taken from DEXCacheFactory
 * and is created only when the lookup fails, so a second run over the same input reuses what the
 * first one stored. Subclasses supply the source and target specifics through the abstract hooks,
 * such as EBX schema nodes or XML paths, and can build on the protected EBX and XML helpers. Every
 * record is written through the ProcedureContext that execute stores, so no helper that writes may
 * run before execute.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationByType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterface;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXFieldMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXFieldFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTableFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPathFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generic over the source field type SC and the target field type TC. As a Procedure, all its
 * writes happen inside the context passed to execute.
 */
public abstract class GenerationService<SC extends Field, TC extends Field> implements Procedure
{
    /**
     * Dataset in which every new record is created: applications, tables, fields, paths and
     * mappings. Its repository also feeds the UUID generators.
     */
    private final Adaptation dexDataset;
    /**
     * Supplies the current dataset and the session locale, and the target dataset for EBX-to-EBX
     * transfers. When it is null, execute returns without reading or writing anything.
     */
    protected final ConfigurationSpec configSpec;
    /**
     * Table mappings requested by the caller. Each entry yields at most one stored table mapping.
     * Entries with a null mapping, source table or target table are skipped.
     */
    protected final TableMappingList<SC, TC> generatedTableMappings;
    /**
     * Only its logical name is read, to find an existing application. createSourceApplication
     * replaces it with one that carries the stored application's logical name and the source type.
     */
    protected CommonApplication srcApplication;
    /**
     * Handled like srcApplication, but createTargetApplication replaces it using the target type.
     */
    protected CommonApplication tarApplication;

    /**
     * Readers taken once in the constructor. Records created during the run are turned into beans
     * through the same readers via getBean.
     */
    private final DEXApplicationTableReader applicationTableIndex;
    private final DEXApplicationByTypeTableReader applicationByTypeTableIndex;
    private final DEXInterfaceTableReader interfaceTableIndex;
    private final DEXTableMappingTableReader tableMappingTableIndex;
    private final DEXTableReader tableTableIndex;
    private final DEXFieldMappingTableReader fieldMappingTableIndex;
    private final DEXFieldTableReader fieldTableIndex;
    /**
     * Read only by isValidFieldMapping, to see which fields already serve as additional fields of
     * an existing field mapping.
     */
    private final DEXAdditionalFieldMappingTableReader additionFieldMappingTableIndex;
    /**
     * Resolves path records for tables, fields and application roots. When a lookup returns null,
     * a new path record is created through DEXPathFactory.
     */
    private final DEXPathTableReader pathTableIndex;
    /**
     * Set by execute and used by every record creation in this class. It stays null until execute
     * runs.
     */
    private ProcedureContext pContext;
    /**
     * Never assigned in this class, so getApplicationMapping returns null unless a subclass sets
     * it. execute calls setApplicationMapping as its final step.
     */
    protected ApplicationMapping<SC, TC> applicationMapping;

    /**
     * Only stores the inputs and takes each reader from DEXCacheFactory. No record is read or
     * written until execute runs.
     */
    public GenerationService(
        Adaptation dexDataset,
        ConfigurationSpec configSpec,
        CommonApplication srcApplication,
        CommonApplication tarApplication,
        TableMappingList<SC, TC> generatedTableMappings)
    {
        this.dexDataset = dexDataset;
        this.configSpec = configSpec;
        this.srcApplication = srcApplication;
        this.tarApplication = tarApplication;
        this.generatedTableMappings = generatedTableMappings;

        // Cache repository
        this.applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
        this.applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        this.interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        this.tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        this.tableTableIndex = DEXCacheFactory.getDEXCache().getTableReader();
        this.fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
        this.fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        this.additionFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
        this.pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
    }

    /**
     * Grants all privileges on the context first. It then resolves the applications, their
     * per-type entries and the interface, generates the table and field mappings, and finally
     * hands over to the subclass.
     */
    @Override
    public void execute(ProcedureContext procedureContext)
        throws Exception
    {
        // Stored before anything else, because every create call below and in the helpers writes
        // through this context.
        this.pContext = procedureContext;
        this.pContext.setAllPrivileges(true);

        // Nothing to generate. Returning here skips every lookup and write, and
        // setApplicationMapping is not called either.
        if(this.configSpec == null || this.generatedTableMappings == null || this.generatedTableMappings.isEmpty())
        {
            return;
        }

        // Find or generate the applications
        // The source's application by type comes first, so that a target of the same data model
        // finds the source's application rather than making a second one of the same schema location.
        DEXApplicationBean srcAppBean = createSourceApplication();
        DEXApplicationByTypeBean srcAppByTypeBean = createSourceApplicationByType(srcAppBean);

        // With an EBX source and an EBX target, the target application is resolved from the
        // transfer spec's target dataset. Otherwise it is resolved from the same current dataset
        // as the source.
        DEXApplicationBean tarAppBean = createTargetApplication();
        DEXApplicationByTypeBean tarAppByTypeBean = createTargetApplicationByType(tarAppBean);

        // Create the interface between source and target if it does not exist yet
        Set<String> targetAppByTypeBeans = this.interfaceTableIndex.getTargetApplicationByTypes(srcAppByTypeBean.getPrimaryKey().format());
        // The set holds the keys of the target per-type entries already linked from the source
        // entry. A null or empty set, or one without this target's key, means the link is missing,
        // so one interface record is written for the pair.
        if(targetAppByTypeBeans == null
            || targetAppByTypeBeans.isEmpty()
            || !targetAppByTypeBeans.contains(tarAppByTypeBean.getPrimaryKey().format()))
        {
            DEXApplicationInterface appMapping = new DEXApplicationInterface(this.dexDataset);
            appMapping.setFKApplicationByTypeFrom(srcAppByTypeBean.getPrimaryKey().format());
            appMapping.setFKApplicationByTypeTo(tarAppByTypeBean.getPrimaryKey().format());
            appMapping.create(this.pContext);
        }

        // Create Table Mapping | Field Mapping
        generateTableMappings(srcAppBean, tarAppBean, srcAppByTypeBean, tarAppByTypeBean);

        // Runs only after all mappings are stored. By then srcApplication and tarApplication
        // already carry the stored applications' logical names.
        setApplicationMapping();
    }

    /**
     * Create all mappings in the generatedTableMappings, if it is not existed </br>
     * Also, create SourceTable, TargetTable in case it is not existed
     *
     * @param srcAppBean
     * @param tarAppBean
     * @param srcAppByTypeBean
     * @param tarAppByTypeBean
     * @throws DataExchangeException
     * @throws OperationException
     */
    private void generateTableMappings(
        DEXApplicationBean srcAppBean,
        DEXApplicationBean tarAppBean,
        DEXApplicationByTypeBean srcAppByTypeBean,
        DEXApplicationByTypeBean tarAppByTypeBean)
        throws DataExchangeException, OperationException
    {
        // The interface's existing table mappings are loaded once. New ones are appended below, so
        // a later entry with the same pair of tables reuses the mapping instead of writing a
        // duplicate.
        List<DEXTableMappingBean> tableMappingBeans =
            this.tableMappingTableIndex.getDEXTableMappingBeansByInterface(
                srcAppByTypeBean.getPrimaryKey().format(),
                tarAppByTypeBean.getPrimaryKey().format());

        Iterator<TableMapping<SC, TC>> iTableMapping = this.generatedTableMappings.iterator();
        while(iTableMapping.hasNext())
        {
            TableMapping<SC, TC> tblMapping = iTableMapping.next();

            if(tblMapping == null || tblMapping.getSourceTable() == null || tblMapping.getTargetTable() == null)
            {
                continue;
            }

            // Some validation for the source table, target table
            boolean isMappingGenerationSupported = isMappingGenerationSupported(tblMapping);

            // Create Source | Target Tables
            DEXTableBean srcTableBean = createSourceTable(srcAppBean, tblMapping.getSourceTable(), isMappingGenerationSupported);
            // Both tables are fetched or created before the support and path checks. With the EBX
            // and XML helpers, a table that is already stored is returned even when generation is
            // unsupported, while a missing one is not created and comes back null.
            DEXTableBean tarTableBean = createTargetTable(tarAppBean, tblMapping.getTargetTable(), isMappingGenerationSupported);

            // A table mapping is written only when both tables resolve, generation is supported
            // and the subclass accepts the two table paths as matching. Otherwise the entry is
            // dropped, keeping any table created just above.
            if (srcTableBean == null || tarTableBean == null || !isMappingGenerationSupported
                || !isSameTablePath(tblMapping.getSourceTable(), tblMapping.getTargetTable()))
            {
                continue;
            }

            String srcTablePK = srcTableBean.getPrimaryKey().format();
            String targetTablePK = tarTableBean.getPrimaryKey().format();

            // Matches on the formatted primary keys of both tables, so an existing mapping of this
            // exact pair is reused.
            DEXTableMappingBean tblMappingBean = getDEXTableMappingBean(tableMappingBeans, srcTablePK, targetTablePK);

            // Create a new Table Mapping
            if(tblMappingBean == null)
            {
                DEXTableMapping tblTableMapping = new DEXTableMapping(this.dexDataset);
                tblTableMapping.setFKTableSource(srcTablePK);
                tblTableMapping.setFKTableTarget(targetTablePK);
                // The new record goes through the reader's getBean, so the appended bean exposes
                // the same source and target keys that getDEXTableMappingBean compares.
                Adaptation newRecord = tblTableMapping.create(this.pContext);

                // Append to the list of table mapping
                tblMappingBean = this.tableMappingTableIndex.getBean(newRecord);
                tableMappingBeans.add(tblMappingBean);
            }

            // Find or create the source | target fields
            Map<SC, DEXFieldBean> srcFieldBeans = createSourceFields(srcTableBean, tblMapping.getSourceTable());
            // Both maps are keyed by the caller's own field objects. generateFieldMappings finds a
            // field's bean by looking up the same object taken from a FieldMapping.
            Map<TC, DEXFieldBean> tarFieldBeans = createTargetFields(tarTableBean, tblMapping.getTargetTable());

            // Create Field Mappings
            List<DEXFieldMappingBean> fieldMappingBeans =
                this.fieldMappingTableIndex.getFieldMappingBeanByTableMapping(
                    srcTablePK,
                    targetTablePK);

            // The list is passed in mutable. generateFieldMappings appends each mapping it
            // creates, so the uniqueness checks for the rest of this table pair also see the new
            // records.
            generateFieldMappings(srcFieldBeans, tarFieldBeans, tblMapping, fieldMappingBeans);
        }
    }

    /**
     * Create all field mappings of the table mapping, if they do not exist
     *
     * @param srcFieldBeans
     * @param tarFieldBeans
     * @param tblMapping
     * @param fieldMappingBeans
     * @throws OperationException
     * @throws DataExchangeException
     */
    private void generateFieldMappings(
        Map<SC, DEXFieldBean> srcFieldBeans,
        Map<TC, DEXFieldBean> tarFieldBeans,
        TableMapping<SC, TC> tblMapping,
        List<DEXFieldMappingBean> fieldMappingBeans)
        throws OperationException, DataExchangeException
    {
        // When the caller gave no field mappings, CommonUtils derives them from the config spec
        // and both tables, using the subclass's FieldMapperDefinition. A non-empty list is used as
        // given.
        FieldMappingList<SC, TC> fieldMappings = tblMapping.getFieldMappings();
        if(fieldMappings == null || fieldMappings.isEmpty())
        {
            fieldMappings =
                CommonUtils.getInstance().getFieldMappings(
                    this.configSpec,
                    tblMapping.getSourceTable(),
                    tblMapping.getTargetTable(),
                    getFieldMapperDefinition());
        }

        Iterator<FieldMapping<SC, TC>> fieldMappingIterator = fieldMappings.iterator();
        while(fieldMappingIterator.hasNext())
        {
            FieldMapping<SC, TC> fieldMapping = fieldMappingIterator.next();

            if(fieldMapping == null || fieldMapping.getSourceField() == null || fieldMapping.getTargetField() == null)
            {
                continue;
            }

            // A field that createSourceFields or createTargetFields could not resolve has no entry
            // here, so its mapping is skipped below.
            DEXFieldBean srcFieldBean = srcFieldBeans.get(fieldMapping.getSourceField());
            DEXFieldBean tarFieldBean = tarFieldBeans.get(fieldMapping.getTargetField());

            if(srcFieldBean == null || tarFieldBean == null)
            {
                continue;
            }

            String sourceFieldPK = srcFieldBean.getPrimaryKey().format();
            String targetFieldPK = tarFieldBean.getPrimaryKey().format();

            DEXFieldMappingBean fieldMappingBean = getDEXFieldMappingBean(fieldMappingBeans, sourceFieldPK, targetFieldPK);

            // A new mapping is written only when this exact pair is absent and neither field is
            // already in use. For example, with A→X stored, the pair A→X is kept as is, while A→Y
            // and B→X are both refused.
            if(fieldMappingBean == null && isValidFieldMapping(fieldMappingBeans, sourceFieldPK, targetFieldPK))
            {
                DEXFieldMapping tblFieldMapping = new DEXFieldMapping(this.dexDataset);
                tblFieldMapping.setFKFieldSource(sourceFieldPK);
                tblFieldMapping.setFKFieldTarget(targetFieldPK);
                // Every generated mapping is a direct mapping with order 1. Generated mappings
                // carry no relative ordering.
                tblFieldMapping.setFKMappingType(MappingType.DIRECT.getValue());
                tblFieldMapping.setOrder(1);
                Adaptation fmRec = tblFieldMapping.create(this.pContext);

                // Append to the list of field mapping
                fieldMappingBean = new DEXFieldMappingBean(fmRec);
                fieldMappingBeans.add(fieldMappingBean);
            }
        }
    }

    /**
     * Returns whether the field mapping can be created. </br>
     * Otherwise, field is a part of additional mapping
     *
     * @param beans
     * @param pkSrcField
     * @param pkTarField
     * @return
     */
    private boolean isValidFieldMapping(List<DEXFieldMappingBean> beans, String pkSrcField, String pkTarField)
    {
        // With no existing mappings, any pair is accepted.
        if (beans == null || beans.isEmpty())
        {
            return true;
        }

        for (DEXFieldMappingBean bean : beans)
        {
            // One-to-one rule per side: the new source field must not be the source of any
            // existing mapping, and the new target field must not be the target of any.
            if (pkSrcField.equals(bean.getSourceField()) || pkTarField.equals(bean.getTargetField()))
            {
                return false;
            }

            // Field is a part of additional field mapping ?
            Set<DEXAdditionalFieldMappingBean> additionalFieldMappingBeans =
                this.additionFieldMappingTableIndex.getAdditionalFieldMappingByFieldMapping(bean.getPrimaryKey().format());
            // Additional mappings are found through the existing mapping's primary key. When there
            // are none, only the side check above applies to this mapping.
            if (additionalFieldMappingBeans == null || additionalFieldMappingBeans.isEmpty())
            {
                continue;
            }

            Iterator<DEXAdditionalFieldMappingBean> additionalFieldMappingIterator = additionalFieldMappingBeans.iterator();
            while (additionalFieldMappingIterator.hasNext())
            {
                DEXAdditionalFieldMappingBean additionalFieldMappingBean = additionalFieldMappingIterator.next();

                if (additionalFieldMappingBean == null)
                {
                    continue;
                }

                // Either field being an additional field of an existing mapping also blocks the
                // pair, whichever side it would take.
                if (pkSrcField.equals(additionalFieldMappingBean.getAdditionalField())
                    || pkTarField.equals(additionalFieldMappingBean.getAdditionalField()))
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Get field mapping from field beans source field & target field
     *
     * @param beans
     * @param pkSrcField
     * @param pkTarField
     * @return
     */
    private DEXFieldMappingBean getDEXFieldMappingBean(List<DEXFieldMappingBean> beans, String pkSrcField, String pkTarField)
    {
        if(beans == null || beans.isEmpty())
        {
            return null;
        }

        // Linear scan that returns the first bean whose source and target keys both equal the
        // given ones. It returns null for a null or empty list.
        for(DEXFieldMappingBean bean: beans)
        {
            if(pkSrcField.equals(bean.getSourceField()) && pkTarField.equals(bean.getTargetField()) )
            {
                return bean;
            }
        }

        return null;
    }

    /**
     * Get table mapping from table mapping beans by source Table & target table
     *
     * @param beans
     * @param pkSrcTable
     * @param pkTarTable
     * @return
     */
    private DEXTableMappingBean getDEXTableMappingBean(List<DEXTableMappingBean> beans, String pkSrcTable, String pkTarTable)
    {
        if(beans == null || beans.isEmpty())
        {
            return null;
        }

        for(DEXTableMappingBean bean: beans)
        {
            // Same first-match scan as getDEXFieldMappingBean, on the source and target table
            // keys.
            if(pkSrcTable.equals(bean.getSourceTable()) && pkTarTable.equals(bean.getTargetTable()))
            {
                return bean;
            }
        }

        return null;
    }

    /**
     * Create all fields beans from Source Table
     *
     * @param srcTableBean
     * @param srcTable
     * @return
     * @throws DataExchangeException
     */
    private Map<SC, DEXFieldBean> createSourceFields(DEXTableBean srcTableBean, Table<SC> srcTable)
        throws DataExchangeException
    {
        Map<SC, DEXFieldBean> fieldBeans = new HashMap<SC, DEXFieldBean>();
        List<SC> srcColumns = srcTable.getFields();
        // Snapshot of this table's stored fields together with their path records. Fields whose
        // path record cannot be found are left out, so they can be neither matched nor updated.
        Map<DEXFieldBean, DEXPathBean> fieldPaths = getFieldPaths(srcTableBean);
        // Path-string index built once from that snapshot. It is used only by the EBX update
        // fallback below.
        Map<String, DEXFieldBean> existedFieldPaths = getExistedFieldPaths(fieldPaths);

        // Create fields
        for (SC column : srcColumns)
        {
            // The subclass matcher is tried first. A hit is used as stored, with no update.
            DEXFieldBean fieldBean = getSourceField(fieldPaths, srcTable, column);
            if (fieldBean != null)
            {
                fieldBeans.put(column, fieldBean);
                continue;
            }

            // EBX fallback: a stored field at the same adaptation path that getSourceField did not
            // return is updated in place. This keeps a second field from being created at that
            // path.
            if (EBXField.class.isInstance(column))
            {
                // In case EBX, If the field is existed in dataset, just updated missing information
                EBXField ebxField = (EBXField) column;
                String fieldPath = ebxField.getSchemaNode().getPathInAdaptation().format();
                if (existedFieldPaths.containsKey(fieldPath))
                {
                    fieldBean = updatedExistedDEXFieldBean(ebxField, existedFieldPaths.get(fieldPath), fieldPath);
                    // The updated bean is put into fieldBeans, so generateFieldMappings finds an
                    // entry for this column and can create its mapping in this run.
                    fieldBeans.put(column, fieldBean);
                    continue;
                }
            }

            // If parent fields not created, create it
            DEXFieldBean parentFieldBean = createParentFieldOfSourceField(srcTableBean, srcTable, column, fieldBeans, fieldPaths);
            // Parents are resolved before the field so the new field can reference its parent. The
            // parent helper gets fieldBeans, and any parent entries it adds there are reused by
            // later columns.
            fieldBean = createSourceField(srcTableBean, srcTable, parentFieldBean, column, fieldPaths);
            if (fieldBean == null)
            {
                // A column the subclass cannot create is left out of the map, so its field
                // mappings are skipped later.
                continue;
            }

            fieldBeans.put(column, fieldBean);
        }

        return fieldBeans;
    }

    /**
     * Updated some information of the field bean
     *
     * @param ebxField
     * @param fieldBean
     * @param fieldPath
     * @return
     * @throws DataExchangeException
     */
    private DEXFieldBean updatedExistedDEXFieldBean(EBXField ebxField, DEXFieldBean fieldBean, String fieldPath)
        throws DataExchangeException
    {
        // Loads the stored record through DEXFieldFactory by its table, its currently stored data
        // type and the path string, so the values set below overwrite that record.
        DEXField dexField = DEXFieldFactory.getInstance().getField(
            this.dexDataset,
            fieldBean.getTable(),
            fieldBean.getDataType().getValue(),
            fieldPath);

        // Update DataType
        String dataType = DataType.parse(ebxField.getSchemaNode().getXsTypeName()).getValue();
        // The data type is derived again from the schema node's XML Schema type name, so a node
        // whose type changed replaces the stored type.
        dexField.setFKDataType(dataType);

        // Update Label
        List<DescriptionBean> labels = new ArrayList<DescriptionBean>();
        List<DescriptionBean> descriptions = new ArrayList<DescriptionBean>();
        // Labels and descriptions are rebuilt from the schema node and replace the stored ones.
        AdministrationItemUtils.setLabelsAndDescriptionsOfNode(ebxField.getSchemaNode(), labels, descriptions);
        dexField.setLabel(labels);
        dexField.setDescription(descriptions);
        // Order follows the column's current index.
        dexField.setOrder(ebxField.getIndex());

        // PUT THE UPDATE
        Adaptation updateRecord;
        try
        {
            updateRecord = dexField.update(this.pContext);
        }
        catch (OperationException ex)
        {
            // The OperationException is wrapped with the unexpected-error message, so callers only
            // ever handle DataExchangeException.
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

        DEXFieldTableReader fieldTable = DEXCacheFactory.getDEXCache().getFieldTableReader();
        // Fetched again by the updated record's primary key, so the returned bean reflects the new
        // values.
        return fieldTable.getDEXFieldBean(updateRecord.getOccurrencePrimaryKey().format());
    }

    /**
     * Get the existed field paths
     *
     * @param fieldPaths
     * @return
     */
    private Map<String, DEXFieldBean> getExistedFieldPaths(Map<DEXFieldBean, DEXPathBean> fieldPaths)
    {
        Map<String, DEXFieldBean> existedFieldPaths = new HashMap<String, DEXFieldBean>();
        for (Map.Entry<DEXFieldBean, DEXPathBean> entry : fieldPaths.entrySet())
        {
            DEXPathBean dexPathBean = entry.getValue();
            if (dexPathBean == null)
            {
                continue;
            }

            // Keyed by the path string. When two fields share a path, one replaces the other, and
            // which one survives depends on HashMap iteration order.
            existedFieldPaths.put(dexPathBean.getPath(), entry.getKey());
        }

        return existedFieldPaths;
    }

    /**
     * Get all field paths of dex field beans
     *
     * @param tableBean
     * @return
     */
    private Map<DEXFieldBean, DEXPathBean> getFieldPaths(DEXTableBean tableBean)
    {
        Map<DEXFieldBean, DEXPathBean> fieldPaths = new HashMap<DEXFieldBean, DEXPathBean>();
        // Lists the table's fields by the table's formatted primary key. With no fields, an empty
        // map is returned, and every column then counts as new.
        Map<String, DEXFieldBean> fieldBeans = this.fieldTableIndex.getFieldsByTable(tableBean.getPrimaryKey().format());
        if (fieldBeans.isEmpty())
        {
            return fieldPaths;
        }

        for (Map.Entry<String, DEXFieldBean> entry : fieldBeans.entrySet())
        {
            DEXFieldBean fBean = entry.getValue();
            // Resolves each field's path key to its path record. The record's path string is what
            // getEBXField, getXMLField and getExistedFieldPaths compare.
            DEXPathBean pBean = this.pathTableIndex.getDEXPathBean(fBean.getPath());
            if (pBean == null)
            {
                continue;
            }

            fieldPaths.put(fBean, pBean);
        }

        return fieldPaths;
    }

    /**
     * Create all fields beans from Target Table
     *
     * @param tarTableBean
     * @param tarTable
     * @return
     * @throws DataExchangeException
     */
    private Map<TC, DEXFieldBean> createTargetFields(DEXTableBean tarTableBean, Table<TC> tarTable)
        throws DataExchangeException
    {
        // Same flow as createSourceFields but without the EBX update fallback, so any column that
        // getTargetField misses gets a newly created field.
        Map<TC, DEXFieldBean> fieldBeans = new HashMap<TC, DEXFieldBean>();
        List<TC> tarColumns = tarTable.getFields();
        Map<DEXFieldBean, DEXPathBean> fieldPaths = getFieldPaths(tarTableBean);

        // Create fields
        for (TC column : tarColumns)
        {
            // The subclass matcher is tried first. A matched field is used as stored.
            DEXFieldBean fieldBean = getTargetField(fieldPaths, tarTable, column);
            if (fieldBean != null)
            {
                fieldBeans.put(column, fieldBean);
                continue;
            }

            // If parent fields not created, create it
            DEXFieldBean parentFieldBean = createParentFieldOfTargetField(tarTableBean, tarTable, column, fieldBeans, fieldPaths);
            // The parent is resolved first so the new field can reference it. The parent helper
            // may add parent entries to fieldBeans for later columns.
            fieldBean = createTargetField(tarTableBean, tarTable, parentFieldBean, column, fieldPaths);
            if (fieldBean == null)
            {
                continue;
            }

            fieldBeans.put(column, fieldBean);
        }

        return fieldBeans;
    }

    /*
     * ====================================
     * Common methods for column | fields
     * ====================================
     */

    /**
     * Generate application in the repository.
     *
     * @param logicalName
     * @param dataset
     * @return
     * @throws DataExchangeException
     */
    private final DEXApplicationBean createApplication(String logicalName, Adaptation dataset)
        throws DataExchangeException
    {
        // Resolution order: by logical name, then by an EBX per-type entry registered for the
        // dataset's schema location, and only then by creating a new application.
        try
        {
            // Find in app table
            DEXApplicationBean appBean = null;
            // An empty logical name, the case when the caller passed no application, skips the
            // lookup by name.
            if(!AddonStringUtils.isEmpty(logicalName))
            {
                appBean = this.applicationTableIndex.getDEXApplicationBeanByLogicalName(logicalName);
            }

            if(appBean != null)
            {
                return appBean;
            }

            // Find in app by type table
            DEXApplicationByTypeBean appByType =
                this.applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(
                    dataset.getSchemaLocation(),
                    ApplicationType.EBX);

            // The schema-location lookup always uses ApplicationType.EBX, also when called for the
            // target side. A hit leads to that entry's owning application.
            appBean = (appByType == null ? null : this.applicationTableIndex.getDEXApplicationBean(appByType.getApplication()));
            if(appBean != null)
            {
                return appBean;
            }

            // Create a new one
            UUIDGenerator generator = new UUIDGenerator(this.dexDataset.getHome().getRepository());
            DEXApplication application = new DEXApplication(this.dexDataset);
            application.setUuid(generator.getUUID());
            application.setCode(generator.getCode());
            String universalName = dataset.getLabelOrName(this.configSpec.getSession().getLocale());
            application.setUniversalName(universalName);
            application.setName(CommonUtils.getInstance().createLogicalName(universalName));
            Adaptation record = application.create(this.pContext);

            return this.applicationTableIndex.getBean(record);
        }
        catch(OperationException ex)
        {
            // Any OperationException from the lookups or the create is wrapped as
            // DataExchangeException.
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Set Field | Field mapping for the table.
     *
     * @param table
     * @param nodes
     */
    protected final void setEBXNodeAndColumnMapping(
        Table<EBXField> table,
        Map<SchemaNode, EBXField> nodes)
    {
        // Rebuilds the caller's map in place, clearing earlier entries. Columns without a schema
        // node are skipped. When two columns share a node, the later one wins.
        // createParentFieldOfEBXField may later add synthesized parent columns to this map.
        nodes.clear();
        for (EBXField ebxColumn : table.getFields())
        {
            if (ebxColumn == null || ebxColumn.getSchemaNode() == null)
            {
                continue;
            }

            nodes.put(ebxColumn.getSchemaNode(), ebxColumn);
        }
    }

    /**
     * Set Field | Field mapping for the table.
     *
     * @param table
     * @param paths
     */
    protected final void setXMLPathAndColumnMapping(
        Table<XMLField> table,
        Map<String, XMLField> paths)
    {
        // Rebuilds the caller's map in place, keyed by each column's XML path. Columns with an
        // empty path are skipped, and a repeated path keeps the later column.
        // createParentFieldOfXMLField adds synthesized parents to this map.
        paths.clear();
        for (XMLField xmlColumn : table.getFields())
        {
            if (xmlColumn == null || AddonStringUtils.isEmpty(xmlColumn.getXMLPath()))
            {
                continue;
            }

            paths.put(xmlColumn.getXMLPath(), xmlColumn);
        }
    }

    /*
     * ====================================
     * Common methods for EBX column | fields
     * ====================================
     */

    /**
     * Create dex field bean from ebx node.
     *
     * @param tableBean
     * @param parentFieldBean
     * @param srcColumn
     * @param fieldPaths
     * @return
     * @throws DataExchangeException
     */
    protected final DEXFieldBean createEBXField(
        final DEXTableBean tableBean,
        final DEXFieldBean parentFieldBean,
        final EBXField srcColumn,
        final Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException
    {
        // Delegates to DEXFieldFactory with this dataset and the stored procedure context, so it
        // needs execute to have run.
        return DEXFieldFactory.getInstance().createEBXField(
            tableBean,
            parentFieldBean,
            srcColumn,
            fieldPaths,
            this.dexDataset,
            this.pContext);
    }

    /**
     * Create parent field.
     *
     * @param srcTableBean
     * @param fieldNodes
     * @param srcColumn
     * @param srcFieldBeans
     * @param srcFieldPaths
     * @return
     * @throws DataExchangeException
     */
    protected final DEXFieldBean createParentFieldOfEBXField(
        DEXTableBean srcTableBean,
        Map<SchemaNode, EBXField> fieldNodes,
        EBXField srcColumn,
        Map<EBXField, DEXFieldBean> srcFieldBeans,
        Map<DEXFieldBean, DEXPathBean> srcFieldPaths)
        throws DataExchangeException
    {
        // Walks up the schema tree from the column's node. It stops at the table node, where the
        // field has no parent field.
        SchemaNode fieldNode = srcColumn.getSchemaNode();
        SchemaNode tableNode = fieldNode.getTableNode();
        SchemaNode parentNode = fieldNode.getParent();

        // No parent field when the parent is the table node itself
        if(parentNode == null || parentNode.getPathInSchema().equals(tableNode.getPathInSchema()))
        {
            return null;
        }

        // A complex parent is linked to its own ancestors by recursing before it is created, so a
        // whole chain of groups gets created top-down.
        if(parentNode.isComplex())
        {
            // A parent with no column of its own gets a synthesized one that takes the child's
            // index. It is registered in fieldNodes so sibling fields share the same column
            // object.
            EBXField parentEBXColumn = fieldNodes.get(parentNode);
            if(parentEBXColumn == null)
            {
                parentEBXColumn = new EBXField(parentNode);
                FieldBridge.setIndex(parentEBXColumn, srcColumn.getIndex());
                fieldNodes.put(parentNode, parentEBXColumn);
            }

            // Memo check: a parent already created or matched in this run is returned without
            // another write.
            if(srcFieldBeans.containsKey(parentEBXColumn))
            {
                return srcFieldBeans.get(parentEBXColumn);
            }

            // if grand parent node exist
            DEXFieldBean grandParentFieldBean =
                createParentFieldOfEBXField(
                    srcTableBean,
                    fieldNodes,
                    parentEBXColumn,
                    srcFieldBeans,
                    srcFieldPaths);

            // create parent if it does not exist
            DEXFieldBean parentFieldBean =
                createEBXField(
                    srcTableBean,
                    grandParentFieldBean,
                    parentEBXColumn,
                    srcFieldPaths);

            // Memoised under the column. For example, with fields addr/city and addr/zip under the
            // table, the first call creates addr with no parent, because addr's own parent is the
            // table node, and the second call returns it from the check above.
            srcFieldBeans.put(parentEBXColumn, parentFieldBean);
            return parentFieldBean;
        }
        else
        {
            // the parent is not a complex node.
            EBXField parentEBXColumn = fieldNodes.get(parentNode);
            // A non-complex parent is created with no parent of its own, so the chain stops here
            // even if the node has further ancestors below the table.
            if(parentEBXColumn == null)
            {
                parentEBXColumn = new EBXField(parentNode);
                FieldBridge.setIndex(parentEBXColumn, srcColumn.getIndex());
                fieldNodes.put(parentNode, parentEBXColumn);
            }

            if(srcFieldBeans.containsKey(parentEBXColumn))
            {
                return srcFieldBeans.get(parentEBXColumn);
            }

            DEXFieldBean parentFieldBean =
                createEBXField(
                    srcTableBean,
                    null,
                    parentEBXColumn,
                    srcFieldPaths);

            srcFieldBeans.put(parentEBXColumn, parentFieldBean);
            return parentFieldBean;
        }
    }

    /**
     * Get DEX Field Bean from Source EBXField. </br>
     * It is determined if exist, fields of a table have the same following values: field path, field name, field type.
     *
     * @param fieldBeans
     * @param srcColumn
     * @return
     * @throws DataExchangeException
     */
    protected final DEXFieldBean getEBXField(Map<DEXFieldBean, DEXPathBean> fieldBeans, EBXField srcColumn)
        throws DataExchangeException
    {
        if (fieldBeans == null || fieldBeans.isEmpty())
        {
            return null;
        }

        String fieldName = srcColumn.getName();
        String fieldPath = srcColumn.getSchemaNode().getPathInAdaptation().format();
        // The type is parsed from the node's XML Schema type name. An unknown result drops the
        // type from the comparison below.
        DataType fieldType = DataType.parse(srcColumn.getSchemaNode().getXsTypeName());
        for (Map.Entry<DEXFieldBean, DEXPathBean> entry : fieldBeans.entrySet())
        {
            DEXFieldBean fieldBean = entry.getKey();
            DEXPathBean pathFieldBean = entry.getValue();

            // A stored field matches when name and adaptation path agree and the data types are
            // equal, or the parsed type is unknown. The first match in map order wins.
            if (fieldBean != null && pathFieldBean != null && (fieldName.equals(fieldBean.getName()) && fieldPath.equals(pathFieldBean.getPath()) && (fieldType.equals(fieldBean.getDataType()) || fieldType.isUnknown())))
            {
                return fieldBean;
            }
        }

        return null;
    }

    /*
     * ====================================
     * Common methods for Table XML column | fields
     * ====================================
     */

    protected final DEXFieldBean createXMLField(
        DEXTableBean tarTableBean,
        Table<XMLField> tarTable,
        DEXFieldBean parentFieldBean,
        XMLField tarColumn,
        Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException
    {
        // The cast requires the target table to be an XMLTable. The column path is then made
        // relative to the table's XML path.
        XMLTable xmlTable = (XMLTable) tarTable;
        String relativeFieldPath =
            CommonUtils.getInstance().getRelativeFieldPath(
                xmlTable.getXMLPath(),
                tarColumn.getXMLPath());

        XPath fieldXPath = new XPath(relativeFieldPath);

        // Field path records are looked up by application type and relative path only, so fields
        // at the same relative path in different tables share one path record.
        DEXPathBean pathOfField =
            this.pathTableIndex.getDEXPathBean(
                tarTableBean.getApplicationType(),
                PathType.FIELD_PATH,
                fieldXPath.toString());

        if(pathOfField == null)
        {
            // A missing path record is created with no schema location and the relative path as
            // its value.
            Adaptation pathRecord =
                DEXPathFactory.getInstance().createPath(
                    this.pContext,
                    this.dexDataset,
                    tarTableBean.getApplicationType(),
                    PathType.FIELD_PATH,
                    null,
                    fieldXPath.toString(),
                    null);

            pathOfField = this.pathTableIndex.getBean(pathRecord);
        }

        // Generate the XML field
        Adaptation fieldRec =
            createXMLField(
                tarTableBean.getPrimaryKey().format(),
                parentFieldBean == null ? null : parentFieldBean.getPrimaryKey().format(),
                pathOfField.getPrimaryKey().format(),
                tarColumn);

        DEXFieldBean fieldBean = this.fieldTableIndex.getBean(fieldRec);
        // Registered in fieldPaths so getXMLField, called on this map later in the same run, finds
        // the new field.
        fieldPaths.put(fieldBean, pathOfField);

        return fieldBean;
    }

    /**
     * Generate dex field.
     *
     * @param fkTable
     * @param fkParentField
     * @param fkPath
     * @param xmlColumn
     * @return
     * @throws DataExchangeException
     */
    private Adaptation createXMLField(String fkTable, String fkParentField, String fkPath, XMLField xmlColumn)
        throws DataExchangeException
    {
        try
        {
            // Builds a field record with a fresh UUID and code, an unknown data type and a fixed
            // property key. An XML column carries no type information here.
            DEXField xmlField = new DEXField(this.dexDataset);
            UUIDGenerator uuidGen = new UUIDGenerator(this.dexDataset.getHome().getRepository());
            xmlField.setUuid(uuidGen.getUUID());
            xmlField.setCode(uuidGen.getCode());
            xmlField.setFKDataType(DataType.UNKNOWN.getValue());
            xmlField.setFKProperty("[ON] Undefined");
            xmlField.setFKPath(fkPath);
            xmlField.setFKTable(fkTable);
            xmlField.setName(xmlColumn.getName());

            // Labels
            List<DescriptionBean> labels = new ArrayList<DescriptionBean>();
            // A single label in the procedure session's locale. Applications, by contrast, take
            // their names from the config spec session's locale.
            labels.add(new DescriptionBean(xmlColumn.getLabel(), this.pContext.getSession().getLocale()));
            xmlField.setLabel(labels);
            // The parent key, possibly null, is applied through DEXFieldFactory rather than set
            // directly on the record.
            DEXFieldFactory.getInstance().setValueForNewFields(xmlField, null, fkParentField);
            // Order follows the column's index. A synthesized parent inherits the index of the
            // child that triggered it.
            xmlField.setOrder(xmlColumn.getIndex());

            return xmlField.create(this.pContext);
        }
        catch(OperationException ex)
        {
            throw new DataExchangeException(ex);
        }
    }

    /**
     * Single Column is the leaf TABLE means it can have some level of Node, must be split to find the next parent table,
     * this should be called if field path does not exist in the map
     *
     * @param tarTableBean
     * @param tarTable
     * @param xmlColumnPaths
     * @param tarColumn
     * @param tarFieldBeans
     * @param fieldPaths
     * @return
     * @throws DataExchangeException
     */
    protected final DEXFieldBean createParentFieldOfXMLField(
        DEXTableBean tarTableBean,
        Table<XMLField> tarTable,
        Map<String, XMLField> xmlColumnPaths,
        XMLField tarColumn,
        Map<XMLField, DEXFieldBean> tarFieldBeans,
        Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException
    {
        // Works on the column path relative to the table's XML path, split into tags.
        XMLTable xmlTable = (XMLTable) tarTable;
        XPath fieldXPath =
            new XPath(CommonUtils.getInstance().getRelativeFieldPath(xmlTable.getXMLPath(),
                tarColumn.getXMLPath()));

        int size = fieldXPath.getTags().size();
        // A column with at most one tag sits directly under the table and has no parent field.
        if(size <= 1)
        {
            return null;
        }

        // Create parent for xml field
        fieldXPath.removeLastTag();
        // After dropping the column's own tag, size is the parent's depth and the last tag is the
        // parent's tag.
        size = size - 1;
        XMLTag lastTag = fieldXPath.getLastTag();
        // An empty parent tag name yields no parent.
        if(lastTag != null && !AddonStringUtils.isEmpty(lastTag.getTagName()))
        {
            // Rebuilds the parent's absolute path from the table path and the remaining relative
            // path. That string is the key used in xmlColumnPaths.
            XMLPath parentXPath = new XMLPath(xmlTable.getXMLPath(), "", fieldXPath.toString());

            // Find the parent XMLField
            XMLField parentColumn = xmlColumnPaths.get(parentXPath.getFullXPath().toString());
            // A parent with no column of its own gets one whose name and label are both the tag
            // name, with the child's index. It is registered so siblings reuse it.
            if(parentColumn == null)
            {
                parentColumn =
                    new XMLField(
                        parentXPath.getFullXPath().toString(),
                        lastTag.getTagName(),
                        lastTag.getTagName());
                FieldBridge.setIndex(parentColumn, tarColumn.getIndex());
                xmlColumnPaths.put(parentXPath.getFullXPath().toString(), parentColumn);
            }

            // Memo check: a parent already created or matched in this run is returned without
            // another write.
            if(tarFieldBeans.containsKey(parentColumn))
            {
                return tarFieldBeans.get(parentColumn);
            }

            // For relative tags p, q, r, the parent of r is q at depth 2, so the call recurses on
            // q. That call finds p at depth 1 and creates p with no parent, and q is then created
            // under p.
            if(size <= 1)
            {
                DEXFieldBean parentFieldBean =
                    createXMLField(
                        tarTableBean,
                        tarTable,
                        null /* no parent field */,
                        parentColumn,
                        fieldPaths);

                tarFieldBeans.put(parentColumn, parentFieldBean);
                return parentFieldBean;
            }
            else
            {
                DEXFieldBean grandParentFieldBean =
                    createParentFieldOfXMLField(
                        tarTableBean,
                        tarTable,
                        xmlColumnPaths,
                        parentColumn,
                        tarFieldBeans,
                        fieldPaths);

                // If the grandparent cannot be resolved, the parent is not created either and null
                // comes back to the caller.
                if(grandParentFieldBean == null)
                {
                    return null;
                }

                DEXFieldBean parentFieldBean =
                    createXMLField(
                        tarTableBean,
                        tarTable,
                        grandParentFieldBean,
                        parentColumn,
                        fieldPaths);

                tarFieldBeans.put(parentColumn, parentFieldBean);
                return parentFieldBean;
            }
        }

        return null;
    }

    /*
     * ====================================
     * Common methods for Table EBX
     * ====================================
     */

    /**
     * Create table from source.
     *
     * @param srcApplicationBean
     * @param srcTable
     * @param isMappingGenerationSupported
     */
    protected final DEXTableBean createEBXTable(
        DEXApplicationBean srcApplicationBean,
        Table<EBXField> srcTable,
        boolean isMappingGenerationSupported)
        throws DataExchangeException
    {
        // Find table among mapping tables and search tables
        EBXTable ebxTable = (EBXTable) srcTable;
        // The table is identified by its node's schema path together with the application key.
        Path tablePath = ebxTable.getTableNode().getPathInSchema();
        DEXTableBean tblBean =
            this.tableTableIndex.getTableByApplicationByTypeAndPath(
                srcApplicationBean.getPrimaryKey().format(),
                ApplicationType.EBX,
                tablePath.format());

        // An already stored table is returned whether or not generation is supported.
        if(tblBean != null)
        {
            return tblBean;
        }

        // Generate Source TABLE
        if(!isMappingGenerationSupported)
        {
            // A missing table is created only when generation is supported. Otherwise null tells
            // the caller to skip this table mapping.
            return null;
        }

        // The table path record is keyed by the node's schema location and the table path, and is
        // created with both when it is missing.
        DEXPathBean pathOfTable =
            this.pathTableIndex.getDEXPathBeanForEBX(
                ebxTable.getTableNode().getSchemaLocation(),
                PathType.TABLE_PATH,
                tablePath.format());

        if(pathOfTable == null)
        {
            Adaptation pathRec =
                DEXPathFactory.getInstance().createPath(
                    this.pContext,
                    this.dexDataset,
                    ApplicationType.EBX,
                    PathType.TABLE_PATH,
                    ebxTable.getTableNode().getSchemaLocation().format(),
                    tablePath.format(),
                    null);

            pathOfTable = this.pathTableIndex.getBean(pathRec);
        }

        // The table record itself is built by DEXTableFactory from the schema node, with the
        // application and path keys.
        Adaptation tableRec =
            DEXTableFactory.getInstance().createEBXTable(
                this.pContext,
                this.dexDataset,
                srcApplicationBean.getPrimaryKey().format(),
                ebxTable.getTableNode(),
                pathOfTable.getPrimaryKey().format());

        return this.tableTableIndex.getBean(tableRec);
    }

    /*
     * ====================================
     * Common methods for Table XML
     * ====================================
     */

    /**
     * Create XML table.
     *
     * @param tarApplicationBean
     * @param tarTable
     * @param isMappingGenerationSupported
     */
    protected final DEXTableBean createXMLTable(
        DEXApplicationBean tarApplicationBean,
        Table<XMLField> tarTable,
        boolean isMappingGenerationSupported)
        throws DataExchangeException
    {
        // Find table among mapping tables and search tables
        XMLTable xmlTable = (XMLTable) tarTable;
        // Looks up an XML table by application key and the table's XML path.
        DEXTableBean tblBean =
            this.tableTableIndex.getTableByApplicationByTypeAndPath(
                tarApplicationBean.getPrimaryKey().format(),
                ApplicationType.DEFAULT_XML,
                xmlTable.getXMLPath());

        if(tblBean != null)
        {
            // An already stored table is returned whether or not generation is supported.
            return tblBean;
        }

        // Generate the TABLE
        if(!isMappingGenerationSupported)
        {
            return null;
        }

        // The path lookup uses only the type and the XML path, so tables with the same XML path in
        // different applications share one path record.
        DEXPathBean pathOfTable =
            this.pathTableIndex.getDEXPathBean(
                ApplicationType.DEFAULT_XML,
                PathType.TABLE_PATH,
                xmlTable.getXMLPath());

        if(pathOfTable == null)
        {
            Adaptation pathRec =
                DEXPathFactory.getInstance().createPath(
                    this.pContext,
                    this.dexDataset,
                    ApplicationType.DEFAULT_XML,
                    PathType.TABLE_PATH,
                    null,
                    xmlTable.getXMLPath(),
                    null);

            pathOfTable = this.pathTableIndex.getBean(pathRec);
        }

        // The table name is taken from the XML path by CommonUtils.
        Adaptation tableRec =
            createXMLTable(
                tarApplicationBean.getPrimaryKey().format(),
                CommonUtils.getInstance().getFieldNameFromPath(xmlTable.getXMLPath()),
                pathOfTable.getPrimaryKey().format());

        return this.tableTableIndex.getBean(tableRec);
    }

    private Adaptation createXMLTable(String fkApp, String tableName, String fkPath)
        throws DataExchangeException
    {
        try
        {
            // Builds a table record with a fresh UUID and code, the default XML type and a fixed
            // object-class key.
            DEXTable dexTable = new DEXTable(this.dexDataset);
            UUIDGenerator generator = new UUIDGenerator(this.dexDataset.getHome().getRepository());
            dexTable.setUuid(generator.getUUID());
            dexTable.setCode(generator.getCode());
            dexTable.setFKApplication(fkApp);
            dexTable.setFKApplicationType(ApplicationType.DEFAULT_XML.getValue());
            dexTable.setFKObjectClass("[ON] Undefined");
            dexTable.setFKPath(fkPath);
            dexTable.setName(tableName);

            return dexTable.create(this.pContext);
        }
        catch(OperationException ex)
        {
            throw new DataExchangeException(ex);
        }
    }

    /*
     * ====================================
     * Common methods for Application By Type
     * ====================================
     */

    /**
     * Create ApplicationByType for an EBX application. </br>
     *
     * Generate dex application by type, looking up for existed {@link DEXApplicationByType} with the application and path
     * If not existed, will generate a one
     * @param dexApplicationBean
     * @param applicationType
     * @param schemaLocation
     *
     * @return the DEXApplicationByTypeBean
     * @throws DataExchangeException
     */
    protected final DEXApplicationByTypeBean createEBXApplicationByType(DEXApplicationBean dexApplicationBean, ApplicationType applicationType, SchemaLocation schemaLocation)
        throws DataExchangeException
    {
        // At most one per-type entry per application and type: an existing one is returned without
        // further checks.
        String fkApp = dexApplicationBean.getPrimaryKey().format();

        // Find an existing application by type
        DEXApplicationByTypeBean appByTypeBean =
            this.applicationByTypeTableIndex.getDEXApplicationByTypeBean(fkApp, applicationType);

        if(appByTypeBean != null)
        {
            return appByTypeBean;
        }

        // unique name space
        DEXApplicationByTypeBean otherAppByType =
            this.applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(schemaLocation, applicationType);

        // Another per-type entry already owns this schema location for this type, so generation
        // stops with the same-application-name error instead of registering the location twice.
        if (otherAppByType != null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SameApplicationName(otherAppByType.getName()));
        }

        // Find the root path of the schema location
        DEXPathBean pathOfAppByTypeBean = this.pathTableIndex.getDEXApplicationPathBeanBySchemaLocation(schemaLocation);
        // The root application path is looked up by schema location. When it is missing, it is
        // created with that location and no path value.
        if(pathOfAppByTypeBean == null)
        {
            // Generate new root path for the dex app by type
            Adaptation pathRec =
                DEXPathFactory.getInstance().createPath(
                    this.pContext,
                    this.dexDataset,
                    applicationType,
                    PathType.APPLICATION_PATH,
                    schemaLocation.format(),
                    null,
                    null);

            pathOfAppByTypeBean = this.pathTableIndex.getBean(pathRec);
        }

        // The new entry links the application, the root path and the type.
        Adaptation record =
            createApplicationByType(fkApp, pathOfAppByTypeBean.getPrimaryKey().format(), applicationType);

        return this.applicationByTypeTableIndex.getBean(record);
    }

    /**
     * Create ApplicationByType for an XML application. </br>
     *
     * Generate dex application by type, looking up for existed {@link DEXApplicationByType} with the application
     * If not existed, will generate a one
     *
     * @param dexApplicationBean
     * @param applicationType
     * @return
     * @throws DataExchangeException
     */
    protected final DEXApplicationByTypeBean createXMLApplicationByType(
        DEXApplicationBean dexApplicationBean,
        ApplicationType applicationType)
        throws DataExchangeException
    {
        // Reuses any entry of this application and type. Unlike the EBX variant, there is no
        // schema-location uniqueness check.
        String fkApp = dexApplicationBean.getPrimaryKey().format();

        // Find an existing application by type
        DEXApplicationByTypeBean appByTypeBean = this.applicationByTypeTableIndex.getDEXApplicationByTypeBean(fkApp, applicationType);

        if (appByTypeBean != null)
        {
            return appByTypeBean;
        }

        // Every new XML entry gets the same fixed root-path key instead of a created path record.
        Adaptation record =
            createApplicationByType(fkApp, "[ON] Default XML Path", applicationType);

        return this.applicationByTypeTableIndex.getBean(record);
    }

    /**
     * Creates the application by type.
     *
     * @param fkApp
     * @param fkPath
     * @param applicationType
     * @return
     * @throws DataExchangeException
     */
    private Adaptation createApplicationByType(String fkApp, String fkPath, ApplicationType applicationType)
        throws DataExchangeException
    {
        try
        {
            // Writes the bare per-type record. Lookups and uniqueness checks are left to the two
            // callers.
            DEXApplicationByType ebxAppByType = new DEXApplicationByType(this.dexDataset);
            ebxAppByType.setFKApplication(fkApp);
            ebxAppByType.setFKApplicationType(applicationType.getValue());
            ebxAppByType.setFKRootPath(fkPath);

            return ebxAppByType.create(this.pContext);
        }
        catch (OperationException ex)
        {
            throw new DataExchangeException(ex);
        }
    }

    /*
     * ====================================
     * Common methods for XML Table Mapping | Field Mappings
     * ====================================
     */

    /**
     * Get DEX Field Bean from an XMLField. </br>
     * It is determined if exist, fields of a table have the same following values: field path, field name.
     *
     * @param fieldBeans
     * @param xmlTable
     * @param xmlColumn
     * @return
     * @throws DataExchangeException
     */
    protected final DEXFieldBean getXMLField(Map<DEXFieldBean, DEXPathBean> fieldBeans, XMLTable xmlTable, XMLField xmlColumn)
        throws DataExchangeException
    {
        // A null or empty map, or a null table, means no match.
        if (fieldBeans == null || fieldBeans.isEmpty() || xmlTable == null)
        {
            return null;
        }

        // Name and relative path are derived from the column's XML path the same way
        // createXMLField and createXMLTable derive them, so fields created earlier can be matched.
        String fieldName = CommonUtils.getInstance().getFieldNameFromPath(xmlColumn.getXMLPath());
        String absoluteFieldPath = xmlColumn.getXMLPath();
        String relativeXMLPath = CommonUtils.getInstance().getRelativeFieldPath(xmlTable.getXMLPath(), absoluteFieldPath);
        for (Map.Entry<DEXFieldBean, DEXPathBean> entry : fieldBeans.entrySet())
        {
            DEXFieldBean fieldBean = entry.getKey();
            DEXPathBean pathBean = entry.getValue();

            // Matches on name and relative path only, without a data type, unlike getEBXField. The
            // first match in map order wins.
            if (fieldBean != null && pathBean != null && (fieldName.equals(fieldBean.getName()) && relativeXMLPath.equals(pathBean.getPath())))
            {
                return fieldBean;
            }
        }

        return null;
    }

    /**
     * Null before execute, and after an early return from it, unless a subclass has assigned the
     * field.
     */
    public final ApplicationMapping<SC, TC> getApplicationMapping()
    {
        return applicationMapping;
    }

    /**
     * Called first for each source column. A non-null result is reused as is, and null leads to
     * the create path.
     */
    protected abstract DEXFieldBean getSourceField(Map<DEXFieldBean, DEXPathBean> fieldPaths, Table<SC> srcTable, SC column)
        throws DataExchangeException;

    /**
     * Called first for each target column. A non-null result is reused as is.
     */
    protected abstract DEXFieldBean getTargetField(Map<DEXFieldBean, DEXPathBean> fieldPaths, Table<TC> tarTable, TC column)
        throws DataExchangeException;

    /**
     * Called before createSourceField. It receives the run's field map and may add created parents
     * to it.
     */
    protected abstract DEXFieldBean createParentFieldOfSourceField(
        DEXTableBean srcTableBean,
        Table<SC> srcTable,
        SC column,
        Map<SC, DEXFieldBean> fieldBeans,
        Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException;

    /**
     * Returning null leaves the column without a bean, so its field mappings are skipped.
     */
    protected abstract DEXFieldBean createSourceField(
        DEXTableBean srcTableBean,
        Table<SC> srcTable,
        DEXFieldBean parentFieldBean,
        SC column,
        Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException;

    /**
     * Called before createTargetField. It receives the run's field map and may add created parents
     * to it.
     */
    protected abstract DEXFieldBean createParentFieldOfTargetField(
        DEXTableBean tarTableBean,
        Table<TC> tarTable,
        TC column,
        Map<TC, DEXFieldBean> fieldBeans,
        Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException;

    /**
     * Returning null leaves the column without a bean, so its field mappings are skipped.
     */
    protected abstract DEXFieldBean createTargetField(
        DEXTableBean tarTableBean,
        Table<TC> tarTable,
        DEXFieldBean parentFieldBean,
        TC column,
        Map<DEXFieldBean, DEXPathBean> fieldPaths)
        throws DataExchangeException;

    /**
     * Receives the support flag computed beforehand. Returning null drops the whole table mapping.
     */
    protected abstract DEXTableBean createSourceTable(
        DEXApplicationBean srcApplicationBean,
        Table<SC> srcTable,
        boolean isMappingGenerationSupported)
        throws DataExchangeException;

    /**
     * Receives the support flag computed beforehand. Returning null drops the whole table mapping.
     */
    protected abstract DEXTableBean createTargetTable(
        DEXApplicationBean tarApplicationBean,
        Table<TC> tarTable,
        boolean isMappingGenerationSupported)
        throws DataExchangeException;

    /**
     * Called right after the source application is resolved and before anything on the target
     * side.
     */
    protected abstract DEXApplicationByTypeBean createSourceApplicationByType(DEXApplicationBean srcApplicationBean)
        throws DataExchangeException;

    /**
     * Called after the source per-type entry exists. Its key decides whether an interface record
     * is written.
     */
    protected abstract DEXApplicationByTypeBean createTargetApplicationByType(DEXApplicationBean tarApplicationBean)
        throws DataExchangeException;

    /**
     * Evaluated once per table mapping, before either table is fetched or created.
     */
    protected abstract boolean isMappingGenerationSupported(TableMapping<SC, TC> tblMapping);

    /**
     * Last step of execute, after every table and field mapping has been stored.
     */
    protected abstract void setApplicationMapping()
        throws DataExchangeException;

    /**
     * Used only when a table mapping arrives with no field mappings, to derive them.
     */
    protected abstract FieldMapperDefinition getFieldMapperDefinition();

    /**
     * A false result drops the table mapping even though both tables were resolved.
     */
    protected abstract boolean isSameTablePath(Table<SC> srcTable, Table<TC> tarTable);

    /**
     * Stored in srcApplication and, together with the target type, used to choose the target
     * dataset.
     */
    protected abstract ApplicationType getSourceApplicationType();

    /**
     * Stored in tarApplication. EBX on both sides switches the target to the transfer spec's
     * dataset.
     */
    protected abstract ApplicationType getTargetApplicationType();

    /**
     * Generate the source application
     *
     * @return
     * @throws DataExchangeException
     */
    private DEXApplicationBean createSourceApplication()
        throws DataExchangeException
    {
        // Without a caller-supplied application, the logical name is empty and the lookup by name
        // is skipped.
        String logicalName = (this.srcApplication == null ? "" : this.srcApplication.getLogicalName());
        DEXApplicationBean appBean = createApplication(logicalName, this.configSpec.getCurrentDataset());
        // Replaced so srcApplication carries the stored application's logical name, whether it was
        // found or newly created.
        this.srcApplication = new CommonApplication(appBean.getLogicalName(), getSourceApplicationType());
        return appBean;
    }

    /**
     * Generate the target application
     *
     * @return
     * @throws DataExchangeException
     */
    private DEXApplicationBean createTargetApplication()
        throws DataExchangeException
    {
        Adaptation dataset = null;

        // Only an EBX-to-EBX run reads a separate target dataset, which requires configSpec to be
        // a TransferConfigurationSpec.
        if (getSourceApplicationType() == ApplicationType.EBX && getTargetApplicationType() == ApplicationType.EBX)
        {
            TransferConfigurationSpec transferSpec = (TransferConfigurationSpec) this.configSpec;
            dataset = transferSpec.getTargetDataset();
        }
        else
        {
            dataset = this.configSpec.getCurrentDataset();
        }

        // Without a caller-supplied target application, the lookup by name is skipped.
        String logicalName = (this.tarApplication == null ? "" : this.tarApplication.getLogicalName());
        DEXApplicationBean appBean = createApplication(logicalName, dataset);
        // Replaced so tarApplication carries the stored application's logical name with the target
        // type.
        this.tarApplication = new CommonApplication(appBean.getLogicalName(), getTargetApplicationType());
        return appBean;
    }
}

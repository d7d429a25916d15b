package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTransformationFunctionBeanByOrder;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class FieldMappingInfoHelper
 *
 * @param <SF> the source field type
 * @param <TF> the target field type
 * @param <ST> the source table type
 * @param <TT> the target table type
 */
public abstract class FieldMappingInfoHelper<SF extends Field, TF extends Field, ST extends Table<SF>, TT extends Table<TF>> {
    /** The DEX field table reader */
    private final DEXFieldTableReader dexFieldTableIndex;

    /** The DEX path table reader */
    private final DEXPathTableReader dexPathTableIndex;

    /**
     * @throws DataExchangeException {@link DEXCacheFactory#getDEXCache()}
     *
     */
    public FieldMappingInfoHelper() throws DataExchangeException {
        // The field and path readers are taken once here and reused by every call on this helper.
        // Other readers are fetched from the cache on each call. A failure to get the cache makes
        // construction throw DataExchangeException.
        this.dexFieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        this.dexPathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
    }

    /**
     * Invalid source table.
     *
     * @param sourceTable
     * @param sourceTableBean
     *
     * @return true, if invalid
     */
    public abstract boolean invalidSourceTable(ST sourceTable, DEXTableBean sourceTableBean);

    /**
     * Invalid target table.
     *
     * @param targetTable
     * @param targetTableBean
     *
     * @return true, if invalid
     */
    public abstract boolean invalidTargetTable(TT targetTable, DEXTableBean targetTableBean);

    /**
     * Invalid source field.
     *
     * @param sourceField
     * @param sourceFieldBean
     *
     * @return true, if invalid
     */
    public abstract boolean invalidSourceField(SF sourceField, DEXFieldBean sourceFieldBean);

    /**
     * Invalid target field.
     *
     * @param targetField
     * @param targetFieldBean
     *
     * @return true, if invalid
     */
    public abstract boolean invalidTargetField(TF targetField, DEXFieldBean targetFieldBean);

    /**
     * The main method, present in this class all business logic to retrieve information to create a DEXFieldMappingInfo.
     *
     * @param interfaceConfigBean
     * @param sourceTable
     * @param targetTable
     * @param sourceField
     * @param targetField
     *
     * @return DEXFieldMappingInfo
     */
    public DEXFieldMappingInfo getDEXFieldMappingInfo(DEXInterfaceConfigurationBean interfaceConfigBean, ST sourceTable, TT targetTable, SF sourceField, TF targetField) {
        // Unknown object, the case is not valid
        if(interfaceConfigBean == null || sourceTable == null || targetTable == null || sourceField == null || targetField == null) {
            // Every case that cannot be resolved ends in null rather than an exception, so callers
            // must handle a null result.
            return null;
        }

        String applicationInterface = interfaceConfigBean.getApplicationInterface();

        DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        DEXInterfaceBean interfaceBean = interfaceTableIndex.getDEXInterfaceBean(applicationInterface);
        // If the interface not exist, the case is not valid
        if(interfaceBean == null) {
            return null;
        }

        // Obtain the source and target application
        DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        // The interface's source and target application-by-type keys are used here to check that
        // both applications exist, and again in getTableMapping to select table mappings.
        DEXApplicationByTypeBean sourceApplicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
        DEXApplicationByTypeBean targetApplicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());

        // If any application was not found, the case is not valid
        if(sourceApplicationByType == null || targetApplicationByType == null) {
            return null;
        }

        // Retrieve the table mapping filtering by primary key
        DEXTableMappingBean tableMappingBean = getTableMapping(sourceTable, targetTable, interfaceBean);

        // If the table mapping was not found, the case is not valid
        if(tableMappingBean == null) {
            // Only the first table mapping whose source and target tables both pass the subclass
            // checks is used. Any later match is ignored.
            return null;
        }

        // Retrieve the field mapping filtering by table mapping
        List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache().getFieldMappingTableReader().getFieldMappingBeanByTableMapping(tableMappingBean.getSourceTable(), tableMappingBean.getTargetTable());
        // If the field mapping was not found, the case is not valid
        if(fieldMappingBeans == null || fieldMappingBeans.isEmpty()) {
            return null;
        }

        // The first field mapping in list order that passes every check wins. The two field beans
        // keep values from the last bean examined, so fieldMappingBean is what marks a match.
        DEXFieldMappingBean fieldMappingBean = null;
        DEXFieldBean sourceFieldBean = null;
        DEXFieldBean targetFieldBean = null;

        // Look the right field mapping into all field mapping list
        for(DEXFieldMappingBean bean : fieldMappingBeans) {
            // If bean or source field of table mapping, target field of table mapping
            // is null or empty... continue...
            if(bean == null || AddonStringUtils.isEmpty(bean.getSourceField()) || AddonStringUtils.isEmpty(bean.getTargetField())) {
                continue;
            }

            // Get a DEXFieldBean by source field
            sourceFieldBean = this.dexFieldTableIndex.getDEXFieldBean(bean.getSourceField());

            // If source field bean is null or empty or dont have path...
            if(sourceFieldBean == null || AddonStringUtils.isEmpty(sourceFieldBean.getName()) || AddonStringUtils.isEmpty(sourceFieldBean.getPath())) {
                continue;
            }

            // Get a DEXFieldBean by target field
            targetFieldBean = this.dexFieldTableIndex.getDEXFieldBean(bean.getTargetField());

            // If the target field bean is null or empty or dont have path...
            if(targetFieldBean == null || AddonStringUtils.isEmpty(targetFieldBean.getName()) || AddonStringUtils.isEmpty(targetFieldBean.getPath())) {
                continue;
            }

            // Get the source table bean of the field bean
            DEXTableBean srcTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(sourceFieldBean.getTable());

            // If the source table of field bean is null or empty or dont have path...
            if(srcTableBean == null || AddonStringUtils.isEmpty(srcTableBean.getName()) || AddonStringUtils.isEmpty(srcTableBean.getPath())) {
                continue;
            }

            // Get the target table bean of the field bean
            DEXTableBean tarTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(targetFieldBean.getTable());

            // If the target table of field bean is null or empty or dont have path...
            if(tarTableBean == null || AddonStringUtils.isEmpty(tarTableBean.getName()) || AddonStringUtils.isEmpty(tarTableBean.getPath())) {
                continue;
            }

            // A built-in field without source skips the target field check
            if(!sourceFieldBean.isNoSourceField()) {
                // If is invalid target field...
                if(invalidTargetField(targetField, targetFieldBean)) {
                    // A target field is checked here only when the source field bean is not a
                    // built-in no-source field.
                    continue;
                }
            }

            // Check if is ebx or other application type...
            if(srcTableBean.getApplicationType().isEBX()) {
                // An EBX source table selects the source-side check, and any other table type
                // selects the target-side check. A bean is skipped only when both the field check
                // and the foreign key check report invalid.
                if(invalidSourceField(sourceField, sourceFieldBean) && invalidFKMapping(sourceField, sourceTable, srcTableBean, bean)) {
                    continue;
                }
            } else {
                if(invalidTargetField(targetField, targetFieldBean) && invalidFKMapping(targetField, targetTable, tarTableBean, bean)) {
                    continue;
                }
            }

            // If the source field and target field not match with source field of field bean and target field of field bean, the case is not valid...
            if(invalidFieldMapping(sourceField, targetField, sourceFieldBean, targetFieldBean)) {
                // The final name match is exact and case-sensitive. For a no-source field bean,
                // only the target name is compared.
                continue;
            }

            // Set the correct field mapping
            fieldMappingBean = bean;

            // Exit the loop, because the field mapping is valid
            break;
        }

        // If any field mapping was not found, the case is not valid
        if(sourceFieldBean == null || targetFieldBean == null || fieldMappingBean == null) {
            // All three must be set; otherwise no field mapping matched.
            return null;
        }

        DEXFieldMappingInfo fieldMappingInfo = new DEXFieldMappingInfo(sourceFieldBean, targetFieldBean, fieldMappingBean);

        // The formatted primary key of the chosen field mapping is the key used to look up its
        // transformations.
        String fieldMappingPK = fieldMappingBean.getPrimaryKey().format();
        DEXFieldMappingTransformationTableReader fieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTransformationTableReader();

        // The result is never null; it is empty when no transformation resolves.
        List<DEXTransformationInfo> fieldMappingTransformations = this.getFieldMappingTransfromations(fieldMappingPK, fieldMappingTransformationTableIndex);
        fieldMappingInfo.setFieldMappingTransformationInfos(fieldMappingTransformations);
        // Additional field mappings are loaded only for AGGREGATION and SPLIT mappings. For any
        // other type they are left unset on the info object.
        if(MappingType.AGGREGATION == fieldMappingBean.getMappingType() || MappingType.SPLIT == fieldMappingBean.getMappingType()) {
            Set<DEXAdditionalFieldMappingInfo> additionalFieldMappings = this.getAdditionalFieldMappings(fieldMappingBean);

            fieldMappingInfo.setAdditonalFieldMappingTransformationInfos(additionalFieldMappings);
        }

        return fieldMappingInfo;
    }

    /**
     * Looks if source field and target field of field bean are valid or null, in whole applications.
     *
     * @param sourceField
     * @param targetField
     * @param sourceFieldBean
     * @param targetFieldBean
     *
     * @return true, if invalid
     */
    private boolean invalidFieldMapping(Field sourceField, Field targetField, DEXFieldBean sourceFieldBean, DEXFieldBean targetFieldBean) {
        String sourceFieldName = sourceField.getName();
        String targetFieldName = targetField.getName();

        String sourceFieldBeanName = sourceFieldBean.getName();
        String targetFieldBeanName = targetFieldBean.getName();

        // If the source bean is a built-in field...
        if(sourceFieldBean.isNoSourceField()) {
            // If the target field name is equals to target field bean name, the case is valid...
            if(targetFieldName.equals(targetFieldBeanName)) {
                // For a no-source field bean, the source field's name is not compared.
                return false;
            }
            return true;
        }
        // If the source field name is equals to source field mapping of field bean
        // and the target field name is equals to target field mapping of field bean, the case is valid
        if(sourceFieldName.equals(sourceFieldBeanName) && targetFieldName.equals(targetFieldBeanName)) {
            // Both names must match exactly (String.equals, case-sensitive).
            return false;
        }

        return true;
    }

    /**
     * Check if is invalid foreign key mapping, mainly in imports services.
     *
     * @param field
     * @param table
     * @param tableBean
     * @param fieldMappingBean
     *
     * @return true, if invalid
     */
    private boolean invalidFKMapping(Field field, Table table, DEXTableBean tableBean, DEXFieldMappingBean fieldMappingBean) {
        if(fieldMappingBean == null) {
            // A missing field mapping counts as invalid before any path is compared.
            return true;
        }
        // These casts require an EBXField and an EBXTable. Any other implementation throws
        // ClassCastException.
        SchemaNode fieldSchemaNode = ((EBXField) field).getSchemaNode();
        SchemaNode targetTableNode = ((EBXTable) table).getTableNode();

        // Get a DEXPathBean by path of table bean
        DEXPathBean dexPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(tableBean.getPath());

        // If the path of the table node equals to the path of table bean,
        // then the case is valid
        if(targetTableNode.getPathInSchema().format().equals(dexPathBean.getPath())) {
            // When the table node's path equals the stored table path, the mapping is valid and
            // reference fields are not checked.
            return false;
        }

        // The field is not the first reference field of the mapping, then the case is invalid
        Path pathInSchema = fieldSchemaNode.getPathInSchema();
        List<String> referenceFields = fieldMappingBean.getReferenceFields();
        // Otherwise the field's schema path must equal the first reference field. For example,
        // with reference fields ["/a", "/b"] and a field path "/b", the result is invalid.
        if(referenceFields == null || referenceFields.isEmpty() || !referenceFields.get(0).equals(pathInSchema.format())) {
            return true;
        }

        return false;
    }

    /**
     * Retrieve the table mapping filtering by source_application_by_type and target_application_by_type of interface bean.
     *
     * @param sourceTable
     * @param targetTable
     * @param interfaceBean
     *
     * @return DEXTableMappingBean
     */
    private DEXTableMappingBean getTableMapping(ST sourceTable, TT targetTable, DEXInterfaceBean interfaceBean) {
        // Get the primary keys of source and target application
        String sourcePrimaryKey = interfaceBean.getSourceApplicationByType();
        // These application-by-type keys of the interface act as the filter for its table
        // mappings.
        String targetPrimaryKey = interfaceBean.getTargetApplicationByType();

        DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        // Get the DEXTableMappingBeans by source and target application
        List<DEXTableMappingBean> tableMappingBeans = tableMappingTableIndex.getDEXTableMappingBeansByInterface(sourcePrimaryKey, targetPrimaryKey);

        // If the result is null or empty, the case is not valid
        if(tableMappingBeans == null || tableMappingBeans.isEmpty()) {
            return null;
        }

        DEXTableMappingBean tableMappingBean = null;
        DEXTableBean sourceTableBean = null;
        DEXTableBean targetTableBean = null;

        DEXTableReader dexTableIndex = DEXCacheFactory.getDEXCache().getTableReader();
        // Iteration order decides which mapping wins when several pass both table checks.
        for(DEXTableMappingBean bean : tableMappingBeans) {
            // The source or target table of table mapping is null or empty, continue with other bean...
            if(bean == null || AddonStringUtils.isEmpty(bean.getSourceTable()) || AddonStringUtils.isEmpty(bean.getTargetTable())) {
                continue;
            }

            // Get the source table bean by source table of table mapping
            sourceTableBean = dexTableIndex.getDEXTableBean(bean.getSourceTable());
            // Invalid if source table bean not found or some error case is present at the query,
            // continue with other bean...
            if(sourceTableBean == null || this.invalidSourceTable(sourceTable, sourceTableBean)) {
                continue;
            }

            // Get the target table bean by target table of table mapping
            targetTableBean = dexTableIndex.getDEXTableBean(bean.getTargetTable());
            // Invalid if target table bean not found or some error case is present at the query,
            // continue with other bean...
            if(targetTableBean == null || this.invalidTargetTable(targetTable, targetTableBean)) {
                continue;
            }

            tableMappingBean = bean;
            break;
        }

        // This is null when the list had no entry with both tables resolvable and valid.
        return tableMappingBean;
    }

    /**
     * Retrieve the additional field mapping filtering by the primary key of field mapping.
     *
     * @param fieldMappingBean
     *
     * @return Set<DEXAdditionalFieldMappingInfo>
     */
    private Set<DEXAdditionalFieldMappingInfo> getAdditionalFieldMappings(DEXFieldMappingBean fieldMappingBean) {
        // LinkedHashSet keeps the reader's iteration order and drops infos that are equal to one
        // already added.
        Set<DEXAdditionalFieldMappingInfo> additionalFieldMappingInfos = new LinkedHashSet<>();

        String fieldPrimaryKey = fieldMappingBean.getPrimaryKey().format();

        DEXAdditionalFieldMappingTableReader additionalFieldMappingTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTableReader();
        Set<DEXAdditionalFieldMappingBean> pkAdditonalFieldMappings = additionalFieldMappingTableIndex.getAdditionalFieldMappingByFieldMapping(fieldPrimaryKey);

        // If the result is null or empty...
        if(pkAdditonalFieldMappings == null || pkAdditonalFieldMappings.isEmpty()) {
            // The result is an empty set, never null, so callers can iterate without a null check.
            return additionalFieldMappingInfos;
        }

        DEXFieldBean additionalFieldBean = null;
        String additionalField = null;
        List<DEXTransformationInfo> fieldMappingTransformation = null;

        DEXAdditionalFieldMappingTransformationTableReader fieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache().getAdditionalFieldMappingTransformationTableReader();

        for(DEXAdditionalFieldMappingBean additionalFieldMappingBean : pkAdditonalFieldMappings) {
            // The additional field mapping bean is null, continue...
            if(additionalFieldMappingBean == null) {
                continue;
            }

            // Entries without an additional field, or whose field bean cannot be found, are
            // skipped silently.
            additionalField = additionalFieldMappingBean.getAdditionalField();
            // The additional field not found at the additional field mapping bean, continue...
            if(AddonStringUtils.isEmpty(additionalField)) {
                continue;
            }

            additionalFieldBean = this.dexFieldTableIndex.getDEXFieldBean(additionalField);
            // If the additional field bean not found, continue...
            if(additionalFieldBean == null) {
                continue;
            }

            // Obtain the transformations of additional field mapping
            fieldMappingTransformation = this.getFieldMappingTransfromations(additionalFieldMappingBean.getPrimaryKey().format(), fieldMappingTransformationTableIndex);

            // The order comes from the additional field mapping bean itself, not from the position
            // in this set.
            DEXAdditionalFieldMappingInfo additionalFieldMappingInfo = new DEXAdditionalFieldMappingInfo(additionalFieldBean, additionalFieldMappingBean.getOrder());
            additionalFieldMappingInfo.setAdditionalFieldMappingTransformationInfos(fieldMappingTransformation);
            additionalFieldMappingInfos.add(additionalFieldMappingInfo);
        }

        return additionalFieldMappingInfos;
    }

    /**
     * Retrieves all field mapping transformations of field mapping.
     *
     * @param mappingPK
     * @param fieldMappingTransformationTableIndex
     *
     * @return List<DEXTransformationInfo>
     */
    private List<DEXTransformationInfo> getFieldMappingTransfromations(String mappingPK, DEXFieldMappingTransformationTableReader fieldMappingTransformationTableIndex) {
        // The result is never null. It is empty when the key has no transformations or none
        // resolve.
        List<DEXTransformationInfo> fieldMappingTransformationInfos = new ArrayList<>();
        // Get the transformation function of field mapping
        List<DEXTransformationFunctionBeanByOrder> pkTransformationFunctions = fieldMappingTransformationTableIndex.getTransformationFunctionsByOrder(mappingPK);

        // If the result is null or empty...
        if(pkTransformationFunctions == null || pkTransformationFunctions.isEmpty()) {
            return fieldMappingTransformationInfos;
        }

        DEXTransformationFunctionTableReader dexTransformationFunctionTableIndex = DEXCacheFactory.getDEXCache().getTransformationFunctionTableReader();
        DEXTransformationFunctionBean transformationBean = null;
        List<ParameterDefinition> actualParams = null;
        TransformationDefinition transDef = null;

        // The order in the output follows the reader's list, and each info also carries the bean's
        // own order value.
        for(DEXTransformationFunctionBeanByOrder bean : pkTransformationFunctions) {
            // The bean is null, then continue...
            if(bean == null) {
                continue;
            }

            // Get a DEXTransformationFunctionBean by foreign key of DEXTransformationFunctionBeanByOrder
            transformationBean = dexTransformationFunctionTableIndex.getDEXTransformationFunctionBean(bean.getFkTransformationFunction());

            // If the DEXTransformationFunctionBean not found, continue...
            if(transformationBean == null) {
                // A transformation entry whose function bean is missing is skipped. The rest of
                // the chain is still returned.
                continue;
            }

            // Obtain the transformation definition of the transformation java class
            transDef = APIHelperUtils.getInstance().getTransformationFuction(transformationBean.getJavaClass());

            if(transDef == null) {
                // A function whose Java class yields no transformation definition is dropped
                // without error.
                continue;
            }
            // Get the actual parameter definitions
            actualParams = APIHelperUtils.getInstance().getActualParameterDefinitions(bean.getParameters(), transDef);

            DEXTransformationInfo dexTransformationInfo = new DEXTransformationInfo();
            // The actual parameters are resolved from the stored parameters against the
            // definition's declared parameters.
            dexTransformationInfo.setActualParameterDefinitions(actualParams);
            dexTransformationInfo.setOrder(bean.getOrder());
            dexTransformationInfo.setTransformationFunctionName(transformationBean.getName());
            dexTransformationInfo.setTransformationDefinition(transDef);

            fieldMappingTransformationInfos.add(dexTransformationInfo);
        }

        return fieldMappingTransformationInfos;
    }

    /**
     * This method returns whether a source table is invalid.
     *
     * @param ebxTable
     * @param dexTableBean
     *
     * @return true, if invalid
     */
    protected final boolean invalidEBXTable(EBXTable ebxTable, DEXTableBean dexTableBean) {
        SchemaNode tableNode = ebxTable.getTableNode();
        // Without schema node of table or path of table bean, the case is invalid
        if(tableNode == null || AddonStringUtils.isEmpty(dexTableBean.getPath())) {
            // A table with no schema node, or a bean with no stored path, cannot match.
            return true;
        }

        // Get the dex path bean of table bean
        DEXPathBean dexPathBean = this.dexPathTableIndex.getDEXPathBean(dexTableBean.getPath());
        // The bean's path is a key into the path table, and the real path string comes from the
        // path bean. The stored path is trimmed before comparison, but the node's path is not.
        if(dexPathBean == null || AddonStringUtils.isEmpty(dexPathBean.getPath())) {
            return true;
        }

        // Obtain the path of table node
        String tablePath = tableNode.getPathInSchema().format();
        // Compare the path of table node with the path of dex path bean
        // If the both are same, then return false, otherwise return true
        return tablePath.equals(dexPathBean.getPath().trim()) == false;
    }

    /**
     * This method returns whether a source field is invalid.
     *
     * @param ebxField
     * @param fieldBean
     *
     * @return true, if invalid
     */
    protected final boolean invalidEBXField(EBXField ebxField, DEXFieldBean fieldBean) {
        // A field without source is never invalid
        if(FieldBridge.isEBXFieldNoSource(ebxField) || fieldBean.isNoSourceField()) {
            // If either side marks the field as no-source, it counts as valid without any path
            // comparison.
            return false;
        }

        SchemaNode schemaNode = ebxField.getSchemaNode();
        String path = fieldBean.getPath();

        // Without schema node of field or path of field bean, the case is invalid
        if(schemaNode == null || AddonStringUtils.isEmpty(path)) {
            // A field with no schema node, or a bean with no stored path, cannot match.
            return true;
        }

        // Get the dex path bean of field bean
        DEXPathBean dexPathBean = this.dexPathTableIndex.getDEXPathBean(path);
        // Fields are compared by getPathInAdaptation, while tables use getPathInSchema. As with
        // tables, only the stored path is trimmed.
        if(dexPathBean == null || AddonStringUtils.isEmpty(dexPathBean.getPath())) {
            return true;
        }

        // Obtain the path of field node
        String fieldPath = schemaNode.getPathInAdaptation().format();
        // Compare the path of field node with the path of dex path bean
        // If the both are same, then return false, otherwise return true
        return fieldPath.equals(dexPathBean.getPath().trim()) == false;
    }

    /**
     * This method returns whether a source field is invalid.
     *
     * @param csvField
     * @param fieldBean
     *
     * @return true, if invalid
     */
    protected final boolean invalidCSVField(CSVField csvField, DEXFieldBean fieldBean) {
        // A no-source field on either side is always valid.
        if(FieldBridge.isCSVFieldNoSource(csvField) || fieldBean.isNoSourceField()) {
            return false;
        }

        String fieldName = csvField.getName();
        if(fieldName == null) {
            // A column without a name never matches.
            return true;
        }

        // Both the name and the position must match. For example, column "Price" at index 3 does
        // not match a bean named "Price" with order 2.
        return fieldName.equals(fieldBean.getName()) == false || csvField.getIndex() != fieldBean.getOrder();
    }

    /**
     * This method returns whether a source table is invalid.
     *
     * @param spreadsheetTable
     * @param dexTableBean
     *
     * @return true, if invalid
     */
    protected final boolean invalidSpreadsheetTable(SpreadsheetTable spreadsheetTable, DEXTableBean dexTableBean) {
        String sheetName = spreadsheetTable.getSheetName();
        if(sheetName == null) {
            // A sheet without a name never matches.
            return true;
        }

        // Both the sheet name and the sheet index must equal the bean's name and table index.
        return sheetName.equals(dexTableBean.getName()) == false || spreadsheetTable.getSheetIndex() != dexTableBean.getTableIndex();
    }

    /**
     * This method returns whether a source field is invalid.
     *
     * @param spreadsheetField
     * @param fieldBean
     *
     * @return true, if invalid
     */
    protected final boolean invalidSpreadsheetField(SpreadsheetField spreadsheetField, DEXFieldBean fieldBean) {
        if(FieldBridge.isSpreadsheetFieldNoSource(spreadsheetField) || fieldBean.isNoSourceField()) {
            // A no-source field on either side is always valid.
            return false;
        }

        String fieldName = spreadsheetField.getName();
        if(fieldName == null) {
            // A column without a name never matches.
            return true;
        }

        // The name and the index must both match the bean's name and order, as in the CSV check.
        return fieldName.equals(fieldBean.getName()) == false || spreadsheetField.getIndex() != fieldBean.getOrder();
    }
}

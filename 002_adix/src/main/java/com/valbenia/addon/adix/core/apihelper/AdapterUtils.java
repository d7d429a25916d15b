/*
 * Converts between the dex mapping, transformation and validator types and the dataexchange types,
 * and builds the adix transform contexts for import and export. Callers get the single stateless
 * instance through getInstance and call one conversion per context or definition list. Validator
 * conversion picks a per-format builder from the Operation. Each builder combines the target
 * adaptation table, the session, EBX values keyed by schema path and, where the format has one, a
 * map of source values. Many conversions cast fields, records and tables to concrete kinds chosen
 * by service type, operation or instance check, so the caller must pass objects of the matching
 * kind.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.TransformContextForExport;
import com.valbenia.addon.adix.TransformContextForImport;
import com.valbenia.addon.adix.core.common.CSVRecord;
import com.valbenia.addon.adix.core.common.CellData;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.transformation.ExportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.ImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.validator.ValidatorContextImp;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.sqlmapping.SQLMappingColumnContextImpl;
import com.valbenia.addon.adix.dataexchange.transformation.AggregationTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.transformation.TransferTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.transformation.TransformationConfigurationContextImpl;
import com.valbenia.addon.adix.dataexchange.transformation.XMLExportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.transformation.XMLImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConstantValueDefinition;
import com.valbenia.addon.adix.dataexchange.ui.editor.ParameterEditorUtils;
import com.valbenia.addon.adix.dataexchange.validator.CSVValidatorContextImpl;
import com.valbenia.addon.adix.dataexchange.validator.EBXValidatorContextImpl;
import com.valbenia.addon.adix.dataexchange.validator.ExcelValidatorContextImpl;
import com.valbenia.addon.adix.dataexchange.validator.XMLValidatorContextImpl;
import com.valbenia.addon.adix.transformation.AdixTransformContextForExport;
import com.valbenia.addon.adix.transformation.AdixTransformContextForImport;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.sql.SQLColumnSpec;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnContext;
import com.valbenia.addon.dataexchange.sql.SQLTableOrViewSpec;
import com.valbenia.addon.dataexchange.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dataexchange.transformation.AggregationTransformationExecutionValueBridge;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.transformation.InputDefinition;
import com.valbenia.addon.dataexchange.transformation.Operation;
import com.valbenia.addon.dataexchange.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dataexchange.transformation.TransformationExecutionContext;
import com.valbenia.addon.dataexchange.validator.CSVValidatorContext;
import com.valbenia.addon.dataexchange.validator.ColumnHeaderSpec;
import com.valbenia.addon.dataexchange.validator.EBXValidatorContext;
import com.valbenia.addon.dataexchange.validator.ExcelValidatorContext;
import com.valbenia.addon.dataexchange.validator.ValidatorContext;
import com.valbenia.addon.dataexchange.validator.XMLValidatorContext;
import com.valbenia.addon.dex.common.EBXRecordPrimaryKey;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.ExportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterBean;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransferTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 *
 * the class with some utility method
 *
 *
 */
public final class AdapterUtils
{
    /** the instance */
    private static final AdapterUtils INSTANCE = new AdapterUtils();

    /**
     *
     * private constructor
     */
    private AdapterUtils()
    {}

    /**
     *
     * to get a instance of this class
     * @return the instance
     */
    public static AdapterUtils getInstance()
    {
        // Returns the one instance created when the class loads. The class has no fields besides
        // this final reference, so every caller shares it without coordination.
        return INSTANCE;
    }

    /**
     *
     * convert the list definites to list new definitions
     * @param transDef the transformation definition
     * @param parameterBeans the parameter beans
     * @return the list of new definitions
     */
    public List<ParameterDefinition> getInputParameters(TransformationDefinition transDef, List<ParameterBean> parameterBeans)
    {
        // Takes the declared parameters from the transformation and matches them by name against
        // the supplied beans, which hold the values the user configured.
        List<ParameterDefinition> parameterDefinitions = transDef.getParameterDefinitions();

        List<ParameterDefinition> inputParameters = new ArrayList<>();
        // With no declared parameters, the result is empty even if beans were supplied. In that
        // case parameterBeans is never read, so it may then be null.
        if (parameterDefinitions == null || parameterDefinitions.isEmpty())
        {
            return inputParameters;
        }

        boolean constantValueTransformation = isONConstantValue(transDef);
        // Index by name so that each bean is matched without scanning the list. If two definitions
        // share a name, the later one wins.
        Map<String, ParameterDefinition> mapNameDefinition = new HashMap<>();
        for (ParameterDefinition paraDef : parameterDefinitions)
        {
            mapNameDefinition.put(paraDef.getName(), paraDef);
        }

        // The output follows the order of the beans, not the order of the definitions.
        // parameterBeans is iterated directly, so it must be non-null whenever definitions exist.
        for (ParameterBean bean : parameterBeans)
        {
            ParameterDefinition paraDef = mapNameDefinition.get(bean.getParameterName());

            // A bean whose name matches no declared parameter is dropped without error, so the
            // result can be shorter than parameterBeans.
            if (paraDef == null)
            {
                continue;
            }

            SchemaTypeName schemaTypeName;
            // For a constant-value transformation the type comes from the type stored on each
            // bean, mapped through ParameterEditorUtils, so each constant bean can carry its own
            // type. Otherwise the declared type is used.
            if (constantValueTransformation)
            {
                schemaTypeName = ParameterEditorUtils.getInstance().getSchemaTypeName(bean.getType());
            } else
            {
                schemaTypeName = paraDef.getType();
            }
            // Name and description come from the definition, the value from the bean. For example,
            // a definition "separator" of type xs:string plus a bean with value ";" gives a
            // ParameterDefinition("separator", its description, xs:string, ";").
            ParameterDefinition param = new ParameterDefinition(paraDef.getName(), paraDef.getDescription(), schemaTypeName, bean.getValue());
            inputParameters.add(param);
        }

        return inputParameters;
    }

    /**
     *
     * check a given transformation definition is a constant transformation or not
     * 
     * @param transformationDefinition the transformation definition
     * @return true if the transformation is constant or false otherwise
     */
    private boolean isONConstantValue(TransformationDefinition transformationDefinition)
    {
        // Class.isInstance also returns false for null, so a null definition counts as not
        // constant.
        return transformationDefinition != null && ON_ConstantValueDefinition.class.isInstance(transformationDefinition);
    }

    /**
     *
     * get the schema type name from the list parameter definition
     * 
     * @param actualParameters the list of parameter definition
     * @return the schema type name
     */
    public SchemaTypeName getSchemaTypeNameFromParameter(List<ParameterDefinition> actualParameters)
    {
        // Returns the type of the first parameter that is non-null and has a type, and falls back
        // to xs:string. For example, [null, param with no type, param of type xs:int] gives
        // xs:int, and an empty list gives xs:string.
        if (actualParameters == null || actualParameters.isEmpty())
        {
            return SchemaTypeName.XS_STRING;
        }
        for (ParameterDefinition param : actualParameters)
        {
            if (param == null || param.getType() == null)
            {
                continue;
            }
            return param.getType();
        }

        // Reached when every entry is null or has no type.
        return SchemaTypeName.XS_STRING;
    }

    /**
     *
     * convert the service type to the operation
     * 
     * @param serviceType the service type
     * @return the new operation
     */
    public Operation convertToOperation(ServiceType serviceType)
    {
        // A null serviceType throws a NullPointerException from the switch. Any service type not
        // listed here maps to null, so callers must handle a null Operation.
        switch (serviceType)
        {
        case TRANSFER:
            return Operation.TRANSFER_DATA;
        case XML_IMPORT:
            return Operation.IMPORT_XML;
        case XML_EXPORT:
            return Operation.EXPORT_XML;
        case SPREADSHEET_IMPORT:
            // Spreadsheet import maps to the single-table Excel operation, never to the
            // multiple-tables one.
            return Operation.IMPORT_EXCEL_FOR_SINGLE_TABLE;
        case CSV_IMPORT:
            return Operation.IMPORT_CSV;
        default:
            return null;
        }
    }

    /**
     *
     * convert the old parameter definitions to the new parameter definitions
     * @param oldParameterDefinitions the old parameter definitions
     * @return the new parameter definitions
     */
    public List<ParameterDefinition> convertParameterDefinitions(
            List<com.valbenia.addon.dataexchange.transformation.ParameterDefinition> oldParameterDefinitions)
    {
        // Copies each definition field by field into a dex ParameterDefinition, keeping the list
        // order. A null or empty input gives an empty list, never null.
        List<ParameterDefinition> newParameterDefinitions = new ArrayList<>();
        if (oldParameterDefinitions == null || oldParameterDefinitions.isEmpty())
        {
            return newParameterDefinitions;
        }
        // A null element in the list would fail on getName, because elements are not null-checked.
        for (com.valbenia.addon.dataexchange.transformation.ParameterDefinition oldParameterDefinition : oldParameterDefinitions)
        {
            ParameterDefinition newParameterDefinition = new ParameterDefinition(oldParameterDefinition.getName(),
                    oldParameterDefinition.getDescription(), oldParameterDefinition.getType(), oldParameterDefinition.getValue());
            newParameterDefinitions.add(newParameterDefinition);
        }
        return newParameterDefinitions;
    }

    /**
     *
     * convert the old input definitions to new input definitions
     * @param oldInputDefinitions the old input definitions
     * @return the new input definitions
     */
    @SuppressWarnings("deprecation")
    public List<com.valbenia.addon.dex.transformation.InputDefinition> convertInputDefinitions(List<InputDefinition> oldInputDefinitions)
    {
        // Same copy pattern as convertParameterDefinitions, and it also carries the isList flag.
        // Null or empty input gives an empty list.
        List<com.valbenia.addon.dex.transformation.InputDefinition> newInputDefinitions = new ArrayList<>();
        if (oldInputDefinitions == null || oldInputDefinitions.isEmpty())
        {
            return newInputDefinitions;
        }
        for (InputDefinition oldInputDefinition : oldInputDefinitions)
        {
            com.valbenia.addon.dex.transformation.InputDefinition newInputDefinition = new com.valbenia.addon.dex.transformation.InputDefinition(
                    oldInputDefinition.getName(), oldInputDefinition.getDescription(), oldInputDefinition.getType(), oldInputDefinition.isList());
            newInputDefinitions.add(newInputDefinition);
        }
        return newInputDefinitions;
    }

    /**
     *
     * convert the TransformationConfigurationContext
     * 
     * @param newTransformationConfigurationContext the new TransformationConfigurationContext
     * @return the TransformationConfigurationContext
     * @throws DataExchangeException if the service type is not supported
     */
    public TransformationConfigurationContext convertTransformationConfigurationContext(
            com.valbenia.addon.dex.transformation.TransformationConfigurationContext newTransformationConfigurationContext)
            throws DataExchangeException
    {
        // A null context converts to null rather than throwing.
        if (newTransformationConfigurationContext == null)
        {
            return null;
        }
        ServiceType serviceType = newTransformationConfigurationContext.getServiceType();
        ApplicationType sourceType;
        ApplicationType targetType;
        AdaptationTable sourceTable;
        AdaptationTable targetTable;
        // The service type fixes both application types and which sides have a table. An EBX side
        // must hold an EBXTable, because it is cast to reach its AdaptationTable. An XML side gets
        // a null table.
        if (ServiceType.TRANSFER == serviceType)
        {
            sourceType = ApplicationType.EBX;
            targetType = ApplicationType.EBX;
            sourceTable = ((EBXTable) newTransformationConfigurationContext.getSourceTable()).getAdaptationTable();
            targetTable = ((EBXTable) newTransformationConfigurationContext.getTargetTable()).getAdaptationTable();
        } else if (ServiceType.XML_IMPORT == serviceType)
        {
            sourceType = ApplicationType.XML;
            targetType = ApplicationType.EBX;
            // XML import has no source adaptation table; only the EBX target is resolved.
            sourceTable = null;
            targetTable = ((EBXTable) newTransformationConfigurationContext.getTargetTable()).getAdaptationTable();
        } else if (ServiceType.XML_EXPORT == serviceType)
        {
            sourceType = ApplicationType.EBX;
            targetType = ApplicationType.XML;
            sourceTable = ((EBXTable) newTransformationConfigurationContext.getSourceTable()).getAdaptationTable();
            // XML export has no target adaptation table; only the EBX source is resolved.
            targetTable = null;
        } else
        {
            // Every other service type, including null, is rejected with an invalid-action error.
            // For example, CSV_IMPORT or SPREADSHEET_IMPORT end here even though
            // convertToOperation accepts them.
            throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
        }

        // Logical and universal names are read from both applications, so both must be non-null.
        // The parameters are converted back with convertToOldParameterDefinitions.
        return new TransformationConfigurationContextImpl(newTransformationConfigurationContext.getRepository(),
                newTransformationConfigurationContext.getSession(), sourceTable, targetTable, sourceType,
                newTransformationConfigurationContext.getSourceApplication().getLogicalName(),
                newTransformationConfigurationContext.getSourceApplication().getUniversalName(), targetType,
                newTransformationConfigurationContext.getTargetApplication().getLogicalName(),
                newTransformationConfigurationContext.getTargetApplication().getUniversalName(),
                convertToOldParameterDefinitions(newTransformationConfigurationContext.getParameters()));
    }

    /**
     * the methode is used to convert the TransformationExecutionContext
     * 
     * @param newTransformationExecutionContext the newTransformationExecutionContext
     * @return TransformationExecutionContext
     */
    @SuppressWarnings({ "rawtypes", "deprecation" })
    public TransformationExecutionContext convertTransformationExecutionContext(
            com.valbenia.addon.dex.transformation.TransformationExecutionContext newTransformationExecutionContext)
    {
        // Dispatches on which dex context interface the object implements, checking aggregation,
        // export, import and transfer in that order. The first match wins, and an unmatched
        // context yields null.
        if (AggregationTransformationExecutionContext.class.isInstance(newTransformationExecutionContext))
        {

            AggregationTransformationExecutionContext context = (AggregationTransformationExecutionContext) newTransformationExecutionContext;
            // Input values are converted first, so each keeps its schema node when its field is an
            // EBX field.
            List<AggregationTransformationExecutionValue> values = convertAggregationTransformationExecutionValue(context.getInputValues());
            // The target field of an aggregation must be an EBXField, because its schema node is
            // always read.
            SchemaNode schemaNode = ((EBXField) context.getTargetField()).getSchemaNode();
            // Only an EBX source record provides an adaptation. Any other record kind gives a
            // context with a null source adaptation.
            if (EBXRecord.class.isInstance(newTransformationExecutionContext.getSourceRecord()))
            {
                return new AggregationTransformationExecutionContextImpl(((EBXRecord) context.getSourceRecord()).getAdaptation(), values,
                        schemaNode);
            }
            return new AggregationTransformationExecutionContextImpl(null, values, schemaNode);
        } else if (ExportTransformationExecutionContext.class.isInstance(newTransformationExecutionContext))
        {
            // The cast is to the implementation class, so the object must be an
            // ExportTransformationExecutionContextImpl, not just any export context.
            ExportTransformationExecutionContextImpl context = (ExportTransformationExecutionContextImpl) newTransformationExecutionContext;

            // This path handles XML export: the source record and field must be EBX, and the
            // target field must be an XMLField, whose XML path is passed on.
            return new XMLExportTransformationExecutionContextImpl(((EBXRecord) context.getSourceRecord()).getAdaptation(),
                    ((EBXField) context.getSourceField()).getSchemaNode(), context.getInputValue(), ((XMLField) context.getTargetField()).getXMLPath());
        } else if (ImportTransformationExecutionContext.class.isInstance(newTransformationExecutionContext))
        {
            ImportTransformationExecutionContextImpl context = (ImportTransformationExecutionContextImpl) newTransformationExecutionContext;
            // This path handles XML import: no source adaptation is passed, the target must be an
            // EBXField and the source must be an XMLField.
            return new XMLImportTransformationExecutionContextImpl(null, ((EBXField) context.getTargetField()).getSchemaNode(),
                    context.getInputValue(), ((XMLField) context.getSourceField()).getXMLPath());
        } else if (TransferTransformationExecutionContext.class.isInstance(newTransformationExecutionContext))
        {
            TransferTransformationExecutionContext context = (TransferTransformationExecutionContext) newTransformationExecutionContext;
            // A transfer goes from EBX to EBX, so the source record is cast to EBXRecord and both
            // fields supply schema nodes directly.
            return new TransferTransformationExecutionContextImpl(((EBXRecord) context.getSourceRecord()).getAdaptation(),
                    context.getSourceField().getSchemaNode(), context.getTargetField().getSchemaNode(),
                    context.getInputValue());
        }
        return null;
    }

    /**
     * the methode is used to convert the list AggregationTransformationExecutionValue
     * 
     * @param newAggregationTransformationExecutionValues the new list of AggregationTransformationExecutionValue
     * @return the list of AggregationTransformationExecutionValue
     */
    private List<AggregationTransformationExecutionValue> convertAggregationTransformationExecutionValue(
            List<com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue> newAggregationTransformationExecutionValues)
    {
        // Converts each value into one dataexchange value through the bridge factory, keeping the
        // list order. Null or empty input gives an empty list.
        List<AggregationTransformationExecutionValue> oldAggregationTransformationExecutionValues = new ArrayList<>();
        if (newAggregationTransformationExecutionValues == null || newAggregationTransformationExecutionValues.isEmpty())
        {
            return oldAggregationTransformationExecutionValues;
        }
        for (com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue newAggregationTransformationExecutionValue : newAggregationTransformationExecutionValues)
        {
            SchemaNode sNode = null;
            // Fields that are not EBX fields have no schema node, so their values are bridged with
            // a null node instead of being dropped.
            if (EBXField.class.isInstance(newAggregationTransformationExecutionValue.getField()))
            {
                sNode = ((EBXField) newAggregationTransformationExecutionValue.getField()).getSchemaNode();
            }
            oldAggregationTransformationExecutionValues.add(AggregationTransformationExecutionValueBridge
                    .createAggregationTransformationExecutionValue(sNode, newAggregationTransformationExecutionValue.getValue()));
        }
        return oldAggregationTransformationExecutionValues;
    }

    /**
     * the methode is used to convert the list of new ParameterDefinition to the old ones
     * 
     * @param newInputDefinitions the new List<ParameterDefinition>
     * @return List<com.valbenia.addon.dataexchange.transformation.ParameterDefinition> the old parameter definitions
     */
    @SuppressWarnings("deprecation")
    private List<com.valbenia.addon.dataexchange.transformation.ParameterDefinition> convertToOldParameterDefinitions(
            List<ParameterDefinition> newInputDefinitions)
    {
        // Reverses convertParameterDefinitions: name, description, type and value are copied into
        // dataexchange definitions in list order. convertTransformationConfigurationContext relies
        // on this.
        List<com.valbenia.addon.dataexchange.transformation.ParameterDefinition> oldInputDefinitions = new ArrayList<>();
        if (newInputDefinitions == null || newInputDefinitions.isEmpty())
        {
            return oldInputDefinitions;
        }
        for (ParameterDefinition newInputDefinition : newInputDefinitions)
        {
            com.valbenia.addon.dataexchange.transformation.ParameterDefinition oldInputDefinition = new com.valbenia.addon.dataexchange.transformation.ParameterDefinition(
                    newInputDefinition.getName(), newInputDefinition.getDescription(), newInputDefinition.getType(),
                    newInputDefinition.getValue());
            oldInputDefinitions.add(oldInputDefinition);
        }
        return oldInputDefinitions;
    }

    /**
     * the methode is used to convert ValidatorStatus
     *
     * @param validatorStatus the validatorStatus (this is the ValidatorStatus in the old context)
     * @return com.valbenia.addon.dex.validator.ValidatorStatus the new ValidatorStatus
     */
    public ValidatorStatus convertValidatorStatus(com.valbenia.addon.dataexchange.validator.ValidatorStatus validatorStatus)
    {
        // A null status is treated as CONTINUE, so a validator that returns nothing lets
        // processing go on.
        if (validatorStatus == null)
        {
            return ValidatorStatus.CONTINUE;
        }
        switch (validatorStatus)
        {
        case CONTINUE:
            return ValidatorStatus.CONTINUE;

        case FAIL:
            return ValidatorStatus.FAIL;

        case IGNORE:
            return ValidatorStatus.IGNORE;
        // A status constant not listed above maps to null.
        default:
            return null;
        }
    }

    /**
     * the methode is used to convert ValidatorContext
     * 
     * @param newValidatorContext the new ValidatorContext
     * @param operation the operation
     * @return ValidatorContext
     */
    public ValidatorContext convertValidatorContext(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext,
            Operation operation)
    {
        // A null context gives null. A null operation would throw from the switch.
        if (newValidatorContext == null)
        {
            return null;
        }
        switch (operation)
        {
        case TRANSFER_DATA:
            return getEBXValidatorContext(newValidatorContext);
        case IMPORT_XML:
            return getXMLValidatorContext(newValidatorContext);
        case IMPORT_EXCEL_FOR_SINGLE_TABLE:
        // Both Excel operations share one builder, because the spreadsheet table comes from the
        // source record, not from the operation.
        case IMPORT_EXCEL_FOR_MULTIPLE_TABLES:
            return getExcelValidatorContext(newValidatorContext);
        case IMPORT_CSV:
            return getCSVValidatorContext(newValidatorContext);
        // Other operations, for example EXPORT_XML, have no validator context and give null.
        default:
            return null;
        }
    }

    /**
     * the methode is used to convert MappingValue
     * 
     * @param validatorContext the validatorContext
     * @return Map<Path,Object>
     */
    private Map<Path, Object> convertEBXMappingValue(com.valbenia.addon.dex.validator.ValidatorContext validatorContext)
    {
        // Rekeys the EBX values of the context by each field's schema path. The cast requires the
        // context to be a ValidatorContextImp.
        Map<Path, Object> values = new HashMap<>();
        Map<EBXField, Object> ebxValues = ((ValidatorContextImp) validatorContext).getEbxValues();
        for (Iterator<Entry<EBXField, Object>> iterator = ebxValues.entrySet().iterator(); iterator.hasNext();)
        {
            Entry<EBXField, Object> entry = iterator.next();
            // Entries with no field or no schema node are dropped. If two fields share a path,
            // only one of their values remains.
            if (entry.getKey() != null && entry.getKey().getSchemaNode() != null)
            {
                values.put(entry.getKey().getSchemaNode().getPathInSchema(), entry.getValue());
            }
        }
        return values;
    }

    /**
     * the methode is used to convert XMLMappingValue
     * 
     * @param validatorContext the validatorContext
     * @return Map<String,Object>
     */
    private Map<String, Object> convertXMLMappingValue(com.valbenia.addon.dex.validator.ValidatorContext validatorContext)
    {
        Map<String, Object> values = new HashMap<>();
        // Returns an empty map when there is no source record, no table, or a table that is not
        // XML, so callers never receive null.
        if (validatorContext.getSourceRecord() == null || validatorContext.getSourceRecord().getTable() == null
                || !XMLTable.class.isInstance(validatorContext.getSourceRecord().getTable()))
        {
            return values;
        }

        XMLTable sourceTable = (XMLTable) validatorContext.getSourceRecord().getTable();
        if (sourceTable.getFields() == null || sourceTable.getFields().isEmpty())
        {
            return values;
        }
        for (XMLField col : sourceTable.getFields())
        {
            // Fields with no XML path cannot be keyed and are skipped.
            if (col == null || AddonStringUtils.isEmpty(col.getXMLPath()))
            {
                continue;
            }
            // Keys are XML paths. For example, a field with path "/item/code" whose record value
            // is "A1" gives the entry "/item/code" → "A1".
            values.put(col.getXMLPath(), validatorContext.getSourceRecord().getValue(col));
        }
        return values;
    }

    /**
     * the methode is used to convert ExcelMappingValue
     * 
     * @param validatorContext the validatorContext
     * @param sourceTable the sourceTable
     * @return Map<ColumnHeaderSpec,Object>
     */
    private Map<ColumnHeaderSpec, Object> convertExcelMappingValue(com.valbenia.addon.dex.validator.ValidatorContext validatorContext,
            SpreadsheetTable sourceTable)
    {
        // The spreadsheet table comes from getExcelValidatorContext, which only calls this after
        // getSpreadsheetTable found a non-null source record and table.
        Map<ColumnHeaderSpec, Object> values = new HashMap<>();
        if (sourceTable.getFields() == null || sourceTable.getFields().isEmpty())
        {
            return values;
        }
        for (SpreadsheetField col : sourceTable.getFields())
        {
            // Columns with no name are skipped, so unnamed columns are never visible to the
            // validator.
            if (col == null || AddonStringUtils.isEmpty(col.getName()))
            {
                continue;
            }

            Object cellData = validatorContext.getSourceRecord().getValue(col);
            // Each key pairs the column name with its index. For example, column "Price" at index
            // 3 becomes ColumnHeaderSpec("Price", 3) mapped to the record's value for that field.
            values.put(new ColumnHeaderSpec(col.getName(), col.getIndex()), cellData);
        }
        return values;
    }

    /**
     * the methode is used to convert CSVMappingValue
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return Map<ColumnHeaderSpec,Object>
     */
    private Map<ColumnHeaderSpec, Object> convertCSVMappingValue(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        Map<ColumnHeaderSpec, Object> csvValues = new HashMap<>();
        // Mirrors the XML case: a missing record or table, or a non-CSV table, gives an empty map.
        if (newValidatorContext.getSourceRecord() == null || newValidatorContext.getSourceRecord().getTable() == null
                || !CSVTable.class.isInstance(newValidatorContext.getSourceRecord().getTable()))
        {
            return csvValues;
        }
        CSVTable sourceTable = (CSVTable) newValidatorContext.getSourceRecord().getTable();
        if (sourceTable.getFields() == null || sourceTable.getFields().isEmpty())
        {
            return csvValues;
        }
        for (CSVField col : sourceTable.getFields())
        {
            if (col == null || AddonStringUtils.isEmpty(col.getName()))
            {
                continue;
            }
            // Keys combine column name and index, as for spreadsheets, so two columns with the
            // same name at different indexes stay distinct.
            csvValues.put(new ColumnHeaderSpec(col.getName(), col.getIndex()), newValidatorContext.getSourceRecord().getValue(col));
        }
        return csvValues;
    }

    /**
     * the methode is used to convert ImportMode
     * 
     * @param importMode the importMode in the old context
     * @return ImportMode the new ImportMode
     */
    public ImportMode convertImportMode(final DataExchangeImportMode importMode)
    {
        // update-and-insert is checked before replace-all-content, so a mode reporting both gives
        // UPDATE_AND_INSERT. A null importMode throws here.
        if (importMode.isUpdateAndInsert())
        {
            return ImportMode.UPDATE_AND_INSERT;
        } else if (importMode.isReplaceAllContent())
        {
            return ImportMode.REPLACE_ALL_CONTENT;
        }
        // A mode with neither flag set gives UNKNOWN rather than null.
        return ImportMode.UNKNOWN;
    }

    /**
     * the methode is used to create EBXValidatorContext
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return EBXValidatorContext
     */
    private EBXValidatorContext getEBXValidatorContext(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        // Only the EBX builder passes the current record. The others pass source-format values
        // instead.
        return new EBXValidatorContextImpl(getTargetAdaptationTable(newValidatorContext), newValidatorContext.getSession(),
                newValidatorContext.getCurrentRecord(), convertEBXMappingValue(newValidatorContext));
    }

    /**
     * the methode is used to create XMLValidatorContext
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return XMLValidatorContext
     */
    private XMLValidatorContext getXMLValidatorContext(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        // The EBX values describe the target side, and the XML map carries the source values keyed
        // by XML path.
        return new XMLValidatorContextImpl(getTargetAdaptationTable(newValidatorContext), newValidatorContext.getSession(),
                convertEBXMappingValue(newValidatorContext), convertXMLMappingValue(newValidatorContext));
    }

    /**
     * the methode is used to create ExcelValidatorContext
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return ExcelValidatorContext
     */
    private ExcelValidatorContext getExcelValidatorContext(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        // When the source record is not from a spreadsheet table, the builder returns null, and
        // convertValidatorContext returns that null too.
        SpreadsheetTable spreadsheetTable = getSpreadsheetTable(newValidatorContext);
        if (spreadsheetTable == null)
        {
            return null;
        }
        // A missing sheet name is passed as an empty string, so the context never receives a null
        // sheet name.
        String sheetName = spreadsheetTable.getSheetName() == null ? "" : spreadsheetTable.getSheetName();
        return new ExcelValidatorContextImpl(getTargetAdaptationTable(newValidatorContext), newValidatorContext.getSession(),
                convertEBXMappingValue(newValidatorContext), sheetName, convertExcelMappingValue(newValidatorContext, spreadsheetTable));
    }

    /**
     * the methode is used to create CSVValidatorContext
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return CSVValidatorContext
     */
    private CSVValidatorContext getCSVValidatorContext(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        // Combines the target EBX values with CSV values keyed by column name and index.
        return new CSVValidatorContextImpl(getTargetAdaptationTable(newValidatorContext), newValidatorContext.getSession(),
                convertEBXMappingValue(newValidatorContext), convertCSVMappingValue(newValidatorContext));
    }

    /**
     * the methode is used to get target AdaptationTable
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return AdaptationTable
     */
    private AdaptationTable getTargetAdaptationTable(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        // A context without a target table gives a null adaptation table instead of failing.
        return (newValidatorContext.getTargetTable() == null) ? null
                : newValidatorContext.getTargetTable().getAdaptationTable();
    }

    /**
     * the methode is used to getSpreadsheetTable
     * 
     * @param newValidatorContext the new ValidatorContext
     * @return SpreadsheetTable
     */
    private SpreadsheetTable getSpreadsheetTable(com.valbenia.addon.dex.validator.ValidatorContext newValidatorContext)
    {
        // Returns null for a missing record or table, so callers can check the result once instead
        // of repeating these checks.
        if (newValidatorContext.getSourceRecord() == null || newValidatorContext.getSourceRecord().getTable() == null)
        {
            return null;
        }

        Table srcTable = newValidatorContext.getSourceRecord().getTable();
        // Any non-spreadsheet source, for example a CSV table, also gives null.
        if (!SpreadsheetTable.class.isInstance(newValidatorContext.getSourceRecord().getTable()))
        {
            return null;
        }
        return (SpreadsheetTable) srcTable;
    }

    /**
     * Convert sql mapping column context
     *
     * @param context the context
     * @param sqlPredicate the sql predicate
     * @param isExport whether is export
     * @return SQLMappingColumnContext the new SqlMappingColumnContext.
     */
    public SQLMappingColumnContext convertSQLMappingColumnContext(FieldMapperContext context,
            String sqlPredicate,
            boolean isExport)
    {
        // isExport picks the direction. On export the source is EBX and the target is SQL, and on
        // import the sides swap. The casts fail if the tables do not match that direction.
        EBXTable ebxTable = (EBXTable) (isExport ? context.getSourceTable() : context.getTargetTable());
        SQLTable sqlTable = (SQLTable) (isExport ? context.getTargetTable() : context.getSourceTable());

        List<SQLColumnSpec> columnSpecs = new ArrayList<>();
        // Each SQL column becomes a spec holding only its name and data type, in the table's field
        // order.
        for (SQLField sqlColumn : sqlTable.getFields())
        {
            SQLColumnSpec columnSpec = new SQLColumnSpec();
            columnSpec.setDataType(sqlColumn.getDataType());
            columnSpec.setName(sqlColumn.getName());
            columnSpecs.add(columnSpec);
        }

        // Schema nodes follow the EBX table's field order. No pairing with the SQL columns is done
        // here.
        List<SchemaNode> schemaNodes = new ArrayList<>();
        for (EBXField ebxColumn : ebxTable.getFields())
        {
            schemaNodes.add(ebxColumn.getSchemaNode());
        }

        // The table-or-view spec carries the schema name, the table or view and the given
        // predicate unchanged.
        SQLTableOrViewSpec sqlTableOrViewSpec = new SQLTableOrViewSpec();
        sqlTableOrViewSpec.setSchemaName(sqlTable.getSchemaName());
        sqlTableOrViewSpec.setSQLTableOrView(sqlTable.getSQLTableOrView());
        sqlTableOrViewSpec.setSQLPredicate(sqlPredicate);

        return new SQLMappingColumnContextImpl(columnSpecs, schemaNodes, context.getTable(), context.getSession(), sqlTableOrViewSpec);
    }

    /**
     *
     * convert the context for transformation in export process
     * 
     * @param newTransformationExecutionContext the new transformation execution context
     * @param session the current session
     * @return TransformContextForExport
     */
    public TransformContextForExport convertAdixExportTransformationExecutionContext(
            com.valbenia.addon.dex.transformation.TransformationExecutionContext<Field, Field> newTransformationExecutionContext,
            Session session)
    {
        // Only export contexts convert; any other context gives null.
        if (!ExportTransformationExecutionContext.class.isInstance(newTransformationExecutionContext))
        {
            return null;
        }
        // The cast goes through Object so that it compiles despite the generic arguments. At
        // runtime the object must be an ExportTransformationExecutionContextImpl.
        ExportTransformationExecutionContextImpl context = (ExportTransformationExecutionContextImpl) (Object) newTransformationExecutionContext;
        // The source field must be an EBXField, because its schema node is always read.
        EBXField srcCol = (EBXField) context.getSourceField();
        EBXRecord srcRecord = (EBXRecord) context.getSourceRecord();
        // A null source record leaves both the primary key and the container table null instead of
        // failing.
        EBXRecordPrimaryKey srcRecordPrimaryKey = srcRecord == null ? null : srcRecord.getEBXRecordPrimaryKey();

        // The target field's index and name place the value in the output. The primary key and the
        // container table identify the EBX record it came from.
        return new AdixTransformContextForExport(srcCol.getSchemaNode(), context.getRowIndex(), context.getTargetField().getIndex(),
                context.getTargetField().getName(), context.getInputValue(),
                srcRecordPrimaryKey == null ? null : srcRecordPrimaryKey.getPrimaryKey(), context.getReferencedTable(),
                srcRecord == null ? null : srcRecord.getAdaptation().getContainerTable(), session);
    }

    /**
     * Convert adix import transformation execution context.
     *
     * @param newTransformationExecutionContext the new transformation execution context
     * @param session the session
     * @param currentDataset the current dataset
     * @param serviceType the service type
     * @return TransformContextForImport the transform context for import
     */
    public TransformContextForImport convertAdixImportTransformationExecutionContext(
            com.valbenia.addon.dex.transformation.TransformationExecutionContext<Field, Field> newTransformationExecutionContext,
            Session session, Adaptation currentDataset, ServiceType serviceType)
    {
        // Only import contexts convert; any other context gives null.
        if (!ImportTransformationExecutionContext.class.isInstance(newTransformationExecutionContext))
        {
            return null;
        }
        ImportTransformationExecutionContextImpl context = (ImportTransformationExecutionContextImpl) (Object) newTransformationExecutionContext;
        Record srcRecord = context.getSourceRecord();
        // Collects the whole source line keyed by column index. LinkedHashMap keeps the order of
        // the record's own map, and if two fields share an index, the later one wins.
        Map<Integer, Object> valuesInSpreadsheet = new LinkedHashMap<>();

        // CSV_IMPORT reads CSV line values. Every other service type is assumed to supply a
        // SpreadsheetRecord, and any other record kind fails the cast.
        if (ServiceType.CSV_IMPORT.equals(serviceType))
        {
            Map<CSVField, Object> lineValues = ((CSVRecord) srcRecord).getLineValues();
            for (Iterator<Entry<CSVField, Object>> iterator = lineValues.entrySet().iterator(); iterator.hasNext();)
            {
                Entry<CSVField, Object> entry = iterator.next();
                valuesInSpreadsheet.put(entry.getKey().getIndex(), entry.getValue());
            }
        } else
        {
            Map<SpreadsheetField, CellData> lineValues = ((SpreadsheetRecord) srcRecord).getRowValues();
            for (Iterator<Entry<SpreadsheetField, CellData>> iterator = lineValues.entrySet().iterator(); iterator.hasNext();)
            {
                Entry<SpreadsheetField, CellData> entry = iterator.next();
                // Spreadsheet cells are unwrapped from CellData, so both paths fill the map with
                // plain values.
                valuesInSpreadsheet.put(entry.getKey().getIndex(), entry.getValue().getValue());
            }
        }

        EBXField tarCol = (EBXField) context.getTargetField();
        AdaptationTable refTable = context.getReferencedTable();
        // The imported table is looked up in currentDataset by the path of the target field's
        // table node, so currentDataset must be non-null and contain that table.
        AdaptationTable importedTable = currentDataset.getTable(tarCol.getSchemaNode().getTableNode().getPathInSchema());
        // The source record's index and the source field's index and name locate the cell being
        // transformed. The full line values are also available to the transformation.
        return new AdixTransformContextForImport(tarCol.getSchemaNode(), srcRecord.getIndex(), context.getSourceField().getIndex(),
                context.getSourceField().getName(), context.getInputValue(), refTable, valuesInSpreadsheet, importedTable, session);
    }

    /**
     * get the schema type name from the output definition
     * 
     * @param outputDefinition the output definition
     * @return schema type name
     */
    public SchemaTypeName getSchemaTypeNameFromOutputDefinition(OutputDefinition outputDefinition)
    {
        // A missing definition or type falls back to xs:string.
        if (outputDefinition == null || outputDefinition.getType() == null)
        {
            return SchemaTypeName.XS_STRING;
        }

        return outputDefinition.getType();
    }

    /**
     * get the schema type name from the input definition
     * 
     * @param inputDefinitions the input definition
     * @return schema type name
     */
    public SchemaTypeName getSchemaTypeNameFromInputDefinitions(List<com.valbenia.addon.dex.transformation.InputDefinition> inputDefinitions)
    {
        // Same rule as getSchemaTypeNameFromParameter: the first definition that is non-null and
        // has a type wins. For example, [null, xs:date, xs:int] gives xs:date.
        if (inputDefinitions == null || inputDefinitions.isEmpty())
        {
            return SchemaTypeName.XS_STRING;
        }
        for (com.valbenia.addon.dex.transformation.InputDefinition definition : inputDefinitions)
        {
            if (definition == null || definition.getType() == null)
            {
                continue;
            }
            return definition.getType();
        }

        // Reached only when no definition carries a type.
        return SchemaTypeName.XS_STRING;
    }
}

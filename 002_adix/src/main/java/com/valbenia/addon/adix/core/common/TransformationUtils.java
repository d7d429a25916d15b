/*
 * Helpers that prepare and run data-exchange transformations for field mappings, with no state
 * beyond the shared instance. collectTransCodificationParamFieldPaths first walks an application
 * mapping and records, per transcodification table, the code and value field-path pairs its
 * mappings name. setupTranformation then builds a configuration context, sets up the
 * transformation and, for transcodification definitions, attaches a loading cache built from those
 * pairs and shared per table through TransCodificationTableCacheInfo. At run time
 * executeDirectOrSplitTransform, exportTransformation and handleAggregateTransformation wrap the
 * record, fields and value in the matching execution context, the aggregate path first flattening
 * main and additional source values into one list. Transformation failures are rethrown as
 * DEXRowErrorException with RowErrorCode.ERROR_TRANSFORMATION.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.transformation.AggregationTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.ExportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.ImportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.TransformationConfigurationContextImpl;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.TransformationFunctionType;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_TransCodificationDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationFieldParam;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableLoadingCache;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableParam;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValueBridge;
import com.valbenia.addon.dex.transformation.ImportTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Utils class for transformation processing
 */
public final class TransformationUtils
{
    /**
     * Eager singleton; the class keeps no other fields, so every call works only on its arguments.
     */
    private static final TransformationUtils INSTANCE = new TransformationUtils();

    private TransformationUtils()
    {
    }

    public static TransformationUtils getInstance()
    {
        return INSTANCE;
    }
    
    /**
     * Check if the given transformation definition is {@link TransformationFunctionType#NO_TRANSFER}
     * 
     * @param transformationDefinition
     * @return
     */
    public boolean isNoTransfer(TransformationDefinition transformationDefinition)
    {
        // A null definition or null code yields false; otherwise the code must equal the
        // NO_TRANSFER value exactly.
        if (transformationDefinition == null || transformationDefinition.getCode() == null)
        {
            return false;
        }
        else
        {
            return TransformationFunctionType.NO_TRANSFER.getValue().equals(transformationDefinition.getCode());
        }
    }
    
    /**
     * Check if the given transformation definition is {@link TransformationFunctionType#NO_EXPORT}
     * 
     * @param transformationDefinition
     * @return
     */
    public boolean isNoExport(TransformationDefinition transformationDefinition)
    {
        // Same null handling as isNoTransfer, matched against the NO_EXPORT value.
        if (transformationDefinition == null || transformationDefinition.getCode() == null)
        {
            return false;
        }
        else
        {
            return TransformationFunctionType.NO_EXPORT.getValue().equals(transformationDefinition.getCode());
        }
    }
    
    /**
     * Check if the given transformation definition is {@link TransformationFunctionType#NO_IMPORT}
     * 
     * @param transformationDefinition
     * @return
     */
    public boolean isNoImport(TransformationDefinition transformationDefinition)
    {
        // Same null handling as isNoTransfer, matched against the NO_IMPORT value.
        if (transformationDefinition == null || transformationDefinition.getCode() == null)
        {
            return false;
        }
        else
        {
            return TransformationFunctionType.NO_IMPORT.getValue().equals(transformationDefinition.getCode());
        }
    }

    
    /**
     * 
     * @param transformationDefinition
     * @param actualParameterDefinitions
     * @param serviceType
     * @param sourceTable
     * @param targetTable
     * @param session
     * @param repository
     * @param applicationMapping
     * @param transCodificationTableInfo
     * @return
     * @throws DataExchangeException
     */
    public Transformation setupTranformation(TransformationDefinition transformationDefinition,
                                List<ParameterDefinition> actualParameterDefinitions,
                                ServiceType serviceType,
                                Table sourceTable,
                                Table targetTable,
                                Session session,
                                Repository repository,
                                ApplicationMapping applicationMapping,
                                TransCodificationTableCacheInfo transCodificationTableInfo)
    throws DataExchangeException
    {
        // The context is built before the transformation is looked up, from the mapping's source
        // and target applications and the actual parameters, so applicationMapping must be
        // non-null here.
        TransformationConfigurationContextImpl configurationContext = new TransformationConfigurationContextImpl(session, 
                                                                                        targetTable, 
                                                                                        sourceTable, 
                                                                                        repository, 
                                                                                        serviceType, 
                                                                                        applicationMapping.getSourceApplication(), 
                                                                                        applicationMapping.getTargetApplication(),
                                                                                        actualParameterDefinitions);
        // A definition with no implementation for this service type yields null without any setup,
        // so callers must handle a null transformation.
        Transformation transformation = transformationDefinition.getTransformation(serviceType);
        if(transformation == null)
        {
            return null;
        }
        // The transcodification table is read from the context below only after setup has run with
        // that context.
        transformation.setup(configurationContext);
        // Only transcodification definitions get a loading cache; every other definition is
        // returned right after setup.
        if (ON_TransCodificationDefinition.class.isInstance(transformationDefinition))
        {
            AdaptationTable transCodificationAdaptationTable = configurationContext.getTransCodificationTable();
            // With no transcodification table in the context, no cache is attached and the set-up
            // transformation is returned as is.
            if (transCodificationAdaptationTable == null)
            {
                return transformation;
            }
            Adaptation tmpDataset = transCodificationAdaptationTable.getContainerAdaptation();

            // This key is built from the container dataset's home key name, its dataset reference
            // name and the table's formatted schema path; it must equal the key
            // setTranscodificationParams built from the trimmed first three parameters, or no
            // field params are found.
            TransCodificationTableParam transCodificationParamKey = new TransCodificationTableParam(
                    tmpDataset.getHome().getKey().getName(), tmpDataset.getDatasetReference().getStringName(),
                    transCodificationAdaptationTable.getTableNode().getPathInSchema().format());
            // The loading cache is shared per AdaptationTable: the first transcodification
            // transformation on a table builds it and later ones on the same table reuse it.
            TransCodificationTableLoadingCache existedTransCodificationTable = transCodificationTableInfo
                    .getTransCodificationTableCache(transCodificationAdaptationTable);
            if(existedTransCodificationTable == null)
            {
                Set<TransCodificationFieldParam> transCodificationFieldParams = transCodificationTableInfo
                        .getTransCodificationFieldParams(transCodificationParamKey);
                // No recorded field params means collectTransCodificationParamFieldPaths never
                // registered this table, so collection must run before set-up; otherwise this ends
                // in a DataExchangeException.
                if (transCodificationFieldParams == null)
                {
                    throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_CannotFindParameterDefinition());
                }
                // The cache is built once from the code and value field-path pairs collected
                // earlier, using the session locale.
                existedTransCodificationTable = new TransCodificationTableLoadingCache(transCodificationAdaptationTable,
                        transCodificationFieldParams, configurationContext
                                .getSession().getLocale());
                transCodificationTableInfo.addTransCodificationTableCache(transCodificationAdaptationTable, existedTransCodificationTable);
            }
            // Both a freshly built cache and a reused one are attached to this transformation's
            // context.
            configurationContext.setTransCodificationTableCache(existedTransCodificationTable);
        }
        return transformation;
    }
    
    /**
     * Set up automatic substring string function transformation
     * in field mapping
     *  
     * @param paramFromFieldMapping
     * @param subPositionIndex     
     * @param inputParametersOfAutoSplit
     */
    public void setAutomaticSplitStringFunction(List<ParameterDefinition> paramFromFieldMapping, int subPositionIndex, List<ParameterDefinition> inputParametersOfAutoSplit)
    {
        // A null source list leaves the output untouched; otherwise it must hold at least one
        // entry, and its first entry is appended as the source string, followed by a new int
        // parameter holding subPositionIndex as text, e.g. 2 becomes "2". The output list is
        // appended to, not cleared, and must be non-null.
        if(paramFromFieldMapping == null)
        {
            return;
        }
        // add parameter: source string
        inputParametersOfAutoSplit.add(paramFromFieldMapping.get(0));
        
        // add parameter: substring position
        ParameterDefinition substringPostionParameterDefinition = new ParameterDefinition("Substring position",
                DataExchangeInfoMessages.get_Transformation_SplitString_Parameters_SubstringPosition_Description(), SchemaTypeName.XS_INT, String.valueOf(subPositionIndex));

        inputParametersOfAutoSplit.add(substringPostionParameterDefinition);
    }
    
    /**
     * 
     * @param transformation
     * @param sourceRecord
     * @param sourceColumn
     * @param targetColumn
     * @param value
     * @param pContext
     * @return
     * @throws DEXRowErrorException
     */
    public Object executeDirectOrSplitTransform(Transformation<ImportTransformationExecutionContext> transformation,
                                        Record sourceRecord,
                                        Field sourceColumn,
                                        Field targetColumn,
                                        Object value,
                                        ProcedureContext pContext)
    throws DEXRowErrorException
    {
        // With no transformation the incoming value passes through unchanged, unlike
        // executeAggregateTransform, which returns null.
        if (transformation == null)
        {
            return value;
        }
        // One context bundles the source record, source and target columns, value and procedure
        // context for a single execution.
        ImportTransformationExecutionContextImpl executionContext = new ImportTransformationExecutionContextImpl(
                sourceRecord, sourceColumn, targetColumn, value, pContext);
        try
        {
            return transformation.execute(executionContext);
        }
        catch (DataExchangeException ex)
        {
            // Any DataExchangeException becomes a row-level error naming the target column's
            // label; the original exception is not passed on with it.
            throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
                    DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetColumn.getLabel()));
        }

    }
    
    /**
     * 
     * @param sourceRecord
     * @param fieldMapping
     * @param additionalFieldMappingComparator
     * @param transformation
     * @param ignoreAdditionalFieldMapping
     * @param pContext
     * @param mainSourceData
     * @return
     * @throws DataExchangeException
     */
    public Object handleAggregateTransformation(Record sourceRecord,
            FieldMapping fieldMapping,
            AdditionalFieldMappingComparator additionalFieldMappingComparator,
            Transformation transformation,
            Set<AdditionalFieldMapping<Field>> ignoreAdditionalFieldMapping,
            ProcedureContext pContext,
            Object mainSourceData)
    throws DataExchangeException
    {
        // Values are gathered in order: the flattened main source value first, then each kept
        // additional field's flattened value in comparator order, e.g. main "A" with additional
        // fields holding "B" and "C" gives [A, B, C].
        List<AggregationTransformationExecutionValue> additionalDatas = new ArrayList<AggregationTransformationExecutionValue>();
        // handle main source data
        fetchTransfomExecutionValues(mainSourceData, additionalDatas);
        List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
        // The list returned by getAdditionalFieldMappings is sorted in place, so any holder of
        // that list sees the new order afterwards.
        if (additionalFieldMappings != null && !additionalFieldMappings.isEmpty())
        {
            // sort the additional field mapping
            Collections.sort(additionalFieldMappings, additionalFieldMappingComparator);
            for (AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings)
            {
                // Null entries and entries in ignoreAdditionalFieldMapping, which must be
                // non-null, are skipped, as are mappings without an additional field just below.
                if (additionalFieldMapping == null || ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
                {
                    continue;
                }
                Field additionalColumn = additionalFieldMapping.getAdditionalField();
                if (additionalColumn == null)
                {
                    continue;
                }
                // Additional values are read from the same source record as the main value.
                Object additionalData = sourceRecord.getValue(additionalColumn);
                // handle additional reference case
                fetchTransfomExecutionValues(additionalData, additionalDatas);
            }
        }
        // The target field comes from the field mapping; a null transformation makes the whole
        // result null.
        return executeAggregateTransform(transformation, sourceRecord, fieldMapping.getTargetField(), additionalDatas, pContext);
    }
    
    /**
     * break down the source data if the field is annonymous-reference type or a list of foreign keys
     * @param mainSourceData
     * @param additionalDatas
     */
    @SuppressWarnings("unchecked")
    public void fetchTransfomExecutionValues(Object mainSourceData, List<AggregationTransformationExecutionValue> additionalDatas)
    {
        // check the main source local field is anonymous-reference type
        if (EBXRecord.class.isInstance(mainSourceData))
        {
            // A single anonymous-reference record is replaced by its leaf values; the record
            // itself is not added.
            fetchAdditionalReferenceValues(mainSourceData, additionalDatas);
            return;
        }
        // check for list of foreign key
        if (List.class.isInstance(mainSourceData))
        {
            List listSourceData = (List) mainSourceData;
            // An empty list adds nothing, so the aggregation gets no entry at all for this source,
            // not even an empty one.
            if (listSourceData.isEmpty())
            {
                return;
            }
            // check first value is EBXRecord
            if (EBXRecord.class.isInstance(listSourceData.get(0)))
            {
                // Only the first element is tested, then the whole list is treated as records;
                // each adds its formatted primary key, or null when it has none, e.g. two
                // referenced records add two key values in list order.
                List<EBXRecord> ebxRecords = (List) mainSourceData;
                for (EBXRecord ebxRecord : ebxRecords)
                {
                    PrimaryKey primaryKeyValue = ebxRecord.getAdaptation().getOccurrencePrimaryKey();
                    String multiFKValue = primaryKeyValue == null ? null : primaryKeyValue.format();
                    additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(multiFKValue));
                }
                return;
            }
        }
        // Anything else, including null, plain values and lists whose first element is not a
        // record, is wrapped whole as one execution value.
        additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(mainSourceData));
    }

    
    /**
     * Fetch reference values of {@link EBXRecord}.
     * 
     * @param additionalData
     * @param additionalDatas
     */
    private void fetchAdditionalReferenceValues(Object additionalData, List additionalDatas)
    {
        // Walks the record's values depth first: nested records are descended into, and every
        // other value, null included, becomes one execution value in the iteration order of
        // getValues().
        EBXRecord ebxRecord = (EBXRecord) additionalData;
        for (Object referenceValue : ebxRecord.getValues().values())
        {
            // Recursion depth equals the nesting depth of records inside this one.
            if (EBXRecord.class.isInstance(referenceValue))
            {
                // if reference value is a EBXRecord then loop to reach basic type value
                fetchAdditionalReferenceValues(referenceValue, additionalDatas);

            }
            else
            {
                additionalDatas.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(referenceValue));
            }
        }
    }

    /**
     * Execute aggregate transformation
     * @param transformation
     * @param sourceRecord
     * @param targetColumn
     * @param values
     * @param pContext
     * @return
     * @throws DEXRowErrorException
     */
    public Object executeAggregateTransform( Transformation<AggregationTransformationExecutionContext> transformation,
                                             Record sourceRecord,
                                             Field targetColumn,
                                             List<AggregationTransformationExecutionValue> values,
                                             ProcedureContext pContext)
    throws DEXRowErrorException
    {
        // Unlike executeDirectOrSplitTransform, a missing transformation gives null instead of
        // passing any value through.
        if (transformation == null)
        {
            return null;
        }
        // All gathered values reach the transformation together in one context, along with the
        // source record and target column.
        AggregationTransformationExecutionContext executionContext = new AggregationTransformationExecutionContextImpl(sourceRecord,
                values,targetColumn, pContext);
        try
        {
            return transformation.execute(executionContext);
        }
        catch (DataExchangeException ex)
        {
            // Failures are reported against the target column's label, as in
            // executeDirectOrSplitTransform.
            throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION,
                    DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(targetColumn.getLabel()));
        }

    }

    /**
     * 
     * @param record
     * @param sourceField
     * @param value
     * @param fieldMapping
     * @param additionalFieldMappingComparator
     * @param referencedTable
     * @param transformation
     * @param rowIndex
     * @param session
     * @param ignoreAdditionalFieldMapping
     * @param pContext
     * @return
     * @throws DEXRowErrorException 
     */
    public Object exportTransformation(EBXRecord record,
            EBXField sourceField,
            Object value,
            FieldMapping fieldMapping,
            AdditionalFieldMappingComparator additionalFieldMappingComparator,
            AdaptationTable referencedTable,
            Transformation transformation,
            int rowIndex,
            Session session,
            Set<AdditionalFieldMapping<Field>> ignoreAdditionalFieldMapping,
            ProcedureContext pContext)
    throws DEXRowErrorException
    {
        // With no transformation the value is returned unchanged, before the mapping type is even
        // checked.
        if (transformation == null)
        {
            return value;
        }
        Object transformedValue = value;
        try
        {
            // Aggregation mappings ignore value, reread the main source value from the record by
            // sourceField and go through handleAggregateTransformation instead.
            if (MappingType.AGGREGATION.equals(fieldMapping.getMappingType()))
            {
                Object mainSourceData = record.getValue(sourceField);
                return getInstance().handleAggregateTransformation(record, fieldMapping, additionalFieldMappingComparator,
                        transformation, ignoreAdditionalFieldMapping, pContext, mainSourceData);
            }
            EBXField mappingReferenceField = fieldMapping.getReferenceField();
            Object executeValue = value;
            // When value is itself a referenced record, only its value at the mapping's reference
            // field is passed to the transformation.
            if (EBXRecord.class.isInstance(value))
            {
                executeValue = ((EBXRecord) value).getValue(mappingReferenceField);
            }
            // The field reported to the transformation is the mapping's source field when there is
            // no reference field, the exported field itself when its schema node allows more than
            // one occurrence, and otherwise the reference field; e.g. a foreign key with maxOccurs
            // 3 keeps sourceField, one with maxOccurs 1 uses the reference field.
            Field sourceFieldForTF = null;
            if (mappingReferenceField == null)
            {
                sourceFieldForTF = fieldMapping.getSourceField();
            }
            else if (isListFK(sourceField.getSchemaNode()))
            {
                sourceFieldForTF = sourceField;
            }
            else
            {
                sourceFieldForTF = mappingReferenceField;
            }
            ExportTransformationExecutionContextImpl executionContext = new ExportTransformationExecutionContextImpl(record,
                    sourceFieldForTF, fieldMapping.getTargetField(), executeValue, pContext);
            // The row index and, when given, the referenced table are set only on this export
            // context.
            executionContext.setRowIndex(rowIndex);
            if (referencedTable != null)
            {
                executionContext.setReferencedTable(referencedTable);
            }

            transformedValue = transformation.execute(executionContext);

            return transformedValue;
        }
        catch (DataExchangeException ex)
        {
            // The cause is logged as an error here, then replaced by a row error naming the source
            // field's label in the session locale.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));

            throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION, DataExchangeErrorMessages.get_Transformation_Message_FieldHasError(sourceField.getSchemaNode().getLabel(session.getLocale())));
        }
    }
    
    /**
     * Collect the transcodification parameters defined in field-mapping
     * 
     * @param transCodificationTableInfo  map of transcodification
     * @param applicationMapping
     */
    public void collectTransCodificationParamFieldPaths(
            TransCodificationTableCacheInfo transCodificationTableInfo,
            ApplicationMapping applicationMapping)
    {
        // A null mapping, or one without table mappings, leaves the cache info unchanged.
        if (applicationMapping == null
                || applicationMapping.getTableMappings() == null
                || applicationMapping.getTableMappings().isEmpty())
        {
            return;
        }
        // Must run before setupTranformation for mappings that use transcodification, since set-up
        // looks up the field params recorded here.
        Iterator<TableMapping> tableMappingIterator = applicationMapping.getTableMappings().iterator();
        TableMapping tableMapping;

        // loop through table mapping to check the existing of On_Transcodification transformation
        while (tableMappingIterator.hasNext())
        {
            tableMapping = tableMappingIterator.next();
            getTransCodificationParamFieldPathsForTableMapping(transCodificationTableInfo, tableMapping);
        }
    }
    
    /**
     * Collect the transcodification parameters of the field mappings in a {@link TableMapping}
     * 
     * @param transCodificationTableInfo cache info receiving the transcodification parameters
     * @param tableMapping
     */
    private void getTransCodificationParamFieldPathsForTableMapping(
            TransCodificationTableCacheInfo transCodificationTableInfo,
            TableMapping tableMapping)
    {
        if (tableMapping == null)
        {
            return;
        }
        FieldMappingList fieldMappingList = tableMapping.getFieldMappings();
        if (fieldMappingList == null || fieldMappingList.isEmpty())
        {
            return;
        }
        Iterator<FieldMapping> fieldMappingIterator = fieldMappingList.iterator();
        FieldMapping fieldMapping;
        List<AdditionalFieldMapping<Field>> additionalFieldMappings;
        // loop through each field mapping
        while (fieldMappingIterator.hasNext())
        {
            fieldMapping = fieldMappingIterator.next();
            if (fieldMapping == null)
            {
                continue;
            }
            // The main transformation and each additional mapping's transformation are checked
            // separately, so one field mapping can register several transcodification tables.
            if (ON_TransCodificationDefinition.class.isInstance( fieldMapping.getTransformationDefinition()))
            {
                setTranscodificationParams( fieldMapping.getActualParameterDefinitions(), transCodificationTableInfo);
            }
            // Additional mappings are scanned even when the main transformation is not a
            // transcodification.
            additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
            // check field mapping has additional field mapping
            if (additionalFieldMappings == null || additionalFieldMappings.isEmpty())
            {
                continue;
            }

            // loop through each additional field mapping
            for (AdditionalFieldMapping<Field> additionalFieldMapping : additionalFieldMappings)
            {
                // Null additional mappings are skipped, as are those whose transformation is not a
                // transcodification.
                if (additionalFieldMapping == null)
                {
                    continue;
                }
                // check the additional field mapping uses the transcodification transformation
                if ( ON_TransCodificationDefinition.class.isInstance( additionalFieldMapping
                        .getTransformationDefinition()))
                {
                    setTranscodificationParams( additionalFieldMapping
                        .getActualParameterDefinitions(), transCodificationTableInfo);
                }
            }
        }
    }
    
    /**
     * Set transcodification params to Map in {@link TransCodificationTableCacheInfo}
     * 
     * @param actualParameterDefinitions
     * @param transCodificationTableInfo
     */
    private void setTranscodificationParams(
            List<ParameterDefinition> actualParameterDefinitions,
            TransCodificationTableCacheInfo transCodificationTableInfo)
    {
        if (actualParameterDefinitions == null
                || actualParameterDefinitions.isEmpty())
        {
            return;
        }
        int size = actualParameterDefinitions
                .size();
        // Only lists of exactly five parameters are used, in the order dataspace, dataset, table,
        // code field path, value field path; any other size, or a null or empty one among the
        // first three, registers nothing.
        if (size != 5)
        {
            return;
        }
        ParameterDefinition paramDataspace = actualParameterDefinitions
                .get(0);
        if (paramDataspace == null
                || AddonStringUtils.isEmpty(paramDataspace.getValue()))
        {
            return;
        }
        ParameterDefinition paramDataset = actualParameterDefinitions
                .get(1);
        if (paramDataset == null
                || AddonStringUtils.isEmpty(paramDataset.getValue()))
        {
            return;
        }
        ParameterDefinition paramTable = actualParameterDefinitions
                .get(2);
        if (paramTable == null
                || AddonStringUtils.isEmpty(paramTable.getValue()))
        {
            return;
        }
        // Values are trimmed before forming the key, so " ds " and "ds" name the same table entry.
        TransCodificationTableParam transCodificationParamKey = new TransCodificationTableParam(
                paramDataspace.getValue()
                        .trim(), paramDataset.getValue()
                        .trim(), paramTable.getValue()
                        .trim());

        Set<TransCodificationFieldParam> transCodificationFieldParams = transCodificationTableInfo
                .getTransCodificationFieldParams(transCodificationParamKey);
        // The first mapping for a table creates and registers an empty insertion-ordered set;
        // later mappings add to that same set, so pairs from all mappings of one table accumulate.
        if (transCodificationFieldParams == null)
        {
            transCodificationFieldParams = new LinkedHashSet<TransCodificationFieldParam>();
            transCodificationTableInfo.addTransCodificationFieldParams(
                                    transCodificationParamKey,
                                    transCodificationFieldParams);
        }

        ParameterDefinition paramSourceFieldPath = actualParameterDefinitions
                .get(3);
        Path codeFieldPath = getTranscodificationFieldPath(paramSourceFieldPath);
        ParameterDefinition paramTargetFieldPath = actualParameterDefinitions
                .get(4);
        Path valueFieldPath = getTranscodificationFieldPath(paramTargetFieldPath);
        // A pair is recorded only when both paths parse, yet the table's key stays registered even
        // if no pair is ever added, so set-up then builds a cache from an empty set.
        if (codeFieldPath != null
                && valueFieldPath != null)
        {
            transCodificationFieldParams.add(new TransCodificationFieldParam(
                    codeFieldPath, valueFieldPath));
        }

    }

    
    /**
     * 
     * @param paramfieldPath
     * @return
     */
    private Path getTranscodificationFieldPath(
            ParameterDefinition paramfieldPath)
    {
        // A null parameter or empty value gives null, which makes the caller drop the pair.
        if (paramfieldPath == null
                || AddonStringUtils.isEmpty(paramfieldPath.getValue()))
        {
            return null;
        }
        try
        {
            return Path.parse(paramfieldPath.getValue()
                    .trim());
        }
        catch (Exception ex)
        {
            // A value that Path.parse rejects yields null instead of an exception, and the cause
            // is logged only when debug logging is on.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                    AdixLogger.getLoggingCategory()
                        .debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
            return null;
        }
    }
    
    /**
     * Check if the given foreign key node may hold several values (maxOccurs greater than 1)
     * 
     * @param fkNode
     * @return
     */
    private boolean isListFK(final SchemaNode fkNode)
    {
        // A null node does not count as a list; e.g. maxOccurs 1 gives false and maxOccurs 3 gives
        // true.
        return fkNode != null && fkNode.getMaxOccurs() > 1;
    }
}

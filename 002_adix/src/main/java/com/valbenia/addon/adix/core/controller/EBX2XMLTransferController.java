/*
 * Exports the records of source tables as one XML element tree per record and hands them to an
 * XMLDataTarget. The required call order is initialize, startApplication, then startTable,
 * transform for each record and endTable for each table, then endApplication. initialize picks or
 * creates a snapshot home and builds the data source and target. startTable resets the per-table
 * state, selects the table mapping, prepares transformations and builds a tree of GroupXPath
 * elements. transform walks that tree through writeData and the group writers to fill a dom4j
 * document. Ignore sets and transformation maps filled in startTable are read on every record.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.core.apihelper.AdapterUtils;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.common.XMLRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.XMLDataTarget;
import com.valbenia.addon.adix.core.transformation.AggregationTransformationExecutionContextImpl;
import com.valbenia.addon.adix.core.transformation.ExportTransformationExecutionContextImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.ApplicationByTypeVersionProcedure;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.GroupXPath;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLTag;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XPath;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_SplitStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableCacheInfo;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionContext;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValue;
import com.valbenia.addon.dex.transformation.AggregationTransformationExecutionValueBridge;
import com.valbenia.addon.dex.transformation.OutputDefinition;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.Transformation;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.transformation.TransformationExecutionContext;
import com.valbenia.addon.dex.validator.Validator;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.view.Column;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Class used to export the data from EBX to XML.
 * 
 */
@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
public final class EBX2XMLTransferController extends EBX2XMLBaseTransferController
{

    // Table mapping chosen by loadTableMappingBySource for the current source table. transform and
    // endTable read it, so startTable must have run for this table first.
    private TableMapping<EBXField, XMLField> currentTableMapping;

    // Top-level target elements built in startTable by updateElements. transform writes them in
    // this LinkedHashSet's insertion order, which follows the sorted order of fieldXPathMap.
    private Set<GroupXPath> elements;
    // Session taken from the configuration in initialize; it supplies the locale for every message
    // and the permission checks.
    private Session session;

    // Maps a source adaptation path to the source field that feeds it. updateElements reads it to
    // attach a column, and through the column a schema node, to each target element.
    private Map<Path, Field> pathColumnMap;
    // Field mappings that are skipped when writing. Filled while loading (no source on the target,
    // validation errors, hidden fields, no-export functions, failed transformation setup) and by
    // updateElements for no-source parents of groups.
    private Set<FieldMapping<EBXField, XMLField>> ignoreFieldMapping;
    // Additional field mappings skipped when writing. Filled by
    // updateIgnoreInvalidAdditionalFieldMapping and read by the split and aggregation writers.
    private Set<AdditionalFieldMapping<Field>> ignoreAdditionalFieldMapping;
    private Validator validator;
    private EBXTable currentSourceTable;
    private XMLTable currentTargetTable;
    // Transformations prepared once per table by setupTranformation and looked up per record. A
    // mapping with no entry has its value passed through unchanged by transformValue.
    private Map<FieldMapping, Transformation> fieldMappingTransformation;
    // Prepared transformations for additional field mappings. For automatic string splits they are
    // built from the main mapping's definition.
    private Map<AdditionalFieldMapping, Transformation> addtionalFieldMappingTransformation;
    // Target application type, set in startApplication. It decides whether parent groups get
    // synthetic mappings, how elements are matched, and whether the under-terminal checks run.
    private ApplicationType targetApplicationType;
    // Full target paths of fields under terminal nodes that cannot be exported. Filled only for
    // non-default XML targets and checked by isIgnored and the group writers.
    private Set<String> ignoreTargetFieldPaths;
    // Copy of the values of fieldXPathMap taken at the end of startTable. isExistFieldMapping
    // searches it.
    private FieldMappingList<EBXField, XMLField> existFieldMappings;
    // Passed to EBXDataSource in initialize, so setTablesContent only has an effect when called
    // before initialize.
    private Map<SchemaNode, List<Adaptation>> tablesContent;
    // Shared by every setupTranformation call. startApplication fills it with the parameter field
    // paths of trans-codification functions.
    private final TransCodificationTableCacheInfo transCodificationTableInfo = new TransCodificationTableCacheInfo();
    private AdaptationHome adaptationHome;
    // True when the current dataset's home is already a version. In that case it is used directly
    // and endApplication closes no snapshot.
    private boolean adaptationHomeIsSnapshot;
    // Value returned by printProgressInfo, fed back to it on the next record so it can track what
    // it last logged.
    private long processedRecordToWriteLog = 0;
    private long totalSourceRecords;
    // Count of records passed to transform. It is pre-incremented, so the first record reports 1.
    private long processedRecord = 0;
    // Percentages already handled by printProgressInfo, kept across records so its state survives
    // between calls.
    private final Set<Long> writtenPercentValues;

    /**
     * Constructs EBX2XMLTransferController with the given parameters.
     * 
     * @param progressInformation
     *            the ProgressInformation instance.
     */
    public EBX2XMLTransferController(final ExportProgressInformation progressInformation)
    {
        super(progressInformation);
        // Defaults to the total held by the progress information when one is given, otherwise 0.
        // setTotalSourceRecords can replace it later.
        totalSourceRecords = 0L;
        if (this.progressInformation != null)
        {
            totalSourceRecords = this.progressInformation.getTotal();
        }

        writtenPercentValues = new HashSet<>();
    }

    public void setTotalSourceRecords(final long totalSourceRecords)
    {
        this.totalSourceRecords = totalSourceRecords;
    }

    public void setTablesContent(final Map<SchemaNode, List<Adaptation>> tablesContent)
    {
        this.tablesContent = tablesContent;
    }

    /**
     * Loads table mapping by source table.
     * 
     * @param ebxSourceTable
     *            the EBXSourceTable instance.
     * @throws DataExchangeException
     *             if looking up table mappings is failed or problem happen in executing transformation function.
     */
    private void loadTableMappingBySource(final EBXSourceTable ebxSourceTable) throws DataExchangeException
    {
        // Fails before any table work when the application mapping has no table mappings at all.
        ApplicationMapping applicationMapping = this.spec.getApplicationMapping();
        Iterator<TableMapping<EBXField, XMLField>> tableMappingIterator = applicationMapping.getTableMappings().iterator();
        if (!tableMappingIterator.hasNext())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }

        Adaptation currentDataset = this.spec.getConfigurationSpec().getCurrentDataset();
        Repository currentRepository = currentDataset.getHome().getRepository();
        // Only a table mapping whose source table has this same schema path is used for the
        // current table.
        Path ebxSourceTablePath = ebxSourceTable.getTableNode().getPathInSchema();

        // Scans the mappings in order and stops at the first one whose source matches, through the
        // break after the field loop. If none matches, fieldXPathMap stays empty and startTable
        // throws.
        while (tableMappingIterator.hasNext())
        {
            TableMapping<EBXField, XMLField> tableMapping = tableMappingIterator.next();
            // A null entry aborts the whole table instead of being skipped.
            if (tableMapping == null)
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
            }
            EBXTable sourceTable = (EBXTable) tableMapping.getSourceTable();
            XMLTable targetTable = (XMLTable) tableMapping.getTargetTable();
            // Target table XML path, used below to turn column paths into paths relative to the
            // table.
            String tablePath = targetTable.getXMLPath();
            if (!ebxSourceTablePath.equals(sourceTable.getTableNode().getPathInSchema()))
            {
                continue;
            }

            this.currentTableMapping = tableMapping;
            this.currentSourceTable = (EBXTable) tableMapping.getSourceTable();
            this.currentTargetTable = (XMLTable) tableMapping.getTargetTable();
            ValidatorDefinition validatorDefinition = tableMapping.getValidatorDefinition();
            // The validator is only reassigned when one is already held.
            if (this.validator != null)
            {
                this.validator = validatorDefinition.getValidator(ServiceType.XML_EXPORT);
            }
            FieldMappingList<EBXField, XMLField> fieldMappingList = this.currentTableMapping.getFieldMappings();
            if (fieldMappingList.isEmpty())
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
            }
            // Field mappings are visited in FIELD_MAPPING_COMPARATOR order. That order decides the
            // insertion order of fieldXPathMap and so the element order in the output.
            Iterator<FieldMapping<EBXField, XMLField>> fieldMappingIterator = FieldMappingListBridge
                    .getAllSortedFieldMappingsIterator(fieldMappingList, FIELD_MAPPING_COMPARATOR);
            while (fieldMappingIterator.hasNext())
            {
                FieldMapping<EBXField, XMLField> fieldMapping = fieldMappingIterator.next();
                // Mappings that CommonUtils reports as invalid are dropped silently, with no
                // warning.
                if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping))
                {
                    continue;
                }
                XMLField targetColumn = fieldMapping.getTargetField();
                // A target field that is marked as having no source cannot be written. It is
                // ignored, with a warning naming the field and the target table.
                if (FieldBridge.isXMLFieldNoSource(targetColumn))
                {
                    this.ignoreFieldMapping.add(fieldMapping);
                    DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                            DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldUsedForTargetField(targetColumn.getLabel(),
                                    this.currentTargetTable.getXMLPath()));
                    continue;
                }
                EBXField sourceColumn = fieldMapping.getSourceField();
                // A mapping that failed validation is ignored and reported with the source field
                // and source table labels.
                if (FieldMappingBridge.isInvalidValidation(fieldMapping))
                {
                    this.ignoreFieldMapping.add(fieldMapping);
                    DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                            DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseCurrentFieldMappingHasValidationError(
                                    sourceColumn.getLabel(), this.currentSourceTable.getTableNode().getLabel(this.session)));
                    continue;
                }
                TransformationDefinition fieldTransformationDefinition = fieldMapping.getTransformationDefinition();
                MappingType fieldMappingType = fieldMapping.getMappingType();
                // A source field with no schema value only supports DIRECT mapping. Its value can
                // only come from a transformation, evaluated later in writeData when the target
                // element has no schema node.
                if (FieldBridge.isEBXFieldNoSource(sourceColumn))
                {
                    if (!fieldMappingType.equals(MappingType.DIRECT))
                    {
                        this.ignoreFieldMapping.add(fieldMapping);
                        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                DataExchangeInfoMessages.get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(
                                        targetColumn.getName(), this.currentTargetTable.getXMLPath()));
                        continue;
                    }
                    String xmlColPath = targetColumn.getXMLPath();
                    String xmlPath = xmlColPath;
                    // Strips the table path from the column path. For example, table
                    // "/root/items/item" and column "/root/items/item/name" give "/name".
                    if (xmlColPath.indexOf(tablePath) >= 0)
                    {
                        xmlPath = xmlColPath.substring(tablePath.length(), xmlColPath.length());
                    }

                    GroupXPath targetFieldXPath = new GroupXPath(xmlPath);
                    // A relative path such as "/name" does not start with the table path, so the
                    // table path is attached as its parent.
                    if (!xmlPath.startsWith(tablePath))
                    {
                        targetFieldXPath.setParent(new GroupXPath(tablePath));
                    }
                    this.fieldXPathMap.put(targetFieldXPath, fieldMapping);
                    // If setup fails, the mapping is ignored and a warning is added, so the rest
                    // of the table still exports.
                    if (fieldMapping.hasTransformationDefinition())
                    {
                        try
                        {
                            this.fieldMappingTransformation.put(fieldMapping,
                                    TransformationUtils.getInstance().setupTranformation(fieldTransformationDefinition,
                                            fieldMapping.getActualParameterDefinitions(), ServiceType.XML_EXPORT,
                                            this.currentSourceTable, this.currentTargetTable, this.session, currentRepository,
                                            applicationMapping, this.transCodificationTableInfo));
                        }
                        catch (Exception ex)
                        {
                            this.ignoreFieldMapping.add(fieldMapping);
                            addSetupTransformationErrorMessage(fieldMapping.getTargetField().getXMLPath(),
                                    this.currentTargetTable.getXMLPath(), fieldTransformationDefinition, ex);
                        }
                    }
                    // Column matching below only applies to source fields that have a schema node.
                    continue;
                }

                SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
                AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(this.session, currentDataset,
                        sourceSchemaNode);
                // Fields hidden from the session, or hidden in the view declared on the data
                // model, are dropped silently without a warning.
                if (permission.isHidden() || CommonUtils.getInstance().isHiddenInViewDeclaredOnDMA(sourceSchemaNode))
                {
                    this.ignoreFieldMapping.add(fieldMapping);
                    continue;
                }
                Path sourceSchemaPath = sourceSchemaNode.getPathInSchema();
                List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
                // Looks for a tabular-view column that is the source node itself, or an ancestor
                // of it whose own parent is complex. If no column matches, the mapping never
                // enters fieldXPathMap and is not exported.
                Iterator<Column> columnsIterator = ebxSourceTable.getTabularView().getColumnsIterator();
                while (columnsIterator.hasNext())
                {
                    Column column = columnsIterator.next();
                    SchemaNode columnSchemaNode = column.getSchemaNode();
                    if (!columnSchemaNode.equals(sourceSchemaNode) && (!sourceSchemaPath.startsWith(columnSchemaNode.getPathInSchema())
                            || !columnSchemaNode.getParent().isComplex()))
                    {
                        continue;
                    }
                    if (fieldMapping.hasTransformationDefinition())
                    {
                        // A no-export function excludes the mapping and adds a warning naming both
                        // fields and both paths.
                        if (TransformationUtils.getInstance().isNoExport(fieldTransformationDefinition))
                        {
                            this.ignoreFieldMapping.add(fieldMapping);
                            DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                    DataExchangeInfoMessages.get_Validation_Warning_NoExportTransformationFunction(
                                            sourceColumn.getName(), targetColumn.getName(), sourceSchemaPath.format(),
                                            targetColumn.getXMLPath()));
                            continue;
                        }
                        // A split or aggregation function used with an incompatible mapping type
                        // throws and aborts the table, unlike the other checks, which only skip
                        // the mapping.
                        if (AdministrationItemUtils.isInvalidTransformationWithSplit(fieldMappingType, fieldTransformationDefinition)
                                || AdministrationItemUtils.isInvalidTransformationWithAggregation(fieldMappingType,
                                        fieldTransformationDefinition))
                        {
                            throw new DataExchangeException(
                                    DataExchangeErrorMessages.get_Transformation_Message_InvalidWithMappingType());
                        }
                        // A failed transformation setup ignores the mapping and moves on to the
                        // next column. Because of this, the mapping is never registered in
                        // fieldXPathMap.
                        try
                        {
                            this.fieldMappingTransformation.put(fieldMapping,
                                    TransformationUtils.getInstance().setupTranformation(fieldTransformationDefinition,
                                            fieldMapping.getActualParameterDefinitions(), ServiceType.XML_EXPORT,
                                            this.currentSourceTable, this.currentTargetTable, this.session, currentRepository,
                                            applicationMapping, this.transCodificationTableInfo));
                        }
                        catch (Exception ex)
                        {
                            this.ignoreFieldMapping.add(fieldMapping);
                            addSetupTransformationErrorMessage(targetColumn.getXMLPath(), this.currentTargetTable.getXMLPath(),
                                    fieldTransformationDefinition, ex);
                            continue;
                        }
                    }
                    // Additional mappings are validated and prepared here, once per matched main
                    // mapping.
                    updateIgnoreInvalidAdditionalFieldMapping(currentDataset, currentRepository, applicationMapping,
                            this.currentSourceTable, this.currentTargetTable, fieldMapping, additionalFieldMappings);
                    SchemaNode sourceNode = sourceSchemaNode;
                    SchemaNode parentNode = sourceNode.getParent();
                    Path parentNodePath = parentNode.getPathInAdaptation();
                    // A source whose parent is simple, non-repeating (maxOccurs below 1) or at the
                    // root is registered under its own path. Otherwise only the parent group path
                    // is registered, and only for default XML targets.
                    if (!parentNode.isComplex() || parentNode.getMaxOccurs() < 1 || parentNodePath.isRoot())
                    {
                        this.pathColumnMap.put(sourceNode.getPathInAdaptation(), sourceColumn);
                    }
                    else
                    {
                        // For a source "/address/city" whose parent "/address" is a complex group,
                        // this gives the group path "/address" as the target group element.
                        String parentPath = Path.ROOT.add(parentNodePath).format();
                        GroupXPath targetFieldXPath = new GroupXPath(parentPath);
                        if (!parentPath.startsWith(tablePath))
                        {
                            targetFieldXPath.setParent(new GroupXPath(tablePath));
                        }
                        // Default XML targets mirror the source structure, so a synthetic DIRECT
                        // mapping from the parent group to an XML field with the same path is
                        // added. This makes the group element appear in the tree.
                        if (this.targetApplicationType.isDefaultXML())
                        {
                            EBXField ebxColumn = new EBXField(parentNode, this.session.getLocale());
                            XMLField xmlColumn = new XMLField(ebxColumn.getSchemaNode().getPathInSchema().format(), ebxColumn.getName(),
                                    ebxColumn.getLabel());
                            FieldMapping<EBXField, XMLField> parentFieldMapping = new FieldMapping<>(ebxColumn, xmlColumn);
                            parentFieldMapping.setMappingType(MappingType.DIRECT);
                            this.fieldXPathMap.put(targetFieldXPath, parentFieldMapping);
                            this.pathColumnMap.put(parentNodePath, ebxColumn);
                        }
                    }
                    String xmlColPath = targetColumn.getXMLPath();
                    String xmlPath = xmlColPath;
                    // Same relative-path computation as for fields without a source. The mapping
                    // itself is registered under its own target XPath in both branches.
                    if (xmlColPath.indexOf(tablePath) >= 0)
                    {
                        xmlPath = xmlColPath.substring(tablePath.length(), xmlColPath.length());
                    }
                    GroupXPath targetFieldXPath = new GroupXPath(xmlPath);
                    if (!xmlPath.startsWith(tablePath))
                    {
                        targetFieldXPath.setParent(new GroupXPath(tablePath));
                    }
                    this.fieldXPathMap.put(targetFieldXPath, fieldMapping);
                    // Only the first matching column is used for a mapping.
                    break;
                }
            }
            // Ends the table-mapping loop after the first match.
            break;
        }
    }

    private void addSetupTransformationErrorMessage(final String columnPath, final String tablePath,
            final TransformationDefinition transformationDefinition, final Exception ex)
    {
        // Logs the full exception on debug and records only a warning, so a failed setup excludes
        // one mapping instead of failing the export.
        CommonUtils.getInstance().writeErrorOnDebug(ex);
        Locale locale = this.session.getLocale();
        String msg = CommonUtils.getInstance().formatMessageForLocale(ex, locale);
        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                DataExchangeErrorMessages.get_Export_Message_NoExportedBecauseSetupTransformationFunctionErrors(columnPath, tablePath,
                        transformationDefinition.getLabel().formatMessage(locale), msg));
    }

    private void updateIgnoreInvalidAdditionalFieldMapping(final Adaptation currentDataset, final Repository currentRepository,
            final ApplicationMapping applicationMapping, final EBXTable currentSourceTable, final XMLTable currentTargetTable,
            final FieldMapping<EBXField, XMLField> fieldMapping, final List<AdditionalFieldMapping<Field>> additionalFieldMappings)
            throws DataExchangeException
    {
        // A mapping without additional mappings needs no preparation.
        if (additionalFieldMappings == null || additionalFieldMappings.isEmpty())
        {
            return;
        }

        EBXField sourceColumn = fieldMapping.getSourceField();
        String ebxLabel = sourceColumn.getLabel();
        String ebxPath = sourceColumn.getSchemaNode().getPathInSchema().format();
        MappingType mappingType = fieldMapping.getMappingType();
        // For split mappings the additional fields are XML fields; otherwise they are EBX fields,
        // as the casts below assume.
        boolean isSplit = MappingType.SPLIT.equals(mappingType);
        // Incremented before each use, so the first additional mapping of an automatic string
        // split gets position 2, the next 3, and so on.
        int subPositionIndex = 1;
        // With an automatic string split, each additional mapping reuses the main mapping's split
        // definition and receives its own position parameter instead of its own transformation.
        boolean isAutomaticSplitString = AdministrationItemUtils
                .isONAutomaticSplitStringDefinition(fieldMapping.getTransformationDefinition());
        // Visited in ADDITIONAL_FIELD_MAPPING_COMPARATOR order, which fixes the position indexes
        // handed out below.
        Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings = AdditionalFieldMappingBridge
                .getAllSortedAdditionalFieldMappings(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
        while (sortedAdditionFieldMappings.hasNext())
        {
            @SuppressWarnings(
            {})
            AdditionalFieldMapping additionalFieldMapping = sortedAdditionFieldMappings.next();
            if (additionalFieldMapping == null)
            {
                continue;
            }
            Field additionalTargetColumn = additionalFieldMapping.getAdditionalField();
            if (AdditionalFieldMappingBridge.isInvalidValidation(additionalFieldMapping))
            {
                this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages
                                .get_Validation_Warning_NoExportedBecauseCurrentAdditionalFieldMappingHasValidationError(
                                        additionalTargetColumn.getName(),
                                        currentSourceTable.getTableNode().getLabel(this.session.getLocale())));
                continue;
            }
            // Only EBX-typed additional fields carry a schema node to check permissions on;
            // XML-typed ones skip this check.
            if (EBXField.class.isInstance(additionalTargetColumn))
            {
                AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(this.session, currentDataset,
                        ((EBXField) additionalTargetColumn).getSchemaNode());
                if (permission.isHidden())
                {
                    this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
                    continue;
                }
            }
            TransformationDefinition additionalTransformationDefinition = additionalFieldMapping.getTransformationDefinition();
            String additionColumnLabel = additionalTargetColumn.getLabel();
            String additionColumnPath = isSplit ? ((XMLField) additionalTargetColumn).getXMLPath()
                    : ((EBXField) additionalTargetColumn).getSchemaNode().getPathInSchema().format();
            if (isAutomaticSplitString)
            {
                subPositionIndex++;
                additionalTransformationDefinition = fieldMapping.getTransformationDefinition();
                List<ParameterDefinition> inputParametersOfAutoSplit = new ArrayList<>();
                // Fills inputParametersOfAutoSplit with the main mapping's actual parameters plus
                // the current position index.
                TransformationUtils.getInstance().setAutomaticSplitStringFunction(fieldMapping.getActualParameterDefinitions(),
                        subPositionIndex, inputParametersOfAutoSplit);
                try
                {
                    this.addtionalFieldMappingTransformation.put(additionalFieldMapping,
                            TransformationUtils.getInstance().setupTranformation(additionalTransformationDefinition,
                                    inputParametersOfAutoSplit, ServiceType.XML_EXPORT, currentSourceTable, currentTargetTable,
                                    this.session, currentRepository, applicationMapping, this.transCodificationTableInfo));
                }
                catch (Exception ex)
                {
                    this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
                    addSetupTransformationErrorMessage(additionColumnPath, currentTargetTable.getXMLPath(),
                            additionalFieldMapping.getTransformationDefinition(), ex);
                    continue;
                }

                // The additional mapping is changed in place so that later reads of its definition
                // and parameters, in transformValue and printSingleElement, see the split
                // function.
                additionalFieldMapping.setTransformationDefinition(additionalTransformationDefinition);
                additionalFieldMapping.setActualParameterDefinitions(inputParametersOfAutoSplit);
                continue;
            }
            // An additional mapping without its own transformation is kept and later writes the
            // untransformed source value.
            if (additionalFieldMapping.hasTransformationDefinition())
            {
                if (TransformationUtils.getInstance().isNoExport(additionalTransformationDefinition))
                {
                    this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
                    DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                            DataExchangeInfoMessages.get_Validation_Warning_NoExportTransformationFunction(ebxLabel, additionColumnLabel,
                                    ebxPath, additionColumnPath));
                    continue;
                }
                try
                {
                    this.addtionalFieldMappingTransformation.put(additionalFieldMapping,
                            TransformationUtils.getInstance().setupTranformation(additionalFieldMapping.getTransformationDefinition(),
                                    additionalFieldMapping.getActualParameterDefinitions(), ServiceType.XML_EXPORT,
                                    currentSourceTable, currentTargetTable, this.session, currentRepository, applicationMapping,
                                    this.transCodificationTableInfo));
                }
                catch (Exception ex)
                {
                    this.ignoreAdditionalFieldMapping.add(additionalFieldMapping);
                    addSetupTransformationErrorMessage(additionColumnPath, currentTargetTable.getXMLPath(),
                            additionalFieldMapping.getTransformationDefinition(), ex);
                    continue;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startApplication() throws DataExchangeException
    {
        // Logs the start of the export in the locale of the configuration session.
        AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Export_Info_StartExport()
                .formatMessage(this.spec.getConfigurationSpec().getSession().getLocale()));

        CommonApplication targetApplication = this.spec.getApplicationMapping().getTargetApplication();
        this.dataTarget.startApplication(targetApplication);

        // Stored before any table starts, because loadTableMappingBySource, startTable and
        // updateElements all read it.
        this.targetApplicationType = targetApplication.getApplicationType();
        // The target version check runs only when a target version is configured.
        if (!AddonStringUtils.isEmpty(((XMLExportConfigurationSpec) this.spec.getConfigurationSpec()).getTargetVersion()))
        {
            checkTargetVersion(this.spec);
        }

        // Must run before startTable, because every setupTranformation call receives this shared
        // cache info.
        TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(this.transCodificationTableInfo,
                this.spec.getApplicationMapping());
    }

    /**
     * Loads main source field.
     * 
     * @param ebxSourceTable
     *            the EBXSourceTable instance.
     * @throws DataExchangeException
     */
    private void loadMainSourceField(final EBXSourceTable ebxSourceTable) throws DataExchangeException
    {
        // Collects the main columns the session can see into mainSourceFields, keyed by formatted
        // adaptation path. The under-terminal checks and updateElements resolve schema nodes
        // through this map.
        List<Node> tmpTargetNodes = ebxSourceTable.getAllColumnNodes();
        for (Node node : tmpTargetNodes)
        {
            if (node != null && node.isMainColumn() && !node.getPermission().isHidden())
            {
                SchemaNode schemaNode = node.getSchemaNode();
                this.mainSourceFields.put(schemaNode.getPathInAdaptation().format(), schemaNode);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startTable(final SourceTable srcTable) throws DataExchangeException
    {
        // Every per-table collection is recreated so that mappings, ignore sets and
        // transformations from a previous table cannot leak into this one.
        this.ignoreFieldMapping = new HashSet<>();
        this.ignoreAdditionalFieldMapping = new HashSet<>();
        this.fieldXPathMap = new LinkedHashMap<>();
        this.pathColumnMap = new HashMap<>();
        this.mainSourceFields = new HashMap<>();
        this.ignoreTargetFieldPaths = new HashSet<>();
        this.existFieldMappings = new FieldMappingList<>();
        this.fieldMappingTransformation = new HashMap<>();
        this.addtionalFieldMappingTransformation = new HashMap<>();
        EBXSourceTable ebxSourceTable = (EBXSourceTable) srcTable;

        AdixLogger.getLoggingCategory().info(CommonUtils.getInstance().getImportOrExportProcessExtraInfo(
                this.spec.getConfigurationSpec().getSession(), ServiceNameEnum.EXPORT_XML.getServiceName(),
                this.spec.getConfigurationSpec().getCurrentDataset(), ebxSourceTable.getAdaptationTable(), false));

        // Main fields and mappings must be loaded before the element tree is built below, because
        // updateElements reads both.
        loadMainSourceField(ebxSourceTable);
        loadTableMappingBySource(ebxSourceTable);
        if (this.fieldXPathMap.isEmpty())
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
        }

        // Each mapped path is copied with its parent and climbed by updateElements up to its
        // top-level element, which is collected into elements.
        this.elements = new LinkedHashSet<>();
        Iterator<Map.Entry<GroupXPath, FieldMapping<EBXField, XMLField>>> entries = this.fieldXPathMap.entrySet().iterator();
        while (entries.hasNext())
        {
            Map.Entry<GroupXPath, FieldMapping<EBXField, XMLField>> entry = entries.next();
            GroupXPath key = entry.getKey();
            GroupXPath element = new GroupXPath(key);
            element.setParent(key.getParent());
            updateElements(this.elements, element);
        }
        // The hidden-table check throws only after all mappings have been loaded.
        if (ebxSourceTable.getAccessPermissionOfCurrentSession().isHidden())
        {

            throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Import_Message_HiddenSourceTable(ebxSourceTable.getLabel()));
        }
        // Default XML targets mirror the source structure, so only other targets need fields under
        // terminal nodes pre-filtered.
        if (!this.targetApplicationType.isDefaultXML())
        {
            this.ignoreTargetFieldPaths.addAll(getUnsupportUnderterminalNodePaths(this.currentSourceTable.getAdaptationTable(),
                    this.currentTargetTable.getXMLPath(), this.elements));
        }
        FieldMappingListBridge.addAll(this.existFieldMappings, this.fieldXPathMap.values());

        // The target table is started only after all checks have passed.
        this.dataTarget.startTable(this.currentTableMapping.getTargetTable());
        if (this.progressInformation != null)
        {
            UserMessage waitingMessage = DataExchangeInfoMessages
                    .get_Ui_Label_Export_ProgressBarLabel(ebxSourceTable.getLabel());
            this.progressInformation.setWaitingMessage(waitingMessage.formatMessage(this.session.getLocale()));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endTable(final SourceTable srcTable) throws DataExchangeException
    {
        // Prepared field transformations are released at the end of each table; ignore sets are
        // kept until the next startTable.
        if (this.fieldMappingTransformation != null)
        {
            this.fieldMappingTransformation.clear();
        }
        if (this.currentTableMapping != null && this.dataTarget != null)
        {
            // When the target returns a result, it is linked to the source table. For an
            // EBXSourceTable the EBXTable from the spec is used.
            Result result = this.dataTarget.endTable(this.currentTableMapping.getTargetTable());
            if (result != null)
            {
                if (EBXSourceTable.class.isInstance(srcTable))
                {

                    ((ExportResultImpl) result).setSourceTable(((EBXSourceTable) srcTable).getEBXTableInSpec());
                }
                else
                {
                    ((ExportResultImpl) result).setSourceTable((EBXTable) srcTable);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Record transform(final Record srcRecord) throws DataExchangeException
    {
        // Progress is logged before anything else, so records that later fail are still counted.
        this.processedRecordToWriteLog = CommonUtils.getInstance().printProgressInfo(++this.processedRecord, this.totalSourceRecords,
                this.processedRecordToWriteLog, ProgressType.EXPORT_XML, true, this.writtenPercentValues, this.session.getLocale());

        // Collects row errors keyed by error code for the whole record. Any entry makes transform
        // drop the record.
        Map<RowErrorCode, StringBuilder> prefixErrorMessages = new LinkedHashMap<>();
        EBXRecord record = (EBXRecord) srcRecord;

        EBXTable sourceTable = (EBXTable) this.currentTableMapping.getSourceTable();

        XMLTable targetTable = (XMLTable) this.currentTableMapping.getTargetTable();
        XMLRecord xmlRecord = new XMLRecord(targetTable);
        // Each record gets its own document, whose root is named after the last step of the table
        // path. For example, "/root/items/item" gives a root element "item".
        Path tablePath = Path.parse(targetTable.getXMLPath());
        XMLTag tableTag = new XMLTag(tablePath.getLastStep().format());
        Document document = DocumentHelper.createDocument();
        Element tableElement = document.addElement(tableTag.getTagName());
        // Cancellation is checked once per record, after progress has been logged.
        if (this.progressInformation != null)
        {
            if (this.progressInformation.isCancel())
            {
                throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_UserStoppedExportProcess());
            }
        }
        AdaptationTable sourceAdaptationTable = sourceTable.getAdaptationTable();
        // Each top-level element is written into the same table element, in set order.
        for (GroupXPath rootElement : this.elements)
        {
            writeData(sourceAdaptationTable, tablePath, record, rootElement, null, null, prefixErrorMessages, tableElement);
        }

        // Groups that received no content are removed before the record is returned.
        pruneEmptyGroupElements(tableElement);

        // Values are carried by the element tree rather than by this map, which stays empty.
        Map<XMLField, Object> targetValues = new LinkedHashMap<>();
        xmlRecord.setXMLValues(targetValues);
        xmlRecord.setTableElement(tableElement);

        // A record without errors is returned for writing. Otherwise the error is recorded, the
        // invalid count is increased, and null is returned so nothing is written for the record.
        if (prefixErrorMessages.isEmpty())
        {
            return xmlRecord;
        }
        setErrorForEachRow((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(), sourceTable.getTableNode().getLabel(this.session),
                prefixErrorMessages, record.getIndex());
        return null;

    }

    /**
     * Exports data.
     * 
     * @param currentTable
     *            the AdaptationTable instance.
     * @param targetTablePath
     *            the Path instance of target table.
     * @param record
     *            the EBXRecord instance.
     * @param fieldXPath
     *            the GroupXPath instance of field.
     * @param parentNode
     *            the SchemaNode instance of the parent.
     * @param dataContainer
     *            the data container.
     * @param prefixErrorMessages
     *            the prefix location of the row containing the error and the reason
     * @param currentElement
     *            the Element
     * @throws DataExchangeException
     *             if Getting the permission is failed or problem happen in executing transformation function.
     */
    private void writeData(final AdaptationTable currentTable, final Path targetTablePath, final EBXRecord record,
            final GroupXPath fieldXPath, final SchemaNode parentNode, final Object dataContainer,
            final Map<RowErrorCode, StringBuilder> prefixErrorMessages, final Element currentElement) throws DataExchangeException
    {
        // Target elements that have no schema node yet are resolved first, from their column or
        // from the XPath.
        SchemaNode fieldNode = fieldXPath.getSchemaNode();
        String lastTagName = fieldXPath.getLastTag().getTagName();
        if (fieldNode == null)
        {
            EBXField ebxColumn = (EBXField) fieldXPath.getColumn();
            // Fields with no source value are written only through their transformation. Without
            // one, no element is produced at all.
            if (ebxColumn != null && FieldBridge.isEBXFieldNoSource(ebxColumn))
            {
                FieldMapping<EBXField, XMLField> fieldMapping = getFieldMappingByTargetField(fieldXPath);
                if (this.ignoreFieldMapping.contains(fieldMapping))
                {
                    return;
                }
                if (fieldMapping.hasTransformationDefinition())
                {

                    ExportTransformationExecutionContextImpl executionContext = new ExportTransformationExecutionContextImpl(record,
                            fieldMapping.getSourceField(), fieldMapping.getTargetField(), null, null);

                    // The transformation comes from the map filled during loading; mappings whose
                    // setup failed are already in the ignore set checked above.
                    Object transformValue = this.fieldMappingTransformation.get(fieldMapping).execute(executionContext);
                    SchemaTypeName schemaTypeName = AdapterUtils.getInstance()
                            .getSchemaTypeNameFromParameter(fieldMapping.getActualParameterDefinitions());
                    Element childElement = currentElement.addElement(lastTagName);
                    childElement.addText(getEncodedConstantValue(transformValue, schemaTypeName));
                }
                return;
            }
            // A node found through the column is cached on the XPath for later records; a node
            // found through the XPath lookup is not.
            fieldNode = ebxColumn == null ? getSchemaNodeByXPath(fieldXPath) : ebxColumn.getSchemaNode();
            if (ebxColumn != null && fieldNode != null)
            {
                fieldXPath.setSchemaNode(fieldNode);
            }
        }

        // Skips target paths marked unsupported, computed or function values when the
        // configuration excludes them, and UDA-typed nodes.
        if (isIgnored(fieldNode, fieldXPath))
        {

            return;
        }

        // A pure target group with no source node: its element is reused or created by tag name,
        // and each child is written into it with no parent node or data container.
        if (fieldNode == null)
        {
            if (fieldXPath.isEmptyChildren())
            {
                return;
            }

            for (GroupXPath child : fieldXPath.getChildren())
            {
                Element childElement = currentElement.element(lastTagName);
                if (childElement == null)
                {
                    childElement = currentElement.addElement(lastTagName);
                }
                writeData(currentTable, targetTablePath, record, child, null, null, prefixErrorMessages, childElement);
            }
            return;
        }

        Locale locale = this.session.getLocale();
        Adaptation sourceRecord = record.getAdaptation();
        // Nodes under a terminal node take their value from the parent's data container; other
        // nodes read it from the record.
        boolean isUnderTerminalNode = fieldNode.isTerminalValueDescendant();
        Object executedValue = isUnderTerminalNode ? getTerminalValueDescendant(sourceRecord, fieldNode, parentNode, dataContainer)
                : getTerminalValue(sourceRecord, fieldNode);
        try
        {
            FieldMapping<EBXField, XMLField> fieldMapping = getFieldMappingByTargetField(fieldXPath);

            if (this.ignoreFieldMapping.contains(fieldMapping))
            {
                return;
            }

            // Without a complete mapping the node acts only as a container, and its node and value
            // are handed to its children as parent and data container.
            if (fieldMapping == null || fieldMapping.getSourceField() == null || fieldMapping.getTargetField() == null)
            {
                if (fieldXPath.getChildren().isEmpty())
                {
                    return;
                }
                for (GroupXPath childXPath : fieldXPath.getChildren())
                {
                    Element childElement = currentElement.element(lastTagName);
                    if (childElement == null)
                    {
                        childElement = currentElement.addElement(lastTagName);
                    }
                    writeData(currentTable, targetTablePath, record, childXPath, fieldNode, executedValue, prefixErrorMessages,
                            childElement);
                }
                return;
            }

            // Record-level permissions can hide the source column for this record only.
            if (record.isColumnHiddenByRecordPermission(this.session, fieldMapping.getSourceField()))
            {
                return;
            }
            MappingType mappingType = fieldMapping.getMappingType();
            if (fieldNode.isComplex())
            {
                // A complex node holding a terminal value can be exported only through a DIRECT
                // mapping. Split and aggregation produce a warning instead, and any other case
                // writes nothing.
                if (fieldNode.isTerminalValue())
                {
                    if (fieldXPath.isEmptyChildren())
                    {
                        printComplexGroupNoChildren(currentTable, record, fieldXPath, currentElement, fieldNode, locale);
                        return;
                    }
                    else
                    {
                        // A non-repeating group is re-read straight from the record before being
                        // written.
                        if (fieldNode.getMaxOccurs() <= 1)
                        {
                            if (sourceRecord != null)
                            {
                                executedValue = sourceRecord.get(fieldNode);
                            }
                        }
                        if (MappingType.DIRECT.equals(mappingType))
                        {
                            Object transformedValue = transformValue(currentTable, record, fieldNode, executedValue, fieldMapping);
                            writerDataForGroupWithTerminalValue(record, currentTable, fieldXPath, fieldNode, transformedValue,
                                    prefixErrorMessages, currentElement, locale);
                            return;
                        }
                        if ((MappingType.SPLIT.equals(mappingType) || MappingType.AGGREGATION.equals(mappingType))
                                && record.getIndex() == 1)
                        {
                            DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                    DataExchangeInfoMessages
                                            .get_Validation_Warning_NoExportedBecauseNotSupportForSplitAndAggregationWithGroup(
                                                    fieldNode.getLabel(locale),
                                                    currentTable.getTableNode().getLabel(locale),
                                                    fieldXPath.getLastTag() == null ? "" : lastTagName, fieldNode.getLabel(locale)));
                            return;
                        }
                    }
                }
                else
                {
                    if (fieldXPath.isEmptyChildren())
                    {
                        printComplexGroupNoChildren(currentTable, record, fieldXPath, currentElement, fieldNode, locale);
                        return;
                    }
                    // A multi-valued group under a terminal node is written item by item through
                    // the terminal-value group writer.
                    if (isUnderTerminalNode && List.class.isInstance(executedValue))
                    {
                        writerDataForGroupWithTerminalValue(record, currentTable, fieldXPath, fieldNode, executedValue,
                                prefixErrorMessages, currentElement, this.session.getLocale());
                        return;
                    }
                    // Other complex groups get their element from getElement and write their
                    // children through the non-terminal writer.
                    Element childElement = getElement(fieldXPath, currentElement);
                    writerGroupDataWithNonTerminalValue(currentTable, record, fieldXPath, prefixErrorMessages, executedValue, fieldNode,
                            childElement, targetTablePath);
                    return;
                }
            }
            else
            {
                if (isUnderTerminalNode)
                {
                    TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
                    // Simple nodes under a terminal node can be exported only without an export
                    // transformation, and not with a split mapping.
                    if ((transformationDefinition == null) || (transformationDefinition.getTransformation(ServiceType.XML_EXPORT) == null))
                    {
                        if (MappingType.SPLIT.equals(mappingType))
                        {
                            if (record.getIndex() == 1)
                            {
                                DataExchangeResultBridge.setWarningMessage(
                                        (DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                        DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportUnderTerminalNodeForSplit(
                                                fieldNode.getLabel(locale), currentTable.getTableNode().getLabel(locale), lastTagName));
                            }
                            return;
                        }
                        // A null value still produces an empty element for the target path.
                        if (executedValue == null)
                        {
                            addElement(fieldXPath, currentElement);
                            return;
                        }
                        // Only DIRECT mappings write here; aggregation under a terminal node
                        // writes nothing.
                        if (MappingType.DIRECT.equals(mappingType))
                        {
                            Element childElement = currentElement.addElement(lastTagName);
                            writeFormatValue(fieldNode, fieldXPath, executedValue, childElement);
                        }
                        return;
                    }
                    else if (record.getIndex() == 1)
                    {
                        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportForTransformationFunction(
                                        fieldNode.getLabel(locale), currentTable.getTableNode().getLabel(locale), lastTagName));
                        return;
                    }
                }
                else
                {
                    // A simple source cannot fill a target group that has children, so nothing is
                    // written and a warning is added once per table.
                    if (!fieldXPath.isEmptyChildren())
                    {
                        if (record.getIndex() == 1)
                        {
                            DataExchangeResultBridge.setWarningMessage(
                                    (DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                    DataExchangeInfoMessages.get_Validation_Warning_NoExportedFromTerminalNodeToXMLGroupNode(
                                            fieldNode.getLabel(locale), currentTable.getTableNode().getLabel(locale), lastTagName));
                        }
                        return;
                    }
                    if (MappingType.DIRECT.equals(mappingType))
                    {
                        Object transformedValue = transformValue(currentTable, record, fieldNode, executedValue, fieldMapping);

                        // A null result, either from the source or from a split on multiple
                        // values, writes an empty element.
                        if (transformedValue == null)
                        {
                            addElement(fieldXPath, currentElement);
                            return;
                        }
                        Element childElement = currentElement.addElement(lastTagName);
                        writeFormatValue(fieldNode, fieldXPath, transformedValue, childElement);
                        return;
                    }
                    if (MappingType.SPLIT.equals(mappingType))
                    {
                        processDataForSplit(currentTable, targetTablePath, record, fieldXPath, currentElement, fieldNode, locale,
                                executedValue, fieldMapping, prefixErrorMessages);
                        return;
                    }
                    if (MappingType.AGGREGATION.equals(mappingType))
                    {
                        processDataForAggregation(currentTable, record, fieldXPath, currentElement, fieldNode, locale, executedValue,
                                fieldMapping);
                    }
                }
            }
        }
        catch (DEXRowErrorException ex)
        {
            ValidationDataUtils.getInstance().putPrefixErrors(fieldNode.getLabel(locale), fieldXPath.toString(), prefixErrorMessages,
                    RowErrorCode.ERROR_TRANSFORMATION, locale);
        }
    }

    /**
     * Writes the children of a group whose value is not held by a terminal node.
     * 
     * @param currentTable
     * @param record
     * @param fieldXPath
     * @param prefixErrorMessages
     * @param executedValue
     * @param groupNode
     * @param currentElement
     * @param targetTablePath
     * @throws DataExchangeException
     */
    private void writerGroupDataWithNonTerminalValue(final AdaptationTable currentTable, final EBXRecord record,
            final GroupXPath fieldXPath, final Map<RowErrorCode, StringBuilder> prefixErrorMessages, final Object executedValue,
            final SchemaNode groupNode, final Element currentElement, final Path targetTablePath)
            throws DataExchangeException
    {

        // With no group value, each child is written either into the current element, when that
        // element already is this group, or into a new element named after the child's last tag.
        if (executedValue == null)
        {
            String lastTagName = fieldXPath.getLastTag().getTagName();
            for (GroupXPath childXPath : fieldXPath.getChildren())
            {
                Element childElement = null;
                if (currentElement.getName().equals(lastTagName))
                {
                    childElement = currentElement;
                }
                else
                {
                    childElement = currentElement.addElement(childXPath.getLastTag().getTagName());
                }
                writeData(currentTable, targetTablePath, record, childXPath, null, groupNode, prefixErrorMessages, childElement);
            }
            return;
        }

        // A repeating group produces one element per item under the parent element, and an empty
        // list produces a single empty element. Nothing is written when the current element has no
        // parent.
        if (List.class.isInstance(executedValue))
        {
            Element parentElement = currentElement.getParent();
            if (parentElement == null)
            {
                return;
            }
            List values = ValidationDataUtils.getInstance().convertDataToList(executedValue);
            if (values.isEmpty())
            {
                addElement(fieldXPath, parentElement);
            }
            else
            {
                for (Object value : values)
                {

                    Element childElement = addElement(fieldXPath, parentElement);
                    writeSingValueForGroupWithNonTerminalValue(currentTable, record, fieldXPath, prefixErrorMessages, value, groupNode,
                            childElement, targetTablePath);
                }
            }
        }
        else
        {
            // A single group value is written through the same per-value routine that handles each
            // list item.
            writeSingValueForGroupWithNonTerminalValue(currentTable, record, fieldXPath, prefixErrorMessages, executedValue, groupNode,
                    currentElement, targetTablePath);
        }

    }

    /**
     * @param currentTable
     * @param targetTablePath
     * @param record
     * @param fieldXPath
     * @param currentElement
     * @param fieldNode
     * @param locale
     * @param executedValue
     * @param fieldMapping
     * @param prefixErrorMessages
     * @throws DataExchangeException
     */
    private void processDataForSplit(final AdaptationTable currentTable, final Path targetTablePath, final EBXRecord record,
            final GroupXPath fieldXPath, final Element currentElement, final SchemaNode fieldNode, final Locale locale,
            final Object executedValue, final FieldMapping<EBXField, XMLField> fieldMapping,
            final Map<RowErrorCode, StringBuilder> prefixErrorMessages) throws DataExchangeException
    {
        EBXField sourceColumn = fieldMapping.getSourceField();
        // The main value goes through the prepared split transformation. A null result still
        // creates an empty element.
        Object transformedValue = transformValue(currentTable, record, fieldNode, executedValue, fieldMapping);

        if (transformedValue == null)
        {

            addElement(fieldXPath, currentElement);
        }
        else
        {
            // At the table root a new element named after the last tag holds the value; otherwise
            // the text is written into currentElement itself.
            if (currentElement.isRootElement())
            {
                Element childElement = currentElement.addElement(fieldXPath.getLastTag().getTagName());
                writeFormatValue(fieldNode, fieldXPath, transformedValue, childElement);
            }
            else
            {
                writeFormatValue(fieldNode, fieldXPath, transformedValue, currentElement);
            }
        }

        List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();

        // Without additional mappings only the main value is exported.
        if (additionalFieldMappings == null || additionalFieldMappings.isEmpty())
        {
            return;
        }
        Iterator<AdditionalFieldMapping<Field>> additionalFieldMappingIterator = AdditionalFieldMappingBridge
                .getAllSortedAdditionalFieldMappings(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);
        while (additionalFieldMappingIterator.hasNext())
        {
            @SuppressWarnings(
            {})
            AdditionalFieldMapping additionalFieldMapping = additionalFieldMappingIterator.next();
            if (additionalFieldMapping == null || this.ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
            {
                continue;
            }
            // Each additional field starts from the untransformed source value and uses its own
            // prepared transformation, which for automatic splits carries its position.
            Object additionalValue = executedValue;
            TransformationDefinition transformationDefinition = additionalFieldMapping.getTransformationDefinition();
            XMLField additionalTargetColumn = (XMLField) additionalFieldMapping.getAdditionalField();
            if (transformationDefinition != null)
            {
                try
                {

                    additionalValue = transformValue(currentTable, record, sourceColumn, additionalTargetColumn, fieldNode, executedValue,
                            additionalFieldMapping);
                }
                catch (DEXRowErrorException ex)
                {
                    // A failing additional transformation records a row error and skips only that
                    // additional field.
                    ValidationDataUtils.getInstance().putPrefixErrors(sourceColumn.getSchemaNode().getLabel(locale),
                            additionalTargetColumn.getXMLPath(), prefixErrorMessages, RowErrorCode.ERROR_TRANSFORMATION, locale);
                    continue;
                }
            }
            // The target element is found by the additional field's full path. For example, table
            // "/root/item" and field "/part2" give "/root/item/part2".
            GroupXPath targetFieldXPath = new GroupXPath(getFullFieldPath(targetTablePath.format(), additionalTargetColumn.getXMLPath()));
            Element childElement = getParentElement(targetFieldXPath, currentElement);
            if (childElement == null)
            {
                continue;
            }
            // When the lookup lands on the record's root element, a new element named after the
            // last tag is added under currentElement instead.
            if (childElement.isRootElement())
            {
                childElement = currentElement.addElement(targetFieldXPath.getLastTag().getTagName());
            }
            if (List.class.isInstance(additionalValue))
            {
                List<Object> additionalValues = (List) additionalValue;
                if (additionalValues.isEmpty())
                {
                    printSingleElementAdditionalFieldMapping(targetFieldXPath, fieldNode, additionalFieldMapping, null, childElement,
                            true);
                }
                else
                {
                    // The first list item fills the found element, and each later item creates a
                    // sibling element (isCreated true).
                    boolean isFirstElement = true;
                    for (Object item : additionalValues)
                    {
                        printSingleElementAdditionalFieldMapping(targetFieldXPath, fieldNode, additionalFieldMapping, item, childElement,
                                !isFirstElement);
                        isFirstElement = false;
                    }
                }
            }
            else
            {
                printSingleElementAdditionalFieldMapping(targetFieldXPath, fieldNode, additionalFieldMapping, additionalValue,
                        childElement, false);
            }

        }
    }

    /**
     * @param currentTable
     * @param record
     * @param fieldXPath
     * @param currentElement
     * @param fieldNode
     * @param locale
     * @param executedValue
     * @param fieldMapping
     * @throws DEXRowErrorException
     * @throws DataExchangeException
     */
    private void processDataForAggregation(final AdaptationTable currentTable, final EBXRecord record, final GroupXPath fieldXPath,
            final Element currentElement, final SchemaNode fieldNode, final Locale locale, final Object executedValue,
            final FieldMapping<EBXField, XMLField> fieldMapping) throws DEXRowErrorException, DataExchangeException
    {
        EBXField sourceColumn = fieldMapping.getSourceField();
        XMLField targetColumn = fieldMapping.getTargetField();
        TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
        SchemaNode currentTableNode = currentTable.getTableNode();

        // Aggregation requires an export transformation. Without one, a warning is added once per
        // table and nothing is written.
        if (transformationDefinition != null && transformationDefinition.getTransformation(ServiceType.XML_EXPORT) != null)
        {

            List<AdditionalFieldMapping<Field>> additionalFieldMappings = fieldMapping.getAdditionalFieldMappings();
            Iterator<AdditionalFieldMapping<Field>> fieldMappingIterator = AdditionalFieldMappingBridge
                    .getAllSortedAdditionalFieldMappings(additionalFieldMappings, ADDITIONAL_FIELD_MAPPING_COMPARATOR);

            // The transformation input holds the main source value first, followed by each
            // additional field's value in comparator order.
            List<AggregationTransformationExecutionValue> inputObjects = new ArrayList<>();
            inputObjects.add(AggregationTransformationExecutionValueBridge.createAggregationTransformationExecutionValue(sourceColumn,
                    executedValue));

            while (fieldMappingIterator.hasNext())
            {
                @SuppressWarnings(
                {})
                AdditionalFieldMapping additionalFieldMapping = fieldMappingIterator.next();
                if (additionalFieldMapping == null || this.ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
                {
                    continue;
                }
                EBXField additionalColumn = (EBXField) additionalFieldMapping.getAdditionalField();

                Path xmlPath = additionalColumn.getSchemaNode().getPathInSchema();
                // Additional fields are resolved against the current table's node, and those not
                // found are skipped.
                SchemaNode additionalNode = currentTableNode.getNode(xmlPath);
                if (additionalNode == null)
                {
                    continue;
                }

                // Additional fields under a terminal node are excluded from aggregation, with a
                // warning on the first record only.
                if (additionalNode.isTerminalValueDescendant())
                {

                    if (record.getIndex() == 1)
                    {
                        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportForTransformationFunction(
                                        additionalNode.getLabel(locale), currentTableNode.getLabel(locale), additionalColumn.getName()));
                    }
                    continue;
                }
                Object additionalValue = record.getAdaptation().get(additionalNode);
                inputObjects.add(AggregationTransformationExecutionValueBridge
                        .createAggregationTransformationExecutionValue(additionalColumn, additionalValue));
            }
            // The AGGREGATION mapping type together with a list input makes transformValue use an
            // aggregation context.
            Object transformedValue = transformValue(currentTable, record, fieldNode, inputObjects, fieldMapping);
            writeFormatValue(fieldNode, fieldXPath, transformedValue, currentElement);
        }
        else
        {
            if (record.getIndex() == 1)
            {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotTransformationFunctionForAggregation(
                                sourceColumn.getSchemaNode().getPathInSchema().format(), currentTableNode.getLabel(locale),
                                targetColumn.getName()));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void printSingleElementFieldMapping(final GroupXPath fieldXPath, final SchemaNode schemaNode,
            final FieldMapping<EBXField, XMLField> fieldMapping, final Object value, final Element currentElement,
            final boolean isCreated) throws DataExchangeException
    {
        // A null value or mapping writes text only when a new element was requested; then an empty
        // element is added beside the current one.
        if (value == null || fieldMapping == null)
        {
            if (isCreated)
            {
                if (currentElement.getParent() != null)
                {
                    addElement(fieldXPath, currentElement.getParent());
                }
            }
        }
        else
        {
            TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
            printSingleElement(fieldXPath, schemaNode, value, currentElement, transformationDefinition, isCreated);
        }
    }

    private void printSingleElementAdditionalFieldMapping(final GroupXPath fieldXPath, final SchemaNode schemaNode,
            @SuppressWarnings(
            {}) final AdditionalFieldMapping additionalFieldMapping, final Object value, final Element currentElement,
            final boolean isCreated) throws DataExchangeException
    {
        // A null value or mapping never writes text; when a new element was requested, only
        // getParentElement is called on the parent.
        if (value == null || additionalFieldMapping == null)
        {
            if (isCreated)
            {
                if (currentElement.getParent() != null)
                {
                    getParentElement(fieldXPath, currentElement.getParent());
                }
            }
        }
        else
        {
            TransformationDefinition transformationDefinition = additionalFieldMapping.getTransformationDefinition();
            printSingleElement(fieldXPath, schemaNode, value, currentElement, transformationDefinition, isCreated);
        }
    }

    private void printSingleElement(final GroupXPath fieldXPath, final SchemaNode schemaNode, final Object value,
            final Element currentElement, final TransformationDefinition transformationDefinition, final boolean isCreated)
            throws DataExchangeException
    {
        // The value is encoded as a string unless the transformation declares an output type.
        SchemaTypeName outputSchemaTypeName = SchemaTypeName.XS_STRING;
        if (transformationDefinition != null)
        {
            OutputDefinition outputDefinition = transformationDefinition.getOutputDefinition();
            if (outputDefinition != null)
            {
                outputSchemaTypeName = outputDefinition.getType();
            }
        }

        // Without an export transformation the value is encoded from the source node's type
        // instead of the output type.
        boolean notUseTransformation = (transformationDefinition == null)
                || (transformationDefinition.getTransformation(ServiceType.XML_EXPORT) == null);

        String encodedValue = getEncodedValue(schemaNode, value, notUseTransformation, outputSchemaTypeName);

        Element childElement = currentElement;
        // isCreated adds a new sibling element named after the last tag, used for the second and
        // later list items; otherwise the text goes into currentElement.
        if (isCreated)
        {
            if (currentElement.getParent() != null)
            {
                childElement = currentElement.getParent().addElement(fieldXPath.getLastTag().getTagName());
            }
        }

        childElement.addText(encodedValue);
    }

    /**
     * Returns true when a split transformation function is used on a multi-valued node, which is not supported; the
     * warning is added for the first record only.
     * 
     * @param currentTable
     * @param transformationDefinition
     * @param schemaNode
     * @param recordIndex
     * @param locale
     * @return
     */
    private boolean isSupportSplit(final AdaptationTable currentTable, final TransformationDefinition transformationDefinition,
            final SchemaNode schemaNode, final int recordIndex, final Locale locale)
    {
        // Only multi-occurring nodes combined with a string split definition are rejected.
        // transformValue then returns null, so the caller writes an empty element.
        if (schemaNode.getMaxOccurs() > 1 && ON_SplitStringDefinition.class.isInstance(transformationDefinition))
        {
            if (recordIndex == 1)
            {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages
                                .get_Validation_Warning_NoExportedBecauseMultiValuesNotSupportForSplitTransformationFunction(
                                        schemaNode.getLabel(this.session.getLocale()),
                                        currentTable.getTableNode().getLabel(locale),
                                        getTransformationFunctionName(transformationDefinition, locale)));
            }
            return true;
        }
        return false;
    }

    /**
     * @param currentTable
     * @param record
     * @param schemaNode
     * @param value
     * @param fieldMapping
     * @return
     * @throws DEXRowErrorException
     */
    private Object transformValue(final AdaptationTable currentTable, final EBXRecord record, final SchemaNode schemaNode,
            final Object value, final FieldMapping<EBXField, XMLField> fieldMapping) throws DEXRowErrorException
    {
        // check to find transformation definition if any
        TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
        // Looks up the transformation prepared in loadTableMappingBySource; a missing entry leaves
        // the value unchanged.
        Transformation transformation = this.fieldMappingTransformation.get(fieldMapping);
        return transformValue(currentTable, record, fieldMapping.getSourceField(), fieldMapping.getTargetField(), schemaNode, value,
                transformationDefinition, transformation, fieldMapping.getMappingType());
    }

    /**
     * @param currentTable
     * @param record
     * @param sourceColumn
     * @param targetColumn
     * @param schemaNode
     * @param value
     * @param additionalFieldMapping
     * @return
     * @throws DEXRowErrorException
     */
    private Object transformValue(final AdaptationTable currentTable, final EBXRecord record, final Field sourceColumn,
            final Field targetColumn, final SchemaNode schemaNode, final Object value,
            @SuppressWarnings(
            {}) final AdditionalFieldMapping additionalFieldMapping) throws DEXRowErrorException
    {
        // check to find transformation definition if any
        TransformationDefinition transformationDefinition = additionalFieldMapping.getTransformationDefinition();
        // Passes a null mapping type, so additional fields never use the aggregation context.
        Transformation transformation = this.addtionalFieldMappingTransformation.get(additionalFieldMapping);
        return transformValue(currentTable, record, sourceColumn, targetColumn, schemaNode, value, transformationDefinition,
                transformation, null);
    }

    /**
     * @param currentTable
     * @param record
     * @param sourceColumn
     * @param targetColumn
     * @param schemaNode
     * @param value
     * @param transformationDefinition
     * @param transformation
     * @param mappingType
     * @return
     * @throws DEXRowErrorException
     */
    @SuppressWarnings("deprecation")
    private Object transformValue(final AdaptationTable currentTable, final EBXRecord record, final Field sourceColumn,
            final Field targetColumn, final SchemaNode schemaNode, final Object value,
            final TransformationDefinition transformationDefinition, final Transformation transformation, final MappingType mappingType)
            throws DEXRowErrorException
    {

        // The value is transformed only when a definition, a prepared transformation and an export
        // transformation all exist. In every other case the input is returned unchanged.
        if ((transformationDefinition != null) && (transformation != null))
        {
            if (transformationDefinition.getTransformation(ServiceType.XML_EXPORT) != null)
            {
                Locale locale = this.session.getLocale();

                if (isSupportSplit(currentTable, transformationDefinition, schemaNode, record.getIndex(), locale))
                {
                    return null;
                }

                try
                {
                    // For aggregation, only list inputs are transformed, and a single value passes
                    // through untouched.
                    if (MappingType.AGGREGATION.equals(mappingType))
                    {
                        if (List.class.isInstance(value))
                        {
                            AggregationTransformationExecutionContext executionContext = new AggregationTransformationExecutionContextImpl(
                                    record, (List) value, targetColumn, null);
                            return transformation.execute((TransformationExecutionContext) executionContext);
                        }
                        return value;
                    }

                    ExportTransformationExecutionContextImpl executionContext = new ExportTransformationExecutionContextImpl(record,
                            sourceColumn, targetColumn, value, null);
                    return transformation.execute(executionContext);
                }
                catch (DataExchangeException e)
                {
                    AdixLogger.getLoggingCategory().error(e.getUserMessage(), e);
                    throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION, DataExchangeErrorMessages
                            .get_Transformation_Message_FieldHasError(schemaNode.getLabel(this.session.getLocale())));
                }
                catch (Exception e)
                {
                    AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
                    throw new DEXRowErrorException(RowErrorCode.ERROR_TRANSFORMATION, DataExchangeErrorMessages
                            .get_Transformation_Message_FieldHasError(schemaNode.getLabel(this.session.getLocale())));
                }
            }
        }
        return value;
    }

    @Override
    public void initialize(final DataExchangeSpec spec) throws DataExchangeException
    {
        // A dataset already on a version is read directly; otherwise a snapshot is created, and
        // endApplication closes it again.
        this.adaptationHomeIsSnapshot = spec.getConfigurationSpec().getCurrentDataset().getHome().isVersion();
        if (this.adaptationHomeIsSnapshot)
        {
            this.adaptationHome = spec.getConfigurationSpec().getCurrentDataset().getHome();
        }
        else
        {
            this.adaptationHome = CommonUtils.getInstance().createSnapshot(spec.getConfigurationSpec());
        }
        // tablesContent must already be set at this point to reach the data source.
        this.dataSource = new EBXDataSource(spec, this.adaptationHome, true, this.adaptationHomeIsSnapshot, this.tablesContent);
        this.dataTarget = new XMLDataTarget(spec);
        this.session = spec.getConfigurationSpec().getSession();

        // Fails early when the data source reports that there are no records to export.
        boolean noRecordExported = ((EBXDataSource) this.dataSource).isEmpty(false);
        if (noRecordExported)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
        }
    }

    /**
     * @param exportResult
     * @param sourceTableLabel
     * @param prefixErrorMessages
     * @param rowIndex
     */
    private void setErrorForEachRow(final DataExchangeResultImpl exportResult, final String sourceTableLabel,
            final Map<RowErrorCode, StringBuilder> prefixErrorMessages, final int rowIndex)
    {
        // Merges all prefix errors of the row into one message with the row index and source table
        // label, then counts the record as invalid in the export result.
        String builderErrorMessage = ValidationDataUtils.getInstance().buildErrorMessages(this.session.getLocale(), prefixErrorMessages);
        UserMessage message = DataExchangeErrorMessages.get_Export_Message_RecordXMLHasErrorBecause(rowIndex, sourceTableLabel,
                builderErrorMessage);
        DataExchangeResultBridge.setErrorMessage(exportResult, message);
        ((ExportResultImpl) ((XMLDataTarget) this.dataTarget).getExportXMLResult()).increaseNumberInvalidRecord();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected ValidatorStatus postValidate(final Record sourceRecord, final Record targetRecord) throws DataExchangeException
    {
        // No post-validation is done, so every transformed record is passed on.
        return ValidatorStatus.CONTINUE;
    }

    /**
     * @param recordIndex
     * @param currentTable
     * @param childXMLPath
     * @param child
     * @param locale
     * @throws DEXRowErrorException
     * @throws DataExchangeException
     */
    private boolean ignoreUnderterminalNodeUsingTransformationFunction(final int recordIndex, final AdaptationTable currentTable,
            final GroupXPath childXMLPath, final SchemaNode child, final Locale locale) throws DEXRowErrorException, DataExchangeException
    {
        // Children without a mapping are written. A child is skipped, with a warning on the first
        // record only, when its mapping uses a transformation, a split or an aggregation.
        FieldMapping<EBXField, XMLField> childFieldMapping = this.fieldXPathMap.get(childXMLPath);
        if (childFieldMapping == null)
        {
            return false;
        }

        boolean useTransformationFunction = (childFieldMapping.getTransformationDefinition() != null);
        if (useTransformationFunction)
        {
            if (recordIndex == 1)
            {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportForTransformationFunction(
                                child.getLabel(locale), currentTable.getTableNode().getLabel(locale),
                                childXMLPath.getLastTag().getTagName()));
            }
            return true;
        }
        MappingType mappingType = childFieldMapping.getMappingType();
        if (MappingType.SPLIT.equals(mappingType))
        {
            if (recordIndex == 1)
            {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportUnderTerminalNodeForSplit(
                                child.getLabel(locale), currentTable.getTableNode().getLabel(locale),
                                childXMLPath.getLastTag() == null ? "" : childXMLPath.getLastTag().getTagName()));
            }
            return true;
        }
        if (MappingType.AGGREGATION.equals(mappingType))
        {
            if (recordIndex == 1)
            {
                DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                        DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNotSupportForSplitAndAggregationWithGroup(
                                child.getLabel(locale), currentTable.getTableNode().getLabel(locale),
                                childXMLPath.getLastTag() == null ? "" : childXMLPath.getLastTag().getTagName(),
                                child.getLabel(locale)));
            }
            return true;
        }
        return false;
    }

    /**
     * @param elements
     */
    private void updateElements(final Set<GroupXPath> elements, final GroupXPath element)
    {
        // Ends the upward climb once every tag has been removed.
        if (element == null || (element.getTags().isEmpty()))
        {
            return;
        }
        boolean isDefaultXMLApp = this.targetApplicationType.isDefaultXML();
        // Default XML targets match elements by source path; other targets match them by target
        // path.
        FieldMapping<EBXField, XMLField> fieldMapping = isDefaultXMLApp ? getFieldMappingBySourceField(element)
                : getFieldMappingByTargetField(element);

        Path fieldPath = null;
        EBXField sourceField = null;
        if (fieldMapping != null)
        {
            sourceField = fieldMapping.getSourceField();
            if (sourceField != null && !FieldBridge.isEBXFieldNoSource(sourceField))
            {
                fieldPath = sourceField.getSchemaNode().getPathInAdaptation();
            }
        }

        // For default XML targets, the element's own path also serves as the source path. For
        // example, element "/address/city" looks up column "/address/city".
        if (fieldPath == null && isDefaultXMLApp)
        {
            fieldPath = Path.parse(element.toString());
        }

        if (fieldMapping == null)
        {
            element.setColumn(this.pathColumnMap.get(fieldPath));
        }
        else
        {
            // Fields with no source keep their own field as the column, since they have no source
            // path to look up.
            element.setColumn(FieldBridge.isEBXFieldNoSource(sourceField) ? sourceField : this.pathColumnMap.get(fieldPath));
        }

        if (element.getColumn() != null)
        {
            EBXField ebxColumn = (EBXField) element.getColumn();
            // Fields with no source keep a null schema node, which sends writeData down its
            // transformation-only branch.
            element.setSchemaNode(FieldBridge.isEBXFieldNoSource(ebxColumn) ? null : ebxColumn.getSchemaNode());
        }
        // Top-level elements are collected and their children updated; the climb still continues
        // afterwards.
        if (element.isTopLevelElement())
        {
            elements.add(element);
            updateChildren(elements, element);
        }
        // Builds the parent path by dropping the last tag. For example, "/a/b/c" becomes "/a/b",
        // and the next call continues from there.
        GroupXPath temp = new GroupXPath(element);
        temp.setParent(element.getParent());
        temp.removeLastTag();
        if (temp.getLastTag() != null)
        {
            FieldMapping<EBXField, XMLField> tmpParentFieldMapping = getFieldMappingByTargetField(temp);
            // An unmapped parent simply adopts the element.
            if (tmpParentFieldMapping == null)
            {
                temp.addChild(element);
            }
            else
            {
                EBXField parentSourceField = tmpParentFieldMapping.getSourceField();
                if (parentSourceField != null)
                {
                    // A parent group mapped from a field with no source cannot hold children. It
                    // is ignored with a warning, and the child is not attached to it.
                    if (FieldBridge.isEBXFieldNoSource(parentSourceField))
                    {
                        this.ignoreFieldMapping.add(tmpParentFieldMapping);
                        DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                                DataExchangeInfoMessages.get_Validation_Warning_NoExportedFromTerminalNodeToXMLGroupNode(
                                        AdixInfoMessages.get_Adix_Fieldmapping_OnNoSourceField(),
                                        this.currentSourceTable.getTableNode().getLabel(this.session.getLocale()),
                                        tmpParentFieldMapping.getTargetField().getName()));
                    }
                    else
                    {

                        Path tmpParentFieldPath = parentSourceField.getSchemaNode().getPathInSchema();
                        if (tmpParentFieldPath != null)
                        {
                            SchemaNode currentSchemaNode = this.mainSourceFields.get(tmpParentFieldPath.format());
                            if (currentSchemaNode != null)
                            {

                                currentSchemaNode.getPathInSchema();
                                // When the parent's source is a main field, the schema node one
                                // level above it is set on the parent element.
                                SchemaNode parentNode = currentSchemaNode.getNode(Path.PARENT);
                                temp.setSchemaNode(parentNode);
                            }
                            temp.addChild(element);
                        }
                    }
                }
            }
        }
        updateElements(elements, temp);
    }

    private Set<String> getUnsupportUnderterminalNodePaths(final AdaptationTable sourceTable, final String targetTablePath,
            final Set<GroupXPath> inputElements) throws DataExchangeException
    {
        // Leaf top-level elements are pooled and checked together at the end with no group
        // element; elements with children are checked group by group.
        Set<String> unsupportUnderterminalNodePaths = new HashSet<>();
        Map<String, SchemaNode> underterminalNodesMappedWithSimpleTargetField = new HashMap<>();
        for (GroupXPath element : inputElements)
        {
            if (element.isEmptyChildren())
            {
                addUnderterminalNodesRecursiveGroup(underterminalNodesMappedWithSimpleTargetField, element);
            }
            else
            {
                Map<String, SchemaNode> underterminalNodesInSameTargetGroups = new HashMap<>();
                addUnderterminalNodesInSameGroup(element, underterminalNodesInSameTargetGroups);
                updateInvalidUnderterminalNodePathOfEachTargetGroup(sourceTable, targetTablePath, element,
                        underterminalNodesInSameTargetGroups, unsupportUnderterminalNodePaths);
            }
        }
        updateInvalidUnderterminalNodePathOfEachTargetGroup(sourceTable, targetTablePath, null,
                underterminalNodesMappedWithSimpleTargetField, unsupportUnderterminalNodePaths);
        return unsupportUnderterminalNodePaths;
    }

    /**
     * @param nodesInSameTargetGroups
     * @param childXPath
     */
    private void addUnderterminalNodesRecursiveGroup(final Map<String, SchemaNode> nodesInSameTargetGroups, final GroupXPath childXPath)
    {
        // Resolves the schema node from the element, then its column, then its mapping's source
        // path in mainSourceFields.
        SchemaNode fieldNode = childXPath.getSchemaNode();
        boolean noChild = childXPath.isEmptyChildren();
        if (fieldNode == null)
        {

            EBXField column = (EBXField) childXPath.getColumn();
            if (column != null)
            {
                fieldNode = column.getSchemaNode();
            }
            if (fieldNode == null)
            {
                FieldMapping<EBXField, XMLField> fieldMapping = this.fieldXPathMap.get(childXPath);
                if (fieldMapping != null)
                {
                    EBXField sourceField = fieldMapping.getSourceField();
                    SchemaNode sourceSchemaNode = sourceField.getSchemaNode();
                    if (!FieldBridge.isEBXFieldNoSource(sourceField) && sourceSchemaNode.getPathInSchema() != null)
                    {
                        Path srcFieldPath = sourceSchemaNode.getPathInAdaptation();
                        fieldNode = this.mainSourceFields.get(srcFieldPath.format());
                    }
                }
                // Nothing is recorded for an unresolvable leaf; an unresolvable group still has
                // its children collected.
                if (fieldNode == null && noChild)
                {
                    return;
                }
                for (GroupXPath tmpChildXPath : childXPath.getChildren())
                {
                    addUnderterminalNodesInSameGroup(tmpChildXPath, nodesInSameTargetGroups);
                }
                // A resolved group is recorded only when a multi-occurring ancestor of it has no
                // mapping.
                if (fieldNode != null && isNotExistedMappingForParentNode(nodesInSameTargetGroups, fieldNode))
                {
                    nodesInSameTargetGroups.put(childXPath.getFullPath(), fieldNode);
                }
            }
        }
        else
        {
            if (fieldNode.isTerminalValueDescendant())
            {

                // Complex nodes under a terminal node contribute their children, not themselves.
                if (fieldNode.isComplex())
                {
                    for (GroupXPath tmpChildXPath : childXPath.getChildren())
                    {
                        addUnderterminalNodesInSameGroup(tmpChildXPath, nodesInSameTargetGroups);
                    }
                }
                else
                {
                    // Simple nodes under a terminal node are recorded only when a multi-occurring
                    // complex ancestor exists among the main fields.
                    SchemaNode parentNode = getMultiOccurencesTerminalNodeFromDescendantNode(fieldNode);
                    if (parentNode == null)
                    {
                        return;
                    }
                    nodesInSameTargetGroups.put(childXPath.getFullPath(), fieldNode);
                }
            }
        }
    }

    private boolean isNotExistedMappingForParentNode(final Map<String, SchemaNode> nodesInSameTargetGroups,
            final SchemaNode currentNode)
    {
        try
        {
            // Walks up through the multi-occurring ancestors and returns true at the first one
            // without a source mapping. It returns false when the chain ends with all of them
            // mapped, or when the lookup fails.
            SchemaNode parentNode = getMultiOccurencesTerminalNodeFromDescendantNode(currentNode);
            if (parentNode == null)
            {
                return false;
            }

            GroupXPath parentPath = new GroupXPath(parentNode.getPathInAdaptation().format());
            FieldMapping<EBXField, XMLField> parentFieldMapping = getFieldMappingBySourceField(parentPath);
            if (parentFieldMapping == null)
            {
                return true;
            }

            return isNotExistedMappingForParentNode(nodesInSameTargetGroups, parentNode);
        }
        catch (DataExchangeException ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
            return false;
        }
    }

    private SchemaNode getMultiOccurencesTerminalNodeFromDescendantNode(final SchemaNode descendantNode)
    {

        // Climbs one step at a time through mainSourceFields and stops at the first complex
        // ancestor with maxOccurs above 1. For "/orders/line/qty" it checks "/orders/line", then
        // "/orders". It returns null at the first ancestor that is not a main field.
        Path parentPath = descendantNode.getPathInAdaptation().getPathWithoutLastStep();
        SchemaNode parentNode = this.mainSourceFields.get(parentPath.format());
        while (parentNode != null)
        {
            if (parentNode.isComplex() && parentNode.getMaxOccurs() > 1)
            {
                break;
            }
            parentPath = parentPath.getPathWithoutLastStep();
            parentNode = this.mainSourceFields.get(parentPath.format());
        }
        return parentNode;
    }

    private void updateInvalidUnderterminalNodePathOfEachTargetGroup(final AdaptationTable sourceTable, final String targetTablePath,
            final GroupXPath element, final Map<String, SchemaNode> nodesInSameTargetGroups,
            final Set<String> unsupportUnderterminalNodePaths) throws DataExchangeException
    {
        // Nodes sharing one source parent get the per-group check; nodes from mixed parents are
        // all rejected.
        boolean isContainedBySameParentNode = underterminalNodesContainedByOneParentNode(nodesInSameTargetGroups,
                unsupportUnderterminalNodePaths);
        String sourceTableName = sourceTable.getTableNode().getLabel(this.session.getLocale());
        if (isContainedBySameParentNode)
        {

            addWarningMessageForUnderterminalNodesContainedByOneParentNode(sourceTableName, targetTablePath, element,
                    nodesInSameTargetGroups, unsupportUnderterminalNodePaths);
        }
        else
        {
            addWarningMessageForUnderterminalNodesContainedByMultiParentNodes(sourceTableName, nodesInSameTargetGroups,
                    unsupportUnderterminalNodePaths);
        }
    }

    private void addWarningMessageForUnderterminalNodesContainedByMultiParentNodes(final String sourceTableName,
            final Map<String, SchemaNode> nodesInSameTargetGroups, final Set<String> unsupportUnderterminalNodePaths)
    {
        // Every resolved node is marked unsupported with the mixed-complex-nodes warning.
        for (Iterator<Map.Entry<String, SchemaNode>> it = nodesInSameTargetGroups.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<String, SchemaNode> entry = it.next();
            SchemaNode sourceNode = entry.getValue();
            if (sourceNode == null)
            {
                continue;
            }
            addWarningMessageForUnderterminalNode(unsupportUnderterminalNodePaths, sourceNode, entry.getKey(), sourceTableName, false);
        }
    }

    /**
     * 
     * @param unsupportUnderterminalNodePaths
     * @param nodesInSameTargetGroups
     * @throws DataExchangeException
     */
    private void addWarningMessageForUnderterminalNodesContainedByOneParentNode(final String sourceTableName,
            final String targetTablePath, final GroupXPath element, final Map<String, SchemaNode> nodesInSameTargetGroups,
            final Set<String> unsupportUnderterminalNodePaths) throws DataExchangeException
    {
        // The entry count decides below whether a single node in a concrete group gets the child
        // inspection.
        int size = nodesInSameTargetGroups.size();
        for (Iterator<Map.Entry<String, SchemaNode>> it = nodesInSameTargetGroups.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<String, SchemaNode> entry = it.next();
            SchemaNode sourceNode = entry.getValue();
            if (sourceNode == null)
            {
                continue;
            }
            String targetFieldPath = entry.getKey();
            XPath tmpTargetParentFieldXPath = new XPath(targetFieldPath);
            tmpTargetParentFieldXPath.removeLastTag();
            // A target field placed directly under the table has no parent group in the target, so
            // it is rejected with the list-group-parent warning.
            if (tmpTargetParentFieldXPath.getLastTag() == null)
            {
                addWarningMessageForUnderterminalNode(unsupportUnderterminalNodePaths, sourceNode, targetFieldPath, sourceTableName,
                        true);
            }
            else
            {
                // Checks whether the source parent, such as "/orders/line" for "/orders/line/qty",
                // is mapped to the target parent group.
                String tmpSourceParentFieldPath = sourceNode.getPathInAdaptation().getPathWithoutLastStep().format();
                boolean fieldMappingExisted = isExistFieldMapping(tmpSourceParentFieldPath, targetTablePath,
                        tmpTargetParentFieldXPath.toString());
                if (fieldMappingExisted)
                {
                    // For a single node in a concrete group, the group's children decide: a child
                    // from a different source parent marks the node unsupported. This ends the
                    // whole check for the map.
                    if (element != null && size <= 1)
                    {

                        Set<GroupXPath> childrenElement = element.getChildren();
                        if (childrenElement.isEmpty())
                        {
                            return;
                        }
                        boolean isExistedNodeInSameGroupWithDifferentParent = isExistedNodeInSameGroupWithDifferentParent(
                                tmpSourceParentFieldPath, childrenElement);
                        if (isExistedNodeInSameGroupWithDifferentParent)
                        {

                            addWarningMessageForUnderterminalNode(unsupportUnderterminalNodePaths, sourceNode,
                                    targetFieldPath.toString(), sourceTableName, false);
                        }
                        return;
                    }
                    continue;
                }
                // The source parent is not mapped to the target parent, so the node is rejected.
                addWarningMessageForUnderterminalNode(unsupportUnderterminalNodePaths, sourceNode, targetFieldPath.toString(),
                        sourceTableName, true);
            }
        }
    }

    private boolean isExistedNodeInSameGroupWithDifferentParent(final String tmpSourceParentFieldPath,
            final Set<GroupXPath> childrenElement)
    {
        // Searches the children depth first for a node whose adaptation path does not start with
        // the given parent path. Children that cannot be resolved are skipped.
        for (GroupXPath child : childrenElement)
        {
            SchemaNode childNode = child.getSchemaNode();
            if (childNode == null)
            {
                FieldMapping<EBXField, XMLField> fieldMapping = this.fieldXPathMap.get(child);
                if (fieldMapping != null)
                {
                    EBXField sourceField = fieldMapping.getSourceField();
                    if (sourceField != null && !FieldBridge.isEBXFieldNoSource(sourceField))
                    {
                        Path sourceFieldPath = sourceField.getSchemaNode().getPathInSchema();
                        if (sourceFieldPath != null)
                        {
                            childNode = this.mainSourceFields.get(sourceFieldPath.format());
                        }
                    }
                }
                if (childNode == null)
                {
                    continue;
                }
            }

            if (!childNode.getPathInAdaptation().format().startsWith(tmpSourceParentFieldPath))
            {
                return true;
            }
            if (child.isEmptyChildren())
            {
                continue;
            }
            boolean isExistedNode = isExistedNodeInSameGroupWithDifferentParent(tmpSourceParentFieldPath, child.getChildren());
            if (isExistedNode)
            {
                return true;
            }
        }
        return false;
    }

    private boolean underterminalNodesContainedByOneParentNode(final Map<String, SchemaNode> nodesInSameTargetGroups,
            final Set<String> unsupportUnderterminalNodePaths)
    {
        String sourceParentFieldPath = null;
        // Entries without a node are marked unsupported as a side effect, up to the first entry
        // whose parent differs. An empty map counts as sharing one parent.
        for (Iterator<Map.Entry<String, SchemaNode>> it = nodesInSameTargetGroups.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<String, SchemaNode> entry = it.next();
            SchemaNode sourceNode = entry.getValue();
            if (sourceNode == null)
            {
                unsupportUnderterminalNodePaths.add(entry.getKey());
                continue;
            }
            String tmpParentPath = sourceNode.getPathInAdaptation().getPathWithoutLastStep().format();
            if (sourceParentFieldPath == null)
            {
                sourceParentFieldPath = tmpParentPath;
            }
            else
            {
                if (!sourceParentFieldPath.equals(tmpParentPath))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @param inputElement
     * @param nodesInSameTargetGroups
     */
    private void addUnderterminalNodesInSameGroup(final GroupXPath inputElement, final Map<String, SchemaNode> nodesInSameTargetGroups)
    {
        // A leaf element is examined itself, and a group's direct children are examined instead of
        // the group.
        if (inputElement.isEmptyChildren())
        {
            addUnderterminalNodesRecursiveGroup(nodesInSameTargetGroups, inputElement);
        }
        else
        {
            for (GroupXPath childXPath : inputElement.getChildren())
            {
                addUnderterminalNodesRecursiveGroup(nodesInSameTargetGroups, childXPath);
            }
        }
    }

    private boolean isIgnored(final SchemaNode sourceFieldNode, final GroupXPath targetFieldXPath)
    {
        // Target paths rejected by the under-terminal checks are never written.
        boolean inValidFieldPath = this.ignoreTargetFieldPaths.contains(targetFieldXPath.getFullPath());
        if (inValidFieldPath)
        {
            return true;
        }
        // Computed values and value functions are skipped unless the configuration asks for them.
        boolean exportTerminalValueComputedOrValueFunction = !((XMLExportConfigurationSpec) this.spec.getConfigurationSpec())
                .isComputedValueIncluded()
                && sourceFieldNode != null && (sourceFieldNode.isTerminalValueComputed() || sourceFieldNode.isValueFunction());
        if (exportTerminalValueComputedOrValueFunction)
        {
            return true;
        }
        // Nodes of the OSD UDA type are always skipped. They are compared by name without prefix,
        // so any prefix matches.
        return sourceFieldNode != null && sourceFieldNode.getXsTypeName() != null
                && SchemaTypeName.OSD_UDA.getNameWithoutPrefix().equals(sourceFieldNode.getXsTypeName().getNameWithoutPrefix());
    }

    /**
     * @param unsupportUnderterminalNodePaths
     * @param sourceNode
     * @param targetFieldPath
     * @param sourceTableName
     * @param isSameGroupParent
     */
    private void addWarningMessageForUnderterminalNode(final Set<String> unsupportUnderterminalNodePaths, final SchemaNode sourceNode,
            final String targetFieldPath, final String sourceTableName, final boolean isSameGroupParent)
    {
        // The path is marked unsupported before the warning is chosen; the flag only selects which
        // message is added.
        unsupportUnderterminalNodePaths.add(targetFieldPath);
        String targetFieldName = CommonUtils.getInstance().getFieldNameFromPath(targetFieldPath);
        String sourceFieldName = sourceNode.getLabel(this.session.getLocale());
        if (isSameGroupParent)
        {
            DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                    DataExchangeInfoMessages.get_Validation_Warning_NoExportedBecauseNoMappedListGroupParentNode(sourceFieldName,
                            sourceTableName, targetFieldName));
        }
        else
        {
            DataExchangeResultBridge.setWarningMessage((DataExchangeResultImpl) this.dataTarget.getDataExchangeResult(),
                    DataExchangeInfoMessages.get_Validation_Warning_NoExportedFromMixedComplexMultipleNodes(sourceFieldName, sourceTableName,
                            targetFieldName));
        }
    }

    /**
     * 
     * @param sourceFieldPath
     * @param targetTablePath
     * @param targetFieldPath
     * @return
     */
    private boolean isExistFieldMapping(final String sourceFieldPath, final String targetTablePath, final String targetFieldPath)
    {
        // Matches on the formatted source schema path and on the full target path, after the table
        // path has been prefixed to the mapped path.
        for (Iterator<FieldMapping<EBXField, XMLField>> it = this.existFieldMappings.iterator(); it.hasNext();)
        {
            FieldMapping<EBXField, XMLField> fieldMapping = it.next();
            if (fieldMapping == null)
            {
                continue;
            }
            EBXField sourceField = fieldMapping.getSourceField();
            XMLField targetField = fieldMapping.getTargetField();
            if (sourceField == null || targetField == null || FieldBridge.isEBXFieldNoSource(sourceField))
            {
                continue;
            }
            Path tmpSourceFieldPath = sourceField.getSchemaNode().getPathInSchema();
            if (tmpSourceFieldPath == null)
            {
                continue;
            }
            Path tmpTargetFieldPath = Path.parse(targetField.getXMLPath());
            if (tmpTargetFieldPath == null)
            {
                continue;
            }
            String sSourceFieldPath = tmpSourceFieldPath.format();
            String sTargetFieldPath = tmpTargetFieldPath.format();
            sTargetFieldPath = getFullFieldPath(targetTablePath, sTargetFieldPath);
            if (sourceFieldPath.equals(sSourceFieldPath) && targetFieldPath.equals(sTargetFieldPath))
            {
                return true;
            }
        }
        return false;
    }

    private String getFullFieldPath(final String targetTablePath, final String targetPath)
    {
        String sTargetFieldPath = targetPath;
        // Prefixes the table path only when it is missing. For example, "/root/item" and "/name"
        // give "/root/item/name", while "/root/item/name" is left unchanged.
        if (!sTargetFieldPath.startsWith(targetTablePath))
        {
            sTargetFieldPath = targetTablePath + sTargetFieldPath;
        }
        return sTargetFieldPath;
    }

    private void writeSingValueForGroupWithNonTerminalValue(final AdaptationTable currentTable, final EBXRecord record,
            final GroupXPath fieldXPath, final Map<RowErrorCode, StringBuilder> prefixErrorMessages, final Object executedValue,
            final SchemaNode groupNode, final Element tableElement, final Path targetTablePath) throws DataExchangeException
    {
        // Every child is written into the same element, with the group node as parent and the
        // current item as data container.
        for (GroupXPath child : fieldXPath.getChildren())
        {
            writeData(currentTable, targetTablePath, record, child, groupNode, executedValue, prefixErrorMessages, tableElement);
        }
    }

    /**
     * @param record
     * @param currentTable
     * @param groupXPath
     * @param groupNode
     * @param dataContainer
     * @param prefixErrorMessages
     * @param currentGroupElement
     * @param locale
     * @throws DataExchangeException
     */
    // data of children of this group depend on this group and data of one of the children is a group that contains data of the other
    // children.
    private void writerDataForGroupWithTerminalValue(final EBXRecord record, final AdaptationTable currentTable,
            final GroupXPath groupXPath, final SchemaNode groupNode, final Object dataContainer,
            final Map<RowErrorCode, StringBuilder> prefixErrorMessages, final Element currentGroupElement, final Locale locale)
            throws DataExchangeException
    {
        // Ignored paths, missing nodes and null containers produce nothing.
        if (groupNode == null || groupXPath == null || dataContainer == null
                || (this.ignoreTargetFieldPaths.contains(groupXPath.getFullPath())))
        {
            return;
        }

        String lastTagName = groupXPath.getLastTag().getTagName();
        // Each list item gets its own element. An item element that ends up with no child elements
        // is removed again, so empty list entries leave no trace.
        if (List.class.isInstance(dataContainer))
        {
            List values = ValidationDataUtils.getInstance().convertDataToList(dataContainer);
            boolean isFirstElement = true;
            for (Object value : values)
            {
                Element currentElement = currentGroupElement.addElement(lastTagName);
                writeSingleValueForGroupWithTerminalValue(record, currentTable, groupXPath, groupNode, value, prefixErrorMessages,
                        currentElement, isFirstElement, true, locale);
                isFirstElement = false;
                if (currentElement.elements().isEmpty())
                {
                    currentGroupElement.remove(currentElement);
                }
            }
        }
        else
        {
            Element childElement = currentGroupElement.addElement(lastTagName);
            writeSingleValueForGroupWithTerminalValue(record, currentTable, groupXPath, groupNode, dataContainer, prefixErrorMessages,
                    childElement, false, false, locale);
        }
    }

    /**
     * @param record
     * @param currentTable
     * @param groupXPath
     * @param groupNode
     * @param dataContainer
     * @param prefixErrorMessages
     * @param currentGroupElement
     * @param locale
     * @throws DataExchangeException
     */
    private void writeSingleValueForGroupWithTerminalValue(final EBXRecord record, final AdaptationTable currentTable,
            final GroupXPath groupXPath, final SchemaNode groupNode, final Object dataContainer,
            final Map<RowErrorCode, StringBuilder> prefixErrorMessages, final Element currentGroupElement, final boolean isFirstElement,
            final boolean isChildOfMultiGroup, final Locale locale) throws DataExchangeException
    {
        if (dataContainer == null)
        {
            return;
        }

        // Non-complex groups write their value directly, unless the mapping makes it unsupported.
        if (groupNode.isComplex())
        {
            for (GroupXPath childXMLPath : groupXPath.getChildren())
            {
                if (childXMLPath == null || (this.ignoreTargetFieldPaths.contains(childXMLPath.getFullPath())))
                {
                    continue;
                }
                SchemaNode child = childXMLPath.getSchemaNode();
                if (child == null)
                {
                    Field childColumn = childXMLPath.getColumn();
                    // A child without a cached node is resolved from its column or its XPath, and
                    // skipped if it cannot be resolved.
                    child = childColumn == null ? getSchemaNodeByXPath(childXMLPath) : ((EBXField) childColumn).getSchemaNode();
                    if (child == null)
                    {
                        continue;
                    }
                }
                Object executedChildValue = null;
                // Children inside the group take their value from the current item; other children
                // read theirs from the record.
                boolean isDescendantsOfGroup = isDescendantsOfGroup(groupNode, child);
                if (isDescendantsOfGroup)
                {
                    executedChildValue = getValueDescendantsOfGroup(groupNode, child, dataContainer);
                    SchemaNode childNode = child;
                    if (childNode.isComplex())
                    {
                        writerDataForGroupWithTerminalValue(record, currentTable, childXMLPath, childNode, executedChildValue,
                                prefixErrorMessages, currentGroupElement, locale);
                    }
                    else
                    {

                        if (!ignoreUnderterminalNodeUsingTransformationFunction(record.getIndex(), currentTable, childXMLPath, childNode,
                                locale))
                        {

                            Element childElement = getElement(childXMLPath, currentGroupElement);
                            writeFormatValue(childNode, childXMLPath, executedChildValue, childElement);
                        }
                    }
                }
                else
                {
                    // Non-terminal nodes inside a list group get no record value. Terminal ones
                    // read theirs from the record.
                    executedChildValue = !child.isTerminalValue() && isDescendantsOfListGroup(child) ? null
                            : getTerminalValue(record.getAdaptation(), child);
                    Element childElement = currentGroupElement;
                    if (isChildOfMultiGroup)
                    {

                        // For repeating groups, values from outside the group are written only
                        // into the first item's element, so they appear once per record.
                        if (isFirstElement)
                        {

                            if (!ignoreUnderterminalNodeUsingTransformationFunction(record.getIndex(), currentTable, childXMLPath, child,
                                    locale))
                            {

                                childElement = getElement(childXMLPath, currentGroupElement);
                                writeFormatValue(child, childXMLPath, executedChildValue, childElement);
                            }
                        }
                    }
                    else
                    {
                        if (!ignoreUnderterminalNodeUsingTransformationFunction(record.getIndex(), currentTable, childXMLPath, child,
                                locale))
                        {
                            writeFormatValue(child, childXMLPath, executedChildValue, currentGroupElement);
                        }
                    }
                }
            }
        }
        else
        {
            if (!ignoreUnderterminalNodeUsingTransformationFunction(record.getIndex(), currentTable, groupXPath, groupNode, locale))
            {
                writeFormatValue(groupNode, groupXPath, dataContainer, currentGroupElement);
            }
        }
    }

    /**
     * 
     * @param spec
     *            the DataExchangeSpec instance
     * @throws DataExchangeException
     *             the DataExchangeException instance
     */
    private void checkTargetVersion(final DataExchangeSpec spec) throws DataExchangeException
    {
        Repository currentRepository = spec.getConfigurationSpec().getCurrentDataset().getHome().getRepository();
        // The version check runs as a procedure in the data exchange dataspace, which must exist.
        AdaptationHome dexAdaptationHome = currentRepository.lookupHome(DEXConstants.DATA_EXCHANGE_MODEL.DATASPACE);
        if (null == dexAdaptationHome)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindDataSpace());
        }

        Procedure procedure = new ApplicationByTypeVersionProcedure(spec);

        ProgrammaticService dexProSer = ProgrammaticService.createForSession(this.session, dexAdaptationHome);
        ProcedureResult dexProResult = dexProSer.execute(procedure);
        // The root cause of a failed procedure is rethrown unchanged when it is a
        // DataExchangeException, and wrapped otherwise.
        if (dexProResult.hasFailed())
        {
            Throwable throwable = dexProResult.getException().getCause();
            if (DataExchangeException.class.isInstance(throwable))
            {
                throw (DataExchangeException) throwable;
            }
            throw new DataExchangeException(throwable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endApplication() throws DataExchangeException
    {

        try
        {
            super.endApplication();
        }
        finally
        {
            AdixLogger.getLoggingCategory().info(AdixInfoMessages.get_Export_Info_EndExport()
                    .formatMessage(this.spec.getConfigurationSpec().getSession().getLocale()));
            if (!this.adaptationHomeIsSnapshot)
            {
                CommonUtils.getInstance().closeSnapshot(this.spec.getConfigurationSpec(), this.adaptationHome);
            }
        }
    }

    // Returns the home being exported, which is the snapshot created in initialize or the
    // versioned home. It is null before initialize.
    public AdaptationHome getAdaptationHome()
    {
        return this.adaptationHome;
    }
}

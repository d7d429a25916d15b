/*
 * Exports EBX table records to CSV, one line per record, with optional extra columns for
 * primary-key, enumeration and foreign-key labels. The expected call order is initialize, then
 * startApplication, then startTable, transform and endTable for each table, then endApplication.
 * initialize sets up a snapshot home, the EBX data source and the CSV target, and validates the
 * configuration. startTable picks the table mapping, fills lookups and writes the header.
 * transform walks each record's mapped values and builds the line through the writeCell* helpers,
 * which share configurationSpec, isNotUsedDelimiter and currentTargetTable.
 */
package com.valbenia.addon.adix.core.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.AdapterUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.EBXRecordUtils;
import com.valbenia.addon.adix.core.apihelper.EBXRecordUtils.FKType;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.common.CSVRecord;
import com.valbenia.addon.adix.core.common.CellDataSpec;
import com.valbenia.addon.adix.core.common.EBXRecord;
import com.valbenia.addon.adix.core.common.FieldComparatorByIndex;
import com.valbenia.addon.adix.core.common.ForeignKeyInformationSpec;
import com.valbenia.addon.adix.core.common.TransformationUtils;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultImpl;
import com.valbenia.addon.adix.core.resultimp.ExportCSVResult;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.source.EBXDataSource;
import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.adix.core.source.SourceTable;
import com.valbenia.addon.adix.core.target.CSVDataTarget;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.common.EBXSourceTableValidationSpec;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.common.ValidationDataUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertDecimalToStringDefinition;
import com.valbenia.addon.adix.dataexchange.transformation.impl.ON_ConvertIntegerToStringDefinition;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.AdditionalFieldMappingBridge;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldBridge;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.FieldMappingListBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.validator.ValidatorStatus;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.AccessPermission;
import com.valbenia.view.Column;
import com.valbenia.view.ColumnOnTableReference;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class is used to export records from EBX to CSV format.
 *
 */
public final class EBX2CSVTransferController extends Transfer2OutworldController
{
    /**
     * Number-format locale copied from configurationSpec in initialize. It is used for the XS_DATE
     * pattern and for FK header labels; datetime and time patterns use the session locale instead.
     */
    private Locale locale;
    /**
     * Target CSV table for the current source table, set by loadTableMappingBySource. The header
     * record and every data CSVRecord are created against it.
     */
    private CSVTable currentTargetTable;
    /**
     * Typed view of the spec's configuration, assigned in validateSpec. Almost every formatting
     * decision reads it, so nothing may use it before initialize has run.
     */
    private CSVExportConfigurationSpec configurationSpec;
    /**
     * Index of the last header column placed while building the header. getHeader,
     * getFKColumnHeader, writeAdditionalFieldHeader and putValueToColumnHeaders all advance it.
     * Extra label columns with no target field go at lastColumnIndex + 1.
     */
    private int lastColumnIndex = 0;
    /**
     * Preloaded records per table node. initialize hands them to EBXDataSource, so
     * setTablesContent only has an effect when it is called before initialize.
     */
    private Map<SchemaNode, List<Adaptation>> tablesContent;
    /**
     * Maps a source FK field to the schema nodes of referenced fields whose mappings are in
     * ignoreFieldMapping. Those referenced parts get no header and no value. The map is created in
     * startApplication.
     */
    private Map<EBXField, Set<SchemaNode>> ignoredEBXLinkFields;

    /**
     * True when the configured delimiter is empty. In that case quoting is decided per value:
     * double quotes are added around values that contain the separator, quotes or line feeds.
     */
    private boolean isNotUsedDelimiter;
    /**
     * Home the export reads from: the dataset's own home when it is already a version, otherwise a
     * snapshot created in initialize.
     */
    private AdaptationHome adaptationHome;
    /**
     * Decides whether endApplication closes adaptationHome. Only a snapshot created by initialize
     * is closed.
     */
    private boolean adaptationHomeIsSnapshot;
    /**
     * Progress state returned by CommonUtils.printProgressInfo and passed back on the next call.
     */
    private long processedRecordToWriteLog;
    // Show the percentages of the processed records
    private long totalSourceRecords;
    /**
     * Count of records seen by transform. It is pre-incremented, so the first record reports 1 of
     * totalSourceRecords.
     */
    private long processedRecord;
    /**
     * Percent values already logged, so printProgressInfo can avoid logging the same percentage
     * twice.
     */
    private final Set<Long> writtenPercentValues;

    /**
     * Constructor
     *
     * @param progressInformation
     * An object contains progress information executed by current worker.
     *
     */
    public EBX2CSVTransferController(DEXProgressInformation progressInformation)
    {
        this.progressInformation = progressInformation;
        serviceType = ServiceType.CSV_EXPORT;
        processedRecordToWriteLog = 0;
        processedRecord = 0;
        totalSourceRecords = 0;
        if (this.progressInformation != null)
        {
            // Starts the progress total from the worker's progress information.
            // setTotalSourceRecords can replace it later.
            totalSourceRecords = this.progressInformation.getTotal();
        }
        writtenPercentValues = new HashSet<Long>();
    }

    public void setTotalSourceRecords(long totalSourceRecords)
    {
        this.totalSourceRecords = totalSourceRecords;
    }

    /**
     * Must be called before initialize, because initialize passes this map to the EBXDataSource it
     * builds.
     */
    public void setTablesContent(Map<SchemaNode, List<Adaptation>> tablesContent)
    {
        this.tablesContent = tablesContent;
    }

    /**
     * Opens the target file, notes whether any delimiter is configured, and collects
     * transcodification parameter paths for the whole application mapping. It creates
     * ignoredEBXLinkFields, which startTable reads, so it must run before any table.
     */
    @Override
    public void startApplication() throws DataExchangeException
    {
        AdixLogger.getLoggingCategory()
            .info(AdixInfoMessages.get_Export_Info_StartExport().formatMessage(
                spec.getConfigurationSpec().getSession().getLocale()));
        ignoredEBXLinkFields = new HashMap<EBXField, Set<SchemaNode>>();
        dataTarget.startApplication(spec.getApplicationMapping().getTargetApplication());

        // The cast holds because validateSpec, called from initialize, rejects any other
        // configuration type. An empty delimiter switches all quoting to the per-value rules.
        isNotUsedDelimiter = AddonStringUtils
            .isEmpty(((CSVExportConfigurationSpec) spec.getConfigurationSpec()).getDelimiter());

        TransformationUtils.getInstance().collectTransCodificationParamFieldPaths(
            transCodificationTableInfo, spec.getApplicationMapping());
    }

    /**
     * Prepares one source table in several steps. It resolves the table mapping and target table
     * and checks field permissions. It starts the target table, preloads transformations and
     * records ignored link fields. Then it writes the header and updates related-table info.
     * transform relies on currentTableMapping and currentTargetTable set here.
     */
    @Override
    public void startTable(SourceTable sourceTable) throws DataExchangeException
    {
        super.startTable(sourceTable);
        currentSourceTable = (EBXSourceTable) sourceTable;
        // Lets the source table return referenced columns, which writeFKColumn reads from the
        // referenced EBXRecord values.
        currentSourceTable.setReferenceColumnFetchable(true);
        AdixLogger.getLoggingCategory()
            .info(CommonUtils.getInstance()
                .getImportOrExportProcessExtraInfo(spec.getConfigurationSpec().getSession(),
                    ServiceNameEnum.EXPORT_CSV.getServiceName(),
                    spec.getConfigurationSpec().getCurrentDataset(),
                    currentSourceTable.getAdaptationTable(), false));
        loadTableMappingBySource((EBXSourceTable) sourceTable);
        loadComputedField((EBXSourceTable) sourceTable);
        FieldMappingList<EBXField, Field> fieldMappings = currentTableMapping.getFieldMappings();

        // A table whose mapping has no field mappings aborts the export; a line cannot be built
        // without any.
        if (fieldMappings.isEmpty())
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
        }

        FieldMappingListBridge.getAllSortedFieldMappings(fieldMappings, FIELD_MAPPING_COMPARATOR);
        // must be called to check permission of node
        List<Node> allNodeInCurrentTable = CommonUtils.getInstance()
            .checkPermissionSupportAllNodes(currentSourceTable.getAllColumnNodes());

        EBXSourceTableValidationSpec ebxSourceTableValidationSpec =
            new EBXSourceTableValidationSpec(currentSourceTable.getTableNode(),
                dataTarget.getDataExchangeResult(), session);
        ebxSourceTableValidationSpec.setFieldNodes(allNodeInCurrentTable);
        ebxSourceTableValidationSpec.setEBXFieldPathsMappedInFieldMapping(fieldMappings);

        // Opens the target table before the header record is written into it.
        dataTarget.startTable(currentTargetTable);

        // init parameter cache
        preloadTransformation((EBXTable) currentTableMapping.getSourceTable(), currentTargetTable);

        // Must run before getHeader, which reads ignoredEBXLinkFields to leave ignored referenced
        // parts out of the header.
        proccessIgnoredEBXLinkField();

        // The header record uses index 0 and is sent before any data record of this table.
        if (configurationSpec.isHeaderExported())
        {
            Map<CSVField, String> columnHeaders = getHeader(fieldMappings, currentSourceTable);
            writeCSVHeader(columnHeaders);
        }

        // Related-table export can mix the same table path from several datasets, so the target
        // needs the current source table's mapping info in that mode.
        if (configurationSpec.isDataFromReferencedTablesExported()
            || configurationSpec.isDataReferencingSelectedRecordExported())
        {
            ((CSVDataTarget) dataTarget).updateEBXTableMappingInfo(currentSourceTable);
        }
        ((CSVDataTarget) dataTarget).putFileInfo();

        setWaitingMessage();
    }

    /**
     * Joins header cells in ascending CSV index order, as kept by the TreeMap, using the
     * configured separator. A null label still gets its separator, leaving an empty cell. For
     * example, {1:"A", 2:null, 3:"C"} with ";" gives "A;;C".
     */
    private void writeCSVHeader(Map<CSVField, String> columnHeaders) throws DataExchangeException
    {
        StringBuilder headerContent = new StringBuilder();
        boolean firstColumn = true;
        for (Entry<CSVField, String> columnHeaderEntry : columnHeaders.entrySet())
        {
            String columHeader = columnHeaderEntry.getValue();
            if (!firstColumn)
            {
                headerContent.append(configurationSpec.getSeparator());
            }
            firstColumn = false;
            if (columHeader == null)
            {
                continue;
            }
            headerContent.append(columHeader);
        }
        // The header uses row index 0 and the header flag so the target can tell it from data
        // rows.
        CSVRecord headerRecord = new CSVRecord(currentTargetTable, 0, headerContent.toString());
        headerRecord.setHeader(true);
        dataTarget.createOrUpdate(headerRecord);
    }

    /**
     * Closes the target table and stamps the export result with its source table. An
     * EBXSourceTable gives its spec table; any other source is cast to EBXTable.
     */
    @Override
    public void endTable(SourceTable srtTable) throws DataExchangeException
    {
        Result result = dataTarget.endTable(currentTargetTable);
        if (result != null)
        {
            if (EBXSourceTable.class.isInstance(srtTable))
            {
                ((ExportResultImpl) result)
                    .setSourceTable(((EBXSourceTable) srtTable).getEBXTableInSpec());
            }
            else
            {
                ((ExportResultImpl) result).setSourceTable((EBXTable) srtTable);
            }
        }
    }

    @Override
    public void endApplication() throws DataExchangeException
    {
        // The finally block logs the end and closes a self-created snapshot even when closing the
        // target application throws.
        try
        {
            if (dataTarget != null)
            {
                dataTarget.endApplication(spec.getApplicationMapping().getTargetApplication());
            }
        }
        finally
        {
            AdixLogger.getLoggingCategory()
                .info(AdixInfoMessages.get_Export_Info_EndExport().formatMessage(
                    spec.getConfigurationSpec().getSession().getLocale()));
            // A home that was already a version belongs to the dataset and stays open; only the
            // snapshot from initialize is closed.
            if (!adaptationHomeIsSnapshot)
            {
                CommonUtils.getInstance().closeSnapshot((ConfigurationSpec) configurationSpec,
                    adaptationHome);
            }
        }
    }

    /**
     * Builds one CSV line from a source record. Each mapped value is appended in the order of
     * getSourceValueByFieldMapping. Primary-key and enumeration labels are written just before the
     * value they describe, and FK columns are delegated to writeFKColumn. Returns null after
     * recording a row error when a DEXRowErrorException occurs, so that record yields no line
     * while the export goes on.
     */
    @Override
    protected Record transform(Record srcRecord) throws DataExchangeException
    {
        // Cancellation is checked once per record and stops the whole export with an exception.
        if (progressInformation != null && progressInformation.isCancel())
        {
            throw new DataExchangeException(
                AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());
        }
        processedRecordToWriteLog = CommonUtils.getInstance()
            .printProgressInfo(++processedRecord, totalSourceRecords, processedRecordToWriteLog,
                ProgressType.EXPORT_CSV, true, writtenPercentValues, session.getLocale());

        EBXRecord sourceRecord = (EBXRecord) srcRecord;
        Iterator<Map.Entry<FieldMapping<EBXField, Field>, Object>> iterator =
            getSourceValueByFieldMapping(currentTableMapping.getFieldMappings(), sourceRecord)
                .entrySet().iterator();
        // Guarantees that the primary-key label cell appears at most once per line, before the
        // first key column found.
        boolean pkInformationCaptured = false;

        // Without an adaptation there is no value context, so enumeration values are written raw
        // instead of as display labels.
        ValueContext vContext =
            sourceRecord.getAdaptation() == null ? null : sourceRecord.getAdaptation().createValueContext();
        StringBuilder lineBuffer = new StringBuilder();
        // Tells optimizeLine whether to strip a trailing separator. Each branch updates it
        // according to whether it left a separator meant for a following cell.
        boolean removeLastSeparator = true;
        // For each FK source field, the link fields whose label information was already written on
        // this line. It keeps FK label cells from repeating when several mappings share one FK.
        Map<EBXField, Set<EBXLinkField>> sourceInforUsed = new HashMap<EBXField, Set<EBXLinkField>>();

        try
        {
            while (iterator.hasNext())
            {
                Map.Entry<FieldMapping<EBXField, Field>, Object> entry = iterator.next();
                FieldMapping<EBXField, Field> currentFieldMapping = entry.getKey();

                List<AdditionalFieldMapping<Field>> additionalFieldMappings =
                    currentFieldMapping.getAdditionalFieldMappings();
                // A SPLIT mapping with additional mappings writes further cells after this one.
                // Its cell therefore keeps a trailing separator even when it is the last mapping.
                boolean printAdditionalFieldValue =
                    MappingType.SPLIT.equals(currentFieldMapping.getMappingType()) && additionalFieldMappings != null
                        && !additionalFieldMappings.isEmpty();

                EBXField sourceColumn = currentFieldMapping.getSourceField();
                SchemaNode sourceSchemaNode = sourceColumn.getSchemaNode();
                // Computed or otherwise invalid paths produce no cell. If a previous cell left a
                // separator and this skipped column was the last one, that separator is stripped.
                if (sourceSchemaNode != null
                    && isInvalidEBXFieldPath(sourceSchemaNode, configurationSpec.isComputedValueIncluded()))
                {
                    if (!removeLastSeparator)
                    {
                        if (iterator.hasNext())
                        {
                            removeLastSeparator = printAdditionalFieldValue;
                        }
                        else
                        {
                            removeLastSeparator = true;
                        }
                    }
                    continue;
                }

                // The record label goes into an extra cell just before the first primary-key
                // column, always delimited and always followed by a separator.
                if (!pkInformationCaptured && isPrimaryKey(sourceColumn)
                    && configurationSpec.isPrimaryKeyLabelExported())
                {

                    String content = getRecordLabel(sourceRecord);
                    // With no delimiter configured, a label containing the separator is wrapped in
                    // double quotes so it stays one cell.
                    if (addDoubleQuoteCharactersIfValueContainsSeparator(content))
                    {
                        content = getValueWithEnclosedDoubleQuote(content);
                    }
                    boolean headerDelimiter = true;
                    lineBuffer.append(
                        writeCellForString(null, content, null, headerDelimiter, true, false));
                    pkInformationCaptured = true;
                }

                // FK columns skip the normal value path. writeFKColumn writes their label cells
                // and the referenced value, and the separator is kept when more columns or
                // additional split cells follow.
                if (isForeignKey(sourceColumn))
                {

                    boolean hasNextColumn = iterator.hasNext();
                    lineBuffer.append(writeFKColumn(sourceRecord, currentFieldMapping,
                        sourceInforUsed,
                        hasNextColumn || printAdditionalFieldValue));
                    removeLastSeparator = printAdditionalFieldValue;
                    continue;
                }

                // Decides from the column's effective type, which a transformation can change,
                // whether delimiters wrap this cell.
                boolean printedDelimiter =
                    printedDelimiter(getSchemaTypeName(sourceSchemaNode, currentFieldMapping));

                // A value hidden by record permission becomes an empty cell. For example,
                // delimiter " and separator ; give "";. The separator is written unconditionally,
                // so removeLastSeparator is cleared.
                if (sourceRecord.isColumnHiddenByRecordPermission(session, sourceColumn))
                {
                    if (printedDelimiter)
                    {
                        lineBuffer.append(configurationSpec.getDelimiter());
                        lineBuffer.append(configurationSpec.getDelimiter());
                    }
                    lineBuffer.append(configurationSpec.getSeparator());
                    removeLastSeparator = false;
                    continue;
                }

                // Fill Enumeration Information
                if (sourceSchemaNode != null && sourceSchemaNode.getFacetEnumeration() != null
                    && configurationSpec.isEnumerationLabelExported() && !isForeignKey(sourceColumn))
                {

                    // Check value is a list
                    Object value = sourceRecord.getValue(sourceColumn);
                    // Enumeration columns that are not FKs get an extra label cell before the raw
                    // value when enumeration labels are exported. For a list value, each
                    // occurrence's label is joined with the list-values separator.
                    if (List.class.isInstance(value))
                    {
                        List values = (List) value;
                        // Extract labels of enumerations and write value
                        String listContent = getListEnumerationRecordLabels(values,
                            configurationSpec.getSeparatorUsedForValuesList(),
                            configurationSpec.getLocale(), vContext, sourceSchemaNode);
                        lineBuffer.append(writeCellForString(sourceRecord, listContent, null,
                            printedDelimiter, true, false));
                    }
                    else
                    {
                        // displayOccurrence turns the stored code into its label in the configured
                        // locale. The result is then treated as a String.
                        Object content = vContext == null
                            ? value
                            : sourceSchemaNode.displayOccurrence(value, true, vContext,
                                configurationSpec.getLocale());
                        if (addDoubleQuoteCharactersIfValueContainsSeparator(content))
                        {
                            content = getValueWithEnclosedDoubleQuote((String) content);
                        }

                        lineBuffer.append(writeCellForString(sourceRecord, (String) content, null,
                            printedDelimiter, true, false));
                    }
                }
                // Every column that reaches this point also writes its raw value, including
                // enumeration columns after their label cell.
                CellDataSpec cellDataSpec = new CellDataSpec(sourceRecord, null, sourceColumn,
                    entry.getValue(), currentFieldMapping,
                    List.class.isInstance(entry.getValue()));

                boolean hasNextColumn = iterator.hasNext();
                lineBuffer.append(writeRowData(cellDataSpec, printedDelimiter,
                    hasNextColumn || printAdditionalFieldValue));
                removeLastSeparator = false;

                // At the last column, a split cell or a value needing quotes leaves a separator
                // that optimizeLine must remove.
                if ((printAdditionalFieldValue
                    || addDoubleQuoteCharactersIfValueContainsSeparator(entry.getValue())) && !hasNextColumn)
                {
                    removeLastSeparator = true;
                }

            }
            String lineBufferStr = optimizeLine(lineBuffer, removeLastSeparator);
            return new CSVRecord(currentTargetTable, sourceRecord.getIndex(), lineBufferStr);
        }
        catch (DEXRowErrorException ex)
        {
            setErrorForEachRow(currentSourceTable.getLabel(), ex.getUserMessage(),
                sourceRecord.getIndex());
        }
        return null;
    }

    /**
     * Delegates the quoting test with the configured separator. The helper receives
     * isNotUsedDelimiter, so whether a delimiter is configured enters the decision.
     */
    private boolean addDoubleQuoteCharactersIfValueContainsSeparator(Object content)
    {
        return CommonUtils.getInstance().addDoubleQuoteCharactersIfValueContainsSeparator(
            isNotUsedDelimiter, content, configurationSpec.getSeparator());
    }

    /**
     * Drops one trailing separator only when the line really ends with it. With ";", "a;b;"
     * becomes "a;b". For "a;b" the last ";" is at 1, not at length minus 1 = 2, so the line is
     * kept.
     */
    private String optimizeLine(StringBuilder buffer, boolean removeLastSeparator)
    {
        String lineBufferStr = buffer.toString();
        if (removeLastSeparator)
        {
            int lastIndex = lineBufferStr.lastIndexOf(configurationSpec.getSeparator());
            if (lastIndex >= 0 && lastIndex == lineBufferStr.length()
                - configurationSpec.getSeparator().length())
            {
                lineBufferStr = lineBufferStr.substring(0, lastIndex);
            }
        }
        return lineBufferStr;
    }

    /**
     * The label uses the number-format locale. An empty string is returned when the record or its
     * adaptation is missing.
     */
    private String getRecordLabel(EBXRecord record)
    {

        String label = "";
        if (record != null && record.getAdaptation() != null)
        {
            return record.getAdaptation()
                .getLabel(configurationSpec.getLocaleForNumberFormat());
        }
        return label;
    }

    /**
     * Writes the label cell for an FK. A COMPLEX (list) FK gets the labels of all referenced
     * records, joined with the list-values separator and always delimited. Any other FK type
     * writes the formatted label held on the field by FieldBridge. A missing record or field gives
     * an empty string, which adds no cell.
     */
    private String getForeignKeyInformation(ForeignKeyInformationSpec fkSpec, boolean hasNext,
        boolean printedDelimiter) throws DataExchangeException
    {
        EBXRecord sourceRecord = fkSpec.getSourceRecord();
        EBXField sourceField = fkSpec.getSourceField();

        if (sourceRecord == null || sourceField == null)
        {
            return "";
        }

        StringBuilder buffer = new StringBuilder();
        Object fkValue = sourceRecord.getValue(sourceField);
        FKType fkType = fkSpec.getFkType();
        if (fkType == FKType.COMPLEX)
        {
            List<EBXRecord> fkRecords = (List<EBXRecord>) fkValue;
            String content = getReferenceRecordLabels(fkRecords,
                configurationSpec.getSeparatorUsedForValuesList(), locale, false);
            if (addDoubleQuoteCharactersIfValueContainsSeparator(content))
            {
                content = getValueWithEnclosedDoubleQuote(content);
            }
            // The separator is also kept when the node has a table-reference facet, because the
            // referenced value cell follows on the same line.
            buffer.append(writeCellForString(sourceRecord, content, null, true,
                hasNext || sourceField.getSchemaNode().getFacetOnTableReference() != null, false));
        }
        else
        {
            String content = FieldBridge.getFormattedLabel(sourceField);
            if (addDoubleQuoteCharactersIfValueContainsSeparator(content))
            {
                content = getValueWithEnclosedDoubleQuote(content);
            }
            buffer.append(writeCellForString(sourceRecord, content, fkSpec.getFieldMapping(),
                printedDelimiter, hasNext, false));
        }
        return buffer.toString();
    }

    /**
     * Inner quotes are not doubled here; optimizeSpecialCharactersInColumnHeader doubles them
     * before calling this.
     */
    private String getValueWithEnclosedDoubleQuote(String content)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("\"");
        builder.append(content);
        builder.append("\"");
        return builder.toString();
    }

    /**
     * Writes one FK column's cells. A hidden value goes to writeEmptyFK. When FK labels are
     * exported, a label cell is written the first time this FK appears on the line. A SINGLE
     * reference then writes the mapped referenced field's value. A COMPLEX reference writes all
     * referenced values in one cell. UNKNOWN types write nothing.
     */
    private StringBuilder writeFKColumn(EBXRecord originalRecord,
        FieldMapping<EBXField, Field> currentFieldMapping,
        Map<EBXField, Set<EBXLinkField>> sourceInforUsed, boolean hasNext)
        throws DataExchangeException
    {
        EBXField sourceColumn = currentFieldMapping.getSourceField();
        boolean printedDelimiter =
            printedDelimiter(getSchemaTypeName(sourceColumn.getSchemaNode(), currentFieldMapping));

        if (originalRecord.isColumnHiddenByRecordPermission(session, sourceColumn))
        {
            return writeEmptyFK(currentFieldMapping, sourceInforUsed, hasNext, sourceColumn,
                printedDelimiter);
        }

        StringBuilder buffer = new StringBuilder();
        Object fkValue = originalRecord.getValue(sourceColumn);
        FKType fkType = EBXRecordUtils.getInstance().getFKType(fkValue);
        // Writes the label at most once per FK per line. The empty set stored next collects link
        // fields whose labels were written later by writeEBXLinksInformationColumn.
        if (configurationSpec.isForeignKeyLabelExported() && fkType != FKType.UNKNOWN
            && !sourceInforUsed.containsKey(sourceColumn))
        {
            ForeignKeyInformationSpec fkSpec = new ForeignKeyInformationSpec(originalRecord,
                sourceColumn, fkType, currentFieldMapping);
            buffer.append(
                getForeignKeyInformation(fkSpec,
                    hasNext || sourceColumn.getSchemaNode().getFacetOnTableReference() != null,
                    printedDelimiter));
            Set<EBXLinkField> childsLinkField = new HashSet<EBXLinkField>();
            sourceInforUsed.put(sourceColumn, childsLinkField);
        }

        switch (fkType)
        {
            case SINGLE:
                EBXRecord fkReferenceRecord = (EBXRecord) fkValue;
                // A null single reference writes no value cell for this mapping.
                if (fkReferenceRecord == null)
                {
                    break;
                }
                EBXField currentReferenceField =
                    currentFieldMapping.getReferenceField();
                Map<EBXField, Object> childTableColumns =
                    getReferenceValues(fkReferenceRecord, currentFieldMapping);

                Iterator<Map.Entry<EBXField, Object>> childEntryIterator =
                    childTableColumns.entrySet().iterator();
                while (childEntryIterator.hasNext())
                {
                    Map.Entry<EBXField, Object> childEntry = childEntryIterator.next();
                    EBXLinkField childColumn = (EBXLinkField) childEntry.getKey();
                    // Only the referenced field that this mapping points to is written; other
                    // referenced columns belong to other mappings.
                    if (childColumn.equals(currentReferenceField))
                    {
                        if (configurationSpec.isForeignKeyLabelExported())
                        {
                            // The key for sourceColumn was put in just above, or on an earlier
                            // mapping of the same FK, so the label set is present for link-chain
                            // labels.
                            buffer.append(writeEBXLinksInformationColumn(
                                sourceInforUsed.get(sourceColumn), childColumn, null,
                                originalRecord, fkType, currentFieldMapping, hasNext, printedDelimiter));
                        }
                        // The value belongs to the last field of the link chain, so that field's
                        // type decides whether the cell is delimited.
                        EBXLinkField endLinkField =
                            AdixAPIHelperImp.getInstance().getLastEBXLinkField(childColumn);
                        boolean printedDelimiterChild = printedDelimiter(
                            getSchemaTypeName(endLinkField.getSchemaNode(), currentFieldMapping));

                        CellDataSpec cellDataSpec = new CellDataSpec(originalRecord,
                            fkReferenceRecord, endLinkField, childEntry.getValue(),
                            currentFieldMapping, false);
                        // Attaches the referenced table so that transformations on this value run
                        // against the table that owns the field.
                        setReferenceTable(currentFieldMapping, endLinkField, cellDataSpec,
                            configurationSpec.getCurrentDataset());
                        buffer.append(
                            writeRowData(cellDataSpec, printedDelimiterChild, hasNext));
                    }
                }
                break;
            case COMPLEX:
                List<EBXRecord> fkReferenceRecords = (List<EBXRecord>) fkValue;
                if (currentFieldMapping.getTransformationDefinition() == null)
                {
                    // Without a transformation, the referenced values are joined into one string.
                    // The flag says whether that string already contains the list-values
                    // separator.
                    MappingEntry<String, Boolean> mappingEntry =
                        processComplexFkColumn(fkReferenceRecords, sourceColumn);
                    String content = mappingEntry.getKey();
                    boolean containsListSeparator = mappingEntry.getValue();

                    // Can switch the wrapper to a double quote when no delimiter is configured and
                    // the joined values would otherwise break the cell.
                    String tmpDelimiter = getDelimiterForListFK(content, containsListSeparator);
                    StringBuilder complexFKBuffer = writeCellForString(originalRecord, content,
                        currentFieldMapping, true, hasNext, true, tmpDelimiter);
                    buffer.append(complexFKBuffer);
                }
                else
                {
                    boolean isBroken = isBrokenFK(fkReferenceRecords);
                    // With a transformation, each referenced record gives one string, and the list
                    // goes through writeCellDataList so that the transformation sees the whole
                    // list.
                    List<String> listFKValues = getReferenceValues(fkReferenceRecords,
                        currentTableMapping.getFieldMappings(), sourceColumn, isBroken);
                    AdaptationTable referenceTable =
                        getReferenceTableForListFK(
                            currentFieldMapping.getReferenceField(), fkReferenceRecords,
                            sourceColumn.getSchemaNode(), configurationSpec.getCurrentDataset());
                    CellDataSpec fkCellSpec = new CellDataSpec(originalRecord, null, sourceColumn,
                        listFKValues, currentFieldMapping, true);
                    fkCellSpec.setReferenceTable(referenceTable);
                    StringBuilder complexFKBuffer =
                        writeCellDataList(fkCellSpec, printedDelimiter, listFKValues.toArray(),
                            hasNext);
                    buffer.append(complexFKBuffer);
                }
                break;
            default:
                break;
        }
        return buffer;
    }

    /**
     * Joins the referenced records' values with the list-values separator, honouring the
     * number-format locale flag. A non-empty result is then escaped for quoting. The Boolean in
     * the result is passed through unchanged from getReferenceRecordValues.
     */
    private MappingEntry<String, Boolean> processComplexFkColumn(List<EBXRecord> fkReferenceRecords,
        EBXField originalColumn) throws DataExchangeException
    {
        boolean isBroken = isBrokenFK(fkReferenceRecords);
        MappingEntry<String, Boolean> mappingEntry =
            getReferenceRecordValues(fkReferenceRecords,
                currentTableMapping.getFieldMappings(), originalColumn,
                configurationSpec.isLocaleForNumberFormatUsed(),
                configurationSpec.getSeparatorUsedForValuesList(), isBroken, isNotUsedDelimiter);

        String refValue = mappingEntry.getKey();
        if (!AddonStringUtils.isEmpty(refValue))
        {
            boolean containsNotNullReferenceSingleRecord =
                containsNotNullReferenceSingleRecord(fkReferenceRecords);
            refValue = formatValueForListForeignKeys(refValue,
                configurationSpec.getSeparatorUsedForValuesList(),
                configurationSpec.getDelimiter(), containsNotNullReferenceSingleRecord);
        }
        return new MappingEntry<String, Boolean>(refValue, mappingEntry.getValue());
    }

    /**
     * Decides whether embedded quotes in joined FK values are doubled. They always are when the
     * list separator itself is a double quote. With no delimiter, the value is left as is only
     * when exactly one reference is non-null and it has no quote. Otherwise quotes are doubled, so
     * a"b becomes a""b.
     */
    private String formatValueForListForeignKeys(String value,
        String separatorCharacterOfListValues,
        String delimiter,
        boolean containsNotNullReferenceSingleRecord)
    {

        if ("\"".equals(separatorCharacterOfListValues))
        {
            return value.replace("\"", "\"\"");
        }

        if (isNotUsedDelimiter)
        {
            if (containsNotNullReferenceSingleRecord && !value.contains("\""))
            {
                return value;
            }
            else
            {
                return value.replace("\"", "\"\"");
            }
        }
        else
        {
            if (value.contains("\""))
            {
                return value.replace("\"", "\"\"");
            }
        }

        return value;
    }

    /**
     * Writes a cell with the configured delimiter; the second overload takes an explicit delimiter
     * for list FKs.
     */
    private StringBuilder writeCellForString(EBXRecord record, String content,
        FieldMapping<EBXField, Field> fieldMapping, boolean printedDelimiter, boolean hasNext,
        boolean isData) throws DataExchangeException
    {
        return writeCellForString(record, content, fieldMapping, printedDelimiter, hasNext, isData,
            configurationSpec.getDelimiter());
    }

    /**
     * Writes text as one or more cells. For data with a SPLIT or transformed mapping, the content
     * is transformed first, and an empty list counts as no value. No value gives an empty cell.
     * Without a mapping the text is one cell, and header text is escaped first. With a mapping, a
     * Map result from a transformation gives one cell per target field, separated from each other.
     * The last cell gets a separator only when hasNext.
     */
    private StringBuilder writeCellForString(EBXRecord record, String content,
        FieldMapping<EBXField, Field> fieldMapping, boolean printedDelimiter, boolean hasNext,
        boolean isData, String delimiter) throws DataExchangeException
    {

        StringBuilder buffer = new StringBuilder();

        Object tmpContent = content;
        if (fieldMapping != null && isData)
        {
            TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
            if (MappingType.SPLIT.equals(fieldMapping.getMappingType())
                || transformationDefinition != null)
            {
                // The transformation reads the record's container table, so data cells with a
                // transformed mapping need a record with an adaptation.
                tmpContent = doTransformation(record, fieldMapping.getSourceField(),
                    fieldMapping, content, record.getAdaptation().getContainerTable());

                if (tmpContent != null && List.class.isInstance(tmpContent)
                    && ((List) tmpContent).isEmpty())
                {
                    tmpContent = null;
                }
            }
        }

        if (tmpContent == null)
        {
            writeEmptyValue(hasNext, printedDelimiter, buffer);
            return buffer;
        }

        if (fieldMapping == null)
        {
            if (!isData)
            {
                // Header text, passed with isData false, gets quote escaping before any delimiter
                // is added.
                tmpContent = optimizeSpecialCharactersInColumnHeader(
                    tmpContent == null ? null : tmpContent.toString());
            }
            if (printedDelimiter)
            {
                buffer.append(addDelimiter(tmpContent.toString(), delimiter).toString());
            }
            else
            {
                buffer.append(tmpContent);
            }

            if (hasNext)
            {
                buffer.append(configurationSpec.getSeparator());
            }
            return buffer;
        }
        Map<Field, Object> transformedValues = new HashMap<Field, Object>();
        if (Map.class.isInstance(tmpContent))
        {
            transformedValues = (Map<Field, Object>) tmpContent;
        }
        else
        {
            transformedValues.put(fieldMapping.getTargetField(), tmpContent);
        }
        int size = transformedValues.size();
        int counter = 0;

        for (Entry<Field, Object> entry : transformedValues.entrySet())
        {
            if (printedDelimiter)
            {
                buffer.append(addDelimiter(entry.getValue().toString(), delimiter).toString());
            }
            else
            {
                buffer.append(entry.getValue().toString());
            }
            // Separators go between split cells and after the last one only if another column
            // follows. Two values with delimiter " and separator ; give "x";"y".
            if (hasNext || counter < size - 1)
            {
                buffer.append(configurationSpec.getSeparator());
            }
            counter++;
        }
        return buffer;
    }

    /**
     * Formats one value for its target field and stores it in valueMultiFields with a flag telling
     * whether the cell needs double quotes. Repeated calls for the same field append after the
     * list-values separator, which is how writeCellDataList builds one cell from many list
     * elements. A transformation that yields null stores an empty text with the flag false.
     */
    private void writeCellData(CellDataSpec spec, Map<Field, MappingEntry<Boolean, Object>> valueMultiFields)
        throws DataExchangeException
    {
        Object tmpContent = spec.getRawValue();
        Object transformedValue = tmpContent;

        FieldMapping fieldMapping = spec.getFieldMapping();
        if (fieldMapping != null)
        {
            TransformationDefinition transformationDefinition = fieldMapping.getTransformationDefinition();
            if (MappingType.SPLIT.equals(fieldMapping.getMappingType())
                || transformationDefinition != null)
            {
                transformedValue = doTransformation(spec.getRecord(), spec.getField(), fieldMapping,
                    spec.getRawValue(), spec.getReferenceTable());
            }
        }

        if (transformedValue == null && fieldMapping != null)
        {
            valueMultiFields.put(fieldMapping.getTargetField(),
                new MappingEntry<Boolean, Object>(false, ""));
            return;
        }

        Map<Field, Object> transformedValues = new HashMap<Field, Object>();
        if (Map.class.isInstance(transformedValue))
        {
            transformedValues = (Map<Field, Object>) transformedValue;
        }
        else if (fieldMapping == null)
        {
            // Without a mapping, the value is stored under a null key, so it still comes out as
            // one cell.
            transformedValues.put(null, transformedValue);
        }
        else
        {
            transformedValues.put(fieldMapping.getTargetField(), transformedValue);
        }
        // Type formatting after a transformation is skipped when the transformation already
        // produced a String. When no transformation is recorded, or the value is not a String,
        // dates and numbers are still formatted.
        boolean validateValueAfterTransform = fieldMappingTransformation.get(fieldMapping) == null
            || !String.class.isInstance(transformedValue);

        for (Entry<Field, Object> entry : transformedValues.entrySet())
        {
            Field aField = entry.getKey();
            Object aValue = entry.getValue();
            boolean isAddDoubleQuote = false;
            int notEmptyElement = 0;

            StringBuilder builder = new StringBuilder();

            boolean containsCSVField = valueMultiFields.containsKey(aField);
            Object existedValue = null;

            // Starts from the text already stored for this field. Inside a quoted cell, a list
            // separator that is a double quote must be written doubled, as "".
            if (containsCSVField)
            {
                MappingEntry<Boolean, Object> mappingEntry = valueMultiFields.get(aField);
                Object fieldValue = mappingEntry == null ? null : mappingEntry.getValue();
                existedValue = fieldValue;
                if (fieldValue != null)
                {
                    builder.append(fieldValue);
                    if ("\"".equals(configurationSpec.getSeparatorUsedForValuesList()))
                    {
                        builder.append("\"\"");
                    }
                    else
                    {
                        builder.append(configurationSpec.getSeparatorUsedForValuesList());
                    }
                }
            }

            boolean singleValueContainsLineFeed = false;
            // For list values, this counts non-null elements and notes whether any element forces
            // quoting; both counts matter only when no delimiter is configured.
            if (spec.isList())
            {
                if (List.class.isInstance(aValue))
                {
                    List listValues = (List) aValue;
                    boolean firstValue = true;
                    for (Object tmpValue : listValues)
                    {
                        if (!isAddDoubleQuote && isNotUsedDelimiter)
                        {
                            boolean addDoubleQuoteCharacters = CommonUtils.getInstance()
                                .addDoubleQuoteCharacters(tmpValue, isNotUsedDelimiter,
                                    configurationSpec.getSeparator());
                            if (addDoubleQuoteCharacters)
                            {
                                isAddDoubleQuote = true;
                            }
                        }

                        if (isNotUsedDelimiter && tmpValue != null)
                        {
                            notEmptyElement++;
                        }

                        formatValueInList(spec, fieldMapping, validateValueAfterTransform, builder,
                            tmpValue, firstValue);

                        firstValue = false;
                    }

                }
                else if (Object[].class.isInstance(aValue))
                {
                    Object[] listValues = (Object[]) aValue;
                    boolean firstValue = true;
                    for (Object tmpValue : listValues)
                    {
                        if (!isAddDoubleQuote && isNotUsedDelimiter)
                        {
                            boolean addDoubleQuoteCharacters = CommonUtils.getInstance()
                                .addDoubleQuoteCharacters(tmpValue, isNotUsedDelimiter,
                                    configurationSpec.getSeparator());
                            if (addDoubleQuoteCharacters)
                            {
                                isAddDoubleQuote = true;
                            }
                        }

                        if (isNotUsedDelimiter && tmpValue != null)
                        {
                            notEmptyElement++;
                        }

                        formatValueInList(spec, fieldMapping, validateValueAfterTransform, builder,
                            tmpValue, firstValue);

                        firstValue = false;
                    }
                }
                else
                {

                    String formattedValue = formatDataAsType(spec.getRecord(),
                        spec.getField().getSchemaNode(), fieldMapping, aValue,
                        spec.isList(),
                        validateValueAfterTransform);

                    if (!isAddDoubleQuote && isNotUsedDelimiter)
                    {
                        boolean addDoubleQuoteCharacters = CommonUtils.getInstance()
                            .addDoubleQuoteCharacters(formattedValue, isNotUsedDelimiter,
                                configurationSpec.getSeparator());
                        if (addDoubleQuoteCharacters)
                        {
                            isAddDoubleQuote = true;
                        }
                    }

                    if (isNotUsedDelimiter && formattedValue != null)
                    {
                        notEmptyElement++;
                    }

                    // An earlier accumulated value counts as one more element, so two single
                    // values joined into one cell count as more than one.
                    if (isNotUsedDelimiter && containsCSVField && existedValue != null)
                    {
                        notEmptyElement++;
                    }

                    builder.append(formattedValue);
                }
            }
            else
            {
                String formattedValue = formatDataAsType(spec.getRecord(),
                    spec.getField().getSchemaNode(), fieldMapping, aValue, spec.isList(),
                    validateValueAfterTransform);

                if (!isAddDoubleQuote)
                {
                    boolean addDoubleQuoteCharacters = CommonUtils.getInstance()
                        .addDoubleQuoteCharacters(formattedValue, isNotUsedDelimiter,
                            configurationSpec.getSeparator());

                    if (addDoubleQuoteCharacters)
                    {
                        isAddDoubleQuote = true;
                    }
                }

                // A line feed inside a single value forces quoting of the cell whether or not a
                // delimiter is configured.
                if (!singleValueContainsLineFeed)
                {
                    boolean addLineFeed = CommonUtils.getInstance()
                        .addDoubleQuoteCharactersIfValueContainsLineFeed(isNotUsedDelimiter,
                            formattedValue);
                    if (addLineFeed)
                    {
                        singleValueContainsLineFeed = true;
                    }
                }
                builder.append(formattedValue);
            }

            // A cell is quoted when no delimiter is configured and either an element needs
            // quoting, or there is more than one element and the list separator is a double quote
            // or a carriage return, which would otherwise break the cell. A single value with a
            // line feed is quoted too.
            boolean addDoubleQuote = (isNotUsedDelimiter
                && (isAddDoubleQuote || notEmptyElement > 1
                    && ("\"".equals(configurationSpec.getSeparatorUsedForValuesList())
                        || "\r".equals(configurationSpec.getSeparatorUsedForValuesList())))) ||
                singleValueContainsLineFeed;

            if (valueMultiFields.containsKey(aField))
            {
                MappingEntry<Boolean, Object> mappingEntry = valueMultiFields.get(aField);
                // Once an entry has been flagged for quoting, the flag is kept and only its
                // accumulated text is replaced.
                if (mappingEntry != null && mappingEntry.getKey() != null && mappingEntry.getKey())
                {
                    mappingEntry.setValue(builder.toString());
                }
                else
                {
                    mappingEntry = new MappingEntry<Boolean, Object>(addDoubleQuote, builder.toString());
                    valueMultiFields.put(aField, mappingEntry);
                }
            }
            else
            {
                MappingEntry<Boolean, Object> mappingEntry = new MappingEntry<Boolean, Object>(
                    addDoubleQuote, builder.toString());
                valueMultiFields.put(aField, mappingEntry);
            }
        }

    }

    /**
     * Appends one list element, preceded by the list-values separator unless it is the first. A
     * double-quote separator is written as "".
     */
    private void formatValueInList(CellDataSpec spec, FieldMapping fieldMapping,
        boolean validateValueAfterTransform, StringBuilder builder, Object inputValue, boolean firstValue)
        throws DataExchangeException
    {
        if (!firstValue)
        {
            if ("\"".equals(configurationSpec.getSeparatorUsedForValuesList()))
            {
                builder.append("\"\"");
            }
            else
            {
                builder.append(configurationSpec.getSeparatorUsedForValuesList());
            }
        }
        String tmpValue = formatDataAsType(spec.getRecord(), spec.getField().getSchemaNode(),
            fieldMapping, inputValue, spec.isList(),
            validateValueAfterTransform);

        builder.append(tmpValue);
    }

    /**
     * Returns "" for null or an empty list. Otherwise it formats with a value context built from
     * the record's adaptation, or with none when there is no adaptation.
     */
    private String formatDataAsType(EBXRecord record, SchemaNode schemaNode,
        FieldMapping<EBXField, Field> fieldMapping, Object transformedValue,
        boolean isList, boolean validateValueAfterTransform)
        throws DataExchangeException
    {

        if (transformedValue != null
            && (!List.class.isInstance(transformedValue) || !((List) transformedValue).isEmpty()))
        {
            ValueContext valueContext =
                record.getAdaptation() == null ? null : record.getAdaptation().createValueContext();
            return formatDataAsType(schemaNode, fieldMapping, transformedValue, isList,
                validateValueAfterTransform, valueContext);
        }
        else
        {
            return "";
        }
    }

    /**
     * Turns a value into cell text from the column's effective type. Dates and date-typed columns
     * use date patterns. Integer and decimal types use numeric or policy formatting. Passwords are
     * masked, and text lists get line feeds replaced by _nl_. Finally, quotes are doubled whenever
     * the text contains a quote or a line feed, so He said "hi" becomes He said ""hi"".
     */
    private String formatDataAsType(SchemaNode schemaNode,
        FieldMapping<EBXField, Field> fieldMapping, Object transformedValue,
        boolean isList, boolean validateValueAfterTransform, ValueContext valueContext)
        throws DataExchangeException
    {
        if (transformedValue != null
            && (!List.class.isInstance(transformedValue) || !((List) transformedValue).isEmpty()))
        {
            Object tmpContent = transformedValue;
            SchemaTypeName columnTypeName = getSchemaTypeName(schemaNode, fieldMapping);

            // Entered for date, datetime and time columns and for any Date value. When the value
            // has been transformed into a String, the whole formatting chain is skipped.
            if (validateValueAfterTransform && (SchemaTypeName.XS_DATE.equals(columnTypeName)
                || SchemaTypeName.XS_DATETIME.equals(columnTypeName)
                || SchemaTypeName.XS_TIME.equals(columnTypeName)
                || Date.class.isInstance(transformedValue)))
            {
                if (Date.class.isInstance(transformedValue))
                {
                    // The target CSV field's own pattern takes precedence; without one,
                    // formatDateAndTimeValues falls back to the cached default for the type.
                    String pattern = fieldMapping == null
                        || fieldMapping.getTargetField() == null
                            ? null
                            : ((CSVField) fieldMapping.getTargetField()).getDateFormatPattern();
                    tmpContent = formatDateAndTimeValues(columnTypeName, tmpContent, schemaNode, pattern);
                }
                else if (Number.class.isInstance(transformedValue))
                {
                    tmpContent = formatNumberBasedOnPolicy(schemaNode, transformedValue);
                }
                else
                {
                    // Line feeds become _nl_ so a value on a date column does not span lines.
                    tmpContent = tmpContent.toString().replaceAll("\n", "_nl_");
                }
            }
            else if (validateValueAfterTransform && schemaNode != null
                && (schemaNode.getOccurrencesJavaClass() != null
                    && Integer.class.isAssignableFrom(schemaNode.getOccurrencesJavaClass())
                    || schemaNode.getOccurrencesJavaClass() != null
                        && BigDecimal.class.isAssignableFrom(schemaNode.getOccurrencesJavaClass())
                    || SchemaTypeName.XS_INTEGER.equals(columnTypeName)
                    || SchemaTypeName.XS_DECIMAL.equals(columnTypeName)
                    || SchemaTypeName.XS_INT.equals(columnTypeName)))
            {

                // Numeric formatting applies only when both the declared type and the runtime
                // value are numeric. A non-numeric value on a numeric column is written as a date
                // or as text instead.
                boolean isNumberValue = Integer.class.isInstance(transformedValue)
                    || BigDecimal.class.isInstance(transformedValue);

                boolean isNumberType = SchemaTypeName.XS_INTEGER.equals(columnTypeName)
                    || SchemaTypeName.XS_DECIMAL.equals(columnTypeName)
                    || SchemaTypeName.XS_INT.equals(columnTypeName);
                if (isNumberType && isNumberValue)
                {
                    tmpContent = formatNumericValues(valueContext, schemaNode, tmpContent,
                        configurationSpec.isLocaleForNumberFormatUsed());
                }
                else if (isNumberType)
                {
                    // try to catch the date Value
                    if (Date.class.isInstance(transformedValue))
                    {
                        String pattern = fieldMapping == null
                            || fieldMapping.getTargetField() == null
                                ? null
                                : ((CSVField) fieldMapping.getTargetField()).getDateFormatPattern();
                        tmpContent = formatDateAndTimeValues(columnTypeName, tmpContent, schemaNode, pattern);
                    }
                    else
                    {
                        // try to catch the string value
                        tmpContent = transformedValue.toString().replaceAll("\n", "_nl_");
                    }
                }
                else
                {
                    tmpContent = formatNumberBasedOnPolicy(schemaNode, transformedValue);
                }
            }
            else if (SchemaTypeName.OSD_PASSWORD.equals(columnTypeName))
            {
                // Password values are always written as five asterisks, whatever they contain.
                tmpContent = "*****";
            }
            else if (SchemaTypeName.OSD_TEXT.equals(columnTypeName) && isList)
            {
                tmpContent = tmpContent.toString().replaceAll("\n", "_nl_");
            }

            String value = tmpContent.toString();
            // double qoute by append another double quote
            if (value.contains("\"") || value.contains("\n"))
            {
                value = value.replace("\"", "\"\"");
            }
            return value;
        }
        else
        {
            return "";
        }
    }

    @Override
    protected Locale getLocaleForNumberFormat()
    {
        return configurationSpec.getLocaleForNumberFormat();
    }

    /**
     * Chooses a pattern by column type: the given pattern, or otherwise the cached CSV default for
     * date, datetime or time. Any type other than date or datetime uses the time pattern. XS_DATE
     * formats with the number-format locale, the others with the session locale. An
     * IllegalArgumentException from an invalid pattern or an unformattable value becomes a
     * DataExchangeException naming the field and table.
     */
    private Object formatDateAndTimeValues(SchemaTypeName columnTypeName, Object tmpCellValue,
        SchemaNode schemaNode, String pattern)
        throws DataExchangeException
    {
        String tmpPattern = pattern;
        if (SchemaTypeName.XS_DATE.equals(columnTypeName))
        {
            if (AddonStringUtils.isEmpty(tmpPattern))
            {
                tmpPattern = DEXCacheFactory.getDEXCache().getDateTimePatternTableReader()
                    .getCSVPattern(DatePatternType.DATE_PATTERN);
            }
            try
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(tmpPattern, locale);
                return simpleDateFormat.format(tmpCellValue);
            }
            catch (IllegalArgumentException ex)
            {
                throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidDate(
                    schemaNode.getLabel(session.getLocale()),
                    schemaNode.getTableNode().getLabel(session.getLocale())));
            }
        }
        else if (SchemaTypeName.XS_DATETIME.equals(columnTypeName))
        {
            if (AddonStringUtils.isEmpty(tmpPattern))
            {
                tmpPattern = DEXCacheFactory.getDEXCache().getDateTimePatternTableReader()
                    .getCSVPattern(DatePatternType.DATE_TIME_PATTERN);
            }
            try
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(tmpPattern, session.getLocale());
                return simpleDateFormat.format(tmpCellValue);
            }
            catch (IllegalArgumentException ex)
            {
                throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidDateTime(
                    schemaNode.getLabel(session.getLocale()),
                    schemaNode.getTableNode().getLabel(session.getLocale())));
            }

        }
        else
        {
            try
            {
                if (AddonStringUtils.isEmpty(tmpPattern))
                {
                    tmpPattern = DEXCacheFactory.getDEXCache().getDateTimePatternTableReader()
                        .getCSVPattern(DatePatternType.TIME_PATTERN);
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(tmpPattern, session.getLocale());
                return simpleDateFormat.format(tmpCellValue);
            }
            catch (IllegalArgumentException ex)
            {
                throw new DataExchangeException(AdixErrorMessages.get_Export_InvalidTime(
                    schemaNode.getLabel(session.getLocale()),
                    schemaNode.getTableNode().getLabel(session.getLocale())));
            }

        }
    }

    /**
     * Writes a value as cells. Lists and arrays go to writeCellDataList. A single value goes
     * through writeCellData, and each resulting field entry becomes a cell: quoted when flagged,
     * wrapped in the delimiter when printedDelimiter is set, and followed by the separator when
     * hasNext.
     */
    private StringBuilder writeRowData(CellDataSpec spec, boolean printedDelimiter,
        boolean hasNext) throws DataExchangeException
    {
        Object rawValue = spec.getRawValue();

        if (List.class.isInstance(rawValue))
        {
            List<Object> objects = (List) rawValue;
            return writeCellDataList(spec, printedDelimiter, objects.toArray(), hasNext);
        }
        else if (Object[].class.isInstance(rawValue))
        {
            Object[] values = (Object[]) rawValue;
            return writeCellDataList(spec, printedDelimiter, values, hasNext);
        }
        else
        {
            // A scalar is never treated as a list, even when the caller built the spec as one.
            spec.setList(false);
            Map<Field, MappingEntry<Boolean, Object>> values = new LinkedHashMap<Field, MappingEntry<Boolean, Object>>();
            writeCellData(spec, values);

            StringBuilder builder = new StringBuilder();
            for (MappingEntry<Boolean, Object> mappingEntry : values.values())
            {
                if (mappingEntry == null)
                {
                    continue;
                }
                boolean addDoubleQuoteCharacters = mappingEntry.getKey() != null
                    && mappingEntry.getKey();

                if (addDoubleQuoteCharacters)
                {
                    builder.append("\"");
                }

                if (printedDelimiter)
                {
                    builder.append(
                        addDelimiter(mappingEntry.getValue(), configurationSpec.getDelimiter())
                            .toString());
                }
                else
                {
                    builder.append(mappingEntry.getValue());
                }
                if (addDoubleQuoteCharacters)
                {
                    builder.append("\"");
                }

                if (hasNext)
                {
                    builder.append(configurationSpec.getSeparator());
                }

            }
            return builder;

        }
    }

    /**
     * Writes a list as a single cell per target field. An AGGREGATION mapping or one with a
     * transformation receives the whole list in one writeCellData call. Otherwise each element is
     * formatted and appended in turn. Quoting is forced when no delimiter is configured and the
     * list separator is a quote or carriage return, or when any element contains the separator or
     * quotes.
     */
    private StringBuilder writeCellDataList(CellDataSpec spec, boolean printedDelimiter,
        Object[] dataValues, boolean hasNext) throws DataExchangeException
    {
        StringBuilder buffer = new StringBuilder();

        String delimiter = configurationSpec.getDelimiter();
        String separatorCharacterOfListValues = configurationSpec.getSeparatorUsedForValuesList();
        Map<Field, MappingEntry<Boolean, Object>> valueMultiFields =
            new LinkedHashMap<Field, MappingEntry<Boolean, Object>>();

        FieldMapping fieldMapping = spec.getFieldMapping();
        if (MappingType.AGGREGATION.equals(fieldMapping.getMappingType())
            || fieldMapping.getTransformationDefinition() != null)
        {
            CellDataSpec cellSpec = new CellDataSpec(spec.getRecord(), spec.getReferenceRecord(),
                spec.getField(), Arrays.asList(dataValues), fieldMapping, true);
            cellSpec.setReferenceTable(spec.getReferenceTable());
            writeCellData(cellSpec, valueMultiFields);
            buffer.append(writeValueMultiFields(printedDelimiter, hasNext, fieldMapping, delimiter,
                valueMultiFields));
        }
        else
        {
            boolean addDoubleQuotes = false;
            int size = dataValues.length;
            // Two or more values joined by a quote or a carriage return would break the cell
            // unless it is quoted; a single value cannot.
            if (isNotUsedDelimiter && size > 1
                && ("\"".equals(separatorCharacterOfListValues)
                    || "\r".equals(separatorCharacterOfListValues)))
            {
                addDoubleQuotes = true;
            }
            for (int i = 0; i < size; i++)
            {
                Object value = dataValues[i];

                if (addDoubleQuoteCharactersIfValueContainsSeparator(value) || CommonUtils
                    .getInstance()
                    .addDoubleQuoteCharactersIfValueContainsDoubleQuotes(isNotUsedDelimiter, value))
                {
                    addDoubleQuotes = true;
                }

                CellDataSpec cellSpec =
                    new CellDataSpec(spec.getRecord(), spec.getReferenceRecord(), spec.getField(),
                        value,
                        fieldMapping, true);
                cellSpec.setReferenceTable(spec.getReferenceTable());
                writeCellData(cellSpec, valueMultiFields);
            }

            // Applies the forced quoting to the target field's entry. An empty entry is created
            // when none was produced, so the cell is still written quoted.
            if (addDoubleQuotes && fieldMapping.getTargetField() != null)
            {
                MappingEntry<Boolean, Object> mappingEntry =
                    valueMultiFields.get(fieldMapping.getTargetField());
                if (mappingEntry == null)
                {
                    valueMultiFields.put(fieldMapping.getTargetField(),
                        new MappingEntry<Boolean, Object>(true, ""));
                }
                else if (mappingEntry.getKey() == null || !mappingEntry.getKey())
                {
                    valueMultiFields.put(fieldMapping.getTargetField(),
                        new MappingEntry<Boolean, Object>(true, mappingEntry.getValue()));
                }
            }
            buffer.append(writeValueMultiFields(printedDelimiter, hasNext, fieldMapping, delimiter,
                valueMultiFields));
        }

        return buffer;
    }

    /**
     * Writes the accumulated entries as cells. A flagged entry uses a double quote in place of the
     * delimiter, but only when printedDelimiter is set, since both delimiter writes depend on it.
     * An empty map writes one empty cell. For non-aggregation mappings it also writes one empty
     * cell per additional mapping, so later columns keep their positions.
     */
    private String writeValueMultiFields(boolean printedDelimiter, boolean hasNext,
        FieldMapping<EBXField, Field> fieldMapping, String delimiter,
        Map<Field, MappingEntry<Boolean, Object>> valueMultiFields)
    {
        StringBuilder builder = new StringBuilder();
        if (valueMultiFields.isEmpty())
        {
            if (printedDelimiter)
            {
                builder.append(delimiter);
            }
            builder.append(appendSeparator(printedDelimiter, hasNext, delimiter));
            if (MappingType.AGGREGATION.equals(fieldMapping.getMappingType()))
            {
                return builder.toString();
            }

            List<AdditionalFieldMapping<Field>> additionalFieldMappings =
                fieldMapping.getAdditionalFieldMappings();
            if (additionalFieldMappings.isEmpty())
            {
                return builder.toString();
            }

            for (int i = 0; i < additionalFieldMappings.size(); i++)
            {
                if (printedDelimiter)
                {
                    builder.append(delimiter);
                }
                builder.append(appendSeparator(printedDelimiter, hasNext, delimiter));
            }

            return builder.toString();
        }
        for (MappingEntry<Boolean, Object> mappingEntry : valueMultiFields.values())
        {
            if (mappingEntry == null)
            {
                continue;
            }

            boolean recomputedDelimiter = mappingEntry.getKey() != null && mappingEntry.getKey();
            String tmpDelimiter = delimiter;
            if (recomputedDelimiter)
            {
                tmpDelimiter = "\"";
            }
            if (printedDelimiter)
            {
                builder.append(tmpDelimiter);
            }
            builder.append(mappingEntry.getValue());

            builder.append(appendSeparator(printedDelimiter, hasNext, tmpDelimiter));
        }

        return builder.toString();
    }

    /**
     * Closes a cell with the delimiter, when delimiters are printed, and adds the separator when
     * another cell follows.
     */
    private String appendSeparator(boolean printedDelimiter, boolean hasNext, String delimiter)
    {
        StringBuilder builder = new StringBuilder();
        if (printedDelimiter)
        {
            builder.append(delimiter);
        }
        if (hasNext)
        {
            builder.append(configurationSpec.getSeparator());
        }
        return builder.toString();
    }

    /**
     * Searches strings, lists and arrays recursively, at any depth, for a double quote. Other
     * value types never match.
     */
    @SuppressWarnings("rawtypes")
    private boolean checkExistedDoubleQuoteInSimpleValues(Object[] data)
    {
        int size = data.length;
        for (int i = 0; i < size; i++)
        {
            Object value = data[i];
            if (String.class.isInstance(value))
            {
                if (value.toString().contains("\""))
                {
                    return true;
                }
            }
            else if (List.class.isInstance(value))
            {
                List values = (List) value;
                if (checkExistedDoubleQuoteInSimpleValues(values.toArray()))
                {
                    return true;
                }
            }
            else if (Object[].class.isInstance(value))
            {
                Object[] values = (Object[]) value;
                if (checkExistedDoubleQuoteInSimpleValues(values))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds nested FK header labels as "parent - child". For example, "Address" and "City" give
     * "Address - City". With no parent, the child label is used alone, or "" when it is empty.
     */
    private String optimizeColumnHeader(String parentNodeLabel, String childNodelLabel)
    {
        if (!AddonStringUtils.isEmpty(parentNodeLabel))
        {
            StringBuilder columnLabel = new StringBuilder();
            columnLabel.append(parentNodeLabel);
            columnLabel.append(" ");
            columnLabel.append("-");
            columnLabel.append(" ");
            columnLabel.append(childNodelLabel);
            return columnLabel.toString();
        }
        else
        {
            return AddonStringUtils.isEmpty(childNodelLabel) ? "" : childNodelLabel;
        }
    }

    /**
     * No per-record validation is done for CSV export; every record goes on to transform.
     */
    @Override
    protected ValidatorStatus postValidate(Record sourceRecord, Record targetRecord)
    {
        return ValidatorStatus.CONTINUE;
    }

    @Override
    protected ValidatorStatus preValidate(Record srcRecord)
    {
        return ValidatorStatus.CONTINUE;
    }

    /**
     * Chooses the home to read from, creating a snapshot unless the dataset home is already a
     * version. It builds the data source and CSV target, then validates the configuration. It
     * throws when no record would be exported, so an empty export fails before any file content is
     * produced.
     */
    @Override
    protected void initialize(DataExchangeSpec spec) throws DataExchangeException
    {
        this.spec = spec;
        adaptationHomeIsSnapshot =
            spec.getConfigurationSpec().getCurrentDataset().getHome().isVersion();
        if (adaptationHomeIsSnapshot)
        {
            adaptationHome = spec.getConfigurationSpec().getCurrentDataset().getHome();
        }
        else
        {
            adaptationHome = CommonUtils.getInstance()
                .createSnapshot(spec.getConfigurationSpec());
        }

        dataSource = new EBXDataSource(spec, adaptationHome, true, adaptationHomeIsSnapshot,
            tablesContent);
        dataTarget = new CSVDataTarget(spec);

        // Must precede the next two lines, because validateSpec is what assigns configurationSpec.
        validateSpec(spec);
        this.session = configurationSpec.getSession();
        locale = configurationSpec.getLocaleForNumberFormat();

        boolean noRecordExported = ((EBXDataSource) dataSource).isEmpty(true);
        if (noRecordExported)
        {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_HasNoRecord());
        }
    }

    /**
     * Rejects the export on any of three conditions: a configuration that is not a CSV export
     * configuration, an encoding that cannot encode, or a source table hidden from the session.
     * Charset.forName itself throws an unchecked exception for an unknown or illegal encoding
     * name.
     */
    private void validateSpec(DataExchangeSpec dataExchangeSpec) throws DataExchangeException
    {
        if (!CSVExportConfigurationSpec.class.isInstance(dataExchangeSpec.getConfigurationSpec()))
        {
            throw new DataExchangeException(
                APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
        }
        // Reads this.spec rather than the parameter; initialize assigns this.spec before calling
        // here.
        configurationSpec = (CSVExportConfigurationSpec) spec.getConfigurationSpec();

        Charset charset = Charset.forName(configurationSpec.getFileEncoding());
        if (!charset.canEncode())
        {
            throw new DataExchangeException(
                AdixErrorMessages.get_Export_UnsupportedEncoding());
        }

        Iterator<EBXTable> sourceTables = configurationSpec.getSourceTables().iterator();
        while (sourceTables.hasNext())
        {
            EBXTable sourceTable = sourceTables.next();
            AccessPermission permission = CommonUtils.getInstance().checkPermissionSession(
                configurationSpec.getSession(),
                sourceTable.getAdaptationTable().getContainerAdaptation(), sourceTable.getTableNode());
            // A single hidden source table fails the whole export, not just that table.
            if (permission.isHidden())
            {
                throw new DataExchangeException(AdixErrorMessages.get_Export_NoPermissionExport());
            }
        }
    }

    /**
     * Picks the first table mapping whose source table has the same schema path. When
     * related-table export is on, the mapping must also come from the same dataset, because one
     * table path can then appear for several datasets. It throws when no mapping exists or none
     * matches.
     */
    private void loadTableMappingBySource(EBXSourceTable ebxSourceTable) throws DataExchangeException
    {
        currentTableMapping = null;
        currentTargetTable = null;

        TableMappingList tableMappings = spec.getApplicationMapping().getTableMappings();
        if (tableMappings != null && !tableMappings.isEmpty())
        {
            Path exbSourceTablePath = ebxSourceTable.getTableNode().getPathInSchema();
            Iterator<TableMapping<EBXField, CSVField>> tableMappingIterator =
                tableMappings.iterator();
            while (tableMappingIterator.hasNext())
            {
                TableMapping tableMapping = tableMappingIterator.next();
                if (tableMapping == null)
                {
                    continue;
                }

                EBXTable sourceTable = (EBXTable) tableMapping.getSourceTable();
                if (!exbSourceTablePath.equals(sourceTable.getTableNode().getPathInSchema()))
                {
                    continue;
                }

                if (!configurationSpec.isDataReferencingSelectedRecordExported()
                    && !configurationSpec.isDataFromReferencedTablesExported())
                {
                    currentTableMapping = tableMapping;
                    currentTargetTable = (CSVTable) tableMapping.getTargetTable();
                    break;
                }
                else
                {
                    if (ebxSourceTable.getEBXTableInSpec().getAdaptationTable()
                        .getContainerAdaptation()
                        .equals(sourceTable.getAdaptationTable().getContainerAdaptation()))
                    {
                        currentTableMapping = tableMapping;
                        currentTargetTable = (CSVTable) tableMapping.getTargetTable();
                        break;
                    }
                }
            }

            if (currentTableMapping == null)
            {
                throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Export_Message_CannotRetrieveFieldMapping());
            }
        }
        else
        {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Export_Message_CannotRetrieveTableMapping());
        }
    }

    /**
     * Builds header labels keyed by CSV index, sorted by FieldComparatorByIndex. Each kept mapping
     * adds its target label. It can also add a primary-key label column and an enumeration label
     * column before it, an FK header tree through getFKColumnHeader, and additional split headers.
     * Inserted label columns push later mappings over through reorderColumnByUpdatingFieldMapping.
     */
    private Map<CSVField, String> getHeader(FieldMappingList<EBXField, Field> fieldMappingList,
        EBXSourceTable sourceTable) throws DataExchangeException
    {
        Set<FieldMapping<EBXField, Field>> crossedFKFieldMappings =
            new HashSet<FieldMapping<EBXField, Field>>();
        TreeMap<CSVField, String> columnHeaderByIndex =
            new TreeMap<CSVField, String>(new FieldComparatorByIndex());
        boolean isPkInformationCaptured = false;
        Set<SchemaNode> primaryKeys = sourceTable.getColumnPKs();

        Map<EBXField, Column> sourceColumns = new HashMap<EBXField, Column>();

        // Only used to find, for each source field, the view Column that tells whether it is a
        // table-reference column.
        Map<Column, FieldMapping<EBXField, Field>> mappingSortedByTargetFieldIndex =
            getMappingSortedByTargetFieldIndex(sourceTable, fieldMappingList);
        for (Entry<Column, FieldMapping<EBXField, Field>> mapping : mappingSortedByTargetFieldIndex
            .entrySet())
        {
            Column column = mapping.getKey();
            FieldMapping<EBXField, Field> fieldMapping = mapping.getValue();
            if (fieldMapping == null)
            {
                continue;
            }
            sourceColumns.put(fieldMapping.getSourceField(), column);
        }

        List<FieldMapping> invalidFieldMappings =
            CommonUtils.getInstance().getDuplicateFieldMappings(fieldMappingList,
                ADDITIONAL_FIELD_MAPPING_COMPARATOR);
        // FK columns whose header tree is already written. A later mapping on the same FK adds
        // only its additional split headers.
        Set<Column> printedColumn = new HashSet<Column>();

        Iterator<FieldMapping<EBXField, Field>> iterator = fieldMappingList.iterator();

        while (iterator.hasNext())
        {
            FieldMapping<EBXField, Field> fieldMapping = iterator.next();
            if (CommonUtils.getInstance().isInvalidFieldMapping(fieldMapping))
            {
                continue;
            }

            // Skip mappings whose source field has no column in the source table,
            // unless it is a "no source" field, and ignored mappings.
            EBXField sourceField = fieldMapping.getSourceField();
            Column column = sourceColumns.get(sourceField);
            if ((column == null && !FieldBridge.isEBXFieldNoSource(sourceField))
                || ignoreFieldMapping.contains(fieldMapping))
            {
                continue;
            }

            SchemaNode schemaNode = sourceField.getSchemaNode();
            if (schemaNode != null && isInvalidEBXFieldPath(schemaNode, configurationSpec.isComputedValueIncluded()))
            {
                continue;
            }

            CSVField targetColumn = (CSVField) fieldMapping.getTargetField();
            lastColumnIndex =
                targetColumn == null ? lastColumnIndex : targetColumn.getIndex();

            boolean isPrimaryKeyInformationExport = !isPkInformationCaptured
                && configurationSpec.isPrimaryKeyLabelExported()
                && primaryKeys.contains(schemaNode);
            boolean isEnumerationInformationExport = !isForeignKey(sourceField)
                && schemaNode != null && schemaNode.getFacetEnumeration() != null
                && configurationSpec.isEnumerationLabelExported();

            if (isPrimaryKeyInformationExport || isEnumerationInformationExport)
            {
                // The extra label columns take the target's index, or the next free index when
                // there is no target field. One column is reserved for either label and two for
                // both.
                lastColumnIndex =
                    targetColumn == null ? lastColumnIndex + 1
                        : targetColumn.getIndex();

                if (isPrimaryKeyInformationExport && isEnumerationInformationExport)
                {
                    reorderColumnByUpdatingFieldMapping(fieldMappingList,
                        lastColumnIndex, 2);
                }
                else
                {
                    reorderColumnByUpdatingFieldMapping(fieldMappingList,
                        lastColumnIndex, 1);
                }
                boolean headerDelimiter = true;
                if (isPrimaryKeyInformationExport)
                {
                    String pkContent =
                        getTableExtraInformation(
                            schemaNode == null ? null : schemaNode.getTableNode(),
                            configurationSpec.getLocaleForNumberFormat());
                    StringBuilder labelInfo = writeCellForString(null, pkContent, null,
                        headerDelimiter, false, false);
                    CSVField pkInfo = new CSVField(lastColumnIndex);
                    putValueToColumnHeaders(columnHeaderByIndex, pkInfo, labelInfo.toString());
                    isPkInformationCaptured = true;
                }

                if (isEnumerationInformationExport)
                {
                    String enumFieldLabel =
                        getEnumerationFieldLabel(schemaNode, configurationSpec.getLocale());
                    StringBuilder labelInfo = writeCellForString(null, enumFieldLabel, null,
                        headerDelimiter, false, false);

                    if (isPrimaryKeyInformationExport)
                    {
                        // With both labels, the primary-key label takes the target index and the
                        // enumeration label the next one. For target index 3, the labels land at 3
                        // and 4.
                        lastColumnIndex++;
                    }
                    CSVField enumInfo = new CSVField(lastColumnIndex);
                    putValueToColumnHeaders(columnHeaderByIndex, enumInfo, labelInfo.toString());
                }
            }

            List<AdditionalFieldMapping<Field>> additionalFieldMappings =
                fieldMapping.getAdditionalFieldMappings();

            boolean printAdditionalFieldHeader =
                MappingType.SPLIT.equals(fieldMapping.getMappingType())
                    && additionalFieldMappings != null && !additionalFieldMappings.isEmpty();

            boolean printedDelimiter =
                printedDelimiter(getSchemaTypeName(schemaNode, fieldMapping));

            if (column != null && column.isTableReferenceColumn())
            {
                if (printedColumn.contains(column))
                {
                    if (printAdditionalFieldHeader)
                    {
                        writeAdditionalFieldHeader(fieldMappingList, fieldMapping,
                            additionalFieldMappings, printedDelimiter, columnHeaderByIndex);
                    }
                    continue;
                }
                // The fallback set is not stored, so an FK with no ignored parts starts empty on
                // each call.
                Set<SchemaNode> fkRefIgnored = ignoredEBXLinkFields.get(sourceField);
                if (fkRefIgnored == null)
                {
                    fkRefIgnored = new LinkedHashSet<SchemaNode>();
                }

                getFKColumnHeader(fkRefIgnored, schemaNode, targetColumn, column,
                    fieldMappingList, "", columnHeaderByIndex, crossedFKFieldMappings);
                printedColumn.add(column);

                if (printAdditionalFieldHeader)
                {
                    writeAdditionalFieldHeader(fieldMappingList, fieldMapping,
                        additionalFieldMappings, printedDelimiter, columnHeaderByIndex);
                }
                continue;
            }
            else if (!FieldBridge.isCSVFieldNoSource(targetColumn)
                && invalidFieldMappings.contains(targetColumn))
            {
                String sourceLabelOrName = AddonStringUtils.isEmpty(sourceField.getLabel())
                    ? sourceField.getName()
                    : sourceField.getLabel();
                String targetColumnName = targetColumn == null ? "" : targetColumn.getName();

                throw new DataExchangeException(
                    DataExchangeErrorMessages.get_Validation_InvalidTargetFieldOfFieldMapping(
                        sourceLabelOrName, targetColumnName, sourceTable.getLabel(),
                        targetColumnName));
            }

            // Column is default column
            String content = targetColumn == null ? "" : targetColumn.getLabel();
            // Header labels are passed with isData false, so they get quote escaping before the
            // delimiter is applied.
            StringBuilder contentIncludingDelimiter = writeCellForString(null, content, null,
                printedDelimiter, false, false);
            putValueToColumnHeaders(columnHeaderByIndex, targetColumn,
                contentIncludingDelimiter.toString());

            if (printAdditionalFieldHeader)
            {
                writeAdditionalFieldHeader(fieldMappingList, fieldMapping,
                    additionalFieldMappings, printedDelimiter, columnHeaderByIndex);
            }
        }
        return columnHeaderByIndex;
    }

    /**
     * Places the headers of a split mapping's additional fields right after its main target
     * column, in comparator order. Ignored or empty entries take no position. For main index 5
     * with two kept additional fields, the headers go to 6 and 7.
     */
    private void writeAdditionalFieldHeader(FieldMappingList<EBXField, Field> fieldMappingList,
        FieldMapping fieldMapping,
        List<AdditionalFieldMapping<Field>> additionalFieldMappings, boolean printedDelimiter,
        TreeMap<CSVField, String> columnHeaderByIndex) throws DataExchangeException
    {
        if (fieldMapping == null || additionalFieldMappings == null
            || additionalFieldMappings.isEmpty())
        {
            return;
        }

        Iterator<AdditionalFieldMapping<Field>> sortedAdditionFieldMappings =
            AdditionalFieldMappingBridge.getAllSortedAdditionalFieldMappings(additionalFieldMappings,
                ADDITIONAL_FIELD_MAPPING_COMPARATOR);

        int index = 0;
        while (sortedAdditionFieldMappings.hasNext())
        {
            AdditionalFieldMapping<Field> additionalFieldMapping = sortedAdditionFieldMappings.next();

            if (ignoreAdditionalFieldMapping.contains(additionalFieldMapping))
            {
                continue;
            }

            if (additionalFieldMapping == null || additionalFieldMapping.getAdditionalField() == null)
            {
                continue;
            }
            index++;
            StringBuilder labelInfo = writeCellForString(null,
                additionalFieldMapping.getAdditionalField().getLabel(),
                null, printedDelimiter, false, false);

            lastColumnIndex = fieldMapping.getTargetField().getIndex() + index;
            CSVField csvField = new CSVField(lastColumnIndex);
            putValueToColumnHeaders(columnHeaderByIndex, csvField, labelInfo.toString());
        }
    }

    /**
     * Wraps a value between two copies of the delimiter; an empty delimiter leaves the value as it
     * is.
     */
    private StringBuilder addDelimiter(Object str, String delimiter)
    {
        StringBuilder rtnValue = new StringBuilder();
        rtnValue.append(delimiter).append(str).append(delimiter);
        return rtnValue;
    }

    /**
     * When delimiters are not limited to strings, every cell is delimited. Otherwise only string,
     * text, HTML string and email types are delimited. Password, anyURI and Name types are
     * delimited in both modes. A null type is delimited only in the first mode.
     */
    private boolean printedDelimiter(SchemaTypeName xsType)
    {
        return !configurationSpec.isDelimiterUsedForOnlyString()
            || (configurationSpec.isDelimiterUsedForOnlyString() && (SchemaTypeName.XS_STRING.equals(xsType)
                || SchemaTypeName.OSD_TEXT.equals(xsType)
                || SchemaTypeName.OSD_STRING_HTML.equals(xsType)
                || SchemaTypeName.OSD_EMAIL.equals(xsType)))
            || SchemaTypeName.OSD_PASSWORD.equals(xsType)
            || SchemaTypeName.XS_ANY_URI.equals(xsType)
            || SchemaTypeName.XS_NAME.equals(xsType);
    }

    /**
     * Writes headers for one FK column and recurses into nested FKs with a growing "parent -
     * child" label. It can add an FK label column when FK labels are exported. A list FK gets a
     * single header. Otherwise each referenced part that a mapping targets gets a header at that
     * mapping's CSV field, and parts without a mapping or listed in fkRefIgnored get none.
     */
    @SuppressWarnings("rawtypes")
    private void getFKColumnHeader(Set<SchemaNode> fkRefIgnored, SchemaNode sourceSchemaNode,
        CSVField targetColumn, Column column, FieldMappingList fieldMappingList,
        String parentLabel, TreeMap<CSVField, String> columnHeaderByIndex,
        Set<FieldMapping<EBXField, Field>> crossedFKFieldMappings)
        throws DataExchangeException
    {
        ColumnOnTableReference fkColumn = (ColumnOnTableReference) column;

        SchemaNode schemaNode = fkColumn.getSchemaNode();
        // write label of FK or list of FK
        if (schemaNode.isComplex() && schemaNode.getMaxOccurs() > 1)
        {
            // A complex node with more than one occurrence produces no header columns.
            return;
        }

        StringBuilder iteratorColumnLabel = new StringBuilder();
        iteratorColumnLabel
            .append(optimizeColumnHeader(parentLabel, schemaNode.getLabel(locale)));

        if (configurationSpec.isForeignKeyLabelExported())
        {
            // The FK label column takes the target index, or the next free index when the FK has
            // no direct target.
            lastColumnIndex =
                targetColumn == null ? lastColumnIndex + 1 : targetColumn.getIndex();
            reorderColumnByUpdatingFieldMapping(fieldMappingList, lastColumnIndex, 1);
            String content = getTableLabelExtraInformation(iteratorColumnLabel.toString());
            boolean fkInformationDelimiter = true;
            StringBuilder labelInfo = writeCellForString(null, content, null,
                fkInformationDelimiter, false, false);
            CSVField csvFieldInfo = new CSVField(lastColumnIndex);
            putValueToColumnHeaders(columnHeaderByIndex, csvFieldInfo, labelInfo.toString());
        }

        boolean isListFkColumn = fkColumn.isList();
        if (isListFkColumn)
        {
            StringBuilder listPkBuffer = new StringBuilder();
            SchemaNode[] referenceNodes =
                fkColumn.getTableReference().getTableNode().getTablePrimaryKeyNodes();
            // When the referenced table has a single key, the header reads "FK - Key". With a
            // composite key it is just the FK label.
            if (referenceNodes.length > 1)
            {
                listPkBuffer.append(schemaNode.getLabel(locale));
            }
            else
            {
                listPkBuffer.append(schemaNode.getLabel(locale));
                listPkBuffer.append(" ");
                listPkBuffer.append("-");
                listPkBuffer.append(" ");
                listPkBuffer.append(referenceNodes[0].getLabel(locale));
            }

            // using label of target field if target field list pk is different
            // with source field
            String value = listPkBuffer.toString();
            // A target label that differs from the generated one wins.
            if (targetColumn != null && !AddonStringUtils.isEmpty(targetColumn.getLabel())
                && !targetColumn.getLabel().equals(value))
            {
                value = targetColumn.getLabel();
            }

            boolean printedDelimiter = printedDelimiter(schemaNode.getXsTypeName());
            StringBuilder contentIncludingDelimiter = writeCellForString(null, value, null,
                printedDelimiter, false, false);

            // Without a target field, a list FK's header goes right after the last placed column.
            CSVField csvField =
                (targetColumn == null ? new CSVField(lastColumnIndex + 1) : targetColumn);
            putValueToColumnHeaders(columnHeaderByIndex, csvField,
                contentIncludingDelimiter.toString());
            lastColumnIndex = csvField.getIndex();
            return;
        }

        Iterator<Column> iterator = fkColumn.getTableReferenceParts();

        while (iterator.hasNext())
        {
            Column child = iterator.next();
            SchemaNode childSchemaNode = child.getSchemaNode();

            if (fkRefIgnored.contains(childSchemaNode))
            {
                continue;
            }

            boolean printedDelimiterChild =
                printedDelimiter(childSchemaNode.getXsTypeName());

            if (child.isTableReferenceColumn() && !isListFkColumn)
            {
                ColumnOnTableReference childColumnOnTableRef = (ColumnOnTableReference) child;
                CSVField referenceField =
                    getReferenceField(fieldMappingList, sourceSchemaNode, childSchemaNode,
                        crossedFKFieldMappings);

                // Nested references recurse with the accumulated label, so a part two levels down
                // reads "A - B - C".
                getFKColumnHeader(fkRefIgnored, sourceSchemaNode, referenceField,
                    childColumnOnTableRef,
                    fieldMappingList, iteratorColumnLabel.toString(), columnHeaderByIndex,
                    crossedFKFieldMappings);
            }
            else
            {

                String content = optimizeColumnHeader(iteratorColumnLabel.toString(),
                    childSchemaNode.getLabel(locale));

                CSVField referenceField =
                    getReferenceField(fieldMappingList, sourceSchemaNode, childSchemaNode,
                        crossedFKFieldMappings);

                // using label of referenceField if it is different with source
                // label
                if (referenceField != null && !AddonStringUtils.isEmpty(referenceField.getLabel())
                    && !referenceField.getLabel().equals(content))
                {
                    // The mapped CSV field's own label replaces the generated "parent - child"
                    // text when it differs.
                    content = referenceField.getLabel();
                }

                if (referenceField != null)
                {
                    StringBuilder fkContentIncludingDelimiter = writeCellForString(null, content, null,
                        printedDelimiterChild, false, false);
                    putValueToColumnHeaders(columnHeaderByIndex, referenceField,
                        fkContentIncludingDelimiter.toString());

                    lastColumnIndex = referenceField.getIndex();
                }
            }
        }
    }

    /**
     * Writes FK label cells for each hop of a link chain and stops at the last link, which has no
     * referenced field. Each step is identified by the accumulated chain so far, and a label cell
     * is written only the first time that step appears in childLinkFields. For a chain A→B→C,
     * labels are written for the steps A and A/B, and nothing for C.
     */
    private String writeEBXLinksInformationColumn(Set<EBXLinkField> childLinkFields,
        EBXLinkField currentLinkField,
        EBXLinkField stepLinkField, EBXRecord originalRecord, FKType fkType,
        FieldMapping<EBXField, Field> fieldMapping, boolean hasNext, boolean printedDelimiter)
        throws DataExchangeException
    {
        EBXLinkField referenceField =
            currentLinkField.getReferenceField();
        if (referenceField == null)
        {
            return "";
        }

        EBXLinkField current = new EBXLinkField(currentLinkField.getReferenceTable(),
            currentLinkField.getSchemaNode(), session.getLocale());
        FieldBridge.setFormattedLabel(current, FieldBridge.getFormattedLabel(currentLinkField));

        if (stepLinkField == null)
        {
            stepLinkField = current;
        }
        else
        {
            // Works on a copy from FieldBridge.clone before attaching the current link, so the
            // accumulated step already stored in childLinkFields is left as it was.
            stepLinkField = FieldBridge.clone(stepLinkField);
            AdixAPIHelperImp.getInstance().setChildEBXLinkField(stepLinkField, current);
        }

        StringBuilder builder = new StringBuilder();
        if (!childLinkFields.contains(stepLinkField))
        {
            ForeignKeyInformationSpec fkSpec = new ForeignKeyInformationSpec(originalRecord,
                currentLinkField, fkType, fieldMapping);
            builder.append(
                getForeignKeyInformation(fkSpec,
                    hasNext || currentLinkField.getSchemaNode().getFacetOnTableReference() != null,
                    printedDelimiter));
        }
        childLinkFields.add(stepLinkField);

        builder.append(writeEBXLinksInformationColumn(childLinkFields, referenceField,
            stepLinkField, originalRecord, fkType, fieldMapping, hasNext, printedDelimiter));
        return builder.toString();
    }

    /**
     * Primary-key test by schema node against the current source table, so it needs startTable to
     * have run.
     */
    private boolean isPrimaryKey(EBXField column)
    {
        return currentSourceTable.getColumnPKs().contains(column.getSchemaNode());
    }

    /**
     * FK test by field against the current source table's FK fields.
     */
    private boolean isForeignKey(EBXField column)
    {
        return currentSourceTable.getColumnFKs().contains(column);
    }

    /**
     * Shows the waiting message for the configuration's current table, in the session locale, and
     * only when a progress object exists.
     */
    private void setWaitingMessage()
    {
        if (progressInformation != null)
        {
            progressInformation.setWaitingMessage(AdixInfoMessages
                .get_Export_Waiting_Download_CSVMessage(
                    configurationSpec.getCurrentTable().getTableNode()
                        .getLabel(session.getLocale()))
                .formatMessage(session.getLocale()));
        }
    }

    /**
     * Flags a mapping as invalid, with a warning on the result, in two cases. One is a target CSV
     * field marked as having no source. The other is a source without a field whose mapping is not
     * DIRECT, since only DIRECT mappings support that.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public boolean isInvalidNoSourceField(FieldMapping<EBXField, Field> fieldMapping)
    {
        CSVField targetField = (CSVField) fieldMapping.getTargetField();
        if (FieldBridge.isCSVFieldNoSource(targetField))
        {
            DataExchangeResultBridge
                .setWarningMessage(
                    (DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
                    DataExchangeInfoMessages
                        .get_Validation_Warning_NoSourceFieldUsedForTargetField(
                            targetField.getLabel(),
                            currentTargetTable.getName()));
            return true;
        }

        if (FieldBridge.isEBXFieldNoSource(fieldMapping.getSourceField())
            && !MappingType.DIRECT.equals(fieldMapping.getMappingType()))
        {
            DataExchangeResultBridge
                .setWarningMessage(
                    (DataExchangeResultImpl) dataTarget.getDataExchangeResult(),
                    DataExchangeInfoMessages
                        .get_Validation_Warning_NoSourceFieldOnlySupportDirectMappingType(
                            targetField.getLabel(),
                            currentTargetTable.getName()));
            return true;
        }
        return false;
    }

    /**
     * Writes empty cells for an FK value hidden by permission. When FK labels are exported, it
     * writes an empty label cell unless a link field already recorded for this FK on the line ends
     * at the same referenced table. It then always writes one empty value cell, so the column
     * count still matches the header.
     */
    @SuppressWarnings("rawtypes")
    private StringBuilder writeEmptyFK(FieldMapping<EBXField, Field> currentFieldMapping,
        Map<EBXField, Set<EBXLinkField>> sourceInforUsed, boolean hasNext, EBXField sourceColumn,
        boolean printedDelimiter)
    {
        StringBuilder buffer = new StringBuilder();

        if (configurationSpec.isForeignKeyLabelExported())
        {
            Set<EBXLinkField> ebxLinkFields = sourceInforUsed.get(sourceColumn);
            if (ebxLinkFields == null)
            {
                ebxLinkFields = new HashSet<EBXLinkField>();
                sourceInforUsed.put(sourceColumn, ebxLinkFields);
            }

            EBXLinkField referField = (EBXLinkField) currentFieldMapping.getReferenceField();
            Path refTablePathInAdaptation;
            if (referField == null)
            {
                // Without a reference field, the source column's own table path is what it is
                // compared against.
                refTablePathInAdaptation =
                    sourceColumn.getSchemaNode().getTableNode().getPathInAdaptation();
            }
            else
            {
                refTablePathInAdaptation = getRefTablePath(referField);
            }

            boolean isWritedInfo = false;
            for (EBXLinkField ebxLinkField : ebxLinkFields)
            {
                if (isWritedInfo)
                {
                    break;
                }
                Path writedTableRefPath = getRefTablePath(ebxLinkField);

                if (writedTableRefPath.equals(refTablePathInAdaptation))
                {
                    isWritedInfo = true;
                    break;
                }
            }

            if (!isWritedInfo)
            {
                writeEmptyValue(hasNext, printedDelimiter, buffer);
            }
            if (referField != null)
            {
                ebxLinkFields.add(referField);
            }
        }

        writeEmptyValue(hasNext, printedDelimiter, buffer);
        return buffer;
    }

    /**
     * Follows the reference chain to its last link and returns the path of that link's table in
     * the adaptation.
     */
    @SuppressWarnings("rawtypes")
    private Path getRefTablePath(EBXLinkField referField)
    {
        if (referField.getReferenceField() == null)
        {
            return referField.getSchemaNode().getTableNode().getPathInAdaptation();
        }
        return getRefTablePath(referField.getReferenceField());
    }

    /**
     * Writes an empty cell: two delimiters when delimiters are printed, then the separator when
     * another cell follows. Delimiter " and separator , give "",.
     */
    private void writeEmptyValue(boolean hasNext, boolean printedDelimiter,
        StringBuilder buffer)
    {
        if (printedDelimiter)
        {
            buffer.append(addDelimiter("", configurationSpec.getDelimiter()));
        }

        if (hasNext)
        {
            buffer.append(configurationSpec.getSeparator());
        }
    }

    /**
     * Locale formatting of Integer and BigDecimal is applied only when it is enabled and the node
     * has no enumeration, so enumerated codes keep their raw text. Null gives "", and other types
     * use toString.
     */
    private String formatNumberBasedOnPolicy(SchemaNode schemaNode, Object value)
    {
        if (value == null)
        {
            return "";
        }

        if (Integer.class.isInstance(value))
        {
            if (configurationSpec.isLocaleForNumberFormatUsed()
                && schemaNode.getFacetEnumeration() == null)
            {
                return AddonDisplayPolicy.formatTypeInteger((Integer) value,
                    configurationSpec.getLocaleForNumberFormat());
            }
            else
            {
                return value.toString();
            }
        }
        else if (BigDecimal.class.isInstance(value))
        {
            if (configurationSpec.isLocaleForNumberFormatUsed()
                && schemaNode.getFacetEnumeration() == null)
            {
                return AddonDisplayPolicy.formatTypeDecimal((BigDecimal) value,
                    configurationSpec.getLocaleForNumberFormat());
            }
            else
            {
                return value.toString();
            }
        }
        return value.toString();
    }

    /**
     * Records, for each source FK field, the schema nodes of referenced fields whose mappings are
     * ignored. The map is not cleared between tables, so entries from earlier tables remain.
     */
    private void proccessIgnoredEBXLinkField()
    {
        if (ignoreFieldMapping.isEmpty())
        {
            return;
        }

        for (FieldMapping ignoredFieldMapping : ignoreFieldMapping)
        {
            EBXField referenceField = ignoredFieldMapping.getReferenceField();
            EBXField sourceField = (EBXField) ignoredFieldMapping.getSourceField();

            if (referenceField != null && sourceField != null
                && referenceField.getSchemaNode() != null)
            {
                Set<SchemaNode> refNodes = ignoredEBXLinkFields.get(sourceField);
                if (refNodes == null)
                {
                    refNodes = new HashSet<SchemaNode>();
                }

                refNodes.add(referenceField.getSchemaNode());
                ignoredEBXLinkFields.put(sourceField, refNodes);
            }
        }
    }

    /**
     * Records a failed row with its index and the source table's label. When the cause's formatted
     * text ends with ".", that text goes into the message with the trailing character removed. An
     * ExportResultImpl counts the row as invalid and keeps the message per row. Otherwise the
     * cause is set as the error on the ExportCSVResult.
     */
    private void setErrorForEachRow(String sourceTableLabel, UserMessage errorMessage, int rowIndex)
    {
        UserMessage rowErrorMessage =
            AdixErrorMessages.get_Export_Message_RecordCSVHasErrorBecause(
                rowIndex, sourceTableLabel, errorMessage);
        if (errorMessage != null)
        {
            String formattedErrorMessage = errorMessage.formatMessage(configurationSpec.getLocale());
            if (formattedErrorMessage != null && formattedErrorMessage.endsWith("."))
            {
                formattedErrorMessage = ValidationDataUtils.getInstance()
                    .removeRedundantCharacter(formattedErrorMessage, ".");

                rowErrorMessage =
                    AdixErrorMessages.get_Export_Message_RecordCSVHasErrorBecause(
                        rowIndex, sourceTableLabel, formattedErrorMessage);
            }
        }

        CSVDataTarget csvDataTarget = ((CSVDataTarget) dataTarget);
        ExportResult exportResult = csvDataTarget.getExportResult();
        if (ExportResultImpl.class.isInstance(exportResult))
        {
            ExportResultImpl exportResultImpl = (ExportResultImpl) exportResult;
            exportResultImpl.increaseNumberInvalidRecord();
            exportResultImpl.addErrorMessage(rowIndex, rowErrorMessage);
        }
        else
        {
            ExportCSVResult exportCSVResult = (ExportCSVResult) csvDataTarget.getDataExchangeResult();
            DataExchangeResultBridge.setErrorMessage(exportCSVResult, errorMessage);
        }
    }

    /**
     * Returns the referenced record's values minus those fields ignored for this mapping's source
     * FK. The LinkedHashMap keeps the remaining fields in their original order.
     */
    @SuppressWarnings("rawtypes")
    private Map<EBXField, Object> getReferenceValues(EBXRecord fkReferenceRecord,
        FieldMapping<EBXField, Field> currentFieldMapping)
    {
        Map<EBXField, Object> childTableColumns = fkReferenceRecord.getValues();
        if (ignoredEBXLinkFields.isEmpty())
        {
            return childTableColumns;
        }

        Set<SchemaNode> ignoredReferenceFields =
            ignoredEBXLinkFields.get(currentFieldMapping.getSourceField());
        if (ignoredReferenceFields == null || ignoredReferenceFields.isEmpty())
        {
            return childTableColumns;
        }

        Map<EBXField, Object> tmpChildTableColumns = new LinkedHashMap<EBXField, Object>();
        Iterator<Map.Entry<EBXField, Object>> iterator =
            childTableColumns.entrySet().iterator();
        while (iterator.hasNext())
        {
            Entry<EBXField, Object> referenceFieldValue = iterator.next();
            EBXField referenceField = referenceFieldValue.getKey();
            Object value = referenceFieldValue.getValue();

            if (ignoredReferenceFields.contains(referenceField.getSchemaNode()))
            {
                continue;
            }
            tmpChildTableColumns.put(referenceField, value);
        }
        return tmpChildTableColumns;
    }

    /**
     * Finds the CSV target of the first unused mapping whose source is this FK node and whose
     * reference chain ends at refSchemaNode. The mapping is marked as used in
     * crossedfieldMappings, so another part with the same node picks the next matching mapping.
     * Returns null when no mapping targets that part.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private CSVField getReferenceField(FieldMappingList fieldMappingList,
        SchemaNode sourceSchemaNode, SchemaNode refSchemaNode,
        Set<FieldMapping<EBXField, Field>> crossedfieldMappings)
    {
        Iterator<FieldMapping<EBXField, Field>> iterator = fieldMappingList.iterator();
        while (iterator.hasNext())
        {
            FieldMapping<EBXField, Field> fieldmapping = iterator.next();
            if (fieldmapping == null || crossedfieldMappings.contains(fieldmapping))
            {
                continue;
            }
            if (EBXLinkField.class.isInstance(fieldmapping.getReferenceField()))
            {
                if (fieldmapping.getSourceField().getSchemaNode()
                    .equals(sourceSchemaNode))
                {
                    EBXLinkField ebxLinkField =
                        (EBXLinkField) fieldmapping.getReferenceField();
                    if (ebxLinkField.getReferenceField() == null)
                    {
                        if (refSchemaNode.equals(ebxLinkField.getSchemaNode()))
                        {
                            CSVField csvField = (CSVField) fieldmapping.getTargetField();
                            crossedfieldMappings.add(fieldmapping);
                            return csvField;
                        }
                    }
                    else
                    {
                        boolean isFound =
                            hasReferenceEBXLinkField(ebxLinkField, sourceSchemaNode, refSchemaNode);
                        if (isFound)
                        {
                            CSVField csvField = (CSVField) fieldmapping.getTargetField();
                            crossedfieldMappings.add(fieldmapping);
                            return csvField;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * For a list reference node, only the first link is compared. Otherwise the chain is followed
     * to its last link, and that link's node must equal refSchemaNode.
     */
    private boolean hasReferenceEBXLinkField(EBXLinkField ebxLinkField,
        SchemaNode sourceSchemaNode, SchemaNode refSchemaNode)
    {
        boolean isListFK = refSchemaNode.getMaxOccurs() > 1; // check list fk
        if (isListFK)
        {
            return refSchemaNode.equals(ebxLinkField.getSchemaNode());
        }

        EBXLinkField childLinkField = ebxLinkField.getReferenceField();
        if (childLinkField == null)
        {
            return refSchemaNode.equals(ebxLinkField.getSchemaNode());
        }
        else
        {
            return hasReferenceEBXLinkField(childLinkField, sourceSchemaNode, refSchemaNode);
        }
    }

    /**
     * Adds a header label by CSV index. When the index is already taken, the label goes one past
     * the highest index so far and lastColumnIndex moves there. For existing keys 1, 2 and 3, a
     * second label at 2 lands at 4.
     */
    private void putValueToColumnHeaders(TreeMap<CSVField, String> columnHeaders, CSVField csvField,
        String value) throws DataExchangeException
    {
        if (columnHeaders.isEmpty())
        {
            columnHeaders.put(csvField, value);
            return;
        }

        if (columnHeaders.containsKey(csvField))
        {
            CSVField lastField = columnHeaders.lastKey();
            if (lastField == null)
            {
                columnHeaders.put(csvField, value);
            }
            else
            {
                CSVField newCSVField = new CSVField(lastField.getIndex() + 1);
                columnHeaders.put(newCSVField, value);
                lastColumnIndex = newCSVField.getIndex();
            }
        }
        else
        {
            columnHeaders.put(csvField, value);
        }
    }

    /**
     * The home the export read from: the dataset's own version home, or the snapshot that
     * endApplication closes.
     */
    public AdaptationHome getAdaptationHome()
    {
        return adaptationHome;
    }

    /**
     * Gives the type that decides delimiting and formatting. Without a schema node, the type comes
     * from the transformation's parameters, or XS_STRING when there is none. An integer-to-string
     * transformation reports XS_INT unless the node is already int or integer, and a
     * decimal-to-string one reports XS_DECIMAL unless it is already decimal.
     */
    private SchemaTypeName getSchemaTypeName(SchemaNode schemaNode,
        FieldMapping<EBXField, Field> fieldMapping)
    {
        if (schemaNode == null)
        {
            if (fieldMapping != null && fieldMapping.getTransformationDefinition() != null)
            {
                return AdapterUtils.getInstance()
                    .getSchemaTypeNameFromParameter(fieldMapping.getActualParameterDefinitions());
            }
            // Default type
            return SchemaTypeName.XS_STRING;
        }

        if (fieldMapping != null && fieldMapping.getTransformationDefinition() != null)
        {
            if (ON_ConvertIntegerToStringDefinition.class
                .isInstance(fieldMapping.getTransformationDefinition())
                && !SchemaTypeName.XS_INT.equals(schemaNode.getXsTypeName())
                && !SchemaTypeName.XS_INTEGER.equals(schemaNode.getXsTypeName()))
            {
                return SchemaTypeName.XS_INT;
            }
            else if (ON_ConvertDecimalToStringDefinition.class
                .isInstance(fieldMapping.getTransformationDefinition())
                && !SchemaTypeName.XS_DECIMAL.equals(schemaNode.getXsTypeName()))
            {
                return SchemaTypeName.XS_DECIMAL;
            }
            else
            {
                return schemaNode.getXsTypeName();
            }
        }
        return schemaNode.getXsTypeName();
    }

    /**
     * True only when exactly one record is non-null. [null, r1] gives true, [r1, r2] gives false,
     * and [] or [null] gives false.
     */
    private boolean containsNotNullReferenceSingleRecord(List<EBXRecord> records)
    {
        boolean hasNotNullRecord = false;
        for (EBXRecord record : records)
        {
            if (record == null)
            {
                continue;
            }
            else
            {
                if (hasNotNullRecord)
                {
                    return false;
                }
                hasNotNullRecord = true;
            }
        }
        return hasNotNullRecord;
    }

    /**
     * With no configured delimiter, joined FK values are wrapped in double quotes when they
     * contain the list separator or need quoting for the CSV separator. Otherwise the configured
     * delimiter is used.
     */
    private String getDelimiterForListFK(String concateListFKValues, boolean containsListSeparator)
    {
        if (isNotUsedDelimiter)
        {
            if (containsListSeparator)
            {
                return "\"";
            }
            if (CommonUtils.getInstance().addDoubleQuoteCharacters(concateListFKValues,
                isNotUsedDelimiter, configurationSpec.getSeparator()))
            {
                return "\"";
            }
            return configurationSpec.getDelimiter();
        }
        return configurationSpec.getDelimiter();
    }

    /**
     * Escapes a header label. If the helper says quotes need enclosing, inner quotes are doubled
     * and the label is wrapped, so a"b becomes "a""b". If the label contains the separator and no
     * delimiter is configured, it is only wrapped. Otherwise quotes are doubled without wrapping,
     * and empty labels are returned unchanged.
     */
    private String optimizeSpecialCharactersInColumnHeader(String aColumnHeader)
    {
        if (AddonStringUtils.isEmpty(aColumnHeader))
        {
            return aColumnHeader;
        }

        if (CommonUtils.getInstance().addDoubleQuoteCharactersIfValueContainsDoubleQuotes(
            isNotUsedDelimiter,
            aColumnHeader))
        {
            String newColumnHeader = aColumnHeader.replace("\"", "\"\"");
            return getValueWithEnclosedDoubleQuote(newColumnHeader);
        }

        if (addDoubleQuoteCharactersIfValueContainsSeparator(aColumnHeader))
        {
            return getValueWithEnclosedDoubleQuote(aColumnHeader);
        }

        if (aColumnHeader.contains("\""))
        {
            return aColumnHeader.replace("\"", "\"\"");
        }
        return aColumnHeader;
    }
}

/*
 * Builds the mapping for importing one CSV file into the executor's single EBX table. A CSV source
 * built from the file options is paired with an EBX target for that table. Fields are matched by
 * column index when there is no header row, and otherwise by header label, with or without case.
 * It also supplies the parse formats and loads a saved graphical mapping for a template id through
 * the CSV import service handler.
 */
package com.valbenia.addon.dint.service.importcsv;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.ImportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVOption;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVServiceHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.service.Session;

public final class ImportCSVTableExecutor extends TableServiceExecutor<ImportCSVOption> implements ImportExecutionInformation{
    private static final DataType[] UNSUPPORTED_DATA_TYPES = new DataType[]{DefaultDataTypes.RESOURCE};

    public ImportCSVTableExecutor(Session session, AdaptationTable adaptationTable) {
        super(session, adaptationTable);
    }

    /**
     * No locale is set here, unlike the dataset executor; the time format again comes from the
     * reference configuration default.
     */
    @Override
    protected DataFormatOptions getDataFormat(ImportCSVOption option) {

        DataFormatOptions dataFormatOptions = new DataFormatOptions();
        dataFormatOptions.setDateFormat(option.getDateFormat());
        dataFormatOptions.setDateTimeFormat(option.getDateTimeFormat());
        dataFormatOptions.setTimeFormat(ReferenceConfigurationReader.getInstance().getDefaultCSVTimePattern());
        dataFormatOptions.setDecimalSymbol(option.getDecimalSymbol());
        return dataFormatOptions;
    }

    /**
     * Source and target are built first, then paired by the matcher chosen from the header
     * options.
     */
    @Override
    protected MappingSpec createMappingSpec(ImportCSVOption option) throws DataIntegrationException {
        FieldMatcher<Field, Field> fieldMatcher = getFieldMatcher(
                                                        option.isFirstRowHeader(), option.isCaseSensitiveWhenCompareHeader());
        return new MappingSpecCreator(
                        (SourceTable) createSourceTable(option), (TargetTable) createTargetTable(option)
        ).createMappingSpec(fieldMatcher);
    }

    /**
     * Example: firstRowHeader false gives index matching whatever caseSensitive is; true with
     * caseSensitive false gives ignore-case label matching.
     */
    private final FieldMatcher<Field, Field> getFieldMatcher(boolean firstRowHeader, boolean caseSensitive) {
        FieldMatcher<Field, Field> fieldMatcher;
        if (! firstRowHeader) {
            fieldMatcher = FieldMatcher.getMatcherByIndex();
        } else {
            if (caseSensitive) {
                fieldMatcher = FieldMatcher.getMatcherByLabel();
            } else {
                fieldMatcher = FieldMatcher.getMatcherByLabelIgnoreCase();
            }
        }
        return fieldMatcher;
    }

    /**
     * Reads the whole file rather than a named archive entry. Only the first character of the list
     * separator string is used, so that string must be non-empty or charAt(0) throws.
     */
    @Override
    protected CSVSourceTable createSourceTable(final ImportCSVOption option) throws DataIntegrationException {
        CSVSourceTableSpec sourceTableSpec = CSVSourceTableSpec
                .newBuilder(option.getFile())
                .setFirstRowHeader(option.isFirstRowHeader())
                .setFieldSeparator(option.getFieldSeparator())
                .setDelimiter(option.getDelimiter())
                .setListSeparator(option.getListSeparator().charAt(0))
                .setDecimalSymbol(option.getDecimalSymbol())
                .setFileEncoding(option.getFileEncode())
                .setInvalidDataFile(option.getFileDownloadInvalid())
                .build();
        return CSVSourceTable.newInstance(sourceTableSpec);
    }

    /**
     * The import mode string must match an EBXWriteMode constant name exactly, or valueOf throws
     * IllegalArgumentException. The target is the executor's own table, and the spec's transaction
     * is configured from the option's context before the target is created.
     */
    @Override
    protected EBXTargetTable createTargetTable(final ImportCSVOption option) throws DataIntegrationException {
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec
                .newBuilder(getAdaptationTable(), getSession())
                .setWriteMode(EBXWriteMode.valueOf(option.getImportMode()))
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setNullOrEmptyValueIgnored(option.isIgnoreEmptyOrNullValue())
                .setUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
                .build();

        targetTableSpec.getTransaction().configureProcedure(option.getConfigContext());

        return EBXTargetTable.newInstance(targetTableSpec);
    }

    @Override
    public DataSourceType getFromSourceType() {
        return CSVType.getInstance();
    }

    /**
     * Adds nothing, so a CSV table import maps only the one source to the one target.
     */
    @Override
    protected void addTableMappingForRelatedTable(ImportCSVOption option, MappingSpec mappingSpec) throws DataIntegrationException {

    }

    @Override
    protected GraphicalMappingDTO loadTemplateMapping(ImportCSVOption option, String templateUuid) throws DataIntegrationException{
        // A new handler is built for the current table and session each time, and it returns the
        // saved mapping for the template id.
        ImportCSVServiceHandler serviceHandler = new ImportCSVServiceHandler(getAdaptationTable() ,getSession());
        return serviceHandler.loadGraphicalMapping(option, templateUuid);
    }
}

/*
 * Builds the format options and connector tables for a CSV dataset import from the user's
 * ImportCSVDatasetOption. Source tables read one named entry of the uploaded archive using the
 * option's delimiter, separators, encoding and header flag, and send rejected rows to a per-table
 * invalid-data file. Target tables wrap an EBX table with the chosen write mode and null-handling
 * flags. Before calling these factories, callers must have filled the option with its file, its
 * invalid-data map and its import mode.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.datasource.EBXTransaction;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.userservice.importservice.dataset.ImportDatasetCommonHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.service.Session;

import java.io.File;
import java.util.Map;

public final class ImportCSVDatasetBaseHandler extends ImportDatasetCommonHandler {

    public ImportCSVDatasetBaseHandler(Session session, Adaptation dataset) {
        super(session, dataset);
    }

    /**
     * Takes the time, date and date-time patterns from the shared reference configuration and only
     * the locale from the session; no decimal symbol is set here, so a caller that needs one sets
     * it afterwards.
     */
    public DataFormatOptions getDataFormatOptions() {
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setTimeFormat(dataAccess.getDefaultCSVTimePattern());
        formatOptions.setDateFormat(dataAccess.getDefaultCSVDatePattern());
        formatOptions.setDateTimeFormat(dataAccess.getDefaultCSVDateTimePattern());
        formatOptions.setLocale(getSession().getLocale());
        return formatOptions;
    }

    /**
     * Only REPLACE_ALL_CONTENT counts. Enum.valueOf needs an exact constant name: an unknown name
     * throws IllegalArgumentException and null throws NullPointerException, so neither returns
     * false.
     */
    public static boolean isWarningImportMode(String mode) {
        return EBXWriteMode.REPLACE_ALL_CONTENT.equals(EBXWriteMode.valueOf(mode));
    }

    /**
     * Unlike the no-argument variant, only the time pattern comes from configuration; the date,
     * date-time and decimal symbol come from the user's option.
     */
    public DataFormatOptions getDataFormatOptions(ImportCSVDatasetOption option) {
        ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
        DataFormatOptions formatOptions = new DataFormatOptions();
        formatOptions.setTimeFormat(dataAccess.getDefaultCSVTimePattern());
        formatOptions.setDateFormat(option.getDateFormat());
        formatOptions.setDateTimeFormat(option.getDateTimeFormat());
        formatOptions.setDecimalSymbol(option.getDecimalSymbol());
        formatOptions.setLocale(getSession().getLocale());
        return formatOptions;
    }

    public CSVSourceTable createSourceTable(TableMappingBean table, ImportCSVDatasetOption option)
            throws DataIntegrationException {
        String soureTableName = table.getSoureTableName();
        Map<String, File> filedownloadInvalid = option.getFiledownloadInvalid();

        // The invalid-data file is looked up by source table name, and a name absent from the map
        // yields null.
        File file = filedownloadInvalid.get(table.getSoureTableName());

        // Reads the named entry out of the uploaded archive rather than a standalone CSV file, and
        // copies every parsing setting from the option.
        CSVSourceTableSpec csvSourceTableSpec = CSVSourceTableSpec.newBuilderForArchive(option.getFile(), soureTableName)
                .setInvalidDataFile(file).setDecimalSymbol(option.getDecimalSymbol())
                .setDelimiter(option.getDelimiter()).setFieldSeparator(option.getSeparator())
                .setListSeparator(option.getListSeparator()).setFileEncoding(option.getFileEncoding())
                .setFirstRowHeader(option.isIncludeColumnHeader()).build();
        return CSVSourceTable.newInstance(csvSourceTableSpec);
    }

    public EBXTargetTable createTargetTable(AdaptationTable table, ImportCSVDatasetOption option,
            EBXTransaction ebxDataSource) throws DataIntegrationException {
        // Binds the target to the given transaction so its writes belong to the caller's EBX
        // transaction; null or empty primary keys are allowed exactly when the check option is
        // off.
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(ebxDataSource, table, getSession())
                .setWriteMode(option.getImportMode()).setUnsupportedDataTypes(getUnsupportedDataTypes())
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues()).build();
        return EBXTargetTable.newInstance(targetTableSpec);
    }

    public EBXTargetTable createTargetTable(AdaptationTable table, ImportCSVDatasetOption option)
            throws DataIntegrationException {
        // Same settings as the transactional variant but with no transaction; the mapping handler
        // calls this one to build table DTOs.
        EBXTargetTableSpec targetTableSpec = EBXTargetTableSpec.newBuilder(table, getSession())
                .setWriteMode(option.getImportMode()).setUnsupportedDataTypes(getUnsupportedDataTypes())
                .setNullOrEmptyPrimaryKeyAllowed(!option.isCheckEmptyOrNullPrimaryKey())
                .setNullOrEmptyValueIgnored(option.isIgnoreTheEmptyOrNullValues()).build();
        return EBXTargetTable.newInstance(targetTableSpec);
    }

}

/*
 * Builds the built-in default option settings for CSV, Excel, SQL and transfer jobs as bean
 * objects, and flattens such beans into maps keyed by schema Path so they can be written as record
 * values. The getInitialDefault… methods create fresh beans with fixed settings; only the CSV
 * builder reads stored configuration, looking up default date and date-time patterns through
 * ReferenceConfigurationReader and DefaultOptionReader. The initMap… methods accept any populated
 * bean, not only the defaults, and copy each option to its configuration path.
 * initMapImportExportDefault merges the CSV, Excel and SQL maps under one name. No state is kept
 * between calls.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.DataTableStartsAtBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportLabelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportLabelCSVBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportRelatedDataBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ImportExportBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.RelatedTableBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.SQLBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.TransferBean;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.schema.Path;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;

public final class DefaultValue {

    /**
     * Together with the final class, the private constructor means no instances can be made, so
     * every method is reached statically.
     */
    private DefaultValue() {

    }

    /**
     * Returns a new CSV bean on each call, so a caller may change it without affecting later
     * defaults. The two pattern lookups query the reference configuration every time. When a
     * lookup returns null, the matching id and format fields are left as the bean's constructor
     * set them, and initMapCSVDefault later passes that value through unchanged.
     */
    public static CSVBean getInitialDefaultCsvValue(){
        CSVBean csvBean = new CSVBean();
        csvBean.setIncludeColumnHeaders(true);
        // name() yields the enum constant's identifier, the string UPDATE_OR_INSERT, not the enum
        // itself; the map writers copy this string as is.
        csvBean.setImportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        csvBean.setFieldSeparator(";");
        // String.valueOf('\n') makes a one-character string holding a line feed, so list values
        // are separated by a character distinct from the semicolon field separator and the
        // double-quote delimiter set around it.
        csvBean.setListSeparator(String.valueOf('\n'));
        csvBean.setDelimiter("\"");
        csvBean.setIgnoreTableFailure(true);
        csvBean.setCaseSensitiveCompareHeader(false);

        csvBean.setFileEncoding("UTF-8");

        // Looks up the default record for the mode label "Default CSV" with the date-only pattern
        // type; the result is an Adaptation record, or null when none is found.
        Adaptation defaultDatePattern = ReferenceConfigurationReader.getInstance()
                .getDefaultDateTimePatternByMode("Default CSV",
                        DintConstants.DateTimePattern.TYPE_DATE_PATTERN);
        if (defaultDatePattern != null) {
            // The record's Uuid field is read as an Integer and turned to text, which serves both
            // as the stored id and as the key for fetching the pattern. For example, a Uuid of 3
            // gives dateFormatId "3" and a dateFormat equal to getDateTimePatternByPK("3").
            Integer dateUuid = (Integer)defaultDatePattern.get(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Uuid);
            csvBean.setDateFormatId(dateUuid.toString());
            csvBean.setDateFormat(DefaultOptionReader.getDateTimePatternByPK(dateUuid.toString()));
        }

        // Same lookup as above but with the date-time pattern type; the two results fill separate
        // id and format fields and do not depend on each other.
        Adaptation defaultDateTimePattern = ReferenceConfigurationReader.getInstance()
                .getDefaultDateTimePatternByMode("Default CSV",
                        DintConstants.DateTimePattern.TYPE_DATETIME_PATTERN);
        if (defaultDateTimePattern != null) {
            Integer dateUuid = (Integer)defaultDateTimePattern.get(DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern._Uuid);
            csvBean.setDateTimeFormatId(dateUuid.toString());
            csvBean.setDateTimeFormat(DefaultOptionReader.getDateTimePatternByPK(dateUuid.toString()));
        }
        csvBean.setUseLanguage(false);
        // The locale holds en-US while useLanguage is false; initMapCSVDefault stores the two as
        // separate entries, so the flag does not clear the locale.
        csvBean.setLanguageOptions(Locale.forLanguageTag("en-US"));
        // The CSV label bean is given three flags, all false, so no label export is on by default;
        // the same bean type is reused for SQL.
        ExportLabelCSVBean exportLabelBean = new ExportLabelCSVBean();
        exportLabelBean.setExportEnumLabel(false);
        exportLabelBean.setExportForeignKeyLabel(false);
        exportLabelBean.setExportPrimaryKeyLabel(false);
        csvBean.setExportLabel(exportLabelBean);
        ExportRelatedDataBean exportRelatedDataBean = new ExportRelatedDataBean();
        // One RelatedTableBean instance is given to both related-data slots, so both start
        // inactive at level 1 and share that object; a change made through either getter is seen
        // through the other. initMapCSVDefault copies each slot into its own bean.
        RelatedTableBean tableExportRelatedTable = new RelatedTableBean();
        tableExportRelatedTable.setActive(Boolean.FALSE);
        tableExportRelatedTable.setLevel(1);
        exportRelatedDataBean.setExportReferencedTables(tableExportRelatedTable);
        exportRelatedDataBean.setExportTablesReferenceSelectedRecord(tableExportRelatedTable);
        exportRelatedDataBean.setIncludeSnapshotReferencingTable(Boolean.FALSE);
        csvBean.setExportRelatedData(exportRelatedDataBean);
        csvBean.setIncludeComputedValues(true);
        csvBean.setDecimalSymbol(".");
        csvBean.setCheckEmptyOrNullPrimaryKey(true);
        csvBean.setIgnoreTheEmptyOrNullValues(true);
        csvBean.setDownloadFileOfInvalidData(true);
        return csvBean;
    }

    /**
     * Returns a new Excel bean on each call and reads no stored configuration. Unlike the CSV
     * builder it makes no date-pattern lookups, and fewer options are set here; for example, no
     * field separator, encoding or decimal symbol.
     */
    public static ExcelBean getInitialDefaultExcelValue() {

        ExcelBean excelBean = new ExcelBean();

        excelBean.setImportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        excelBean.setIncludeColumnHeaders(true);
         excelBean.setListSeparator(String.valueOf('\n'));
        // The Excel label bean gets a fourth flag, for static enum labels, which is not set on the
        // CSV and SQL label beans here; initMapExcelDefault writes all four.
        ExportLabelBean exportLabelBean = new ExportLabelBean();
        exportLabelBean.setExportEnumLabel(false);
        exportLabelBean.setExportForeignKeyLabel(false);
        exportLabelBean.setExportPrimaryKeyLabel(false);
        exportLabelBean.setExportStaticEnumLabel(false);
        excelBean.setExportLabel(exportLabelBean);
        ExportRelatedDataBean exportRelatedDataBean = new ExportRelatedDataBean();
        // As in the CSV builder, this single instance fills both related-data slots, so the two
        // share state until initMapExcelDefault copies them apart.
        RelatedTableBean tableExportRelatedTable = new RelatedTableBean();
        tableExportRelatedTable.setActive(Boolean.FALSE);
        tableExportRelatedTable.setLevel(1);
        exportRelatedDataBean.setExportReferencedTables(tableExportRelatedTable);
        exportRelatedDataBean.setExportTablesReferenceSelectedRecord(tableExportRelatedTable);
        exportRelatedDataBean.setIncludeSnapshotReferencingTable(Boolean.FALSE);
        excelBean.setExportRelatedData(exportRelatedDataBean);
        // Both coordinates are 1; initMapExcelDefault writes them to separate row and column paths
        // and calls getDataTableStartsAt without a null check, so this bean must be present.
        DataTableStartsAtBean dataTableStartsAt = new DataTableStartsAtBean();
        dataTableStartsAt.setColumn(1);
        dataTableStartsAt.setRow(1);
        excelBean.setDataTableStartsAt(dataTableStartsAt);
        excelBean.setCaseSensitiveCompareHeader(false);
        excelBean.setIgnoreTheEmptyOrNullValues(true);
        excelBean.setCheckEmptyOrNullPrimaryKey(true);
        excelBean.setIgnoreTableFailure(true);
        excelBean.setDownloadFileOfInvalidData(true);
        return excelBean;
    }

    /**
     * Sets both import and export mode to UPDATE_OR_INSERT and reuses the three-flag CSV label
     * bean type; no related-data, separator or date options are set for SQL.
     */
    public static SQLBean getInitialDefaultSQLValue() {
        SQLBean sqlBean = new SQLBean();
        sqlBean.setImportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        sqlBean.setExportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        sqlBean.setIncludeComputedValues(true);
        sqlBean.setIgnoreTheEmptyOrNullValues(true);
        sqlBean.setCheckEmptyOrNullPrimaryKey(true);

        ExportLabelCSVBean exportLabelBean = new ExportLabelCSVBean();
        exportLabelBean.setExportEnumLabel(false);
        exportLabelBean.setExportForeignKeyLabel(false);
        exportLabelBean.setExportPrimaryKeyLabel(false);
        sqlBean.setExportLabel(exportLabelBean);
        return sqlBean;
    }

    /**
     * Transfer defaults are kept apart from the import/export bundle:
     * getInitialDefaultImportExportVaule does not include them, and initMapTransferDefault writes
     * them under the Transfer path group together with this name.
     */
    public static TransferBean getInitialDefaultTransferValue() {
        TransferBean transferBean = new TransferBean();
        transferBean.setName("Default Transfer values");
        transferBean.setImportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        transferBean.setIncludeComputedValues(true);
        transferBean.setIgnoreTheEmptyOrNullValues(true);
        transferBean.setCheckEmptyOrNullPrimaryKey(true);
        return transferBean;
    }

    /**
     * Calls the three format builders, so each call returns new CSV, Excel and SQL beans and
     * repeats the CSV date-pattern lookups.
     */
    public static ImportExportBean getInitialDefaultImportExportVaule() {
        ImportExportBean importExportBean = new ImportExportBean();
        importExportBean.setName("Default Import Export values");
        importExportBean.setCsv(getInitialDefaultCsvValue());
        importExportBean.setExcel(getInitialDefaultExcelValue());
        importExportBean.setSql(getInitialDefaultSQLValue());
        return importExportBean;
    }

    /**
     * The name goes under the ImportExport Name path, then the CSV, Excel and SQL maps are merged
     * in that order. putAll replaces entries with equal keys, so if a path appears in more than
     * one map, the SQL value wins over Excel and Excel over CSV. The three sub-beans must be
     * non-null, since each initMap method reads them directly.
     */
    public static Map<Path, Object> initMapImportExportDefault(ImportExportBean importExportBean){
        Map<Path, Object> mapDefaultValue = new HashedMap<>();
        mapDefaultValue.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Name,importExportBean.getName());
        Map<Path, Object> mapCsv = initMapCSVDefault(importExportBean.getCsv());
        Map<Path, Object> mapExcel = initMapExcelDefault(importExportBean.getExcel());
        Map<Path, Object> mapSQL = initMapSQLDefault(importExportBean.getSql());
        mapDefaultValue.putAll(mapCsv);
        mapDefaultValue.putAll(mapExcel);
        mapDefaultValue.putAll(mapSQL);
        return mapDefaultValue;
    }

    /**
     * Copies each CSV option from the bean to its path. Values are stored as the bean returns
     * them, with no conversion or defaulting. A bean not built by getInitialDefaultCsvValue must
     * still carry its export label and related-data objects, including both related-table slots,
     * or the getter chains below throw NullPointerException.
     */
    public static Map<Path, Object> initMapCSVDefault(CSVBean csvBean){
        Map<Path, Object> mapCSV = new HashedMap<>();
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ImportMode,
                csvBean.getImportMode());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ImportMode,
                csvBean.getImportMode());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IncludeColumnHeaders,
                csvBean.isIncludeColumnHeaders());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ListSeparatorCSV,
                csvBean.getListSeparator());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FieldSeparator,
                csvBean.getFieldSeparator());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_Delimiter,
                csvBean.getDelimiter());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DecimalSymbol,
                csvBean.getDecimalSymbol());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_FileEncoding,
                csvBean.getFileEncoding());
        // The id strings go into the map rather than the resolved pattern text; the bean's
        // dateFormat and dateTimeFormat values are not written by this method.
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DateFormat,
                csvBean.getDateFormatId());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DateTimeFormat,
                csvBean.getDateTimeFormatId());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_UseLanguage,
                csvBean.isUseLanguage());
        // The Locale object itself is stored, not its language tag as text.
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_LanguageOptions,
                csvBean.getLanguageOptions());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_CaseSensitiveCompareHeader,
                csvBean.isCaseSensitiveCompareHeader());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IgnoreTheEmptyOrNullValues,
                csvBean.isIgnoreTheEmptyOrNullValues());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_CheckEmptyOrNullPrimaryKey,
                csvBean.isCheckEmptyOrNullPrimaryKey());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IgnoreTableFailure,
                csvBean.isIgnoreTableFailure());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_IncludeComputedValues,
                csvBean.isIncludeComputedValues());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DownloadFileOfInvalidData,
                csvBean.isDownloadFileOfInvalidData());
        //export
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportPrimaryKeyLabel,
                csvBean.getExportLabel().isExportPrimaryKeyLabel());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportForeignKeyLabel,
                csvBean.getExportLabel().isExportForeignKeyLabel());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportLabel_ExportEnumLabel,
                csvBean.getExportLabel().isExportEnumLabel());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DateTimeFormat,
                csvBean.getDateTimeFormatId());
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_DateFormat,
                csvBean.getDateFormatId());
        //export related data
        RelatedTableBean istTableExportRelatedTable = new RelatedTableBean();
        // Each related-table setting is copied into a new RelatedTableBean, and the copies go into
        // a new ExportRelatedDataBean. The map value therefore shares no objects with csvBean, so
        // later edits to either leave the other unchanged. This also separates the two slots even
        // when the input holds one shared instance for both.
        istTableExportRelatedTable.setActive(csvBean.getExportRelatedData().getExportReferencedTables().getActive());
        istTableExportRelatedTable.setLevel(csvBean.getExportRelatedData().getExportReferencedTables().getLevel());
        RelatedTableBean istTableclosenessSelectedRecord = new RelatedTableBean();
        istTableclosenessSelectedRecord.setActive(csvBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getActive());
        istTableclosenessSelectedRecord.
                setLevel(csvBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getLevel());

        ExportRelatedDataBean exportRelated = new ExportRelatedDataBean();
        exportRelated.setExportReferencedTables(istTableExportRelatedTable);
        exportRelated.setExportTablesReferenceSelectedRecord(istTableclosenessSelectedRecord);
        exportRelated.setIncludeSnapshotReferencingTable(csvBean.getExportRelatedData().getIncludeSnapshotReferencingTable());


        // The whole related-data group is stored as one bean object under a single path, unlike
        // the label flags, which are stored one per path.
        mapCSV.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Csv_ExportRelatedData,exportRelated);
        return mapCSV;
    }

    /**
     * Writes five entries: the name, the import mode and the three flags. The transfer bean is
     * read only through these getters, so nothing else it may hold is written here.
     */
    public static Map<Path, Object> initMapTransferDefault(TransferBean transferBean){
        Map<Path, Object> mapTransfer = new HashedMap<>();
        mapTransfer.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Name,transferBean.getName());
        mapTransfer.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_ImportMode,transferBean.getImportMode());
        mapTransfer.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_CheckEmptyOrNullPrimaryKey,transferBean.isCheckEmptyOrNullPrimaryKey());
        mapTransfer.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_IgnoreTheEmptyOrNullValues,transferBean.isIgnoreTheEmptyOrNullValues());
        mapTransfer.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_Transfer._Transfer_IncludeComputedValues,transferBean.isIncludeComputedValues());
        return mapTransfer;
    }

    /**
     * Mirrors initMapCSVDefault for Excel: flat options, the four label flags, the start-cell row
     * and column, and a copied related-data bean. getExportLabel, getDataTableStartsAt and
     * getExportRelatedData with both its slots must be non-null.
     */
    public static Map<Path, Object> initMapExcelDefault(ExcelBean excelBean){
        Map<Path, Object> mapExcel = new HashedMap<>();
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ImportMode,
                excelBean.getImportMode());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_IncludeColumnHeaders,
                excelBean.isIncludeColumnHeaders());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ListSeparator,
                excelBean.getListSeparator());
        // Row and column are stored as returned; with the built-in defaults both entries hold 1.
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt_Row,
                excelBean.getDataTableStartsAt().getRow());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DataTableStartsAt_Column,
                excelBean.getDataTableStartsAt().getColumn());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_CaseSensitiveCompareHeader,
                excelBean.isCaseSensitiveCompareHeader());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_IgnoreTheEmptyOrNullValues,
                excelBean.isIgnoreTheEmptyOrNullValues());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_CheckEmptyOrNullPrimaryKey,
                excelBean.isCheckEmptyOrNullPrimaryKey());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_IgnoreTableFailure,
                excelBean.isIgnoreTableFailure());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_DownloadFileOfInvalidData,
                excelBean.isDownloadFileOfInvalidData());
        //export
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportLabel_ExportPrimaryKeyLabel,
                excelBean.getExportLabel().isExportPrimaryKeyLabel());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportLabel_ExportForeignKeyLabel,
                excelBean.getExportLabel().isExportForeignKeyLabel());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportLabel_ExportEnumLabel,
                excelBean.getExportLabel().isExportEnumLabel());
        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportLabel_ExportStaticEnumLabel,
                excelBean.getExportLabel().isExportStaticEnumLabel());
        //export related data
        RelatedTableBean istTableExportRelatedTable = new RelatedTableBean();
        // Copied into fresh beans for the same reason as in the CSV map, so the stored value does
        // not share objects with excelBean.
        istTableExportRelatedTable.setActive(excelBean.getExportRelatedData().getExportReferencedTables().getActive());
        istTableExportRelatedTable.setLevel(excelBean.getExportRelatedData().getExportReferencedTables().getLevel());
        RelatedTableBean istTableclosenessSelectedRecord = new RelatedTableBean();
        istTableclosenessSelectedRecord.setActive(excelBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getActive());
        istTableclosenessSelectedRecord.
                setLevel(excelBean.getExportRelatedData().getExportTablesReferenceSelectedRecord().getLevel());

        ExportRelatedDataBean exportRelated = new ExportRelatedDataBean();
        exportRelated.setExportReferencedTables(istTableExportRelatedTable);
        exportRelated.setExportTablesReferenceSelectedRecord(istTableclosenessSelectedRecord);
        exportRelated.setIncludeSnapshotReferencingTable(excelBean.getExportRelatedData().getIncludeSnapshotReferencingTable());

        mapExcel.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Excel_ExportRelatedData,
                exportRelated);
        return mapExcel;
    }

    /**
     * Writes the import and export modes, the three common flags and the three label flags; no
     * related-data or separator entries exist for SQL, and getExportLabel must be non-null.
     */
    public static Map<Path, Object> initMapSQLDefault(SQLBean sqlBean){
        Map<Path, Object> mapSQL = new HashedMap<>();
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ImportMode,
                sqlBean.getImportMode());
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportMode,
                sqlBean.getExportMode());
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_IncludeComputedValues,
                sqlBean.isIncludeComputedValues());
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_IgnoreTheEmptyOrNullValues,
                sqlBean.isIgnoreTheEmptyOrNullValues());
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_CheckEmptyOrNullPrimaryKey,
                sqlBean.isCheckEmptyOrNullPrimaryKey());
        //export
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportPrimaryKeyLabel,
                sqlBean.getExportLabel().isExportPrimaryKeyLabel());
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportForeignKeyLabel,
                sqlBean.getExportLabel().isExportForeignKeyLabel());
        mapSQL.put(DintConfigurationPaths._DataIntegration_AdditionalConfiguration_DefaultOptionValues_ImportExport._Sql_ExportLabel_ExportEnumLabel,
                sqlBean.getExportLabel().isExportEnumLabel());
        return mapSQL;
    }
}

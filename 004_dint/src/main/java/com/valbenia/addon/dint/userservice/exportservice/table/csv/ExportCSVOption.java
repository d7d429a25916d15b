package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.userservice.DataTransferOption;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTableWidgetBean;

import java.util.List;
import java.util.Locale;

public final class ExportCSVOption implements DataTransferOption {

    /**
     * The id of a saved user template. getUserTemplateUuid is the only method marked as an
     * override of DataTransferOption, so this is the value that shared data-transfer code can read
     * without knowing the CSV type.
     */
    private String userTemplateUuid;

    private String fileNameOption;

    /**
     * When this flag is true the first row holds column headers. ExportCSVOptionsComparator
     * compares the same option as stored in a template to decide whether the structure changed.
     */
    private boolean firstRowHeader;

    private char fieldSeparator;

    private char listSeparator;

    private char delimiter;

    /**
     * The encoding is kept as a String, so any conversion to a charset, and any failure on an
     * unknown name, happens wherever the handler uses it.
     */
    private String fileEncodingOption;

    /**
     * The date and date-time patterns are plain strings that are stored and returned without
     * parsing. A bad pattern only shows up when the export code applies it.
     */
    private String dateFormat;

    private String dateTimeFormat;

    /**
     * This switch and the three label switches below are also held by
     * MappingAffectingExportCSVOption, where a change among them is detected.
     */
    private boolean includeComputedValuesOption;

    private boolean exportPrimaryKeyLabel;

    private boolean exportForeignKeyLabel;

    private boolean exportEnumKeyLabel;

    private Locale formattingDataLocale;

    private boolean useLanguage;

    /**
     * A platform Request object that is only stored and handed back. This class never runs or
     * changes it.
     */
    private Request request;

    private boolean loadUserTemplateVisualMapping;

    /**
     * Each depth below is stored apart from its flag, so a level can hold a value while its flag
     * is false. Reading code must check the flag before using the level.
     */
    private boolean exportReferencedTables;

    private int exportReferencedTablesLevel;

    private boolean exportTablesReferenceSelectedRecord;

    private int exportTablesReferenceSelectedRecordLevel;

    private boolean includeSnapshot;

    /**
     * Both related-table lists are assigned and returned by reference, with no copy made. A caller
     * that changes the returned list changes the option. Each list stays null until its setter is
     * called.
     */
    private List<RelatedTableWidgetBean> referencedTable;

    private List<RelatedTableWidgetBean> referencingTable;

    public final void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public final String getDateFormat() {
        return this.dateFormat;
    }

    public final String getDateTimeFormat() {
        return this.dateTimeFormat;
    }

    public final void setUserTemplateUuid(String userTemplateUuid) {
        this.userTemplateUuid = userTemplateUuid;
    }

    public final void setFileNameOption(String fileNameOption) {
        this.fileNameOption = fileNameOption;
    }

    public final void setFirstRowHeader(boolean firstRowHeader) {
        this.firstRowHeader = firstRowHeader;
    }

    public final void setFieldSeparator(char fieldSeparatorOption) {
        this.fieldSeparator = fieldSeparatorOption;
    }

    public final void setListSeparator(char listSeparatorOption) {
        this.listSeparator = listSeparatorOption;
    }

    public final void setDelimiter(char delimiterOption) {
        this.delimiter = delimiterOption;
    }

    public final void setFileEncodingOption(String fileEncodingOption) {
        this.fileEncodingOption = fileEncodingOption;
    }

    public final void setIncludeComputedValuesOption(boolean includeComputedValuesOption) {
        this.includeComputedValuesOption = includeComputedValuesOption;
    }

    public final void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel) {
        this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
    }

    public final void setExportForeignKeyLabel(boolean exportForeignKeyLabel) {
        this.exportForeignKeyLabel = exportForeignKeyLabel;
    }

    public final void setExportEnumKeyLabel(boolean exportEnumKeyLabel) {
        this.exportEnumKeyLabel = exportEnumKeyLabel;
    }

    public final void setFormattingDataLocale(Locale formattingDataLocale) {
        this.formattingDataLocale = formattingDataLocale;
    }

    public final void setUseLanguage(boolean useLanguage) {
        this.useLanguage = useLanguage;
    }

    public final void setRequest(Request request) {
        this.request = request;
    }

    public final void setLoadUserTemplateVisualMapping(boolean loadUserTemplateVisualMapping) {
        this.loadUserTemplateVisualMapping = loadUserTemplateVisualMapping;
    }

    public final void setExportReferencedTables(boolean exportReferencedTables) {
        this.exportReferencedTables = exportReferencedTables;
    }

    public final void setExportReferencedTablesLevel(int exportReferencedTablesLevel) {
        this.exportReferencedTablesLevel = exportReferencedTablesLevel;
    }

    public final void setExportTablesReferenceSelectedRecord(boolean exportTablesReferenceSelectedRecord) {
        this.exportTablesReferenceSelectedRecord = exportTablesReferenceSelectedRecord;
    }

    public final void setExportTablesReferenceSelectedRecordLevel(int exportTablesReferenceSelectedRecordLevel) {
        this.exportTablesReferenceSelectedRecordLevel = exportTablesReferenceSelectedRecordLevel;
    }

    public String getFileNameOption() {
        return this.fileNameOption;
    }

    public boolean isFirstRowHeader() {
        return this.firstRowHeader;
    }

    public char getFieldSeparator() {
        return this.fieldSeparator;
    }

    public String getFileEncodingOption() {
        return this.fileEncodingOption;
    }

    public boolean isIncludeComputedValuesOption() {
        return this.includeComputedValuesOption;
    }

    public char getListSeparator() {
        return this.listSeparator;
    }

    public char getDelimiter() {
        return this.delimiter;
    }

    public boolean isExportPrimaryKeyLabel() {
        return this.exportPrimaryKeyLabel;
    }

    public boolean isExportForeignKeyLabel() {
        return this.exportForeignKeyLabel;
    }

    public boolean isExportEnumKeyLabel() {
        return this.exportEnumKeyLabel;
    }

    public Locale getFormattingDataLocale() {
        return this.formattingDataLocale;
    }

    public Request getRequest() {
        return this.request;
    }

    /**
     * This getter fulfils DataTransferOption and returns the uuid exactly as set, which is null if
     * setUserTemplateUuid was never called.
     */
    @Override
    public String getUserTemplateUuid() {
        return this.userTemplateUuid;
    }

    public boolean isUseLanguage() {
        return this.useLanguage;
    }

    public boolean isLoadUserTemplateVisualMapping() {
        return loadUserTemplateVisualMapping;
    }

    public boolean isExportReferencedTables() {
        return exportReferencedTables;
    }

    public boolean isExportTablesReferenceSelectedRecord() {
        return exportTablesReferenceSelectedRecord;
    }

    public int getExportReferencedTablesLevel() {
        return exportReferencedTablesLevel;
    }

    public int getExportTablesReferenceSelectedRecordLevel() {
        return exportTablesReferenceSelectedRecordLevel;
    }

    public List<RelatedTableWidgetBean> getReferencedTable() {
        return referencedTable;
    }

    public void setReferencedTable(List<RelatedTableWidgetBean> referencedTable) {
        this.referencedTable = referencedTable;
    }

    public List<RelatedTableWidgetBean> getReferencingTable() {
        return referencingTable;
    }

    public void setReferencingTable(List<RelatedTableWidgetBean> referencingTable) {
        this.referencingTable = referencingTable;
    }

    public boolean isIncludeSnapshot() {
        return includeSnapshot;
    }

    public void setIncludeSnapshot(boolean includeSnapshot) {
        this.includeSnapshot = includeSnapshot;
    }
}

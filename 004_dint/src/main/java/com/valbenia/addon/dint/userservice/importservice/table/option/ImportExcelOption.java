/*
 * Carries the settings for one Excel import as a mutable bean that implements DataTransferOption.
 * Callers usually start from createDefaultOption(file), which fills in a full set of defaults, and
 * then override single fields through the setters. The settings cover file, encoding, header
 * handling, null handling, write mode and the start cell. A plain new ImportExcelOption() skips
 * those defaults: booleans are false, numbers are 0, and references are null. The callback in
 * configContext and the invalidDataFile are never set by the factory and stay null until assigned.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.userservice.DataTransferOption;
import com.valbenia.service.ProcedureContext;

import java.io.File;
import java.util.function.Consumer;

public final class ImportExcelOption implements DataTransferOption {
    private String userTemplateUuid;
    private boolean loadUserTemplateVisualMapping;
    /**
     * Holds the name of a write mode as plain text, not the EBXWriteMode enum. Any string a caller
     * sets is kept unchecked.
     */
    private String importMode;
    /**
     * Kept as a single char, whereas CSVFieldValueOption keeps its list separator as a String.
     */
    private char listSeparator;

    private File file;
    private String fileEncode;
    private boolean firstRowHeader;
    private boolean caseSensitiveCompareHeader;
    private boolean ignoreEmptyOrNullValue;
    private boolean checkEmptyOrNullPrimaryKey;

    /**
     * The factory sets both to 1. A bare instance leaves them at 0, so which base a reader of
     * these values expects matters when the factory is skipped.
     */
    private int startLine;
    private int startColumn;
    /**
     * Left null by the factory; it holds a callback that takes a ProcedureContext and is only
     * stored and returned here.
     */
    private Consumer<ProcedureContext> configContext;
    private File invalidDataFile;

    public static ImportExcelOption createDefaultOption(File file) {
        ImportExcelOption option = new ImportExcelOption();
        option.setListSeparator('\n');
        option.setCaseSensitiveCompareHeader(false);
        option.setCheckEmptyOrNullPrimaryKey(true);
        option.setIgnoreEmptyOrNullValue(true);
        option.setFile(file);
        option.setFileEncode("UTF-8");
        option.setFirstRowHeader(true);
        option.setImportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        option.setLoadUserTemplateVisualMapping(false);
        option.setStartLine(1);
        option.setStartColumn(1);
        return option;
    }

    public final Consumer<ProcedureContext> getConfigContext() {
        return configContext;
    }

    public final void setConfigContext(Consumer<ProcedureContext> configContext) {
        this.configContext = configContext;
    }

    public final File getInvalidDataFile() {
        return invalidDataFile;
    }

    public final void setInvalidDataFile(File invalidDataFile) {
        this.invalidDataFile = invalidDataFile;
    }

    /**
     * Satisfies DataTransferOption; the value stays null until setUserTemplateUuid is called,
     * because the factory never sets it.
     */
    @Override
    public String getUserTemplateUuid() {
        return userTemplateUuid;
    }

    public void setUserTemplateUuid(String userTemplateUuid) {
        this.userTemplateUuid = userTemplateUuid;
    }

    public boolean isLoadUserTemplateVisualMapping() {
        return loadUserTemplateVisualMapping;
    }

    public void setLoadUserTemplateVisualMapping(boolean loadUserTemplateVisualMapping) {
        this.loadUserTemplateVisualMapping = loadUserTemplateVisualMapping;
    }

    public String getImportMode() {
        return importMode;
    }

    public void setImportMode(String importMode) {
        this.importMode = importMode;
    }

    public char getListSeparator() {
        return listSeparator;
    }

    public void setListSeparator(char listSeparator) {
        this.listSeparator = listSeparator;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileEncode() {
        return fileEncode;
    }

    public void setFileEncode(String fileEncode) {
        this.fileEncode = fileEncode;
    }

    public boolean isFirstRowHeader() {
        return firstRowHeader;
    }

    public void setFirstRowHeader(boolean firstRowHeader) {
        this.firstRowHeader = firstRowHeader;
    }

    public boolean isCaseSensitiveCompareHeader() {
        return caseSensitiveCompareHeader;
    }

    public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
        this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
    }

    public boolean isIgnoreEmptyOrNullValue() {
        return ignoreEmptyOrNullValue;
    }

    public void setIgnoreEmptyOrNullValue(boolean ignoreEmptyOrNullValue) {
        this.ignoreEmptyOrNullValue = ignoreEmptyOrNullValue;
    }

    public boolean isCheckEmptyOrNullPrimaryKey() {
        return checkEmptyOrNullPrimaryKey;
    }

    public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }

    public int getStartLine() {
        return startLine;
    }

    public void setStartLine(int startLine) {
        this.startLine = startLine;
    }

    public int getStartColumn() {
        return startColumn;
    }

    public void setStartColumn(int startColumn) {
        this.startColumn = startColumn;
    }
}

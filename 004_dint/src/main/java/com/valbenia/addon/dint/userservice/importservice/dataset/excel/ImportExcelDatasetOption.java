/*
 * Carries the resolved options of one Excel dataset import: the source file, the import mode and
 * parsing flags, the per-table mapping options, a template UUID and a callback on the procedure
 * context. It only stores values; unset object fields are null and unset booleans are false. It
 * fulfils ITemplateOption through getUserTemplateUuid.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.valbenia.addon.dint.userservice.dataset_common.ITemplateOption;
import com.valbenia.service.ProcedureContext;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

public final class ImportExcelDatasetOption
implements ITemplateOption {
    private File file;
    private String importMode;
    private char listSeparator;
    private boolean firstRowHeader;
    private boolean caseSensitiveWhenCompareHeader;
    private boolean removeRedundantHeaderCharacter;
    private boolean downloadFileOfInvalidData;
    private boolean ignoreEmptyOrNullValue;
    private boolean checkEmptyOrNullPrimaryKey;
    /**
     * Null until set; there is no empty default list.
     */
    private List<TableMappingOption> tableMappingOptions;
    private boolean ignoreTableFailure;
    /**
     * Exposed through the ITemplateOption override below; null until set.
     */
    private String userTemplateUuid;
    /**
     * Stored callback taking a ProcedureContext; this class never invokes it, so whoever reads it
     * decides when it runs.
     */
    private Consumer<ProcedureContext> configContext;
    /**
     * A single file, unlike the map keyed by table label that the CSV option returns from its own
     * getFiledownloadInvalid.
     */
    private File filedownloadInvalid;

    public final Consumer<ProcedureContext> getConfigContext() {
        return this.configContext;
    }

    public final void setConfigContext(Consumer<ProcedureContext> configContext) {
        this.configContext = configContext;
    }

    public File getFile() {
        return this.file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getImportMode() {
        return this.importMode;
    }

    public void setImportMode(String importMode) {
        this.importMode = importMode;
    }

    public char getListSeparator() {
        return this.listSeparator;
    }

    public void setListSeparator(char listSeparator) {
        this.listSeparator = listSeparator;
    }

    public boolean isFirstRowHeader() {
        return this.firstRowHeader;
    }

    public void setFirstRowHeader(boolean firstRowHeader) {
        this.firstRowHeader = firstRowHeader;
    }

    public boolean isCaseSensitiveWhenCompareHeader() {
        return this.caseSensitiveWhenCompareHeader;
    }

    public void setCaseSensitiveWhenCompareHeader(boolean caseSensitiveWhenCompareHeader) {
        this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
    }

    public boolean isRemoveRedundantHeaderCharacter() {
        return this.removeRedundantHeaderCharacter;
    }

    public void setRemoveRedundantHeaderCharacter(boolean removeRedundantHeaderCharacter) {
        this.removeRedundantHeaderCharacter = removeRedundantHeaderCharacter;
    }

    public boolean isDownloadFileOfInvalidData() {
        return this.downloadFileOfInvalidData;
    }

    public void setDownloadFileOfInvalidData(boolean downloadFileOfInvalidData) {
        this.downloadFileOfInvalidData = downloadFileOfInvalidData;
    }

    public boolean isIgnoreEmptyOrNullValue() {
        return this.ignoreEmptyOrNullValue;
    }

    public void setIgnoreEmptyOrNullValue(boolean ignoreEmptyOrNullValue) {
        this.ignoreEmptyOrNullValue = ignoreEmptyOrNullValue;
    }

    public boolean isCheckEmptyOrNullPrimaryKey() {
        return this.checkEmptyOrNullPrimaryKey;
    }

    public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }

    public List<TableMappingOption> getTableMappingOptions() {
        return this.tableMappingOptions;
    }

    public void setTableMappingOptions(List<TableMappingOption> tableMappingOptions) {
        this.tableMappingOptions = tableMappingOptions;
    }

    public boolean isIgnoreTableFailure() {
        return this.ignoreTableFailure;
    }

    public void setIgnoreTableFailure(boolean ignoreTableFailure) {
        this.ignoreTableFailure = ignoreTableFailure;
    }

    /**
     * Implements ITemplateOption, so code working with that interface can read the UUID without
     * knowing the concrete option type.
     */
    @Override
    public String getUserTemplateUuid() {
        return this.userTemplateUuid;
    }

    public void setUserTemplateUuid(String userTemplateUuid) {
        this.userTemplateUuid = userTemplateUuid;
    }

    public File getFiledownloadInvalid() {
        return this.filedownloadInvalid;
    }

    public void setFiledownloadInvalid(File filedownloadInvalid) {
        this.filedownloadInvalid = filedownloadInvalid;
    }
}

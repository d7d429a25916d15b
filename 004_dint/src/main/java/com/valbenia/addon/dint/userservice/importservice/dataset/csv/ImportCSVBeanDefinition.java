/*
 * Holds the CSV import settings as a mutable bean, with Strings for the separator, delimiter,
 * encoding and import mode, and with defaults set in the field initialisers. The constructor sets
 * the step state to DISPLAY_STEP and takes the default date and date-time patterns from the
 * ReferenceConfigurationReader singleton, so callers such as
 * ImportCSVDatasetOption.createDefaultOption only override what they need. A filled bean is passed
 * to ImportCSVDatasetOptionConfiguration.createOption to build the typed ImportCSVDatasetOption.
 * Every setter stores its value as given, without checks.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv;

import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.schema.types.file.UploadedFile;

import java.util.List;

public class ImportCSVBeanDefinition {

    private UploadedFile importedSource;
    /**
     * Defaults: a header row is expected, fields are split on a semicolon and quoted with a double
     * quote, the file is read as UTF-8, and a dot is the decimal symbol; any setter replaces these
     * without validation.
     */
    private boolean includeColumnHeader = true;
    private String separator = ";";
    /**
     * By default, list values inside one field are split on a newline, built as a one-character
     * String with String.valueOf.
     */
    private String listSeparator = String.valueOf('\n');
    private String delimiter = "\"";
    private String fileEncoding = "UTF-8";
    private String decimalSymbol = ".";
    /**
     * Kept here as a plain String; ImportCSVDatasetOption holds the same setting as an
     * EBXWriteMode.
     */
    private String importMode = "UPDATE_OR_INSERT";
    /**
     * ignoreTableFailure, ignoreTheEmptyOrNullValues and checkEmptyOrNullPrimaryKey start true,
     * while caseSensitiveCompareHeader starts false.
     */
    private boolean ignoreTableFailure = true;
    private boolean caseSensitiveCompareHeader = false;
    private boolean ignoreTheEmptyOrNullValues = true;
    private boolean checkEmptyOrNullPrimaryKey = true;
    /**
     * Starts null; setTargetTables stores the caller's list reference, so later changes made to
     * that list show through getTargetTables.
     */
    private List<TableMappingBean> targetTables;
    private String loadUserTemplate;
    private String dataset;
    private String dataspace;
    /**
     * Holds the name of a StateBean constant, not the enum value, and setState accepts any String,
     * so comparisons have to use the constant names.
     */
    private String state;

    /**
     * No initialiser is given here because the constructor fills both patterns from the reference
     * configuration.
     */
    private String dateFormat;
    private String dateTimeFormat;
    private boolean skipReportForNonBlockingConstraint;

    /**
     * Like skipReportForNonBlockingConstraint above, these flags and counters start at false or
     * zero until a setter is called.
     */
    private boolean validateRecordOnly;
    private int simulationStopped;
    private int simulationStoppedError;
    private int simulationStoppedWarning;

    /**
     * The two stage names the state field can hold; the constructor starts the bean at
     * DISPLAY_STEP.
     */
    public enum StateBean {
        DISPLAY_STEP, MAPPING_STEP
    }

    /**
     * Looks up the ReferenceConfigurationReader singleton once for each pattern; a later
     * setDateFormat or setDateTimeFormat replaces these defaults, as createDefaultOption does.
     */
    public ImportCSVBeanDefinition() {
        state = StateBean.DISPLAY_STEP.name();
        dateFormat = ReferenceConfigurationReader.getInstance().getDefaultCSVDatePattern();
        dateTimeFormat = ReferenceConfigurationReader.getInstance().getDefaultCSVDateTimePattern();
    }

    public final boolean isValidateRecordOnly() {
        return validateRecordOnly;
    }

    public final void setValidateRecordOnly(boolean validateRecordOnly) {
        this.validateRecordOnly = validateRecordOnly;
    }

    public final int getSimulationStopped() {
        return simulationStopped;
    }

    public final void setSimulationStopped(int simulationStopped) {
        this.simulationStopped = simulationStopped;
    }

    public final int getSimulationStoppedError() {
        return simulationStoppedError;
    }

    public final void setSimulationStoppedError(int simulationStoppedError) {
        this.simulationStoppedError = simulationStoppedError;
    }

    public final int getSimulationStoppedWarning() {
        return simulationStoppedWarning;
    }

    public final void setSimulationStoppedWarning(int simulationStoppedWarning) {
        this.simulationStoppedWarning = simulationStoppedWarning;
    }

    public UploadedFile getImportedSource() {
        return importedSource;
    }

    public void setImportedSource(UploadedFile importedSource) {
        this.importedSource = importedSource;
    }

    public boolean isIncludeColumnHeader() {
        return includeColumnHeader;
    }

    public void setIncludeColumnHeader(boolean includeColumnHeader) {
        this.includeColumnHeader = includeColumnHeader;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getListSeparator() {
        return listSeparator;
    }

    public void setListSeparator(String listSeparator) {
        this.listSeparator = listSeparator;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    public void setFileEncoding(String fileEncoding) {
        this.fileEncoding = fileEncoding;
    }

    public String getDecimalSymbol() {
        return decimalSymbol;
    }

    public void setDecimalSymbol(String decimalSymbol) {
        this.decimalSymbol = decimalSymbol;
    }

    public String getImportMode() {
        return importMode;
    }

    public void setImportMode(String importMode) {
        this.importMode = importMode;
    }

    public boolean isIgnoreTableFailure() {
        return ignoreTableFailure;
    }

    public void setIgnoreTableFailure(boolean ignoreTableFailure) {
        this.ignoreTableFailure = ignoreTableFailure;
    }

    public boolean isCaseSensitiveCompareHeader() {
        return caseSensitiveCompareHeader;
    }

    public void setCaseSensitiveCompareHeader(boolean caseSensitiveCompareHeader) {
        this.caseSensitiveCompareHeader = caseSensitiveCompareHeader;
    }

    public boolean isIgnoreTheEmptyOrNullValues() {
        return ignoreTheEmptyOrNullValues;
    }

    public void setIgnoreTheEmptyOrNullValues(boolean ignoreTheEmptyOrNullValues) {
        this.ignoreTheEmptyOrNullValues = ignoreTheEmptyOrNullValues;
    }

    public boolean isCheckEmptyOrNullPrimaryKey() {
        return checkEmptyOrNullPrimaryKey;
    }

    public void setCheckEmptyOrNullPrimaryKey(boolean checkEmptyOrNullPrimaryKey) {
        this.checkEmptyOrNullPrimaryKey = checkEmptyOrNullPrimaryKey;
    }

    public List<TableMappingBean> getTargetTables() {
        return targetTables;
    }

    public void setTargetTables(List<TableMappingBean> targetTables) {
        this.targetTables = targetTables;
    }

    public String getDataset() {
        return dataset;
    }

    public void setDataset(String dataset) {
        this.dataset = dataset;
    }

    public String getDataspace() {
        return dataspace;
    }

    public void setDataspace(String dataspace) {
        this.dataspace = dataspace;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLoadUserTemplate() {
        return loadUserTemplate;
    }

    public void setLoadUserTemplate(String loadUserTemplate) {
        this.loadUserTemplate = loadUserTemplate;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    public boolean isSkipReportForNonBlockingConstraint() {
        return skipReportForNonBlockingConstraint;
    }

    public void setSkipReportForNonBlockingConstraint(boolean skipReportForNonBlockingConstraint) {
        this.skipReportForNonBlockingConstraint = skipReportForNonBlockingConstraint;
    }
}

package com.valbenia.addon.adix.imports.bean;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.ServiceContext;

/**
 * 
 * Class is to keep the information to for form handling.
 *
 */
public final class ImportFormHandling extends FormHandling {

    private ImportSpecMode importMode;
    private String         preferenceName;
    private String         numberFormat;
    private boolean        importOnlyGoodRecord;
    private boolean        rejectFile;
    private boolean        importSequence;
    private boolean        newMappingPreference;
    private String         errorFilePath;
    private boolean        isForceImport;
    private boolean        isDataValidated;
    private boolean        isIgnoreEmptyAndNullValue;
    private boolean        isCheckPKBeforeImport;
    private String         forcePrecisionAsDisplayed;
    private String         lineReturnOption;
    private boolean        onlyImportedRecordsValidated;
    private boolean        isSkipValidationReport;

    /**
     * Constructor.
     */
    public ImportFormHandling() {
        // Defaults: update-or-insert mode, only good records imported, no reject file, no import
        // sequence, and an empty error file path. Not forced, validation on, empty and null values
        // ignored, primary keys checked, CRLF line returns, only imported records validated, and
        // the validation report shown.
        importMode = ImportSpecMode.UPDATE_OR_INSERT;
        setImportOnlyGoodRecord(true);
        setRejectFile(false);
        setImportSequence(false);
        errorFilePath = "";
        isForceImport = false;
        // This default matches the fallback in setDataValidatedBeforeTransformation, which also
        // gives true for an empty value.
        isDataValidated = true;
        isIgnoreEmptyAndNullValue = true;
        isCheckPKBeforeImport = true;
        // The option is stored as its raw text value and is only parsed in
        // getLineReturnCharacters.
        lineReturnOption = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue();
        onlyImportedRecordsValidated = true;
        setSkipValidationReport(false);
    }

    /**
     * Set the import mode.
     * 
     * @param importMode
     *            The {@link ImportSpecMode}.
     */
    public void setImportMode(ImportSpecMode importMode) {
        this.importMode = importMode;
    }

    /**
     * Get the import mode.
     * 
     * @return The {@link ImportSpecMode}.
     */
    public ImportSpecMode getImportMode() {
        return importMode;
    }

    /**
     * Get the preference name.
     * 
     * @return The name.
     */
    public String getPreferenceName() {
        // This is null until set. The constructor gives no default.
        return preferenceName;
    }

    /**
     * Set the preference name.
     * 
     * @param preferenceName
     *            The name.
     */
    public void setPreferenceName(String preferenceName) {
        this.preferenceName = preferenceName;
    }

    /**
     * Set the number format.
     * 
     * @param numberFormat
     *            The number format.
     */
    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    /**
     * Get the number format.
     * 
     * @return The value.
     */
    public String getNumberFormat() {
        // This is null until set. The constructor gives no default.
        return this.numberFormat;
    }

    /**
     * Set the options for the import sequence with the value.
     * 
     * @param importSequence
     *            The value.
     */
    public void setImportSequence(boolean importSequence) {
        this.importSequence = importSequence;
    }

    /**
     * Get the option.
     * 
     * @return True if the option is checked, otherwise is false
     */
    public boolean isImportSequence() {
        return importSequence;
    }

    /**
     * Set the options for reject file the value.
     * 
     * @param rejectFile
     *            True if the option is checked, otherwise is false.
     */
    public void setRejectFile(boolean rejectFile) {
        this.rejectFile = rejectFile;
    }

    /**
     * Get the option.
     * 
     * @return True if the option is checked, otherwise is false
     */
    public boolean isRejectFile() {
        return rejectFile;
    }

    /**
     * Set the options for import only good records.
     * 
     * @param goodRecord
     *            True if the option is checked, otherwise is false
     */
    public void setImportOnlyGoodRecord(boolean goodRecord) {
        this.importOnlyGoodRecord = goodRecord;
    }

    /**
     * Get the import only good record boolean if the option is select.
     * 
     * @return True if the option is checked, otherwise is false
     */
    public boolean isImportOnlyGoodRecord() {
        return importOnlyGoodRecord;
    }

    /**
     * Get the new mapping.
     * 
     * @return True if the new value.
     */
    public boolean isNewMappingPreference() {
        return newMappingPreference;
    }

    /**
     * Set the new mapping.
     * 
     * @param newMappingPreference
     *            True if the new value.
     */
    public void setNewMappingPreference(boolean newMappingPreference) {
        this.newMappingPreference = newMappingPreference;
    }

    /**
     * Get the error file path.
     * 
     * @return The error file path.
     */
    public String getErrorFilePath() {
        return errorFilePath;
    }

    /**
     * Get the line return chars.
     * 
     * @return The {@link LineReturnCharacters}.
     */
    public LineReturnCharacters getLineReturnCharacters() {
        // The stored text may be any value passed to setLineReturnOption.
        LineReturnCharacters lineReturnCharacters = LineReturnCharacters.parse(lineReturnOption);
        // When parse finds no match, CRLF is used, so this method never returns null.
        if (lineReturnCharacters == null) {
            return LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED;
        } else {
            return lineReturnCharacters;
        }
    }

    /**
     * Set the line return chars.
     * 
     * @param lineReturnOption
     *            The line return chars.
     */
    public void setLineReturnOption(String lineReturnOption) {
        this.lineReturnOption = lineReturnOption;
    }

    /**
     * Set the error file path.
     * 
     * @param errorFilePath
     *            The error file path.
     */
    public void setErrorFilePath(String errorFilePath) {
        this.errorFilePath = errorFilePath;
    }

    /**
     * Check if the force import is needed, ignore errors.
     * 
     * @return True for force import, otherwise is false.
     */
    public boolean isForceImport() {
        return isForceImport;
    }

    /**
     * Set the force import.
     * 
     * @param isForceImport
     *            True if it is forcedly imported, otherwise is false.
     */
    public void setForceImport(String isForceImport) {
        // Boolean.valueOf is true only for "true", ignoring case. Null or any other text turns the
        // option off.
        this.isForceImport = Boolean.valueOf(isForceImport);
    }

    /**
     * Get if data needed to validate before transformation is started.
     * 
     * @return True if it needs to do the validation before the transformation is done, otherwise is
     *         false.
     */
    public boolean isDataValidatedBeforeTransformation() {
        return isDataValidated;
    }

    /**
     * Set the option for data validated.
     * 
     * @param isDataValidated
     *            True if it is data is validated, otherwise is false.
     */
    public void setDataValidatedBeforeTransformation(String isDataValidated) {
        // An empty value keeps the default of true. This differs from the other String setters,
        // where null turns the option off.
        if (AddonStringUtils.isEmpty(isDataValidated)) {
            this.isDataValidated = true;
            return;
        }
        this.isDataValidated = Boolean.valueOf(isDataValidated);
    }

    /**
     * Check if the option for 'ignore null and '' value' is checked.
     * 
     * @return True if the option is checked, otherwise is false.
     */
    public boolean isIgnoreEmptyAndNullValue() {
        return isIgnoreEmptyAndNullValue;
    }

    /**
     * Set the option of the boolean if it is ignored null and '' value.
     * 
     * @param isIgnoreEmptyAndNullValue
     *            True is null and '' value are ignored, otherwise (related filed is not exists)
     *            values are blank.
     */
    public void setIgnoreEmptyAndNullValue(String isIgnoreEmptyAndNullValue) {
        // Null or any text other than "true" (ignoring case) turns this default-on option off.
        this.isIgnoreEmptyAndNullValue = Boolean.valueOf(isIgnoreEmptyAndNullValue);
    }

    /**
     * Get the checked pk before import option.
     * 
     * @return True is the option is checked, otherwise is false.
     */
    public boolean isCheckPKBeforeImport() {
        return isCheckPKBeforeImport;
    }

    /**
     * Set the checked pk before import option.
     * 
     * @param isCheckPKBeforeImport
     *            True if the option is checked, otherwise is false.
     */
    public void setCheckPKBeforeImport(String isCheckPKBeforeImport) {
        // Null or any text other than "true" (ignoring case) turns off the primary key check,
        // which is on by default.
        this.isCheckPKBeforeImport = Boolean.valueOf(isCheckPKBeforeImport);
    }

    /**
     * Set the forcePrecisionAsDisplayed.
     * 
     * @param serviceContext
     *            The {@link ServiceContext}.
     */
    public void setForcePrecisionAsDisplayed(ServiceContext serviceContext) {
        // The flag is kept as AdixConstants.TRUE or FALSE text, in the same form as the String
        // setter below. The current home must have a repository.
        forcePrecisionAsDisplayed = UIHelper.forcePrecisionAsDisplayed(serviceContext
            .getCurrentHome().getRepository()) ? AdixConstants.TRUE : AdixConstants.FALSE;
    }

    /**
     * Check if the precison is forced as displayed.
     * 
     * @return If the value is TRUE or FALSE.
     */
    public String getForcePrecisionAsDisplayed() {
        // This is null until one of the two setters has run.
        return forcePrecisionAsDisplayed;
    }

    /**
     * Set the force precision as displayed.
     * 
     * @param isForcePrecisionAsDisplayed
     *            The value.
     */
    public void setForcePrecisionAsDisplayed(String isForcePrecisionAsDisplayed) {
        // The text is stored without any check. Only forcePrecisionAsDisplayed() interprets it.
        this.forcePrecisionAsDisplayed = isForcePrecisionAsDisplayed;
    }

    /**
     * Check if the precision is forced as displayed.
     * 
     * @return True if the option is checked.
     */
    public boolean forcePrecisionAsDisplayed() {
        // This is true only when the stored text equals "true", ignoring case. An unset (null)
        // value gives false.
        return Boolean.valueOf(forcePrecisionAsDisplayed);
    }

    /**
     * Check if the option is set for validated only imported records.
     * 
     * @return True if the option is checked, otherwise is false.
     */
    public boolean isOnlyImportedRecordsValidated() {
        return onlyImportedRecordsValidated;
    }

    /**
     * Set the option on {@link ImportFormHandling#onlyImportedRecordsValidated} for value.
     * 
     * @param onlyImportedRecordsValidated
     *            True if the option on the {@link ImportFormHandling #onlyImportedRecordsValidated}
     *            is needed, otherwise is false.
     */
    public void setOnlyImportedRecordsValidated(boolean onlyImportedRecordsValidated) {
        this.onlyImportedRecordsValidated = onlyImportedRecordsValidated;
    }

    /**
     * Check if the option for skip validation report is selected.
     * 
     * @return True if the option is checked, otherwise is false.
     */
    public boolean isSkipValidationReport() {
        return isSkipValidationReport;
    }

    /**
     * Set the option of the skip validation report.
     * 
     * @param isSkipValidationReport
     *            True if the option set, otherwise is false.
     */
    public void setSkipValidationReport(boolean isSkipValidationReport) {
        this.isSkipValidationReport = isSkipValidationReport;
    }

}

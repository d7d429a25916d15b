package com.valbenia.addon.hmfh;

import com.onwbp.base.text.UserMessage;

import java.util.Locale;

/**
 * <p>
 * Object contains the documentation for import and rules of import.
 * </p>
 */
public final class HmfhImportSpec extends HmfhSpec{

	/*** <p>File path.</p>*/
    private String filePath;
    
    /*** <p>File name.</p>*/
    private String fileName;

    /*** <p>Type of import (import or delete all the data before import).</p>*/
    private ImportType importType;

    /*** <p>Rules for update ordering.</p>*/
    private boolean updateOrdering;

    /*** <p>Document layout.</p>*/
    private ApplicationStructure applicationStructure;

    /*** <p>Delete old log.</p>*/
    private boolean deleteOldLog;

    /*** <p>Rules for import empty elements.</p> */
    private BehaviorOfImportEmptyValue behaviorOfImportEmptyValue;

    /*** <p>Delimiter of the import file.</p>*/
    private CSVDelimiter delimiter;

    /**
     * {@link HmfhImportSpec} constructor.
     */
    public HmfhImportSpec() {
    	// The delimiter and empty-value behaviour stay null and deleteOldLog stays false. Until
    	// set, the import type is UNKNOWN, update ordering is on and the structure is HFM.
    	this.fileName = "";
        this.filePath = "";
        this.importType = ImportType.UNKNOWN;
        this.updateOrdering = true;
        this.applicationStructure = ApplicationStructure.HFM;
    }

    /**
     * @return BehaviorOfImportEmptyValue
     */
    public BehaviorOfImportEmptyValue getBehaviorOfImportEmptyValue() {
        return this.behaviorOfImportEmptyValue;
    }

    public void setBehaviorOfImportEmptyValue(BehaviorOfImportEmptyValue behaviorOfImportEmptyValue) {
        this.behaviorOfImportEmptyValue = behaviorOfImportEmptyValue;
    }

    /**
     * @return ApplicationStructure
     */
    public ApplicationStructure getApplicationStructure() {
        return this.applicationStructure;
    }

    /**
     * Method returns File extension for import file.
     * 
     * @return fileExtension
     * @throws HmfhException
     */
    public FileExtension getFileExtension() throws HmfhException {
        // Takes everything from the last dot on, dot included, so "plan.v2.CSV" gives ".CSV". A
        // name without a dot throws HmfhException.
        int dotIndex = this.fileName.lastIndexOf(".");
        if (dotIndex < 0) {
            throw new HmfhException(UserMessage.createError("The file name '" + this.fileName + "' has no extension."));
        }
        String extension = this.fileName.substring(dotIndex, this.fileName.length());

        // Lowercased with Locale.US so the result does not depend on the default locale. For
        // example, "I" does not become a dotless i under Turkish rules.
        return FileExtension.parse(extension.toLowerCase(Locale.US));
    }

    /**
     * @return ADSDelimiter
     */
    public CSVDelimiter getADSDelimiter() {
        return this.delimiter;
    }

    public void setADSDelimiter(CSVDelimiter delimiter) {
        this.delimiter = delimiter;
    }

    /**
     * @return fileName
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * @return filePath
     */
    public String getFilePath() {
        return this.filePath;
    }

    public ImportType getImportType() {
        return this.importType;
    }

    public boolean isDeleteOldLog() {
        return this.deleteOldLog;
    }

    /**
     * @return updateOrdering
     */
    public boolean isUpdateOrdering() {
        return this.updateOrdering;
    }

    public void setApplicationStructure(ApplicationStructure applicationStructure) {
        this.applicationStructure = applicationStructure;
    }

    public void setDeleteOldLog(boolean deleteOldLog) {
        this.deleteOldLog = deleteOldLog;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImportType(ImportType importType) {
        this.importType = importType;
    }

    public void setImportType(String importType) {
        // Text that is not one of the known values, including null, becomes ImportType.UNKNOWN.
        this.importType = ImportType.parse(importType);
    }

    public void setUpdateOrdering(boolean isUpdateOrdering) {
        this.updateOrdering = isUpdateOrdering;
    }

}

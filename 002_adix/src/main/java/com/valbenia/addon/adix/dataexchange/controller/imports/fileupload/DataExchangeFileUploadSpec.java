/*
 * Mutable holder carried on a FileUploadListener. The upload service fills the file item, the page
 * actions and the import mode before the upload thread starts. The controller then reads the item
 * and sets importedFile once the file is saved.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.fileupload;

import com.onwbp.org.apache.commons.fileupload.FileItem;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;

import java.io.File;

/**
 * Specification built by {@link DataExchangeFileUploadService} and used by
 * {@link DataExchangeFileUploadController} to upload a file for the import
 * process.
 */
public final class DataExchangeFileUploadSpec {

    /**
     * The parsed multipart file part the controller writes to disk; null makes that write fail
     * with file-not-found.
     */
    private FileItem fileItem;
    private DataExchangePageAction previousPage;
    private DataExchangePageAction nextPage;
    /**
     * Taken from the request's importModeSelection field when the spec is built.
     */
    private DataExchangeImportMode importMode;
    /**
     * Stays null until the controller has written the upload, so null here means the file is not
     * saved yet.
     */
    private File importedFile;

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(
            final FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public DataExchangePageAction getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(
            final DataExchangePageAction previousPage) {
        this.previousPage = previousPage;
    }

    public DataExchangePageAction getNextPage() {
        return nextPage;
    }

    public void setNextPage(
            final DataExchangePageAction nextPage) {
        this.nextPage = nextPage;
    }

    public DataExchangeImportMode getImportModel() {
        return importMode;
    }

    public void setImportMode(
            final DataExchangeImportMode importMode) {
        this.importMode = importMode;
    }

    public File getImportedFile() {
        return importedFile;
    }

    public void setImportedFile(
            final File importedFile) {
        this.importedFile = importedFile;
    }
}

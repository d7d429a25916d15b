/*
 * Holds the settings for generating a model from an uploaded file: the previous and next pages,
 * whether the file has a header, the file itself, the application type and an XML table path. It
 * also holds Excel settings (start row and column) and CSV settings (encoding, separator,
 * delimiter and line return). Nothing is read from the request; the caller sets each value, and
 * unset values stay null, false or 0.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

public final class GenerationModelContextState extends DEXContextState {

    private DEXPageAction previousPage;
    private DEXPageAction nextPage;
    private boolean headerUsed;
    /**
     * Kept as a java.io.File reference; this class never opens or deletes it.
     */
    private File uploadedFile;
    private ApplicationType appType;
    private String xmlTablePath;

    // excel
    private int rowStartingPosition;
    private int columnStartingPosition;

    // csv
    private String fileEncoding;
    private String separator;
    /**
     * A primitive flag that is false until set, kept apart from the delimiter string below.
     */
    private boolean delimiterForOnlyString;
    private String delimiter;
    /**
     * A LineReturnCharacters value that is null until setLineReturn is called.
     */
    private LineReturnCharacters lineReturn;

    /**
     * Constructor.
     *
     * @param request
     *            the servlet request
     */
    public GenerationModelContextState(final HttpServletRequest request) {
        super(request);
    }

    public DEXPageAction getPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(DEXPageAction previousPage) {
        this.previousPage = previousPage;
    }

    public DEXPageAction getNextPage() {
        return nextPage;
    }

    public void setNextPage(DEXPageAction nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isHeaderUsed() {
        return headerUsed;
    }

    public void setHeaderUsed(boolean headerUsed) {
        this.headerUsed = headerUsed;
    }

    public File getUploadedFile() {
        return uploadedFile;
    }

    public void setUploadedFile(File uploadedFile) {
        this.uploadedFile = uploadedFile;
    }

    public ApplicationType getAppType() {
        return appType;
    }

    public void setAppType(ApplicationType appType) {
        this.appType = appType;
    }

    public String getXmlTablePath() {
        return xmlTablePath;
    }

    public void setXmlTablePath(String xmlTablePath) {
        this.xmlTablePath = xmlTablePath;
    }

    public int getRowStartingPosition() {
        return rowStartingPosition;
    }

    public void setRowStartingPosition(int rowStartingPosition) {
        this.rowStartingPosition = rowStartingPosition;
    }

    public int getColumnStartingPosition() {
        return columnStartingPosition;
    }

    public void setColumnStartingPosition(int columnStartingPosition) {
        this.columnStartingPosition = columnStartingPosition;
    }

    public String getFileEncoding() {
        return fileEncoding;
    }

    public void setFileEncoding(String fileEncoding) {
        this.fileEncoding = fileEncoding;
    }

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public boolean isDelimiterForOnlyString() {
        return delimiterForOnlyString;
    }

    public void setDelimiterForOnlyString(boolean delimiterForOnlyString) {
        this.delimiterForOnlyString = delimiterForOnlyString;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public LineReturnCharacters getLineReturn() {
        return lineReturn;
    }

    public void setLineReturn(LineReturnCharacters lineReturn) {
        this.lineReturn = lineReturn;
    }

}

/*
 * Collects the outcome of an export: the exported files, the dataset name, the application name
 * and the messages raised. The constructor starts with an empty list and empty strings but leaves
 * the message list null, so getUserMessages returns null until setUserMessageList is called.
 */
package com.valbenia.addon.hmfh;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Object contains result or documentation of export result.</p>
 */
public final class HmfhExportResult {
    private List<FileExport> fileExports;
    private String datasetName;
    private String application;
    private UserMessageList userMessageList;

    public HmfhExportResult() {
        this.fileExports = new ArrayList<>();
        this.application = "";
        this.datasetName = "";
        this.userMessageList = null;
    }

    public void setUserMessageList(UserMessageList userMessageList) {
        this.userMessageList = userMessageList;
    }

    /**
     * @return datasetName
     */
    public String getDatasetName() {
        return this.datasetName;
    }

    public void setDatasetName(String datasetName) {
        this.datasetName = datasetName;
    }

    public void setFileExports(List<FileExport> fileExports) {
        this.fileExports = fileExports;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    /**
     * Returns the held list itself, so a caller can add exports to it directly; setFileExports
     * swaps in the caller's list by reference.
     */
    public List<FileExport> getFileExports() {
        return this.fileExports;
    }

    /**
     * @return The name of Application
     */
    public String getApplication() {
        return this.application;
    }

    /**
     * @return userMessageList The messages of the result
     */
    public UserMessageList getUserMessages() {
        return this.userMessageList;
    }
}

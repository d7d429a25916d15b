/*
 * Outcome of an import: an error file, a message list and a list of result beans, each null until
 * set.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class AdixImportResult {

    private File errorFile = null;
    private UserMessageList userMessages = null;
    private List<AdixImportResultBean> importResults = null;

    public File getErrorFile() {

        return errorFile;
    }

    protected void setErrorFile(File errorFile) {

        this.errorFile = errorFile;
    }

    /**
     * Throws NullPointerException unless setUserMessages ran first.
     */
    public Iterator<UserMessage> getUserMessages() {

        return userMessages.getUserMessages();
    }

    protected void setUserMessages(UserMessageList userMessages) {

        this.userMessages = userMessages;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<AdixImportResultBean> getImportResults() {

        return importResults;
    }

    protected void setImportResults(List<AdixImportResultBean> importResults) {

        this.importResults = importResults;
    }
}

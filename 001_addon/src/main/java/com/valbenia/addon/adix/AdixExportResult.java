/*
 * Outcome of an export: the exported file and a message list, both null until set through the
 * protected setters.
 */
package com.valbenia.addon.adix;

import com.onwbp.base.text.UserMessage;

import java.io.File;
import java.util.Iterator;

public final class AdixExportResult {

    private File exportedFile = null;
    private UserMessageList userMessages = null;

    public File getExportedFile() {

        return exportedFile;
    }

    protected void setExportedFile(File exportedFile) {

        this.exportedFile = exportedFile;
    }
    
    /**
     * Requires setUserMessages to have been called first; while the list is still null, this
     * throws NullPointerException.
     */
    public Iterator<UserMessage> getUserMessages() {
        
        return userMessages.getUserMessages();
    }

    protected void setUserMessages(UserMessageList userMessages) {

        this.userMessages = userMessages;
    }
}

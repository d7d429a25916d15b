/*
 * Public static pass-throughs to the protected setters of the final AdixExportResult, so code
 * outside this package can fill one in.
 */
package com.valbenia.addon.adix;

import java.io.File;

public class AdixExportResultBridge {

    public static void setExportedFile(AdixExportResult exportResult, File exportedFile) {
        
        exportResult.setExportedFile(exportedFile);
    }
    
    public static void setUserMessages(AdixExportResult exportResult, UserMessageList userMessages) {
        
        exportResult.setUserMessages(userMessages);
    }

}

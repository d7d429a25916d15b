/*
 * Public static forwarders that set the message list and the bean list of an AdixImportResult from
 * outside its package.
 */
package com.valbenia.addon.adix;

import java.util.List;

public class AdixImportResultBridge {

    public static void setUserMessages(AdixImportResult importResult, UserMessageList userMessages) {

        importResult.setUserMessages(userMessages);
    }

    public static void setImportResults(AdixImportResult importResult, List<AdixImportResultBean> importResults) {

        importResult.setImportResults(importResults);
    }
}

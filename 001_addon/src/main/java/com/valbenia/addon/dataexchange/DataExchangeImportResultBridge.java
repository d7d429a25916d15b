/*
 * Static helpers fill a DataExchangeImportResult: each call passes its one argument straight to
 * the matching method on the given result. The helpers keep no state, so call order and nulls are
 * left to that result.
 */
package com.valbenia.addon.dataexchange;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;

/**
 * DataExchangeImportResultBridge class
 * 
 */
public final class DataExchangeImportResultBridge
{
    public static void setImportResults(
        final DataExchangeImportResult importResult,
        final DataResultList importResults)
    {
        importResult.setImportResults(importResults);
    }

    public static void setAllErrorMessages(
        final DataExchangeImportResult importResult,
        final UserMessageList errorMessages)
    {
        importResult.setAllErrorMessages(errorMessages);
    }

    /**
     * Adds a single message. setAllErrorMessages instead passes a whole UserMessageList.
     */
    public static void addErrorMessage(
        final DataExchangeImportResult importResult,
        final UserMessage errorMessage)
    {
        importResult.addErrorMessage(errorMessage);
    }

    public static void setAllWarningMessages(
        final DataExchangeImportResult importResult,
        final UserMessageList warningMessages)
    {
        importResult.setAllWarningMessages(warningMessages);
    }
}

/*
 * Describes one record selection function: its lookup name, its display label and description, and
 * the function that runs.
 */
package com.valbenia.addon.mame.registration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.mame.service.recordselectionfunctions.RecordSelectionFunction;

public interface RecordSelectionFunctionDeclaration {

    String getName();

    UserMessage getLabel();

    UserMessage getDescription();

    RecordSelectionFunction getRecordSelectionFunction();
}

/*
 * Describes one field merge function: its lookup name, its display label and description, and the
 * function itself.
 */
package com.valbenia.addon.mame.registration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.mame.service.mergefunction.FieldMergeFunction;

public interface MergeFunctionDeclaration {

    String getName();

    UserMessage getLabel();

    UserMessage getDescription();

    FieldMergeFunction getMergeFunction();
}

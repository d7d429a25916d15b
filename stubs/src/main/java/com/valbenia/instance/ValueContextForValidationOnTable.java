package com.valbenia.instance;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.instance.ValueContextForValidationOnTable. */
public interface ValueContextForValidationOnTable
{
    AdaptationTable getTable();

    /** Attaches a message to the table. */
    void addMessage(UserMessage message);

    /** Attaches a message to a record of the table. */
    void addMessage(Adaptation record, UserMessage message);
}

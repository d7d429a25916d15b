package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.instance.ValueContextForValidationOnRecord. */
public interface ValueContextForValidationOnRecord
{
    /** The values of the record being checked. */
    ValueContext getRecord();

    AdaptationTable getTable();

    boolean isCheckOnUserInput();

    /** Attaches a message to the record. */
    void addMessage(UserMessage message);

    /** Attaches a message to a node of the record. */
    void addMessage(SchemaNode node, UserMessage message);

    void removeRecordFromMessages(ValueContext context);
}

package com.valbenia.service;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.info.SchemaFacet;

/** Stands in for the platform's API: com.valbenia.service.ValidationReportItem, one message of a validation report. */
public interface ValidationReportItem
{
    /** When an item of a constraint blocks a commit. */
    enum BlocksCommit
    {
        ON_INSERT_UPDATE_OR_DELETE, ON_USER_SUBMIT_ONLY, NEVER;

        public boolean isOnInsertUpdateOrDelete()
        {
            return this == ON_INSERT_UPDATE_OR_DELETE;
        }
    }

    UserMessage getMessage();

    Severity getSeverity();

    /** Whether the item stops the validation. */
    boolean isFatal();

    /** The constraint that produced the item, or null. */
    SchemaFacet getFacet();

    BlocksCommit getBlocksCommit();

    /** The dataset or record the item is about, or null. */
    ValidationReportItemSubjectForAdaptation getSubjectForAdaptation();

    /** The table the item is about, or null. */
    ValidationReportItemSubjectForTable getSubjectForTable();
}

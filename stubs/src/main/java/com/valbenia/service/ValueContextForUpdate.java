package com.valbenia.service;

import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.service.ValueContextForUpdate, the values of a record being created or updated. */
public interface ValueContextForUpdate extends ValueContext
{
    /** Which constraints a validation report of the context checks. */
    enum ValidationPolicy
    {
        /** Every constraint. */
        FULL
    }

    /** Sets the value of the node at the path, relative to the record. */
    void setValue(Object value, Path path);

    /** Lets the procedure set the node at the path whatever the session's permission on it. */
    void setPrivilegeForNode(Path path);

    ValidationReport getValidationReport(ValidationPolicy policy);
}

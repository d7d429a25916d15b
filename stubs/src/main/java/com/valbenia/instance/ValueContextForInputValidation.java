package com.valbenia.instance;

/** Stands in for the platform's API: com.valbenia.instance.ValueContextForInputValidation. */
public interface ValueContextForInputValidation extends ValueContextForValidation
{
    /** Replaces the value the user entered for the current node. */
    void setNewValue(Object value);

    boolean hasErrorsOnNode();

    /** Attaches an error to the current node. */
    void addError(String message);

    /** Attaches a warning to the current node. */
    void addWarning(String message);
}

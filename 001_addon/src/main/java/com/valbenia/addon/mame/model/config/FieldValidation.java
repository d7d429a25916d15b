/*
 * Carries one validation result for a field: its path, its display name, its message and a
 * severity label. The name and message getters prefer the localized UserMessage formatted with the
 * stored locale, and otherwise fall back to the plain strings, which start empty. level stays null
 * until setLocalizedMessage runs.
 */
package com.valbenia.addon.mame.model.config;

import com.onwbp.base.text.UserMessage;
import com.onwbp.com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Locale;

public final class FieldValidation {

    // The fully qualified path /Root/Entity/Path
    private String field;

    // The fully qualified node name: Root Label: Entity Label> Child Label
    private String fieldName ="";
    
    private UserMessage localizedFieldName;

    private String message ="";
    
    private UserMessage localizedMessage;

    // Severity label of the localized message
    private String level;

    private Locale locale;

    public FieldValidation()
    {}

    public FieldValidation(Locale locale)
    {
        this.locale = locale;
    }
    
    public String getField()
    {
        return field;
    }

    public void setField(String field)
    {
        this.field = field;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return localizedFieldName != null ? localizedFieldName.formatMessage(locale) : fieldName;
    }

    public void setLocalizedFieldName(UserMessage localizedFieldName) {
        this.localizedFieldName = localizedFieldName;
    }

    /**
     * Jackson skips this getter, so the JSON carries the text from getMessage instead of the
     * message object.
     */
    @JsonIgnore
    public UserMessage getUserMessage() {
        return localizedMessage;
    }

    public String getMessage() {
        return localizedMessage != null ? localizedMessage.formatMessage(locale) : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLocalizedMessage(UserMessage localizedMessage) {
        this.localizedMessage = localizedMessage;
        // The argument is dereferenced here, so passing null throws NullPointerException instead
        // of clearing the message.
        level = this.localizedMessage.getSeverity().getLabel();
    }

    public String getLevel() {
        return level;
    }
}

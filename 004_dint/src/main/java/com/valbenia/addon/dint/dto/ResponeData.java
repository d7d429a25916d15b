/*
 * Carries the result of a template save or update back to the caller. The severity and message
 * come through the two-argument constructor, while the permission flag and the saved uuid are set
 * through their setters after a save.
 */
package com.valbenia.addon.dint.dto;

/**
 * The answer of the save and update template calls: a severity ("INFO" or "ERROR"), the message
 * to show and, after a save, the saved template and whether the user may modify it.
 */
public class ResponeData
{
    private String severity;
    private String message;
    /**
     * False unless set, so an answer built by either constructor reports no modify permission.
     */
    private boolean hasModifyTemplatePermission;
    /**
     * Null unless a caller sets it.
     */
    private String savedTemplateUuid;

    public ResponeData()
    {
    }

    public ResponeData(String severity, String message)
    {
        this.severity = severity;
        this.message = message;
    }

    public String getSeverity()
    {
        return this.severity;
    }

    public void setSeverity(String severity)
    {
        this.severity = severity;
    }

    public String getMessage()
    {
        return this.message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public boolean isHasModifyTemplatePermission()
    {
        return this.hasModifyTemplatePermission;
    }

    public void setHasModifyTemplatePermission(boolean hasModifyTemplatePermission)
    {
        this.hasModifyTemplatePermission = hasModifyTemplatePermission;
    }

    public String getSavedTemplateUuid()
    {
        return this.savedTemplateUuid;
    }

    public void setSavedTemplateUuid(String savedTemplateUuid)
    {
        this.savedTemplateUuid = savedTemplateUuid;
    }
}

package com.valbenia.ui;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.ui.UIButtonSpec, what a button shows and how. */
public abstract class UIButtonSpec
{
    private UserMessage label;

    private String id;

    private String cssClass;

    private UserMessage tooltip;

    private UserMessage confirmationMessage;

    private boolean defaultButton;

    private boolean disabled;

    private boolean excludedFromTabFocus;

    private UIButtonRelief relief;

    private UIButtonLayout buttonLayout;

    private UIButtonIcon buttonIcon;

    private String iconURL;

    protected UIButtonSpec(final UserMessage aLabel)
    {
        this.label = aLabel;
    }

    public UserMessage getLabel()
    {
        return this.label;
    }

    public String getId()
    {
        return this.id;
    }

    public void setLabel(final UserMessage aLabel)
    {
        this.label = aLabel;
    }

    public void setId(final String anId)
    {
        this.id = anId;
    }

    public void setCssClass(final String aCssClass)
    {
        this.cssClass = aCssClass;
    }

    public void setTooltip(final UserMessage aTooltip)
    {
        this.tooltip = aTooltip;
    }

    public void setConfirmationMessage(final UserMessage aMessage)
    {
        this.confirmationMessage = aMessage;
    }

    public void setDefaultButton(final boolean isDefault)
    {
        this.defaultButton = isDefault;
    }

    public void setDisabled(final boolean isDisabled)
    {
        this.disabled = isDisabled;
    }

    public void setExcludedFromTabFocus(final boolean isExcluded)
    {
        this.excludedFromTabFocus = isExcluded;
    }

    public void setRelief(final UIButtonRelief aRelief)
    {
        this.relief = aRelief;
    }

    public void setButtonLayout(final UIButtonLayout aLayout)
    {
        this.buttonLayout = aLayout;
    }

    public void setButtonIcon(final UIButtonIcon anIcon)
    {
        this.buttonIcon = anIcon;
    }

    public void setIconURL(final String anURL)
    {
        this.iconURL = anURL;
    }
}

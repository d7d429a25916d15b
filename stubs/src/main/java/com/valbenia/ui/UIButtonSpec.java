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

    public void setLabel(final UserMessage aLabel)
    {
        this.label = aLabel;
    }

    public String getId()
    {
        return this.id;
    }

    public void setId(final String anId)
    {
        this.id = anId;
    }

    public String getCssClass()
    {
        return this.cssClass;
    }

    public void setCssClass(final String aCssClass)
    {
        this.cssClass = aCssClass;
    }

    public UserMessage getTooltip()
    {
        return this.tooltip;
    }

    public void setTooltip(final UserMessage aTooltip)
    {
        this.tooltip = aTooltip;
    }

    public UserMessage getConfirmationMessage()
    {
        return this.confirmationMessage;
    }

    public void setConfirmationMessage(final UserMessage aMessage)
    {
        this.confirmationMessage = aMessage;
    }

    public boolean isDefaultButton()
    {
        return this.defaultButton;
    }

    public void setDefaultButton(final boolean isDefault)
    {
        this.defaultButton = isDefault;
    }

    public boolean isDisabled()
    {
        return this.disabled;
    }

    public void setDisabled(final boolean isDisabled)
    {
        this.disabled = isDisabled;
    }

    public boolean isExcludedFromTabFocus()
    {
        return this.excludedFromTabFocus;
    }

    public void setExcludedFromTabFocus(final boolean isExcluded)
    {
        this.excludedFromTabFocus = isExcluded;
    }

    public UIButtonRelief getRelief()
    {
        return this.relief;
    }

    public void setRelief(final UIButtonRelief aRelief)
    {
        this.relief = aRelief;
    }

    public UIButtonLayout getButtonLayout()
    {
        return this.buttonLayout;
    }

    public void setButtonLayout(final UIButtonLayout aLayout)
    {
        this.buttonLayout = aLayout;
    }

    public UIButtonIcon getButtonIcon()
    {
        return this.buttonIcon;
    }

    public void setButtonIcon(final UIButtonIcon anIcon)
    {
        this.buttonIcon = anIcon;
    }

    public String getIconURL()
    {
        return this.iconURL;
    }

    public void setIconURL(final String anURL)
    {
        this.iconURL = anURL;
    }
}

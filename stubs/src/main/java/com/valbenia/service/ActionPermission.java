package com.valbenia.service;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.service.ActionPermission, enabled, disabled (with an optional reason) or hidden. */
public final class ActionPermission
{
    private static final ActionPermission ENABLED = new ActionPermission("enabled", null);

    private static final ActionPermission DISABLED = new ActionPermission("disabled", null);

    private static final ActionPermission HIDDEN = new ActionPermission("hidden", null);

    private final String flag;

    private final UserMessage reason;

    private ActionPermission(final String flag, final UserMessage reason)
    {
        this.flag = flag;
        this.reason = reason;
    }

    public static ActionPermission getEnabled()
    {
        return ENABLED;
    }

    public static ActionPermission getDisabled()
    {
        return DISABLED;
    }

    /** Disabled, with the reason shown to the user. */
    public static ActionPermission getDisabled(final UserMessage reason)
    {
        return new ActionPermission(DISABLED.flag, reason);
    }

    /** The reason given with a disabled permission, or null; the host shows it with the refusal. */
    public UserMessage getReason()
    {
        return this.reason;
    }

    public static ActionPermission getHidden()
    {
        return HIDDEN;
    }

    public boolean isEnabled()
    {
        return this.flag.equals(ENABLED.flag);
    }

    public boolean isDisabled()
    {
        return this.flag.equals(DISABLED.flag);
    }

    public boolean isDisabledOrHidden()
    {
        return !isEnabled();
    }

    /** Whether the text is this permission's flag: enabled, disabled or hidden, in any case. */
    public boolean isSameFlag(final String flag)
    {
        return this.flag.equalsIgnoreCase(flag);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof ActionPermission && this.flag.equals(((ActionPermission) obj).flag);
    }

    @Override
    public int hashCode()
    {
        return this.flag.hashCode();
    }

    @Override
    public String toString()
    {
        return this.reason == null ? this.flag : this.flag + " (" + this.reason.formatMessage(java.util.Locale.ENGLISH) + ")";
    }
}

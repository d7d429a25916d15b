/*
 * A two-valued permission flag, mapped between a stored string flag, a localized label and a
 * numeric priority, where a higher priority means more access. parse turns a stored flag back into
 * a constant. min combines two permissions by keeping the lower priority, so NOT_ALLOWED wins over
 * ALLOWED.
 */
package com.valbenia.addon.dama.ext.enumeration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dama.i18n.APIInfoMessages;

public enum AccessPermission
{
    /**
     * min depends on these priorities, ALLOWED 3 and NOT_ALLOWED 2; they must stay distinct,
     * because the priority lookup returns the first constant that matches.
     */
    ALLOWED("allowed", APIInfoMessages.get_Dam_Allowed(), 3), NOT_ALLOWED("not_allowed", APIInfoMessages.get_Dam_Not_Allowed(), 2);

    private final String      flag;

    private final UserMessage label;

    private final int         priority;

    private AccessPermission(
            String flag,
            UserMessage label,
            int priority)
    {
        this.flag = flag;
        this.label = label;
        this.priority = priority;
    }

    public static AccessPermission parse(
            String flag)
    {
        for (AccessPermission flagValue : AccessPermission.values())
        {
            if (flagValue.flag.equals(flag))
            {
                return flagValue;
            }
        }
        // A null or unknown flag does not throw: equals with a null argument is false, so the
        // result falls back to NOT_ALLOWED.
        return AccessPermission.NOT_ALLOWED;
    }

    private static AccessPermission parse(
            int priority)
    {
        for (AccessPermission flagValue : AccessPermission.values())
        {
            if (flagValue.priority == priority)
            {
                return flagValue;
            }
        }
        return AccessPermission.NOT_ALLOWED;
    }

    /**
     * Example: ALLOWED.min(NOT_ALLOWED) takes Math.min(3, 2) = 2 and maps it back to NOT_ALLOWED;
     * a null argument throws NullPointerException.
     */
    public AccessPermission min(
            AccessPermission ap)
    {
        return parse(Math.min(this.priority, ap.priority));
    }

    /**
     * A null Boolean is treated like false and gives NOT_ALLOWED.
     */
    public static AccessPermission convertBooleanToAccessPermission(
            Boolean b)
    {
        if (b == null)
        {
            return NOT_ALLOWED;
        }
        else if (b)
        {
            return ALLOWED;
        }
        return NOT_ALLOWED;
    }

    public String getFlag()
    {
        return flag;
    }

    public UserMessage getLabel()
    {
        return label;
    }

    public int getPriority()
    {
        return priority;
    }

    @Override
    public String toString()
    {
        return flag;
    }

    /**
     * Check if it's allowed.
     * 
     * @return <code>true</code> if it is <code>AccessPermission.ALLOWED</code>, else return <code>false</code>.
     */
    public boolean isAllowed()
    {
        return this == ALLOWED;
    }

    /**
     * Check if it's not allowed.
     * 
     * @return <code>true</code> if it is <code>AccessPermission.NOT_ALLOWED</code>, else return <code>false</code>.
     */
    public boolean isNotAllowed()
    {
        return this == NOT_ALLOWED;
    }

}

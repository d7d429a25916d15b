/*
 * Distinguishes attaching from doing nothing, mapped to and from a lowercase string; parse falls
 * back to NOTHING for any unrecognized or null value.
 */
package com.valbenia.addon.dama.ext.enumeration;

public enum Action
{
    ATTACH("attach"), NOTHING("nothing");

    private final String type;

    private Action(
            String type)
    {
        this.type = type;
    }

    public static Action parse(
            String type)
    {
        for (Action action : Action.values())
        {
            if (action.type.equals(type))
            {
                return action;
            }
        }
        return Action.NOTHING;
    }

    public boolean isAttach()
    {
        return this == ATTACH;
    }

    public boolean isNothing()
    {
        return this == NOTHING;
    }

    @Override
    public String toString()
    {
        return type;
    }
}

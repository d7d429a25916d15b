package com.valbenia.userservice.declaration;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActionDisplaySpec. */
public final class ActionDisplaySpec
{
    public static final ActionDisplaySpec DISPLAYED = new ActionDisplaySpec("DISPLAYED");

    public static final ActionDisplaySpec HIDDEN = new ActionDisplaySpec("HIDDEN");

    private final String name;

    private ActionDisplaySpec(final String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}

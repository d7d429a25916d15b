package com.valbenia.ui.view;

/** Stands in for the platform's API: com.valbenia.ui.view.ViewPublicationName, the name a view is published under. */
public final class ViewPublicationName
{
    public static final ViewPublicationName BUILT_IN_TABULAR_VIEW = new ViewPublicationName("tabular");

    private final String name;

    public ViewPublicationName(final String aName)
    {
        this.name = aName;
    }

    public String format()
    {
        return this.name;
    }

    @Override
    public boolean equals(final Object anObject)
    {
        return anObject instanceof ViewPublicationName && this.name.equals(((ViewPublicationName) anObject).name);
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode();
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}

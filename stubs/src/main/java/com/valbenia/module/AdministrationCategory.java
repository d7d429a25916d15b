package com.valbenia.module;

/** Stands in for the platform's API: com.valbenia.module.AdministrationCategory, the group an administration branch is shown in. */
public final class AdministrationCategory
{
    public static final AdministrationCategory DATA_QUALITY = new AdministrationCategory("Data quality");

    public static final AdministrationCategory INTEGRATION = new AdministrationCategory("Integration");

    public static final AdministrationCategory TECHNICAL = new AdministrationCategory("Technical configuration");

    public static final AdministrationCategory UI = new AdministrationCategory("User interface");

    private final String label;

    private AdministrationCategory(final String label)
    {
        this.label = label;
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}

package com.valbenia.addon;

/**
 * An add-on as the platform knows it (every add-on's registration is one).
 */
public interface AddonDefinition
{
    /** The short name of the add-on's product, e.g. the one shown in lists of services. */
    String getAddonShortProductName();
}

package com.valbenia.ui.service.definition;

import java.util.Locale;

/** Stands in for the platform's API: com.valbenia.ui.service.definition.ServiceGroupDefinition, a declared group of services. */
public interface ServiceGroupDefinition
{
    String getLabelOrName(Locale aLocale);
}

package com.valbenia.ui.service.definition;

import java.util.Locale;

import com.valbenia.service.ServiceKey;

/** Stands in for the platform's API: com.valbenia.ui.service.definition.ServiceDefinition, a declared service. */
public interface ServiceDefinition
{
    ServiceKey getServiceKey();

    ServiceGroupKey getServiceGroupKey();

    String getLabel(Locale aLocale);

    String getDescription(Locale aLocale);
}

package com.valbenia.service;

import java.util.List;
import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.Repository;
import com.valbenia.ui.service.definition.ServiceDefinition;
import com.valbenia.ui.service.definition.ServiceGroupDefinition;
import com.valbenia.ui.service.definition.ServiceGroupKey;

/** Stands in for the platform's API: com.valbenia.service.ServicesUtils, about the services offered in the host. */
public final class ServicesUtils
{
    /** The host's knowledge of its services. */
    public interface Factory
    {
        List<ServiceDefinition> getAllServicesForDataset(Adaptation dataset, Locale locale);

        /** The registration of the module that declares the service, or null for a service of the platform. */
        Object getServiceModuleRegistration(ServiceDefinition serviceDefinition);

        ServiceGroupDefinition getServiceGroupDefinition(Repository repository, ServiceGroupKey groupKey);
    }

    private ServicesUtils()
    {
    }

    /** The services that may be called on the dataset, labelled in the locale. */
    public static List<ServiceDefinition> getAllServicesForDataset(final Adaptation dataset, final Locale locale)
    {
        return HostLookup.find(Factory.class).getAllServicesForDataset(dataset, locale);
    }

    /**
     * The definition of the add-on that declares the service (the registration of its module), or null for
     * a service of the platform. Its type is the add-ons' own, so it is given as the caller reads it.
     */
    @SuppressWarnings("unchecked")
    public static <D> D getServiceAddonDefinition(final ServiceDefinition serviceDefinition)
    {
        return (D) HostLookup.find(Factory.class).getServiceModuleRegistration(serviceDefinition);
    }

    /** The group of the key, or null. */
    public static ServiceGroupDefinition getServiceGroupDefinition(final Repository repository, final ServiceGroupKey groupKey)
    {
        return HostLookup.find(Factory.class).getServiceGroupDefinition(repository, groupKey);
    }
}

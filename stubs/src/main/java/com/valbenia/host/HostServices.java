// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.Repository;
import com.valbenia.module.ModuleRegistration;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServicesUtils;
import com.valbenia.ui.service.definition.ServiceDefinition;
import com.valbenia.ui.service.definition.ServiceGroupDefinition;
import com.valbenia.ui.service.definition.ServiceGroupKey;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The services of the in-memory host (found by ServicesUtils, META-INF/services): those the modules
 * started, and not shut down, on the dataset's repository registered, the user services (but those
 * of dataspaces) labelled as their declarations define them, and the module services of their
 * module.xml labelled by their names. The host has no services of its own and no groups of services.
 */
public final class HostServices implements ServicesUtils.Factory
{
    /** A service as a module registered it. */
    private static final class HostServiceDefinition implements ServiceDefinition
    {
        private final ModuleRegistration module;

        private final ServiceKey key;

        /** A user service's activation and properties; none for a module service. */
        private final HostServiceActivation activation;

        HostServiceDefinition(final ModuleRegistration module, final ServiceKey key, final HostServiceActivation activation)
        {
            this.module = module;
            this.key = key;
            this.activation = activation;
        }

        @Override
        public ServiceKey getServiceKey()
        {
            return this.key;
        }

        @Override
        public ServiceGroupKey getServiceGroupKey()
        {
            return null;
        }

        @Override
        public String getLabel(final Locale aLocale)
        {
            return this.activation == null ? this.key.getServiceName() : this.activation.getLabel(aLocale);
        }

        @Override
        public String getDescription(final Locale aLocale)
        {
            return this.activation == null ? null : this.activation.getDescription(aLocale);
        }
    }

    @Override
    public List<ServiceDefinition> getAllServicesForDataset(final Adaptation dataset, final Locale locale)
    {
        final List<ServiceDefinition> services = new ArrayList<>();
        for (final HostModuleContext context : HostPlatform.runningModules(dataset.getHome().getRepository()))
        {
            for (final HostModuleContext.RegisteredUserService service : context.getUserServices())
            {
                final UserServiceDeclaration<?, ?> declaration = service.getDeclaration();
                if (declaration instanceof UserServiceDeclaration.OnDataspace)
                    continue;
                services.add(new HostServiceDefinition(context.getModule(), declaration.getServiceKey(), HostServiceActivation.of(declaration)));
            }
            for (final HostModuleServices.ModuleService service : context.getModuleServices())
            {
                services.add(new HostServiceDefinition(context.getModule(), service.getServiceKey(), null));
            }
        }
        return services;
    }

    @Override
    public Object getServiceModuleRegistration(final ServiceDefinition serviceDefinition)
    {
        return serviceDefinition instanceof HostServiceDefinition ? ((HostServiceDefinition) serviceDefinition).module : null;
    }

    @Override
    public ServiceGroupDefinition getServiceGroupDefinition(final Repository repository, final ServiceGroupKey groupKey)
    {
        return null;
    }
}

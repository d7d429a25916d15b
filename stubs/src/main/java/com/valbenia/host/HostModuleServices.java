// Part of the platform stand-in: the in-memory host's reading of a module's WEB-INF/ebx/module.xml (not the platform's API).
package com.valbenia.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import com.valbenia.module.ModuleRegistration;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIAjaxComponent;

/**
 * The module services and ajax components a module declares in the WEB-INF/ebx/module.xml of its web application (the
 * jar or classes folder of its registration class, where the container finds WEB-INF/web.xml), read
 * at its deployment. The form, and all that is read of it:
 *
 * <pre>
 * &lt;module&gt;
 *   &lt;services&gt;
 *     &lt;service name="Search" resourcePath="/search" permission="com.example.SearchServicesPermissions"/&gt;
 *   &lt;/services&gt;
 *   &lt;ajaxComponents&gt;
 *     &lt;ajaxComponent name="RecordDetail" class="com.example.RecordDetailAjaxComponent"/&gt;
 *   &lt;/ajaxComponents&gt;
 * &lt;/module&gt;
 * </pre>
 *
 * A service's key is the module's name and the service's name; its resource path is the path of its
 * screen in the web application; its permission (optional) is a class with a public no-argument
 * constructor implementing ServicePermission and/or ServicePermissionOnHome, made through the
 * module's class loader. An ajax component's class is a UIAjaxComponent with a public no-argument
 * constructor, loaded through the module's class loader; the manager makes one for each request that
 * names the component ({@link HostAjaxContext}).
 */
public final class HostModuleServices
{
    /** A module service as module.xml declares it. */
    public static final class ModuleService
    {
        private final ServiceKey serviceKey;

        private final String resourcePath;

        private final Object permission;

        ModuleService(final ServiceKey serviceKey, final String resourcePath, final Object permission)
        {
            this.serviceKey = serviceKey;
            this.resourcePath = resourcePath;
            this.permission = permission;
        }

        public ServiceKey getServiceKey()
        {
            return this.serviceKey;
        }

        public String getResourcePath()
        {
            return this.resourcePath;
        }

        /** The ServicePermission and/or ServicePermissionOnHome of the service, or null. */
        public Object getPermission()
        {
            return this.permission;
        }

        @Override
        public String toString()
        {
            return this.serviceKey.format() + " (module service at " + this.resourcePath
                + (this.permission == null ? "" : ", permission " + this.permission.getClass().getName()) + ")";
        }
    }

    private HostModuleServices()
    {
    }

    /** The elements of the tag in the module's WEB-INF/ebx/module.xml; none when it has no such file. */
    private static List<Element> declared(final ModuleRegistration module, final String tag)
    {
        final List<Element> elements = new ArrayList<>();
        final URL location = module.getClass().getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader webApp = new URLClassLoader(new URL[] { location }, null))
        {
            final URL url = webApp.findResource("WEB-INF/ebx/module.xml");
            if (url == null)
                return elements;
            try (InputStream in = url.openStream())
            {
                final NodeList declared = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(tag);
                for (int i = 0; i < declared.getLength(); i++)
                    elements.add((Element) declared.item(i));
                return elements;
            }
        }
        catch (final IOException | ParserConfigurationException | SAXException e)
        {
            throw new IllegalStateException("The host cannot read the WEB-INF/ebx/module.xml of " + location + ": " + e, e);
        }
    }

    /** The module services of the module's WEB-INF/ebx/module.xml. */
    static List<ModuleService> read(final ModuleRegistration module)
    {
        final List<ModuleService> services = new ArrayList<>();
        for (final Element service : declared(module, "service"))
        {
            final String permissionClass = service.getAttribute("permission");
            Object permission = null;
            if (!permissionClass.isEmpty())
            {
                try
                {
                    permission = Class.forName(permissionClass, true, module.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
                }
                catch (final ReflectiveOperationException e)
                {
                    throw new IllegalStateException("The permission " + permissionClass + " of the module service "
                        + service.getAttribute("name") + " cannot be made: " + e, e);
                }
            }
            services.add(new ModuleService(ServiceKey.forModuleServiceName(module.getModuleName(), service.getAttribute("name")),
                service.getAttribute("resourcePath"), permission));
        }
        return services;
    }

    /** The ajax components of the module's WEB-INF/ebx/module.xml by name, loaded through the module's class loader. */
    static Map<String, Class<? extends UIAjaxComponent>> readAjaxComponents(final ModuleRegistration module)
    {
        final Map<String, Class<? extends UIAjaxComponent>> components = new LinkedHashMap<>();
        for (final Element component : declared(module, "ajaxComponent"))
        {
            try
            {
                components.put(component.getAttribute("name"), Class.forName(component.getAttribute("class"), false,
                    module.getClass().getClassLoader()).asSubclass(UIAjaxComponent.class));
            }
            catch (final ClassNotFoundException | ClassCastException e)
            {
                throw new IllegalStateException("The ajax component " + component.getAttribute("name") + " cannot be loaded: " + e, e);
            }
        }
        return components;
    }
}

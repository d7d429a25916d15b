// Part of the platform stand-in: the in-memory host's container side, which starts the add-ons' web applications (not the platform's API).
package com.valbenia.host;

import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

/**
 * The servlet container's part for one add-on's web application: its servlet context (name, path,
 * attributes, class loader and log), and the start and stop of its registration class (a
 * {@code @WebListener}) in it. At its start the add-on registers itself with the platform; the
 * platform ({@link HostPlatform}) then deploys it and calls its hooks.
 */
public final class HostContainer
{
    private final ServletContextListener registration;

    private final ServletContextEvent event;

    /** The web application of the name, with the registration class; the log of its servlet context goes to out. */
    public HostContainer(final String name, final ServletContextListener registration, final ClassLoader loader,
        final PrintStream out)
    {
        this.registration = registration;
        this.event = new ServletContextEvent(servletContext(name, loader, out));
    }

    /**
     * The web application whose registration class the container makes by its class name, as it
     * does for a @WebListener; null when the loader has no such class.
     */
    public static HostContainer forClassName(final String name, final String className, final ClassLoader loader,
        final PrintStream out)
    {
        final Class<?> listenerClass;
        try
        {
            listenerClass = Class.forName(className, true, loader);
        }
        catch (final ClassNotFoundException e)
        {
            return null;
        }
        if (!listenerClass.isAnnotationPresent(WebListener.class) || !ServletContextListener.class.isAssignableFrom(listenerClass))
        {
            throw new IllegalStateException(className + " is not a @WebListener ServletContextListener");
        }
        try
        {
            return new HostContainer(name, (ServletContextListener) listenerClass.getDeclaredConstructor().newInstance(), loader, out);
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The container cannot make " + className + ": " + e, e);
        }
    }

    /** Starts the servlet context: the registration class registers the add-on with the platform. */
    public HostContainer start()
    {
        this.registration.contextInitialized(this.event);
        return this;
    }

    /** Stops the servlet context. */
    public void stop()
    {
        this.registration.contextDestroyed(this.event);
    }

    /** Of the contexts the platform started, the one of this add-on; null when there is none. */
    public HostModuleContext find(final List<HostModuleContext> contexts)
    {
        HostModuleContext found = null;
        for (final HostModuleContext context : contexts)
        {
            if (context.getModule() == this.registration)
                found = context;
        }
        return found;
    }

    private static ServletContext servletContext(final String name, final ClassLoader loader, final PrintStream out)
    {
        final Map<String, Object> attributes = new ConcurrentHashMap<>();
        return (ServletContext) Proxy.newProxyInstance(HostContainer.class.getClassLoader(), new Class<?>[] { ServletContext.class },
            (proxy, method, args) -> {
                switch (method.getName())
                {
                case "getServletContextName":
                    return name;
                case "getContextPath":
                    return "/" + name;
                case "getAttribute":
                    return attributes.get(args[0]);
                case "setAttribute":
                    if (args[1] == null)
                        attributes.remove(args[0]);
                    else
                        attributes.put((String) args[0], args[1]);
                    return null;
                case "removeAttribute":
                    attributes.remove(args[0]);
                    return null;
                case "getAttributeNames":
                    return Collections.enumeration(new ArrayList<>(attributes.keySet()));
                case "getInitParameter":
                    // getInitParameter gives null for every name in this stub, and
                    // getInitParameterNames just below is always empty, unlike a servlet
                    // container, which returns the context parameters declared for the web
                    // application.
                    return null;
                case "getInitParameterNames":
                    return Collections.emptyEnumeration();
                case "getClassLoader":
                    return loader;
                case "getMajorVersion":
                    // The version reported is fixed at 4.0 here, whereas a container reports the
                    // Servlet specification version it implements.
                    return 4;
                case "getMinorVersion":
                    return 0;
                case "log":
                    // log(String, Throwable) also lands here and prints only the message, so the
                    // throwable is ignored in this stub, unlike a container, which writes its
                    // stack trace to the log as well.
                    out.println("[" + name + "] " + args[0]);
                    return null;
                case "toString":
                    return "servlet context /" + name;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    // Any other ServletContext method, such as getResource, getRequestDispatcher
                    // or addServlet, throws UnsupportedOperationException in this stub, where a
                    // servlet container implements it.
                    throw new UnsupportedOperationException("The host's container offers no " + method.getName());
                }
            });
    }
}

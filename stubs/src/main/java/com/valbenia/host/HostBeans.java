// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.valbenia.module.ModuleRegistration;
import com.valbenia.module.ModulesRegister;

/**
 * How the in-memory host keeps a value of an add-on's own class (a JavaBean the add-on sets on a
 * group): as data, its class name and its properties, and made again from the classes of the
 * module when it is read, as a repository would. A value thus outlives the web application that set
 * it: a restarted add-on reads it with its new classes. A value of a group of no bean class is kept, and
 * read, as a copy of its fields.
 */
final class HostBeans
{
    /** A bean kept as data. */
    private static final class Kept
    {
        private final Class<?> type;

        private final Map<String, Object> properties;

        Kept(final Class<?> type, final Map<String, Object> properties)
        {
            this.type = type;
            this.properties = properties;
        }

        @Override
        public boolean equals(final Object other)
        {
            return other instanceof Kept && ((Kept) other).type.getName().equals(this.type.getName())
                && ((Kept) other).properties.equals(this.properties);
        }

        @Override
        public int hashCode()
        {
            return this.type.getName().hashCode() * 31 + this.properties.hashCode();
        }
    }

    /** A value of a group of no bean class (an item of a list of such groups): its fields by name. */
    static final class Group extends LinkedHashMap<String, Object>
    {
    }

    private HostBeans()
    {
    }

    /**
     * The value as the host keeps it: a bean of an add-on's class (com.valbenia.addon.*, with a public
     * constructor without parameters and properties to read and set) becomes data.
     */
    static Object keep(final Object value)
    {
        if (value instanceof List)
        {
            final List<Object> kept = new ArrayList<>();
            for (final Object item : (List<?>) value)
            {
                kept.add(keep(item));
            }
            return kept;
        }
        if (value instanceof Group)
        {
            final Group kept = new Group();
            ((Group) value).forEach((name, field) -> kept.put(name, keep(field)));
            return kept;
        }
        if (value == null || value instanceof Kept || !isAddonObject(value))
        {
            return value;
        }
        final Map<String, Object> properties = new LinkedHashMap<>();
        for (final PropertyDescriptor property : properties(value.getClass()))
        {
            try
            {
                properties.put(property.getName(), keep(property.getReadMethod().invoke(value)));
            }
            catch (final ReflectiveOperationException e)
            {
                throw new IllegalStateException("The host cannot read " + property.getName() + " of " + value.getClass().getName(), e);
            }
        }
        return new Kept(value.getClass(), properties);
    }

    /** The value as the module of the name reads it: kept beans made again from its classes. */
    static Object read(final Object value, final String moduleName)
    {
        if (value instanceof List && containsKept((List<?>) value))
        {
            final List<Object> read = new ArrayList<>();
            for (final Object item : (List<?>) value)
            {
                read.add(read(item, moduleName));
            }
            return read;
        }
        if (value instanceof Group)
        {
            final Group read = new Group();
            ((Group) value).forEach((name, field) -> read.put(name, read(field, moduleName)));
            return read;
        }
        if (!(value instanceof Kept))
        {
            return value;
        }
        final Kept kept = (Kept) value;
        final ModuleRegistration module = moduleName == null ? null : ModulesRegister.getRegisteredModule(moduleName);
        try
        {
            // the classes of the module started now; when none is, those of the one that set the value
            final Class<?> type = module == null ? kept.type
                : Class.forName(kept.type.getName(), true, module.getClass().getClassLoader());
            final Object bean = type.getDeclaredConstructor().newInstance();
            for (final PropertyDescriptor property : properties(type))
            {
                if (kept.properties.containsKey(property.getName()))
                {
                    property.getWriteMethod().invoke(bean, read(kept.properties.get(property.getName()), moduleName));
                }
            }
            return bean;
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The host cannot make again a " + kept.type.getName() + ": " + e, e);
        }
    }

    /**
     * The field at the steps under a group whose value was set whole, as a bean or a list of beans:
     * each step the kept bean's property (or group's field) of its name (of each bean, for a list); null where none is.
     */
    static Object field(final Object value, final List<String> steps)
    {
        Object field = value;
        for (final String step : steps)
        {
            if (field instanceof List)
            {
                final List<Object> fields = new ArrayList<>();
                for (final Object item : (List<?>) field)
                {
                    fields.add(field(item, List.of(step)));
                }
                field = fields;
            }
            else
            {
                field = field instanceof Kept ? ((Kept) field).properties.get(step) : field instanceof Group ? ((Group) field).get(step) : null;
            }
        }
        return field;
    }

    private static boolean containsKept(final List<?> list)
    {
        for (final Object item : list)
        {
            if (item instanceof Kept || item instanceof Group)
                return true;
        }
        return false;
    }

    private static boolean isAddonObject(final Object value)
    {
        if (!value.getClass().getName().startsWith("com.valbenia.addon.") || value.getClass().isEnum()
            || properties(value.getClass()).isEmpty())
        {
            return false;
        }
        try
        {
            value.getClass().getConstructor();
            return true;
        }
        catch (final NoSuchMethodException e)
        {
            return false;
        }
    }

    /** The properties a bean can be read and made again by. */
    private static List<PropertyDescriptor> properties(final Class<?> type)
    {
        final List<PropertyDescriptor> list = new ArrayList<>();
        try
        {
            for (final PropertyDescriptor property : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors())
            {
                if (property.getReadMethod() != null && property.getWriteMethod() != null)
                    list.add(property);
            }
        }
        catch (final IntrospectionException e)
        {
            throw new IllegalStateException(e);
        }
        return list;
    }
}

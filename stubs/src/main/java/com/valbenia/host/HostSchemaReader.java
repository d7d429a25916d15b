// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.valbenia.schema.BuiltInSchemaTypeName;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaDocumentationSetupContext;
import com.valbenia.schema.SchemaExtensions;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.TableRefFilterContext;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.AccessRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.widget.UIWidgetFactory;
import com.valbenia.ui.form.widget.WidgetFactorySetupContext;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * How the in-memory host reads a data model's document. The vocabulary, all of it:
 * <ul>
 * <li>A schema location {@code module:<module>:/WEB-INF/ebx/schema/<name>.xsd} is the resource
 * {@code WEB-INF/ebx/schema/<name>.xsd} of the class loader of the module registered under that
 * name (else the context's or the host's); with no such resource the model is bare and grows on use.</li>
 * <li>The document is plain XML Schema: its one top-level {@code xs:element} is the model's root;
 * an {@code xs:element} with a complexType is a group, or a table if it is annotated so, and the
 * elements in its sequence (or all, or choice) are its children; any other element is a field.
 * A field's {@code type} is xs:string, xs:int, xs:integer, xs:long, xs:boolean, xs:decimal,
 * xs:date, xs:dateTime, xs:time or xs:anyURI; any other type is kept as a string. Its {@code default}
 * is the value a new record starts with. The {@code xs:enumeration}s of its {@code xs:simpleType}'s
 * restriction are its values to choose from, each labelled by its documentation's text (else its value).</li>
 * <li>A field with {@code maxOccurs} above 1 or "unbounded" is a list field (its value a List).</li>
 * <li>Declarations are elements of the namespace {@code urn:in-memory-host} inside the element's
 * {@code xs:annotation/xs:appinfo}:
 * {@code <h:table primaryKey="./a ./b"/>} (a table and its key fields, paths from the record),
 * {@code <h:trigger class="..."/>} on a table (a TableTrigger: set up once, then called on create,
 * modify and delete), {@code <h:autoIncrement/>} on an int field (1, 2, 3 ... per table),
 * {@code <h:tableRef table="/abs/path" dataset="..."/>} on a field (a foreign key to that table, of
 * the same dataset or of the named one in the same dataspace), {@code <h:javaBean class="..."/>}
 * on a group (its value is a bean of the class), and {@code <h:extensions class="..."/>} on the
 * root (a SchemaExtensions: its defineExtensions runs, its services, access rules and services' permission rules are kept).</li>
 * <li>The hooks a node's values and pages are given, each {@code <h:... class="..."/>}, made once
 * when the document is read and set up then (see {@link HostSchemaNode}'s getters):
 * {@code h:constraint} on a field (a Constraint, also a ConstraintOnNull when it is one; a field may
 * have several) or on a table (a ConstraintOnTable, or a ConstraintOnTableWithRecordLevelCheck),
 * {@code h:enumeration} on a field (a ConstraintEnumeration: the values the field may take),
 * {@code h:tableRefFilter} on a field beside its h:tableRef (a TableRefFilter: the records it may
 * refer to), {@code h:widget} on a field or a group (a UIWidgetFactory), {@code h:uiForm} on a
 * table (a UIForm: its records' form), {@code h:hierarchyLabel} on a table (a
 * UILabelRendererForHierarchy: its records' labels), {@code h:documentation} on any node (a
 * SchemaDocumentation: the node's label and description), {@code h:function} on a field (a
 * ValueFunction: the field is computed, its value what the function answers for its record),
 * {@code h:label} on a table (a UILabelRenderer: its records' label wherever the host shows one; its
 * page keeps the h:hierarchyLabel where the table has both) and {@code h:beanEditor} on a field or a
 * group (a UIBeanEditor: writes the node in a record's form and validates its input on Save). A class that is missing, or not of its
 * kind, fails the reading. The declaration's other attributes are the hook's parameters, each given
 * to its setter of the same name (e.g. {@code widgetKey="..."}: setWidgetKey(String)).</li>
 * </ul>
 * Nothing else is read: no label, other facet or property. A model read from its document has only the
 * nodes it names, as on the platform: getNode answers null for another, a table looked up at a path that is
 * no table of the model throws PathAccessException, and so does a record's or value context's value read or
 * set at a field path the model does not declare. A bare model grows on use (see {@link HostSchemaNode}).
 */
final class HostSchemaReader
{
    private static final String XS = "http://www.w3.org/2001/XMLSchema";

    private static final String HOST = "urn:in-memory-host";

    private final HostRepository repository;

    private final HostSchemaNode root;

    private final ClassLoader loader;

    private final List<UserServiceDeclaration<?, ?>> services = new ArrayList<>();

    /** The services' permission rules the extensions class set, by node and service. */
    private final Map<Path, Map<ServiceKey, ServicePermissionRule<?>>> serviceRules = new LinkedHashMap<>();

    private String extensionsClass;

    private HostSchemaReader(final HostRepository repository, final HostSchemaNode root, final ClassLoader loader)
    {
        this.repository = repository;
        this.root = root;
        this.loader = loader;
    }

    /** What a model's extensions class declared: its class name and the user services it registered. */
    static final class Extensions
    {
        final String className;

        final List<UserServiceDeclaration<?, ?>> services;

        /** The permission rules it set on nodes (by the node's path in the model) for services. */
        final Map<Path, Map<ServiceKey, ServicePermissionRule<?>>> serviceRules = new LinkedHashMap<>();

        Extensions(final String className, final List<UserServiceDeclaration<?, ?>> services)
        {
            this.className = className;
            this.services = services;
        }
    }

    /**
     * Reads the document at the location, through the loader, into the model's root; its classes
     * (triggers, beans, extensions) come from the loader.
     *
     * @return what the extensions class declared; null when the document names none or is not found
     */
    static Extensions read(final HostRepository repository, final HostSchemaNode root, final SchemaLocation location,
        final ClassLoader loader)
    {
        final String path = location.getPathInModule();
        final URL document = path == null ? null : loader.getResource(path.startsWith("/") ? path.substring(1) : path);
        if (document == null)
        {
            return null;
        }
        final HostSchemaReader reader = new HostSchemaReader(repository, root, loader);
        try (InputStream in = document.openStream())
        {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final Element schema = factory.newDocumentBuilder().parse(in).getDocumentElement();
            for (final Element element : children(schema, XS, "element"))
            {
                reader.element(root, element);
            }
        }
        catch (final Exception e)
        {
            throw new IllegalStateException("The data model " + location.format() + " cannot be read: " + e, e);
        }
        if (reader.extensionsClass == null)
            return null;
        final Extensions extensions = new Extensions(reader.extensionsClass, reader.services);
        extensions.serviceRules.putAll(reader.serviceRules);
        return extensions;
    }

    private void element(final HostSchemaNode parent, final Element element) throws ReflectiveOperationException
    {
        final HostSchemaNode node = parent.descend(List.of(element.getAttribute("name")));
        Element table = null;
        Element trigger = null;
        Element tableRef = null;
        Element extensions = null;
        boolean autoIncrement = false;
        final List<Element> constraints = new ArrayList<>();
        final Map<String, Element> hooks = new HashMap<>();
        for (final Element annotation : children(element, XS, "annotation"))
        {
            for (final Element appinfo : children(annotation, XS, "appinfo"))
            {
                for (final Element declaration : children(appinfo, HOST, null))
                {
                    switch (declaration.getLocalName())
                    {
                    case "table":
                        table = declaration;
                        break;
                    case "trigger":
                        trigger = declaration;
                        break;
                    case "tableRef":
                        tableRef = declaration;
                        break;
                    case "extensions":
                        extensions = declaration;
                        break;
                    case "autoIncrement":
                        autoIncrement = true;
                        break;
                    case "javaBean":
                        node.setJavaBeanClass(Class.forName(declaration.getAttribute("class"), true, this.loader));
                        break;
                    case "constraint":
                        constraints.add(declaration);
                        break;
                    case "enumeration":
                    case "tableRefFilter":
                    case "widget":
                    case "uiForm":
                    case "hierarchyLabel":
                    case "documentation":
                    case "function":
                    case "label":
                    case "beanEditor":
                        hooks.put(declaration.getLocalName(), declaration);
                        break;
                    default:
                        throw new IllegalArgumentException("No declaration h:" + declaration.getLocalName() + " in the host's vocabulary");
                    }
                }
            }
        }
        final String maxOccurs = element.getAttribute("maxOccurs");
        final TableTrigger tableTrigger = trigger == null ? null : (TableTrigger) this.make(trigger);
        node.declare(table != null, maxOccurs.isEmpty() ? 1 : "unbounded".equals(maxOccurs) ? Integer.MAX_VALUE : Integer.parseInt(maxOccurs),
            autoIncrement, tableRef == null ? null
                : new HostTableRef(this.repository, node, Path.parse(tableRef.getAttribute("table")), tableRef.getAttribute("dataset")),
            tableTrigger);
        String type = element.getAttribute("type");
        for (final Element simpleType : children(element, XS, "simpleType"))
        {
            for (final Element restriction : children(simpleType, XS, "restriction"))
            {
                type = restriction.getAttribute("base");
                for (final Element enumeration : children(restriction, XS, "enumeration"))
                {
                    node.declareEnumerationValue(enumeration.getAttribute("value"), enumeration.getTextContent().trim());
                }
            }
        }
        if (!type.isEmpty())
        {
            node.declareType(typeName(type));
        }
        if (element.hasAttribute("default"))
        {
            node.declareDefault(element.getAttribute("default"));
        }
        for (final Element complexType : children(element, XS, "complexType"))
        {
            this.particles(node, complexType);
        }
        // its key fields, once its fields are read
        if (table != null && !table.getAttribute("primaryKey").trim().isEmpty())
        {
            final List<Path> keys = new ArrayList<>();
            for (final String key : table.getAttribute("primaryKey").trim().split("\\s+"))
            {
                keys.add(Path.parse(key));
            }
            node.declarePrimaryKey(keys.toArray(new Path[0]));
        }
        if (tableTrigger != null)
        {
            tableTrigger.setup(new TriggerSetupContext()
            {
            });
        }
        this.hooks(node, table != null, constraints, hooks);
        if (extensions != null)
        {
            this.extensionsClass = extensions.getAttribute("class");
            ((SchemaExtensions) this.make(extensions)).defineExtensions(new ExtensionsContext());
        }
    }

    /** The elements of a complexType's sequence, all or choice (nested ones too). */
    private void particles(final HostSchemaNode node, final Element group) throws ReflectiveOperationException
    {
        for (final Element child : children(group, XS, null))
        {
            if ("element".equals(child.getLocalName()))
                this.element(node, child);
            else if ("sequence".equals(child.getLocalName()) || "all".equals(child.getLocalName()) || "choice".equals(child.getLocalName()))
                this.particles(node, child);
        }
    }

    private Object make(final Element declaration) throws ReflectiveOperationException
    {
        return Class.forName(declaration.getAttribute("class"), true, this.loader).getDeclaredConstructor().newInstance();
    }

    /** Makes the hooks declared on the node, declares them on it, then sets each up with its context. */
    private void hooks(final HostSchemaNode node, final boolean isTable, final List<Element> constraints,
        final Map<String, Element> hooks) throws ReflectiveOperationException
    {
        final List<Constraint<?>> onField = new ArrayList<>();
        final List<ConstraintOnTable> onTable = new ArrayList<>();
        for (final Element constraint : constraints)
        {
            if (isTable)
                onTable.add(this.make(constraint, ConstraintOnTable.class));
            else
                onField.add(this.make(constraint, Constraint.class));
        }
        final ConstraintEnumeration<?> enumeration = this.make(hooks.get("enumeration"), ConstraintEnumeration.class);
        final TableRefFilter filter = this.make(hooks.get("tableRefFilter"), TableRefFilter.class);
        final UIWidgetFactory<?> widget = this.make(hooks.get("widget"), UIWidgetFactory.class);
        final SchemaDocumentation documentation = this.make(hooks.get("documentation"), SchemaDocumentation.class);
        final ValueFunction function = this.make(hooks.get("function"), ValueFunction.class);
        node.declareHooks(onField, enumeration, filter, widget, onTable, this.make(hooks.get("uiForm"), UIForm.class),
            this.make(hooks.get("hierarchyLabel"), UILabelRendererForHierarchy.class), documentation, function,
            this.make(hooks.get("label"), UILabelRenderer.class), this.make(hooks.get("beanEditor"), UIBeanEditor.class));
        if (enumeration != null)
            onField.add(enumeration);
        for (final Constraint<?> constraint : onField)
        {
            constraint.setup(new ConstraintContext()
            {
                /** The host checks a field's constraints whenever its record is checked: nothing to keep. */
                @Override
                public void setDependencyToLocalNode()
                {
                }

                @Override
                public void setBlocksCommitToNever()
                {
                    node.setBlocksCommitToNever(constraint);
                }
            });
        }
        for (final ConstraintOnTable constraint : onTable)
        {
            constraint.setup(new ConstraintContextOnTable()
            {
            });
        }
        if (filter != null)
        {
            filter.setup(new TableRefFilterContext()
            {
                @Override
                public SchemaNode getSchemaNode()
                {
                    return node;
                }

                @Override
                public void addFilterErrorMessage(final String message, final Locale locale)
                {
                    node.addFilterErrorMessage(message, locale);
                }
            });
        }
        if (widget != null)
        {
            widget.setup(new WidgetFactorySetupContext()
            {
            });
        }
        if (documentation != null)
        {
            documentation.setup(new SchemaDocumentationSetupContext()
            {
            });
        }
        if (function != null)
        {
            function.setup(new ValueFunctionContext()
            {
            });
        }
    }

    /**
     * A new instance of the declaration's class, made with its no-argument constructor; null when
     * there is no declaration.
     *
     * @throws IllegalStateException naming the class, when it is missing or not of the type
     */
    private <T> T make(final Element declaration, final Class<T> type) throws ReflectiveOperationException
    {
        if (declaration == null)
        {
            return null;
        }
        final String className = declaration.getAttribute("class");
        final Class<?> found;
        try
        {
            found = Class.forName(className, true, this.loader);
        }
        catch (final ClassNotFoundException e)
        {
            throw new IllegalStateException("The class " + className + " of h:" + declaration.getLocalName() + " is missing", e);
        }
        if (!type.isAssignableFrom(found))
        {
            throw new IllegalStateException("The class " + className + " of h:" + declaration.getLocalName() + " is no " + type.getSimpleName());
        }
        final T made = type.cast(found.getDeclaredConstructor().newInstance());
        // its parameters: each other attribute given to its setter of a String, as a bean property
        final NamedNodeMap attributes = declaration.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
        {
            final String name = attributes.item(i).getNodeName();
            if (!name.equals("class") && !name.startsWith("xmlns"))
            {
                found.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class)
                    .invoke(made, attributes.item(i).getNodeValue());
            }
        }
        return made;
    }

    static SchemaTypeName typeName(final String type)
    {
        switch (type.substring(type.indexOf(':') + 1))
        {
        case "int":
            return SchemaTypeName.XS_INT;
        case "integer":
            return SchemaTypeName.XS_INTEGER;
        case "long":
            return new BuiltInSchemaTypeName("xs", "long", "Long");
        case "boolean":
            return SchemaTypeName.XS_BOOLEAN;
        case "decimal":
            return SchemaTypeName.XS_DECIMAL;
        case "date":
            return SchemaTypeName.XS_DATE;
        case "dateTime":
            return SchemaTypeName.XS_DATETIME;
        case "time":
            return SchemaTypeName.XS_TIME;
        case "anyURI":
            return SchemaTypeName.XS_ANY_URI;
        default:
            return SchemaTypeName.XS_STRING;
        }
    }

    /** The child elements of the namespace (and of the local name, unless null). */
    private static List<Element> children(final Element parent, final String namespace, final String localName)
    {
        final List<Element> list = new ArrayList<>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element && namespace.equals(child.getNamespaceURI())
                && (localName == null || localName.equals(child.getLocalName())))
            {
                list.add((Element) child);
            }
        }
        return list;
    }

    /** What defineExtensions is given: rules are kept on the model's nodes, services in the reader. */
    private final class ExtensionsContext implements SchemaExtensionsContext
    {
        private HostSchemaNode node(final Path path)
        {
            return (HostSchemaNode) HostSchemaReader.this.root.getNode(path);
        }

        @Override
        public SchemaNode getSchemaNode()
        {
            return HostSchemaReader.this.root;
        }

        @Override
        public void setAccessRuleOnInstance(final AccessRule rule)
        {
            HostSchemaReader.this.root.addAccessRule(rule, false);
        }

        @Override
        public void setAccessRuleOnNode(final Path path, final AccessRule rule)
        {
            this.node(path).addAccessRule(rule, false);
        }

        @Override
        public void setAccessRuleOnNodeAndAllDescendants(final Path path, final boolean includeDescendants, final AccessRule rule)
        {
            this.node(path).addAccessRule(rule, includeDescendants);
        }

        /** A record's root node is its table's node: the rule is kept there, for its records. */
        @Override
        public void setAccessRuleOnOccurrence(final Path tablePath, final AccessRule rule)
        {
            HostSchemaReader.this.root.tableNode(tablePath).addOccurrenceRule(rule);
        }

        /** The rule is kept for the service on the node (see {@link HostServiceActivation}). */
        @Override
        public void setServicePermissionRuleOnNode(final Path path, final ServiceKey serviceKey, final ServicePermissionRule<?> rule)
        {
            HostSchemaReader.this.serviceRules.computeIfAbsent(path, any -> new LinkedHashMap<>()).put(serviceKey, rule);
        }

        @Override
        @SuppressWarnings("rawtypes")
        public void registerUserService(final UserServiceDeclaration declaration)
        {
            HostSchemaReader.this.services.add(declaration);
        }
    }
}

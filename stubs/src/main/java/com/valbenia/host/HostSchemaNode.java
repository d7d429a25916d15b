// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaDocumentation;
import com.valbenia.schema.SchemaDocumentationContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetMinLength;
import com.valbenia.schema.info.SchemaFacetOResource;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.schema.info.SchemaInheritanceProperties;
import com.valbenia.schema.info.SchemaNodeDefaultView;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationship;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.SchemaNodeRelationships;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import com.valbenia.schema.ValueFunction;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.form.UIForm;
import com.valbenia.ui.form.widget.UIWidgetFactory;

/**
 * A node of a data model in the in-memory host. A model starts as a bare root; what the model's
 * document declares is read into it (see {@link HostSchemaReader}), and then it has only the nodes the
 * document names. A bare model (no document) grows as it is used: a table node when a dataset's table
 * is first accessed by its path, a field node when a value is first read or written at its path. A
 * node declares no facet other than a foreign key and no
 * label (its label is its name, unless its schema documentation gives one); a field declares the default value its document gives it.
 */
public final class HostSchemaNode implements SchemaNode
{
    private final SchemaLocation location;

    private final HostSchemaNode parent;

    private final String name;

    private final Map<String, HostSchemaNode> children = new LinkedHashMap<>();

    private boolean table;

    /** Whether the data model's document names this node (see {@link #declare}). */
    private boolean named;

    /** The type the data model declares for a field node (see {@link #declareType}), else that of its first value (see {@link #typeByValue}); null when neither is. */
    private SchemaTypeName type;

    /** The key fields the data model declares for a table node (see {@link #declarePrimaryKey}). */
    private final List<HostSchemaNode> primaryKeyNodes = new ArrayList<>();

    private Class<?> javaBeanClass;

    private int maxOccurs = 1;

    private boolean autoIncrement;

    /** The default value the document declares for this field, as its xs text; null when none. */
    private String defaultText;

    /** The values the data model lists for this field (xs:enumeration), by their text, with their labels. */
    private final Map<String, String> enumerationValues = new LinkedHashMap<>();

    /** The foreign key this field is, as the document declares it; null when it is none. */
    private SchemaFacetTableRef tableRef;

    /** The trigger of this table node, made and set up when the document is read; null when none. */
    private TableTrigger trigger;

    /** The access rules the schema extensions set on this node, and those set on it for all its descendants. */
    private final List<AccessRule> accessRules = new ArrayList<>();

    private final List<AccessRule> descendantRules = new ArrayList<>();

    /** The access rules the schema extensions set on the records of this table node. */
    private final List<AccessRule> occurrenceRules = new ArrayList<>();

    /** The hooks the document declares on this node, made and set up when it is read (see {@link HostSchemaReader}). */
    private List<Constraint<?>> constraints = new ArrayList<>();

    private ConstraintEnumeration<?> enumeration;

    private TableRefFilter tableRefFilter;

    private UIWidgetFactory<?> widgetFactory;

    private List<ConstraintOnTable> tableConstraints = new ArrayList<>();

    private UIForm uiForm;

    private UILabelRendererForHierarchy hierarchyLabel;

    private SchemaDocumentation documentation;

    private ValueFunction valueFunction;

    private UILabelRenderer labelRenderer;

    private UIBeanEditor beanEditor;

    /** The constraints of this node whose setup said their messages never block a commit. */
    private final Set<Object> blocksCommitToNever = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The messages the filter's setup gave, by locale, for a record it refuses. */
    private final Map<Locale, String> filterErrorMessages = new LinkedHashMap<>();

    HostSchemaNode(final SchemaLocation location)
    {
        this(location, null, null);
    }

    private HostSchemaNode(final SchemaLocation location, final HostSchemaNode parent, final String name)
    {
        this.location = location;
        this.parent = parent;
        this.name = name;
    }

    /**
     * The table node at the path from the root, made a table the first time in a bare model.
     *
     * @throws com.valbenia.schema.PathAccessException where a model read from its document declares no table at the path
     */
    synchronized HostSchemaNode tableNode(final Path tablePath)
    {
        final HostSchemaNode node = this.lookUp(HostPaths.steps(tablePath));
        if (node == null || node.named && !node.table)
            throw HostPaths.undeclared("table", tablePath, this);
        node.table = true;
        return node;
    }

    synchronized HostSchemaNode descend(final List<String> steps)
    {
        HostSchemaNode node = this;
        for (final String step : steps)
        {
            final HostSchemaNode from = node;
            // an occurrence's node ("list[i]") is its list's
            node = from.children.computeIfAbsent(step.replaceFirst("\\[\\d+\\]$", ""), s -> new HostSchemaNode(this.location, from, s));
        }
        return node;
    }

    @Override
    public Path getPathInSchema()
    {
        if (this.parent == null)
        {
            return Path.ROOT;
        }
        return this.parent.getPathInSchema().add(Path.parse(this.name));
    }

    /** A record's field: its path from the record's root, as "/a/b" (the platform's form); others: the path in the schema. */
    @Override
    public Path getPathInAdaptation()
    {
        final SchemaNode tableNode = this.parent == null ? null : this.parent.getTableNode();
        if (tableNode == null || this.table)
        {
            return this.getPathInSchema();
        }
        final List<String> own = HostPaths.steps(this.getPathInSchema());
        final int depth = HostPaths.steps(tableNode.getPathInSchema()).size();
        return Path.parse("/" + String.join("/", own.subList(depth, own.size())));
    }

    @Override
    public SchemaNode getParent()
    {
        return this.parent;
    }

    /** The node at the path: absolute from the model's root, else from this node (or its record for a table). */
    @Override
    public SchemaNode getNode(final Path path)
    {
        if (path.isAbsolute())
        {
            HostSchemaNode root = this;
            while (root.parent != null)
            {
                root = root.parent;
            }
            return root.lookUp(HostPaths.steps(path));
        }
        HostSchemaNode from = this;
        final List<String> steps = new ArrayList<>();
        for (final String step : HostPaths.steps(path))
        {
            if ("..".equals(step))
            {
                if (!steps.isEmpty())
                    steps.remove(steps.size() - 1);
                else if (from.parent != null)
                    from = from.parent;
            }
            else
            {
                steps.add(step);
            }
        }
        return from.lookUp(steps);
    }

    /**
     * The node at the steps from this one, made on first use in a bare model; null where a model read from its
     * document has no such node (a node that the document names, or its root, has only the nodes it names).
     */
    private synchronized HostSchemaNode lookUp(final List<String> steps)
    {
        HostSchemaNode node = this;
        for (final String step : steps)
        {
            final HostSchemaNode child = node.children.get(step.replaceFirst("\\[\\d+\\]$", ""));
            if (child == null)
                return node.named || node.parent == null && node.children.values().stream().anyMatch(c -> c.named) ? null : this.descend(steps);
            node = child;
        }
        return node;
    }

    @Override
    public synchronized SchemaNode[] getNodeChildren()
    {
        return this.children.values().toArray(new SchemaNode[0]);
    }

    @Override
    public SchemaNode getTableNode()
    {
        for (HostSchemaNode node = this; node != null; node = node.parent)
        {
            if (node.table)
                return node;
        }
        return null;
    }

    @Override
    public SchemaNode getTableOccurrenceRootNode()
    {
        return this.getTableNode();
    }

    /**
     * The key fields declared for the table (see {@link #declarePrimaryKey}); none by default, and
     * then the table's records are keyed by their number in the table.
     */
    @Override
    public SchemaNode[] getTablePrimaryKeyNodes()
    {
        final HostSchemaNode tableNode = (HostSchemaNode) this.getTableNode();
        if (tableNode == null)
        {
            return new SchemaNode[0];
        }
        synchronized (tableNode)
        {
            return tableNode.primaryKeyNodes.toArray(new SchemaNode[0]);
        }
    }

    /**
     * Declares the key fields of this table node, as a model's document does (or a test's own
     * model): its records are then keyed by their values at these paths (relative to the record).
     */
    public synchronized HostSchemaNode declarePrimaryKey(final Path... fieldPaths)
    {
        this.primaryKeyNodes.clear();
        for (final Path fieldPath : fieldPaths)
        {
            this.primaryKeyNodes.add((HostSchemaNode) this.getNode(fieldPath));
        }
        return this;
    }

    @Override
    public SchemaLocation getSchemaLocation()
    {
        return this.location;
    }

    @Override
    public String getLabel(final Locale locale)
    {
        return this.getLabel(locale, null);
    }

    @Override
    public String getLabel(final Session session)
    {
        return this.getLabel(session == null ? null : session.getLocale(), session);
    }

    /** The label the node's schema documentation gives, else its name. */
    private String getLabel(final Locale locale, final Session session)
    {
        final SchemaDocumentation schemaDocumentation = this.getDocumentation();
        final String label = schemaDocumentation == null ? null : schemaDocumentation.getLabel(this.documentationContext(locale, session));
        return label != null ? label : this.name == null ? "root" : this.name;
    }

    @Override
    public String getDescription(final Locale locale)
    {
        final SchemaDocumentation schemaDocumentation = this.getDocumentation();
        return schemaDocumentation == null ? null : schemaDocumentation.getDescription(this.documentationContext(locale, null));
    }

    @Override
    public String getDescription(final Session session)
    {
        final SchemaDocumentation schemaDocumentation = this.getDocumentation();
        return schemaDocumentation == null ? null
            : schemaDocumentation.getDescription(this.documentationContext(session == null ? null : session.getLocale(), session));
    }

    private SchemaDocumentationContext documentationContext(final Locale locale, final Session session)
    {
        return new SchemaDocumentationContext()
        {
            @Override
            public SchemaNode getSchemaNode()
            {
                return HostSchemaNode.this;
            }

            @Override
            public Locale getLocale()
            {
                return locale;
            }

            @Override
            public Session getSession()
            {
                return session;
            }
        };
    }

    /** A data model of the host declares no locale: the repository's. */
    @Override
    public List<Locale> getSchemaLocales()
    {
        return HostRepository.LOCALES;
    }

    @Override
    public String getCategory()
    {
        return null;
    }

    /** The field's type; a field of no declared type that has had no value yet is text (xs:string), as the host keeps it. */
    @Override
    public synchronized SchemaTypeName getXsTypeName()
    {
        return this.type != null || this.isComplex() || this.javaBeanClass != null ? this.type : SchemaTypeName.XS_STRING;
    }

    /**
     * Declares the type of this field node, as a model's document does (or a test's own model):
     * used where a job reads the fields' types, e.g. to map a file's columns to a table's fields.
     */
    public synchronized HostSchemaNode declareType(final SchemaTypeName declaredType)
    {
        this.type = declaredType;
        return this;
    }

    /**
     * Gives a field the data model does not type the type of the value it first gets, named as the
     * host's reader names declared ones (a String is xs:string, a value of another class is kept as
     * a string); a typed field, a group and a group of a bean class keep theirs.
     */
    synchronized void typeByValue(final Object value)
    {
        if (this.type == null && value != null && this.javaBeanClass == null && !this.isComplex())
        {
            this.type = HostSchemaReader.typeName(value instanceof Integer ? "int" : value instanceof Long ? "long"
                : value instanceof java.math.BigInteger ? "integer" : value instanceof Boolean ? "boolean"
                : value instanceof java.math.BigDecimal ? "decimal" : value instanceof java.util.Date ? "dateTime" : "string");
        }
    }

    /** Declares what the model's document says of this node (see {@link HostSchemaReader}). */
    synchronized void declare(final boolean isTable, final int occurs, final boolean isAutoIncrement,
        final SchemaFacetTableRef facet, final TableTrigger tableTrigger)
    {
        this.named = true;
        this.table |= isTable;
        this.maxOccurs = occurs;
        this.autoIncrement = isAutoIncrement;
        this.tableRef = facet;
        this.trigger = tableTrigger;
    }

    /** Declares the default value of this field, as the xs text the model's document gives. */
    synchronized void declareDefault(final String text)
    {
        this.defaultText = text;
    }

    /** One of the values the data model lists for this field (xs:enumeration), with its label (empty: none). */
    synchronized void declareEnumerationValue(final String text, final String label)
    {
        this.enumerationValues.put(text, label.isEmpty() ? text : label);
    }

    /** The default values declared for the fields of this table's records, by their keys in the record (none in a table under it). */
    synchronized Map<String, Object> defaultValues()
    {
        final Map<String, Object> found = new LinkedHashMap<>();
        for (final HostSchemaNode child : this.children.values())
        {
            if (child.defaultText != null)
                found.put(HostPaths.key(child.getPathInAdaptation()), child.getDefaultValue());
            if (!child.table)
                found.putAll(child.defaultValues());
        }
        return found;
    }

    synchronized TableTrigger getTrigger()
    {
        return this.trigger;
    }

    /** The auto-increment fields of this table's records (none in a table under it). */
    synchronized List<HostSchemaNode> autoIncrementNodes()
    {
        final List<HostSchemaNode> found = new ArrayList<>();
        for (final HostSchemaNode child : this.children.values())
        {
            if (child.autoIncrement)
                found.add(child);
            if (!child.table)
                found.addAll(child.autoIncrementNodes());
        }
        return found;
    }

    synchronized void addAccessRule(final AccessRule rule, final boolean onDescendants)
    {
        this.accessRules.add(rule);
        if (onDescendants)
            this.descendantRules.add(rule);
    }

    /** Keeps an access rule on the records of this table node. */
    synchronized void addOccurrenceRule(final AccessRule rule)
    {
        this.occurrenceRules.add(rule);
    }

    /** Forgets the access rules of this node and the nodes under it, before the document is read again. */
    synchronized void clearAccessRules()
    {
        this.accessRules.clear();
        this.descendantRules.clear();
        this.occurrenceRules.clear();
        this.children.values().forEach(HostSchemaNode::clearAccessRules);
    }

    /** Declares the hooks the document declares on this node, before each is set up (see {@link HostSchemaReader}). */
    synchronized void declareHooks(final List<Constraint<?>> fieldConstraints, final ConstraintEnumeration<?> values,
        final TableRefFilter filter, final UIWidgetFactory<?> widget, final List<ConstraintOnTable> onTable, final UIForm form,
        final UILabelRendererForHierarchy label, final SchemaDocumentation schemaDocumentation, final ValueFunction function,
        final UILabelRenderer recordLabel, final UIBeanEditor editor)
    {
        this.constraints = new ArrayList<>(fieldConstraints);
        this.enumeration = values;
        this.tableRefFilter = filter;
        this.widgetFactory = widget;
        this.tableConstraints = new ArrayList<>(onTable);
        this.uiForm = form;
        this.hierarchyLabel = label;
        this.documentation = schemaDocumentation;
        this.valueFunction = function;
        this.labelRenderer = recordLabel;
        this.beanEditor = editor;
        this.blocksCommitToNever.clear();
        this.filterErrorMessages.clear();
    }

    /** The field's constraints (h:constraint), in the order declared. */
    public synchronized List<Constraint<?>> getConstraints()
    {
        return new ArrayList<>(this.constraints);
    }

    /** The field's enumeration (h:enumeration); null when none. */
    public synchronized ConstraintEnumeration<?> getEnumeration()
    {
        return this.enumeration;
    }

    /** The foreign key's filter (h:tableRefFilter); null when none. */
    public synchronized TableRefFilter getTableRefFilter()
    {
        return this.tableRefFilter;
    }

    /** The widget factory of the field or group (h:widget); null when none. */
    public synchronized UIWidgetFactory<?> getWidgetFactory()
    {
        return this.widgetFactory;
    }

    /** The table's constraints (h:constraint on a table), in the order declared. */
    public synchronized List<ConstraintOnTable> getTableConstraints()
    {
        return new ArrayList<>(this.tableConstraints);
    }

    /** The form of the table's records (h:uiForm); null when none. */
    public synchronized UIForm getUIForm()
    {
        return this.uiForm;
    }

    /** The renderer of the table's records' labels (h:hierarchyLabel); null when none. */
    public synchronized UILabelRendererForHierarchy getHierarchyLabel()
    {
        return this.hierarchyLabel;
    }

    /** The node's schema documentation (h:documentation); null when none. */
    public synchronized SchemaDocumentation getDocumentation()
    {
        return this.documentation;
    }

    /** The function computing the field's value (h:function); null when none. */
    public synchronized ValueFunction getValueFunction()
    {
        return this.valueFunction;
    }

    /** The renderer of the table's records' labels (h:label); null when none. */
    public synchronized UILabelRenderer getLabelRenderer()
    {
        return this.labelRenderer;
    }

    /** The bean editor of the field or group in a record's form (h:beanEditor); null when none. */
    public synchronized UIBeanEditor getBeanEditor()
    {
        return this.beanEditor;
    }

    /** What a constraint's setup says by calling setBlocksCommitToNever. */
    synchronized void setBlocksCommitToNever(final Object constraint)
    {
        this.blocksCommitToNever.add(constraint);
    }

    /** Whether the errors of the constraint of this node block a commit: unless its setup said never. */
    synchronized boolean blocksCommit(final Object constraint)
    {
        return !this.blocksCommitToNever.contains(constraint);
    }

    synchronized void addFilterErrorMessage(final String message, final Locale locale)
    {
        this.filterErrorMessages.put(locale, message);
    }

    /** The message the filter's setup gave for the locale (else for its language, else the first); null when none. */
    synchronized String filterErrorMessage(final Locale locale)
    {
        if (this.filterErrorMessages.containsKey(locale))
            return this.filterErrorMessages.get(locale);
        for (final Map.Entry<Locale, String> entry : this.filterErrorMessages.entrySet())
        {
            if (locale != null && entry.getKey() != null && entry.getKey().getLanguage().equals(locale.getLanguage()))
                return entry.getValue();
        }
        return this.filterErrorMessages.isEmpty() ? null : this.filterErrorMessages.values().iterator().next();
    }

    @Override
    public int getMinOccurs()
    {
        // This stub always gives 0 here, whatever the model's document declares, unlike the
        // platform, where a node gives the minOccurs its data model declares.
        return 0;
    }

    /**
     * A table node is also the root node of its records (getTableOccurrenceRootNode): seen from a
     * record's fields it occurs once, so a field directly in a table is in no multi-occurrence group.
     * A list field occurs as often as its document says (Integer.MAX_VALUE for unbounded).
     */
    @Override
    public synchronized int getMaxOccurs()
    {
        return this.table ? 1 : this.maxOccurs;
    }

    @Override
    public synchronized boolean isComplex()
    {
        return this.parent == null || this.table || !this.children.isEmpty();
    }

    @Override
    public boolean isTableNode()
    {
        return this.table;
    }

    @Override
    public boolean isTableOccurrenceNode()
    {
        return this.table;
    }

    /** A field, or a group in a record that is kept as one value: a list or a group of a bean class. */
    @Override
    public synchronized boolean isTerminalValue()
    {
        return !this.isComplex() || this.getTableNode() != null && !this.table && (this.javaBeanClass != null || this.maxOccurs > 1);
    }

    @Override
    public boolean isTerminalValueDescendant()
    {
        return this.parent != null && this.parent.isTerminalValue();
    }

    @Override
    public boolean isTerminalValueComputed()
    {
        // This stub always gives false, even for a field computed by its h:function, unlike the
        // platform, where a computed terminal value answers true.
        return false;
    }

    /** A field computed by its h:function. */
    @Override
    public boolean isValueFunction()
    {
        return this.getValueFunction() != null;
    }

    @Override
    public boolean isAssociationNode()
    {
        return false;
    }

    @Override
    public boolean isSelectNode()
    {
        return false;
    }

    @Override
    public synchronized boolean isAutoIncrement()
    {
        return this.autoIncrement;
    }

    @Override
    public boolean isHistoryDisabled()
    {
        // This stub always gives true, with no regard to the data model, unlike the platform,
        // where it follows the history settings the model declares.
        return true;
    }

    @Override
    public AccessPermission getAccessMode()
    {
        // This stub always gives read-write, whatever the model declares, unlike the platform,
        // where a node gives the access mode its data model declares. Rules and computed fields
        // are applied only by getPermission.
        return AccessPermission.getReadWrite();
    }

    /** The rules of this node, those of the records of this table node, and those its ancestors set on their descendants. */
    @Override
    public List<AccessRule> getAccessRules()
    {
        final List<AccessRule> rules = this.rulesOnNode();
        synchronized (this)
        {
            rules.addAll(this.occurrenceRules);
        }
        return rules;
    }

    /**
     * The node's access for the session on the dataset or record: what its own rules, the rules its
     * ancestors set on their descendants and, on a record, the rules on its table's records give;
     * the most restrictive wins (hidden, then read-only); read-write when no rule restricts it, but
     * a computed field (h:function), read-only at most.
     */
    public AccessPermission getPermission(final Adaptation datasetOrRecord, final Session session)
    {
        AccessPermission permission = this.isValueFunction() ? AccessPermission.getReadOnly() : AccessPermission.getReadWrite();
        for (final AccessRule rule : this.rulesOnNode())
        {
            permission = restrict(permission, rule.getPermission(datasetOrRecord, session, this));
        }
        final HostSchemaNode tableNode = (HostSchemaNode) this.getTableNode();
        if (datasetOrRecord != null && datasetOrRecord.isTableOccurrence() && tableNode != null)
        {
            final List<AccessRule> rules;
            synchronized (tableNode)
            {
                rules = new ArrayList<>(tableNode.occurrenceRules);
            }
            for (final AccessRule rule : rules)
            {
                permission = restrict(permission, rule.getPermission(datasetOrRecord, session, tableNode));
            }
        }
        return permission;
    }

    private static AccessPermission restrict(final AccessPermission permission, final AccessPermission other)
    {
        if (other == null || permission.isHidden() || other.isReadWrite())
            return permission;
        return other.isHidden() || permission.isReadWrite() ? other : permission;
    }

    private List<AccessRule> rulesOnNode()
    {
        final List<AccessRule> rules = new ArrayList<>();
        synchronized (this)
        {
            rules.addAll(this.accessRules);
        }
        for (HostSchemaNode node = this.parent; node != null; node = node.parent)
        {
            synchronized (node)
            {
                rules.addAll(node.descendantRules);
            }
        }
        return rules;
    }

    @Override
    public Class<?> getOccurrencesJavaClass()
    {
        // This stub always gives Object, whatever the node's type or bean class, unlike the
        // platform, which gives the Java class of the node's values.
        return Object.class;
    }

    @Override
    public synchronized Class<?> getJavaBeanClass()
    {
        return this.javaBeanClass;
    }

    /** Declares the Java bean class of this group, as the data model's document would. */
    synchronized void setJavaBeanClass(final Class<?> beanClass)
    {
        this.javaBeanClass = beanClass;
    }

    @Override
    public synchronized SchemaFacetTableRef getFacetOnTableReference()
    {
        return this.tableRef;
    }

    @Override
    public SchemaFacetEnumeration getFacetEnumeration()
    {
        // This stub always gives null, even for a field whose document lists xs:enumeration
        // values, unlike the platform, which gives that facet. Here the listed values are reached
        // only through getEnumerationList and getEnumerationNomenclature.
        return null;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public synchronized List getEnumerationList(final ValueContext context)
    {
        try
        {
            if (this.getEnumeration() != null)
                return this.getEnumeration().getValues(context);
        }
        catch (final InvalidSchemaException e)
        {
            throw new IllegalStateException(e);
        }
        if (this.enumerationValues.isEmpty())
            return null;
        final List<Object> values = new ArrayList<>();
        for (final String text : this.enumerationValues.keySet())
            values.add(this.parseXsString(text));
        return values;
    }

    /** The values the data model lists for this field, in its type, with their labels; null when it lists none. */
    @Override
    public synchronized Nomenclature<Object> getEnumerationNomenclature(final ValueContext context)
    {
        if (this.enumerationValues.isEmpty())
            return null;
        final Nomenclature<Object> nomenclature = new Nomenclature<>();
        for (final Map.Entry<String, String> value : this.enumerationValues.entrySet())
            nomenclature.addItemWithMessage(this.parseXsString(value.getKey()), UserMessage.createInfo(value.getValue()));
        return nomenclature;
    }

    @Override
    public SchemaFacetLength getFacetLength()
    {
        // The length facets are always null in this stub, even where the document declares them,
        // unlike the platform, which gives the declared facets.
        return null;
    }

    @Override
    public SchemaFacetMaxLength getFacetMaxLength()
    {
        return null;
    }

    @Override
    public SchemaFacetMinLength getFacetMinLength()
    {
        return null;
    }

    @Override
    public SchemaFacetOResource getFacetOResource()
    {
        return null;
    }

    @Override
    public AssociationLink getAssociationLink()
    {
        return null;
    }

    @Override
    public SchemaNodeRelationships getRelationships()
    {
        return this.isTableNode() ? new HostRelationships(this) : NO_RELATIONSHIPS;
    }

    @Override
    public SchemaNodeRelationships getRelationships(final Adaptation dataset, final Session session)
    {
        // This stub ignores the dataset and the session and gives the same relationships as
        // getRelationships().
        return this.getRelationships();
    }

    /** A node other than a table has no relationship (a table's come from the foreign keys, see {@link HostRelationships}). */
    private static final SchemaNodeRelationships NO_RELATIONSHIPS = new SchemaNodeRelationships()
    {
        @Override
        public List<ExplicitRelationship> getExplicitRelationships()
        {
            return Collections.emptyList();
        }

        @Override
        public List<ReverseRelationship> getReverseRelationships()
        {
            return Collections.emptyList();
        }

        @Override
        public List<ReverseRelationshipIntraDataset> getIntraDatasetReverseRelationships()
        {
            return Collections.emptyList();
        }

        @Override
        public List<ReverseRelationshipInterDataset> getInterDatasetReverseRelationships()
        {
            return Collections.emptyList();
        }
    };

    @Override
    public SchemaInheritanceProperties getInheritanceProperties()
    {
        return null;
    }

    @Override
    public SchemaNodeInformation getInformation()
    {
        return null;
    }

    @Override
    public SchemaNodeDefaultView getDefaultViewProperties()
    {
        return SHOWN;
    }

    /** A node of the host declares no view property: it is hidden in no view. */
    private static final SchemaNodeDefaultView SHOWN = new SchemaNodeDefaultView()
    {
        @Override
        public boolean isHidden()
        {
            return false;
        }

        @Override
        public boolean isHiddenInAllViews()
        {
            return false;
        }
    };

    /** The default value the document declares, in the field's type; null when none. */
    @Override
    public synchronized Object getDefaultValue()
    {
        return this.defaultText == null ? null : this.parseXsString(this.defaultText);
    }

    /** A new value of this group: an instance of its bean class (h:javaBean), else a group of its fields by name. */
    @Override
    public Object createNewOccurrence()
    {
        final Class<?> beanClass = this.getJavaBeanClass();
        if (beanClass == null)
        {
            return new HostBeans.Group();
        }
        try
        {
            return beanClass.getDeclaredConstructor().newInstance();
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The group " + this + " cannot make a " + beanClass.getName() + ": " + e, e);
        }
    }

    /** The value of this field in a value of its parent group (a bean): the bean's property of the field's name (a group's field). */
    @Override
    public Object executeRead(final Object container)
    {
        if (container instanceof HostBeans.Group)
            return ((HostBeans.Group) container).get(this.name);
        try
        {
            return this.property(container).getReadMethod().invoke(container);
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The field " + this + " cannot be read from " + container + ": " + e, e);
        }
    }

    /** Sets this field in a value of its parent group (a bean): the bean's property of the field's name (a group's field). */
    @Override
    public void executeWrite(final Object value, final Object container)
    {
        if (container instanceof HostBeans.Group)
        {
            ((HostBeans.Group) container).put(this.name, value);
            return;
        }
        try
        {
            final java.beans.PropertyDescriptor property = this.property(container);
            // a locale kept as its text (a field of a type the host keeps as a string) is set as a locale
            final Object written = value instanceof String && property.getPropertyType() == Locale.class
                ? Locale.forLanguageTag(((String) value).replace('_', '-')) : value;
            // a property of a primitive type emptied keeps its value
            if (written != null || !property.getPropertyType().isPrimitive())
                property.getWriteMethod().invoke(container, written);
        }
        catch (final ReflectiveOperationException e)
        {
            throw new IllegalStateException("The field " + this + " cannot be written to " + container + ": " + e, e);
        }
    }

    private java.beans.PropertyDescriptor property(final Object container)
    {
        try
        {
            for (final java.beans.PropertyDescriptor property : java.beans.Introspector.getBeanInfo(container.getClass()).getPropertyDescriptors())
            {
                if (property.getName().equals(this.name))
                {
                    return property;
                }
            }
        }
        catch (final java.beans.IntrospectionException e)
        {
            throw new IllegalStateException(e);
        }
        throw HostPaths.notInHost("SchemaNode.executeRead/executeWrite of " + this + " on a " + container.getClass().getName());
    }

    /** The xs form of the value of this field's type: dates as xs:date, xs:dateTime or xs:time, others as text. */
    @Override
    public String formatToXsString(final Object value)
    {
        if (value instanceof java.util.Date && this.xsDateFormat() != null)
        {
            return new java.text.SimpleDateFormat(this.xsDateFormat()).format((java.util.Date) value);
        }
        return value == null ? null : String.valueOf(value);
    }

    /** The value of this field's type that the xs text is the form of; text of a string field as it is. */
    @Override
    public Object parseXsString(final String text)
    {
        final String name = this.getXsTypeName() == null ? "string" : this.getXsTypeName().getNameWithoutPrefix();
        if (text == null)
            return null;
        try
        {
            switch (name)
            {
            case "boolean":
                return Boolean.valueOf(text.trim());
            case "int":
            case "integer":
                return Integer.valueOf(text.trim());
            case "long":
                return Long.valueOf(text.trim());
            case "decimal":
                return new java.math.BigDecimal(text.trim());
            case "date":
            case "dateTime":
            case "time":
                return new java.text.SimpleDateFormat(this.xsDateFormat()).parse(text.trim());
            default:
                return text;
            }
        }
        catch (final NumberFormatException | java.text.ParseException e)
        {
            throw new IllegalArgumentException("'" + text + "' is no value of " + name + " of the field " + this, e);
        }
    }

    private String xsDateFormat()
    {
        final String name = this.getXsTypeName() == null ? "" : this.getXsTypeName().getNameWithoutPrefix();
        return "date".equals(name) ? "yyyy-MM-dd" : "dateTime".equals(name) ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "time".equals(name) ? "HH:mm:ss" : null;
    }

    @Override
    public boolean isValueEqual(final Object value1, final Object value2)
    {
        return Objects.equals(value1, value2);
    }

    @Override
    public String displayOccurrence(final Object value, final boolean isForeignKeyLabel, final ValueContext context,
        final Locale locale)
    {
        // This stub ignores isForeignKeyLabel, the context and the locale and gives the value's
        // toString, or an empty string for null. The platform instead formats the value by its
        // type and locale.
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public String toString()
    {
        return this.getPathInSchema().format();
    }
}

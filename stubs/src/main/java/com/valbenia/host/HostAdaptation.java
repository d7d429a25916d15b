// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.query.Query;
import com.valbenia.query.QueryBuilder;
import com.valbenia.query.Tuple;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.ValidationReport;

/**
 * A dataset or a record of the in-memory host. A dataset holds its values and its tables (made on
 * first access by path, at a table its model declares where it was read from its document); a record holds its values in its table, keyed by its primary key. Values
 * are held by path, as they were set; a record's computed field (h:function) is read from its function.
 */
public final class HostAdaptation implements Adaptation
{
    private final HostHome home;

    private final AdaptationName name;

    private final SchemaLocation schemaLocation;

    private final HostSchemaNode model;

    private final HostTable table;

    private final PrimaryKey primaryKey;

    private final Profile owner;

    private final Date created = new Date();

    private Date modified = this.created;

    private final Map<String, Object> values = new LinkedHashMap<>();

    private final Map<String, HostTable> tables = new LinkedHashMap<>();

    private UserMessage label;

    private UserMessage description;

    private boolean deleted;

    /** A root dataset. */
    HostAdaptation(final HostHome home, final AdaptationReference name, final SchemaLocation schemaLocation,
        final Profile owner)
    {
        this.home = home;
        this.name = name;
        this.schemaLocation = schemaLocation;
        this.model = home.getHostRepository().model(schemaLocation);
        this.table = null;
        this.primaryKey = null;
        this.owner = owner;
    }

    /** A record of the table. */
    HostAdaptation(final HostTable table, final PrimaryKey primaryKey, final Map<String, Object> values)
    {
        final HostAdaptation dataset = table.getDataset();
        this.home = dataset.home;
        this.name = AdaptationName.forName(table.getTablePath().format() + "[" + primaryKey.format() + "]");
        this.schemaLocation = dataset.schemaLocation;
        this.model = dataset.model;
        this.table = table;
        this.primaryKey = primaryKey;
        this.owner = null;
        values.forEach((path, value) -> this.values.put(path, HostBeans.keep(value)));
    }

    synchronized Map<String, Object> copyValues()
    {
        final Map<String, Object> copy = new LinkedHashMap<>();
        this.values.forEach((path, value) -> copy.put(path, HostBeans.read(value, this.getModuleName())));
        return copy;
    }

    synchronized void replaceValues(final Map<String, Object> newValues)
    {
        this.values.clear();
        newValues.forEach((path, value) -> this.values.put(path, HostBeans.keep(value)));
        this.modified = new Date();
    }

    void setDeleted(final boolean deleted)
    {
        this.deleted = deleted;
    }

    UserMessage getLabelMessage()
    {
        return this.label;
    }

    UserMessage getDescriptionMessage()
    {
        return this.description;
    }

    void setLabel(final UserMessage label)
    {
        this.label = label;
        this.modified = new Date();
    }

    void setDescription(final UserMessage description)
    {
        this.description = description;
        this.modified = new Date();
    }

    HostHome getHostHome()
    {
        return this.home;
    }

    HostSchemaNode getModel()
    {
        return this.model;
    }

    /**
     * A copy of the dataset in another dataspace: its labels, its values and its tables with their
     * records under the same keys (a new dataspace or snapshot starts with the content of its parent).
     */
    synchronized HostAdaptation copyTo(final HostHome otherHome)
    {
        final HostAdaptation copy = new HostAdaptation(otherHome, this.getDatasetReference(), this.schemaLocation, this.owner);
        copy.label = this.label;
        copy.description = this.description;
        copy.values.putAll(this.values);
        this.tables.forEach((key, hostTable) -> copy.tables.put(key, hostTable.copyTo(copy)));
        return copy;
    }

    /** The tables of the dataset accessed so far. */
    public synchronized List<HostTable> getTables()
    {
        return new java.util.ArrayList<>(this.tables.values());
    }

    @Override
    public AdaptationName getAdaptationName()
    {
        return this.name;
    }

    @Override
    public AdaptationReference getDatasetReference()
    {
        final AdaptationName datasetName = this.getContainer().getAdaptationName();
        return datasetName instanceof AdaptationReference ? (AdaptationReference) datasetName
            : AdaptationReference.forPersistentName(datasetName.getStringName());
    }

    @Override
    public AdaptationHome getHome()
    {
        return this.home;
    }

    @Override
    public Adaptation getContainer()
    {
        return this.table == null ? this : this.table.getDataset();
    }

    @Override
    public AdaptationTable getContainerTable()
    {
        return this.table;
    }

    @Override
    public Adaptation getParent()
    {
        return null;
    }

    @Override
    public Adaptation getUpToDateInstance()
    {
        if (this.table == null)
        {
            return this.home.findAdaptationOrNull(this.name);
        }
        return this.table.lookupAdaptationByPrimaryKey(this.primaryKey);
    }

    @Override
    public SchemaLocation getSchemaLocation()
    {
        return this.schemaLocation;
    }

    @Override
    public SchemaNode getSchemaNode()
    {
        return this.table == null ? this.model : this.table.getTableNode();
    }

    @Override
    public String getModuleName()
    {
        return this.schemaLocation.getModuleName();
    }

    @Override
    public Profile getOwner()
    {
        return this.table == null ? this.owner : this.table.getDataset().getOwner();
    }

    @Override
    public Date getTimeOfCreation()
    {
        return this.created;
    }

    @Override
    public Date getTimeOfLastModification()
    {
        return this.modified;
    }

    @Override
    public boolean isSchemaInstance()
    {
        return this.table == null;
    }

    @Override
    public boolean isTableOccurrence()
    {
        return this.table != null;
    }

    @Override
    public boolean isRootAdaptation()
    {
        return this.table == null;
    }

    /**
     * Always true in this stub, unlike the platform, which answers false for a dataset that has
     * been deactivated.
     */
    @Override
    public boolean isActivated()
    {
        return true;
    }

    @Override
    public boolean isDeleted()
    {
        return this.deleted;
    }

    @Override
    public boolean isHistory()
    {
        return false;
    }

    @Override
    public boolean equalsToAdaptation(final Adaptation other)
    {
        return other != null && other.getHome() == this.home && other.getAdaptationName().equals(this.name);
    }

    @Override
    public String toPublicReference()
    {
        final String dataset = this.home.getKey().format() + ":" + this.getContainer().getAdaptationName().getStringName();
        return this.table == null ? dataset : dataset + ":" + this.table.getTablePath().format() + "[" + this.primaryKey.format() + "]";
    }

    @Override
    public PrimaryKey getOccurrencePrimaryKey()
    {
        return this.primaryKey;
    }

    @Override
    public DefinitionMode getOccurrenceDefinitionMode()
    {
        return DefinitionMode.ROOT;
    }

    @Override
    public boolean isOccurrenceInheriting()
    {
        return false;
    }

    @Override
    public boolean isOccurrenceOcculting()
    {
        return false;
    }

    @Override
    public String toXPathPredicateString()
    {
        return this.table == null ? null : this.table.predicateFor(this.primaryKey);
    }

    @Override
    public String toXPathExpression()
    {
        return this.table == null ? null : this.table.getTablePath().format() + "[" + this.toXPathPredicateString() + "]";
    }

    @Override
    public boolean matches(final String xpathPredicate)
    {
        return new HostXPath(xpathPredicate, null).matches(this);
    }

    @Override
    public synchronized Object get(final Path path)
    {
        // a record's "/a/b" is from the record, as getPathInAdaptation gives it
        final SchemaNode node = this.getSchemaNode().getNode(this.table == null ? path : Path.SELF.add(path));
        if (node == null)
            throw HostPaths.undeclared("field", path, this.getSchemaNode());
        if (this.table == null && node.isTableNode())
            return this.getTable(path); // a dataset's table node holds the table
        if (this.table != null && node.isValueFunction())
            return ((HostSchemaNode) node).getValueFunction().getValue(this); // a computed field: what its function answers for the record
        final String key = HostPaths.key(path);
        if (!this.values.containsKey(key) && node.getMaxOccurs() > 1)
            return new ArrayList<>(); // a list field holding no item is an empty list
        if (this.values.containsKey(key) || node.getJavaBeanClass() == null)
        {
            return HostBeans.read(this.values.containsKey(key) ? this.values.get(key) : this.inSetGroup(key), this.getModuleName());
        }
        return this.bean(node.getJavaBeanClass(), key);
    }

    /** The field at the key under a group whose value was set whole (a bean or a list of beans), read from it; null when none is. */
    private Object inSetGroup(final String key)
    {
        for (int slash = key.lastIndexOf('/'); slash > 0; slash = key.lastIndexOf('/', slash - 1))
        {
            if (this.values.containsKey(key.substring(0, slash)))
            {
                return HostBeans.field(this.values.get(key.substring(0, slash)), List.of(key.substring(slash + 1).split("/")));
            }
        }
        return null;
    }

    /** The fields of the group at the key, held by path, as a bean of the group's class; null when none is set. */
    private Object bean(final Class<?> beanClass, final String key)
    {
        final String prefix = key + "/";
        Object bean = null;
        for (final Map.Entry<String, Object> value : this.values.entrySet())
        {
            final String field = value.getKey().startsWith(prefix) ? value.getKey().substring(prefix.length()) : "";
            if (field.isEmpty() || field.contains("/"))
            {
                continue;
            }
            try
            {
                if (bean == null)
                {
                    bean = beanClass.getDeclaredConstructor().newInstance();
                }
                final String setter = "set" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
                for (final java.lang.reflect.Method method : beanClass.getMethods())
                {
                    if (method.getName().equals(setter) && method.getParameterCount() == 1)
                    {
                        method.invoke(bean, value.getValue());
                        break;
                    }
                }
            }
            catch (final ReflectiveOperationException e)
            {
                throw new IllegalStateException("The group " + key + " cannot be read as a " + beanClass.getName() + ": " + e, e);
            }
        }
        return bean;
    }

    @Override
    public Object get(final SchemaNode node)
    {
        return this.get(node.getPathInAdaptation());
    }

    @Override
    public String getString(final Path path)
    {
        final Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public boolean get_boolean(final Path path)
    {
        final Object value = this.get(path);
        return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString());
    }

    @Override
    public int get_int(final Path path)
    {
        final Object value = this.get(path);
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }

    @Override
    public Date getDate(final Path path)
    {
        return (Date) this.get(path);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List getList(final Path path)
    {
        return (List) this.get(path);
    }

    @Override
    public Object getValueWithoutResolution(final Path path)
    {
        return this.get(path);
    }

    @Override
    public ValueContext createValueContext()
    {
        return new HostValueContext(this.table, this, this.copyValues());
    }

    @Override
    public synchronized AdaptationTable getTable(final Path tablePath)
    {
        if (this.table != null)
        {
            return this.table.getDataset().getTable(tablePath);
        }
        return this.tables.computeIfAbsent(HostPaths.key(tablePath),
            k -> new HostTable(this, this.model.tableNode(tablePath)));
    }

    /** A record with no label of its own is labelled by its primary key, as the platform labels records. */
    @Override
    public String getLabel(final Locale locale)
    {
        if (this.label == null)
            return this.table == null ? null : this.primaryKey.format();
        return this.label.formatMessage(locale);
    }

    @Override
    public String getDescription(final Locale locale)
    {
        return this.description == null ? null : this.description.formatMessage(locale);
    }

    @Override
    public String getLabelOrName(final Locale locale)
    {
        final String text = this.getLabel(locale);
        if (text != null && !text.isEmpty())
            return text;
        return this.table == null ? this.name.getStringName() : this.primaryKey.format();
    }

    /** A record: the check of its values; a dataset: that of its tables (see {@link HostValidation}), in the repository's locale. */
    @Override
    public ValidationReport getValidationReport()
    {
        final Locale locale = this.home.getHostRepository().getDefaultLocale();
        if (this.table == null)
        {
            return HostValidation.checkDataset(this, locale);
        }
        final HostValidationReport report = new HostValidationReport();
        HostValidation.checkRecord((HostValueContext) this.createValueContext(), locale, false, report);
        return report;
    }

    @Override
    public ValidationReport getValidationReport(final boolean includesChildren, final boolean updateValidationReport)
    {
        return this.getValidationReport();
    }

    @Override
    public ValidationReport getValidationReportForNode(final SchemaNode node, final boolean includesChildren,
        final boolean updateValidationReport)
    {
        return ((HostValidationReport) this.getValidationReport()).forNode(node, includesChildren);
    }

    @Override
    public boolean hasSevereError()
    {
        return this.getValidationReport().hasItemsOfSeverity(Severity.ERROR);
    }

    @Override
    public Query<Tuple> createQuery(final String sql)
    {
        return new HostQuery((HostAdaptation) this.getContainer(), sql);
    }

    /**
     * Fails in this stub with what HostPaths.notInHost gives, unlike the platform, where this
     * method returns a builder for a query on the dataset.
     */
    @Override
    public QueryBuilder createQueryBuilder()
    {
        throw HostPaths.notInHost("Adaptation.createQueryBuilder");
    }

    @Override
    public String toString()
    {
        return this.toPublicReference();
    }
}

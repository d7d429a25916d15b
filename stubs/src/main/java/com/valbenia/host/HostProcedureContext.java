// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The transaction a procedure runs in, in the in-memory host: its changes apply at once and are
 * undone, last first, when the procedure fails.
 */
public final class HostProcedureContext implements ProcedureContext
{
    private final Session session;

    private final HostHome home;

    private final Deque<Runnable> undo = new ArrayDeque<>();

    private final List<HostAdaptation> createdDatasets = new ArrayList<>();

    private int commitThreshold;

    private boolean triggersActive = true;

    private HostProcedureContext(final Session session, final HostHome home)
    {
        this.session = session;
        this.home = home;
    }

    /**
     * Runs the procedure in one transaction on the dataspace: a failure undoes its changes and is
     * thrown as an OperationException.
     *
     * @return the datasets the procedure created
     */
    public static List<HostAdaptation> execute(final Session session, final AdaptationHome home, final Procedure procedure)
        throws OperationException
    {
        if (!(home instanceof HostHome))
        {
            throw OperationException.createError("No dataspace to run the procedure on.");
        }
        final HostHome hostHome = (HostHome) home;
        final HostProcedureContext context = new HostProcedureContext(session, hostHome);
        synchronized (hostHome.getHostRepository())
        {
            try
            {
                procedure.execute(context);
            }
            catch (final Exception e)
            {
                while (!context.undo.isEmpty())
                {
                    context.undo.pop().run();
                }
                throw e instanceof OperationException ? (OperationException) e : OperationException.createError(e);
            }
        }
        for (final HostAdaptation dataset : context.createdDatasets)
        {
            hostHome.getHostRepository().datasetCreated(dataset);
        }
        return new ArrayList<>(context.createdDatasets);
    }

    @Override
    public Session getSession()
    {
        return this.session;
    }

    @Override
    public AdaptationHome getAdaptationHome()
    {
        return this.home;
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    /** The trigger of the table, unless triggers are off in this procedure; null when none. */
    private TableTrigger trigger(final HostTable table)
    {
        return this.triggersActive && table != null ? ((HostSchemaNode) table.getTableNode()).getTrigger() : null;
    }

    /** The context of a new record, of the default values of its data model; the table's trigger may give it its first values (handleNewContext). */
    @Override
    public ValueContextForUpdate getContextForNewOccurrence(final AdaptationTable table)
    {
        final HostValueContext context = new HostValueContext((HostTable) table, null, ((HostSchemaNode) table.getTableNode()).defaultValues());
        final TableTrigger trigger = this.trigger((HostTable) table);
        if (trigger != null)
        {
            trigger.handleNewContext(new HostTriggerContext(this, (HostTable) table, context, null));
        }
        return context;
    }

    @Override
    public ValueContextForUpdate getContext(final AdaptationName recordName)
    {
        final HostAdaptation adaptation = this.find(recordName);
        if (adaptation == null)
        {
            throw new IllegalArgumentException("No record or dataset named " + recordName + " in " + this.home);
        }
        return new HostValueContext((HostTable) adaptation.getContainerTable(), adaptation, adaptation.copyValues());
    }

    @Override
    public ValueContextForUpdate getContext(final boolean transientAllowed, final AdaptationName recordName,
        final AdaptationTable table)
    {
        return recordName == null ? this.getContextForNewOccurrence(table) : this.getContext(recordName);
    }

    /** The dataset of the name in the dataspace, or a record of that name in one of its datasets' tables. */
    private HostAdaptation find(final AdaptationName name)
    {
        final Adaptation dataset = this.home.findAdaptationOrNull(name);
        if (dataset != null)
        {
            return (HostAdaptation) dataset;
        }
        for (final Adaptation root : this.home.findAllRoots())
        {
            for (final HostTable table : ((HostAdaptation) root).getTables())
            {
                for (final HostAdaptation record : table.records())
                {
                    if (record.getAdaptationName().equals(name))
                        return record;
                }
            }
        }
        return null;
    }

    @Override
    public Adaptation doCreateRoot(final SchemaLocation schemaLocation, final AdaptationReference datasetReference,
        final Profile owner) throws OperationException
    {
        if (schemaLocation == null || datasetReference == null)
        {
            throw OperationException.createError("A dataset needs a data model and a name.");
        }
        if (this.home.findAdaptationOrNull(datasetReference) != null)
        {
            throw OperationException.createError("The dataset " + datasetReference + " already exists in " + this.home + ".");
        }
        final AdministrationBranch branch = HostPlatform.administrationBranch(this.home);
        if (branch != null && branch.isForbiddenToCreateDataSet(schemaLocation, datasetReference))
        {
            throw OperationException.createError("The administration dataspace " + this.home + " forbids the dataset "
                + datasetReference + " of " + schemaLocation.format() + ".");
        }
        final HostAdaptation dataset = new HostAdaptation(this.home, datasetReference, schemaLocation, owner);
        this.home.putDataset(dataset);
        this.createdDatasets.add(dataset);
        this.undo.push(() -> {
            this.home.removeDataset(dataset);
            this.createdDatasets.remove(dataset);
        });
        return dataset;
    }

    @Override
    public Adaptation doCreateOccurrence(final ValueContext valueContext, final AdaptationTable table)
        throws OperationException
    {
        final HostTable hostTable = (HostTable) table;
        final Map<String, Object> values = ((HostValueContext) valueContext).getValues();
        // a group of a bean class set whole (a new record's form posts it so) gives the values of the fields it holds
        for (final String group : List.copyOf(values.keySet()))
        {
            if (values.get(group) == null || table.getTableOccurrenceRootNode().getNode(Path.parse("./" + group)).getJavaBeanClass() == null)
                continue;
            final Object whole = HostBeans.keep(values.get(group));
            values.keySet().removeIf(key -> key.startsWith(group + "/") && HostBeans.field(whole, List.of(key.substring(group.length() + 1).split("/"))) != null);
        }
        final HostValueContext context = new HostValueContext(hostTable, null, values);
        final TableTrigger trigger = this.trigger(hostTable);
        if (trigger != null)
        {
            trigger.handleBeforeCreate(new HostTriggerContext(this, hostTable, context, null));
        }
        final HostAdaptation record = hostTable.newRecord(context.getValues());
        this.undo.push(() -> hostTable.remove(record));
        if (trigger != null)
        {
            trigger.handleAfterCreate(new HostTriggerContext(this, hostTable, (HostValueContext) record.createValueContext(), record));
        }
        return record;
    }

    @Override
    public Adaptation doModifyContent(final Adaptation record, final ValueContext valueContext) throws OperationException
    {
        final HostAdaptation adaptation = (HostAdaptation) record;
        final Map<String, Object> before = adaptation.copyValues();
        // the values set in the context change the record's; the others stay
        final Map<String, Object> after = adaptation.copyValues();
        final Map<String, Object> changes = ((HostValueContext) valueContext).getValues();
        after.putAll(changes);
        final HostTable table = (HostTable) adaptation.getContainerTable();
        // a group of a bean class set whole (a record's form posts it so) gives the values of its fields it holds, but those set anew
        for (final String group : table == null ? List.<String>of() : changes.keySet())
        {
            if (table.getTableOccurrenceRootNode().getNode(Path.parse("./" + group)).getJavaBeanClass() == null)
                continue;
            final Object whole = HostBeans.keep(changes.get(group));
            after.keySet().removeIf(key -> key.startsWith(group + "/") && Objects.equals(before.get(key), changes.get(key))
                && HostBeans.field(whole, List.of(key.substring(group.length() + 1).split("/"))) != null);
        }
        final TableTrigger trigger = this.trigger(table);
        final HostValueContext context = new HostValueContext(table, adaptation, after);
        if (trigger != null)
        {
            trigger.handleBeforeModify(new HostTriggerContext(this, table, context, adaptation, before));
        }
        adaptation.replaceValues(context.getValues());
        this.undo.push(() -> adaptation.replaceValues(before));
        if (trigger != null)
        {
            trigger.handleAfterModify(new HostTriggerContext(this, table, context, adaptation, before));
        }
        return adaptation;
    }

    @Override
    public void doDelete(final AdaptationName recordName, final boolean deleteOccultingChildren) throws OperationException
    {
        final HostAdaptation adaptation = this.find(recordName);
        if (adaptation == null)
        {
            throw OperationException.createError("Nothing named " + recordName + " to delete in " + this.home + ".");
        }
        if (adaptation.isTableOccurrence())
        {
            final HostTable table = (HostTable) adaptation.getContainerTable();
            final TableTrigger trigger = this.trigger(table);
            final HostValueContext context = (HostValueContext) adaptation.createValueContext();
            if (trigger != null)
            {
                trigger.handleBeforeDelete(new HostTriggerContext(this, table, context, adaptation));
            }
            table.remove(adaptation);
            this.undo.push(() -> table.putBack(adaptation));
            if (trigger != null)
            {
                trigger.handleAfterDelete(new HostTriggerContext(this, table, context, adaptation));
            }
        }
        else
        {
            this.home.removeDataset(adaptation);
            adaptation.setDeleted(true);
            this.undo.push(() -> {
                adaptation.setDeleted(false);
                this.home.putDataset(adaptation);
            });
        }
    }

    @Override
    public void doOccult(final Adaptation record) throws OperationException
    {
        throw OperationException.createError("Only records of child datasets can be occulted; the in-memory host has root datasets only.");
    }

    /**
     * Imports the records of an XML document into the table: the document element and its
     * descendants follow the table's path; each element at the table's path is a record, whose child
     * elements give its values (nested elements for fields in groups, one element per item of a list
     * field). In update and update-or-insert modes a record of the same key is found and updated;
     * in a table that declares no key, a record whose values the table already holds is found there
     * and left as it is.
     */
    @Override
    public void doImport(final ImportSpec importSpec) throws OperationException
    {
        final HostTable table = (HostTable) importSpec.getTargetAdaptationTable();
        final InputStream source = importSpec.getSourceStream();
        if (table == null || source == null)
        {
            throw OperationException.createError("An import needs a target table and a source document.");
        }
        final List<Map<String, Object>> records = new ArrayList<>();
        try (InputStream in = source)
        {
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            final List<String> steps = HostPaths.steps(table.getTablePath());
            if (steps.isEmpty() || !steps.get(0).equals(root.getLocalName() != null ? root.getLocalName() : root.getTagName()))
            {
                throw OperationException.createError("The document does not hold the table " + table.getTablePath().format() + ".");
            }
            collect(root, steps.subList(1, steps.size()), (HostSchemaNode) table.getTableNode(), records);
        }
        catch (final OperationException e)
        {
            throw e;
        }
        catch (final Exception e)
        {
            throw OperationException.createError("The import document cannot be read: " + e.getMessage(), e);
        }
        final ImportSpecMode mode = importSpec.getImportMode() == null ? ImportSpecMode.INSERT : importSpec.getImportMode();
        final boolean keyed = table.getPrimaryKeySpec().length > 0;
        if (mode.isUpdate() && !keyed && !records.isEmpty())
        {
            throw OperationException.createError("The table declares no key: its records cannot be found to be updated.");
        }
        if (mode.isReplace())
        {
            for (final HostAdaptation record : table.records())
            {
                this.doDelete(record.getAdaptationName(), false);
            }
        }
        for (final Map<String, Object> values : records)
        {
            // without a declared key, an update-or-insert finds a record by all the values the document gives it
            if (mode.isUpdateOrInsert() && !keyed && sameValues(table, values) != null)
            {
                continue;
            }
            final HostValueContext context = (HostValueContext) this.getContextForNewOccurrence(table);
            for (final Map.Entry<String, Object> value : values.entrySet())
            {
                context.setValue(value.getValue(), com.valbenia.schema.Path.parse("./" + value.getKey()));
            }
            final Adaptation existing = keyed ? table.lookupAdaptationByPrimaryKey(table.computePrimaryKey(context)) : null;
            if (existing != null && (mode.isUpdate() || mode.isUpdateOrInsert()))
            {
                this.doModifyContent(existing, new HostValueContext(table, (HostAdaptation) existing, values));
            }
            else if (mode.isUpdate())
            {
                throw OperationException.createError("The table " + table + " has no record of the key "
                    + table.computePrimaryKey(context).format() + " to update.");
            }
            else
            {
                this.doCreateOccurrence(context, table);
            }
        }
    }

    /** The first record of the table that holds every value given, or null. */
    private static HostAdaptation sameValues(final HostTable table, final Map<String, Object> values)
    {
        for (final HostAdaptation record : table.records())
        {
            final Map<String, Object> held = record.copyValues();
            if (held.entrySet().containsAll(values.entrySet()))
                return record;
        }
        return null;
    }

    private static void collect(final Element element, final List<String> steps, final HostSchemaNode tableNode,
        final List<Map<String, Object>> records)
    {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element && ((Element) child).getTagName().equals(steps.get(0)))
            {
                if (steps.size() == 1)
                {
                    final Map<String, Object> values = new LinkedHashMap<>();
                    readValues((Element) child, "", tableNode, values);
                    records.add(values);
                }
                else
                {
                    collect((Element) child, steps.subList(1, steps.size()), tableNode, records);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void readValues(final Element element, final String prefix, final HostSchemaNode tableNode,
        final Map<String, Object> values)
    {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element)
            {
                final Element field = (Element) child;
                final String path = prefix + field.getTagName();
                boolean hasElements = false;
                for (Node n = field.getFirstChild(); n != null; n = n.getNextSibling())
                {
                    hasElements |= n instanceof Element;
                }
                if (hasElements)
                {
                    readValues(field, path + "/", tableNode, values);
                    continue;
                }
                final SchemaNode node = tableNode.getNode(com.valbenia.schema.Path.parse("./" + path));
                if (node == null)
                    throw HostPaths.undeclared("field", com.valbenia.schema.Path.parse("./" + path), tableNode);
                final String type = field.getAttribute("xsi:type").isEmpty() && node.getXsTypeName() != null
                    ? "xs:" + node.getXsTypeName().getNameWithoutPrefix() : field.getAttribute("xsi:type");
                if (node.getMaxOccurs() > 1)
                    ((List<Object>) values.computeIfAbsent(path, p -> new ArrayList<>())).add(typed(type, field.getTextContent()));
                else
                    values.put(path, typed(type, field.getTextContent()));
            }
        }
    }

    /**
     * The value of a field as its element's xsi:type, else the field's type in the data model, types
     * it (xs:int, xs:integer, xs:decimal, xs:boolean; an empty one is no value); otherwise text.
     */
    private static Object typed(final String type, final String text)
    {
        if (text.trim().isEmpty() && !type.isEmpty() && !"xs:string".equals(type))
        {
            return null;
        }
        switch (type)
        {
        case "xs:int":
        case "xs:integer":
            return Integer.valueOf(text.trim());
        case "xs:decimal":
            return new java.math.BigDecimal(text.trim());
        case "xs:boolean":
            return Boolean.valueOf(text.trim());
        default:
            return text;
        }
    }

    /**
     * The body is empty, so the flag changes nothing here: the host runs no permission checks on a
     * procedure's changes. In the platform, all privileges let the procedure bypass the session's
     * access rights.
     */
    @Override
    public void setAllPrivileges(final boolean allPrivileges)
    {
    }

    /**
     * The body is empty, so the flag is ignored: the host checks no blocking constraints on a
     * procedure's changes either way. In the platform, disabling them lets changes through that a
     * blocking constraint would otherwise reject.
     */
    @Override
    public void setBlockingConstraintsDisabled(final boolean disabled)
    {
    }

    /** Whether the tables' triggers run on this procedure's changes (they do unless set off). */
    @Override
    public void setTriggerActivation(final boolean active)
    {
        this.triggersActive = active;
    }

    @Override
    public int getCommitThreshold()
    {
        return this.commitThreshold;
    }

    /**
     * The threshold is only stored and read back; nothing here commits part of the work early. A
     * failure therefore undoes every change of the procedure, whereas in the platform a threshold
     * commits the work in batches of that many operations.
     */
    @Override
    public void setCommitThreshold(final int threshold)
    {
        this.commitThreshold = threshold;
    }

    @Override
    public void setInstanceLabel(final Adaptation dataset, final UserMessage label) throws OperationException
    {
        final HostAdaptation adaptation = (HostAdaptation) dataset;
        final UserMessage before = adaptation.getLabelMessage();
        adaptation.setLabel(label);
        this.undo.push(() -> adaptation.setLabel(before));
    }

    @Override
    public void setInstanceDescription(final Adaptation dataset, final UserMessage description) throws OperationException
    {
        final HostAdaptation adaptation = (HostAdaptation) dataset;
        final UserMessage before = adaptation.getDescriptionMessage();
        adaptation.setDescription(description);
        this.undo.push(() -> adaptation.setDescription(before));
    }
}

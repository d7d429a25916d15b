// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import com.valbenia.schema.SchemaLocation;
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

    @Override
    public ValueContextForUpdate getContextForNewOccurrence(final AdaptationTable table)
    {
        return new HostValueContext((HostTable) table, null, new LinkedHashMap<>());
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
        final HostValueContext context = (HostValueContext) valueContext;
        final HostTable hostTable = (HostTable) table;
        if (hostTable.getPrimaryKeySpec().length > 0 && hostTable.lookupAdaptationByPrimaryKey(hostTable.computePrimaryKey(context)) != null)
        {
            throw OperationException.createError("The table " + hostTable + " already has a record of the key "
                + hostTable.computePrimaryKey(context).format() + ".");
        }
        final HostAdaptation record = hostTable.newRecord(context.getValues());
        this.undo.push(() -> hostTable.remove(record));
        return record;
    }

    @Override
    public Adaptation doModifyContent(final Adaptation record, final ValueContext valueContext) throws OperationException
    {
        final HostAdaptation adaptation = (HostAdaptation) record;
        final Map<String, Object> before = adaptation.copyValues();
        // the values set in the context change the record's; the others stay
        final Map<String, Object> after = adaptation.copyValues();
        after.putAll(((HostValueContext) valueContext).getValues());
        adaptation.replaceValues(after);
        this.undo.push(() -> adaptation.replaceValues(before));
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
            table.remove(adaptation);
            this.undo.push(() -> table.putBack(adaptation));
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
     * elements give its values (nested elements for fields in groups). In update-or-insert mode a
     * record whose values the table already holds is found there and left as it is.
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
            collect(root, steps.subList(1, steps.size()), records);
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
        if (mode.isUpdate() && !records.isEmpty())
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
            if (mode.isUpdateOrInsert() && sameValues(table, values) != null)
            {
                continue;
            }
            final HostValueContext context = (HostValueContext) this.getContextForNewOccurrence(table);
            for (final Map.Entry<String, Object> value : values.entrySet())
            {
                context.setValue(value.getValue(), com.valbenia.schema.Path.parse("./" + value.getKey()));
            }
            this.doCreateOccurrence(context, table);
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

    private static void collect(final Element element, final List<String> steps, final List<Map<String, Object>> records)
    {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element && ((Element) child).getTagName().equals(steps.get(0)))
            {
                if (steps.size() == 1)
                {
                    final Map<String, Object> values = new LinkedHashMap<>();
                    readValues((Element) child, "", values);
                    records.add(values);
                }
                else
                {
                    collect((Element) child, steps.subList(1, steps.size()), records);
                }
            }
        }
    }

    private static void readValues(final Element element, final String prefix, final Map<String, Object> values)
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
                    readValues(field, path + "/", values);
                else
                    values.put(path, typed(field.getAttribute("xsi:type"), field.getTextContent()));
            }
        }
    }

    /**
     * The value of a field as the document types it: the data models are not at hand, so a value is
     * text unless its element says otherwise with xsi:type (xs:int, xs:integer, xs:decimal, xs:boolean).
     */
    private static Object typed(final String type, final String text)
    {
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

    @Override
    public void setAllPrivileges(final boolean allPrivileges)
    {
    }

    @Override
    public void setBlockingConstraintsDisabled(final boolean disabled)
    {
    }

    /** The in-memory host runs no triggers (the data models that declare them are not at hand). */
    @Override
    public void setTriggerActivation(final boolean active)
    {
    }

    @Override
    public int getCommitThreshold()
    {
        return this.commitThreshold;
    }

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

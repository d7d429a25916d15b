// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.NewTransientOccurrenceContext;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * What the in-memory host gives a table trigger at one of its hooks: the procedure the change runs
 * in, the table, the record's values (which a "before" hook may change), the record once it exists,
 * and the fields a modification changes.
 */
final class HostTriggerContext implements NewTransientOccurrenceContext, BeforeCreateOccurrenceContext,
    AfterCreateOccurrenceContext, BeforeModifyOccurrenceContext, AfterModifyOccurrenceContext,
    BeforeDeleteOccurrenceContext, AfterDeleteOccurrenceContext, ValueChanges
{
    private final HostProcedureContext procedure;

    private final HostTable table;

    private final HostValueContext values;

    private final Adaptation record;

    private final List<ValueChange> changes = new ArrayList<>();

    HostTriggerContext(final HostProcedureContext procedure, final HostTable table, final HostValueContext values,
        final Adaptation record)
    {
        this(procedure, table, values, record, null);
    }

    /** A modification's context: the changes are the fields whose values differ between before and after. */
    HostTriggerContext(final HostProcedureContext procedure, final HostTable table, final HostValueContext values,
        final Adaptation record, final Map<String, Object> before)
    {
        this.procedure = procedure;
        this.table = table;
        this.values = values;
        this.record = record;
        if (before == null)
        {
            return;
        }
        final Map<String, Object> after = values.getValues();
        final Set<String> fields = new LinkedHashSet<>(before.keySet());
        fields.addAll(after.keySet());
        for (final String field : fields)
        {
            if (!Objects.equals(before.get(field), after.get(field)))
            {
                this.changes.add(change(table.getTableNode().getNode(Path.parse("./" + field)), before.get(field), after.get(field)));
            }
        }
    }

    private static ValueChange change(final SchemaNode node, final Object valueBefore, final Object valueAfter)
    {
        return new ValueChange()
        {
            @Override
            public SchemaNode getModifiedNode()
            {
                return node;
            }

            @Override
            public Object getValueBefore()
            {
                return valueBefore;
            }

            @Override
            public Object getValueAfter()
            {
                return valueAfter;
            }
        };
    }

    @Override
    public Session getSession()
    {
        return this.procedure.getSession();
    }

    @Override
    public AdaptationTable getTable()
    {
        return this.table;
    }

    @Override
    public ValueContext getOccurrenceContext()
    {
        return this.values;
    }

    @Override
    public ValueContextForUpdate getOccurrenceContextForUpdate()
    {
        return this.values;
    }

    @Override
    public DefinitionMode getDefinitionMode()
    {
        return DefinitionMode.ROOT;
    }

    @Override
    public AdaptationHome getAdaptationHome()
    {
        return this.procedure.getAdaptationHome();
    }

    @Override
    public ProcedureContext getProcedureContext()
    {
        return this.procedure;
    }

    @Override
    public Adaptation getAdaptationOccurrence()
    {
        return this.record;
    }

    /** The host makes no copy of a record: a new record is never a duplicate. */
    @Override
    public boolean isDuplicatingOccurrence()
    {
        return false;
    }

    /** The in-memory host applies no permission on changes: every change passes already. */
    @Override
    public void setAllPrivileges()
    {
    }

    @Override
    public ValueChanges getChanges()
    {
        return this;
    }

    @Override
    public ValueChange getChange(final Path path)
    {
        final String field = HostPaths.key(path);
        for (final ValueChange change : this.changes)
        {
            if (HostPaths.key(change.getModifiedNode().getPathInAdaptation()).equals(field))
                return change;
        }
        return null;
    }

    @Override
    public Iterator<ValueChange> getChangesIterator()
    {
        return this.changes.iterator();
    }
}

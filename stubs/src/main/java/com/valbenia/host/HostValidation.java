// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefFilter;
import com.valbenia.schema.info.SchemaFacetTableRef;

/**
 * How the in-memory host checks data against the hooks its data model declares (see
 * {@link HostSchemaReader}). A record: each of its fields (those of its groups too, and those in
 * the items of a list of groups, each item's value one value of the field; not those in a bean out of
 * a list) against the field's constraints (checkOccurrence on each value of the field, or a
 * ConstraintOnNull's checkNull when it is empty), its enumeration (the value is among getValues)
 * and its foreign key's filter (accept on the record it refers to); then the record against its
 * table's constraints that check a record (checkRecord). A table: each of its records, then its
 * table's constraints (checkTable). The messages make the report (see {@link HostValidationReport}).
 */
public final class HostValidation
{
    private HostValidation()
    {
    }

    /** Checks the values of a record (or a new record) as a person gave them. */
    public static HostValidationReport checkRecord(final HostValueContext values, final Locale locale)
    {
        final HostValidationReport report = new HostValidationReport();
        checkRecord(values, locale, true, report);
        return report;
    }

    /** Checks every record of the table, then the table. */
    public static HostValidationReport checkTable(final HostTable table, final Locale locale)
    {
        final HostValidationReport report = new HostValidationReport();
        for (final HostAdaptation record : table.records())
        {
            checkRecord((HostValueContext) record.createValueContext(), locale, false, report);
        }
        final HostSchemaNode tableNode = (HostSchemaNode) table.getTableNode();
        for (final ConstraintOnTable constraint : tableNode.getTableConstraints())
        {
            constraint.checkTable(new OnTable(table, report, tableNode.blocksCommit(constraint)));
        }
        return report;
    }

    /** Checks each table of the dataset. */
    static HostValidationReport checkDataset(final HostAdaptation dataset, final Locale locale)
    {
        final HostValidationReport report = new HostValidationReport();
        for (final HostTable table : dataset.getTables())
        {
            report.addAll(checkTable(table, locale));
        }
        return report;
    }

    static void checkRecord(final HostValueContext values, final Locale locale, final boolean onUserInput, final HostValidationReport report)
    {
        final HostSchemaNode tableNode = (HostSchemaNode) values.getHostTable().getTableNode();
        checkFields(tableNode, values, locale, false, report);
        for (final ConstraintOnTable constraint : tableNode.getTableConstraints())
        {
            if (constraint instanceof ConstraintOnTableWithRecordLevelCheck)
            {
                ((ConstraintOnTableWithRecordLevelCheck) constraint)
                    .checkRecord(new OnRecord(values, tableNode, onUserInput, report, tableNode.blocksCommit(constraint)));
            }
        }
    }

    /** The fields of the group (a record's root, a group in it, a list of groups or a bean in one) and of its groups. */
    private static void checkFields(final HostSchemaNode group, final HostValueContext values, final Locale locale, final boolean inList,
        final HostValidationReport report)
    {
        for (final SchemaNode child : group.getNodeChildren())
        {
            final HostSchemaNode node = (HostSchemaNode) child;
            if (node.isTableNode())
                continue;
            if (node.isComplex() && (!node.isTerminalValue() || inList || node.getMaxOccurs() > 1))
                checkFields(node, values, locale, inList || node.getMaxOccurs() > 1, report);
            else
                checkField(node, values, locale, inList, report);
        }
    }

    /** The value of the field at the path; in a list of groups, read from the list: the values of its items' field. */
    private static Object value(final HostValueContext values, final Path path)
    {
        for (Path list = path.getPathWithoutLastStep(); list.getSize() > 0; list = list.getPathWithoutLastStep())
        {
            final Object items = values.getValue(Path.SELF.add(list));
            if (items instanceof List)
                return HostBeans.field(HostBeans.keep(items), HostPaths.steps(path.getSubPath(list.getSize())));
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void checkField(final HostSchemaNode node, final HostValueContext values, final Locale locale, final boolean inList,
        final HostValidationReport report)
    {
        final List<Constraint<?>> constraints = node.getConstraints();
        final ConstraintEnumeration<?> enumeration = node.getEnumeration();
        final TableRefFilter filter = node.getTableRefFilter();
        if (enumeration != null)
            constraints.add(enumeration);
        if (constraints.isEmpty() && filter == null)
            return;
        final Path pathInRecord = node.getPathInAdaptation();
        final Object value = inList ? value(values, pathInRecord) : values.getValue(Path.SELF.add(pathInRecord));
        final List<?> occurrences = inList && value instanceof List ? ((List<?>) value).stream().filter(item -> item != null && !"".equals(item)).toList()
            : node.getMaxOccurs() > 1 && value instanceof List ? (List<?>) value
            : value == null || "".equals(value) ? Collections.emptyList() : Collections.singletonList(value);
        if (occurrences.isEmpty())
        {
            for (final Constraint<?> constraint : constraints)
            {
                if (constraint instanceof ConstraintOnNull)
                    ((ConstraintOnNull) constraint).checkNull(new OnField(values, node, pathInRecord, null, report, node.blocksCommit(constraint)));
            }
            return;
        }
        for (final Object occurrence : occurrences)
        {
            for (final Constraint<?> constraint : constraints)
            {
                ((Constraint<Object>) constraint).checkOccurrence(occurrence,
                    new OnField(values, node, pathInRecord, occurrence, report, node.blocksCommit(constraint)));
            }
            if (enumeration != null)
            {
                final OnField context = new OnField(values, node, pathInRecord, occurrence, report, node.blocksCommit(enumeration));
                if (!enumeration.getValues(context).contains(occurrence))
                    context.addMessage(UserMessage.createError("The value '" + occurrence + "' is not one of the values of " + node + "."));
            }
            if (filter != null)
            {
                final OnField context = new OnField(values, node, pathInRecord, occurrence, report, node.blocksCommit(filter));
                final SchemaFacetTableRef tableRef = node.getFacetOnTableReference();
                final AdaptationTable referenced = tableRef == null ? null : tableRef.getTable(context);
                final Adaptation record = referenced == null ? null
                    : referenced.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(String.valueOf(occurrence)));
                if (record != null && !filter.accept(record, context))
                {
                    final String message = node.filterErrorMessage(locale);
                    context.addMessage(UserMessage.createError(message != null ? message
                        : "The record " + occurrence + " is not one that " + node + " may refer to."));
                }
            }
        }
    }

    /**
     * The values around a field of a record (or around the record): relative paths go from the
     * field, absolute ones from the record's root; its dataset is the record's.
     */
    private static final class OnField implements ValueContextForValidation
    {
        private final HostValueContext values;

        private final HostSchemaNode node;

        private final Path pathInRecord;

        private final Object value;

        private final HostValidationReport report;

        private final boolean blocks;

        OnField(final HostValueContext values, final HostSchemaNode node, final Path pathInRecord, final Object value,
            final HostValidationReport report, final boolean blocks)
        {
            this.values = values;
            this.node = node;
            this.pathInRecord = pathInRecord;
            this.value = value;
            this.report = report;
            this.blocks = blocks;
        }

        private Path inRecord(final Path path)
        {
            return path.isAbsolute() ? Path.SELF.add(path) : Path.SELF.add(this.pathInRecord).add(path);
        }

        @Override
        public Object getValue()
        {
            return this.value;
        }

        @Override
        public Object getValue(final Path path)
        {
            return this.values.getValue(this.inRecord(path));
        }

        @Override
        public Object getValue(final SchemaNode otherNode)
        {
            return this.values.getValue(Path.SELF.add(otherNode.getPathInAdaptation()));
        }

        @Override
        public SchemaNode getNode()
        {
            return this.node;
        }

        @Override
        public SchemaNode getNode(final Path path)
        {
            return this.values.getNode(this.inRecord(path));
        }

        @Override
        public Adaptation getAdaptationInstance()
        {
            return this.values.getHostTable().getDataset();
        }

        @Override
        public AdaptationTable getAdaptationTable()
        {
            return this.values.getHostTable();
        }

        @Override
        public AdaptationHome getHome()
        {
            return this.values.getHome();
        }

        @Override
        public void addMessage(final UserMessage message)
        {
            this.report.add(new HostValidationReport.Item(message, this.blocks, this.node,
                this.node.isTableNode() ? null : this.pathInRecord, this.values.getAdaptationInstance()));
        }
    }

    /** What a table constraint's checkRecord is given: the record's values, its messages kept on the record or its fields. */
    private static final class OnRecord implements ValueContextForValidationOnRecord
    {
        private final HostValueContext values;

        private final HostSchemaNode tableNode;

        private final boolean onUserInput;

        private final HostValidationReport report;

        private final boolean blocks;

        OnRecord(final HostValueContext values, final HostSchemaNode tableNode, final boolean onUserInput,
            final HostValidationReport report, final boolean blocks)
        {
            this.values = values;
            this.tableNode = tableNode;
            this.onUserInput = onUserInput;
            this.report = report;
            this.blocks = blocks;
        }

        @Override
        public ValueContext getRecord()
        {
            return new OnField(this.values, this.tableNode, Path.ROOT, null, this.report, this.blocks);
        }

        @Override
        public AdaptationTable getTable()
        {
            return this.values.getHostTable();
        }

        @Override
        public boolean isCheckOnUserInput()
        {
            return this.onUserInput;
        }

        @Override
        public void addMessage(final UserMessage message)
        {
            this.report.add(new HostValidationReport.Item(message, this.blocks, this.tableNode, null, this.values.getAdaptationInstance()));
        }

        @Override
        public void addMessage(final SchemaNode node, final UserMessage message)
        {
            this.report.add(new HostValidationReport.Item(message, this.blocks, node, node.getPathInAdaptation(), this.values.getAdaptationInstance()));
        }

        /** Forgets the messages kept so far on the record being checked. */
        @Override
        public void removeRecordFromMessages(final ValueContext context)
        {
            this.report.removeRecord(this.values.getAdaptationInstance());
        }
    }

    /** What a table constraint's checkTable is given: its messages kept on the table, or on records of it. */
    private static final class OnTable implements ValueContextForValidationOnTable
    {
        private final HostTable table;

        private final HostValidationReport report;

        private final boolean blocks;

        OnTable(final HostTable table, final HostValidationReport report, final boolean blocks)
        {
            this.table = table;
            this.report = report;
            this.blocks = blocks;
        }

        @Override
        public AdaptationTable getTable()
        {
            return this.table;
        }

        @Override
        public void addMessage(final UserMessage message)
        {
            this.report.add(new HostValidationReport.Item(message, this.blocks, this.table, Collections.emptyList()));
        }

        @Override
        public void addMessage(final Adaptation record, final UserMessage message)
        {
            this.report.add(new HostValidationReport.Item(message, this.blocks, this.table, Collections.singletonList(record)));
        }
    }
}

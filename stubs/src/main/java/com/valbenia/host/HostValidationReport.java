// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;

/**
 * The validation report of data of the in-memory host: the messages its data model's constraints,
 * enumerations and filters gave when the data was checked (see {@link HostValidation}), each with
 * the node it is about (a field's path in its record; none for the whole record or table).
 */
public final class HostValidationReport implements ValidationReport
{
    private final List<Item> items = new ArrayList<>();

    HostValidationReport()
    {
    }

    synchronized void add(final Item item)
    {
        this.items.add(item);
    }

    synchronized void addAll(final HostValidationReport other)
    {
        this.items.addAll(other.items());
    }

    /** Forgets the items about the record (before it is checked again). */
    synchronized void removeRecord(final Adaptation record)
    {
        this.items.removeIf(item -> item.record != null && item.record == record);
    }

    private synchronized List<Item> items()
    {
        return new ArrayList<>(this.items);
    }

    /** Whether an error of the report leaves its record unsaved: one from a constraint whose setup did not call setBlocksCommitToNever. */
    public boolean blocksCommit()
    {
        for (final Item item : this.items())
        {
            if (item.getSeverity().isEqualOrMoreSevereThan(Severity.ERROR) && item.blocksCommit != ValidationReportItem.BlocksCommit.NEVER)
                return true;
        }
        return false;
    }

    /** The items about the node (and, if asked, the nodes under it). */
    HostValidationReport forNode(final SchemaNode node, final boolean includesChildren)
    {
        final HostValidationReport report = new HostValidationReport();
        for (final Item item : this.items())
        {
            final Path path = item.node.getPathInSchema();
            if (path.equals(node.getPathInSchema()) || includesChildren && path.startsWith(node.getPathInSchema()))
                report.add(item);
        }
        return report;
    }

    @Override
    public boolean hasItems()
    {
        return !this.items().isEmpty();
    }

    @Override
    public boolean hasItemsOfSeverity(final Severity severity)
    {
        return this.getItemsOfSeverity(severity).hasNext();
    }

    @Override
    public ValidationReportItemIterator getItemsOfSeverity(final Severity severity)
    {
        final Iterator<Item> found = this.items().stream().filter(item -> item.getSeverity() == severity).iterator();
        return new ValidationReportItemIterator()
        {
            @Override
            public boolean hasNext()
            {
                return found.hasNext();
            }

            @Override
            public ValidationReportItem nextItem()
            {
                return found.hasNext() ? found.next() : null;
            }

            @Override
            public void close()
            {
            }
        };
    }

    /**
     * A message of a check: about a field or a whole record (its node, its record, or none for a
     * new one), or about a table (and the records the table's constraint named).
     */
    static final class Item implements ValidationReportItem
    {
        private final UserMessage message;

        private final BlocksCommit blocksCommit;

        private final SchemaNode node;

        private final Path pathInRecord;

        private final Adaptation record;

        private final AdaptationTable table;

        private final List<Adaptation> records;

        /** About a node of a record: a field (its path in the record) or the record (its table node, no path). */
        Item(final UserMessage message, final boolean blocks, final SchemaNode node, final Path pathInRecord, final Adaptation record)
        {
            this(message, blocks, node, pathInRecord, record, null, null);
        }

        /** About a table, and the records its constraint named. */
        Item(final UserMessage message, final boolean blocks, final AdaptationTable table, final List<Adaptation> records)
        {
            this(message, blocks, table.getTableNode(), null, null, table, records);
        }

        private Item(final UserMessage message, final boolean blocks, final SchemaNode node, final Path pathInRecord,
            final Adaptation record, final AdaptationTable table, final List<Adaptation> records)
        {
            this.message = message;
            this.blocksCommit = blocks ? BlocksCommit.ON_USER_SUBMIT_ONLY : BlocksCommit.NEVER;
            this.node = node;
            this.pathInRecord = pathInRecord;
            this.record = record;
            this.table = table;
            this.records = records;
        }

        @Override
        public UserMessage getMessage()
        {
            return this.message;
        }

        /** The message's severity; an error when the message has none. */
        @Override
        public Severity getSeverity()
        {
            return this.message.getSeverity() == null ? Severity.ERROR : this.message.getSeverity();
        }

        @Override
        public boolean isFatal()
        {
            return this.getSeverity() == Severity.FATAL;
        }

        /** The host keeps no facet for its hooks. */
        @Override
        public SchemaFacet getFacet()
        {
            return null;
        }

        @Override
        public BlocksCommit getBlocksCommit()
        {
            return this.blocksCommit;
        }

        @Override
        public ValidationReportItemSubjectForAdaptation getSubjectForAdaptation()
        {
            if (this.table != null)
            {
                return null;
            }
            return new ValidationReportItemSubjectForAdaptation()
            {
                @Override
                public Adaptation getAdaptation()
                {
                    return Item.this.record;
                }

                @Override
                public SchemaNode getSchemaNode()
                {
                    return Item.this.node;
                }
            };
        }

        @Override
        public ValidationReportItemSubjectForTable getSubjectForTable()
        {
            if (this.table == null)
            {
                return null;
            }
            return new ValidationReportItemSubjectForTable()
            {
                @Override
                public AdaptationTable getAdaptationTable()
                {
                    return Item.this.table;
                }

                @Override
                public RequestResult getRecords()
                {
                    final Request request = Item.this.table.createRequest();
                    request.setSpecificFilter(Item.this.records::contains);
                    return request.execute();
                }
            };
        }

        @Override
        public String toString()
        {
            return this.getSeverity() + " on " + (this.pathInRecord != null ? this.pathInRecord.format() : this.node) + ": " + this.message;
        }
    }
}

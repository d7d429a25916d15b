// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.ExplicitRelationship;
import com.valbenia.schema.relationships.ReverseRelationship;
import com.valbenia.schema.relationships.ReverseRelationshipInterDataset;
import com.valbenia.schema.relationships.ReverseRelationshipIntraDataset;
import com.valbenia.schema.relationships.ReverseRelationshipResult;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;
import com.valbenia.schema.relationships.SchemaNodeRelationships;

/**
 * The relationships of a table of the in-memory host, from the foreign keys its model declares:
 * those its fields own (explicit), and those that fields of the same model's tables own towards it
 * (reverse, within the dataset). A foreign key to a named other dataset gives no reverse one.
 */
final class HostRelationships implements SchemaNodeRelationships
{
    private final HostSchemaNode table;

    HostRelationships(final HostSchemaNode table)
    {
        this.table = table;
    }

    /** The foreign keys under the node, not entering a table under it. */
    private static void foreignKeys(final SchemaNode node, final List<SchemaNode> found)
    {
        for (final SchemaNode child : node.getNodeChildren())
        {
            if (child.getFacetOnTableReference() != null)
                found.add(child);
            else if (!child.isTableNode())
                foreignKeys(child, found);
        }
    }

    private static List<HostSchemaNode> tables(final SchemaNode node, final List<HostSchemaNode> found)
    {
        for (final SchemaNode child : node.getNodeChildren())
        {
            if (child.isTableNode())
                found.add((HostSchemaNode) child);
            tables(child, found);
        }
        return found;
    }

    @Override
    public List<ExplicitRelationship> getExplicitRelationships()
    {
        final List<SchemaNode> keys = new ArrayList<>();
        foreignKeys(this.table, keys);
        final List<ExplicitRelationship> relationships = new ArrayList<>();
        for (final SchemaNode key : keys)
        {
            relationships.add(new Explicit(key));
        }
        return relationships;
    }

    @Override
    public List<ReverseRelationship> getReverseRelationships()
    {
        return new ArrayList<>(this.getIntraDatasetReverseRelationships());
    }

    @Override
    public List<ReverseRelationshipIntraDataset> getIntraDatasetReverseRelationships()
    {
        SchemaNode root = this.table;
        while (root.getParent() != null)
        {
            root = root.getParent();
        }
        final List<ReverseRelationshipIntraDataset> relationships = new ArrayList<>();
        for (final HostSchemaNode referring : tables(root, new ArrayList<>()))
        {
            final List<SchemaNode> keys = new ArrayList<>();
            foreignKeys(referring, keys);
            for (final SchemaNode key : keys)
            {
                if (key.getFacetOnTableReference().getContainerReference() == null
                    && key.getFacetOnTableReference().getTableNode() == this.table)
                {
                    relationships.add(new Reverse(new Explicit(key), referring));
                }
            }
        }
        return relationships;
    }

    @Override
    public List<ReverseRelationshipInterDataset> getInterDatasetReverseRelationships()
    {
        return new ArrayList<>();
    }

    /** A foreign key its field owns: its result is the referenced record. */
    private static final class Explicit implements ExplicitRelationship
    {
        private final SchemaNode owner;

        Explicit(final SchemaNode owner)
        {
            this.owner = owner;
        }

        @Override
        public SchemaNode getOwnerNode()
        {
            return this.owner;
        }

        @Override
        public SchemaNodeExplicitRelationship getSchemaNodeExplicitRelationship()
        {
            return this.owner.getFacetOnTableReference();
        }

        @Override
        public RequestResult getResult(final Adaptation record)
        {
            final Object key = record.get(this.owner.getPathInAdaptation());
            final AdaptationTable referenced = record.getContainer().getTable(this.owner.getFacetOnTableReference().getTablePath());
            final String predicate = key == null ? null : ((HostTable) referenced).predicateFor(PrimaryKey.parseString(key.toString()));
            return referenced.createRequestResult(predicate == null ? "false()" : predicate);
        }
    }

    /** A foreign key of a table of the dataset towards this one: its result is the records that refer to a record. */
    private static final class Reverse implements ReverseRelationshipIntraDataset
    {
        private final Explicit explicit;

        private final HostSchemaNode referring;

        Reverse(final Explicit explicit, final HostSchemaNode referring)
        {
            this.explicit = explicit;
            this.referring = referring;
        }

        @Override
        public ExplicitRelationship getExplicitRelationship()
        {
            return this.explicit;
        }

        @Override
        public SchemaNode getReferringTableNode()
        {
            return this.referring;
        }

        @Override
        public ReverseRelationshipResult getReferringRecords(final Adaptation record)
        {
            final AdaptationTable referringTable = record.getContainer().getTable(this.referring.getPathInSchema());
            final String predicate = this.explicit.getOwnerNode().getPathInAdaptation().format() + " = "
                + XPathExpressionHelper.encodeLiteralStringWithDelimiters(record.getOccurrencePrimaryKey().format());
            return new ReverseRelationshipResult()
            {
                @Override
                public AdaptationTable getReferringTable()
                {
                    return referringTable;
                }

                @Override
                public RequestResult getResult()
                {
                    return referringTable.createRequestResult(predicate);
                }
            };
        }
    }
}

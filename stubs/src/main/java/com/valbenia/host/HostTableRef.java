// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.PrimaryKeyUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;

/**
 * A foreign key of the in-memory host, as a model's document declares it (see
 * {@link HostSchemaReader}): its value is the formatted primary key of the referenced record, in
 * the table at the path, of the same dataset or of the named dataset in the same dataspace. A list
 * field holds one key per item.
 */
final class HostTableRef implements SchemaFacetTableRef
{
    private final HostRepository repository;

    private final HostSchemaNode owner;

    private final Path tablePath;

    private final AdaptationReference dataset;

    HostTableRef(final HostRepository repository, final HostSchemaNode owner, final Path tablePath, final String dataset)
    {
        this.repository = repository;
        this.owner = owner;
        this.tablePath = tablePath;
        this.dataset = dataset == null || dataset.isEmpty() ? null : AdaptationReference.forPersistentName(dataset);
    }

    @Override
    public SchemaNode getOwnerNode()
    {
        return this.owner;
    }

    /** The referenced table's node: in the owner's model, or in the model of the named dataset where one is found. */
    @Override
    public SchemaNode getTableNode()
    {
        if (this.dataset != null)
        {
            for (final HostHome home : this.repository.getHomes())
            {
                final HostAdaptation other = (HostAdaptation) home.findAdaptationOrNull(this.dataset);
                if (other != null)
                    return other.getModel().tableNode(this.tablePath);
            }
        }
        HostSchemaNode root = this.owner;
        while (root.getParent() != null)
        {
            root = (HostSchemaNode) root.getParent();
        }
        return root.tableNode(this.tablePath);
    }

    @Override
    public boolean isTableRefLink()
    {
        return true;
    }

    @Override
    public HomeKey getContainerHome()
    {
        return null;
    }

    @Override
    public AdaptationReference getContainerReference()
    {
        return this.dataset;
    }

    @Override
    public AdaptationTable getTable(final ValueContext context)
    {
        final AdaptationTable table = context.getAdaptationTable();
        final Adaptation record = context.getAdaptationInstance();
        return this.table(table != null ? table.getContainerAdaptation() : record == null ? null : record.getContainer());
    }

    /** The referenced table, seen from the dataset that holds the foreign key. */
    private AdaptationTable table(final Adaptation from)
    {
        final Adaptation container = from == null || this.dataset == null ? from : from.getHome().findAdaptationOrNull(this.dataset);
        return container == null ? null : container.getTable(this.tablePath);
    }

    @Override
    public Path getTablePath()
    {
        return this.tablePath;
    }

    @Override
    public SchemaNode[] getTablePrimaryKeyNodes()
    {
        return this.getTableNode().getTablePrimaryKeyNodes();
    }

    @Override
    public Object[] getTablePrimaryKeyValues(final String foreignKey)
    {
        final SchemaNode[] keyNodes = this.getTablePrimaryKeyNodes();
        final String[] texts = PrimaryKeyUtils.splitKey(foreignKey);
        final Object[] values = new Object[texts.length];
        for (int i = 0; i < texts.length; i++)
        {
            values[i] = i < keyNodes.length ? keyNodes[i].parseXsString(texts[i]) : texts[i];
        }
        return values;
    }

    @Override
    public List<Adaptation> getLinkedRecords(final ValueContext context)
    {
        return linked(context.getValue(this.owner.getPathInAdaptation()), this.getTable(context));
    }

    @Override
    public List<Adaptation> getLinkedRecords(final Adaptation record)
    {
        return linked(record.get(this.owner.getPathInAdaptation()), this.table(record.getContainer()));
    }

    @Override
    public Adaptation getLinkedRecord(final ValueContext context)
    {
        final List<Adaptation> linked = this.getLinkedRecords(context);
        return linked.isEmpty() ? null : linked.get(0);
    }

    @Override
    public Adaptation getLinkedRecord(final Adaptation record)
    {
        final List<Adaptation> linked = this.getLinkedRecords(record);
        return linked.isEmpty() ? null : linked.get(0);
    }

    /** The model declares no label: no field is used to label a referenced record. */
    @Override
    public List<Path> getPathsUsedForLabeling(final Locale locale)
    {
        return Collections.emptyList();
    }

    /** The records of the table that the value's keys (one, or one per item of a list) point to. */
    private static List<Adaptation> linked(final Object value, final AdaptationTable table)
    {
        final List<Adaptation> linked = new ArrayList<>();
        if (value == null || table == null)
        {
            return linked;
        }
        for (final Object key : value instanceof List ? (List<?>) value : Collections.singletonList(value))
        {
            final Adaptation record = key == null ? null : table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(String.valueOf(key)));
            if (record != null)
                linked.add(record);
        }
        return linked;
    }
}

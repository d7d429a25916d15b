/*
 * Value key combining a table's schema node with a dataset name, so the same table node in two
 * datasets gives two distinct map keys. hashCode and equals read the same two fields, either of
 * which may be null, so equal keys always hash alike as hash maps require.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.AdaptationName;
import com.valbenia.schema.SchemaNode;

/**
 * This key class is for TableMapping that same schemanode on different DataSet, usable as map key
 */
public final class TableMappingKey
{
    private final SchemaNode tableNode;
    private final AdaptationName adaptationName;

    public TableMappingKey(SchemaNode tableNode, AdaptationName currentDataSet)
    {
        this.tableNode = tableNode;
        this.adaptationName = currentDataSet;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null field hashes as 0; the field order only changes how hashes spread, not which keys
        // are equal.
        result = prime * result + ((adaptationName == null) ? 0 : adaptationName.hashCode());
        result = prime * result + ((tableNode == null) ? 0 : tableNode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        TableMappingKey other = (TableMappingKey) obj;
        // Fields are compared null-safely: two null dataset names count as equal, while one null
        // and one set do not.
        if (adaptationName == null)
        {
            if (other.adaptationName != null)
                return false;
        }
        else if (!adaptationName.equals(other.adaptationName))
            return false;
        if (tableNode == null)
        {
            if (other.tableNode != null)
                return false;
        }
        else if (!tableNode.equals(other.tableNode))
            return false;
        return true;
    }

}

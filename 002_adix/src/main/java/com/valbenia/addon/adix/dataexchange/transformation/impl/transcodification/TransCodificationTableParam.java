/*
 * Identifies a table by its dataspace name, dataset name and table path, all held as strings. It
 * is immutable, with equals and hashCode over all three fields, so it can serve as the key of the
 * field-param map in TransCodificationTableCacheInfo.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification;

public final class TransCodificationTableParam
{
    private final String dataspaceName;

    private final String datasetName;

    private final String tablePath;

    public TransCodificationTableParam(
            String dataspaceName,
            String datasetName,
            String tablePath)
    {
        this.dataspaceName = dataspaceName;
        this.datasetName = datasetName;
        this.tablePath = tablePath;
    }

    public String getDataspaceName()
    {
        return dataspaceName;
    }

    public String getDatasetName()
    {
        return datasetName;
    }

    public String getTablePath()
    {
        return tablePath;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Fields are hashed in the order dataset, dataspace, table path; a null field adds 0, so
        // two params with the same three values, nulls included, get the same hash.
        result = prime * result + ((datasetName == null) ? 0 : datasetName.hashCode());
        result = prime * result + ((dataspaceName == null) ? 0 : dataspaceName.hashCode());
        result = prime * result + ((tablePath == null) ? 0 : tablePath.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        TransCodificationTableParam other = (TransCodificationTableParam) obj;
        // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
        // strings are compared by exact content, so a difference in letter case makes two params
        // unequal.
        if (datasetName == null)
        {
            if (other.datasetName != null)
            {
                return false;
            }
        }
        else if (!datasetName.equals(other.datasetName))
        {
            return false;
        }
        if (dataspaceName == null)
        {
            if (other.dataspaceName != null)
            {
                return false;
            }
        }
        else if (!dataspaceName.equals(other.dataspaceName))
        {
            return false;
        }
        if (tablePath == null)
        {
            if (other.tablePath != null)
            {
                return false;
            }
        }
        else if (!tablePath.equals(other.tablePath))
        {
            return false;
        }
        return true;
    }

}

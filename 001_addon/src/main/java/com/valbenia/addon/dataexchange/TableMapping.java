package com.valbenia.addon.dataexchange;

import com.valbenia.schema.Path;

/**
 * TableMapping class.
 * 
 */
public final class TableMapping
{
    /** The source table path. */
    private Path sourceTablePath;

    /** The target table path. */
    private Path targetTablePath;

    /**
     * Gets the source table path.
     * 
     * @return the sourceTablePath
     */
    public Path getSourceTablePath()
    {
        return this.sourceTablePath;
    }

    /**
     * Sets the source table path.
     * 
     * @param sourceTablePath
     *            the sourceTablePath to set
     */
    public void setSourceTablePath(
        final Path sourceTablePath)
    {
        // Both paths take part in equals and hashCode. Changing one after the mapping is in a
        // HashSet or used as a map key leaves it under its old hash, so lookups miss it.
        this.sourceTablePath = sourceTablePath;
    }

    /**
     * Gets the target table path.
     * 
     * @return the targetTablePath
     */
    public Path getTargetTablePath()
    {
        return this.targetTablePath;
    }

    /**
     * Sets the target table path.
     * 
     * @param targetTablePath
     *            the targetTablePath to set
     */
    public void setTargetTablePath(
        final Path targetTablePath)
    {
        this.targetTablePath = targetTablePath;
    }

    /**
     * Gets the hash code.
     * 
     */
    @Override
    public int hashCode()
    {
        // The hash uses the same two fields as equals, so equal mappings share a hash. Example:
        // with both paths null, the result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.sourceTablePath == null ?
            0 :
            this.sourceTablePath.hashCode());
        result = prime * result + (this.targetTablePath == null ?
            0 :
            this.targetTablePath.hashCode());
        return result;
    }

    /**
     * Checks the equality.
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(
        final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // The class is final, so this getClass check accepts exactly what an instanceof check
        // would.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final TableMapping other = (TableMapping) obj;
        // Null paths compare equal to each other, so two mappings with both paths unset are equal.
        if (this.sourceTablePath == null)
        {
            if (other.sourceTablePath != null)
            {
                return false;
            }
        }
        else if (!this.sourceTablePath.equals(other.sourceTablePath))
        {
            return false;
        }
        if (this.targetTablePath == null)
        {
            if (other.targetTablePath != null)
            {
                return false;
            }
        }
        else if (!this.targetTablePath.equals(other.targetTablePath))
        {
            return false;
        }
        return true;
    }
}

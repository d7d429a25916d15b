/*
 * Pairs a code field path with a value field path, naming one code-to-value mapping declared for a
 * table. Equality and hashing use both paths and accept nulls, so a set of these params holds each
 * pair only once.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification;

import com.valbenia.schema.Path;

public final class TransCodificationFieldParam
{
    /**
     * Both paths are mutable and feed hashCode, so a param stored in a hash set must not have its
     * paths changed while it is there, or lookups for it will miss.
     */
    private Path codeFieldPath;

    private Path valueFieldPath;

    public TransCodificationFieldParam(Path codeFieldPath, Path valueFieldPath)
    {
        this.codeFieldPath = codeFieldPath;
        this.valueFieldPath = valueFieldPath;
    }

    public Path getCodeFieldPath()
    {
        return codeFieldPath;
    }

    public void setCodeFieldPath(Path codeFieldPath)
    {
        this.codeFieldPath = codeFieldPath;
    }

    public Path getValueFieldPath()
    {
        return valueFieldPath;
    }

    public void setValueFieldPath(Path valueFieldPath)
    {
        this.valueFieldPath = valueFieldPath;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null path hashes as 0 and is equal only to another null path, which keeps hashing
        // consistent with equals.
        result = prime * result + ((codeFieldPath == null) ? 0 : codeFieldPath.hashCode());
        result = prime * result + ((valueFieldPath == null) ? 0 : valueFieldPath.hashCode());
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
        TransCodificationFieldParam other = (TransCodificationFieldParam) obj;
        if (codeFieldPath == null)
        {
            if (other.codeFieldPath != null)
            {
                return false;
            }
        }
        else if (!codeFieldPath.equals(other.codeFieldPath))
        {
            return false;
        }
        if (valueFieldPath == null)
        {
            if (other.valueFieldPath != null)
            {
                return false;
            }
        }
        else if (!valueFieldPath.equals(other.valueFieldPath))
        {
            return false;
        }
        return true;
    }

}

/*
 * Pairs a primary key with an optional label for display, falling back to the formatted key when
 * the label is empty. Equality and the hash, which is cached at construction, depend only on the
 * key, so two beans with the same key but different labels are equal.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.utils.AddonStringUtils;

public class LabelBean
{
    private final PrimaryKey primaryKey;

    private final String label;

    private final int hashcode;

    public LabelBean(PrimaryKey primaryKey, String label)
    {
        this.primaryKey = primaryKey;
        this.label = label;
        this.hashcode = this.computeHashCode();
    }

    public final PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Example: a label for which AddonStringUtils.isEmpty is true, with a key that formats as
     * "42", displays "42"; the same label with a null key displays an empty string.
     */
    public final String display()
    {
        return AddonStringUtils.isEmpty(this.label)
                ? (primaryKey == null ? "" : primaryKey.format())
                : this.label;
    }

    @Override
    public int hashCode()
    {
        return this.hashcode;
    }

    private int computeHashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((primaryKey == null) ? 0 : primaryKey.format().hashCode());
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
        LabelBean other = (LabelBean) obj;
        if (primaryKey == null)
        {
            return other.primaryKey == null;
        }
        else
        {
            return primaryKey.equals(other.primaryKey);
        }
    }
}

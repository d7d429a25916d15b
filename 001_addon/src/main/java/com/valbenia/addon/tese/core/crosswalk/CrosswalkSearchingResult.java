/*
 * Holds one crosswalk match: the table and primary key of a matched record, its resolved score,
 * and the per-field TeseScore map. Instances are immutable once built. They order by score,
 * highest first, but their equality and hash use only the table and the key.
 */
package com.valbenia.addon.tese.core.crosswalk;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseScore;
import com.valbenia.schema.SchemaNode;

import java.math.BigDecimal;
import java.util.Map;

public final class CrosswalkSearchingResult implements Comparable<CrosswalkSearchingResult>
{

    private final AdaptationTable           crosswalkTable;

    private final PrimaryKey                primaryKey;

    private final BigDecimal                score;

    private final Map<SchemaNode, TeseScore> detailedScores;

    public CrosswalkSearchingResult(final AdaptationTable crosswalkTable, final PrimaryKey primaryKey, final BigDecimal score, final Map<SchemaNode, TeseScore> detailedScores)
    {
        this.crosswalkTable = crosswalkTable;
        this.primaryKey = primaryKey;
        this.score = score;
        this.detailedScores = detailedScores;
    }

    public AdaptationTable getCrosswalkTable()
    {
        return crosswalkTable;
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public BigDecimal getScore()
    {
        return score;
    }

    public Map<SchemaNode, TeseScore> getDetailedScores()
    {
        return detailedScores;
    }

    /**
     * Compares target against this, so the natural order is descending by score. For scores 95 and
     * 80, 95.compareTo(80) is positive, so 80 sorts after 95. Collections.sort therefore puts the
     * best match at index 0, and the engine reads its lowest kept result at index numberOfRecords
     * - 1. BigDecimal.compareTo ignores scale, so 80.0 and 80.00 tie.
     */
    @Override
    public int compareTo(final CrosswalkSearchingResult target)
    {
        return target.getScore().compareTo(getScore());
    }

    /**
     * Two results with the same table and key are equal even when their scores or detailed scores
     * differ, so equality can hold where compareTo returns non-zero.
     */
    @Override
    public boolean equals(final Object obj)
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
        final CrosswalkSearchingResult other = (CrosswalkSearchingResult) obj;
        if (crosswalkTable == null)
        {
            if (other.crosswalkTable != null)
            {
                return false;
            }
        }
        else if (!crosswalkTable.equals(other.crosswalkTable))
        {
            return false;
        }
        if (primaryKey == null)
        {
            if (other.primaryKey != null)
            {
                return false;
            }
        }
        else if (!primaryKey.equals(other.primaryKey))
        {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same two fields that equals compares, so equal results share a hash; a null field
     * contributes 0.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + (crosswalkTable == null ? 0 : crosswalkTable.hashCode());
        result = prime * result + (primaryKey == null ? 0 : primaryKey.hashCode());
        return result;
    }

}

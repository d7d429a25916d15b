/*
 * Immutable value that names one table to search along with its dataset and template key. Because
 * equals and hashCode use the same three fields, it can serve as a hash key or set member.
 */
package com.valbenia.addon.tese.search.ebx6;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.search.template.SearchTemplateKey;

import java.util.Objects;

/**
 * One table to search: its dataset, the search template to use and the table itself. Two contexts
 * are equal when all three are equal.
 */
public final class TableContext
{
    private final Adaptation dataset;

    private final SearchTemplateKey templateKey;

    private final AdaptationTable adaptationTable;

    public TableContext(final Adaptation dataset, final SearchTemplateKey templateKey, final AdaptationTable adaptationTable)
    {
        this.dataset = dataset;
        this.templateKey = templateKey;
        this.adaptationTable = adaptationTable;
    }

    public Adaptation getDataset()
    {
        return dataset;
    }

    public SearchTemplateKey getTemplateKey()
    {
        return templateKey;
    }

    public AdaptationTable getAdaptationTable()
    {
        return adaptationTable;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same three fields that equals compares, so equal contexts always share a
        // bucket; Objects.hash accepts null fields.
        return Objects.hash(dataset, templateKey, adaptationTable);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Matches the exact class rather than using instanceof; the class is final, so the two
        // tests agree here.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        final TableContext other = (TableContext) obj;
        return Objects.equals(dataset, other.dataset) && Objects.equals(templateKey, other.templateKey)
            && Objects.equals(adaptationTable, other.adaptationTable);
    }
}

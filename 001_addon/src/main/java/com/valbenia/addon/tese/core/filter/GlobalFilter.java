/*
 * Combines several TeseFilter instances into one filter that reports BOTH modes. Record checks ask
 * only the children whose mode is dynamic, and stop at the first that returns true. Predicate
 * building asks only the children whose mode is a predicate mode, and joins their non-empty
 * predicates with " and ". The same list backs both paths, so a child can take part in either one
 * or in both.
 */
package com.valbenia.addon.tese.core.filter;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseFilterMode;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class GlobalFilter implements TeseFilter
{
    private final List<TeseFilter> filters;

    public GlobalFilter(final List<TeseFilter> filters)
    {
        this.filters = filters;
    }

    @Override
    public boolean filter(final AdaptationTable table, final PrimaryKey primaryKey)
    {
        // Children that are not dynamic are skipped here. An empty list, or one with no dynamic
        // children, yields false.
        for (final TeseFilter filter : this.filters)
        {
            if (filter.getMode().isDynamic())
            {
                if (filter.filter(table, primaryKey))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean filter(final Adaptation record)
    {
        for (final TeseFilter filter : this.filters)
        {
            if (filter.getMode().isDynamic())
            {
                if (filter.filter(record))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public TeseFilterMode getMode()
    {
        return TeseFilterMode.BOTH;
    }

    @Override
    public String getAcceptPredicate(final SchemaNode tableNode)
    {

        // Each child predicate is wrapped in parentheses so that its own operators stay grouped.
        // For example, "a or b" and "c" become "(a or b) and (c)".
        final StringBuilder sb = new StringBuilder();
        for (final TeseFilter filter : this.filters)
        {
            if (filter.getMode().isPredicate())
            {
                final String acceptPredicate = filter.getAcceptPredicate(tableNode);
                if (!AddonStringUtils.isEmpty(acceptPredicate))
                {
                    if (sb.length() > 0)
                    {
                        sb.append(" and ");
                    }
                    sb.append("(").append(acceptPredicate).append(")");
                }
            }
        }
        // Returns null instead of an empty string when no child contributes a predicate, including
        // when the list is empty.
        return AddonStringUtils.isEmpty(sb.toString()) ? null : sb.toString();
    }
}

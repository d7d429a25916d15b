package com.onwbp.adaptation;

import java.util.Objects;

import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.onwbp.adaptation.XPathFilter (an XPath predicate on a table). */
public final class XPathFilter
{
    private final String predicateExpression;

    private XPathFilter(final String predicateExpression)
    {
        this.predicateExpression = predicateExpression;
    }

    public static XPathFilter newFilter(final String predicateExpression)
    {
        return new XPathFilter(Objects.requireNonNull(predicateExpression, "predicate"));
    }

    public String getPredicateExpression()
    {
        return this.predicateExpression;
    }

    /** Checks that the predicate is well formed: quotes closed, brackets and parentheses balanced. */
    public void validateForTableNode(final SchemaNode tableNode)
    {
        Objects.requireNonNull(tableNode, "table node");
        int depth = 0;
        char quote = 0;
        for (final char c : this.predicateExpression.toCharArray())
        {
            if (quote != 0)
            {
                if (c == quote)
                    quote = 0;
            }
            else if (c == '\'' || c == '"')
                quote = c;
            else if (c == '(' || c == '[')
                depth++;
            else if ((c == ')' || c == ']') && --depth < 0)
                break;
        }
        if (quote != 0 || depth != 0)
            throw new IllegalArgumentException("Malformed XPath predicate: " + this.predicateExpression);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof XPathFilter && this.predicateExpression.equals(((XPathFilter) obj).predicateExpression);
    }

    @Override
    public int hashCode()
    {
        return this.predicateExpression.hashCode();
    }

    @Override
    public String toString()
    {
        return this.predicateExpression;
    }
}

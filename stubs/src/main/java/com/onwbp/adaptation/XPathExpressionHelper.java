package com.onwbp.adaptation;

import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.onwbp.adaptation.XPathExpressionHelper. */
public final class XPathExpressionHelper
{
    private XPathExpressionHelper()
    {
    }

    /** The value as an XPath string literal in apostrophes; an apostrophe inside is doubled. */
    public static String encodeLiteralStringWithDelimiters(final String value)
    {
        return "'" + value.replace("'", "''") + "'";
    }

    /** The expression that selects the records of the table matching the filter: {@code /root/table[predicate]}. */
    public static String buildXPath(final Path tablePath, final XPathFilter filter)
    {
        return tablePath.format() + "[" + filter.getPredicateExpression() + "]";
    }

    /**
     * A request on the table of the dataset that the expression names, filtered by its predicate:
     * {@code /root/table[predicate]} or {@code /root/table}.
     */
    public static Request createRequestForXPath(final Adaptation dataset, final String xpathExpression)
    {
        final String expression = xpathExpression.trim();
        final int bracket = expression.indexOf('[');
        final String tablePath = bracket < 0 ? expression : expression.substring(0, bracket).trim();
        final Request request = dataset.getTable(Path.parse(tablePath)).createRequest();
        if (bracket >= 0)
        {
            final int end = expression.lastIndexOf(']');
            if (end < bracket)
                throw new IllegalArgumentException("Unclosed predicate in XPath expression: " + xpathExpression);
            request.setXPathFilter(expression.substring(bracket + 1, end));
        }
        return request;
    }
}

package com.valbenia.schema;

/**
 * Stands in for the platform's API: com.valbenia.schema.XPathExpressionHelper.
 * <p>
 * The same helper as com.onwbp.adaptation.XPathExpressionHelper, under the name some add-ons import.
 */
public final class XPathExpressionHelper
{
    private XPathExpressionHelper()
    {
    }

    public static String encodeLiteralStringWithDelimiters(final String value)
    {
        return com.onwbp.adaptation.XPathExpressionHelper.encodeLiteralStringWithDelimiters(value);
    }
}

package com.valbenia.schema;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;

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

    public static Request createRequestForXPath(final Adaptation dataset, final String xpathExpression)
    {
        return com.onwbp.adaptation.XPathExpressionHelper.createRequestForXPath(dataset, xpathExpression);
    }
}

package com.valbenia.schema;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;

/**
 * Stands in for the platform's API: com.valbenia.schema.SchemaExtensionsForAdvancedIntegration.
 * <p>
 * Schema extensions that may also give the datasets' labels and a link to documentation. Each of
 * these answers null, "the data model's own", unless a subclass overrides it.
 */
public abstract class SchemaExtensionsForAdvancedIntegration implements SchemaExtensions
{
    public UserMessage getDataSetLabel(final AdaptationReference datasetReference)
    {
        return null;
    }

    public UserMessage getDataSetDescription(final AdaptationReference datasetReference)
    {
        return null;
    }

    public LinkToDocumentation getLinkToDocumentation(final LinkToDocumentationContext context)
    {
        return null;
    }
}

package com.valbenia.search.template;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.search.template.SearchTemplate, which tables and fields a search looks in. */
public interface SearchTemplate
{
    SearchTemplateKey getTemplateKey();

    UserMessage getUserLabel();
}

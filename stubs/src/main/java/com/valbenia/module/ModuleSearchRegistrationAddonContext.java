package com.valbenia.module;

import java.util.List;
import java.util.function.Supplier;

import com.valbenia.search.strategy.SearchStrategyDeclaration;
import com.valbenia.search.strategy.StopWordsDeclaration;
import com.valbenia.search.strategy.SynonymDeclaration;
import com.valbenia.search.strategy.SynonymPair;
import com.valbenia.search.template.SearchTemplate;

/**
 * Stands in for the platform's API: com.valbenia.module.ModuleSearchRegistrationAddonContext, the search
 * registration context given to add-ons. Each method returns the context, so calls can be chained.
 */
public interface ModuleSearchRegistrationAddonContext extends ModuleSearchRegistrationContext
{
    ModuleSearchRegistrationAddonContext registerSearchStrategy(SearchStrategyDeclaration declaration);

    ModuleSearchRegistrationAddonContext registerSynonyms(SynonymDeclaration declaration, List<SynonymPair> synonyms);

    ModuleSearchRegistrationAddonContext registerStopWords(StopWordsDeclaration declaration, List<String> stopWords);

    ModuleSearchRegistrationAddonContext registerSearchTemplate(Supplier<? extends SearchTemplate> templateFactory);
}

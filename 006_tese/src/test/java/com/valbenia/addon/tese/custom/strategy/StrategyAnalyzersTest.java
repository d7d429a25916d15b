/*
 * Checks each of the add-on's search strategies by compiling its spec, taking the analyzer it
 * gives for a field, and listing the tokens that analyzer makes from a sample text. tokens()
 * follows the Lucene TokenStream contract: add the attribute, reset, read until incrementToken
 * returns false, end, then close through try-with-resources.
 */
package com.valbenia.addon.tese.custom.strategy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.analysis.TokenStream;
import com.onwbp.org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import com.valbenia.search.strategy.SearchStrategy;
import com.valbenia.search.strategy.SearchStrategySpecImpl;

/** The four strategies, as the add-on declares them, analyze a field's text into their algorithm's tokens. */
class StrategyAnalyzersTest
{
    private static List<String> tokens(final SearchStrategySpecImpl<String> spec, final String text) throws Exception
    {
        // compile(false) builds the strategy, and the analyzer is looked up under the same field
        // name that the stream uses.
        final SearchStrategy<String> strategy = spec.compile(false);
        final Analyzer analyzer = strategy.getAnalyzerByField("field").get("field");
        final List<String> tokens = new ArrayList<>();
        try (TokenStream stream = analyzer.tokenStream("field", text))
        {
            final CharTermAttribute term = stream.addAttribute(CharTermAttribute.class);
            // reset is required before the first incrementToken and end after the last one;
            // skipping either breaks Lucene's stream contract.
            stream.reset();
            while (stream.incrementToken())
            {
                // The term attribute is reused from one token to the next, so its text is copied
                // out with toString each time.
                tokens.add(term.toString());
            }
            stream.end();
        }
        return tokens;
    }

    @Test
    void eachAnalyzerGivesItsAlgorithmsTokens() throws Exception
    {
        // Double Metaphone: each word kept, with its primary and alternate codes (at most 6 letters)
        assertEquals(List.of("Smith", "SM0", "XMT"), tokens(new TeseDoubleMetaPhone.TeseDoubleMetaPhoneSpec(), "Smith"));
        // Soundex: each word's code, with the word kept; words that sound alike share it; digits are no letters
        assertEquals(List.of("R163", "Robert", "R163", "Rupert"),
            tokens(new TeseSoundex.TeseSoundecSpec(), "Robert Rupert 42"));
        // N-grams: every substring of 1 to 6 characters
        final Set<String> grams = new TreeSet<>(tokens(new TeseNGram.TeseNGramSpec(), "abc"));
        assertEquals(new TreeSet<>(List.of("a", "b", "c", "ab", "bc", "abc")), grams);
        // Levenshtein: the whole value, lower case, as one term to compare by edit distance
        assertEquals(List.of("jean paul"), tokens(new TeseLevenshtein.TeseLevenshteinSpec(), "Jean Paul"));
    }
}

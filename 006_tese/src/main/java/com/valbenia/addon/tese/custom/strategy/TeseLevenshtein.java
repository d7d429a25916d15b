/*
 * Provides a fuzzy search strategy: indexed values and search text pass through the same
 * lowercasing analyzer, which keeps each value whole or splits it into words, and each search term
 * becomes a FuzzyQuery within a set number of edits. The nested spec gathers the edit distance and
 * tokenization settings into a private builder, and compile passes that builder to the
 * package-private constructor, which copies the settings and creates the analyzer. Each holder has
 * one unstored text field, and getAnalyzerByField returns the same analyzer used at query time, so
 * indexed terms and query terms are normalized alike.
 */
package com.valbenia.addon.tese.custom.strategy;

import com.onwbp.base.misc.Digester;
import com.onwbp.base.misc.JavaBeanSpecProperty;
import com.onwbp.base.misc.ShouldNotBeCalledException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.analysis.TokenStream;
import com.onwbp.org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import com.onwbp.org.apache.lucene.document.Document;
import com.onwbp.org.apache.lucene.document.Field;
import com.onwbp.org.apache.lucene.document.TextField;
import com.onwbp.org.apache.lucene.index.Term;
import com.onwbp.org.apache.lucene.search.BooleanClause;
import com.onwbp.org.apache.lucene.search.BooleanQuery;
import com.onwbp.org.apache.lucene.search.FuzzyQuery;
import com.onwbp.org.apache.lucene.search.MatchNoDocsQuery;
import com.onwbp.org.apache.lucene.search.Query;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.core.exception.TeseException;
import com.valbenia.addon.tese.core.exception.TeseRunTimeException;
import com.valbenia.addon.tese.custom.analyzer.LevenshteinAnalyzer;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.search.strategy.SearchStrategy;
import com.valbenia.search.strategy.SearchStrategyFieldHolder;
import com.valbenia.search.strategy.SearchStrategyKey;
import com.valbenia.search.strategy.SearchStrategyProperties;
import com.valbenia.search.strategy.SearchStrategySpecImpl;
import com.valbenia.search.strategy.SimpleSearchStrategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * <b>Plugin extension to EBX's search framework :</b>
 * <hr>
 * This class implements the
 * {@link com.valbenia.search.strategy.SimpleSearchStrategy SimpleSearchStrategy} interface,
 * providing a base for the Levenshtein distance search algorithm on EBX tables. <br/>
 * The {@link com.onwbp.org.apache.lucene.analysis lucene} built-in classes are used along with the
 * provided {@link com.onwbp.org.apache.lucene.search.FuzzyQuery FuzzyQuery} class,
 * which is used at searches from a client's search query. <br/>
 * <br/>
 * Nested inside this class we can find the definition of
 * {@link com.valbenia.addon.tese.custom.strategy.TeseLevenshtein.TeseLevenshteinSpec TeseLevenshteinSpec},
 * which handles the parameters of this algorithm (maximum edit distance and tokenization). <br/>
 *
 * @see com.valbenia.addon.tese.custom.analyzer.LevenshteinAnalyzer LevenshteinAnalyzer
 * @see com.valbenia.addon.tese.custom.strategy.TeseDoubleMetaPhone TeseDoubleMetaPhone
 */
public final class TeseLevenshtein extends SimpleSearchStrategy<String>
{
    /**
     * Used when setMaxEditDistance is never called; 2 is also the largest distance FuzzyQuery
     * supports.
     */
    private static final int DEFAULT_MAX_EDITS = 2;
    public static final boolean DEFAULT_IS_TOKENIZED = false;
    /**
     * Base property set applied on every compile before MULTIVALUED is added or removed;
     * CASE_INSENSITIVE matches the LowerCaseFilter in the analyzer.
     */
    private static final SearchStrategyProperties PROPERTIES = SearchStrategyProperties
                                                                       .create(SearchStrategyProperties.SearchStrategyProperty.INDEXED,
                                                                               SearchStrategyProperties.SearchStrategyProperty.ANALYZED,
                                                                               SearchStrategyProperties.SearchStrategyProperty.CASE_INSENSITIVE);
    private final int maxEdits;
    private final Analyzer analyzer;

    public static final class TeseLevenshteinSpec extends SearchStrategySpecImpl<String>
    {
        /**
         * Each spec owns one mutable builder that the setters change and compile hands to the
         * strategy constructor.
         */
        TeseLevenshteinBuilder<String> builder = new TeseLevenshteinBuilder<>(
                TeseConstants.SEARCH_STRATEGY_KEY.TESE_LEVENSHTEIN);

        /**
         * Definition of the supported schema types
         */
        public TeseLevenshteinSpec()
        {
            // Only these three schema types can use this strategy.
            super(SchemaTypeName.XS_STRING, SchemaTypeName.XS_NAME, SchemaTypeName.OSD_TEXT);
        }

        @Override
        public SearchStrategy<String> compile(boolean isMultivalued)
        {
            // The base properties are set first, so the MULTIVALUED toggle below is applied on top
            // of them.
            this.builder.setProperties(PROPERTIES);
            if (isMultivalued)
            {
                this.builder.addProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
            } else
            {
                this.builder.removeProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
            }
            return this.builder.build(TeseLevenshtein::new);
        }

        @JavaBeanSpecProperty(documentationId = "schema.extension.search.strategy.parameter.maxEditDistance",
                              enumeration = {"1", "2"},
                              resourceBundle = "com.valbenia.addon.tese.i18n.teseInfoMessages")
        public void setMaxEditDistance(Integer maxEditDistance) throws TeseException
        {
            // Null and values outside 0 to 2 are rejected before the builder is touched, so an
            // invalid setting leaves the earlier one in place.
            if (maxEditDistance == null || maxEditDistance < 0 || maxEditDistance > 2)
            {
                throw new TeseException(TeseErrorMessages.get_Tese_Model_Error_Algorithm_Parameters_ValueRange_MaxEdit());
            }
            builder.setMaxEdits(maxEditDistance);
        }

        @JavaBeanSpecProperty(documentationId = "schema.extension.search.strategy.parameter.tokenized",
                resourceBundle = "com.valbenia.addon.tese.i18n.teseInfoMessages")
        public void setTokenized(Boolean isTokenized)
        {
            // A null setting falls back to false, which keeps each value as one whole term.
            builder.setTokenized(isTokenized == null ? DEFAULT_IS_TOKENIZED : isTokenized);
        }

        @Override
        public boolean equals(Object aO)
        {
            if (this == aO)
            { return true; }
            if (aO == null || getClass() != aO.getClass())
            { return false; }
            // Besides the builder, state held by the parent spec must match too.
            if (!super.equals(aO))
            { return false; }
            TeseLevenshteinSpec that = (TeseLevenshteinSpec) aO;
            return builder.equals(that.builder);
        }

        @Override
        public int hashCode()
        {
            // Combines the same two parts that equals compares.
            return Objects.hash(super.hashCode(), builder);
        }
    }

    TeseLevenshtein(TeseLevenshteinBuilder<String> aBuilder)
    {
        super(aBuilder);
        // The edit distance is copied here, so later changes to the spec's builder do not affect
        // this strategy.
        this.maxEdits = aBuilder.maxEditDistance;
        this.analyzer = new LevenshteinAnalyzer(aBuilder.isTokenized);
        // Every search request on this strategy goes through createSearchQuery with the value cast
        // to String.
        getStrategyOperators().search((fieldName, value) -> createSearchQuery(fieldName, (String)value));
    }

    @Override
    public final SearchStrategyFieldHolder newFieldHolder(String aFieldName)
    {
        // The value is analyzed and indexed but not stored.
        Field f = new TextField(aFieldName, "", Field.Store.NO);
        return SearchStrategyFieldHolder.createSimpleHolder(this, f);
    }

    @Override
    public void feedDocument(Document aDocument, SearchStrategyFieldHolder aSearchStrategyFieldHolder, String aValue)
    {
        if (null == aValue)
        { return; }
        // The holder built by newFieldHolder has exactly one field; it gets this value and is
        // added to the document, while a null value adds nothing.
        Field f = aSearchStrategyFieldHolder.iterator().next();
        f.setStringValue(aValue);
        aDocument.add(f);
    }

    private Query createSearchQuery(String aFieldName, String aValue)
    {
        // A null search value matches nothing, rather than being turned into an empty string.
        if (null == aValue)
        { return new MatchNoDocsQuery(); }
        // Matches are deleted, not replaced by spaces, so the text on either side of a matched
        // character joins into one term.
        aValue = TeseConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(aValue).replaceAll("");
        BooleanQuery.Builder b = new BooleanQuery.Builder();
        // The analyzer is the one used for indexing, so query terms are lowercased and split in
        // the same way as the indexed terms.
        try (TokenStream ts = analyzer.tokenStream(aFieldName, aValue))
        {
            CharTermAttribute ca = ts.addAttribute(CharTermAttribute.class);
            // Lucene requires reset before the first incrementToken and end before close;
            // try-with-resources handles the close.
            ts.reset();
            while (ts.incrementToken())
            {
                // For example, with tokenization on and text the pattern leaves as "Jon Smyth",
                // the clauses are fuzzy "jon" and "smyth", and with two edits "john" matches
                // "jon".
                FuzzyQuery q = new FuzzyQuery(new Term(aFieldName, ca.toString()), this.maxEdits);
                // SHOULD means any one matching term is enough; if the stream yields no tokens,
                // the query has no clauses and matches nothing.
                b.add(q, BooleanClause.Occur.SHOULD);
            }
            ts.end();
        } catch (IOException ex)
        {
            TeseLogger.getLoggingCategory().error(ex.getMessage(), ex);
            // The failure is logged and then rethrown unchecked, because the search lambda cannot
            // throw IOException.
            throw new TeseRunTimeException(ex);
        }

        return b.build();
    }

    @Override
    public int getStrategyVersion()
    { return 1; }

    @Override
    public int getNumberOfFields()
    { return 1; }

    @Override
    public Map<String, Analyzer> getAnalyzerByField(String aFieldName)
    {
        // Maps only the given field name to the shared analyzer.
        Map<String, Analyzer> map = new HashMap<>();
        map.put(aFieldName, analyzer);
        return map;
    }

    @Override
    public UserMessage getUserLabel()
    {
        return UserMessage.createInfo("Tese levenshtein");
    }

    @Override
    public UserMessage getUserDescription()
    {
        return TeseInfoMessages.get_Tese_Search_Model_Algorithm_Levenshtein_Description();
    }

    private static final class TeseLevenshteinBuilder<T> extends SimpleSearchStrategy.Builder<TeseLevenshteinBuilder<T>>
    {
        private int maxEditDistance;
        private boolean isTokenized;

        public TeseLevenshteinBuilder(SearchStrategyKey aSearchStrategyKey)
        {
            super(aSearchStrategyKey);
            // Defaults match those of the spec, so a spec whose setters are never called builds a
            // non-tokenized strategy with two edits.
            maxEditDistance = DEFAULT_MAX_EDITS;
            isTokenized = DEFAULT_IS_TOKENIZED;
        }

        public final void updateDigest(Digester d)
        {
            // Both parameters are passed to the digester.
            d.digest(isTokenized);
            d.digest(maxEditDistance);
        }

        public final void setMaxEdits(int aMaxEdits)
        { this.maxEditDistance = aMaxEdits; }

        public void setTokenized(boolean isTokenized)
        {
            this.isTokenized = isTokenized;
        }

        @Override
        public final TeseLevenshteinBuilder<T> getThis()
        { return this; }

        public final SearchStrategy<TeseLevenshteinBuilder<T>> build()
        {
            // The parameterless build cannot create a strategy, because the strategy needs its
            // constructor passed in.
            throw new ShouldNotBeCalledException("TeseLevenshteinBuilder needs a Strategy constructor to build a Strategy, call build(constructor) instead.");
        }

        /**
         * The constructor receives this builder and reads maxEditDistance and isTokenized from it.
         */
        public SearchStrategy<String> build(Function<TeseLevenshteinBuilder<T>, SearchStrategy<String>> constructor)
        { return constructor.apply(this); }

        @Override
        public boolean equals(Object aO)
        {
            if (this == aO)
            { return true; }
            if (aO == null || getClass() != aO.getClass())
            { return false; }
            TeseLevenshteinBuilder<?> that = (TeseLevenshteinBuilder<?>) aO;
            // Only the two parameters are compared; hashCode uses the same pair.
            return maxEditDistance == that.maxEditDistance && isTokenized == that.isTokenized;
        }

        @Override
        public int hashCode()
        { return Objects.hash(maxEditDistance, isTokenized); }
    }
}

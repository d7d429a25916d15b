package com.valbenia.addon.tese.custom.analyzer;

import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.analysis.TokenStream;
import com.onwbp.org.apache.lucene.analysis.Tokenizer;
import com.onwbp.org.apache.lucene.analysis.core.LetterTokenizer;
import com.onwbp.org.apache.lucene.analysis.phonetic.DoubleMetaphoneFilter;

/**
 * DoubleMetaphone analyzer used for the Teses Double Metaphone
 * {@link com.valbenia.search.strategy.SearchStrategy SearchStrategy}
 *
 * Parameterized with the {@link #token_length token_length} 
 * to define DoubleMetaphoneFilter algorithm's max code length. 
 */
public class DoubleMetaphoneAnalyzer extends Analyzer
{
	/**
	 * Maximum length of each Double Metaphone code. It is passed straight to the filter with no
	 * range check here.
	 */
	private final int token_length;
    /**
     * Parameterized constructor of this {@link com.onwbp.org.apache.lucene.analysis.Analyzer Analyzer} implementation.
     * @param token_length	The length of the {@link com.onwbp.org.apache.lucene.analysis.phonetic.DoubleMetaphoneFilter DoubleMetaphoneFilter} implementation tokens.
     */
    public DoubleMetaphoneAnalyzer(final int token_length)
    {
        super();
        this.token_length = token_length;
    }

    protected TokenStreamComponents createComponents(String fieldName)
    {
        final Tokenizer tokenizer = new LetterTokenizer();
        // LetterTokenizer splits on every non-letter, so digits never reach the filter. With
        // inject set to true, each original word is kept beside its phonetic code.
        final TokenStream tokenStream = new DoubleMetaphoneFilter(tokenizer, token_length, true);
        return new TokenStreamComponents(tokenizer, tokenStream);
    }
}

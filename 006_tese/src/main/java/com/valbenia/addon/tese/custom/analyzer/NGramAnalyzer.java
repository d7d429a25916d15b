package com.valbenia.addon.tese.custom.analyzer;

import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.analysis.TokenStream;
import com.onwbp.org.apache.lucene.analysis.Tokenizer;
import com.onwbp.org.apache.lucene.analysis.ngram.NGramTokenFilter;
import com.onwbp.org.apache.lucene.analysis.ngram.NGramTokenizer;

/**
 * N-Gram Analyzer used for the Teses N-Gram {@link com.valbenia.search.strategy.SearchStrategy SearchStrategy} implementation.
 * Parameterized with minSize and maxSize to define the N-Grams sizes used in the strategy
 */
public class NGramAnalyzer extends Analyzer
{
	private final int minSize;
	private final int maxSize;

	/**
	 * @param minSize the minimum size of N-Gram
	 * @param maxSize the maximum size of N-Gram
	 */
	public NGramAnalyzer(int minSize, int maxSize)
	{
		this.minSize = minSize;
		this.maxSize = maxSize;
	}

	@Override
	protected TokenStreamComponents createComponents(String fieldName)
	{
		Tokenizer tokenizer = new NGramTokenizer(minSize, maxSize);
		// The tokenizer already cuts the whole input, spaces included, into grams of minSize to
		// maxSize characters. The filter then cuts each of those grams again, and preserveOriginal
		// keeps every tokenizer gram as well.
		TokenStream tokenStream = new NGramTokenFilter(tokenizer, minSize, maxSize, true);  // true -> keep original token
		return new TokenStreamComponents(tokenizer, tokenStream);
	}
}

/*
 * Builds an analyzer that splits text into runs of letters and passes each run through one Soundex
 * encoder shared by every instance.
 */
package com.valbenia.addon.tese.custom.analyzer;

import com.onwbp.org.apache.commons.codec.Encoder;
import com.onwbp.org.apache.commons.codec.language.Soundex;
import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.analysis.TokenStream;
import com.onwbp.org.apache.lucene.analysis.Tokenizer;
import com.onwbp.org.apache.lucene.analysis.core.LetterTokenizer;
import com.onwbp.org.apache.lucene.analysis.phonetic.PhoneticFilter;

/**
 * Soundex Analyzer used with the Soundex {@link com.valbenia.search.strategy.SimpleSearchStrategy SearchStrategy}
 * implementation
 */
public class SoundexAnalyzer extends Analyzer
{
	/**
	 * Given phonetic encoder for all SoundexAnalyzer implementations
	 */
	private static final Encoder ENCODER = new Soundex();

	@Override
	protected TokenStreamComponents createComponents(String fieldName)
	{
		// Only letters form tokens, so digits and punctuation split words and never reach the
		// encoder.
		final Tokenizer tokenizer = new LetterTokenizer();
		// The true flag keeps each original word in the stream next to its Soundex code.
		final TokenStream tokenStream = new PhoneticFilter(tokenizer, ENCODER, true);
		return new TokenStreamComponents(tokenizer, tokenStream);
	}
}

package com.valbenia.addon.tese.custom.analyzer;

import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.analysis.LowerCaseFilter;
import com.onwbp.org.apache.lucene.analysis.TokenStream;
import com.onwbp.org.apache.lucene.analysis.Tokenizer;
import com.onwbp.org.apache.lucene.analysis.core.KeywordTokenizer;
import com.onwbp.org.apache.lucene.analysis.standard.StandardTokenizer;

/**
 * <p>Custom Analyzer class used for Levenshtein algorithm,
 * to create single document type versions (keep word boundaries or not),
 * the boolean parameter is used to pick which
 * {@link com.onwbp.org.apache.lucene.analysis.Tokenizer Tokenizer} gets used in the chain. <br/>
 * In case of true {@link com.onwbp.org.apache.lucene.analysis.standard.StandardTokenizer StandardTokenizer} is used.
 * <br/>
 * In case of false {@link com.onwbp.org.apache.lucene.analysis.core.KeywordTokenizer KeywordTokenizer} is used. <br/><br/>
 * {@link com.onwbp.org.apache.lucene.analysis.LowerCaseFilter LowerCaseFilter} is used in all cases.
 */
public class LevenshteinAnalyzer extends Analyzer
{
	/**
	 * Chooses the tokenizer. True splits the value into words; false keeps the whole value as one
	 * token, so "Jean Paul" stays "jean paul".
	 */
	private final boolean is_tokenized;

	public LevenshteinAnalyzer(boolean isTokenized)
	{
		this.is_tokenized = isTokenized;
	}

	@Override
	protected TokenStreamComponents createComponents(String fieldName)
	{
		final Tokenizer tokenizer = is_tokenized ? new StandardTokenizer() : new KeywordTokenizer();
		// Lowercasing makes matching case-insensitive. TeseLevenshtein builds its query terms with
		// this same analyzer, so indexed values and query terms are lowercased alike.
		TokenStream tokenStream = new LowerCaseFilter(tokenizer);
		return new TokenStreamComponents(tokenizer, tokenStream);
	}
}

/*
 * Turns raw field values into the tokens used by the Japanese and Chinese algorithms, for indexing
 * and for searching. At indexing, each value's schema node selects a query from the add context,
 * and that query's meta-algorithm drives buildAsiaToken; at search time the caller passes the
 * meta-algorithm directly. buildAsiaToken runs the analyzer of each of the algorithm's first two
 * slots whose name is FuzzyJapanese, Japanese or Chinese, and merges their output. The formatted
 * field path for each schema node is computed once and kept in fieldNamesCache across calls.
 */
package com.valbenia.addon.tese.core.memorymanager.indexing.index.tokencaching;

import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.algorithm.TeseMetaAlgorithm;
import com.valbenia.addon.tese.core.memorymanager.TeseSearchUtil;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.InMemoryTableIndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.cache.RecordIndex;
import com.valbenia.addon.tese.core.memorymanager.indexing.operationcontext.AddContext;
import com.valbenia.addon.tese.org.apache.lucene.analysis.Analyzer;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the tokens used by the Japanese and Chinese algorithms.
 */
public final class AsianCharacterSimilaritiesManager {

	/**
	 * Maps a schema node to its formatted path in the adaptation, so the path is built only the
	 * first time a node is seen.
	 */
	private final Map<SchemaNode, String> fieldNamesCache = new HashMap<SchemaNode, String>();

	public List<String> createListForAsiaTokenWhenIndexing(final Map<SchemaNode, Object> rawValues,
			final AddContext context) {

		// A set, so a token produced by several fields or by both algorithm slots is returned
		// once.
		Set<String> asianTokens = new HashSet<String>();
		for (Map.Entry<SchemaNode, Object> entry : rawValues.entrySet()) {
			// Values whose node has no query, or whose query has no algorithm, add no tokens.
			TeseQuery query = (TeseQuery) context.getRawQueries().get(entry.getKey());
			if ((query != null) && (query.getAlgorithm() != null)) {
				asianTokens.addAll(buildAsiaToken(query.getAlgorithm(), entry.getValue().toString()));
			}
		}

		// The returned order follows the hash set, not the order of the input values.
		return new ArrayList<String>(asianTokens);
	}

	public void addRecord(final Set<String> rawValues, final AddContext context,
			final Map<SchemaNode, Object> rawValuesMap, final RecordIndex recordIndex, boolean checkExisting,
			final InMemoryTableIndexDefinition definition) {

	}

	public List<String> createTokensMain(final Collection<String> rawValues,
			final LatinSimilaritiesManager.TokensAccessMode accessMode) {
		return null;
	}

	private Set<String> buildAsiaToken(final TeseMetaAlgorithm algorithm, final String rawData) {
		Set<String> result = new HashSet<String>();
		if (algorithm != null) {

			String fieldName = fieldNamesCache.get(algorithm.getSchemaNode());
			if (fieldName==null) {
				fieldName = algorithm.getSchemaNode().getPathInAdaptation().format();
				fieldNamesCache.put(algorithm.getSchemaNode(), fieldName);
			}
			// Slots 0 and 1 are checked independently; when both hold a matching algorithm, their
			// tokens are unioned.
			if (algorithm.isAlgorithm(0)) {
				String algorithmName = algorithm.getAlgorithm(0).getAlgorithmName();
				if (("FuzzyJapanese".equals(algorithmName)) || ("Japanese".equals(algorithmName)) || ("Chinese".equals(algorithmName))) {
					result.addAll(buildTokenFromAnalyzer(fieldName, algorithm.getAlgorithm(0).getAnalyzer(), rawData));
				}
			}
			if (algorithm.isAlgorithm(1)) {
				String algorithmName = algorithm.getAlgorithm(1).getAlgorithmName();
				if (("FuzzyJapanese".equals(algorithmName)) || ("Japanese".equals(algorithmName)) || ("Chinese".equals(algorithmName))) {
					result.addAll(buildTokenFromAnalyzer(fieldName, algorithm.getAlgorithm(1).getAnalyzer(), rawData));
				}
			}
		}
		return result;
	}

	private List<String> buildTokenFromAnalyzer(final String fieldName, final Analyzer analyzer,
			final String rawData) {
		// The tokens are copied into a new list, so callers never receive the utility's own list.
		List<String> buildTokenFromAnalyzer = TeseSearchUtil.getInstance().buildTokenFromAnalyzer(fieldName, analyzer, rawData);
		List<String> results = new ArrayList<String>();
		for (String token : buildTokenFromAnalyzer) {
			results.add(token);
		}
		return results;
	}

	/**
	 * Adds the tokens of every query value to the caller's asianTokens set; with a null algorithm
	 * the set is left unchanged.
	 */
	public void feedListForAsianTokenWhenSearching(final TeseMetaAlgorithm algorithm, final Set<String> queryValues,
			final Set<String> asianTokens) {
		if (algorithm != null) {
			for (String raw : queryValues) {
				asianTokens.addAll(buildAsiaToken(algorithm, raw));
			}
		}
	}

}

/*
 * Analyzer that wraps each reader in a single KeywordTokenizer with no filters after it; the field
 * name plays no part in building the components.
 */
package com.valbenia.addon.tese.org.apache.lucene.analysis;

import java.io.Reader;

public final class KeywordAnalyzer extends com.valbenia.addon.tese.org.apache.lucene.analysis.ReusableAnalyzerBase {
  @Override
  protected TokenStreamComponents createComponents(String bFieldName, Reader bReader) {
    return new TokenStreamComponents(new com.valbenia.addon.tese.org.apache.lucene.analysis.KeywordTokenizer(bReader));
  }
}

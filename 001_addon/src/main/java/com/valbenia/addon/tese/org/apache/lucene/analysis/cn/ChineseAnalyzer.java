/*
 * Deprecated analyzer that builds a ChineseTokenizer over the reader as the source, with a
 * ChineseFilter wrapping that tokenizer as the resulting stream; the field name is unused.
 */
package com.valbenia.addon.tese.org.apache.lucene.analysis.cn;

import com.valbenia.addon.tese.org.apache.lucene.analysis.ReusableAnalyzerBase;
import com.valbenia.addon.tese.org.apache.lucene.analysis.Tokenizer;

import java.io.Reader;

@Deprecated
public final class ChineseAnalyzer extends ReusableAnalyzerBase {
  @Override
  protected TokenStreamComponents createComponents(String bFieldName, Reader bReader) {
    final Tokenizer source = new ChineseTokenizer(
        bReader);
    return new TokenStreamComponents(source, new com.valbenia.addon.tese.org.apache.lucene.analysis.cn.ChineseFilter(source));
  }
}

/*
 * Defines a string search strategy that indexes a value as one analyzed text field and turns a
 * search value into a Lucene query through the same analyzer. The nested spec holds a builder
 * whose analyzer starts as an NGramAnalyzer built with sizes 1 and 6. setMinSize and setMaxSize
 * replace that analyzer, and compile adds or removes the multivalued property before building a
 * TeseNGram from the builder. The strategy constructor reads the analyzer from the builder once
 * and registers handleSearch as its search operator, so setter calls made after compile do not
 * change a strategy that is already built.
 */
package com.valbenia.addon.tese.custom.strategy;

import com.onwbp.base.misc.JavaBeanSpecProperty;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.document.Document;
import com.onwbp.org.apache.lucene.document.Field;
import com.onwbp.org.apache.lucene.document.TextField;
import com.onwbp.org.apache.lucene.queryparser.simple.SimpleQueryParser;
import com.onwbp.org.apache.lucene.search.Query;
import com.valbenia.addon.tese.core.exception.TeseException;
import com.valbenia.addon.tese.custom.analyzer.NGramAnalyzer;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.search.strategy.AnalyzedStrategySpec;
import com.valbenia.search.strategy.SearchStrategy;
import com.valbenia.search.strategy.SearchStrategyFieldHolder;
import com.valbenia.search.strategy.SearchStrategyProperties;
import com.valbenia.search.strategy.SimpleSearchStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * TeseNGram is an implementation of {@link SearchStrategy} exposing a field through an N-gram
 * analyzer.
 *
 */
public class TeseNGram extends SimpleSearchStrategy<String> {
  /**
   * Read from the builder once, at construction. The same instance parses queries in handleSearch
   * and is reported for the field by getAnalyzerByField.
   */
  private final Analyzer analyzer;

  /**
   * INDEXED and ANALYZED are added to the builder before the superclass takes its properties. The
   * search lambda casts to String, so it relies on string values reaching the operator.
   */
  TeseNGram(ConcreteBuilderWithAnalyzer aBuilder) {
    super(
        aBuilder.addProperties(
            SearchStrategyProperties.SearchStrategyProperty.INDEXED,
            SearchStrategyProperties.SearchStrategyProperty.ANALYZED));
    analyzer = aBuilder.getAnalyzer();
    getStrategyOperators().search((aFieldName, aValue) -> handleSearch(aFieldName, (String) aValue));
  }

  /**
   * Creates a single TextField, in line with getNumberOfFields returning 1. Its empty value is a
   * placeholder that feedDocument overwrites, and whether it is stored follows the stored
   * property.
   */
  public final SearchStrategyFieldHolder newFieldHolder(String aFieldName) {
    Field[] fields =
        new Field[] {
          new TextField(aFieldName, "", getProperties().isStored() ? Field.Store.YES : Field.Store.NO)
        };

    return SearchStrategyFieldHolder.createSimpleHolder(this, fields);
  }

  @Override
  public void feedDocument(
      Document aDocument, SearchStrategyFieldHolder aSearchStrategyFieldHolder, String aValue) {
    // A null value adds nothing, so the document has no such field rather than an empty one.
    if (null == aValue) {
      return;
    }

    // Each field gets the raw value unchanged. TextField is tokenized, so the text is analyzed
    // when the document is indexed.
    for (Field field : aSearchStrategyFieldHolder) {
      field.setStringValue(aValue);
      aDocument.add(field);
    }
  }

  private Query handleSearch(String aFieldName, String aValue) {
    // Check if the value is null:
    if (null == aValue) {
      // A null search is treated as an empty string so that the matcher and the parser both get
      // non-null input.
      aValue = "";
    }
    // Every pattern match becomes a plain space, so the surrounding words are parsed as separate
    // terms.
    aValue = TeseConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(aValue).replaceAll(" ");
    // A new parser is built on each call because the field name is passed in.
    SimpleQueryParser parser = new SimpleQueryParser(analyzer, aFieldName);
    return parser.parse(aValue);
  }

  protected String toTermString(String aValue) {
    return aValue;
  }

  public Map<String, Analyzer> getAnalyzerByField(String aFieldName) {
    // Returns a fresh single-entry map on each call, keyed by the given field name.
    Map<String, Analyzer> fieldToAnalyzer = new HashMap();
    fieldToAnalyzer.put(aFieldName, analyzer);
    return fieldToAnalyzer;
  }

  public int getStrategyVersion() {
    return 0;
  }

  public int getNumberOfFields() {
    return 1;
  }

  public UserMessage getUserLabel() {
    return UserMessage.createInfo("Tese NGram");
  }

  public UserMessage getUserDescription() {
    return TeseInfoMessages.get_Tese_Search_Model_Algorithm_NGram_Description();
  }

  /**
   * TeseNGramSpec is the specification associated to the {@link TeseNGram} search strategy
   *
   */
  public static final class TeseNGramSpec extends AnalyzedStrategySpec<String> {
    /**
     * The setters fall back to these values for null input or input outside 1 to 6.
     */
    public static final int DEFAULT_MIN_NGRAM_SIZE = 1;
    public static final int DEFAULT_MAX_NGRAM_SIZE = 6;

    /**
     * These stay zero until a setter runs. Each setter treats a zero in the other size as unset
     * and fills in its default.
     */
    private int MIN_NGRAM_SIZE;
    private int MAX_NGRAM_SIZE;

    public TeseNGramSpec() {
      super(
          TeseConstants.SEARCH_STRATEGY_KEY.TESE_NGRAM,
          SchemaTypeName.XS_STRING,
          SchemaTypeName.XS_NAME,
          SchemaTypeName.OSD_TEXT);
      // Starting with a 1 to 6 analyzer lets compile work even if neither setter is ever called.
      builder.setAnalyzer(new NGramAnalyzer(DEFAULT_MIN_NGRAM_SIZE, DEFAULT_MAX_NGRAM_SIZE));
    }

    /**
     * MULTIVALUED is toggled on the shared builder, so the latest compile call decides that
     * property before a TeseNGram is built.
     */
    public SearchStrategy<String> compile(boolean isMultivalued) {
      if (isMultivalued) {
        builder.addProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
      } else {
        builder.removeProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
      }
      return builder.build(TeseNGram::new);
    }

    /**
     * Follows the same steps as compile(boolean).
     */
    protected SearchStrategy<String> compile(
        boolean isMultivalued, SchemaCompiler aSchemaCompiler) {
      if (isMultivalued) {
        builder.addProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
      } else {
        builder.removeProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
      }
      return builder.build(TeseNGram::new);
    }

    /**
     * Set maximum size of ngram<br/>
     * Default value is {@value #DEFAULT_MAX_NGRAM_SIZE}.
     */
    @JavaBeanSpecProperty(
        documentationId = "schema.extension.search.strategy.parameter.maxSize",
        resourceBundle = "com.valbenia.addon.tese.i18n.teseInfoMessages")
    public void setMaxSize(Integer maxSize) throws TeseException {
      // For example, setMaxSize(10) gives 6 and setMaxSize(3) gives 3.
      if (maxSize == null || maxSize < 1 || maxSize > 6) {
        this.MAX_NGRAM_SIZE = DEFAULT_MAX_NGRAM_SIZE;
      } else {
        this.MAX_NGRAM_SIZE = maxSize;
      }

      // If setMinSize has not run, the minimum is still 0 and is set to 1 here. For example,
      // calling setMaxSize(3) alone builds an analyzer with 1 and 3.
      if (this.MIN_NGRAM_SIZE == 0) {
        this.MIN_NGRAM_SIZE = DEFAULT_MIN_NGRAM_SIZE;
      }

      // The analyzer is rebuilt on every setter call, so the pair in effect is the one left by the
      // last call.
      builder.setAnalyzer(new NGramAnalyzer(this.MIN_NGRAM_SIZE, this.MAX_NGRAM_SIZE));
    }

    /**
     * Set minimum size of ngram<br/>
     * Default value is {@value #DEFAULT_MIN_NGRAM_SIZE}.
     */
    @JavaBeanSpecProperty(
        documentationId = "schema.extension.search.strategy.parameter.minSize",
        resourceBundle = "com.valbenia.addon.tese.i18n.teseInfoMessages")
    public void setMinSize(Integer minSize) throws TeseException {
      // For example, setMinSize(0) gives 1 and setMinSize(2) gives 2.
      if (minSize == null || minSize < 1 || minSize > 6) {
        this.MIN_NGRAM_SIZE = DEFAULT_MIN_NGRAM_SIZE;
      } else {
        this.MIN_NGRAM_SIZE = minSize;
      }

      // For example, calling setMinSize(2) before any setMaxSize builds an analyzer with 2 and 6.
      if (this.MAX_NGRAM_SIZE == 0) {
        this.MAX_NGRAM_SIZE = DEFAULT_MAX_NGRAM_SIZE;
      }

      builder.setAnalyzer(new NGramAnalyzer(this.MIN_NGRAM_SIZE, this.MAX_NGRAM_SIZE));
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof TeseNGramSpec)) {
        return false;
      }

      TeseNGramSpec teseNGramSpec = (TeseNGramSpec) o;
      // Equality rests entirely on the builders, which carry the analyzer and the properties.
      return builder.equals(teseNGramSpec.builder);
    }
  }
}

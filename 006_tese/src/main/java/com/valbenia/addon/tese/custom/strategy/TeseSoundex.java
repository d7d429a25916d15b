/*
 * Defines a string search strategy that indexes a value as one analyzed text field and turns a
 * search value into a Lucene query through a SoundexAnalyzer. The nested spec sets that analyzer
 * on its builder once, in its constructor. compile then adds or removes the multivalued property
 * and builds a TeseSoundex. Its constructor adds INDEXED and ANALYZED, keeps the builder's
 * analyzer and registers handleSearch as the search operator.
 */
package com.valbenia.addon.tese.custom.strategy;

import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.lucene.analysis.Analyzer;
import com.onwbp.org.apache.lucene.document.Document;
import com.onwbp.org.apache.lucene.document.Field;
import com.onwbp.org.apache.lucene.document.TextField;
import com.onwbp.org.apache.lucene.queryparser.simple.SimpleQueryParser;
import com.onwbp.org.apache.lucene.search.Query;
import com.valbenia.addon.tese.custom.analyzer.SoundexAnalyzer;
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
 * TeseSoundex is an implementation of {@link SearchStrategy} exposing a field with a Soundex
 * algorithm.
 *
 */
public class TeseSoundex extends SimpleSearchStrategy<String> {
  /**
   * This one instance both parses queries and is reported for the field by getAnalyzerByField.
   */
  private final Analyzer analyzer;

  /**
   * The search lambda casts to String, so it relies on string values reaching the operator.
   */
  TeseSoundex(ConcreteBuilderWithAnalyzer aBuilder) {
    super(
        aBuilder.addProperties(
            SearchStrategyProperties.SearchStrategyProperty.INDEXED,
            SearchStrategyProperties.SearchStrategyProperty.ANALYZED));
    analyzer = aBuilder.getAnalyzer();
    getStrategyOperators().search((aFieldName, aValue) -> handleSearch(aFieldName, (String) aValue));
  }

  /**
   * Builds one field, in line with getNumberOfFields returning 1. The empty value is overwritten
   * in feedDocument.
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
    // A null value leaves the field out of the document entirely.
    if (null == aValue) {
      return;
    }

    // The raw value is set unchanged. The tokenized TextField is analyzed when the document is
    // indexed.
    for (Field field : aSearchStrategyFieldHolder) {
      field.setStringValue(aValue);
      aDocument.add(field);
    }
  }

  private Query handleSearch(String aFieldName, String aValue) {
    // Check if the value is null:
    if (null == aValue) {
      // A null search becomes an empty string so that the matcher and the parser get non-null
      // input.
      aValue = "";
    }
    // Each match of the pattern is replaced by a plain space, so the surrounding words are parsed
    // as separate terms.
    aValue = TeseConstants.PATTERN_REMOVE_SPECIAL_CHARACTERS.matcher(aValue).replaceAll(" ");
    // A parser is created per call because the field name is supplied by the caller.
    SimpleQueryParser parser = new SimpleQueryParser(analyzer, aFieldName);
    return parser.parse(aValue);
  }

  protected String toTermString(String aValue) {
    return aValue;
  }

  public Map<String, Analyzer> getAnalyzerByField(String aFieldName) {
    // Returns a new single-entry map on each call, keyed by the given field.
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
    return UserMessage.createInfo("Tese Soundex");
  }

  public UserMessage getUserDescription() {
    return TeseInfoMessages.get_Tese_Search_Model_Algorithm_SoundexAlgorithm_Description();
  }

  /**
   * TeseSoundecSpec is the specification associated to the {@link TeseSoundex} search strategy
   *
   */
  public static final class TeseSoundecSpec extends AnalyzedStrategySpec<String> {
    public TeseSoundecSpec() {
      super(
          TeseConstants.SEARCH_STRATEGY_KEY.TESE_SOUNDEX,
          SchemaTypeName.XS_STRING,
          SchemaTypeName.XS_NAME,
          SchemaTypeName.OSD_TEXT);
      // The analyzer is fixed here, and the spec has no setters to change it.
      builder.setAnalyzer(new SoundexAnalyzer());
    }

    /**
     * MULTIVALUED is toggled on the shared builder, so the latest compile call decides it.
     */
    public SearchStrategy<String> compile(boolean isMultivalued) {
      if (isMultivalued) {
        builder.addProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
      } else {
        builder.removeProperty(SearchStrategyProperties.SearchStrategyProperty.MULTIVALUED);
      }
      return builder.build(TeseSoundex::new);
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
      return builder.build(TeseSoundex::new);
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof TeseSoundecSpec)) {
        return false;
      }

      TeseSoundecSpec teseSoundecSpec = (TeseSoundecSpec) o;
      // Two specs are equal exactly when their builders compare equal.
      return builder.equals(teseSoundecSpec.builder);
    }
  }
}

package com.valbenia.addon.tese.tablefilter;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.InputParameter;
import com.valbenia.addon.tese.SearchTextNormalizer;
import com.valbenia.schema.SchemaNode;

import java.util.Date;
import java.util.List;

/**
 * Final bean storing the record itself containing
 * the field to watch for and these by using
 * a combined method coming from Tese and Stewardship.
 *
 */
public final class FieldBean {

  /** The path of the field to observe within the watched table. */
  private final SchemaNode field;

  /** First search method to apply for this field. */
  private final String searchAlgorithm;

  /** Is best word used to handle value. */
  private final boolean bestWord;

  /** Value filter/normalizer to perform on field value before to launch Tese search. */
  private final SearchTextNormalizer valueFilter;

  /** Second search method to apply for this field. */
  private final String secondsearchAlgorithm;

  /** Parameters used for the first search to apply for this field. */
  private final List<InputParameter> parameters;

  /** Parameters used for the second search to apply for this field. */
  private final List<InputParameter> secondParameters;

  /** Selected synonym group id. */
  private final String synonymGroup;

  /** true to compare online synonyms on all synonym group. */
  private final boolean checkSynonymInAllGroup;

  /** last update time of the configuration field */
  private final Date lastUpdateTime;

   /** Primary key of the field configuration within the configuration table. */
  private final PrimaryKey primaryKey;

  /**
   * Default constructor.
   * @param pk not null {@link PrimaryKey} to change this record.
   * @param field not null {@link SchemaNode}.
   * @param searchAlgorithm first search algorithm id to use.
   * @param secondsearchAlgorithm second search algorithm id to use.
   * @param bestWord boolean is best word used to handle value.
   * @param valueFilter SearchTextNormalizer value filter to perform on field value before to launch Tese search.
   * @param parameters first search method combined parameters to use.
   * @param secondParameters second search method combined parameters to use.
   * @param synonymGroup Selected synonym group id.
   * @param checkSynonymInAllGroup true to compare online synonyms on all synonym group instead of only selected group.
   * @param lastUpdateTime last update time of the configuration field
   */
  public FieldBean(final PrimaryKey pk, final SchemaNode field,
      final String searchAlgorithm, final String secondsearchAlgorithm,
      final boolean bestWord, final SearchTextNormalizer valueFilter,
      List<InputParameter> parameters,
      List<InputParameter> secondParameters, String synonymGroup,
      final boolean checkSynonymInAllGroup, final Date lastUpdateTime) {
    super();
    // No argument is checked for null. The parameter lists and lastUpdateTime are kept by
    // reference, so the caller's later changes to those objects remain visible through the
    // getters.
    this.primaryKey = pk;
    this.field = field;
    // The argument order differs from the field order: the second algorithm id comes right after
    // the first, before bestWord. Both are plain strings, so swapping them at a call site still
    // compiles.
    this.searchAlgorithm = searchAlgorithm;
    this.bestWord = bestWord;
    this.valueFilter = valueFilter;
    this.secondsearchAlgorithm = secondsearchAlgorithm;
    this.parameters = parameters;
    this.secondParameters = secondParameters;
    // When checkSynonymInAllGroup is true, synonyms are compared across all groups rather than
    // only this selected group.
    this.synonymGroup = synonymGroup;
    this.checkSynonymInAllGroup = checkSynonymInAllGroup;
    this.lastUpdateTime = lastUpdateTime;
  }

  /**
   * @return the searchAlgorithm
   */
  public String getSearchAlgorithm() {
    return this.searchAlgorithm;
  }

  /**
   * @return the field
   */
  public SchemaNode getField() {
    return this.field;
  }

  /**
   * @return the bestWord
   */
  public boolean isBestWord() {
    return this.bestWord;
  }

  /**
   * @return the valueFilter
   */
  public SearchTextNormalizer getValueFilter() {
    return this.valueFilter;
  }

  /**
   * @return the secondsearchAlgorithm
   */
  public String getSecondsearchAlgorithm() {
    return this.secondsearchAlgorithm;
  }

  /**
   * @return the secondParameters
   */
  public List<InputParameter> getSecondParameters() {
    return this.secondParameters;
  }

  /**
   * @return the parameters
   */
  public List<InputParameter> getParameters() {
    return this.parameters;
  }

  /**
   * matching synonym group
   * 
   * @return the synonym group
   */
  public String getSynonymGroup() {
    return this.synonymGroup;
  }
  
  /**
   * @return the checkSynonymInAllGroup
   */
  public boolean getCheckSynonymInAllGroup() {
    return this.checkSynonymInAllGroup;
  }
  
  /**
   * @return the last Update time
   */
  public Date getLastUpdateTime(){
	  // java.util.Date is mutable, and this returns the stored instance itself, so callers must
	  // not modify it.
	  return this.lastUpdateTime;
  }

    /**
   * @return the primaryKey of the configuration field
   */
  public PrimaryKey getPrimaryKey(){
    return this.primaryKey;
  }
}

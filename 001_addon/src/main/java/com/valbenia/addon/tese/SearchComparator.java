package com.valbenia.addon.tese;

import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Locale;

public abstract class SearchComparator {
  private final SchemaNode schemaNode;
  private final Locale locale;

  /**
   * Always false. A comparator that needs a full table scan must override isFullTableScanRequired,
   * because this field cannot change.
   */
  private final boolean fullTableScanRequired = false;

  public SearchComparator(final SchemaNode schemaNode, final Locale locale) {
    this.schemaNode = schemaNode;
    this.locale = locale;
  }

  public final Locale getLocale() {
    return this.locale;
  }

  public final SchemaNode getSchemaNode() {
    return this.schemaNode;
  }

  public abstract SearchComparator cloneMatching(SchemaNode field);

  /**
   * Overriding this method changes both indexing and querying, since both paths end here.
   */
  public String normalizeValue(String value) {
    String newValue = AddonStringUtils.collapse(value);
    // Each character that is not an ASCII letter, digit or whitespace becomes a space, including
    // accented letters, and the result is lower-cased with the default locale, not getLocale. For
    // example, "O'Neil-Smith" becomes "o neil smith".
    newValue = newValue.replaceAll("[^a-zA-Z0-9\\s]", " ").toLowerCase();
    return newValue;
  }

  protected final String normalizeValueForIndexing(final String value) {
    return this.normalizeValue(value);
  }

  protected final String normalizeValue(final TeseQuery query, final String value) {
    if (query.hasValueFilter()) {
      // The query's value filter runs first, then the general normalization, so filtered and
      // unfiltered queries share the same final step.
      return this.normalizeValue(query.getValueFilter().normalize(value));
    } else {
      return this.normalizeValue(value);
    }
  }

  /**
   * Check if Numeric Search is supported with the Search Algorithm
   *
   * @return if Numeric is supported
   */
  public boolean isNumericSupported() {
    return true;
  }

  /**
   * Check if Date Search is supported with the Search Algorithm
   *
   * @return if Date is supported
   */
  public boolean isDateSupported() {
    return false;
  }

  /**
   * Check if Null Search is supported with the Search Algorithm
   *
   * @return if null is supported
   */
  public boolean isNullSupported() {
    return false;
  }

  /**
   * Setter of the Search Comparator Parameters
   *
   * @param parameters the Parameters
   */
  public void setParameter(final List<InputParameter> parameters) {
    // To be overriden
  }

  /**
   * Getter of the Search Comparator Parameters
   *
   * @return the Parameters
   */
  public List<InputParameter> getParameter() {
    // Defaults to null, not an empty list.
    return null;
  }
  /**
   * Informs the engine if the AlgorithmDefinition requires FullTableScan or not.
   *
   * @return if the AlgorithmDefinition requires FullTableScan, by default: false
   */
  public boolean isFullTableScanRequired() {
    // Subclasses must override this method to request a full table scan.
    return fullTableScanRequired;
  }


}

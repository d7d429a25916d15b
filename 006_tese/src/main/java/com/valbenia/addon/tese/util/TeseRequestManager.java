package com.valbenia.addon.tese.util;

import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.addon.utils.AddonStringUtils;

import java.text.MessageFormat;

public final class TeseRequestManager {

  /**
   * These queries are MessageFormat patterns whose {n} placeholders getRequest fills. They must
   * not contain single quotes or stray braces, because MessageFormat treats those as syntax.
   */
  public final static String GET_HISTORY_RECORD_BY_DATAMODEL = TeseInformationSearchPaths._History._User.format() + " = {0} and " + TeseInformationSearchPaths._History._DataModel.format()
      + " = {1} ";

  public final static String GET_HISTORY_RECORD_START_WITH_KEYWORD = "starts-with(" + TeseInformationSearchPaths._History._Keyword.format() + ", {0}) and "
      + TeseInformationSearchPaths._History._User.format() + " = {1} ";
  
  
  /**
   * Targeted-search history records are those with neither a data model nor a table set.
   */
  public final static String GET_HISTORY_RECORD_BY_USER_TARGETED_SEARCH = TeseInformationSearchPaths._History._User.format() + " = {0} and osd:is-null(" + TeseInformationSearchPaths._History._DataModel.format()
      + " )  and osd:is-null(" + TeseInformationSearchPaths._History._Table.format()+ ")";

  public final static String GET_HISTORY_RECORD_BY_ID_AND_USER = TeseInformationSearchPaths._History._Oid.format() + " = {0} and " + TeseInformationSearchPaths._History._User.format() + " = {1} ";
  
  
  public final static String GET_HISTORY_RECORD_START_WITH_KEYWORD_TARGETED_SEARCH = "starts-with(" + TeseInformationSearchPaths._History._Keyword.format() + ", {0}) and osd:is-null("
      + TeseInformationSearchPaths._History._DataModel.format() + " )  and osd:is-null(" + TeseInformationSearchPaths._History._Table.format() + ")";


  public final static String GET_PERMISSION_RECORD_BY_USER = TeseInformationSearchPaths._Permission._Profile.format() + " = {0} ";
       
  
  /**
   * Get request for Ebx queryProvider
   * 
   * @param query which value contains "{}" need to replace value
   * @param queryValue array of value for query
   * @return the query with its placeholders replaced by the encoded values
   */
  public static String getRequest(String query, Object[] queryValue) {
    // queryValue must be non-null and hold only Strings, or the cast throws ClassCastException.
    // Placeholders with no matching value stay in the output as literal text such as "{1}".
    int length = queryValue.length;
    String[] args = new String[length];
    for (int i = 0; i < length; i++) {
      String currentValue = (String) queryValue[i];
      // The value becomes a delimited XPath string literal, so quotes inside it cannot end the
      // literal early. Null or empty values become an empty literal.
      args[i] = XPathExpressionHelper.encodeLiteralStringWithDelimiters(AddonStringUtils.isEmpty(currentValue) ? "" : currentValue);
    }
    // Every argument is already a String, so the locale of MessageFormat does not affect the
    // result.
    MessageFormat fmt = new MessageFormat(query);
    return fmt.format(args);
  }
}

package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;

import java.util.List;

/**
 * Read-only view of a search configuration: where to search, whether to search values or the
 * model, and the limits on results and keywords. A maximum number of results of -1 means
 * unbounded, and the implementation derives isResultUnbounded from that value.
 */
public interface SearchConfiguration {

  /**
   * The dataspace
   * @return The term in which the search is performed
   */
  AdaptationHome getDataspace();

  /**
   * The dataset
   * @return The term in which the search must be performed
   */
  Adaptation getDataset();
  
  /**
   * Search in XML value
   * @return Specify the search must be performed in XML value (else in model)
   */
  boolean searchInValue();
  
  /**
   * Search in model
   * @return Specify the search must be performed on table/fields label (else by XML value)
   */
  boolean searchInModel();

  /**
   * Search sensitivity default value
   * @return The search sensitivity default value
   */
  float getSensitivityDefaultValue();
   
  /**
   * Search result unbounded
   * @return <true> if the search result is unbounded else <false>
   */
  boolean isResultUnbounded();

  /**
   * Maximum number of results
   * @return If search result is unbounded this method always return -1
   */
  int getMaximumNumberOfResults();

  /**
   * Search keyword unbounded
   * @return <true> if the search keyword is unbounded else <false>
   */
  boolean isKeywordUnbounded();

  /**
   * Maximum number of keywords
   * @return The maximum number of keywords
   */
  int getMaximumNumberOfKeywords();
  
  /**
   * Tables configurations
   * @return The tables configured for this search configuration
   */
  List<SearchTableConfiguration> getTablesConfigurations();

  /**
   * Check the permissions
   * @return <true> if the read permissions of the user who launched the search are checked on each selected node.
   */
  boolean isPermissionChecked();

}

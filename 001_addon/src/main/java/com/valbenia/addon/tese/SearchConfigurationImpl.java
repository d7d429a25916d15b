package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;

import java.util.List;

/**
 * Mutable holder filled through setters, with no checks. Every field keeps its Java default until
 * set, so maximumNumberOfResults starts at 0, which is a bound, not unbounded.
 */
final public class SearchConfigurationImpl implements SearchConfiguration {

  private AdaptationHome dataspace;
  private Adaptation dataset;
  
  private boolean searchInValue;
  private boolean searchInModel;
  private float sensitivityDefaultValue;
  /**
   * -1 means unbounded. No separate flag is stored for results, unlike keywords.
   */
  private int maximumNumberOfResults;
  /**
   * Stored independently of maximumNumberOfKeywords; setting one never changes the other.
   */
  private boolean keywordUnbounded;
  private int maximumNumberOfKeywords;
  private List<SearchTableConfiguration> tablesConfigurations;
  private boolean permissionChecked;
  
  @Override
  public AdaptationHome getDataspace()
  {
    return dataspace;
  }

  public void setDataspace(AdaptationHome dataspace)
  {
    this.dataspace = dataspace;
  }

  /**
   * The Dataset
   * @return The dataset configured for this search configuration
   */
  @Override
  public Adaptation getDataset()
  {
    return dataset;
  }

  public void setDataset(Adaptation dataset)
  {
    this.dataset = dataset;
  }

  /**
   * Search in value
   * @return Specify the search must be performed in XML value (else in model)
   */
  @Override
  public boolean searchInValue()
  {
    return searchInValue;
  }
  
  public void setSearchInValue(boolean searchInValue)
  {
    this.searchInValue = searchInValue;
  }

  /**
   * Search in model
   * @return Specify the search must be performed on table/fields label (else by XML value)
   */
  @Override
  public boolean searchInModel()
  {
    return searchInModel;
  }

  public void setSearchInModel(boolean searchInModel)
  {
    this.searchInModel = searchInModel;
  }

  /**
   * Search sensitivity default value
   * @return The search sensitivity default value
   */
  @Override
  public float getSensitivityDefaultValue()
  {
    return sensitivityDefaultValue;
  }

  public void setSensitivityDefaultValue(float sensitivityDefaultValue)
  {
    this.sensitivityDefaultValue = sensitivityDefaultValue;
  }

  /**
   * Search result unbounded
   * @return <true> if the search result is unbounded else <false>
   */
  @Override
  public boolean isResultUnbounded()
  {
    // Derived from the maximum: after setMaximumNumberOfResults(-1) this is true, and any other
    // value, including 0, makes it false.
    return -1 == maximumNumberOfResults;
  }

  /**
   * Maximum number of results
   * @return If search result is unbounded this method always return -1
   */
  @Override
  public int getMaximumNumberOfResults()
  {
    return maximumNumberOfResults;
  }

  public void setMaximumNumberOfResults(int maximumNumberOfResults)
  {
    this.maximumNumberOfResults = maximumNumberOfResults;
  }

  /**
   * Search keyword unbounded
   * @return <true> if the search keyword is unbounded else <false>
   */
  @Override
  public boolean isKeywordUnbounded()
  {
    return keywordUnbounded;
  }

  public void setKeywordUnbounded(boolean keywordUnbounded)
  {
    this.keywordUnbounded = keywordUnbounded;
  }

  /**
   * Maximum number of keywords
   * @return The maximum number of keywords
   */
  @Override
  public int getMaximumNumberOfKeywords()
  {
    return maximumNumberOfKeywords;
  }

  public void setMaximumNumberOfKeywords(int maximumNumberOfKeywords)
  {
    this.maximumNumberOfKeywords = maximumNumberOfKeywords;
  }

  /**
   * Tables configurations
   * @return The tables configured for this search configuration
   */
  @Override
  public List<SearchTableConfiguration> getTablesConfigurations()
  {
    return tablesConfigurations;
  }

  public void setTablesConfigurations(List<SearchTableConfiguration> tablesConfigurations)
  {
    // The list is stored as given, and getTablesConfigurations returns that same reference.
    this.tablesConfigurations = tablesConfigurations;
  }

  public void setPermissionChecked(boolean permissionChecked) {
	      this.permissionChecked = permissionChecked;
  }
  
  @Override
  public boolean isPermissionChecked() {
	  return permissionChecked;
  }

}

package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.common.TeseConstants;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.instance.Repository;

/**
 * This utility class allows the end user
 * to get information about the search dataset
 * associated with the working dataset.<br>
 * Note: this is strictly restricted to the ebx search tables.
 */
public final class SearchTableUtil
  {
  /**
   * Repository holding both the information search dataspace and the working datasets.
   */
  private Repository repository;

  /**
   * Creates the <code>SearchTableUtil</code> with the input repository.
   * 
   * @param repository   the repository where is located the search dataset
   *                       and the working dataset
   */
  public SearchTableUtil(Repository repository)
    {
    this.repository = repository;
    }

  /**
   * Looked up again on every call. It throws IllegalStateException if the dataspace or the dataset
   * is missing, so the public getters never run against a missing dataset.
   */
  private Adaptation getInformationSearchDataset()
    {
    final AdaptationHome configurationHome = this.repository.lookupHome(TeseConstants.DATASPACE_NAME);
    if (configurationHome == null)
      throw new IllegalStateException("Dataspace defined for information search does not exist");
    final Adaptation informationSearchDataSet = configurationHome.findAdaptationOrNull(TeseConstants.NEW_SEARCH_DATASET_NAME);
    if (informationSearchDataSet == null)
      throw new IllegalStateException("Dataset defined for information search does not exist");
    return informationSearchDataSet;
    }
  
  
  /**
   * Gets the Data Model table in the search dataset.
   * 
   * @return the Data Model table
   */
  public AdaptationTable getDataModelTable()
    {
    final Adaptation informationSearchDataset = getInformationSearchDataset();
    // Returns whatever getTable gives for the generated path in the search dataset.
    return informationSearchDataset.getTable(TeseInformationSearchPaths._InformationSearch_Configuration_DataModel.getPathInSchema());
    }

  /**
   * Gets the Configuration table in the search dataset.
   * 
   * @return the Configuration table
   */
  public AdaptationTable getConfigurationTable()
    {
    final Adaptation informationSearchDataset = getInformationSearchDataset();
    return informationSearchDataset.getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Table.getPathInSchema());
    }

  /**
   * Gets the Field table in the search dataset.
   * 
   * @return the Field table
   */
  public AdaptationTable getFieldTable()
    {
    final Adaptation informationSearchDataset = getInformationSearchDataset();
    return informationSearchDataset.getTable(TeseInformationSearchPaths._InformationSearch_Configuration_Field.getPathInSchema());
    }
  }

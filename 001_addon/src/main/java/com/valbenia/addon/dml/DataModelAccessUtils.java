package com.valbenia.addon.dml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.instance.Repository;

/**
 * Provides utility methods to access the data of model defined in OOTB data model as data.
 * 
 *
 */
public enum DataModelAccessUtils
{

  /** The internal instance. */
  INSTANCE;

  /**
   * Get source primary key. The input is name of data model while the output is primary key of found
   * record in OOTB data model as data.
   * 
   * @param repository the repository instance
   * @param dataModelName data model name
   * @return source primary key
   * @throws DataModelException in case some errors occurred
   */
  public SourcePrimaryKey getSourcePrimarykey(
    Repository repository,
    String dataModelName)
    throws DataModelException
  {
    // Get the OOTB data model dataset
    Adaptation dataset = this.getDataModelDataset(repository);
    // Get the data model table
    AdaptationTable dataModelTable = dataset.getTable(DataModelPaths._DataModel
      .getPathInSchema());
    // The filter keeps records whose name equals dataModelName exactly, using a case-sensitive
    // String.equals.
    Request request = dataModelTable.createRequest();
    request.setSpecificFilter(new DataModelNameAdaptationFilter(dataModelName));
    RequestResult requestResult = request.execute();
    // The finally block closes the result on every path, including both exceptions thrown below.
    try
    {
      Adaptation record = null;
      Adaptation foundDataModel = null;
      // The loop stops as soon as a second match appears, so at most two records are read.
      while ((record = requestResult.nextAdaptation()) != null)
      {
        // A second match means the name is not unique, so this fails instead of picking one.
        if (foundDataModel != null)
        {
          // Duplicate data model name are not accepted
          throw new DataModelException(
            APIErrorMessages
              .get_Dml_Api_ExistMoreThanDataModelWithSpecifiedName(dataModelName));
        }
        foundDataModel = record;
      }
      // Zero matches, which includes a null dataModelName, because the filter never matches a null
      // name.
      if (foundDataModel == null)
      {
        // No data model found
        throw new DataModelException(
          APIErrorMessages.get_Dml_Api_CannotFindDataModelWithSpecifiedName(dataModelName));
      }
      // Return primary key
      return new SourcePrimaryKey(dataModelName, foundDataModel.getOccurrencePrimaryKey());
    }
    finally
    {
      requestResult.close();
    }
  }

  /**
   * Get the OOTB data model dataset.
   * 
   * @param repository the repository instance
   * 
   * @return the OOTB data model adaptation
   * 
   * @throws DataModelException if the dataspace or the dataset cannot be found
   * 
   */
  private Adaptation getDataModelDataset(
    Repository repository)
    throws DataModelException
  {
    // Null when the dataspace does not exist; reported with the branch key's formatted name.
    AdaptationHome adaptationHome = repository.lookupHome(DataModelConstant.DATASPACE);
    if (adaptationHome == null)
    {
      throw new DataModelException(
        APIErrorMessages.get_Dex_Api_CannotFindDataspace(DataModelConstant.DATASPACE.format()));
    }

    // Null when the dataset is absent from that dataspace.
    Adaptation dataset = adaptationHome.findAdaptationOrNull(DataModelConstant.DATASET);
    if (dataset == null)
    {
      throw new DataModelException(
        APIErrorMessages.get_Dex_Api_CannotFindDataset(DataModelConstant.DATASET.getStringName()));
    }
    return dataset;
  }
}

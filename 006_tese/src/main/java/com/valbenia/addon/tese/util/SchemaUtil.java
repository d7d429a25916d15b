package com.valbenia.addon.tese.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;

import java.util.ArrayList;
import java.util.List;

public final class SchemaUtil
{

  private static final SchemaUtil INSTANCE = new SchemaUtil();

  private SchemaUtil()
  {
  }

  public static SchemaUtil getInstance()
  {
    return INSTANCE;
  }

  /**
   * Get all dataspaces in repository.
   * 
   * @param repository the repository
   * @param schemaUsedByDataspace the schema location a dataspace must use, or null for all dataspaces
   * @return the open, non-technical dataspaces
   */
  public List<AdaptationHome> getAllDataspaces(Repository repository, SchemaLocation schemaUsedByDataspace) {

    // The walk starts at the reference branch, so when it is listed it is always the first entry.
    AdaptationHome branchHome = repository.getReferenceBranch();
    List<AdaptationHome> dataspaceList = new ArrayList<AdaptationHome>();
    this.addDataspaces(branchHome, dataspaceList, schemaUsedByDataspace);
    return dataspaceList;
  }

  /**
   * Add each dataspaces with the specific schema location in the list.
   * 
   * @param home the dataspace or snapshot to start from
   * @param dataspaceList the list that is being populated
   * @param schemaUsedByDataspace the schema location of the dataspace
   */
  private void addDataspaces(AdaptationHome home, List<AdaptationHome> dataspaceList, SchemaLocation schemaUsedByDataspace)
  {
    List<AdaptationHome> children;

    // Dataspaces have snapshots as children and snapshots have dataspaces as children. Only
    // dataspaces are added; snapshots are only walked through.
    if (home.isBranch())
    {
      if (schemaUsedByDataspace != null)
      {
        // Only root datasets are checked. The break adds a dataspace once, even when several roots
        // use the schema.
        for (Adaptation dataset : home.findAllRoots())
        {
          if (schemaUsedByDataspace.equals(dataset.getSchemaLocation()))
          {
            dataspaceList.add(home);
            break;
          }
        }
      }
      else
      {
        dataspaceList.add(home);
      }

      children = home.getVersionChildren();
    }
    else
    {
      children = home.getBranchChildren();
    }

    for (AdaptationHome child : children)
    {
      // A technical or closed child is skipped together with its whole subtree, so dataspaces
      // below it are never listed.
      if(!child.isTechnicalBranch() && !child.isTechnicalVersion() && child.isOpen()){
       addDataspaces(child, dataspaceList, schemaUsedByDataspace);
      }
    }
  }
  
  /**
   * Get all dataset in a dataspace, taking the parent-child dataset structures into account.
   * @param home the dataspace.
   * @return datasetList
   */
  public List<Adaptation> getAllDatasetsByHome(AdaptationHome home){
    List<Adaptation> datasetList = new ArrayList<Adaptation>();
    // A null dataspace yields an empty list rather than an error.
    if (home == null){
      return datasetList;
    }
    // list returned by findAllRoots() contains only the root datasets
    List<Adaptation> findAllRoots = home.findAllRoots();
    for(Adaptation dataset : findAllRoots){
      if (dataset.hasSevereError()){
        continue;
      }
      // A root with severe errors is skipped together with all of its children.
      populateDatasetList(home, dataset, datasetList);
    }
    return datasetList;
  }
  
  /**
   * Recursively find & populates the child datasets of a parent one.
   * @param home the dataspace
   * @param parentAdapt : the parent dataset 
   * @param datasetList: the list that is being populated
   */
  private void populateDatasetList(AdaptationHome home, Adaptation parentAdapt, List<Adaptation> datasetList) {    
    // Each parent is added before its children, giving a depth-first pre-order list.
    datasetList.add(parentAdapt);
    List<Adaptation> findChildDataset = home.findAllChildren(parentAdapt); 
    for(Adaptation child : findChildDataset){
      // Skipping a child with severe errors also drops all of its descendants.
      if (child.hasSevereError()){
        continue;
      }
      populateDatasetList(home, child, datasetList);
    }  
  }
}

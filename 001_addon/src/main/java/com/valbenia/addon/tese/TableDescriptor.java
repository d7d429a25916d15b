package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;

/**
 * Store the data to retrieve the table.
 */
public final class TableDescriptor
  {
  
  /**
   * The three parts together identify the table; equals and hashCode use all three.
   */
  private final Path tablePath;
  private final AdaptationName dataset;
  private final HomeKey dataspace;
  
  /**
   * Creates the table descriptor which will permit to find the {@link AdaptationTable}.
   * 
   * @param tablePath   the table path in the dataset
   * @param dataset   the dataset of the table
   * @param dataspace   the dataspace of the dataset
   */
  public TableDescriptor(Path tablePath, AdaptationName dataset, HomeKey dataspace)
    {
    this.tablePath = tablePath;
    this.dataset = dataset;
    this.dataspace = dataspace;
    }
  
  /**
   * Creates the descriptor of the table.
   * 
   * @param table the table to describe
   */
  public TableDescriptor(AdaptationTable table)
    {
    // Keeps names and keys instead of the table itself, so getTable can resolve it again later.
    this.tablePath=table.getTablePath();
    this.dataset=table.getContainerAdaptation().getAdaptationName();
    this.dataspace=table.getContainerAdaptation().getHome().getKey();
    }
 
  /**
   * Returns the table path.
   * 
   * @return the table path
   */
  public Path getTablePath()
    {
    return tablePath;
    }

  /**
   * Returns the dataset name.
   * 
   * @return the dataset name
   */
  public AdaptationName getDataset()
    {
    return dataset;
    }

  /**
   * Returns the dataspace key.
   * 
   * @return the dataspace key
   */
  public HomeKey getDataspace()
    {
    return dataspace;
    }
  
  /**
   * Gets the concerned table, <code>null</code> if any parameter
   * allowing to get it is broken.
   * 
   * @param repository   repository to retrieve the table
   * 
   * @return the concerned table
   */
  public AdaptationTable getTable(Repository repository)
    {
    // Returns null instead of throwing when the dataspace, the dataset or the table path cannot be
    // resolved.
    AdaptationHome lookupHome = repository.lookupHome(this.dataspace);
    if(lookupHome==null)
      return null;
    Adaptation lookupDataset = lookupHome.findAdaptationOrNull(this.dataset);
    if(lookupDataset==null)
      return null;
    try
      {
      return lookupDataset.getTable(this.tablePath);
      }
    catch(PathAccessException ex)
      {
      return null;
      }
    }
  
  @Override
  public String toString()
    {
    // Unlike equals and hashCode, this needs all three parts non-null. The format is
    // dataspace_dataset_path.
    return this.dataspace.format()+"_"+this.dataset.getStringName()+"_"+this.tablePath.format();
    }

  @Override
  public int hashCode()
    {
    final int prime = 31;
    int result = 1;
    // A null part counts as 0, which matches equals treating two nulls as equal.
    result = prime * result + ((this.dataspace == null) ? 0 : this.dataspace.hashCode());
    result = prime * result + ((this.dataset == null) ? 0 : this.dataset.hashCode());
    result = prime * result + ((this.tablePath == null) ? 0 : this.tablePath.hashCode());
    return result;
    }

  @Override
  public boolean equals(Object obj)
    {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Compares exact classes; only same-class instances can be equal.
    if (getClass() != obj.getClass())
      return false;
    TableDescriptor other = (TableDescriptor) obj;
    if (this.dataset == null)
      {
      if (other.dataset != null)
        return false;
      }
    else if (!this.dataset.equals(other.dataset))
      return false;
    if (this.dataspace == null)
      {
      if (other.dataspace != null)
        return false;
      }
    else if (!this.dataspace.equals(other.dataspace))
      return false;
    if (this.tablePath == null)
      {
      if (other.tablePath != null)
        return false;
      }
    else if (!this.tablePath.equals(other.tablePath))
      return false;
    return true;
    }
  
  }

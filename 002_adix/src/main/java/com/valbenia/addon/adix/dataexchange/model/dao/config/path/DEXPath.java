package com.valbenia.addon.adix.dataexchange.model.dao.config.path;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/** Path (Table--->EBX Path: Table Node;  Field--->EBX Path: Field Node) 
 * */
public final  class DEXPath extends DAOBean
{
  /**
   * Bean for one record of the path table, which holds paths of both table nodes and field nodes.
   * DEXPathFactory uses a bean built from the dataset both as query criteria and as the record to
   * create.
   */
  public DEXPath(final Adaptation containerDataset)
  {
    super(containerDataset);
  }

  public DEXPath(final AdaptationTable containerTable)
  {
    super(containerTable);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Uuid}
   *
   * @return the uuid
   */
  public String getUuid()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._Uuid);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Uuid}
   *
   * @param uuid the uuid to set
   */
  public void setUuid(final String uuid)
  {
    // The uuid is the primary key, hence putPrimaryKey. DEXPathFactory returns an existing
    // record's formatted key in place of this uuid.
    this.putPrimaryKey(DataExchangePaths._DataExchange_Path_Path._Uuid, uuid);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Code}
   *
   * @return the code
   */
  public String getCode()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._Code);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Code}
   *
   * @param code the code to set
   */
  public void setCode(final String code)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Code, code);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_FKApplicationType}
   *
   * @return the fKApplicationType
   */
  public ApplicationType getFKApplicationType()
  {
    // Stored as a string and returned parsed as ApplicationType.
    return ApplicationType.parse((String)this.getValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_FKApplicationType}
   *
   * @param fKApplicationType the fKApplicationType to set
   */
  public void setFKApplicationType(final String fKApplicationType)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType, fKApplicationType);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_FKApplicationType}
   * <p>
   * Navigation by means of {@link #getFKApplicationType()}}
   *
   * @return the applicationType
   */
  public DEXApplicationType getApplicationType()
  {
    // Resolves the application type record in the dataset holding this bean's table. Any failure
    // returns null instead of throwing, so callers must check for null.
    try
    {
      final String value_ = (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
      final PrimaryKey primaryKey_ = PrimaryKey.parseString(value_);
      return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey_, DEXApplicationType.class);
    }
    catch (final DataExchangeException dxe_)
    {
      return null;
    }
    catch(final Exception ex_)
    {
      return null;
    }
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Path}
   *
   * @return the path
   */
  public String getPath()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._Path);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Path}
   *
   * @param path the path to set
   */
  public void setPath(final String path)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Path, path);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Dataspace}
   *
   * @return the dataspace
   */
  public String getDataspace()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._Dataspace);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Dataspace}
   *
   * @param dataspace the dataspace to set
   */
  public void setDataspace(final String dataspace)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Dataspace, dataspace);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Dataset}
   *
   * @return the dataset
   */
  public String getDataset()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._Dataset);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_PathType}
   * 
   * @param pathType
   *        the pathType to set
   */
  public void setPathType(final String pathType)
  {
    // Stores the raw string value. getPathType below parses it into PathType.
    this.putValue(DataExchangePaths._DataExchange_Path_Path._PathType, pathType);
  }
  
  public PathType getPathType()
  {
    return PathType.parse((String)this.getValue(DataExchangePaths._DataExchange_Path_Path._PathType));
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Dataset}
   *
   * @param dataset the dataset to set
   */
  public void setDataset(final String dataset)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Dataset, dataset);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Comment}
   * 
   * @return the comment
   */
  public List<DescriptionBean> getComment()
  {
    return (List<DescriptionBean>)this.getValue(DataExchangePaths._DataExchange_Path_Path._Comment);
  }
  
  /**
   * Get locale element display label of column {@link DataExchangePaths._DataExchange_Path_Path#_Comment}
   * @param aLocale the Locale which need to get
   * 
   * @return the comment
   */
  public String getComment(Locale aLocale)
  {
    // Picks the entry for the given locale from the comment list through the DAOBean helper.
    return getLabelOfDescriptionBean(aLocale, (List<DescriptionBean>)this.getValue(DataExchangePaths._DataExchange_Path_Path._Comment));
  }
  
  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_Comment}
   *
   * @param comment the comment to set
   */
  public void setComment(final List<DescriptionBean> comment)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._Comment, comment);
  }
  
  
  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_FKSQLDataSource}
   *
   * @return the fkSQLDataSource
   */
  public String getFKSQLDataSource()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource);
  }
  
  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_FKSQLDataSource}
   *
   * @param sqlDataSource the fkSQLDataSource to set
   */
  public void setFKSQLDataSource(final String sqlDataSource)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource, sqlDataSource);
  }


  /**
   * Copies every column through the setters, including data model and SQL data source, which
   * DEXPathFactory may leave unset. setUuid gives the loaded bean its key. A new column needs a
   * line here as well as its accessors.
   */
  @Override
  protected void loadValues(final Adaptation record)
  {
    this.setUuid((String)record.get(DataExchangePaths._DataExchange_Path_Path._Uuid));
    this.setCode((String)record.get(DataExchangePaths._DataExchange_Path_Path._Code));
    this.setFKApplicationType((String)record.get(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
    this.setPathType((String)record.get(DataExchangePaths._DataExchange_Path_Path._PathType));
    this.setPath((String)record.get(DataExchangePaths._DataExchange_Path_Path._Path));
    this.setDataspace((String)record.get(DataExchangePaths._DataExchange_Path_Path._Dataspace));
    this.setDataset((String)record.get(DataExchangePaths._DataExchange_Path_Path._Dataset));
    this.setDataModel((String)record.get(DataExchangePaths._DataExchange_Path_Path._DataModel));
    this.setComment((List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_Path_Path._Comment));
    this.setFKSQLDataSource((String) record.get(DataExchangePaths._DataExchange_Path_Path._FKSQLDataSource));
  }

  @Override
  public Path getAdaptationTablePath()
  {
    // Table in the schema that path records are read from and written to.
    return DataExchangePaths._DataExchange_Path_Path.getPathInSchema();
  }
  
  
  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_Path_Path#_DataModel}
   *
   * @param dataModel the dataModel to set
   */
  public void setDataModel(final String dataModel)
  {
    this.putValue(DataExchangePaths._DataExchange_Path_Path._DataModel, dataModel);
  }
  
  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_Path_Path#_DataModel}
   *
   * @return the dataModel
   */
  public String getDataModel()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_Path_Path._DataModel);
  }
}

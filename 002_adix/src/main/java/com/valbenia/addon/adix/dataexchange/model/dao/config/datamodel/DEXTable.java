package com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplication;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXApplicationType;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClass;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

/** Table of Entity (Table--->EBX Path: Table Node)
 * */
public final class DEXTable extends DAOBean
{
  /**
   * Bean for one record of the data model table. DEXTableFactory builds it from the dataset, sets
   * its columns and then calls create.
   */
  public DEXTable(final Adaptation containerDataset)
  {
    super(containerDataset);
  }

  public DEXTable(final AdaptationTable containerTable)
  {
    super(containerTable);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Uuid}
   *
   * @return the uuid
   */
  public String getUuid()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Uuid);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Uuid}
   *
   * @param uuid the uuid to set
   */
  public void setUuid(final String uuid)
  {
    // The uuid is the record's primary key, so it goes through putPrimaryKey rather than putValue
    // like the other columns. loadValues relies on this to give a loaded bean its key.
    this.putPrimaryKey(DataExchangePaths._DataExchange_DataModel_Table._Uuid, uuid);
 
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Code}
   *
   * @return the code
   */
  public String getCode()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Code);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Code}
   *
   * @param code the code to set
   */
  public void setCode(final String code)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Code, code);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKApplication}
   *
   * @return the fKApplication
   */
  public String getFKApplication()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKApplication}
   *
   * @param fKApplication the fKApplication to set
   */
  public void setFKApplication(final String fKApplication)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication, fKApplication);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKApplication}
   * <p>
   * Navigation by means of {@link #getFKApplication()}}
   *
   * @return the application
   */
  public DEXApplication getApplication()
  {
    // Resolves the foreign key to the application record in the dataset that holds this bean's
    // table. Any failure returns null rather than throwing, including a key that does not parse or
    // a record that cannot be loaded, so callers must check for null.
    try
    {
      final String value_ = (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplication);
      final PrimaryKey primaryKey_ = PrimaryKey.parseString(value_);
      return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey_, DEXApplication.class);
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
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKApplicationType}
   *
   * @return the fKApplicationType
   */
  public ApplicationType getFKApplicationType()
  {
    // The column holds a string. The setter takes that string, while this getter parses it into
    // ApplicationType.
    return ApplicationType.parse((String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKApplicationType}
   *
   * @param fKApplicationType the fKApplicationType to set
   */
  public void setFKApplicationType(final String fKApplicationType)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType, fKApplicationType);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKApplicationType}
   * <p>
   * Navigation by means of {@link #getFKApplicationType()}}
   *
   * @return the applicationType
   */
  public DEXApplicationType getApplicationType()
  {
    // Same lookup and null-on-failure rule as getApplication, resolved to the application type
    // record.
    try
    {
      final String value_ = (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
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
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKObjectClass}
   *
   * @return the fKObjectClass
   */
  public String getFKObjectClass()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKObjectClass}
   *
   * @param fKObjectClass the fKObjectClass to set
   */
  public void setFKObjectClass(final String fKObjectClass)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass, fKObjectClass);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKObjectClass}
   * <p>
   * Navigation by means of {@link #getFKObjectClass()}}
   *
   * @return the objectClass
   */
  public DEXObjectClass getObjectClass()
  {
    // Same lookup and null-on-failure rule, resolved to the object class record. Records made by
    // DEXTableFactory hold a fixed key here.
    try
    {
      final String value_ = (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass);
      final PrimaryKey primaryKey_ = PrimaryKey.parseString(value_);
      return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey_, DEXObjectClass.class);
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
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Name}
   *
   * @return the name
   */
  public String getName()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Name);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Name}
   *
   * @param name the name to set
   */
  public void setName(final String name)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Name, name);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Label}
   *
   * @return the label
   */
  public List<DescriptionBean> getLabel()
  {
    // Unchecked cast: the column is expected to hold the list of DescriptionBean stored by
    // setLabel or loadValues.
    return (List<DescriptionBean>)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Label);
  }
  
  /**
   * Get locale element display label of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Label}
   * 
   * @param aLocale the Locale which need to get
   * 
   * @return the label
   */
  public String getLabel(Locale aLocale) 
  {
    // Picks the entry for the given locale from the label list through the DAOBean helper.
    return getLabelOfDescriptionBean(aLocale, (List<DescriptionBean>)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Label));
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Label}
   *
   * @param label the label to set
   */
  public void setLabel(final List<DescriptionBean> label)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Label, label);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKPath}
   *
   * @return the fKPath
   */
  public String getFKPath()
  {
    return (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKPath}
   *
   * @param fKPath the fKPath to set
   */
  public void setFKPath(final String fKPath)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath, fKPath);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_FKPath}
   * <p>
   * Navigation by means of {@link #getFKPath()}}
   *
   * @return the path
   */
  public DEXPath getPath()
  {
    // Same lookup and null-on-failure rule, resolved to the DEXPath record.
    try
    {
      final String value_ = (String)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._FKPath);
      final PrimaryKey primaryKey_ = PrimaryKey.parseString(value_);
      return DAOBeanFactory.getInstance().loadDAOBean(this.getContainerTable().getContainerAdaptation(), primaryKey_, DEXPath.class);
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
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_IsRemoved}
   *
   * @return the isRemoved
   */
  public Boolean isRemoved()
  {
    // An empty column reads as false, so this never returns null even though setRemoved accepts
    // and stores null. For example, a record loaded with no IsRemoved value reports FALSE.
    Boolean isRemoved_ = (Boolean)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved);
    return (isRemoved_ == null ? Boolean.FALSE : isRemoved_);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_IsRemoved}
   *
   * @param isRemoved the isRemoved to set
   */
  public void setRemoved(final Boolean isRemoved)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved, isRemoved);
  }

  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Description}
   *
   * @return the description
   */
  public List<DescriptionBean> getDescription()
  {
    return (List<DescriptionBean>)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._Description);
  }

  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_Description}
   *
   * @param description the description to set
   */
  public void setDescription(final List<DescriptionBean> description)
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._Description, description);
  }
  
  /**
   * Gets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_IndexTable}
   * 
   * @return the IndexTable
   */
  public Integer getTableIndex() 
  {
    // No default is applied here, so this returns null when the column is empty.
    return (Integer)this.getValue(DataExchangePaths._DataExchange_DataModel_Table._IndexTable);
  }
  
  /**
   * Sets value of column {@link DataExchangePaths._DataExchange_DataModel_Table#_IndexTable}
   * 
   * @param tableIndex the Integer to set
   */
  public void setTableIndex(Integer tableIndex) 
  {
    this.putValue(DataExchangePaths._DataExchange_DataModel_Table._IndexTable, tableIndex);
  }
  
  /**
   * @see com.valbenia.addon.adix.dataexchange.model.dao.DAOBean#loadValues(com.onwbp.adaptation.Adaptation)
   */
  @Override
  protected void loadValues(final Adaptation record)
  {
    // Copies every column of the record into the bean through the setters. setUuid goes through
    // putPrimaryKey, so the loaded bean also carries the record's key. A new column needs a line
    // here as well as a getter and setter, or loaded beans will lack its value.
    this.setUuid((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._Uuid));
    this.setCode((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._Code));
    this.setFKApplication((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._FKApplication));
    this.setFKApplicationType((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType));
    this.setFKObjectClass((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass));
    this.setName((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._Name));
    this.setLabel((List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_DataModel_Table._Label));
    this.setFKPath((String)record.get(DataExchangePaths._DataExchange_DataModel_Table._FKPath));
    this.setRemoved((Boolean)record.get(DataExchangePaths._DataExchange_DataModel_Table._IsRemoved));
    this.setDescription((List<DescriptionBean>)record.get(DataExchangePaths._DataExchange_DataModel_Table._Description));
    this.setTableIndex((Integer)record.get(DataExchangePaths._DataExchange_DataModel_Table._IndexTable));
  }

  @Override
  public Path getAdaptationTablePath()
  {
    // Table in the schema that this bean's records are read from and written to.
    return DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema();
  }
}

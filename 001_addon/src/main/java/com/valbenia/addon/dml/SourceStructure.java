package com.valbenia.addon.dml;

import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;

import java.util.List;

/**
 * Define the structure of data model which will be used to generate XSD data model.
 * 
 *
 */
public final class SourceStructure implements DataModelSource
{
  /** Name of source. */
  private final String name;

  /** Message label of source. */
  private UserMessage label;

  /** Message description of source. */
  private UserMessage description;

  /** List of data tables shape data model. */
  private List<DataModelTable> tables;

  /** Primary key. */
  private PrimaryKey primarykey;

  /**
   * Initiate new instance with regard to name of source.
   * 
   * @param name name of source
   * */
  public SourceStructure(
    String name)
  {
    // Only the name is set. Label, description, tables and primary key stay null until their
    // setters run.
    this.name = name;
  }

  /**
   * Get label of source.
   * 
   * @return label of source
   */
  public UserMessage getLabel()
  {
    return label;
  }

  /**
   * Set the label of source.
   * 
   * @param label label of source
   */
  public void setLabel(
    UserMessage label)
  {
    this.label = label;
  }

  /**
   * Get the description.
   * 
   * @return the description
   */
  public UserMessage getDescription()
  {
    return description;
  }

  /**
   * Set the description.
   * 
   * @param description the description
   */
  public void setDescription(
    UserMessage description)
  {
    this.description = description;
  }

  /**
   * Get data model tables.
   * 
   * @return data model tables
   */
  public List<DataModelTable> getTables()
  {
    // Returns the stored list reference, so changes made through it affect this source.
    return tables;
  }

  /**
   * Set the data model tables.
   * 
   * @param tables the data model tables
   */
  public void setTables(
    List<DataModelTable> tables)
  {
    this.tables = tables;
  }

  /* (non-Javadoc)
   * @see com.valbenia.addon.dml.DataModelSource#getName()
   */
  @Override
  public String getName()
  {
    return name;
  }

  /**
   * Return the primary key of source.
   * 
   * @return the primary key of source
   */
  protected PrimaryKey getPrimarykey()
  {
    // The class is final, so protected acts as package access. Other packages use
    // SourceStructureBridge.
    return primarykey;
  }

  /**
   * Define the primary key for source.
   * 
   * @param primarykey the primary key for source
   */
  protected void setPrimarykey(
    PrimaryKey primarykey)
  {
    this.primarykey = primarykey;
  }

}

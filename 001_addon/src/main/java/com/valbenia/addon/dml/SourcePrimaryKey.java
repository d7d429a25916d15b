package com.valbenia.addon.dml;

import com.onwbp.adaptation.PrimaryKey;

/**
 * Define the primary key of data model defined in OOTB data model in form of data which will be
 * read to generate XSD data model.
 * 
 *
 */
public final class SourcePrimaryKey implements DataModelSource
{
  /** Name of source. */
  private final String name;

  /** Data model primary key. */
  private final PrimaryKey dataModelPrimaryKey;

  /**
   * Initiate new instance with regard to source name and primary key of data model defined in OOTB
   * data model in form of data.
   * 
   * @param name source name
   * @param dataModelPrimaryKey primary key of data model defined in OOTB data model in form of data
   */
  public SourcePrimaryKey(
    String name,
    PrimaryKey dataModelPrimaryKey)
  {
    // Both values are fixed at construction. DataModelAccessUtils passes the searched name, not a
    // name read from the record.
    this.name = name;
    this.dataModelPrimaryKey = dataModelPrimaryKey;
  }

  /**
   * Return the primary key of data model defined in OOTB data model in form of data.
   * 
   * @return primary key of data model defined in OOTB data model in form of data
   */
  public PrimaryKey getDataModelPrimaryKey()
  {
    return dataModelPrimaryKey;
  }

  /* (non-Javadoc)
   * @see com.valbenia.addon.dml.DataModelSource#getName()
   */
  @Override
  public String getName()
  {
    return name;
  }

}

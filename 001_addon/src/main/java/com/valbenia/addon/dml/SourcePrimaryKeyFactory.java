package com.valbenia.addon.dml;

import com.valbenia.instance.Repository;

/**
 * Factory of primary keys of data models defined in OOTB data model.
 * 
 *
 */
public final class SourcePrimaryKeyFactory
{

  /** Implicit instance of factory. */
  private static SourcePrimaryKeyFactory INSTANCE = new SourcePrimaryKeyFactory();

  /**
   * Prevent instantiation.
   */
  private SourcePrimaryKeyFactory()
  {
  }

  /**
   * Get instance of factory.
   * 
   * @return instance of factory
   */
  public static SourcePrimaryKeyFactory getInstance()
  {
    // The instance is created when the class loads, so every call returns the same factory.
    return SourcePrimaryKeyFactory.INSTANCE;
  }

  /**
   * Get source primary key. The input is name of data model while the output is primary key of
   * found record in OOTB data model as data.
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
    // Throws DataModelException when the dataspace or dataset is missing, or when zero or several
    // data models have this name.
    return DataModelAccessUtils.INSTANCE.getSourcePrimarykey(repository, dataModelName);
  }
}

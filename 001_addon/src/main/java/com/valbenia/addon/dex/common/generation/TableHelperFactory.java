package com.valbenia.addon.dex.common.generation;

/**
 * Factory class for accessing the {@link TableHelper} instance(s).
 */
public final class TableHelperFactory
{
  /**
   * Assigned once by init. The getters read it without a lock.
   */
  private static TableHelperFactory FACTORY = null;

  /**
   * Null only if init was given null; every getter then throws as if the factory were
   * uninitialised.
   */
  private final TableHelperBean spec;

  private TableHelperFactory(TableHelperBean spec)
  {
    this.spec = spec;
  }

  /**
   * Should only be used by {@link TableHelperFactoryBridge}.
   *
   */
  protected static synchronized void init(TableHelperBean spec)
  {
    // Rejects a second init so that the first bean stays in effect for the life of the class.
    if (FACTORY == null)
    {
      FACTORY = new TableHelperFactory(spec);
    }
    else
    {
      throw new IllegalStateException("Already initialized.");
    }
  }

  /**
   * Returns the {@link CSVTableHelper} instance from this factory.
   *
   * @return the {@link CSVTableHelper} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableHelperFactory} is not initialized.
   */
  public static CSVTableHelper getCSVTableHelper()
  {
    // The same check guards every getter: the factory and its bean must exist. A helper that was
    // never set on the bean comes back as null, not as an exception.
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableHelperFactory has not been initialized yet.");
    }
    else
    {
      return FACTORY.spec.getCSVTableHelper();
    }
  }

  /**
   * Returns the {@link SpreadsheetTableHelper} instance from this factory.
   *
   * @return the {@link SpreadsheetTableHelper} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableHelperFactory} is not initialized.
   */
  public static SpreadsheetTableHelper getSpreadsheetTableHelper()
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableHelperFactory has not been initialized yet.");
    }
    else
    {
      return FACTORY.spec.getSpreadsheetTableHelper();
    }
  }

  /**
   * Returns the {@link EBXTableHelper} instance from this factory.
   *
   * @return the {@link EBXTableHelper} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableHelperFactory} is not initialized.
   */
  public static EBXTableHelper getEBXTableHelper()
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableHelperFactory has not been initialized yet.");
    }
    else
    {
      return FACTORY.spec.getEBXTableHelper();
    }
  }

  /**
   * Returns the {@link XMLTableHelper} instance from this factory.
   *
   * @return the {@link XMLTableHelper} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableHelperFactory} is not initialized.
   */
  public static XMLTableHelper getXMLTableHelper()
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableHelperFactory has not been initialized yet.");
    }
    else
    {
      return FACTORY.spec.getXMLTableHelper();
    }
  }

  /**
   * Returns the {@link SQLTableHelper} instance from this factory.
   *
   * @return the {@link SQLTableHelper} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableHelperFactory} is not initialized.
   */
  public static SQLTableHelper getSQLTableHelper()
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableHelperFactory has not been initialized yet.");
    }
    else
    {
      return FACTORY.spec.getSQLTableHelper();
    }
  }
}

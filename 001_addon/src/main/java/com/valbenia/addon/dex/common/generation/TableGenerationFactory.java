package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Factory class for accessing the {@link TableGeneration} instance(s).
 */
public final class TableGenerationFactory
{
  /**
   * Set once by init and never reset afterwards. Every getter below reads it without taking the
   * lock.
   */
  private static TableGenerationFactory FACTORY = null;

  private final TableGenerationSpec spec;

  /**
   * Private, so init is the only place an instance is created.
   */
  private TableGenerationFactory(TableGenerationSpec spec)
  {
    this.spec = spec;
  }

  /**
   * Should only be used by {@link TableGenerationFactoryBridge}.
   *
   */
  protected static synchronized void init(TableGenerationSpec spec)
  {
    // A second init throws instead of replacing the spec. The instances handed out earlier
    // therefore stay the ones in use.
    if (FACTORY == null)
    {
      FACTORY = new TableGenerationFactory(spec);
    }
    else
    {
      // Thrown even when the same spec is passed again.
      throw new IllegalStateException("Already initialized.");
    }
  }

  /**
   * Returns the {@link EBXTableGeneration} instance from this factory.
   *
   * @return the {@link EBXTableGeneration} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableGenerationFactory} is not initialized or if it does not contain the
   *         {@link EBXTableGeneration}.
   */
  public static EBXTableGeneration getEBXTableGeneration() throws DataExchangeException
  {
    // This only checks that init ran with a non-null spec. If the spec's matching setter was never
    // called, the getter returns null here rather than throwing.
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableGenerationFactory is not initialized or can not find any instance of EBXTableGeneration.");
    }
    else
    {
      return FACTORY.spec.getEBXTableGeneration();
    }
  }

  /**
   * Returns the {@link XMLTableGeneration} instance from this factory.
   *
   * @return the {@link XMLTableGeneration} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableGenerationFactory} is not initialized or if it does not contain the
   *         {@link XMLTableGeneration}.
   */
  public static XMLTableGeneration getXMLTableGeneration() throws DataExchangeException
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableGenerationFactory is not initialized or can not find any instance of XMLTableGeneration.");
    }
    else
    {
      return FACTORY.spec.getXMLTableGeneration();
    }
  }

  /**
   * Returns the {@link SQLTableGeneration} instance from this factory.
   *
   * @return the {@link SQLTableGeneration} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableGenerationFactory} is not initialized or if it does not contain the
   *         {@link SQLTableGeneration}.
   */
  public static SQLTableGeneration getSQLTableGeneration() throws DataExchangeException
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableGenerationFactory is not initialized or can not find any instance of SQLTableGeneration.");
    }
    else
    {
      return FACTORY.spec.getSQLTableGeneration();
    }
  }

  /**
   * Returns the {@link SpreadsheetTableGeneration} instance from this factory.
   *
   * @return the {@link SpreadsheetTableGeneration} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableGenerationFactory} is not initialized or if it does not contain the
   *         {@link SpreadsheetTableGeneration}.
   */
  public static SpreadsheetTableGeneration getSpreadsheetTableGeneration() throws DataExchangeException
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableGenerationFactory is not initialized or can not find any instance of SpreadsheetTableGeneration.");
    }
    else
    {
      return FACTORY.spec.getSpreadsheetTableGeneration();
    }
  }

  /**
   * Returns the {@link CSVTableGeneration} instance from this factory.
   *
   * @return the {@link CSVTableGeneration} instance from this factory.
   *
   * @throws IllegalStateException
   *         if the {@link TableGenerationFactory} is not initialized or if it does not contain the
   *         {@link CSVTableGeneration}.
   */
  public static CSVTableGeneration getCSVTableGeneration() throws DataExchangeException
  {
    if ((FACTORY == null) || (FACTORY.spec == null))
    {
      throw new IllegalStateException("TableGenerationFactory is not initialized or can not find any instance of CSVTableGeneration.");
    }
    else
    {
      return FACTORY.spec.getCSVTableGeneration();
    }
  }
}

package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

/**
 * Inputs for column generation: the table whose columns are read and the session used.
 */
public interface ColumnGenerationSpec
{
  /**
   * To get the table
   */
  public AdaptationTable getTable();

  /**
   * To get the session
   */
  public Session getSession();
}

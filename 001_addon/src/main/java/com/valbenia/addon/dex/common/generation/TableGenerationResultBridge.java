package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.adix.UserMessageList;

import java.util.List;

/**
 * A bridge class to make the setters of {@link TableGenerationResult} available to the
 * implementations of {@link TableGeneration}.
 */
public final class TableGenerationResultBridge
{

  /**
   * Private constructor.
   */
  private TableGenerationResultBridge()
  {
  }

  /**
   * Raw types let any TableGeneration implementation set its list without matching the generic
   * parameters. The list is stored as given.
   */
  public static void setTables(TableGenerationResult tableGenerationResult, List tables)
  {
    tableGenerationResult.setTables(tables);
  }

  public static void setWarningMessages(TableGenerationResult tableGenerationResult, UserMessageList warningMessages)
  {
    tableGenerationResult.setWarningMessages(warningMessages);
  }
}

/*
 * Carries the output of one table generation run: the generated tables and warnings for the user.
 * Its setters are protected, so code outside this package fills a result through
 * TableGenerationResultBridge.
 */
package com.valbenia.addon.dex.common.generation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Table;

import java.util.Iterator;
import java.util.List;

public final class TableGenerationResult<C extends Field, T extends Table<C>>
{

  private UserMessageList warningMessages;

  private List<T> tables;

  /**
   * Delegates to the stored message list's own iterator.
   */
  public Iterator<UserMessage> getWarningMessages()
  {
    return warningMessages.getUserMessages();
  }

  protected void setWarningMessages(UserMessageList warningMessages)
  {
    this.warningMessages = warningMessages;
  }

  public List<T> getTables()
  {
    return tables;
  }

  protected void setTables(List<T> tables)
  {
    this.tables = tables;
  }
}

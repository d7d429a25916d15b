/*
 * Abstract base for one imported row. It carries a validity flag and an optional error message,
 * and leaves to subclasses the row object itself and the resolving of each cell's value for a
 * column index, using the import data access and the form settings.
 */
package com.valbenia.addon.adix.imports.bean;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;

public abstract class RowData
{
  private boolean     rowValid;

  private UserMessage errorMessage;

  /**
   * A row built this way starts valid and has no error message.
   */
  protected RowData()
  {
    this.rowValid = true;
  }

  protected RowData(boolean rowValid,
      UserMessage errorMessage)
  {
    super();
    this.rowValid = rowValid;
    this.errorMessage = errorMessage;
  }

  public boolean isRowValid()
  {
    return this.rowValid;
  }

  public void setRowValid(boolean rowValid)
  {
    this.rowValid = rowValid;
  }

  public void setErrorMessage(UserMessage errorMessage)
  {
    this.errorMessage = errorMessage;
  }

  public UserMessage getErrorMessage()
  {
    return this.errorMessage;
  }

  public abstract Object getRow();

  public abstract void setRow(Object row);

  public abstract Object getCellData(int columnIndex,
      ImportDataAccess dataAccess,
      FormHandling formHandling)
      throws AdixException;
}

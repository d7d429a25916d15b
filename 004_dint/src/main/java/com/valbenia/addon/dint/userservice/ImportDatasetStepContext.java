/*
 * Extends the dataset step context with one flag, ignoreTableFailure, which stays true until a
 * caller sets it to false.
 */
package com.valbenia.addon.dint.userservice;

public class ImportDatasetStepContext extends DatasetStepContext
{
  private boolean ignoreTableFailure = true;

  public boolean isIgnoreTableFailure()
  {
    return ignoreTableFailure;
  }

  public void setIgnoreTableFailure(boolean ignoreTableFailure)
  {
    this.ignoreTableFailure = ignoreTableFailure;
  }

}

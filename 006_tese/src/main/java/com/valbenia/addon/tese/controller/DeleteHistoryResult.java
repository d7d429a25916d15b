/*
 * Pairs a history deletion's outcome with whether the targeted record was found, as built by
 * actionRemoveHistory.
 */
package com.valbenia.addon.tese.controller;

public class DeleteHistoryResult
{
  private Boolean result;
  private Boolean recordExist;

  public DeleteHistoryResult(Boolean result, Boolean recordExist) {
    this.result = result;
    this.recordExist = recordExist;
  }

  public Boolean getResult()
  {
    return this.result;
  }

  public Boolean isRecordExist()
  {
    return this.recordExist;
  }
}

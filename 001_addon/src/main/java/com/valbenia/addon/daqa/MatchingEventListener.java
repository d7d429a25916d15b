/*
 * Callbacks that receive a record context on a state change, on creation of a new golden or pivot
 * record, and on an unmerge.
 */
package com.valbenia.addon.daqa;

@SuppressWarnings("javadoc")
public interface MatchingEventListener  
{
  
  public void onStateChange(MatchingState newState, RecordContext record);
  public void onCreateNewGolden(RecordContext targetRecord);
  public void onCreateNewPivot(RecordContext matchedRecord);
  public void onUnmerge(RecordContext record);
  
  
}

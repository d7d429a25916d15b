package com.valbenia.addon.dint.userservice;

import com.valbenia.userservice.UserServiceEventContext;

/**
 * Compare stored values in the user session with the values in the HTTP request. 
 *
 *
 */
public interface DataTransferOptionsComparator
{
  /**
   * Compare stored values in the user session with the values in the HTTP request.
   *  
   * @param context user context
   * @return true if user options was been changed
   */
  public boolean isStructureOptionsChanged(UserServiceEventContext context);
}

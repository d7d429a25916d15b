package com.valbenia.addon.mtrn.context;

import com.valbenia.addon.mtrn.MonitoringException;
import com.valbenia.addon.mtrn.State;

import java.util.Date;

/************************************************************************************
 * The class which act as a bridge to a protected constructor of the MonitoringStatus
 * Use for internal usage only
 * 
 * @see MonitoringStatus
 ************************************************************************************/
public final class MonitoringStatusBridge
{
  /************************************************************************************
   * Get a specific MonitoringStatus object with a given State object.
   *
   * @param state      the Current State Object
   * @param waitTobeKill the current information about process warning
   * @param percentage     the Current Percentage
   * @param exception     the Current Exception
   * @param lastModificationDate     the Current lastModificationDate
   * @return a MonitoringStatus object
   ************************************************************************************/
  static public MonitoringStatus getMonitoringStatus(State state,
                                                     boolean waitTobeKill,
                                                     double percentage,
                                                     MonitoringException exception,
                                                     Date lastModificationDate)
  {
    // Public way into the package-level constructor for code in other packages. Values pass
    // straight through: a null state, exception or date is stored as given, and the percentage is
    // not checked.
    return new MonitoringStatus(state, waitTobeKill, percentage, exception,
                                lastModificationDate) ;
  }

}

package com.valbenia.addon.mtrn.context;

import com.valbenia.addon.mtrn.State;
import com.valbenia.addon.mtrn.StopCause;

import java.util.Date;

/************************************************************************************
 * The class which act as a bridge to a protected constructor of the Status context
 * Use for internal usage only
 * 
 * @see StatusContext
 ************************************************************************************/
public final class StatusContextBridge
{
  /************************************************************************************
   * Get a specific status context with given specific information.
   *
   * @param waitToBeKill the current information about process warning
   * @param state the Current State Object
   * @param stopCause the actual stop cause of the monitored process
   * @param maxDurationTime the Current duration time
   * @param totalDurationInMinutes the Current active duration time
   * @param monitoringTimeInfo the Current monitoring time information
   * @return Returns the status context
   ************************************************************************************/
  static public StatusContext getStatusContext(boolean waitToBeKill,
                                               State state,
                                               StopCause stopCause,
                                               Integer maxDurationTime,
                                               int totalDurationInMinutes,
                                               MonitoringTimeInformation monitoringTimeInfo)
  {
    // Public access to the package-level StatusContext constructor. A null Integer is accepted for
    // maxDurationTime, but totalDurationInMinutes is an int, so passing a null Integer there
    // throws NullPointerException at the call.
    return new StatusContext(waitToBeKill, state, stopCause, maxDurationTime,
                             totalDurationInMinutes, monitoringTimeInfo) ;
  }

  /************************************************************************************
   * Get a specific MonitoringTimeInformation object with a given Date objects.
   *
   * @param creationDate the Current Creation Date
   * @param endDate the Current End date
   * @param lastSuspendedTime the Last Suspended Time
   * @param lastRestartTime the Last Restart Time
   * @return Returns the MonitoringTimeInformation object
   ************************************************************************************/
  static public MonitoringTimeInformation getMonitoringTimeInformation(Date creationDate,
                                                                       Date endDate,
                                                                       Date lastSuspendedTime,
                                                                       Date lastRestartTime)
  {
    // The four parameters share the Date type, so arguments in the wrong order compile and are
    // stored without any check; the order is creation, end, last suspended, last restart.
    return new MonitoringTimeInformation(creationDate, endDate, lastSuspendedTime,
                                         lastRestartTime) ;
  }
}

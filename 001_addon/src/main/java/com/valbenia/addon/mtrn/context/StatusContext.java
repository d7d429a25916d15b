package com.valbenia.addon.mtrn.context;

import com.valbenia.addon.mtrn.State;
import com.valbenia.addon.mtrn.StopCause;

/************************************************************************************
 * The status context gather all needed information for the status of the 
 * MonitoringService.
 ************************************************************************************/
public final class StatusContext
{
  /**
   * Informs if the process should be kill
   */
  private final boolean                waitToBeKill ;
  /**
   * The actual state
   */
  private final State                  state ;
  /**
   * The stopcause of the process
   */
  private final StopCause              stopCause ;
  /**
   * The max Duration Time
   */
  private final Integer                maxDurationTime ;
  /**
   * The total Duration In Minutes
   */
  private final int                    totalDurationInMinutes ;
  /**
   * The Monitoring Time Information object for the status context
   */
  private final MonitoringTimeInformation monitoringTimeInformation ;

  /************************************************************************************
   * Protected constructor to build Status Context
   *
   * @param waitToBeKill the input status of waitToBeKill
   * @param state the state of the service
   * @param stopCause the stopCause
   * @param maxDurationTime the maximal duration time for the process
   * @param totalDurationInMinutes the total Duration In Minutes
   * @param monitoringTimeInformation the monitoringTimeInformation object
   ************************************************************************************/
  protected StatusContext(boolean waitToBeKill,
                          State state,
                          StopCause stopCause,
                          Integer maxDurationTime,
                          int totalDurationInMinutes,
                          MonitoringTimeInformation monitoringTimeInformation)
  {
    // Every field is final, so a status context is a fixed snapshot. Values are stored without
    // checks, and only this package can call the constructor; other packages use
    // StatusContextBridge.
    this.waitToBeKill = waitToBeKill ;
    this.state = state ;
    this.stopCause = stopCause ;
    // Boxed Integer, while totalDurationInMinutes is a primitive int, so only the maximum can be
    // absent as null.
    this.maxDurationTime = maxDurationTime ;
    this.totalDurationInMinutes = totalDurationInMinutes ;
    this.monitoringTimeInformation = monitoringTimeInformation ;
  }

  /************************************************************************************
   * Get the waitToBeKill object of the status context
   * 
   * @return Returns the waitToBeKill object of the status context
   ************************************************************************************/
  public boolean isWaitToBeKill()
  {
    return this.waitToBeKill ;
  }

  /************************************************************************************
   * Get the state object of the status context
   * 
   * @return Returns the state object of the status context
   ************************************************************************************/
  public State getState()
  {
    return this.state ;
  }

  /************************************************************************************
   * Get the stopCause object of the status context
   * 
   * @return Returns the stopCause object of the status context
   ************************************************************************************/
  public StopCause getStopCause()
  {
    return this.stopCause ;
  }

  /************************************************************************************
   * Get the maxDurationTime object of the status context
   * 
   * @return Returns the maxDurationTime object of the status context
   ************************************************************************************/
  public Integer getMaxDurationTime()
  {
    // May return null; unboxing it, as in int max = getMaxDurationTime(), then throws
    // NullPointerException, so test for null before comparing it with getTotalDurationInMinutes().
    return this.maxDurationTime ;
  }

  /************************************************************************************
   * Get the totalDurationInMinutes object of the status context
   * 
   * @return Returns the totalDurationInMinutes object of the status context
   ************************************************************************************/
  public int getTotalDurationInMinutes()
  {
    return this.totalDurationInMinutes ;
  }

  /************************************************************************************
   * Get the monitoringTimeInformation object of the status context
   * 
   * @return Returns the monitoringTimeInformation object of the status context
   ************************************************************************************/
  public MonitoringTimeInformation getMonitoringTimeInformation()
  {
    // The time information object is shared as given and may be null; its own Date values are
    // likewise returned by reference.
    return this.monitoringTimeInformation ;
  }

}

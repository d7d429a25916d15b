package com.valbenia.addon.mtrn.context;

import com.valbenia.addon.mtrn.MonitoringException;
import com.valbenia.addon.mtrn.State;

import java.util.Date;

/************************************************************************************
 * A MonitoringStatus represents a status of a MonitoringService.
 * 
 * Only available for Monitoring Service 
 ************************************************************************************/
public final class MonitoringStatus
{
  /**
   * The current state
   */
  private final State               state ;
  /**
   * Info if process should be kill
   */
  private final boolean             waitTobeKill ;
  /**
   * Progression of the process
   */
  private final double              percentage ;
  /**
   * The exception throw by the process
   */
  private final MonitoringException monitoringException ;
  /**
   * The last modification date
   */
  private final Date                lastModificationDate ;

  /************************************************************************************ 
   * Protected Constructor for a new MonitoringStatus
   * 
   * @param state the actual State
   * @param waitTobeKill the actual waitTobeKill
   * @param percentage the actual percentage
   * @param monitoringException the actual monitoredException
   * @param lastModificationDate the actual lastModificationDate
   ************************************************************************************/
  protected MonitoringStatus(State state,
                             boolean waitTobeKill,
                             double percentage,
                             MonitoringException monitoringException,
                             Date lastModificationDate)
  {
    // Protected in a final class means only this package can build a status; outside code gets one
    // from MonitoringStatusBridge. All fields are final, so a status is a fixed snapshot, and the
    // five values are stored without checks.
    this.state = state ;
    this.waitTobeKill = waitTobeKill ;
    // No range is enforced, so any double, including negative values or NaN, is kept and returned
    // unchanged.
    this.percentage = percentage ;
    // May be null; the constructor accepts it whatever the state is.
    this.monitoringException = monitoringException ;
    this.lastModificationDate = lastModificationDate ;
  }

  /************************************************************************************
   * Get the percentage of the Monitoring status
   * 
   * @return Returns the percentage of the Monitoring status
   ************************************************************************************/
  public double getPercentage()
  {
    return this.percentage ;
  }

  /************************************************************************************
   * Get the state object of the Monitoring status
   * 
   * @return Returns the state object of the Monitoring status
   ************************************************************************************/
  public State getState()
  {
    return this.state ;
  }

  /************************************************************************************
   * Get the waitTobeKill object of the Monitoring status
   * 
   * @return Returns the waitTobeKill object of the Monitoring status
   ************************************************************************************/
  public boolean isWaitTobeKill()
  {
    return this.waitTobeKill ;
  }

  /************************************************************************************
   * Get the monitoringException object of the Monitoring status
   * 
   * @return Returns the monitoringException object of the Monitoring status
   ************************************************************************************/
  public MonitoringException getMonitoringException()
  {
    return this.monitoringException ;
  }

  /************************************************************************************
   * Get the lastModificationDate object of the Monitoring status
   * 
   * @return Returns the lastModificationDate object of the Monitoring status
   ************************************************************************************/
  public Date getLastModificationDate()
  {
    // Returns the same Date instance that was passed in, not a copy, so a change made through
    // either reference is seen by both.
    return this.lastModificationDate ;
  }

}

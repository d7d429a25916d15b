package com.valbenia.addon.mtrn.context;

import java.util.Date;

/************************************************************************************
 * The MonitoringTimeInformation implements the time component of the MonitoringService
 ************************************************************************************/
public final class MonitoringTimeInformation
{

  /**
   * The creation DateTime
   */
  private final Date creationDate ;
  /**
   * The end DateTime
   */
  private final Date endDate ;
  /**
   * The last suspended DateTime
   */
  private final Date lastSuspendedTime ;
  /**
   * The last restart DateTime
   */
  private final Date lastRestartTime ;

  /************************************************************************************
   * Protected constructor for MonitoringTimeInformation Object
   *
   * @param creationDate the creation date for this time information
   * @param endDate the end date for this time information
   * @param lastSuspendedTime the last suspended time for this time information
   * @param lastRestartTime the last Restart time for this time information
   ************************************************************************************/
  protected MonitoringTimeInformation(Date creationDate,
                                      Date endDate,
                                      Date lastSuspendedTime,
                                      Date lastRestartTime)
  {
    // Only this package can call this constructor;
    // StatusContextBridge.getMonitoringTimeInformation is the public way to build one. Any of the
    // four dates may be null, and nothing checks them.
    this.creationDate = creationDate ;
    // No order against creationDate is enforced; an end date before the creation date is stored as
    // given.
    this.endDate = endDate ;
    // The suspended and restart arguments share the Date type, so passing them in swapped order
    // compiles and is not detected here.
    this.lastSuspendedTime = lastSuspendedTime ;
    this.lastRestartTime = lastRestartTime ;
  }

  /************************************************************************************
   * Get the creation date of the Monitoring TimeInformation 
   * 
   * @return Returns the creation date object of the Monitoring time information
   ************************************************************************************/
  public Date getCreationDate()
  {
    return this.creationDate ;
  }

  /************************************************************************************
   * Get the end date of the Monitoring TimeInformation 
   * 
   * @return Returns the end date object of the Monitoring time information
   ************************************************************************************/
  public Date getEndDate()
  {
    return this.endDate ;
  }

  /************************************************************************************
   * Get the last suspended time of the Monitoring TimeInformation 
   * 
   * @return Returns the last suspended time object of the Monitoring time information
   ************************************************************************************/
  public Date getLastSuspendedTime()
  {
    return this.lastSuspendedTime ;
  }

  /************************************************************************************
   * Get the last restart time of the Monitoring TimeInformation 
   * 
   * @return Returns the last restart time object of the Monitoring time information
   ************************************************************************************/
  public Date getLastRestartTime()
  {
    // Returns the stored Date instance itself, so changes made through it show in this object.
    return this.lastRestartTime ;
  }

}

package com.valbenia.addon.mtrn.context;

import com.valbenia.service.Session;

import java.util.Date;

/************************************************************************************
 * This context is used to access needed information for the restart of the MonitoringService. 
 ************************************************************************************/
public final class RestartContext extends MonitoringContext
{
  /**
   * Last modification date
   */
  private Date lastModificationDate ;

  /************************************************************************************
   * Public constructor for RestartContext
   * 
   * @param userSession the Session of the Monitored Context...
   ************************************************************************************/
  public RestartContext(Session userSession)
  {
    // The session goes to MonitoringContext and cannot be changed later; lastModificationDate
    // stays null until the setter is called.
    super(userSession) ;
  }

  /************************************************************************************
   * Get the lastModificationDate object of the Monitored Context
   * 
   * @return Returns the lastModificationDate object of the Monitored Context
   ************************************************************************************/
  public Date getLastModificationDate()
  {
    return this.lastModificationDate ;
  }

  /************************************************************************************
   * Set the lastModificationDate object of the Monitored Context
   * 
   * @param lastModificationDate The lastModificationDate to set
   ************************************************************************************/
  public void setLastModificationDate(Date lastModificationDate)
  {
    // Any Date, null included, replaces the previous value; the field is plain and not
    // synchronized.
    this.lastModificationDate = lastModificationDate ;
  }

}

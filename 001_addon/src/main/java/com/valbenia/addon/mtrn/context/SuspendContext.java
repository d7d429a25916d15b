package com.valbenia.addon.mtrn.context;

import com.valbenia.service.Session;

import java.util.Date;

/************************************************************************************
 * This context is used to access needed information for the suspension of the MonitoringService. 
 ************************************************************************************/
public final class SuspendContext extends MonitoringContext
{
  /**
   * Last modification date
   */
  private Date lastModificationDate ;

  /************************************************************************************
   * Public constructor for SuspendContext
   * 
   * @param userSession the Session of the Monitored Context...
   ************************************************************************************/
  public SuspendContext(Session userSession)
  {
    // Only the session is set; lastModificationDate is null until setLastModificationDate is
    // called, and the getter returns that null.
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
    // Stored by reference and without checks; each call replaces the previous value.
    this.lastModificationDate = lastModificationDate ;
  }

}

package com.valbenia.addon.mtrn.context;

import com.valbenia.service.Session;

/************************************************************************************
 * The Monitoring context is an extension which must be extended to give a specific
 * Context to the MonitoringService
 ************************************************************************************/
public abstract class MonitoringContext
{
  /**
   * Set once by the constructor and never reassigned, so every subclass context keeps the session
   * it was built with for its whole life.
   */
  private final Session userSession ;

  /************************************************************************************
   * Protected constructor for MonitoringContext
   * 
   * @param userSession The Session of the Monitoring Context...
   ************************************************************************************/
  protected MonitoringContext(Session userSession)
  {
    // No null check is made; a null session is stored and later returned by getSession as is.
    this.userSession = userSession ;
  }

  /************************************************************************************
   * Get the userSession object of the Monitoring Context
   * 
   * @return Returns the userSession object of the Monitoring Context
   ************************************************************************************/
  public Session getSession()
  {
    return this.userSession ;
  }
}

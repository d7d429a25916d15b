package com.valbenia.addon.mtrn.context;

import com.valbenia.addon.mtrn.ParametersMap;
import com.valbenia.addon.mtrn.StopCause;
import com.valbenia.service.Session;

import java.util.Date;

/************************************************************************************
 * This context is used to access needed information for the stop of the MonitoringService. 
 ************************************************************************************/
public final class StopContext extends MonitoringContext
{
  /**
   * Stop Cause of the Monitored context
   */
  private StopCause        stopCause ;
  /**
   * Last modification date of the Monitored context
   */
  private Date             lastModificationDate ;
  /**
   * The output parameters of the Monitored context
   */
  private ParametersMap outputParameters ;
  /**
   * The percentage of work for the monitored process
   */
  private double           percentage ;

  /************************************************************************************
   * Public constructor for StopContext
   * 
   * @param userSession the Session of the Monitored Context...
   ************************************************************************************/
  public StopContext(Session userSession)
  {
    // Only the session is fixed; stopCause, lastModificationDate and outputParameters start as
    // null and percentage as 0.0 until their setters run.
    super(userSession) ;
  }

  /************************************************************************************
   * Get the stopCause object of the Monitored Context
   * 
   * @return Returns the stopCause object of the Monitored Context
   ************************************************************************************/
  public StopCause getStopCause()
  {
    // Null when setStopCause was never called; callers reading it must handle that case.
    return this.stopCause ;
  }

  /************************************************************************************
   * Set the stopCause object of the Monitored Context
   * 
   * @param stopCause The stopCause to set
   ************************************************************************************/
  public void setStopCause(StopCause stopCause)
  {
    this.stopCause = stopCause ;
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
    this.lastModificationDate = lastModificationDate ;
  }

  /************************************************************************************
   * Get the outputParameters object of the Monitored Context
   * 
   * @return Returns the outputParameters object of the Monitored Context
   ************************************************************************************/
  public ParametersMap getOutputParameters()
  {
    // The map is held by reference, so entries the caller adds after setOutputParameters are
    // visible through this context.
    return outputParameters ;
  }

  /************************************************************************************
   * Set the outputParameters object of the Monitored Context
   * 
   * @param outputParameters The outputParameters to set
   ************************************************************************************/
  public void setOutputParameters(ParametersMap outputParameters)
  {
    this.outputParameters = outputParameters ;
  }

  /************************************************************************************
   * Get the percentage object of the Monitored Context
   * 
   * @return Returns the percentage object of the Monitored Context
   ************************************************************************************/
  public double getPercentage()
  {
    // Returns 0.0 when never set, and that default cannot be told apart from a real value of zero.
    return this.percentage ;
  }

  /************************************************************************************
   * Set the percentage object of the Monitored Context
   * 
   * @param percentage The percentage to set
   ************************************************************************************/
  public void setPercentage(double percentage)
  {
    // Any double is accepted with no bounds check, NaN and negative values included.
    this.percentage = percentage ;
  }

}

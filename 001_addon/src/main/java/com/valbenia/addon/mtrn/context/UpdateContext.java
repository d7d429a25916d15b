package com.valbenia.addon.mtrn.context;

import com.valbenia.addon.mtrn.ParametersMap;
import com.valbenia.service.Session;

import java.util.Date;

/************************************************************************************
 * This context is used to access needed information for the update of the MonitoringService. 
 ************************************************************************************/
public final class UpdateContext extends MonitoringContext
{
  /**
   * The last modification date
   */
  private Date          lastModificationDate ;
  /**
   * The parameters working map
   */
  private ParametersMap workingParameters ;
  /**
   * The maxDuration In minutes for the monitored process
   */
  private int           maxDurationInMinutes ;
  /**
   * The percentage of work for the monitored process
   */
  private double        percentage ;

  /************************************************************************************
   * Public constructor for UpdateContext
   * 
   * @param userSession the Session of the Monitored Context...
   ************************************************************************************/
  public UpdateContext(Session userSession)
  {
    // Only the session is set here; lastModificationDate and workingParameters start null,
    // maxDurationInMinutes 0 and percentage 0.0, so an unset number cannot be told apart from
    // zero.
    super(userSession) ;
  }

  /************************************************************************************
   * Get the maxDurationInMinutes object of the Monitored Context
   * 
   * @return Returns the maxDurationInMinutes object of the Monitored Context
   ************************************************************************************/
  public int getMaxDurationInMinutes()
  {
    return this.maxDurationInMinutes ;
  }

  /************************************************************************************
   * Set the maxDurationInMinutes object of the Monitored Context
   * 
   * @param maxDurationInMinutes The maxDurationInMinutes to set
   ************************************************************************************/
  public void setMaxDurationInMinutes(int maxDurationInMinutes)
  {
    // No range check; zero or negative minutes are stored as given.
    this.maxDurationInMinutes = maxDurationInMinutes ;
  }

  /************************************************************************************
   * Get the percentage object of the Monitored Context
   * 
   * @return Returns the percentage object of the Monitored Context
   ************************************************************************************/
  public double getPercentage()
  {
    return this.percentage ;
  }

  /************************************************************************************
   * Set the percentage object of the Monitored Context
   * 
   * @param percentage The percentage to set
   ************************************************************************************/
  public void setPercentage(double percentage)
  {
    // Any double is kept, including negative values and NaN.
    this.percentage = percentage ;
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
   * Get the workingParameters object of the Monitored Context
   * 
   * @return Returns the workingParameters object of the Monitored Context
   ************************************************************************************/
  public ParametersMap getWorkingParameters()
  {
    // Returns the map held by this context, not a copy; changes made through it affect this
    // context.
    return workingParameters ;
  }

  /************************************************************************************
   * Set the workingParameters object of the Monitored Context
   * 
   * @param workingParameters The workingParameters to set
   ************************************************************************************/
  public void setWorkingParameters(ParametersMap workingParameters)
  {
    // Stored by reference; null is accepted and later returned by the getter.
    this.workingParameters = workingParameters ;
  }

}

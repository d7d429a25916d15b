package com.valbenia.addon.mtrn.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.mtrn.ParametersMap;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.List;

/************************************************************************************
 * This context is used to access needed information for the start of the MonitoringService. 
 ************************************************************************************/
public final class StartContext extends MonitoringContext
{
  /**
   * The ProductCode of the Monitored Context
   */
  private String           productCode ;
  /**
   * The serviceName of the Monitored Context
   */
  private String           serviceName ;
  /**
   * The records List of the Monitored Context
   */
  private List<PrimaryKey> records ;
  /**
   * The table Path of the Monitored Context
   */
  private Path             tablePath ;
  /**
   * The dataset of the Monitored Context
   */
  private Adaptation       dataset ;
  /**
   * The dataspace of the Monitored Context
   */
  private AdaptationHome   dataSpace ;
  /**
   * The input parameters of the Monitored Context
   */
  private ParametersMap    inputParameters ;
  /**
   * The maxDuration In minutes for the monitored process
   */
  private int              maxDurationInMinutes ;

  /**
   * Stays null until setBusinessId is called; nothing else in this class reads or derives it.
   */
  private String businessId ; 
  
  /************************************************************************************
   * Public constructor for StartContext
   * 
   * @param userSession the Session of the Monitored Context...
   ************************************************************************************/
  public StartContext(Session userSession)
  {
    // Only the session is set here; every other field keeps the Java default, null for objects and
    // 0 for maxDurationInMinutes, until its setter runs, so a caller must fill each value it
    // needs.
    super(userSession) ;
  }

  /************************************************************************************
   * Get the productCode String object of the Monitored Context
   * 
   * @return Returns the productCode String  of the Monitored Context
   ************************************************************************************/
  public String getProductCode()
  {
    return productCode ;
  }

  /************************************************************************************
   * Set the productCode String object of the Monitored Context
   * 
   * @param productCode The productCode to set
   ************************************************************************************/
  public void setProductCode(String productCode)
  {
    this.productCode = productCode ;
  }

  /************************************************************************************
   * Get the serviceName String object of the Monitored Context
   * 
   * @return Returns the serviceName String of the Monitored Context
   ************************************************************************************/
  public String getServiceName()
  {
    return serviceName ;
  }

  /************************************************************************************
   * Set the serviceName String object of the Monitored Context
   * 
   * @param serviceName The serviceName to set
   ************************************************************************************/
  public void setServiceName(String serviceName)
  {
    this.serviceName = serviceName ;
  }

  /************************************************************************************
   * Get the records List object of the Monitored Context
   * 
   * @return Returns the records List of the Monitored Context
   ************************************************************************************/
  public List<PrimaryKey> getRecords()
  {
    // Returns the list held by this context, not a copy, so additions or removals by the caller
    // change what this context holds.
    return records ;
  }

  /************************************************************************************
   * Set the records List object of the Monitored Context
   * 
   * @param records The records to set
   ************************************************************************************/
  public void setRecords(List<PrimaryKey> records)
  {
    // The list is stored by reference, so a later change to the caller's list is seen here. Null
    // and empty lists are accepted alike.
    this.records = records ;
  }

  /************************************************************************************
   * Get the tablePath object of the Monitored Context
   * 
   * @return Returns the tablePath object of the Monitored Context
   ************************************************************************************/
  public Path getTablePath()
  {
    return tablePath ;
  }

  /************************************************************************************
   * Set the tablePath object of the Monitored Context
   * 
   * @param tablePath The tablePath to set
   ************************************************************************************/
  public void setTablePath(Path tablePath)
  {
    this.tablePath = tablePath ;
  }

  /************************************************************************************
   * Get the dataset object of the Monitored Context
   * 
   * @return Returns the dataset object of the Monitored Context
   ************************************************************************************/
  public Adaptation getDataset()
  {
    return dataset ;
  }

  /************************************************************************************
   * Set the dataset object of the Monitored Context
   * 
   * @param dataset The dataset to set
   ************************************************************************************/
  public void setDataset(Adaptation dataset)
  {
    this.dataset = dataset ;
  }

  /************************************************************************************
   * Get the dataspace object of the Monitored Context
   * 
   * @return Returns the dataspace object of the Monitored Context
   ************************************************************************************/
  public AdaptationHome getDataspace()
  {
    // The getter is spelled getDataspace while the field is dataSpace; bean-style tools see the
    // property as dataspace.
    return dataSpace ;
  }

  /************************************************************************************
   * Set the dataspace object of the Monitored Context
   * 
   * @param dataSpace The dataSpace to set
   ************************************************************************************/
  public void setDataspace(AdaptationHome dataSpace)
  {
    this.dataSpace = dataSpace ;
  }

  /************************************************************************************
   * Get the maxDurationInMinutes object of the Monitored Context
   * 
   * @return Returns the maxDurationInMinutes object of the Monitored Context
   ************************************************************************************/
  public int getMaxDurationInMinutes()
  {
    // Returns 0 when never set, since an int cannot be null; an unset value cannot be told apart
    // from an explicit 0.
    return maxDurationInMinutes ;
  }

  /************************************************************************************
   * Set the maxDurationInMinutes object of the Monitored Context
   * 
   * @param maxDurationInMinutes The maxDurationInMinutes to set
   ************************************************************************************/
  public void setMaxDurationInMinutes(int maxDurationInMinutes)
  {
    // No range check: zero or negative values are stored as given.
    this.maxDurationInMinutes = maxDurationInMinutes ;
  }

  /************************************************************************************
   * Get the inputParameters object of the monitored context
   * @return Returns the InputParameters object
   ************************************************************************************/
  public ParametersMap getInputParameters()
  {
    // Returned as stored, and null until setInputParameters has been called.
    return inputParameters ;
  }

  /************************************************************************************
   * Set the inputParameters object of the monitored context
   * @param inputParameters The ParametersMap to set
   ************************************************************************************/
  public void setInputParameters(ParametersMap inputParameters)
  {
    this.inputParameters = inputParameters ;
  }
  
  /************************************* 
   * @return this.businessId
   ************************************/
  public String getBusinessId() {
    return businessId;
  }

  /************************************* 
   * @param businessId this.businessId to set
   ************************************/
  public void setBusinessId(String businessId) {
    this.businessId = businessId;
  }
  
  
}

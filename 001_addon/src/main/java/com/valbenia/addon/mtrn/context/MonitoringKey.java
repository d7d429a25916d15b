package com.valbenia.addon.mtrn.context;

import com.onwbp.adaptation.PrimaryKey;

/************************************************************************************
 * A MonitoringKey represents a PrimaryKey of the Monitoring Operation table. 
 * Only available for Monitoring Service
 ************************************************************************************/
public final class MonitoringKey
{
  /**
   * The wrapped primary key
   */
  private final PrimaryKey key ;

  /************************************************************************************
   * Protected constructor for MonitoringKey
   * 
   * @param key The Primary key wrapped by this object
   ************************************************************************************/
  protected MonitoringKey(PrimaryKey key)
  {
    // The class is final, so this protected constructor can be called only from this package;
    // other packages go through MonitoringKeyBridge.
    this.key = key ;
  }

  /************************************************************************************
   * Get the PrimaryKey wrapped by this MonitoringKey
   * 
   * @return Returns the wrapped PrimaryKey
   ************************************************************************************/
  protected PrimaryKey getKey()
  {
    // Package access only, like the constructor; the wrapped key is returned as stored, null
    // included.
    return this.key ;
  }

}

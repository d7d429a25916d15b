package com.valbenia.addon.mtrn.context;

import com.onwbp.adaptation.PrimaryKey;

/************************************************************************************
 * The class which act as a bridge to a protected constructor of the MonitoringKey
 * Use for internal usage only
 * 
 * @see MonitoringKey
 ************************************************************************************/
public final class MonitoringKeyBridge
{
  /************************************************************************************
   * Get a specific Monitoring Key object with a given PrimaryKey object.
   *
   * @param key the primary key to wrap
   * @return a Monitoring Key object
   ************************************************************************************/
  static public MonitoringKey createMonitoringKey(PrimaryKey key)
  {
    // Each call returns a new wrapper, and MonitoringKey keeps Object equality, so wrapping the
    // same PrimaryKey twice gives two unequal keys.
    return new MonitoringKey(key) ;
  }

  /************************************************************************************
   * Get a specific PrimaryKey object with a given MonitoringKey object.
   *
   * @param monitoringKey the MonitoringKey holding the primary key
   * @return a Primary Key object
   ************************************************************************************/
  static public PrimaryKey getPrimaryKeyFromMonitoringKey(MonitoringKey monitoringKey)
  {
    // A null monitoringKey throws NullPointerException here; a key that was wrapped from null
    // yields null.
    return monitoringKey.getKey() ;
  }
}

/*
 * Maps one record of the application table to a bean: getters read a value from the bean's store
 * by schema path, setters write it back, and loadValues fills every field from a record. Only the
 * uuid setter goes through putPrimaryKey; code, name, universal name and last-modified date use
 * putValue. Getters cast without checks, so a stored value of another type fails with
 * ClassCastException at the call.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.Date;

public final class DEXApplication extends DAOBean {
  
  public DEXApplication(Adaptation containerDataset) {
    super(containerDataset);
  }
  
  public DEXApplication(AdaptationTable containerTable) {
    super(containerTable);
  }
  
  public String getUuid() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_Application._Uuid);
  }
  
  /**
   * This is the only setter in the class that calls putPrimaryKey; the other four fields go
   * through putValue.
   */
  public void setUuid(String uuid) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_Application._Uuid, uuid);
  }
  
  public String getCode() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_Application._Code);
  }
  
  public void setCode(String code) {
    putValue(DataExchangePaths._DataExchange_Application_Application._Code, code);
  }
  
  public String getName() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_Application._Name);
  }
  
  public void setName(String name) {
    putValue(DataExchangePaths._DataExchange_Application_Application._Name, name);
  }
  
  public String getUniversalName() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_Application._UniversalName);
  }
  
  public void setUniversalName(String universalName) {
    putValue(DataExchangePaths._DataExchange_Application_Application._UniversalName, universalName);
  }
  
  public Date getLastModified() {
    return (Date) getValue(DataExchangePaths._DataExchange_Application_Application._LastModified);
  }
  
  public void setLastModified(Date lastModified) {
    putValue(DataExchangePaths._DataExchange_Application_Application._LastModified, lastModified);
  }
  
  @Override
  protected void loadValues(Adaptation record) {
    // Each column is read from the record and passed through its setter, so uuid lands through
    // putPrimaryKey just as a direct setUuid call would. A null column is passed on as null.
    setUuid((String) record.get(DataExchangePaths._DataExchange_Application_Application._Uuid));
    setCode((String) record.get(DataExchangePaths._DataExchange_Application_Application._Code));
    setName((String) record.get(DataExchangePaths._DataExchange_Application_Application._Name));
    setUniversalName((String) record.get(DataExchangePaths._DataExchange_Application_Application._UniversalName));
    setLastModified((Date) record.get(DataExchangePaths._DataExchange_Application_Application._LastModified));
  }
  
  @Override
  public Path getAdaptationTablePath() {
    // Schema path of the application table whose records this bean maps.
    return DataExchangePaths._DataExchange_Application_Application.getPathInSchema();
  }
}

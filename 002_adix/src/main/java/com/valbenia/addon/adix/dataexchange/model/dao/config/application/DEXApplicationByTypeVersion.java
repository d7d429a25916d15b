/*
 * Maps a version record of an application-by-type entry: uuid, code, version string and a foreign
 * key to its application-by-type row. Only uuid is set through putPrimaryKey; here the foreign key
 * is an ordinary value. In the by-type bean, by contrast, the foreign keys are set as key fields.
 * getApplicationByType resolves that foreign key through the shared DAOBeanFactory and yields null
 * whenever parsing or loading throws.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

public final class DEXApplicationByTypeVersion extends DAOBean {
  
  public DEXApplicationByTypeVersion(Adaptation containerDataset) {
    super(containerDataset);
  }
  
  public DEXApplicationByTypeVersion(AdaptationTable containerTable) {
    super(containerTable);
  }
  
  public String getUuid() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid);
  }
  
  public void setUuid(String uuid) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid, uuid);
  }
  
  public String getCode() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code);
  }
  
  public void setCode(String code) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code, code);
  }
  
  public String getVersion() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version);
  }
  
  public void setVersion(String version) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version, version);
  }
  
  public String getFKApplicationByType() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
  }
  
  /**
   * Stored with putValue, so the parent reference is not written as a key field of this record.
   */
  public void setFKApplicationByType(String fKApplicationByType) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType, fKApplicationByType);
  }
  
  /**
   * Looks up the parent in the dataset that contains this bean's table, using the same
   * parse-then-load steps as the by-type resolvers.
   */
  public DEXApplicationByType getApplicationByType() {
    try {
      String fkApplicationByType = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType);
      PrimaryKey fkApplicationByTypePK = PrimaryKey.parseString(fkApplicationByType);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), fkApplicationByTypePK, DEXApplicationByType.class);
    }
    catch (DataExchangeException dex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(dex.getUserMessage());
      }
      
      return null;
    }
    catch (Exception ex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }
      
      return null;
    }
  }
  
  @Override
  protected void loadValues(Adaptation record) {
    // Fields are copied column by column through the setters, so uuid again goes through
    // putPrimaryKey and a null column becomes a null field.
    setUuid((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Uuid));
    setCode((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Code));
    setVersion((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version));
    setFKApplicationByType((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType));
  }
  
  @Override
  public Path getAdaptationTablePath() {
    // Schema path of the application-by-type version table whose records this bean maps.
    return DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema();
  }
}

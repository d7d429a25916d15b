/*
 * Maps a record that ties an application to an application type, with an optional root path and a
 * name. The application and type foreign keys are both set through putPrimaryKey, while the root
 * path and name use putValue. Three resolver methods turn a stored foreign key string into the
 * referenced bean. Each one parses the string into a PrimaryKey and asks the shared DAOBeanFactory
 * to load it from the dataset that holds this bean's table. None of them throws: a failure is
 * logged at debug level only and becomes null, so callers must check for null.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata.DEXApplicationType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

public final class DEXApplicationByType extends DAOBean {
  
  public DEXApplicationByType(Adaptation containerDataset) {
    super(containerDataset);
  }
  
  public DEXApplicationByType(AdaptationTable containerTable) {
    super(containerTable);
  }
  
  public String getFKApplication() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
  }
  
  public void setFKApplication(String fKApplication) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication, fKApplication);
  }
  
  /**
   * Returns null instead of throwing. A DataExchangeException logs its user message, and any other
   * exception logs a generic unexpected-error message. Both messages appear only when debug is
   * enabled, so with debug off a failed parse or load leaves no trace beyond the null.
   */
  public DEXApplication getApplication() {
    try {
      String fkApplication = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication);
      PrimaryKey fkApplicationPK = PrimaryKey.parseString(fkApplication);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      // The lookup runs against the dataset containing this bean's table, so the application row
      // is looked for there.
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), fkApplicationPK, DEXApplication.class);
    }
    catch (DataExchangeException ex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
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
  /**
   * Returns the stored type code parsed into an ApplicationType, not the raw string, unlike the
   * other foreign-key getters.
   */
  public ApplicationType getFKApplicationType() {
    return ApplicationType.parse((String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
  }
  
  public void setFKApplicationType(String fKApplicationType) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType, fKApplicationType);
  }
  
  /**
   * Uses the same lookup and null-on-failure handling as getApplication, but loads the referenced
   * row as a DEXApplicationType bean.
   */
  public DEXApplicationType getApplicationType() {
    try {
      String fkApplicationType = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType);
      PrimaryKey fkApplicationTypePK = PrimaryKey.parseString(fkApplicationType);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), fkApplicationTypePK,
          DEXApplicationType.class);
    }
    catch (DataExchangeException ex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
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
  
  /**
   * The root path is set with putValue, not putPrimaryKey, so unlike the application and type
   * references it is not written as a key field.
   */
  public String getFKRootPath() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
  }
  
  public void setFKRootPath(String fKRootPath) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath, fKRootPath);
  }
  
  public DEXPath getPath() {
    try {
      String path = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath);
      // When isEmpty holds, null is returned before any parsing or lookup, so no debug message is
      // logged for this case.
      if (AddonStringUtils.isEmpty(path)) {
        return null;
      }
      
      PrimaryKey pkPath = PrimaryKey.parseString(path);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), pkPath, DEXPath.class);
    }
    catch (DataExchangeException ex) {
      if (AdixLogger.getLoggingCategory().isDebug()) {
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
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
  
  public String getName() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationByType._Name);
  }
  
  public void setName(String name) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationByType._Name, name);
  }
  
  @Override
  protected void loadValues(Adaptation record) {
    // Both foreign-key columns go through their putPrimaryKey setters, while the root path and
    // name go through putValue.
    setFKApplication((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplication));
    setFKApplicationType((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
    setFKRootPath((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._FKRootPath));
    setName((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationByType._Name));
  }
  
  @Override
  public Path getAdaptationTablePath() {
    // Schema path of the application-by-type table whose records this bean maps.
    return DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema();
  }
}

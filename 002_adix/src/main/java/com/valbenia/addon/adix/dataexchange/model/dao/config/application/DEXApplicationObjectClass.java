/*
 * Maps a record that attaches an object class to an application, and carries a list of
 * descriptions. The application and object class foreign keys are both set through putPrimaryKey;
 * the descriptions use putValue. getApplication and getObjectClass load the referenced
 * DEXApplication and DEXObjectClass beans through the shared DAOBeanFactory. Each works on the
 * dataset holding this bean's table and returns null when parsing or loading throws. Getters cast
 * stored values without checks.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.semanticmodel.DEXObjectClass;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXApplicationObjectClass extends DAOBean {
  
  public DEXApplicationObjectClass(Adaptation containerDataset) {
    super(containerDataset);
  }
  
  public DEXApplicationObjectClass(AdaptationTable containerTable) {
    super(containerTable);
  }
  
  public String getFKApplication() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
  }
  
  public void setFKApplication(String fKApplication) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication, fKApplication);
  }
  
  /**
   * Parses the stored application key and loads the matching DEXApplication. Any exception,
   * whether a DataExchangeException or another kind, is logged only at debug level and turns into
   * null.
   */
  public DEXApplication getApplication() {
    try {
      String fkApplication = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication);
      PrimaryKey fkApplicationPK = PrimaryKey.parseString(fkApplication);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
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
  
  public String getFKObjectClass() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
  }
  
  public void setFKObjectClass(String fKObjectClass) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass, fKObjectClass);
  }
  
  /**
   * Works like getApplication, but reads the object class column and loads a DEXObjectClass from
   * the same container dataset.
   */
  public DEXObjectClass getObjectClass() {
    try {
      String fkObjectClass = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass);
      PrimaryKey fkObjectClassPK = PrimaryKey.parseString(fkObjectClass);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      // The object class is looked up in this bean's own container dataset, not in a separate
      // semantic-model dataset.
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), fkObjectClassPK, DEXObjectClass.class);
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
   * The cast is unchecked. A wrongly typed element only fails when it is used as a
   * DescriptionBean.
   */
  @SuppressWarnings("unchecked")
  public List<DescriptionBean> getDescription() {
    return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description);
  }
  
  public void setDescription(List<DescriptionBean> description) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description, description);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  protected void loadValues(Adaptation record) {
    // Both foreign keys are set through putPrimaryKey setters, and the description list follows
    // through putValue. A null column is passed on as null.
    setFKApplication((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKApplication));
    setFKObjectClass((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._FKObjectClass));
    setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_Application_ApplicationObjectClass._Description));
  }
  
  @Override
  public Path getAdaptationTablePath() {
    // Schema path of the application object class table whose records this bean maps.
    return DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema();
  }
}

/*
 * Maps an interface record that links a source and a target application-by-type entry, and carries
 * a list of descriptions. Both ends are set through putPrimaryKey, while the description list uses
 * putValue. getApplicationByTypeFrom and getApplicationByTypeTo resolve each end to a
 * DEXApplicationByType bean through the shared DAOBeanFactory. Each looks the entry up in the
 * dataset that holds this bean's table and returns null when parsing or loading throws.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.List;

public final class DEXApplicationInterface extends DAOBean {
  
  public DEXApplicationInterface(Adaptation containerDataset) {
    super(containerDataset);
  }
  
  public DEXApplicationInterface(AdaptationTable containerTable) {
    super(containerTable);
  }
  
  public String getFKApplicationByTypeFrom() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
  }
  
  public void setFKApplicationByTypeFrom(String fKApplicationByTypeFrom) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom, fKApplicationByTypeFrom);
  }
  
  /**
   * Failure handling matches the other resolvers: a debug-level log, then null. A caller cannot
   * tell a failed lookup from a null returned by loadDAOBean itself.
   */
  public DEXApplicationByType getApplicationByTypeFrom() {
    try {
      String from = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
      PrimaryKey fromPK = PrimaryKey.parseString(from);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      // The source end is loaded as the same bean type as the target end, from the same container
      // dataset.
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), fromPK, DEXApplicationByType.class);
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
  
  public String getFKApplicationByTypeTo() {
    return (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
  }
  
  public void setFKApplicationByTypeTo(String fKApplicationByTypeTo) {
    putPrimaryKey(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo, fKApplicationByTypeTo);
  }
  
  /**
   * The cast is unchecked. A list holding other element types only fails later, when one of its
   * elements is used as a DescriptionBean.
   */
  @SuppressWarnings("unchecked")
  public List<DescriptionBean> getDescription() {
    return (List<DescriptionBean>) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._Description);
  }
  
  public void setDescription(List<DescriptionBean> description) {
    putValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._Description, description);
  }
  
  /**
   * Mirrors getApplicationByTypeFrom for the target end, reading the To column instead of the From
   * column.
   */
  public DEXApplicationByType getApplicationByTypeTo() {
    try {
      String to = (String) getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
      PrimaryKey toPK = PrimaryKey.parseString(to);
      
      DAOBeanFactory fk = DAOBeanFactory.getInstance();
      
      return fk.loadDAOBean(this.getContainerTable().getContainerAdaptation(), toPK, DEXApplicationByType.class);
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
   * The warning is suppressed for the unchecked list cast on the description column below.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void loadValues(Adaptation record) {
    // Source and target both pass through putPrimaryKey setters, so loading a record sets both key
    // fields before the description.
    setFKApplicationByTypeFrom((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom));
    setFKApplicationByTypeTo((String) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo));
    setDescription((List<DescriptionBean>) record.get(DataExchangePaths._DataExchange_Application_ApplicationInterface._Description));
  }
  
  @Override
  public Path getAdaptationTablePath() {
    // Schema path of the application interface table whose records this bean maps.
    return DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema();
  }
}

/*
 * Looks up the display name of an application type by loading its reference-data record from a
 * caller-supplied dataset through the shared DAO bean factory. One eagerly created instance is
 * handed out by getInstance, and it keeps no other state.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class DataExchangeApplicationTypeFactory {

  /**
   * Instance.
   */
  private static final DataExchangeApplicationTypeFactory INSTANCE = new DataExchangeApplicationTypeFactory();

  /**
   * Private constructor to prevent from instantiating the class.
   */
  private DataExchangeApplicationTypeFactory() {
    super();
  }

  /**
   * Returns the instance of the class.
   * 
   * @return the instance
   */
  public static DataExchangeApplicationTypeFactory getInstance() {
    return INSTANCE;
  }

  /**
   * The applicationType argument must not be null, since isUnknown is called on it before anything
   * else.
   */
  public String getLabel(final Adaptation dataExchangeDataset, final ApplicationType applicationType) {
    // An unknown type yields an empty label without reading the dataset.
    if (applicationType.isUnknown()) {
      return "";
    } else {
      try {
        // Loads the application type record and returns its name.
        final DataExchange_ApplicationType tblApplicationType = DAOBeanFactory.getInstance()
          .loadDAOBean(dataExchangeDataset, PrimaryKey.parseString(applicationType.getValue()), DataExchange_ApplicationType.class);

        return tblApplicationType.getName();
      } catch (DataExchangeException ex) {
        // A load failure is logged only at debug level and returns the same empty label as an
        // unknown type, so callers cannot tell the two cases apart.
        AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
        return "";
      }
    }
  }

}

package com.valbenia.addon.dama.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * APIConfigurationUtils class.
 */
public final class APIConfigurationUtils {

  /** The Constant INSTANCE. */
  private static final APIConfigurationUtils INSTANCE = new APIConfigurationUtils();

  /**
   * Constructor.
   */
  private APIConfigurationUtils() {}

  /**
   * Gets the single instance of APIConfigurationUtils.
   * 
   * @return single instance of APIConfigurationUtils
   */
  public static APIConfigurationUtils getInstance() {
    // Eager, stateless singleton. Every call returns the same instance.
    return INSTANCE;
  }

  /**
   * Sets the service on UIHttpManagerComponent basing on current dataset.
   * 
   * @param datasetUseDam the dataset using DAM
   * @param component the component
   * @param serviceName the service name
   * @return the uI http manager component
   */
  public UIHttpManagerComponent setServiceBasingOnCurrentDataset(Adaptation datasetUseDam,
      UIHttpManagerComponent component, String serviceName) {
    // Sets the service on the given component and returns that same object, so the call can be
    // chained.
    component.setService(getServiceKeyBasingOnCurrentDataset(datasetUseDam, serviceName));
    return component;
  }

  /**
   * Gets the service key from the current dataset.
   * 
   * @param currentDataset the current dataset
   * @param serviceName the service name
   * @return the service key basing on current dataset
   */
  private ServiceKey getServiceKeyBasingOnCurrentDataset(Adaptation currentDataset, String serviceName) {
    // Within the DAM configuration dataset the service name is used alone. Any other dataset gets
    // a key qualified by the "ebx-addon-dama" module, so the add-on's service is still found
    // there.
    if (DriveUtils.isDAMConfigurationDataset(currentDataset)) {
      return ServiceKey.forName(serviceName);
    }
    return ServiceKey.forModuleServiceName("ebx-addon-dama", serviceName);
  }
}

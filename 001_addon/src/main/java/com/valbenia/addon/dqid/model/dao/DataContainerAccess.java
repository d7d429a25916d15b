package com.valbenia.addon.dqid.model.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dqid.IndicatorStorage;
import com.valbenia.addon.dqid.common.DQIdAPIConstants;
import com.valbenia.instance.Repository;

/**
 * The Class DataContainerAccess.
 */
public final class DataContainerAccess {

  /** Constructor breaker to prevent invoking Util from instantiation. */
  private DataContainerAccess() {
  }

  /**
   * Gets the configuration dataspace.
   *
   * @param repository
   *          repository
   * @return the configuration dataspace
   */
  public static AdaptationHome getConfigurationDataspace(Repository repository) {
    // The dataspace is located by a fixed key constant. The dataset getter below expects null when
    // it does not exist.
    return repository.lookupHome(DQIdAPIConstants.CONFIGURATION.DATASPACE);
  }

  /**
   * Gets the configuration dataset.
   *
   * @param repository
   *          repository
   * @return the configuration dataset
   */
  public static Adaptation getConfigurationDataset(Repository repository) {
    final AdaptationHome configurationDataspace = getConfigurationDataspace(repository);
    // A missing dataspace yields null instead of a lookup; a missing dataset is also null.
    return configurationDataspace == null ? null :
        configurationDataspace.findAdaptationOrNull(DQIdAPIConstants.CONFIGURATION.DATASET);
  }


  /**
   * Gets the reporting dataspace.
   * 
   * @param repository
   *          repository
   * @return the reporting dataspace
   */
  public static AdaptationHome getReportingDataspace(Repository repository) {
    // Production indicator storage, located by a fixed key.
    return repository.lookupHome(IndicatorStorage.PRODUCTION_KEY);
  }

  /**
   * Gets the reporting dataset.
   * 
   * @param repository
   *          repository
   * @return the reporting dataset
   */
  public static Adaptation getReportingDataset(Repository repository) {
    final AdaptationHome reportingDataspace = getReportingDataspace(repository);
    return reportingDataspace == null ? null :
        reportingDataspace.findAdaptationOrNull(IndicatorStorage.PRODUCTION_DATASET);
  }

  /**
   * Gets the reporting test dataspace.
   * 
   * @param repository
   *          repository
   * @return the reporting test dataspace
   */
  public static AdaptationHome getReportingTestDataspace(Repository repository) {
    // Integration indicator storage, kept apart from the production dataspace above.
    return repository.lookupHome(IndicatorStorage.INTEGRATION_KEY);
  }

  /**
   * Gets the reporting test dataset.
   * 
   * @param repository
   *          repository
   * @return the reporting test dataset
   */
  public static Adaptation getReportingTestDataset(Repository repository) {
    final AdaptationHome reportingTestDataspace = getReportingTestDataspace(repository);
    return reportingTestDataspace == null ? null :
        reportingTestDataspace.findAdaptationOrNull(IndicatorStorage.INTEGRATION_DATASET);
  }
}

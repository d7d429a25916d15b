package com.valbenia.addon.dint.service;

import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;

/**
 * Defines an interface for retrieving information about services, including their type, level, and
 * associated data source and application types.
 */
public interface ServiceInform {

  ServiceType getServiceType();

  /**
   * TableExecutionInformation fixes this to TABLE for table-level services.
   */
  ServiceLevel getServiceLevel();

  /**
   * The data source type read from; getToSourceType is the one written to.
   */
  DataSourceType getFromSourceType();

  DataSourceType getToSourceType();

  ApplicationType getApplicationType();
}

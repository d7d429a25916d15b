/*
 * Lifecycle for a writer's data source: open before writing, then close with the process
 * information to update; enableSimulate does nothing unless an implementation overrides it.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;

public interface WriterDatasourceHolder {

  void open() throws DataIntegrationException;

  void close(ProcessInformationManagement processInformationManagement)
      throws DataIntegrationException;

  default void enableSimulate(){}
}

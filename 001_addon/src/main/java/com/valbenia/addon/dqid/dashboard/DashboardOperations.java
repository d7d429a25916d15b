package com.valbenia.addon.dqid.dashboard;

import com.valbenia.addon.dqid.common.DQIdException;

/**
 * Defines DQId basic operations related to a dashboard.
 *
 * @see DashboardExportSpec
 * @see DashboardOperationsFactory
 */
public interface DashboardOperations {

  /**
   * Performs the export of the DQ Id dashboard defined by the provided exportSpec (export type,
   * dashboard, explicit data root like repository, dataspace...).
   *
   * @param exportSpec the data related to the export including explicit or implicit data root to
   *     find it. Mandatory.
   * @throws DQIdException
   */
  public void export(final DashboardExportSpec exportSpec) throws DQIdException;
}

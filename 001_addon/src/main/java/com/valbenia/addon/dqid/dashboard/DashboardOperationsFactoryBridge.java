package com.valbenia.addon.dqid.dashboard;

/**
 * Bridge class to get access to some protected properties and methods of {@link DashboardOperationsFactory}
 * within the dqid.dashboard package hierarchy.
 *
 */
public final class DashboardOperationsFactoryBridge {

  private DashboardOperationsFactoryBridge() {}


  /**
   * Public entry to the protected init. The rule that only one instance may be registered still
   * applies.
   */
  public static void init(final DashboardOperations dashboardOperations) {
    DashboardOperationsFactory.init(dashboardOperations);
  }

}

package com.valbenia.addon.daqa.cleansing;

import com.onwbp.adaptation.Adaptation;

import javax.servlet.http.HttpServletRequest;

/**
 *
 * This class must only be used internally by the add-on.
 * Bridge access to CleansingOperationViewCatalog methods
 *
 */

public final class CleansingOperationViewCatalogBridge
{

  /**
   * Returns operations view
   *
   * @param operationDefinitionClass the concerned cleansing operation
   * @return the cleansing operation
   */
  public static CleansingOperationView getOperationView(final String operationDefinitionClass)
  {
    // Public route to the protected lookup. Returns null when no view is registered under the
    // name.
    return CleansingOperationViewCatalog.getOperationView(operationDefinitionClass);
  }

  /**
   * Framework configuration
   *
   * @param cleansingOperationView cleansing operation to setup
   *
   * @param procedureDefinitionContext current procedure definition
   *
   * @param operationDefinitionContext current cleansing operation definition
   *
   * @param cleansingReportRecord cleansing report
   *
   * @param baseURLToOperationView URL to the cleansing operation view
   *
   * @param baseURLToCleansingResultView URL to the cleansing  result view
   *
   * @param request servlet request
   */
  public static void setup(final CleansingOperationView cleansingOperationView,
                           final CleansingProcedureDefinitionContext procedureDefinitionContext,
                           final CleansingOperationDefinitionContext operationDefinitionContext,
                           final Adaptation cleansingReportRecord,
                           final String baseURLToOperationView,
                           final String baseURLToCleansingResultView,
                           final HttpServletRequest request)

  {
    // Must run before the view's URL, report or request-parameter accessors are used. Calling it
    // again overwrites all earlier state on the view instance.
    cleansingOperationView.setup(procedureDefinitionContext,
                                 operationDefinitionContext,
                                 cleansingReportRecord,
                                 baseURLToOperationView,
                                 baseURLToCleansingResultView,
                                 request);
  }
}

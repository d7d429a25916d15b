package com.valbenia.addon.adix.dataexchange.dto.administrationitems;

import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ReportDataMappingContextState.
 */
public final class ReportDataMappingContextState extends DEXContextState {

  /**
   * Instantiates a new report data mapping context state.
   *
   * @param aRequest the a request
   */
  public ReportDataMappingContextState(final HttpServletRequest aRequest) {
    // Adds no state of its own; everything comes from the superclass built from this request.
    super(aRequest);
  }

}

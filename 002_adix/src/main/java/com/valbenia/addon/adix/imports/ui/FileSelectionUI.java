/*
 * File selection screen for a single-table import, whose back link returns the user to the table
 * currently being imported.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

public final class FileSelectionUI extends CommonFileSelectUI {

  public FileSelectionUI(AdixImportContextState contextState) throws AdixException {
    super(contextState);
  }


  @Override
  protected String getBackURL(final HttpServletRequest request) {
    final ServiceContext context = this.contextState.getServiceContext();
    // The back URL adds the current table's path within the dataset, so leaving the screen reopens
    // that table rather than the dataset itself.
    return context.getURLForSelection(context.getCurrentAdaptation(),
        context.getCurrentNode().getTableNode().getPathInAdaptation());
  }
}

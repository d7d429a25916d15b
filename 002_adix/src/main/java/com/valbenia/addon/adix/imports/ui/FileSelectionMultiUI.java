package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.imports.controller.ImportMultipleController;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

public final class FileSelectionMultiUI extends CommonFileSelectUI {

  public FileSelectionMultiUI(AdixImportContextState contextState) throws AdixException {
    super(contextState);
  }

  /*-------------------------*/
  /*--------BACK URL---------*/
  /*-------------------------*/
  /**
   * <br>
   * To get the back URL.
   * 
   * @param request
   *          The HTTP Servlet Request
   * 
   * @return The back URL
   *         </br>
   */
  @Override
  protected String getBackURL(HttpServletRequest request) {
    final ServiceContext context = this.contextState.getServiceContext();
    // Going back leads to the selection of the current dataset, with no table chosen.
    return context.getURLForSelection(context.getCurrentAdaptation());
  }

  /**
   * check the request
   */
  @Override
  protected void checkRequest(HttpServletRequest request) throws AdixException {
    // The base checks run first so the mapping exists before the dataset tables are loaded into
    // it. The cast requires the controller to be an ImportMultipleController.
    super.checkRequest(request);

    // Load the tables of the dataset into the mapping
    ((ImportMultipleController) getImportController()).loadTablesOfDataset(this.getMapping());
  }

}

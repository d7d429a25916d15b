/*
 * Base for ajax components whose subclasses implement execute. An AdixException it throws is
 * answered with the exception's user message wrapped in an ajaxService element and is also logged
 * as an error; other exceptions are not caught.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

public abstract class ImportAjax extends UIAjaxComponent
{
  @Override
  public void doAjaxResponse(UIAjaxContext aResponse)
  {
    try {
      this.execute(aResponse);
    } catch(AdixException ex) {
      aResponse.add("<ajaxService>");
      aResponse.add(ex.getUserMessage());
      aResponse.add("</ajaxService>");
      
      AdixLogger.getLoggingCategory().error(ex.getMessage(), ex);
    }
  }
  
  protected abstract void execute(UIAjaxContext aResponse) throws AdixException;
}

/*
 * Serves as the base for import pages built on a shared context state. Subclasses implement
 * callPage, and the helpers read the locale and session from the state's service context. redirect
 * writes JavaScript that sends the browser to a page's action URL with prevAction and backLink
 * parameters appended.
 */
package com.valbenia.addon.adix.imports.ui;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.service.Session;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public abstract class AdixBaseUI<CS extends ContextState> {
  protected final CS contextState;

  /**
   * Constructor.
   *
   * @param contextState
   */
  public AdixBaseUI(CS contextState) {
    this.contextState = contextState;
  }

  abstract public void callPage(HttpServletRequest request) throws AdixException;


  protected final Locale getLocale() {
    return this.contextState.getServiceContext().getLocale();
  }

  final protected Session getSession() {
    return this.contextState.getServiceContext().getSession();
  }

  /**
   * Builds one script string in pieces. For a column- or table-mapping page it ends with
   * "&prevAction=" plus the IMPORT_CONFIGURATION string, then "&backLink=" plus AdixConstants.TRUE
   * and "';".
   */
  final protected void redirect(PageType currentPage) {
    UIServiceComponentWriter writer =
        this.contextState.getServiceContext().getUIComponentWriter();
    writer.addJS("window.location.href='");
    writer.addJS(this.contextState.getServiceContext()
        .getURLForIncludingResource(UIHelper.getURLForAction(currentPage.toString())));

    // mark the prev action
    String prevAction = "";

    // For any other page prevAction stays empty, so the URL still carries "prevAction=" with no
    // value.
    if (UIHelper.isMappingColumnUI(currentPage) ||
        UIHelper.isMappingTableUI(currentPage)) {
      prevAction = PageType.IMPORT_CONFIGURATION.toString();
    }

    writer.addJS("&");
    writer.addJS("prevAction");
    writer.addJS("=");
    writer.addJS(prevAction);

    // mark the end of the back link
    writer.addJS("&");
    writer.addJS("backLink");
    writer.addJS("=");
    writer.addJS(AdixConstants.TRUE);
    // Closes the quote and statement opened by "window.location.href='".
    writer.addJS("';");

  }
}

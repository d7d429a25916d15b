/*
 * Renders the last screen of an import: the progress message, any mapping warnings, the error
 * messages and the result for the single-table mapping entry, plus buttons to close or import
 * another file. printSpecBody works on state inherited from CommonResultUI (contextState,
 * adaptation, closeURL, getMapping). Its finally block always removes this session's import
 * progress entries from both progress caches, so a later import does not see stale progress, even
 * if rendering throws. printJSNextScreen writes the JavaScript function that the "import another
 * file" button from printFormFooterComponent calls.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import javax.servlet.http.HttpServletRequest;

public final class ResultUI extends CommonResultUI
{
  public ResultUI(AdixImportContextState contextState)
  {
    super(contextState);
  }

  @Override
  protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
  {
    // Stays 0 if rendering fails before the table errors are counted, or if there is no
    // single-table mapping; the finally block then prints the mapping-level errors instead.
    int totalTableErrorMessages = 0;
    ServiceContext serviceContext = contextState.getServiceContext();

    try
    {
      UIHelper.printProgressMessage(contextState.getProgressInformation(), serviceContext);

      if (!getMapping().getWarningMessages().isEmpty())
      {
        // An empty div with clear: both starts the warning block below any floated content above
        // it.
        writer.add("<div ").addSafeAttribute("style", "clear : both").add(">").add("</div>");
        DEXUIHelper.getInstance().printWarningMessages(writer, getMapping().getWarningMessages().getUserMessages(), null);
      }

      // Only the entry under the single-table key is read; when it is null, no table errors or
      // table result are printed.
      MappingTable mapTable = getMapping().getMappingTables().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE);

      // The close target defaults to the current selection and is replaced by the mapped table's
      // path in adaptation only when both are available.
      closeURL = serviceContext.getURLForSelection(serviceContext.getCurrentAdaptation(), serviceContext.getCurrentPathInAdaptation());
      if (adaptation != null && mapTable != null)
      {
        closeURL = serviceContext.getURLForSelection(adaptation, mapTable.getNodeTable().getTableNode().getPathInAdaptation());
      }

      if (mapTable != null)
      {
        // The returned count of table error messages decides, in the finally block, whether the
        // mapping-level errors are shown.
        totalTableErrorMessages = printErrorMessage(mapTable, 0);
        printTableResult(request, writer, mapTable);

      }
      printCSSResultUI(writer);
    }
    finally
    {
      // Mapping-level errors appear only when no table error was counted; for example, if
      // printErrorMessage returned 3, only those table messages are shown.
      if (totalTableErrorMessages == 0)
      {
        printErrorMessage(getMapping().getErrorMessages());
      }

      // The cleanup sits in finally so that progress entries are cleared even when rendering
      // throws.
      final Session session = serviceContext.getSession();
      ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.IMPORT);
      ProgressInformationCache.getInstance().remove(key);

      // CSV and Excel imports record progress under different dataexchange progress types, so only
      // the matching entry is removed; CSV also clears a leftover header-format error from the
      // session.
      if (contextState.isCSV())
      {
        removeErrorMessageInCaseOfRowNotWell(session);
        com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key dexKey = com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache
            .getKey(session, com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.IMPORT_CSV);
        com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getInstance().remove(dexKey);
      }
      else
      {
        com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key dexKey = com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache
            .getKey(session, com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.IMPORT_EXCEL);
        com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getInstance().remove(dexKey);
      }
    }

  }

  @Override
  protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec uiFormSpec)
  {
    // The JS action names must match functions written into the page;
    // ebx_addon_DEX_doImportAnOtherFile is written by printJSNextScreen.
    UIButtonSpecJSAction closeBtn = new UIButtonSpecJSAction(AdixInfoMessages.get_Import_ImportSimulation_Button_Close(), "ebx_addon_DEX_doClose()");
    closeBtn.setId("closeButton");
    closeBtn.setDefaultButton(true);

    UIButtonSpecJSAction importAnOtherFileBtn = new UIButtonSpecJSAction(AdixInfoMessages.get_Import_ImportSimulation_Button_ImportAnOtherFile(),
        "ebx_addon_DEX_doImportAnOtherFile()");
    importAnOtherFileBtn.setId("importAnOtherFileButton");
    importAnOtherFileBtn.setRelief(UIButtonRelief.EMBOSSED);

    uiFormSpec.addActionBackInBottomBar(closeBtn);
    uiFormSpec.addActionForwardInBottomBar(importAnOtherFileBtn, true);

  }

  /**
   * Writes ebx_addon_DEX_doImportAnOtherFile, which points the page's first form at an import
   * entry action and submits it.
   */
  @Override
  protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer)
  {
    String backURL;
    writer.addJS("function ");
    writer.addJS("ebx_addon_DEX_doImportAnOtherFile()");
    writer.addJS("{");
    writer.addJS("var frm = document.forms[0];");

    ServiceContext serviceContext = contextState.getServiceContext();
    // A service called on a whole instance goes back to the multi-table Excel import; otherwise
    // the user returns to the entry page of the import type that produced this result.
    if (serviceContext.isCalledOnInstance())
    {
      backURL = serviceContext.getURLForIncludingResource(UIHelper.getURLForAction(ImportType.EXCEL_FOR_MULTIPLE_TABLES.getValue()));
    }
    else
    {
      backURL = serviceContext.getURLForIncludingResource(UIHelper.getURLForAction(contextState.getImportType().getValue()));
    }

    writer.addJS("frm.action = '");
    writer.addJS(backURL + "';");
    writer.addJS("frm.submit();");
    writer.addJS("}");

  }

  /**
   * Clears the session error message only when its internal id equals that of the
   * header-row-not-well-formatted message; any other message, or no manager stored under
   * "sessionManager", is left untouched.
   */
  private void removeErrorMessageInCaseOfRowNotWell(Session session)
  {
    final AdixSessionManager sessionManager = (AdixSessionManager) session.getAttribute("sessionManager");
    if (sessionManager == null)
    {
      return;
    }

    final UserMessage userMessage = sessionManager.getErrorMessage();
    if (userMessage != null && AdixErrorMessages.get_Import_HeaderRowNotWellFormatted().getInternalId().equals(userMessage.getInternalId()))
    {
      sessionManager.setErrorMessage(null);
    }
  }
}

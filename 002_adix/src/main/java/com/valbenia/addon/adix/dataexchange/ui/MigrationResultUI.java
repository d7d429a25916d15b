/*
 * Renders the closing report of a migration run from the progress information held in a shared
 * cache under the migration progress type. printBody reads that entry, prints its error messages,
 * and then prints a report built from the first data result: the finish time, the invalid record
 * count and the total record count. It then adds a bottom bar with a close button and, only when a
 * result was found, a button to view the result. The cache entry is removed after rendering, so
 * the report can be shown only once.
 */
package com.valbenia.addon.adix.dataexchange.ui;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class MigrationResultUI extends DEXBaseUI<DEXContextState> {

  public MigrationResultUI(DEXContextState contextState) {
    super(contextState);
  }

  @Override
  public void printBody(HttpServletRequest request) throws DataExchangeException {
    ProgressInformationCache.Key progressInfosKey =
        ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.MIGRATION);
    UIFormSpec formSpec = new UIFormSpec();
    formSpec.setDetectionOfLostModificationDisabled(true);
    UIServiceComponentWriter writer = getServiceContext().getUIComponentWriter();
    // Starts true; each branch below that finds no usable entry or result clears it, so the footer
    // leaves out the view-result button.
    boolean showResultButton = true;
    try {
      // The inner finally prints the footer even when content printing throws, so the close button
      // is always offered. The outer finally closes the form and drops the cache entry even when
      // the footer itself fails.
      try {
        writer.startForm(formSpec);

        if (ProgressInformationCache.getInstance().get(progressInfosKey) != null) {
          final CommonProgressInformation pi =
              (CommonProgressInformation) ProgressInformationCache.getInstance()
                  .get(progressInfosKey);

          // The cache is read a second time here, so this check covers an entry that was removed
          // between the two reads.
          if (pi != null) {
            DEXUIHelper.getInstance().printErrorMessages(pi, getServiceContext());
            final ResultList dataResultList = pi.getDataResults();

            if (dataResultList != null && !dataResultList.isEmpty()) {
              // Only the first result in the list is reported; any further results are ignored.
              final Result dataResult = dataResultList.get(0);
              if (dataResult != null) {
                // The total is narrowed to int for display.
                printFormContent(writer, dataResult, (int) pi.getTotal());
              } else {
                showResultButton = false;
              }
            } else {
              showResultButton = false;
            }
          } else {
            showResultButton = false;
          }
        } else {
          showResultButton = false;
        }
      } catch (Exception ex) {
        CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
      } finally {
        printFormFooter(formSpec, showResultButton);
      }
    } catch (Exception ex) {
      CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
    } finally {
      writer.endForm();
      // With the entry removed, a reload of this page takes the empty branch and shows neither a
      // report nor the view-result button.
      ProgressInformationCache.getInstance().remove(progressInfosKey);
    }
  }

  private void printFormContent(
      UIServiceComponentWriter writer, final Result dataResult, int totalRecords) {
    writer.add("<div class='ebx_ContainerWithText'>");
    writer.addSubtitle(DataExchangeInfoMessages.get_Ui_Label_Report_Migration());
    writer.add("<p>");
    // The finish time is the moment this page is rendered and is not read from the result.
    final Date finishTime = new GregorianCalendar(getServiceContext().getLocale()).getTime();
    writer.add(
        DataExchangeInfoMessages.get_Ui_Label_Done(
            AddonDisplayPolicy.formatTypeDateTime(finishTime, getServiceContext().getLocale())));
    writer.add("</p>");
    printMigrationInfo(writer, dataResult, totalRecords);
    writer.add("</div>");
  }

  private void printMigrationInfo(
      UIServiceComponentWriter writer, final Result dataResult, int totalRecords) {
    // LinkedHashMap keeps the rows in insertion order, so the table lists invalid records first
    // and the total second.
    final Map<String, String> recordResults = new LinkedHashMap<>();
    final Locale locale = this.getServiceContext().getLocale();
    // The cast requires the result to be an ImportResultImpl; any other type throws here, and the
    // handler in printBody catches it while the footer is still printed.
    recordResults.put(
        DataExchangeInfoMessages.get_Ui_Label_InvalidRecords().formatMessage(locale),
        String.valueOf(((ImportResultImpl) dataResult).getNumberOfInvalidRecords()));
    recordResults.put(
        DataExchangeInfoMessages.get_Ui_Label_TotalRecords().formatMessage(locale),
        String.valueOf(totalRecords));
    DEXUIHelper.getInstance().printTableAdministrationItemResult(writer, recordResults);
  }

  private void printFormFooter(UIFormSpec formSpec, boolean showResultButton) {
    final ServiceContext sContext = this.getServiceContext();
    // The close button is added whether or not a result was found.
    formSpec.addActionBackInBottomBar(printCloseButton());

    if (showResultButton) {
      final Adaptation dataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
      // Builds a JavaScript action that sends the browser to the ApplicationByType table selection
      // in the data exchange dataset.
      final String urlForAction =
          "window.location.href='"
              + sContext.getURLForSelection(
                  dataset,
                  DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema())
              + "'";
      UIButtonSpecJSAction viewResult =
          new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ViewResult(), urlForAction);
      viewResult.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_ViewResult());
      formSpec.addActionForwardInBottomBar(viewResult, true);
    }
  }
}

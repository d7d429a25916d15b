/*
 * Renders the report page shown after a refresh of hierarchical views. printBody looks up the
 * progress entry stored under the session and REFRESH_HIERARCHICAL_VIEWS. If the entry exists, it
 * writes a form with a title, the completion date and the total record count from the run's
 * results. Nested finally blocks then add the Close and View result buttons, end the form and
 * remove the cache entry, so these steps run even when writing the body throws. Exceptions in
 * either stage go to processDEXExceptionBeforeEndingComponent.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;

public final class RefreshHierarchicalViewsResultUI extends
        DEXBaseUI<DEXContextState> {

    public RefreshHierarchicalViewsResultUI(DEXContextState contextState) {
        super(contextState);
    }

    @Override
    public void printBody(HttpServletRequest request)
            throws DataExchangeException {

        ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext()
                .getSession(), ProgressType.REFRESH_HIERARCHICAL_VIEWS);

        UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        UIServiceComponentWriter writer = getServiceContext()
                .getUIComponentWriter();

        CommonProgressInformation progressInfo = (CommonProgressInformation) ProgressInformationCache
                .getInstance().get(key);
        // This return comes before the form is started, so no form is written and the finally
        // cleanup, including removal of the cache entry, does not run.
        if (progressInfo == null || progressInfo.getDataExchangeSpec() == null) {
            return;
        }
        try {
            writer.startForm(formSpec);

            CommonMappingUIHelper.INSTANCE.printTitle(writer,
                    DataExchangeInfoMessages.get_Ui_Title_RefreshHierarchicalViewsReport(),
                    "", true);

            // The model spec comes from the run's current dataset, and the result spec combines it
            // with the run's result list to give the total printed below.
            ResultList dataResults = progressInfo.getDataResults();
            AdministrationItemModelSpec modelSpec = new AdministrationItemModelSpec(
                    progressInfo.getDataExchangeSpec().getConfigurationSpec()
                            .getCurrentDataset());
            AdministrationItemDataResultSpec resultSpec = new AdministrationItemDataResultSpec(
                    modelSpec, dataResults);

            writer.add("<div>");

            writer.add("<div>");
            // The date shown is the current time, from a calendar in the writer's locale.
            writer.add(DataExchangeInfoMessages.get_Ui_Label_Done(new GregorianCalendar(writer
                    .getLocale()).getTime()));
            writer.add("</div>");

            writer.add("<br/>");

            printTotalRecordsResult(writer, resultSpec.getTotalRecords());

            writer.add("<br/>");
            writer.add("</div>");
        } catch (Exception ex) {
            // Errors while writing the body go to the common handler, and the buttons and the end
            // of the form are still produced below.
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        } finally {
            // Buttons are added after the body but before endForm. A failure here is handled the
            // same way, and the inner finally still ends the form and drops the cache entry.
            try {
                formSpec.addActionBackInBottomBar(printCloseButton());
                printViewResultButton(getServiceContext(), progressInfo, formSpec);
            } catch (Exception ex) {
                CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
            } finally {
                writer.endForm();
                ProgressInformationCache.getInstance().remove(key);
            }
        }
    }

    /**
     * Adds the View result button only when the run reports a positive total. At zero or below,
     * the bottom bar keeps only Close.
     */
    private void printViewResultButton(ServiceContext sContext,
            CommonProgressInformation progressInfo, UIFormSpec formSpec) {

        if (progressInfo == null || progressInfo.getTotal() <= 0) {
            return;
        }

        Adaptation dataset = sContext.getCurrentAdaptation();
        // The button sends the browser to the selection URL of the current dataset at the
        // DataModel field path.
        String command = "window.location.href='"
                + sContext.getURLForSelection(dataset,
                        DataExchangePaths._DataExchange_DataModel_Field
                                .getPathInSchema()) + "'";

        UIButtonSpecJSAction viewResult = new UIButtonSpecJSAction(
                DataExchangeInfoMessages.get_Ui_Button_ViewResult(), command);
        viewResult.setTooltip(DataExchangeInfoMessages
                .get_Ui_Button_Tooltip_ViewResult());
        viewResult.setRelief(UIButtonRelief.EMBOSSED);
        formSpec.addActionForwardInBottomBar(viewResult, true);
    }

}

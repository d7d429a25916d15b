/*
 * Renders the result page of an import from the ImportProgressInformation cached under the session
 * and the subclass's progress type. printBody prints nothing if the entry, its exchange spec or
 * its result is missing. Otherwise it builds a footer with close and forward buttons, picks the
 * dataset for table links and calls printFormContent. In every case the finally block removes the
 * cache entry and calls removeMappingProgress, so a result can be displayed only once.
 * printFormContent prints the title, then either a cancellation or empty-result message, or
 * errors, warnings, the record total and one link per target table.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public abstract class DEXImportResultUI<CS extends ContextState> extends DEXBaseUI<CS> {

    public DEXImportResultUI(CS contextState) {
        super(contextState);
    }

    /**
     * The returned action value is turned into the URL that the forward button opens.
     */
    protected abstract String getPageActionForActionForwardButton();

    protected abstract UserMessage getLabelActionForwardButton();

    protected abstract UserMessage getTooltipActionForwardButton();

    protected abstract ProgressType getProgressType();

    @Override
    public void printBody(final HttpServletRequest request) throws DataExchangeException {
        final ProgressInformationCache.Key key = ProgressInformationCache.getKey(this.getServiceContext().getSession(), this.getProgressType());

        try {
            final ImportProgressInformation progressInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);

            // Returning here still runs the finally block, so an incomplete cache entry is
            // discarded as well.
            if ((progressInfo == null) || (progressInfo.getDataExchangeSpec() == null) || (progressInfo.getResult() == null)) {
                return;
            }

            final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
            final UIFormSpec formSpec = new UIFormSpec();
            formSpec.setDetectionOfLostModificationDisabled(true);

            this.printFormFooterComponent(formSpec);

            // The isInstance check yields null for a configuration that is not an import
            // configuration, and the code then falls back to the current adaptation.
            ImportConfigurationSpec importSpec = ImportConfigurationSpec.class.isInstance(progressInfo.getDataExchangeSpec().getConfigurationSpec()) ? (ImportConfigurationSpec) progressInfo
                    .getDataExchangeSpec().getConfigurationSpec() : null;
            Adaptation targetDataset;

            if ((importSpec != null) && (importSpec.getCurrentDataset() != null)) {
                targetDataset = importSpec.getCurrentDataset();
            } else {
                targetDataset = this.getServiceContext().getCurrentAdaptation();
                // If the current adaptation is not a dataset, for example a record, the code
                // climbs to the dataset that contains its table, because the table links are built
                // against a dataset.
                if (!targetDataset.isSchemaInstance()) {
                    targetDataset = targetDataset.getContainerTable().getContainerAdaptation();
                }
            }

            this.printFormContent(writer, formSpec, progressInfo, targetDataset);
        } finally {
            ProgressInformationCache.getInstance().remove(key);
            this.removeMappingProgress();
        }
    }

    /**
     * Empty hook, called after the progress entry is removed, for subclasses that keep mapping
     * progress too.
     */
    protected void removeMappingProgress() {
    }

    private void printFormFooterComponent(final UIFormSpec formSpec) {
        formSpec.addActionBackInBottomBar(this.printCloseButton());
        // The button runs a script that navigates the window to the forward action's URL, placed
        // inside single quotes.
        final String command = "window.location.href='"
                + this.getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(this.getPageActionForActionForwardButton()))
                + "'";
        final UIButtonSpecJSAction importButton = new UIButtonSpecJSAction(this.getLabelActionForwardButton(), command);
        importButton.setTooltip(this.getTooltipActionForwardButton());
        importButton.setRelief(UIButtonRelief.EMBOSSED);

        formSpec.addActionForwardInBottomBar(importButton, true);
    }

    private void printFormContent(final UIServiceComponentWriter writer, final UIFormSpec formSpec, final ImportProgressInformation progressInfo,
            final Adaptation dataset) throws DataExchangeException {
        try {

            writer.startForm(formSpec);

            // Display title
            CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_ImportResult(), "margin-top:0px;margin-bottom: 0px;",
                    true);
            writer.add("<div>");
            // Display message import cancelled
            if (progressInfo.isCancel()) {
                writer.add("<div").addSafeAttribute("class", "ebx_Error").addSafeAttribute("style", "margin-left:2px").add(">");
                writer.addSafeInnerHTML(DataExchangeErrorMessages.get_Import_Message_UserStoppedImportProcess());
                writer.add("</div>");
                return;
            }

            // displays Error messages
            DEXUIHelper.getInstance().printErrorMessageResults(progressInfo, this.getServiceContext(), progressInfo.getResult());

            // displays Warning messages
            final DataExchangeResult dataExchangeResult = progressInfo.getResult();
            DEXUIHelper.getInstance().printWarningMessages(writer, dataExchangeResult.getWarningMessages(), dataExchangeResult.getResults());

            final int totalRecords = this.getTotalProcessedRecords(progressInfo.getResult().getResults());

            writer.add("<br/>");

            // With a total of zero or less, a failed import shows the table-import failure text
            // and a successful one shows the no-record message; no links follow.
            if (totalRecords <= 0) {
                // Display message no record to import
                writer.add("<div").addSafeAttribute("class", "ebx_Error").addSafeAttribute("style", "margin-left:2px").add(">");
                if (progressInfo.hasFailed()) {
                    writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Message_Import_FailToImportDataToTable());
                } else {
                    writer.addSafeInnerHTML(DataExchangeErrorMessages.get_Import_NoRecord());
                }

                writer.add("</div>");
                return;
            } else {
                // In REPLACE_ALL_CONTENT mode, if every imported record is invalid, only that
                // error is shown instead of the total and the table links.
                final boolean isReplaceAllContentMode = ImportMode.REPLACE_ALL_CONTENT
                        .equals(((ImportConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec()).getImportMode());
                if (isReplaceAllContentMode && AdministrationItemUtils.allImportedRecordsIsInvalid(progressInfo.getResult())) {
                    writer.add("<div").addSafeAttribute("class", "ebx_Error").addSafeAttribute("style", "margin-left:2px").add(">");
                    writer.addSafeInnerHTML(DataExchangeErrorMessages.get_Import_AllRecordsCannotBeImported());
                    writer.add("</div>");
                    return;
                }
            }

            writer.add("<div").addSafeAttribute("style", "font-weight: bold").add(">");
            writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_TotalRecords());
            writer.add(" ");
            writer.add(totalRecords);
            writer.add(" ");
            writer.add("</div>");
            writer.add("<br/>");

            // Create link for imported table

            StringBuilder tableLink;
            EBXTable ebxTable;

            final Iterator<? extends Result> iterator = progressInfo.getResult().getResults();

            while (iterator.hasNext()) {
                final ImportResult dataResult = (ImportResult) iterator.next();
                // Results with no target table are skipped, so only tables that can be linked are
                // listed.
                if (dataResult.getTargetTable() == null) {
                    continue;
                }
                ebxTable = (EBXTable) dataResult.getTargetTable();
                tableLink = new StringBuilder();
                tableLink.append(" <a class='");
                tableLink.append("tableHyperlink");
                tableLink.append("' href='");
                // The link selects the table's path inside the chosen dataset, and the label is
                // HTML-escaped before it is added to the markup.
                tableLink.append(this.getServiceContext().getURLForSelection(dataset, ebxTable.getTableNode().getPathInAdaptation()));
                tableLink.append("'>");
                tableLink.append(AddonStringUtils.formatToSafeHtml(ebxTable.getTableNode().getLabel(this.getServiceContext().getLocale())));
                tableLink.append("</a>");

                DEXUIHelper.getInstance().printTableImportResult(writer, dataResult, tableLink.toString(),
                        DataExchangeInfoMessages.get_Ui_Message_Import_FailToImportDataToTable(), false);
            }

        } catch (final Exception ex) {
            // Any failure while writing goes to CommonUtils; the finally block then closes the
            // outer div and the form, which also covers the early returns above.
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        } finally {
            writer.add("</div>");
            writer.endForm();
        }
    }
}

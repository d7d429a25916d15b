/*
 * Shows the wait page while a file upload runs, by specialising DEXWait for the session's
 * UPLOAD_FILE progress entry. It supplies the cache key, the ajax URL used to query upload status,
 * a spinner with a localized message, and no cancel button. Once the upload ends, the next URL
 * comes from the upload spec held by the cached DEXFileUploadListener: its next page on success
 * and its previous page on failure.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.ui.UIServiceComponentWriter;

public final class DEXFileUploadWait extends DEXWait<ContextState> {

    public DEXFileUploadWait(final ContextState contextState) {
        super(contextState);
    }

    @Override
    protected ProgressInformationCache.Key getKey() {
        // The key combines the session with UPLOAD_FILE, the same key DEXImportUploadFileAjax
        // reads, so both classes reach the same listener.
        return ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.UPLOAD_FILE);
    }

    @Override
    protected void writeProgressBar(final UIServiceComponentWriter writer) {

        // The message is formatted in the session locale and inserted through addSafeInnerHTML
        // rather than raw add.
        final String waitingMessage = DataExchangeInfoMessages.get_Ui_Message_UploadFile().formatMessage(getServiceContext().getLocale());

        writer.add("<div style='text-align: center;height: 40px;' class=\"ebx_IconAnimWaitBig\"></div>");

        writer.add("<div id='waitMessage' style='float:left; text-align:center; width: 100%;'>");
        writer.addSafeInnerHTML(waitingMessage);
        writer.add("</div>");

        writer.add("</div>"); // end progress Div
    }

    @Override
    protected boolean hasCancelButton() {
        return false;
    }

    @Override
    protected String getAjaxURL() {
        return getServiceContext().getUIComponentWriter().getURLForAjaxComponent("DataExchangeServiceUploadFile_AjaxProcedure");
    }

    @Override
    protected String getNextPageIfKO() {
        final ProgressInformation pi = getProgressInformation();

        // Returns null when there is no progress information, when it is not an upload listener,
        // when it has no upload spec, or when the previous page is missing or UNKNOWN. Otherwise
        // the page action value is turned into an includable resource URL.
        if ((pi != null) && DEXFileUploadListener.class.isInstance(pi)) {
            final DEXFileUploadListener listener = (DEXFileUploadListener) pi;
            if ((listener.getFileUploadSpec() != null) && (listener.getFileUploadSpec().getPreviousPage() != null)
                    && !listener.getFileUploadSpec().getPreviousPage().isUnknown()) {
                return getServiceContext()
                        .getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(listener.getFileUploadSpec().getPreviousPage().getValue()));
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    protected String getNextPageIfOK() {
        // Returns the next page's URL only when the next page is set and not UNKNOWN;
        // otherwise it returns null.
        final ProgressInformation pi = getProgressInformation();

        // The null checks mirror getNextPageIfKO; a missing or non-listener progress entry also
        // yields null.
        if ((pi != null) && DEXFileUploadListener.class.isInstance(pi)) {
            final DEXFileUploadListener listener = (DEXFileUploadListener) pi;
            if ((listener.getFileUploadSpec() != null) && (listener.getFileUploadSpec().getNextPage() != null)
                    && !listener.getFileUploadSpec().getNextPage().isUnknown()) {
                return getServiceContext()
                        .getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(listener.getFileUploadSpec().getNextPage().getValue()));
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    protected DEXPageAction getPageAction() {
        // Upload waiting is tied to no page action.
        return null;
    }

    @Override
    protected UserMessage getDefaultWaitingMessage() {
        return DataExchangeInfoMessages.get_Ui_Message_UploadFile();
    }
}

/*
 * Drives a page-based service. displayPage asks the subclass for a UI per page key and shows it,
 * while startProcess runs the subclass's controller on a new thread. The page and the thread share
 * one progress record, fetched from a session-scoped cache by a key whose progress type is parsed
 * from getPageAction, so that record is expected to be cached before startProcess is called. The
 * thread seeds current, total and processing, then marks the record terminated, and on an
 * exception also marks it failed and adds an error message.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerErrorMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract between DMLDefaultService and its subclasses
 *
 */
public abstract class DMLDefaultService {

    private final ServiceContext      sContext;
    private final HttpServletRequest  request;

    /**
     * Default constructor
     *
     * @param request
     *            the HTTP Request generated for the service
     */
    public DMLDefaultService(HttpServletRequest request) {
        // Resolved once from the request and kept for subclasses and for the background thread.
        this.sContext = ServiceContext.getServiceContext(request);
        this.request = request;
    }

    /**
     * Free to implement (declare a UI in the page and return it)
     */
    protected abstract DMLBaseUI getUI(String page);

    protected abstract DMLDefaultController getController();

    /**
     * Getter for the {@link ServiceContext}
     *
     */
    protected final ServiceContext getServiceContext() {
        return this.sContext;
    }

    /**
     * Getter for the {@link HttpServletRequest}
     */
    protected final HttpServletRequest getRequest() {
        return this.request;
    }

    /**
     * Display the associated page, if a UI exists for it
     */
    public void displayPage(String page) {
        // A null UI means the page key is unknown to the subclass, and nothing is shown.
        DMLBaseUI ui = this.getUI(page);
        if (ui == null) {
            return;
        }
        ui.callPage();
    }

    /**
     * Runs the controller in a background thread and reports its progress
     * through the progress information
     */
    public final void startProcess() {
        // Fetched on the calling thread, before the new thread starts, so the cache lookup uses
        // the request's session.
        final ProgressInformation progressInformation = getProgressInformation();
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    // The controller is created inside the thread, so errors from creating it or
                    // from estimating also reach the catch blocks below.
                    DMLDefaultController controller = getController();
                    long estimatedTotal = controller.estimateCounter();

                    // set general feedback
                    progressInformation.setCurrent(0);
                    progressInformation.setTotal(estimatedTotal);
                    progressInformation.setProcessing(true);

                    // A zero or negative estimate means there is nothing to do, so the record is
                    // terminated without calling execute; for example, a missing data model
                    // estimates 0.
                    if (estimatedTotal > 0) {
                        controller.execute();
                        // Terminated here only when execute did not mark the record as failed
                        // itself.
                        if (!progressInformation.hasFailed()) {
                            progressInformation.setTerminated(true);
                        }
                    } else {
                        progressInformation.setTerminated(true);
                    }
                } catch (DataModelException ex) {
                    // Expected errors carry their own user message, which is shown through the
                    // progress record and also logged.
                    progressInformation.setFailed(true);
                    progressInformation.setTerminated(true);
                    progressInformation.addErrorMessage(ex.getUserMessage());
                    DMLLogger.getLoggingCategory().error(ex.getUserMessage());
                } catch (Exception ex) {
                    progressInformation.setFailed(true);
                    progressInformation.setTerminated(true);
                    progressInformation.addErrorMessage(DataModelerErrorMessages
                            .get_Exceptions_UnexpectedError(ex));
                    DMLLogger.getLoggingCategory().error(
                            DataModelerErrorMessages.get_Exceptions_UnexpectedError(ex));
                }

            }
        };
        thread.start();
    }

    protected ProgressInformation getProgressInformation() {
        // The key combines the session with the progress type parsed from the page action.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(
                getServiceContext().getSession(), ProgressType.parse(getPageAction()));
        return ProgressInformationCache.getInstance().get(key);
    }

    /**
     * Page key that the base class parses into the progress type naming the cached record.
     */
    protected abstract String getPageAction();

}

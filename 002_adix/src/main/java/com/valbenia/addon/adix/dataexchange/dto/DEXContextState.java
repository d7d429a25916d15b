/*
 * Base for the data exchange context states: the constructor reads the "action" request parameter
 * and resolves the service name from the service context built by ContextState. The progress
 * observer is not known at construction and is set afterwards by the caller.
 */
package com.valbenia.addon.adix.dataexchange.dto;

import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;

import javax.servlet.http.HttpServletRequest;

public class DEXContextState extends ContextState {

    private final DEXPageAction pageAction;
    private final PageType currentPage;
    private final ServiceNameEnum serviceName;
    private AdixProgressInformation progressObserver;

    public DEXContextState(final HttpServletRequest request) {
        super(request);
        // The same "action" parameter is parsed twice, once as a DEXPageAction and once as a
        // PageType, so both views describe the same request.
        this.pageAction = DEXPageAction.parse(request.getParameter("action"));
        this.currentPage = PageType.parse(request.getParameter("action"));
        // Runs after super(request), which has already stored the service context this call reads.
        this.serviceName = ServiceNameEnum.parseFromString(this.getServiceContext().getServiceKey().getServiceName());
    }

    public final DEXPageAction getPageAction() {
        return pageAction;
    }

    public final PageType getCurrentPage() {
        return currentPage;
    }

    public final AdixProgressInformation getProgressObserver() {
        return progressObserver;
    }

    /**
     * Pre-setup the AdixProgressInformation
     *
     * @param progressInformation
     *            the AdixProgressInformation
     */
    public final void setProgressObserver(AdixProgressInformation progressInformation) {
        this.progressObserver = progressInformation;
    }

    public final ServiceNameEnum getServiceName() {
        return serviceName;
    }
}

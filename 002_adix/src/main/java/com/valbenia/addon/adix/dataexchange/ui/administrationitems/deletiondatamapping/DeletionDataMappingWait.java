/*
 * Supplies the hooks of the shared wait screen for the deletion data mapping run. It gives the
 * base class the page action, the progress cache key built from the session user's reference and
 * DELETION_DATA_MAPPING, and a default waiting message in the session locale. Both the success and
 * the failure outcome go to the same deletion result page, where the report and any error messages
 * are shown.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.deletiondatamapping;

import com.valbenia.addon.adix.dataexchange.common.DataExchangeUIHelper;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.service.ServiceContext;

/**
 * Deletion data mapping wait screen.
 * 
 * 
 */
public final class DeletionDataMappingWait extends
	DataExchangeWait {

    public DeletionDataMappingWait(final ServiceContext serviceContext) {
	super(serviceContext);
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait#getNextPageIfKO()
     */
    @Override
    protected String getNextPageIfKO() {
	// Failures go to the result page too, which prints the run's error messages.
	return getResult();
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait#getNextPageIfOK()
     */
    @Override
    protected String getNextPageIfOK() {
	return getResult();
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait#getPageAction()
     */
    @Override
    protected String getPageAction() {
	return DataExchangePageAction.DELETION_DATA_MAPPING_WAIT.getValue();
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait#getKey()
     */
    @Override
    protected ProgressInformationCache.Key getKey() {
	// A new key is built on every call from the user reference and the progress type.
	return new ProgressInformationCache.Key(getServiceContext().getSession().getUserReference(),
		ProgressType.DELETION_DATA_MAPPING);
    }

    /**
     * @return url for displaying the computing result
     */
    private String getResult() {
	// The result action URL is wrapped as an includable resource URL of the current service
	// context.
	return getServiceContext().getURLForIncludingResource(DataExchangeUIHelper.getInstance()
		.getURLForAction(DataExchangePageAction.DELETION_DATA_MAPPING_RESULT.getValue()));
    }

    /* (non-Javadoc)
     * @see com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait#getDefaultWaitingMessage()
     */
    @Override
    protected String getDefaultWaitingMessage() {
	// Message is formatted in the session locale before it is returned as plain text.
	return DataExchangeInfoMessages.get_Ui_Message_DeletionDataMapping_DefaultWaitingMessage()
		.formatMessage(getServiceContext().getLocale());
    }

}

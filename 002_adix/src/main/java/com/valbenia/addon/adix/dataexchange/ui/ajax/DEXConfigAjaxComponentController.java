package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.dataexchange.common.DEXAjaxUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * Controller for all ajax action in Configuration Tab<br>
 * The purpose of this class is to centralize all ajax call from the DEX configuration tab.
 * 
 */
public final class DEXConfigAjaxComponentController extends UIAjaxComponent
{

	@Override
	public void doAjaxResponse(UIAjaxContext aResponse) {


		// A missing parameter parses to null, so the request ends with the invalid-action failure
		// rather than an exception.
		String action = aResponse.getOptionalRequestParameterValue("DEXAjaxAction");
		
		DEXAjaxAction ajaxAction = DEXAjaxAction.parse(action);
		
		ExportViewsAjaxComponentService service = getService(ajaxAction, aResponse);
		if(service == null) {
			DEXAjaxUtils.getInstance().addFailureResut(aResponse, "", DataExchangeErrorMessages.get_InvalidAction());
			return;
		}
		
		service.execute();
		
	}

	/**
	 * Returns null for unmapped actions. A new enum constant needs a case here, or it is reported
	 * as an invalid action.
	 */
	private ExportViewsAjaxComponentService getService(DEXAjaxAction ajaxAction, UIAjaxContext aResponse) {
		if(ajaxAction == null) {
			return null;
		}
		
		switch (ajaxAction) {
			case APPLICATION_INTERFACE_PREFERENCE_EXPORT_VIEW:{
				return new ExportViewsAjaxComponentService(aResponse);
			}
			default: break;
		}
		
		return null;
	}
}

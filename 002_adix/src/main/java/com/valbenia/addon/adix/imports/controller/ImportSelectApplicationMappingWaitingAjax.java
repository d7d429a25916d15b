/*
 * Replies with the constant text "true" on every call, without reading the request or the session,
 * so the polling client always gets a positive answer.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.ui.UIAjaxContext;

/**
 * Add-on; Add-on ImportSelectApplicationMappingWaitingAjax<BR>
 */
public final class ImportSelectApplicationMappingWaitingAjax extends ImportAjax {

	/* (non-Javadoc)
	 * @see com.valbenia.addon.adix.imports.controller.ImportAjax#execute(com.valbenia.ui.UIAjaxContext)
	 */
	@Override
	protected void execute(
		UIAjaxContext aResponse) throws AdixException {
		aResponse.add("true");
	}

}

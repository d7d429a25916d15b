/*
 * Servlet for the add-on's sniplets, mapped at "/AdixSnipletServlet". It names no default sniplet
 * and supplies the invalid-licence-key message as its activation error.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.common.ui.SnipletServlet;

/**
 * 
 * Sniplet servlet of the add-on.
 *
 */
public final class AdixSnipletServlet extends SnipletServlet {

	@Override
	protected String getDefaultSniplet() {
		return null;
	}

	@Override
	protected String getServletMapping() {
		return "/AdixSnipletServlet";
	}

	@Override
	protected UserMessage getAddonActivationErrorMessage() {
		return DataExchangeErrorMessages.get_InvalidLicenceKey();
	}

}

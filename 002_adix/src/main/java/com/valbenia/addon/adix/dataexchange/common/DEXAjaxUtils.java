/*
 * Singleton that builds the JSON reply of an ajax call with Gson. The reply carries a success flag
 * and the HTML content and, on failure, the message formatted in the context's locale. The reply
 * text is then added to the UI ajax context.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;
import com.onwbp.com.google.gson.JsonObject;
import com.valbenia.ui.UIAjaxContext;

/**
 * Writes the responses of the DEX ajax components: a JSON object whose "content" holds the HTML
 * that replaces the component on the page (see ExportViewWidget's response handler). A failure
 * also carries its message, which is added to the context.
 */
public final class DEXAjaxUtils {

	private static final DEXAjaxUtils INSTANCE = new DEXAjaxUtils();

	private static final String CONTENT = "content";
	private static final String MESSAGE = "message";
	private static final String SUCCESS = "success";

	private DEXAjaxUtils() {
	}

	public static DEXAjaxUtils getInstance() {
		return INSTANCE;
	}

	public void addSuccessResult(final UIAjaxContext ajaxContext, final String content) {
		final JsonObject result = new JsonObject();
		result.addProperty(SUCCESS, Boolean.TRUE);
		// A null content becomes an empty string, so the reply always carries the content key.
		result.addProperty(CONTENT, content == null ? "" : content);
		ajaxContext.add(result.toString());
	}

	public void addFailureResut(final UIAjaxContext ajaxContext, final String content, final UserMessage message) {
		final JsonObject result = new JsonObject();
		result.addProperty(SUCCESS, Boolean.FALSE);
		result.addProperty(CONTENT, content == null ? "" : content);
		// Without a message, the failure reply holds only the success flag and the content. With a
		// message, the message is also registered on the context as a user message.
		if (message != null) {
			ajaxContext.addUserMessage(message);
			result.addProperty(MESSAGE, message.formatMessage(ajaxContext.getLocale()));
		}
		ajaxContext.add(result.toString());
	}
}

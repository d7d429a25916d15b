/*
 * Base for configuration-tab ajax handlers: the request context is fixed at construction, and
 * subclasses do their work in execute.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.ui.UIAjaxContext;

public abstract class DEXConfigAjaxComponentService {

	private final UIAjaxContext uiAjaxContext;
	
	protected abstract void execute();
	

	public DEXConfigAjaxComponentService(UIAjaxContext uiAjaxContext) {
		this.uiAjaxContext = uiAjaxContext;
	}

	protected final UIAjaxContext getUIAjaxContext() {
		return this.uiAjaxContext;
	}
}

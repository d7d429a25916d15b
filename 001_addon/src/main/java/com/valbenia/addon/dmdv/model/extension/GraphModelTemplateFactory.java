/*
 * Holds one process-wide factory instance, set by init and read by getInstance, which returns null
 * until init runs. Subclasses supply the default template.
 */
package com.valbenia.addon.dmdv.model.extension;

public abstract class GraphModelTemplateFactory {

	protected static GraphModelTemplateFactory INSTANCE;

	protected static void init(GraphModelTemplateFactory instance) {
		INSTANCE = instance;
	}

	public static GraphModelTemplateFactory getInstance() {
		return INSTANCE;
	}

	public abstract GraphModelTemplate getDefaultGraphModelTemplate();
}

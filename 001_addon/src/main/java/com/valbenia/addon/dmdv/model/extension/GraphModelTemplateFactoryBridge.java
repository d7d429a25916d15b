/*
 * Gives public access to the protected init and to GraphModelTemplate's built-in-values
 * constructor. Otherwise these are reachable only from this package, and init also from
 * subclasses.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class GraphModelTemplateFactoryBridge {
	public static void init(GraphModelTemplateFactory instance) {
		GraphModelTemplateFactory.init(instance);
	}

	public static GraphModelTemplate initializeGraphModelTemplate() {
		return new GraphModelTemplate(false);
	}
}

/*
 * Static template filler that uses plain String.replace for each numbered placeholder.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.common;

/**
 * Fills the templates of the XSD generation: each placeholder {n} of the template is replaced by
 * the n-th parameter. Unlike MessageFormat, quotes and braces of the template are kept as they
 * are.
 */
public final class DMLTemplateManager {

	private DMLTemplateManager() {
	}

	public static String generate(final String template, final Object... params) {
		String result = template;
		for (int i = 0; i < params.length; i++) {
			// Placeholders are replaced in index order on the text built so far, so if the value
			// inserted for {0} contains "{1}", that text is itself replaced next. A null parameter
			// becomes DMLConstants.BLANK.
			result = result.replace("{" + i + "}", params[i] == null ? DMLConstants.BLANK : String.valueOf(params[i]));
		}
		return result;
	}
}

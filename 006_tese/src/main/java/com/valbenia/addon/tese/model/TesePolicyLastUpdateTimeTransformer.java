/*
 * A node data transformer that returns null on export for every value, whatever the input.
 */
package com.valbenia.addon.tese.model;

import com.valbenia.service.NodeDataTransformer;
import com.valbenia.service.NodeDataTransformerContext;

public final class TesePolicyLastUpdateTimeTransformer extends NodeDataTransformer {

	@Override
	public Object transformOnExport(final Object obj,
			final NodeDataTransformerContext context) {
		return null;
	}

}

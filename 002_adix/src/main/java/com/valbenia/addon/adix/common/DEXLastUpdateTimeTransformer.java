/*
 * Node transformer whose export hook returns null for every value, so the node exports no value;
 * import behaviour is inherited unchanged.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.service.NodeDataTransformer;
import com.valbenia.service.NodeDataTransformerContext;

/**
 * 
 * 
 * Transformer for DEXLastUpdateTime; exports no value.
 */
public final class DEXLastUpdateTimeTransformer extends NodeDataTransformer {

	@Override
	public Object transformOnExport(Object value, NodeDataTransformerContext context) {
		return null;
	}

}

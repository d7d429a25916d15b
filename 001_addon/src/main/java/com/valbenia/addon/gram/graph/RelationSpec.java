/*
 * Display settings for a link between nodes; it adds nothing to DisplaySpec.
 */
package com.valbenia.addon.gram.graph;

import com.onwbp.base.text.UserMessage;

public class RelationSpec  extends DisplaySpec
{
	public RelationSpec(UserMessage label, String layout) {
		super(label, layout);

	}
}

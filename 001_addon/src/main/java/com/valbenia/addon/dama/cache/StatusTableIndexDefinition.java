/*
 * Defines the Status table index under the "ebx-addon-dama" name and hands out a new
 * StatusTableIndex bound to a given table.
 */
package com.valbenia.addon.dama.cache;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

/**
 * The definition of the Status table index <br/>
 *
 */
public final class StatusTableIndexDefinition extends AddonTableIndexDefinition {

	public StatusTableIndexDefinition() {
		super("ebx-addon-dama", StatusTableIndex.class.getName());
	}

	@Override
	public AddonTableIndex newTableIndex(AdaptationTable table) {
		// Each call creates a fresh index tied to the given table and to this definition.
		return new StatusTableIndex(table, this);
	}

	@Override
	public Object toStringDetail() {
		return "[DAM] Cache information on Status table";
	}

}

/*
 * Registers the extension-table index under "ebx-addon-adix" and the index class's name.
 * newTableIndex builds one DataExchangeExtensionTableIndex per table, bound back to this
 * definition.
 */
package com.valbenia.addon.dex.validator;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

public final class DataExchangeExtensionTableDefinition extends AddonTableIndexDefinition {
	public DataExchangeExtensionTableDefinition() {
		super("ebx-addon-adix", DataExchangeExtensionTableIndex.class.getName());
	}

	@Override
	public AddonTableIndex newTableIndex(final AdaptationTable table) {
		return new DataExchangeExtensionTableIndex(table, this);
	}

	@Override
	public Object toStringDetail() {
		return "[ADIX] Cache for Extension table";
	}
}

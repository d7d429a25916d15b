/*
 * Path-and-name mapper for EBX-to-EBX transfer: both tables are cast to EBXTable and their columns
 * keyed through getEBXPaths, so a non-EBX table fails with ClassCastException.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;

import java.util.Map;

public final class On_MappingPathAndNameForTransferImplementation extends
		On_MappingPathAndNameImplementation<EBXField, EBXField> {

	@Override
	public Map<String, EBXField> getSourceColumns(Table sourceTable) {
		return getEBXPaths((EBXTable) sourceTable);
	}

	@Override
	public Map<String, EBXField> getTargetColumns(Table targetTable) {
		return getEBXPaths((EBXTable) targetTable);
	}
}

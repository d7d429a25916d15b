/*
 * Mirrors the export mapper for imports: XML source columns are keyed by XML path and EBX target
 * columns by formatted schema path. Each table argument is cast, so a table of the other type
 * throws ClassCastException.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

import java.util.Map;

public final class On_MappingPathAndNameForXMLImportImplementation
		extends
			On_MappingPathAndNameImplementation<XMLField, EBXField> {

	@Override
	public Map<String, XMLField> getSourceColumns(Table sourceTable) {
		
		return getXMLPaths((XMLTable) sourceTable);
	}

	@Override
	public Map<String, EBXField> getTargetColumns(Table targetTable) {
		
		return getEBXPaths((EBXTable) targetTable);
	}

}

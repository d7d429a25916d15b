/*
 * Pairs an EBX source table with an XML target table for export. Source columns are keyed by
 * formatted EBX schema path and target columns by XML path, so the inherited matching compares
 * those two path strings.
 */
package com.valbenia.addon.adix.core.sqlmapping;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

import java.util.Map;

public final class On_MappingPathAndNameForXMLExportImplementation
		extends
			On_MappingPathAndNameImplementation<EBXField, XMLField> {

	@Override
	public Map<String, EBXField> getSourceColumns(Table sourceTable) {
		
		return getEBXPaths((EBXTable) sourceTable);
	}

	@Override
	public Map<String, XMLField> getTargetColumns(Table targetTable) {
		
		return getXMLPaths((XMLTable) targetTable);
	}
}

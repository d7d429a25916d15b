/*
 * Finds the primary key of a TableHierarchicalView technical-table row that matches a table, an
 * application and an application type, by filling an ordered predicate map and delegating to the
 * inherited getPrimaryKey(table, predicates).
 */
package com.valbenia.addon.adix.core.cache.technicaltables;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TableHierarchicalView technical table reader
 */
public final class DEXTableHierarchicalViewTableReader extends DEXCommonTableReader<DEXBean> {

	/**
	 * Constructor
	 * @param _table
	 */
	public DEXTableHierarchicalViewTableReader(AdaptationTable _table) {
		super(_table);
	}

	/**
	 * _fkApplicationType must not be null, since its getValue() is read to build the third
	 * predicate.
	 */
	public PrimaryKey getPrimaryKey(String _fkTable, String _fkApplication, ApplicationType _fkApplicationType) {
		Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKTable, _fkTable);
		predicates.put(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplication, _fkApplication);
		// The type is matched by its getValue() result rather than by the ApplicationType object
		// itself.
		predicates.put(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView._FKApplicationType, _fkApplicationType.getValue());
		return getPrimaryKey(getTable(), predicates);
	}
}

/*
 * Finds the primary key of a FieldHierarchicalView technical-table row from its table and field
 * values, passing an ordered predicate map to the inherited getPrimaryKey(table, predicates).
 */
package com.valbenia.addon.adix.core.cache.technicaltables;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * FieldHierarchicalView technical table reader
 */
public final class DEXFieldHierarchicalViewTableReader extends DEXCommonTableReader<DEXBean> {

	/**
	 * Constructor
	 * @param _table
	 */
	public DEXFieldHierarchicalViewTableReader(AdaptationTable _table) {
		super(_table);
	}

	/**
	 * Both arguments go into the map as given, with no null check here.
	 */
	public PrimaryKey getPrimaryKey(String _fkTable, String _field) {
		// LinkedHashMap keeps insertion order, so the predicates are handed over table first, then
		// field.
		Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKTable, _fkTable);
		predicates.put(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView._FKField, _field);
		return getPrimaryKey(getTable(), predicates);
	}
}

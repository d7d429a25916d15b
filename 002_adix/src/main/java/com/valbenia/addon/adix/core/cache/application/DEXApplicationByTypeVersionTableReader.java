/*
 * Reads the application-by-type version table, filtering on the application-by-type foreign key to
 * return either the matching version beans or only their version strings.
 */
package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DEXApplicationByTypeVersionTableReader extends DEXCommonTableReader<DEXApplicationByTypeVersionBean> {

	public DEXApplicationByTypeVersionTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * A null result becomes an immutable empty list. Otherwise the beans are copied into a list
	 * and wrapped read-only, so callers cannot add to it.
	 */
	public List<DEXApplicationByTypeVersionBean> getAllApplicationByTypeVersionsByApplicationByType(String pkApplicationByType) {
		final Map<Path, Object> predicates = new LinkedHashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType, pkApplicationByType);

		final Set<DEXApplicationByTypeVersionBean> records = getBeans(getTable(), predicates);
		if (records == null) {
			return Collections.emptyList();
		}

		final List<DEXApplicationByTypeVersionBean> applicationByTypeVersions = new ArrayList<>(records);
		return Collections.unmodifiableList(applicationByTypeVersions);
	}

	/**
	 * Returns only the version column of the matching rows, collected into a set by the base
	 * reader's getValues.
	 */
	public Set<String> getAllVersions(String applicationByType) {
		final Map<Path, Object> predicates = new HashMap<>();
		predicates.put(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._FKApplicationByType, applicationByType);
		return getValues(getTable(), predicates,
				DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion._Version);
	}

}

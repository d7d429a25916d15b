/*
 * Adds a list of PredicateName entries to an IndexSearchContext and passes every other constructor
 * argument unchanged to the superclass. The list is stored as given and returned as the same
 * reference, with no copy, so callers share it. DEFAULT holds the string "ALL".
 */
package com.valbenia.addon.tese.core.memorymanager.searching;

import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.schema.SchemaNode;

import java.util.List;
import java.util.Map;

public final class PredicatesIndexSearchContext extends IndexSearchContext{
	public static final String DEFAULT = "ALL";

	private final List<PredicateName> indexesNames;
	public PredicatesIndexSearchContext(final Map<SchemaNode, List<String>> rawValues, final Filter filter, final List<PredicateName> indexesNames, final Map<SchemaNode, Boolean> programmaticPermissions, final List<TeseQuery> standardQueries, final TeseFilter teseFilters, final TeseConfiguration configuration, List<TeseQuery> originalQueries) {
		super(rawValues, filter, programmaticPermissions, standardQueries, teseFilters, configuration, originalQueries);

		this.indexesNames = indexesNames;
	}
	public List<PredicateName> getIndexesNames(){
		return this.indexesNames;
	}


}

/*
 * Adapts a TeseIndexDefinition to the add-on table-index definition type so that each indexed
 * table gets a TeseTableIndexHandler. Every newTableIndex call builds a fresh
 * InMemoryTableIndexDefinition from the definition's current queries and last update time. A
 * setQueries on the wrapped definition therefore reaches tables indexed afterwards.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.TeseTableIndexHandler;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.List;

public final class TeseTableIndexDefinition extends AddonTableIndexDefinition {

	private TeseIndexDefinition definition;
	
	public TeseTableIndexDefinition(IndexDefinition definition) {
		super("ebx-addon-tese", "teseCustomCache");
		// The cast throws ClassCastException unless the argument is a TeseIndexDefinition.
		this.definition = (TeseIndexDefinition) definition;
	}

	@Override
	public AddonTableIndex newTableIndex(AdaptationTable table) {
		InMemoryTableIndexDefinition memoryDefinition = new InMemoryTableIndexDefinition("", definition.getLastDataUpdate());
		List<TeseQuery> queries = definition.getQueries();
		// Null queries give an in-memory definition with no queries.
		if(queries != null) {
			for(TeseQuery query : queries) {
				memoryDefinition.add(query);
			}
		}
		// The handler receives both this definition and the per-table in-memory definition built
		// above.
		return new TeseTableIndexHandler(table, this, memoryDefinition);
	}

	@Override
	public Object toStringDetail() {
		return "teseCustomCache for table";
	}

	public TeseIndexDefinition getDefinition() {
		return definition;
	}

}

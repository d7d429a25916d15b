/*
 * Input spec for CSVColumnGeneration. It carries the table whose columns are generated and the
 * session that goes with it. Both are fixed at construction and returned unchanged.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

public final class CSVColumnGenerationSpec implements ColumnGenerationSpec {

	private final AdaptationTable adaptationTable;
	private final Session session;
	
	public CSVColumnGenerationSpec(AdaptationTable adaptationTable, Session session) {
		this.adaptationTable = adaptationTable;
		this.session = session;
	}
	
	@Override
	public AdaptationTable getTable() {
		return this.adaptationTable;
	}

	@Override
	public Session getSession() {
		return this.session;
	}
}

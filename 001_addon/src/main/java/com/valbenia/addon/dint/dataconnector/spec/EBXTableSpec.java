/*
 * Common base for the source and target EBX table specs. It stores the session, the table, the
 * foreign key hierarchy flag and the unsupported data types, and reports EBX as the data source
 * type to TableSpec. Its constructor is package-private, so only classes in this package can
 * extend it.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.EBXType;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class EBXTableSpec extends TableSpec {
	private final Session session;
	private final AdaptationTable adaptationTable;
	private final boolean foreignKeyHierarchyIncluded;
	private final Set<DataType> unsupportedDataTypes;

	EBXTableSpec(Session session, AdaptationTable adaptationTable, boolean foreignKeyHierarchyIncluded, Set<DataType> unsupportedDataType) {
		this.session = session;
		this.adaptationTable = adaptationTable;
		this.foreignKeyHierarchyIncluded = foreignKeyHierarchyIncluded;
		// Copying into a new set detaches the spec from the builder's set, so later builder calls
		// cannot change it. A null argument stays null.
		this.unsupportedDataTypes = unsupportedDataType == null ? null : new LinkedHashSet<>(unsupportedDataType);
	}

	public final Session getSession() {
		return session;
	}

	public final AdaptationTable getAdaptationTable() {
		return adaptationTable;
	}

	public boolean isForeignKeyHierarchyIncluded() {
		return foreignKeyHierarchyIncluded;
	}

	/**
	 * Read-only view of a copy of the set passed in by the builder. Callers cannot add types through it.
	 */
	public final Set<DataType> getUnsupportedDataTypes() {
		return Collections.unmodifiableSet(unsupportedDataTypes);
	}

	@Override
	protected final DataSourceType getDataSourceType() {
		return EBXType.getInstance();
	}
}

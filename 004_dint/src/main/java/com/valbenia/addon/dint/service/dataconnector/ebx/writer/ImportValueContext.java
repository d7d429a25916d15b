package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gives access to the pk and existed record for the record to import
 * and gives access to the <code>ValueContextForUpdate</code> for the record.
 */
public final class ImportValueContext {
	private final AdaptationTable adaptationTable;
	private final ValueContextForUpdate valueContext;
	/**
	 * Holds only values passed to setValue; primary key values are read from here, not from
	 * valueContext.
	 */
	private final Map<Path, Object> values = new HashMap<>();
	private final List<Path> pkPaths;
	private final Record rec;
	private Adaptation existedRecord;
	/**
	 * Marks that a lookup was made, so a primary key with no matching record is not looked up
	 * again.
	 */
	private boolean lookupExistedRecord = false;

	/**
	 * Constructor.
	 *
	 * @param adaptationTable
	 * @param valueContext
	 * @param rec
	 */
	public ImportValueContext(AdaptationTable adaptationTable, ValueContextForUpdate valueContext, Record rec) {
		this.adaptationTable = adaptationTable;
		this.valueContext = valueContext;
		pkPaths = Arrays.asList(this.adaptationTable.getPrimaryKeySpec());
		this.rec = rec;
	}

	/**
	 * Compute the primary key based on current PK values.
	 */
	public PrimaryKey getPrimaryKey() {
		// Values follow getPrimaryKeySpec() order; a key field never set contributes null.
		Object[] pkValues = new Object[pkPaths.size()];
		int index = 0;
		for (Path path : pkPaths) {
			pkValues[index++] = values.get(path);
		}

		return adaptationTable.computePrimaryKey(pkValues);
	}

	/**
	 * Get the existing EBX record for this context.
	 *
	 * @return The existing record for this PK; or <code>null</code> if there is none.
	 */
	public Adaptation getExistedRecord() {
		// Returns null without a lookup and without setting the cache flag, so a later call after
		// the key is filled still looks the record up.
		if (!isPKComplete()) {
			return null;
		}

		// The result is cached after the first lookup; values changed afterwards do not trigger a
		// new lookup.
		if (existedRecord == null && !lookupExistedRecord) {
			existedRecord = adaptationTable.lookupAdaptationByPrimaryKey(getPrimaryKey(), true);
			lookupExistedRecord = true;
		}

		return existedRecord;
	}

	/**
	 * Check is the PK value is complete or not.
	 *
	 * @return <code>true</code> if the PK values are not empty;<code>false</code> if not.
	 */
	public boolean isPKComplete() {
		for (Path path : pkPaths) {
			Object v = values.get(path);
			// A value whose toString() is empty counts as missing, the same as null.
			if (v == null || v.toString().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sets the value of a given field in this context.
	 *
	 * @param value
	 *            The new value for field.
	 * @param path
	 *            The field path.
	 *
	 */
	void setValue(Object value, Path path) {
		values.put(path, value);
	}

	/**
	 * Get the EBX value for the path.
	 *
	 * @param path
	 *            The EBX field path.
	 * @return the EBX value.
	 */
	public Object getValue(Path path) {
		return values.get(path);
	}

	/**
	 * Create {@link ValueContextForUpdate} from the current record.
	 *
	 * @return the value context.
	 */
	public ValueContextForUpdate createValueContextForUpdate() {
		// Writes into the one valueContext given to the constructor and returns that same object,
		// so repeated calls reuse it.
		for (Map.Entry<Path, Object> entry : values.entrySet()) {
			valueContext.setValue(entry.getValue(), entry.getKey());
		}

		return valueContext;
	}

	/**
	 * Create ValueContext for update by exclude all the PK Values
	 *
	 * @return the value context.
	 */
	public ValueContextForUpdate createValueContextForUpdateExcludePKValues() {
		for (Map.Entry<Path, Object> entry : values.entrySet()) {
			Path key = entry.getKey();
			// pkPaths is a List, so each entry is checked with a linear search.
			if (pkPaths.contains(key)) {
				continue;
			}
			valueContext.setValue(entry.getValue(), key);
		}

		return valueContext;
	}

	public final Record getRec() {
		return rec;
	}
}

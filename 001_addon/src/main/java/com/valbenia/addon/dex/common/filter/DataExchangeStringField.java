/*
 * Immutable condition on one string field: a path and the set of accepted values, tested through
 * contains. Equality and the hash code combine the path with the value set, so two conditions on
 * the same field with the same values are interchangeable as keys.
 */
package com.valbenia.addon.dex.common.filter;

import com.valbenia.schema.Path;

import java.util.Collections;
import java.util.Set;

/**
 * A string field of a table and the values accepted for it, one condition of a
 * {@link DataExchangeTableFiltersWithStringFields}.
 */
public final class DataExchangeStringField {

	private final Path fieldPath;

	/**
	 * A non-null set is kept as passed, not copied, so later changes to it alter both contains and
	 * the hash code.
	 */
	private final Set<String> values;

	public DataExchangeStringField(final Path fieldPath, final Set<String> values) {
		this.fieldPath = fieldPath;
		// A null set accepts no value.
		this.values = values == null ? Collections.<String>emptySet() : values;
	}

	public Path getFieldPath() {
		return this.fieldPath;
	}

	public boolean contains(final String value) {
		return this.values.contains(value);
	}

	@Override
	public int hashCode() {
		// Set equality compares elements, so two fields with the same path and the same values are
		// equal even when their sets are of different implementations.
		return 31 * this.fieldPath.hashCode() + this.values.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final DataExchangeStringField other = (DataExchangeStringField) obj;
		return this.fieldPath.equals(other.fieldPath) && this.values.equals(other.values);
	}
}

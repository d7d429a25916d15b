/*
 * Immutable pairing of a field path with the indicator value computed for it; the constructor
 * stores both as given and the getters only return them.
 */
package com.valbenia.addon.dqid;

import com.valbenia.schema.Path;

/**
 * A value of an indicator for one field of the big data report (see {@link BigDataDefinition}).
 */
@Deprecated
public final class BigDataValue {

	private final Path field;

	private final Object value;

	public BigDataValue(final Path field, final Object value) {
		this.field = field;
		this.value = value;
	}

	public Path getField() {
		return this.field;
	}

	public Object getValue() {
		return this.value;
	}
}

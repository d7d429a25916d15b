/*
 * Immutable pairing of a column path with the indicator value computed for that column; nothing is
 * checked or copied when it is built.
 */
package com.valbenia.addon.dqid;

import com.valbenia.schema.Path;

/**
 * A value of an indicator for one column of the flat result table (see
 * {@link FlatDataDefinition}).
 */
public final class FlatDataValue {

	private final Path path;

	private final Object value;

	public FlatDataValue(final Path path, final Object value) {
		this.path = path;
		this.value = value;
	}

	public Path getPath() {
		return this.path;
	}

	public Object getValue() {
		return this.value;
	}
}

/*
 * Holds, for one occurrence of a group node being filled, the value built so far and a flag
 * telling whether it is empty. The flag starts false, as every boolean field does, until a caller
 * sets it.
 */
package com.valbenia.addon.adix.core.common;

/**
 * The value of an occurrence of a complex (group) node being filled, and whether it is still
 * empty (no child got a non-empty value).
 */
public final class ComplexData {

	private Object value;

	private boolean empty;

	public Object getValue() {
		return value;
	}

	public void setValue(final Object value) {
		this.value = value;
	}

	public boolean isEmpty() {
		return empty;
	}

	public void setEmpty(final boolean empty) {
		this.empty = empty;
	}
}

/*
 * Holds one offered parameter value with its display label. Equality and hashing use only the
 * value, so the label plays no part when values are compared or put in sets.
 */
package com.valbenia.addon.dqid;

/**
 * A value offered for a parameter, with the label shown for it. Without a label the value is
 * shown. Two predefined values are equal when their values are equal.
 */
public final class PredefinedValue {

	private final String value;

	private final String label;

	public PredefinedValue(final String value) {
		// The value doubles as the label, so new PredefinedValue("EUR") shows "EUR".
		this(value, value);
	}

	public PredefinedValue(final String value, final String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return this.value;
	}

	public String getLabel() {
		return this.label;
	}

	@Override
	public int hashCode() {
		// Consistent with equals: a null value hashes to 0, and two null values are equal.
		return (this.value == null) ? 0 : this.value.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PredefinedValue)) {
			return false;
		}
		final PredefinedValue other = (PredefinedValue) obj;
		// The label is ignored here: ("EUR","Euro") equals ("EUR","€"), so a hash set keeps only
		// the first of them.
		return (this.value == null) ? other.value == null : this.value.equals(other.value);
	}
}

/*
 * Three fixed instances with private construction, parsed from their configuration strings and
 * compared by identity.
 */
package com.valbenia.addon.hmfh;

public final class BehaviorOfImportEmptyValue {
	/**
	 * 
	 * Specifies what step should take if an empty value is loaded into EBX
	 * requested field.
	 * 
	 */

	private final String value;

	public static final BehaviorOfImportEmptyValue OVERWRITE = new BehaviorOfImportEmptyValue(
			"overwriteExistingValue");

	public static final BehaviorOfImportEmptyValue KEEP = new BehaviorOfImportEmptyValue(
			"keepExistingValue");

	public static final BehaviorOfImportEmptyValue UNKNOWN = new BehaviorOfImportEmptyValue(
			"unknown");

	private BehaviorOfImportEmptyValue(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive match on "overwriteExistingValue" or "keepExistingValue"; null or
	 * anything else yields UNKNOWN, for which both is* checks return false, so callers need their
	 * own default.
	 */
	public static BehaviorOfImportEmptyValue parse(String value) {
		if (OVERWRITE.value.equals(value)) {
			return OVERWRITE;
		} else if (KEEP.value.equals(value)) {
			return KEEP;
		}

		return UNKNOWN;
	}

	public boolean isOverwriteExistingValue() {
		return this == OVERWRITE;
	}

	public boolean isKeepExistingValue() {
		return this == KEEP;
	}

	@Override
	public String toString() {
		return value;
	}
}

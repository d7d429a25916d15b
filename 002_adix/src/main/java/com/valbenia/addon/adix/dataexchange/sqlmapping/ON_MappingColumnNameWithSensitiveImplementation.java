/*
 * Pairs an SQL column with a target field only when their names are exactly equal, case included,
 * and never compares data types.
 */
package com.valbenia.addon.adix.dataexchange.sqlmapping;

public final class ON_MappingColumnNameWithSensitiveImplementation extends
		ON_MappingColumnNameImplementation {

	@Override
	protected boolean isSameName(String nameOfSource, String nameOfTarget) {
		// Case-sensitive comparison, so "ID" and "id" do not match and stay unmapped.
		return nameOfSource.equals(nameOfTarget);
	}

	@Override
	protected boolean isCheckDataType() {
		return false;
	}
}

/*
 * Takes a snapshot of the four export options that change the mapping: the primary key, foreign
 * key and enum label switches plus computed values. isChange compares two snapshots. Every field
 * starts false until it is set.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

public final class MappingAffectingExportCSVOption {
	private boolean exportPrimaryKeyLabel;

	private boolean exportForeignKeyLabel;

	private boolean exportEnumKeyLabel;

	private boolean includeComputedValue;

	/**
	 * Returns true at the first field that differs and skips the rest. Both arguments must be
	 * non-null, or a NullPointerException is thrown. Example: before has primary key label true
	 * and after has false, so the result is true without checking the other three fields.
	 */
	public static boolean isChange(MappingAffectingExportCSVOption before, MappingAffectingExportCSVOption after) {
		if (before.exportPrimaryKeyLabel != after.exportPrimaryKeyLabel) {
			return true;
		}

		if (before.exportForeignKeyLabel != after.exportForeignKeyLabel) {
			return true;
		}

		if (before.exportEnumKeyLabel != after.exportEnumKeyLabel) {
			return true;
		}

		return before.includeComputedValue != after.includeComputedValue;
	}

	public boolean isExportPrimaryKeyLabel() {
		return exportPrimaryKeyLabel;
	}

	public void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel) {
		this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
	}

	public boolean isExportForeignKeyLabel() {
		return exportForeignKeyLabel;
	}

	public void setExportForeignKeyLabel(boolean exportForeignKeyLabel) {
		this.exportForeignKeyLabel = exportForeignKeyLabel;
	}

	public boolean isExportEnumKeyLabel() {
		return exportEnumKeyLabel;
	}

	public void setExportEnumKeyLabel(boolean exportEnumKeyLabel) {
		this.exportEnumKeyLabel = exportEnumKeyLabel;
	}

	public boolean isIncludeComputedValue() {
		return includeComputedValue;
	}

	public void setIncludeComputedValue(boolean includeComputedValue) {
		this.includeComputedValue = includeComputedValue;
	}
}

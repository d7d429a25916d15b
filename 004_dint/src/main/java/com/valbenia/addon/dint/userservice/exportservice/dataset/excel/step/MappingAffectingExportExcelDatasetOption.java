package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step;

import com.onwbp.adaptation.AdaptationTable;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the export options that affect the mapping, so two sets of options can be compared.
 */
public class MappingAffectingExportExcelDatasetOption {
	
	
	/**
	 * Returns true if any label flag or the table list differs. List.equals is order-sensitive, so
	 * the same tables in another order count as a change. Both arguments must be non-null.
	 */
	public static boolean isChange(MappingAffectingExportExcelDatasetOption option1, MappingAffectingExportExcelDatasetOption option2) {
		if (option1.exportPrimaryKeyLabel != option2.exportPrimaryKeyLabel) return true;
		if (option1.exportForeignKeyLabel != option2.exportForeignKeyLabel) return true;
		if (!option1.tables.equals(option2.tables)) return true;
		if (option1.exportEnumKeyLabel != option2.exportEnumKeyLabel) return true;
		return false;
	}
	
	private boolean exportPrimaryKeyLabel;
	private boolean exportForeignKeyLabel;
	private boolean exportEnumKeyLabel;

	/**
	 * Starts empty and is never reassigned, so getTables never returns null.
	 */
	private List<AdaptationTable> tables = new LinkedList<>();
	
	/**
	 * Specify to export mapped primary key as label or as real technical value
	 * @return true if to label, false to technical value
	 */
	public final boolean isExportPrimaryKeyLabel() {
		return exportPrimaryKeyLabel;
	}

	public final void setExportPrimaryKeyLabel(boolean exportPrimaryKeyLabel) {
		this.exportPrimaryKeyLabel = exportPrimaryKeyLabel;
	}

	/**
	 * Specify to export mapped foreign key as label or as real technical value
	 * @return true if to label, false to technical value
	 */
	public final boolean isExportForeignKeyLabel() {
		return exportForeignKeyLabel;
	}

	public final void setExportForeignKeyLabel(boolean exportForeignKeyLabel) {
		this.exportForeignKeyLabel = exportForeignKeyLabel;
	}

	/**
	 * Specify to export mapped enumeration as label or as real technical value 
	 * @return true if to label, false to technical value
	 */
	public final boolean isExportEnumKeyLabel() {
		return exportEnumKeyLabel;
	}

	public final void setExportEnumKeyLabel(boolean exportEnumKeyLabel) {
		this.exportEnumKeyLabel = exportEnumKeyLabel;
	}

	/**
	 * List of tables to be exported
	 */
	public final List<AdaptationTable> getTables() {
		// Returns the live list, so changes made by callers also change the result of isChange.
		return tables;
	}
	
	public void addTables(List<AdaptationTable> tables) {
		// Appends rather than replaces, so duplicates are kept. A null argument throws
		// NullPointerException.
		this.tables.addAll(tables);
	}
}

/*
 * Decides whether the CSV import settings that affect table mapping differ between two snapshots.
 * isChange compares the table lists by position and compares details only for tables checked in
 * the current snapshot. It then compares the parsing settings: field separator, file encoding,
 * header inclusion, cell delimiter and header case sensitivity. The rest of the class is getters
 * and setters for these values.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;

public class MappingAffectingImportCSVDatasetOption {

	/**
	 * Returns true at the first difference found. Tables are matched by index, so the same tables
	 * in a different order can count as a change. Details of unchecked tables are ignored: with
	 * old [A checked, B unchecked] and new [A checked, B' unchecked], where B' has another source
	 * path, the result is false when everything else matches.
	 */
	public static boolean isChange(MappingAffectingImportCSVDatasetOption oldOption,
			MappingAffectingImportCSVDatasetOption currentOption) {
		List<TableMappingBean> oldTables = oldOption.getTables();
		List<TableMappingBean> currentTables = currentOption.getTables();
		// Comparing sizes before any indexed access keeps the loop below within the bounds of both
		// lists.
		if (oldTables.size() != currentTables.size()) {
			return true;
		}

		for (int i = 0; i < oldTables.size(); i++) {
			if (oldTables.get(i).isChecked() != currentTables.get(i).isChecked())
				return true;
			if (currentTables.get(i).isChecked()) {
				if (!Objects.equals(oldTables.get(i).getSourceTablePath(), currentTables.get(i).getSourceTablePath()))
					return true;
				if (oldTables.get(i).getSourceTableRow() != currentTables.get(i).getSourceTableRow())
					return true;
				if(oldTables.get(i).getSourceTableColumn() != currentTables.get(i).getSourceTableColumn())
					return true;
				if (!Objects.equals(oldTables.get(i).getTargetTablePath(), currentTables.get(i).getTargetTablePath()))
					return true;
				if (!CollectionUtils.isEqualCollection(oldTables.get(i).getTargetTablePath(), currentTables.get(i).getTargetTablePath()))
					return true;
			}
		}

		if (!Objects.equals(oldOption.fieldSeparator, currentOption.fieldSeparator))
			return true;
		if (!Objects.equals(oldOption.fileEncode, currentOption.fileEncode))
			return true;
		if (oldOption.includeColumnHeader != currentOption.includeColumnHeader)
			return true;
		if (!Objects.equals(oldOption.cellDelimiter, currentOption.cellDelimiter))
			return true;
		if (oldOption.caseSensitiveWhenCompareHeader != currentOption.caseSensitiveWhenCompareHeader)
			return true;
					
		return false;
	}

	private boolean includeColumnHeader;
	private String fieldSeparator;
	private String fileEncode;
	private boolean caseSensitiveWhenCompareHeader;
	private String cellDelimiter;
	/**
	 * Starts as an empty list; setTables can replace it with any list, and isChange reads it
	 * directly.
	 */
	private List<TableMappingBean> tables = new ArrayList<>();

	public final String getFieldSeparator() {
		return fieldSeparator;
	}

	public final void setFieldSeparator(String fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	public final String getFileEncode() {
		return fileEncode;
	}

	public final void setFileEncode(String fileEncode) {
		this.fileEncode = fileEncode;
	}

	public final boolean isCaseSensitiveWhenCompareHeader() {
		return caseSensitiveWhenCompareHeader;
	}

	public final void setCaseSensitiveWhenCompareHeader(boolean caseSensitiveWhenCompareHeader) {
		this.caseSensitiveWhenCompareHeader = caseSensitiveWhenCompareHeader;
	}

	public List<TableMappingBean> getTables() {
		return tables;
	}

	public void setTables(List<TableMappingBean> tables) {
		this.tables = tables;
	}

	public boolean isIncludeColumnHeader() {
		return includeColumnHeader;
	}

	public void setIncludeColumnHeader(boolean includeColumnHeader) {
		this.includeColumnHeader = includeColumnHeader;
	}

	public String getCellDelimiter() {
		return cellDelimiter;
	}

	public void setCellDelimiter(String cellDelimiter) {
		this.cellDelimiter = cellDelimiter;
	}
}

/*
 * Holds one source-to-target table mapping: a source table name and optional path, a start row and
 * column that default to 1, a list of target table paths, and a checked flag that starts true.
 * Each constructor fills a different subset of fields and leaves the rest at those defaults. clone
 * relies on Object.clone, so a copy shares the same target list object with the original.
 */
package com.valbenia.addon.dint.schema.config.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableMappingBean implements Cloneable {
	private boolean checked = true;
	private int sourceTableRow = 1;
	private int sourceTableColumn = 1;
	private String soureTableName;
	private String sourceTablePath;
	private List<String> targetTablePath;
	
	public TableMappingBean() {
		super();
	}

	public TableMappingBean(String soureTableName) {
		super();
		this.soureTableName = soureTableName;
	}
	
	public TableMappingBean(String soureTableName,
			List<String> targetTablePath) {
		super();
		this.soureTableName = soureTableName;
		this.targetTablePath = targetTablePath;
	}
	
	public TableMappingBean(String soureTableName,
			String targetTablePath) {
		super();
		this.soureTableName = soureTableName;
		// The single-path constructor wraps the path in a new ArrayList, so that list can grow
		// later.
		this.targetTablePath = new ArrayList<>();
		this.targetTablePath.add(targetTablePath);
	}

	public TableMappingBean(String soureTableName,
			int sourceTableRow,
			int sourceTableColumn,
			String targetTablePath) {
		// Calls the single-path constructor first so the target list exists, then replaces the
		// default row and column of 1.
		this(soureTableName, targetTablePath);
		this.sourceTableRow = sourceTableRow;
		this.sourceTableColumn = sourceTableColumn;
	}
	
	/**
	 * Only this constructor sets sourceTablePath and checked; the caller's list is stored as
	 * given.
	 */
	public TableMappingBean(String soureTableName, String sourceTablePath, List<String> targetTablePath, boolean checked) {
		super();
		this.soureTableName = soureTableName;
		this.sourceTablePath = sourceTablePath;
		this.targetTablePath = targetTablePath;
		this.checked = checked;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public int getSourceTableRow() {
		return sourceTableRow;
	}

	public void setSourceTableRow(int sourceTableRow) {
		this.sourceTableRow = sourceTableRow;
	}

	public int getSourceTableColumn() {
		return sourceTableColumn;
	}

	public void setSourceTableColumn(int sourceTableColumn) {
		this.sourceTableColumn = sourceTableColumn;
	}

	public List<String> getTargetTablePath() {
		return targetTablePath;
	}

	public void setTargetTablePath(List<String> targetTablePath) {
		this.targetTablePath = targetTablePath;
	}
	
	public void setTargetTablePath(String targetTablePath) {
		// Arrays.asList returns a fixed-size one-element list, so adding to the list from
		// getTargetTablePath afterwards throws UnsupportedOperationException, unlike the list
		// built by the String constructor.
		this.targetTablePath = Arrays.asList(targetTablePath);
	}

	public String getSoureTableName() {
		return soureTableName;
	}

	public void setSoureTableName(String soureTableName) {
		this.soureTableName = soureTableName;
	}

	public String getSourceTablePath() {
		return sourceTablePath;
	}

	public void setSourceTablePath(String sourceTablePath) {
		this.sourceTablePath = sourceTablePath;
	}
	
	@Override
	public TableMappingBean clone() throws CloneNotSupportedException {
		return  (TableMappingBean) super.clone();
	}
}

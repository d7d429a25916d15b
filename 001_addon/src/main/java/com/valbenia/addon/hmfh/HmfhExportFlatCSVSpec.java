/*
 * Holds the mutable settings for a flat CSV export: a version string, four on/off switches and two
 * column header texts. HmfhExportSpec creates one in its constructor and routes its flat-CSV
 * getters and setters to it, so a value set through either class is read back through the other
 * while they share this instance.
 */
package com.valbenia.addon.hmfh;

public class HmfhExportFlatCSVSpec{
	
	/**
	 * Text fields start as empty strings rather than null; the setters store whatever they are
	 * given, null included.
	 */
	private String flatCSVversion = "";
	private boolean exportRootInCSVFlatFile = false;
	private boolean exportEmptyFieldAppSetting = false;
	private String headerOfDefaultParentColumn = "";
	private String headerOfDescriptionColumn = "";
	/**
	 * The only switch that starts out true, so the hierarchy header is exported unless turned off.
	 */
	private boolean exportHierarchyHeader = true;
	private boolean exportCustomOrder = false;

	public String getFlatCSVversion() {
		return flatCSVversion;
	}
	public void setFlatCSVversion(String flatCSVversion) {
		this.flatCSVversion = flatCSVversion;
	}
	public boolean isExportRootInCSVFlatFile() {
		return exportRootInCSVFlatFile;
	}
	public void setExportRootInCSVFlatFile(boolean exportRootInCSVFlatFile) {
		this.exportRootInCSVFlatFile = exportRootInCSVFlatFile;
	}
	public boolean isExportEmptyFieldAppSetting() {
		return exportEmptyFieldAppSetting;
	}
	public void setExportEmptyFieldAppSetting(boolean exportEmptyFieldAppSetting) {
		this.exportEmptyFieldAppSetting = exportEmptyFieldAppSetting;
	}
	public String getHeaderOfDefaultParentColumn() {
		return headerOfDefaultParentColumn;
	}
	public void setHeaderOfDefaultParentColumn(String headerOfDefaultParentColumn) {
		this.headerOfDefaultParentColumn = headerOfDefaultParentColumn;
	}
	public String getHeaderOfDescriptionColumn() {
		return headerOfDescriptionColumn;
	}
	public void setHeaderOfDescriptionColumn(String headerOfDescriptionColumn) {
		this.headerOfDescriptionColumn = headerOfDescriptionColumn;
	}
	public boolean isExportHierarchyHeader() {
		return exportHierarchyHeader;
	}
	public void setExportHierarchyHeader(boolean exportHierarchyHeader) {
		this.exportHierarchyHeader = exportHierarchyHeader;
	}
	public boolean isExportCustomOrder() {
		return exportCustomOrder;
	}
	public void setExportCustomOrder(boolean exportCustomOrder) {
		this.exportCustomOrder = exportCustomOrder;
	}
}

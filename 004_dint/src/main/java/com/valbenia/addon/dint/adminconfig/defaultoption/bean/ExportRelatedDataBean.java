/*
 * Groups two RelatedTableBean settings with one snapshot flag. These are used by the related-data
 * export options that CSVBean and ExcelBean both reference. All three fields start as null and are
 * read and written only through plain accessors.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public  class ExportRelatedDataBean {

    private RelatedTableBean exportReferencedTables;
    private RelatedTableBean exportTablesReferenceSelectedRecord;
    
    /**
     * A boxed Boolean, so it can be null as well as true or false. Code that unboxes a null value
     * into a boolean gets a NullPointerException.
     */
    private Boolean includeSnapshotReferencingTable;


    public RelatedTableBean getExportReferencedTables() {
        return exportReferencedTables;
    }


    public void setExportReferencedTables(RelatedTableBean exportReferencedTables) {
		this.exportReferencedTables = exportReferencedTables;
    }


    public RelatedTableBean getExportTablesReferenceSelectedRecord() {
 		return exportTablesReferenceSelectedRecord;
    }


    public void setExportTablesReferenceSelectedRecord(RelatedTableBean exportTablesReferenceSelectedRecord) {
		this.exportTablesReferenceSelectedRecord = exportTablesReferenceSelectedRecord;
    }


	/**
	 * Uses the get prefix instead of is because the type is the Boolean wrapper, and it returns
	 * null if nothing was set.
	 */
	public Boolean getIncludeSnapshotReferencingTable() {
		return includeSnapshotReferencingTable;
	}


	public void setIncludeSnapshotReferencingTable(Boolean includeSnapshotReferencingTable) {
		this.includeSnapshotReferencingTable = includeSnapshotReferencingTable;
	}    
}

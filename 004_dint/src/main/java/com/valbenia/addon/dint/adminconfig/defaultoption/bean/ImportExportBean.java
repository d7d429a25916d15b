/*
 * Pairs a name with one settings bean for each format: Excel, CSV and SQL. Each is null until its
 * setter is called.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.bean;

public class ImportExportBean {
 
	private String name;
	private ExcelBean excel;
    private CSVBean csv;
    private SQLBean sql;
    
    /**
     * Does nothing, so name and all three format beans stay null and callers must check before
     * reading through them.
     */
    public ImportExportBean() {
		
	}
    
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	public ExcelBean getExcel() {
		return excel;
	}
	public void setExcel(ExcelBean excel) {
		this.excel = excel;
	}
	public CSVBean getCsv() {
		return csv;
	}
	public void setCsv(CSVBean csv) {
		this.csv = csv;
	}

	public SQLBean getSql() {
		return sql;
	}

	public void setSql(SQLBean sql) {
		this.sql = sql;
	}
	
}

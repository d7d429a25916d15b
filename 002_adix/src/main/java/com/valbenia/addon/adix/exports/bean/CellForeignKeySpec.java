/*
 * Cell spec for a foreign-key column in an export. On top of CellDataSpec it records the reference
 * column, the import ColumnHeader and MappingTable, a parent node label and the referenced
 * AdaptationTable, each set after construction by a plain setter.
 */
package com.valbenia.addon.adix.exports.bean;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.view.ColumnOnTableReference;

public final class CellForeignKeySpec extends CellDataSpec {

  private ColumnOnTableReference columnOnTableReference;
  private ColumnHeader columnHeader;
  private MappingTable mappingTable;
  private String parentNodeLabel;
  private AdaptationTable referenceTable;

  public CellForeignKeySpec() {
    super();
  }

  public CellForeignKeySpec(CellSpec cellSpec) {
    super();
    initilize(cellSpec);
  }

  /**
   * The constructor taking a CellSpec runs this private copy, not the one in CellDataSpec. Unlike
   * that one, it also copies checkImportMapping and importMapping, so foreign-key cells keep their
   * row's import mapping; cellNo still stays 0.
   */
  private void initilize(CellSpec cellSpec) {
    this.setExportFormHandling(cellSpec.getExportFormHandling());
    this.setExcelRow(cellSpec.getExcelRow());
    this.setWorkbook(cellSpec.getWorkbook());
    this.setRecord(cellSpec.getRecord());
    this.setDataColumn(cellSpec.isDataColumn());

    this.setCheckImportMapping(cellSpec.isCheckImportMapping());
    this.setImportMapping(cellSpec.getImportMapping());
    this.setExcel2003(cellSpec.isExcel2003());
    this.setExportTabularView(cellSpec.getExportTabularView());
  }

  public ColumnOnTableReference getColumnOnTableReference() {
    return columnOnTableReference;
  }

  public void setColumnOnTableReference(ColumnOnTableReference columnOnTableReference) {
    this.columnOnTableReference = columnOnTableReference;
  }

  public ColumnHeader getColumnHeader() {
    return columnHeader;
  }

  public void setColumnHeader(ColumnHeader columnHeader) {
    this.columnHeader = columnHeader;
  }

  public MappingTable getMappingTable() {
    return mappingTable;
  }

  public void setMappingTable(MappingTable mappingTable) {
    this.mappingTable = mappingTable;
  }

  public String getParentNodeLabel() {
    return parentNodeLabel;
  }

  public void setParentNodeLabel(String parentNodeLabel) {
    this.parentNodeLabel = parentNodeLabel;
  }

  public AdaptationTable getReferenceTable() {
    return referenceTable;
  }

  public void setReferenceTable(AdaptationTable referenceTable) {
    this.referenceTable = referenceTable;
  }

}

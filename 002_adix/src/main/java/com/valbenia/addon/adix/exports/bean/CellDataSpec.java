/*
 * Per-cell state for writing one exported value into a spreadsheet cell: it extends the row-level
 * CellSpec with the value, view column, POI Cell, Transformer, header label and linked-record
 * data. A spec is built empty and filled by setters, seeded from a row-level CellSpec, or copied
 * from another CellDataSpec; subclasses add string or foreign-key details.
 */
package com.valbenia.addon.adix.exports.bean;

import com.valbenia.addon.adix.Transformer;
import com.valbenia.view.Column;

import org.apache.poi.ss.usermodel.Cell;

public class CellDataSpec extends CellSpec {

  private Object cellValue;
  private Column column;
  private Cell cell;
  private Transformer transformer;
  private String columnHeaderLabel;
  private LinkedRecordSpec linkedRecord;

  public CellDataSpec() {
    super();
  }

  public CellDataSpec(CellSpec cellSpec) {
    super();
    initilize(cellSpec);
  }

  /**
   * Copies only the workbook, the row, the tabular view, the record, the data-column and Excel
   * 2003 flags, and the form handling; importMapping, checkImportMapping and cellNo keep their
   * defaults (null, false, 0).
   */
  private void initilize(CellSpec cellSpec) {
    this.setWorkbook(cellSpec.getWorkbook());
    this.setExcelRow(cellSpec.getExcelRow());
    this.setExportTabularView(cellSpec.getExportTabularView());
    this.setRecord(cellSpec.getRecord());

    this.setDataColumn(cellSpec.isDataColumn());
    this.setExcel2003(cellSpec.isExcel2003());
    this.setExportFormHandling(cellSpec.getExportFormHandling());
  }

  /**
   * Shallow copy: the new spec refers to the same Column, Cell, Transformer and LinkedRecordSpec
   * objects, so mutating one of those through either spec affects both.
   */
  public CellDataSpec(CellDataSpec cellDataSpec) {
    super();
    initilize(cellDataSpec);
    this.setCellValue(cellDataSpec.getCellValue());
    this.setColumn(cellDataSpec.getColumn());
    this.setCell(cellDataSpec.getCell());
    this.setTransformer(cellDataSpec.getTransformer());
    this.setColumnHeaderLabel(cellDataSpec.getColumnHeaderLabel());
    this.setLinkedRecord(cellDataSpec.getLinkedRecord());
  }

  public Object getCellValue() {
    return cellValue;
  }

  /**
   * Final, unlike getCellValue, which CellStringSpec overrides to convert the stored value to
   * text.
   */
  public final void setCellValue(Object cellValue) {
    this.cellValue = cellValue;
  }

  public final Column getColumn() {
    return column;
  }

  public final void setColumn(Column column) {
    this.column = column;
  }

  public final Cell getCell() {
    return cell;
  }

  public final void setCell(Cell cell) {
    this.cell = cell;
  }

  public final Transformer getTransformer() {
    return transformer;
  }

  public final void setTransformer(Transformer transformer) {
    this.transformer = transformer;
  }

  public final String getColumnHeaderLabel() {
    return columnHeaderLabel;
  }

  public final void setColumnHeaderLabel(String columnHeaderLabel) {
    this.columnHeaderLabel = columnHeaderLabel;
  }

  public final LinkedRecordSpec getLinkedRecord() {
    return linkedRecord;
  }

  public final void setLinkedRecord(LinkedRecordSpec linkedRecord) {
    this.linkedRecord = linkedRecord;
  }

}

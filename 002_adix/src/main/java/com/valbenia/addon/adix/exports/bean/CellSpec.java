/*
 * Row-level state handed to cell writers during an export: the POI workbook and sheet row being
 * written, the ExportTabularView and source record, an optional import mapping, form handling,
 * three flags and a cell number. Each field is a plain mutable property with final accessors, so
 * subclasses can add state but cannot change how these are read or set.
 */
package com.valbenia.addon.adix.exports.bean;

import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;

import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;

public class CellSpec {

  private Workbook workbook;
  private Row excelRow;
  private ExportTabularView exportTabularView;
  /**
   * The data record being exported, as distinct from excelRow, the POI spreadsheet row the values
   * are written into.
   */
  private com.valbenia.view.Row record;
  /**
   * Keyed by Integer with one ColumnHeader per key; of the copying constructors shown, only
   * CellForeignKeySpec's carries it over from a source CellSpec.
   */
  private Map<Integer, ColumnHeader> importMapping;
  private ExportFormHandling form;

  /**
   * All three flags start false and cellNo starts at 0 until their setters run.
   */
  private boolean isDataColumn;
  private boolean checkImportMapping;
  private boolean isExcel2003;

  private int cellNo;

  public final Workbook getWorkbook() {
    return workbook;
  }

  public final void setWorkbook(Workbook workbook) {
    this.workbook = workbook;
  }

  public final Row getExcelRow() {
    return excelRow;
  }

  public final void setExcelRow(Row row) {
    this.excelRow = row;
  }

  public final ExportTabularView getExportTabularView() {
    return exportTabularView;
  }

  public final void setExportTabularView(ExportTabularView exportTabularView) {
    this.exportTabularView = exportTabularView;
  }

  public final com.valbenia.view.Row getRecord() {
    return record;
  }

  public final void setRecord(com.valbenia.view.Row record) {
    this.record = record;
  }

  public final Map<Integer, ColumnHeader> getImportMapping() {
    return importMapping;
  }

  public final void setImportMapping(Map<Integer, ColumnHeader> importMapping) {
    this.importMapping = importMapping;
  }

  public final ExportFormHandling getExportFormHandling() {
    return form;
  }

  public final void setExportFormHandling(ExportFormHandling form) {
    this.form = form;
  }

  public final boolean isDataColumn() {
    return isDataColumn;
  }

  public final void setDataColumn(boolean isDataColumn) {
    this.isDataColumn = isDataColumn;
  }

  public final boolean isCheckImportMapping() {
    return checkImportMapping;
  }

  public final void setCheckImportMapping(boolean checkImportMapping) {
    this.checkImportMapping = checkImportMapping;
  }

  public final boolean isExcel2003() {
    return isExcel2003;
  }

  public final void setExcel2003(boolean isExcel2003) {
    this.isExcel2003 = isExcel2003;
  }

  public final int getCellNo() {
    return cellNo;
  }

  public final void setCellNo(int cellNo) {
    this.cellNo = cellNo;
  }

}

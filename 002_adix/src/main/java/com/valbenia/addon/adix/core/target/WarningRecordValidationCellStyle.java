/*
 * Holds the cell styles used to mark warning-level validation results, one per kind of value:
 * date-time, date, time, list, plain content, hyperlink, decimal and integer. The
 * RecordValidationCellStyle getters return these styles. Each field stays null until its
 * warning-prefixed setter is called. Decimal and integer also have warning-prefixed getters that
 * return the same field as their interface getters.
 */
package com.valbenia.addon.adix.core.target;

import org.apache.poi.ss.usermodel.CellStyle;

public final class WarningRecordValidationCellStyle implements RecordValidationCellStyle {

  /**
   * Only the setters below assign these fields. A style that was never set is returned as null by
   * its getter.
   */
  private CellStyle warningValidationDateTimeCellStyle;

  private CellStyle warningValidationDateCellStyle;

  private CellStyle warningValidationTimeCellStyle;

  private CellStyle warningValidationCellStyleForList;

  private CellStyle warningValidationContentCellStyle;

  private CellStyle warningValidationHyperlinkCellStyle;

  private CellStyle warningValidationDecimalCellStyle;

  private CellStyle warningValidationIntegerCellStyle;

  @Override
  public CellStyle getValidationDateTimeCellStyle() {
    return warningValidationDateTimeCellStyle;
  }

  public void setWarningValidationDateTimeCellStyle(CellStyle warningValidationDateTimeCellStyle) {
    this.warningValidationDateTimeCellStyle = warningValidationDateTimeCellStyle;
  }

  @Override
  public CellStyle getValidationDateCellStyle() {
    return warningValidationDateCellStyle;
  }

  public void setWarningValidationDateCellStyle(CellStyle warningValidationDateCellStyle) {
    this.warningValidationDateCellStyle = warningValidationDateCellStyle;
  }

  @Override
  public CellStyle getValidationTimeCellStyle() {
    return warningValidationTimeCellStyle;
  }

  public void setWarningValidationTimeCellStyle(CellStyle warningValidationTimeCellStyle) {
    this.warningValidationTimeCellStyle = warningValidationTimeCellStyle;
  }

  @Override
  public CellStyle getValidationCellStyleForList() {
    return warningValidationCellStyleForList;
  }

  public void setWarningValidationCellStyleForList(CellStyle warningValidationCellStyleForList) {
    this.warningValidationCellStyleForList = warningValidationCellStyleForList;
  }

  @Override
  public CellStyle getValidationContentCellStyle() {
    return warningValidationContentCellStyle;
  }

  public void setWarningValidationContentCellStyle(CellStyle warningValidationContentCellStyle) {
    this.warningValidationContentCellStyle = warningValidationContentCellStyle;
  }

  @Override
  public CellStyle getValidationHyperlinkCellStyle() {
    return warningValidationHyperlinkCellStyle;
  }

  public void setWarningValidationHyperlinkCellStyle(CellStyle warningValidationHyperlinkCellStyle) {
    this.warningValidationHyperlinkCellStyle = warningValidationHyperlinkCellStyle;
  }

  @Override
  public CellStyle getValidationDecimalCellStyle() {
    return warningValidationDecimalCellStyle;
  }

  /**
   * Returns the same field as getValidationDecimalCellStyle, so both getters always give the same
   * style.
   */
  public CellStyle getWarningValidationDecimalCellStyle() {
    return warningValidationDecimalCellStyle;
  }

  public void setWarningValidationDecimalCellStyle(CellStyle warningValidationDecimalCellStyle) {
    this.warningValidationDecimalCellStyle = warningValidationDecimalCellStyle;
  }

  /**
   * Returns the same field as getValidationIntegerCellStyle, so setting it once serves both
   * getters.
   */
  public CellStyle getWarningValidationIntegerCellStyle() {
    return warningValidationIntegerCellStyle;
  }

  public void setWarningValidationIntegerCellStyle(CellStyle warningValidationIntegerCellStyle) {
    this.warningValidationIntegerCellStyle = warningValidationIntegerCellStyle;
  }

  @Override
  public CellStyle getValidationIntegerCellStyle() {
    return warningValidationIntegerCellStyle;
  }

}

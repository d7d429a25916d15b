/*
 * Holds one Apache POI cell style for each value kind (date-time, date, time, list, content,
 * hyperlink, decimal and integer) and returns them as the error variant of
 * RecordValidationCellStyle. Each setter stores the given reference as-is and each interface
 * getter returns it, with no default or fallback. The decimal and integer styles each have two
 * getters that read the same field.
 */
package com.valbenia.addon.adix.core.target;

import org.apache.poi.ss.usermodel.CellStyle;

/**
 * Every style starts null, so a caller must set each style it will later read. Otherwise the
 * getter returns null.
 */
public final class ErrorRecordValidationCellStyle implements RecordValidationCellStyle {

  /**
   * These hold references to POI CellStyle objects, which a workbook creates. Setters store the
   * reference, so later changes to the style object show through these getters.
   */
  private CellStyle errorValidationDateTimeCellStyle;
  private CellStyle errorValidationDateCellStyle;
  private CellStyle errorValidationTimeCellStyle;
  private CellStyle errorValidationCellStyleForList;
  private CellStyle errorValidationContentCellStyle;
  private CellStyle errorValidationHyperlinkCellStyle;
  private CellStyle errorValidationDecimalCellStyle;

  private CellStyle errorValidationIntegerCellStyle;

  /**
   * Interface getter that returns the error date-time style set by the matching setter.
   */
  @Override
  public CellStyle getValidationDateTimeCellStyle() {
    return this.errorValidationDateTimeCellStyle;
  }

  /**
   * Accepts null, which clears the stored style.
   */
  public void setErrorValidationDateTimeCellStyle(final CellStyle errorValidationDateTimeCellStyle) {
    this.errorValidationDateTimeCellStyle = errorValidationDateTimeCellStyle;
  }

  @Override
  public CellStyle getValidationDateCellStyle() {
    return this.errorValidationDateCellStyle;
  }

  public void setErrorValidationDateCellStyle(final CellStyle errorValidationDateCellStyle) {
    this.errorValidationDateCellStyle = errorValidationDateCellStyle;
  }

  @Override
  public CellStyle getValidationTimeCellStyle() {
    return this.errorValidationTimeCellStyle;
  }

  public void setErrorValidationTimeCellStyle(final CellStyle errorValidationTimeCellStyle) {
    this.errorValidationTimeCellStyle = errorValidationTimeCellStyle;
  }

  @Override
  public CellStyle getValidationCellStyleForList() {
    return this.errorValidationCellStyleForList;
  }

  public void setErrorValidationCellStyleForList(final CellStyle errorValidationCellStyleForList) {
    this.errorValidationCellStyleForList = errorValidationCellStyleForList;
  }

  @Override
  public CellStyle getValidationContentCellStyle() {
    return this.errorValidationContentCellStyle;
  }

  public void setErrorValidationContentCellStyle(final CellStyle errorValidationContentCellStyle) {
    this.errorValidationContentCellStyle = errorValidationContentCellStyle;
  }

  @Override
  public CellStyle getValidationHyperlinkCellStyle() {
    return this.errorValidationHyperlinkCellStyle;
  }

  public void setErrorValidationHyperlinkCellStyle(final CellStyle errorValidationHyperlinkCellStyle) {
    this.errorValidationHyperlinkCellStyle = errorValidationHyperlinkCellStyle;
  }

  /**
   * @return the errorValidationDecimalCellStyle
   */
  @Override
  public CellStyle getValidationDecimalCellStyle() {
    // Reads the same field as getErrorValidationDecimalCellStyle, so both getters always agree.
    return this.errorValidationDecimalCellStyle;
  }

  /**
   * @return the errorValidationDecimalCellStyle
   */
  public CellStyle getErrorValidationDecimalCellStyle() {
    return this.errorValidationDecimalCellStyle;
  }

  /**
   * @param errorValidationDecimalCellStyle
   *          the errorValidationDecimalCellStyle to set
   */
  public void setErrorValidationDecimalCellStyle(final CellStyle errorValidationDecimalCellStyle) {
    this.errorValidationDecimalCellStyle = errorValidationDecimalCellStyle;
  }

  /**
   * @return the errorValidationIntegerCellStyle
   */
  @Override
  public CellStyle getValidationIntegerCellStyle() {
    // Reads the same field as getErrorValidationIntegerCellStyle, so both getters always agree.
    return this.errorValidationIntegerCellStyle;
  }

  /**
   * @return the errorValidationIntegerCellStyle
   */
  public CellStyle getErrorValidationIntegerCellStyle() {
    return this.errorValidationIntegerCellStyle;
  }

  /**
   * @param errorValidationIntegerCellStyle
   *          the errorValidationIntegerCellStyle to set
   */
  public void setErrorValidationIntegerCellStyle(final CellStyle errorValidationIntegerCellStyle) {
    // Replaces any style already set; after the call both integer getters return the new
    // reference.
    this.errorValidationIntegerCellStyle = errorValidationIntegerCellStyle;
  }
}

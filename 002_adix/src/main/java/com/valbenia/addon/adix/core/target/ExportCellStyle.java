/*
 * Holds the Apache POI cell styles an export uses, with one mutable slot per kind of cell, so a
 * writer can look up a prepared style instead of building one for each cell. Callers fill each
 * slot through its setter and read it back through its getter, and every slot starts null until
 * set. Plain slots sit beside error variants of the same kinds. Three severity-specific style sets
 * are read only through getRecordValidationCellStyle, which picks one by Severity.
 */
package com.valbenia.addon.adix.core.target;

import com.onwbp.base.text.Severity;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

/**
 * Nothing here checks that a slot was filled, so a missing setter call only shows up later as a
 * null style where the style is used.
 */
public final class ExportCellStyle
{
    /**
     * Styles for ordinary values by kind (date-time, date, time, hyperlink, content, list,
     * decimal, integer), plus the title, subtitle and header styles.
     */
    private CellStyle dateTimeCellStyle;
    private CellStyle dateCellStyle;
    private CellStyle timeCellStyle;
    private CellStyle hyperlinkCellStyle;
    private CellStyle contentCellStyle;
    private CellStyle cellStyleForList;
    private CellStyle titleCellStyle;
    private CellStyle subtitleCellStyle;
    private CellStyle headerCellStyle;
    private CellStyle decimalCellStyle;
    private CellStyle integerCellStyle;
    
    /**
     * Each of these eight mirrors a plain value slot above; title, subtitle and header have no
     * error variant.
     */
    private CellStyle errorDateTimeCellStyle;
    private CellStyle errorDateCellStyle;
    private CellStyle errorTimeCellStyle;
    private CellStyle errorCellStyleForList;
    private CellStyle errorContentCellStyle;
    private CellStyle errorHyperlinkCellStyle;
    private CellStyle errorDecimalCellStyle;
    private CellStyle errorIntegerCellStyle;
    
    /**
     * permissionFont is the only slot typed Font rather than CellStyle.
     */
    private CellStyle permissionLabelCellStyle;
    private CellStyle boldPermissionContentCellStyle;
    private Font permissionFont;

    
    
    /**
     * These have setters but no getters of their own, so getRecordValidationCellStyle is the only
     * way to read them.
     */
    private ErrorRecordValidationCellStyle errorRecordValidationCellStyle;
    private WarningRecordValidationCellStyle warningRecordValidationCellStyle;
    private InfoRecordValidationCellStyle infoRecordValidationCellStyle;
	
	/**
	 * Leaves every slot null; the object is usable only once the caller has set each style it will
	 * read.
	 */
	public ExportCellStyle()
	{
		super();
	}

	/**
	 * Getters return the stored reference as is; a POI CellStyle can be shared by many cells, so
	 * changing it affects every cell that uses it.
	 */
	public CellStyle getDateTimeCellStyle()
	{
		return dateTimeCellStyle;
	}

	public void setDateTimeCellStyle(CellStyle dateTimeCellStyle)
	{
		this.dateTimeCellStyle = dateTimeCellStyle;
	}

	public CellStyle getDateCellStyle()
	{
		return dateCellStyle;
	}

	public void setDateCellStyle(CellStyle dateCellStyle)
	{
		this.dateCellStyle = dateCellStyle;
	}

	public CellStyle getTimeCellStyle()
	{
		return timeCellStyle;
	}

	public void setTimeCellStyle(CellStyle timeCellStyle)
	{
		this.timeCellStyle = timeCellStyle;
	}

	public CellStyle getHyperlinkCellStyle()
	{
		return hyperlinkCellStyle;
	}

	public void setHyperlinkCellStyle(CellStyle hyperlinkCellStyle)
	{
		this.hyperlinkCellStyle = hyperlinkCellStyle;
	}

	public CellStyle getContentCellStyle()
	{
		return contentCellStyle;
	}

	public void setContentCellStyle(CellStyle contentCellStyle)
	{
		this.contentCellStyle = contentCellStyle;
	}

	public CellStyle getCellStyleForList()
	{
		return cellStyleForList;
	}

	public void setCellStyleForList(CellStyle cellStyleForList)
	{
		this.cellStyleForList = cellStyleForList;
	}

	public CellStyle getTitleCellStyle()
	{
		return titleCellStyle;
	}

	public void setTitleCellStyle(CellStyle titleCellStyle)
	{
		this.titleCellStyle = titleCellStyle;
	}

	public CellStyle getSubtitleCellStyle()
	{
		return subtitleCellStyle;
	}

	public void setSubtitleCellStyle(CellStyle subtitleCellStyle)
	{
		this.subtitleCellStyle = subtitleCellStyle;
	}

	public CellStyle getHeaderCellStyle()
	{
		return headerCellStyle;
	}

	public void setHeaderCellStyle(CellStyle headerCellStyle)
	{
		this.headerCellStyle = headerCellStyle;
	}

	public CellStyle getErrorDateTimeCellStyle()
	{
		return errorDateTimeCellStyle;
	}

	public void setErrorDateTimeCellStyle(CellStyle errorDateTimeCellStyle)
	{
		this.errorDateTimeCellStyle = errorDateTimeCellStyle;
	}

	public CellStyle getErrorDateCellStyle()
	{
		return errorDateCellStyle;
	}

	public void setErrorDateCellStyle(CellStyle errorDateCellStyle)
	{
		this.errorDateCellStyle = errorDateCellStyle;
	}

	public CellStyle getErrorTimeCellStyle()
	{
		return errorTimeCellStyle;
	}

	public void setErrorTimeCellStyle(CellStyle errorTimeCellStyle)
	{
		this.errorTimeCellStyle = errorTimeCellStyle;
	}

	public CellStyle getErrorCellStyleForList()
	{
		return errorCellStyleForList;
	}

	public void setErrorCellStyleForList(CellStyle errorCellStyleForList)
	{
		this.errorCellStyleForList = errorCellStyleForList;
	}

	public CellStyle getErrorContentCellStyle()
	{
		return errorContentCellStyle;
	}

	public void setErrorContentCellStyle(CellStyle errorContentCellStyle)
	{
		this.errorContentCellStyle = errorContentCellStyle;
	}

	public CellStyle getErrorHyperlinkCellStyle()
	{
		return errorHyperlinkCellStyle;
	}

	public void setErrorHyperlinkCellStyle(CellStyle errorHyperlinkCellStyle)
	{
		this.errorHyperlinkCellStyle = errorHyperlinkCellStyle;
	}
	
	
	/**
	 * Compares against the three constants in turn: ERROR gives the error set, WARNING the warning
	 * set and INFO the info set. equals is called on the constant, so the argument itself is not
	 * dereferenced here. Any other severity returns null, and so does a severity whose set was
	 * never assigned, so callers must check for null.
	 */
	public RecordValidationCellStyle getRecordValidationCellStyle(Severity severity)
	{
		if (Severity.ERROR.equals(severity)) {
			return errorRecordValidationCellStyle;
		}
		
		if (Severity.WARNING.equals(severity)) {
			return warningRecordValidationCellStyle;
		}
		
		if (Severity.INFO.equals(severity)) {
			return infoRecordValidationCellStyle;
		}
		
		return null;
	}

	/**
	 * The setters take the concrete classes while the lookup returns the shared interface, so
	 * callers see only the eight severity-neutral accessors.
	 */
	public void setErrorRecordValidationCellStyle(ErrorRecordValidationCellStyle errorRecordValidationCellStyle)
	{
		this.errorRecordValidationCellStyle = errorRecordValidationCellStyle;
	}

	public void setWarningRecordValidationCellStyle(WarningRecordValidationCellStyle warningRecordValidationCellStyle)
	{
		this.warningRecordValidationCellStyle = warningRecordValidationCellStyle;
	}

	public void setInfoRecordValidationCellStyle(InfoRecordValidationCellStyle infoRecordValidationCellStyle)
	{
		this.infoRecordValidationCellStyle = infoRecordValidationCellStyle;
	}

	public CellStyle getPermissionLabelCellStyle()
	{
		return permissionLabelCellStyle;
	}

	public void setPermissionLabelCellStyle(CellStyle permissionLabelCellStyle)
	{
		this.permissionLabelCellStyle = permissionLabelCellStyle;
	}

	public CellStyle getBoldPermissionContentCellStyle()
	{
		return boldPermissionContentCellStyle;
	}

	public void setBoldPermissionContentCellStyle(CellStyle boldPermissionContentCellStyle)
	{
		this.boldPermissionContentCellStyle = boldPermissionContentCellStyle;
	}

	public Font getPermissionFont()
	{
		return permissionFont;
	}

	public void setPermissionFont(Font permissionFont)
	{
		this.permissionFont = permissionFont;
	}

	public CellStyle getErrorDecimalCellStyle() {
		return errorDecimalCellStyle;
	}

	public void setErrorDecimalCellStyle(CellStyle errorDecimalCellStyle) {
		this.errorDecimalCellStyle = errorDecimalCellStyle;
	}

	public CellStyle getDecimalCellStyle() {
		return decimalCellStyle;
	}

	public void setDecimalCellStyle(CellStyle decimalCellStyle) {
		this.decimalCellStyle = decimalCellStyle;
	}

	public CellStyle getIntegerCellStyle() {
		return integerCellStyle;
	}

	public void setIntegerCellStyle(CellStyle integerCellStyle) {
		this.integerCellStyle = integerCellStyle;
	}

	public CellStyle getErrorIntegerCellStyle() {
		return errorIntegerCellStyle;
	}

	public void setErrorIntegerCellStyle(CellStyle errorIntegerCellStyle) {
		this.errorIntegerCellStyle = errorIntegerCellStyle;
	}

	

}

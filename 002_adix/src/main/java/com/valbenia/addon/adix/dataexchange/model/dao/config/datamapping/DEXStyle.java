/*
 * Holds one record of the style reference-data table: a UUID and code, a start row and column, and
 * font and colour settings. Each getter casts and returns what its setter stored under the same
 * schema path. loadValues copies all eleven fields from a record through those setters, and
 * getAdaptationTablePath names the table for the base class. Beyond this mapping the class does no
 * lookups, checks or conversions of its own.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBean;
import com.valbenia.addon.dex.DataExchangePaths._DataExchange_ReferenceData_Style;
import com.valbenia.schema.Path;

public final class DEXStyle extends DAOBean {

	/** Constructor. */
	public DEXStyle(Adaptation containerDataset) {
		super(containerDataset);
	}

	/** Constructor. */
	public DEXStyle(AdaptationTable containerTable) {
		super(containerTable);
	}

	public String getUuid() {
		return (String) getValue(_DataExchange_ReferenceData_Style._Uuid);
	}

	public void setUuid(String uuid) {
		// Only the UUID is stored with putPrimaryKey; every other setter in this class uses
		// putValue.
		this.putPrimaryKey(_DataExchange_ReferenceData_Style._Uuid, uuid);
	}

	public String getCode() {
		return (String) getValue(_DataExchange_ReferenceData_Style._Code);
	}

	public void setCode(String code) {
		this.putValue(_DataExchange_ReferenceData_Style._Code, code);
	}

	/**
	 * Row: for the 'Document' export Start row index in the export file.
	 */
	public Integer getRow() {
		// Row and column come back as Integer wrappers, so a stored null stays null and unboxing
		// it to int throws NullPointerException.
		return (Integer) getValue(_DataExchange_ReferenceData_Style._Row);
	}

	public void setRow(Integer row) {
		this.putValue(_DataExchange_ReferenceData_Style._Row, row);
	}

	/**
	 * Column: for the 'Document' export: Start column index in the export file.
	 */
	public Integer getColumn() {
		return (Integer) getValue(_DataExchange_ReferenceData_Style._Column);
	}

	public void setColumn(Integer column) {
		this.putValue(_DataExchange_ReferenceData_Style._Column, column);
	}

	/**
	 * Font name: for the 'Text' or 'Document' export.
	 */
	public String getFontName() {
		return (String) getValue(_DataExchange_ReferenceData_Style._FontName);
	}

	public void setFontName(String fontName) {
		this.putValue(_DataExchange_ReferenceData_Style._FontName, fontName);
	}

	/**
	 * Font Size: for the 'Text' or 'Document' export.
	 */
	public Integer getFontSize() {
		// The font size is returned as stored, with no range check here; zero or negative values
		// pass through unchanged.
		return (Integer) getValue(_DataExchange_ReferenceData_Style._FontSize);
	}

	public void setFontSize(Integer fontSize) {
		this.putValue(_DataExchange_ReferenceData_Style._FontSize, fontSize);
	}

	/**
	 * Bold: for the 'Text' or 'Document' export.
	 */
	public Boolean isBold() {
		// Bold, italic and underline are Boolean wrappers, so each can be true, false or null, and
		// callers need to decide what null means before unboxing.
		return (Boolean) getValue(_DataExchange_ReferenceData_Style._IsBold);
	}

	public void setBold(Boolean isBold) {
		this.putValue(_DataExchange_ReferenceData_Style._IsBold, isBold);
	}

	/**
	 * Italic: for the 'Text' or 'Document' export.
	 */
	public Boolean isItalic() {
		return (Boolean) getValue(_DataExchange_ReferenceData_Style._IsItalic);
	}

	public void setItalic(Boolean isItalic) {
		this.putValue(_DataExchange_ReferenceData_Style._IsItalic, isItalic);
	}

	/**
	 * Underline: for the 'Text' or 'Document' export.
	 */
	public Boolean isUnderline() {
		return (Boolean) getValue(_DataExchange_ReferenceData_Style._IsUnderline);
	}

	public void setUnderline(Boolean isUnderline) {
		this.putValue(_DataExchange_ReferenceData_Style._IsUnderline, isUnderline);
	}

	/**
	 * FontColor: for the 'Text' or 'Document' export.
	 */
	public String getFontColor() {
		// Colours are kept as plain strings with no format check in this class, so whatever was
		// stored is handed on unchanged.
		return (String) getValue(_DataExchange_ReferenceData_Style._FontColor);
	}

	public void setFontColor(String fontColor) {
		this.putValue(_DataExchange_ReferenceData_Style._FontColor, fontColor);
	}

	/**
	 * BackgroundColor: for the 'Text' or 'Document' export.
	 */
	public String getBackgroundColor() {
		return (String) getValue(_DataExchange_ReferenceData_Style._BackgroundColor);
	}

	public void setBackgroundColor(String backgroundColor) {
		this.putValue(_DataExchange_ReferenceData_Style._BackgroundColor, backgroundColor);
	}

	@Override
	protected void loadValues(Adaptation record) {
		// The eleven fields are copied in declaration order through the setters. Each cast assumes
		// the record holds that type, and a mismatch throws ClassCastException with the earlier
		// fields already set on the bean.
		this.setUuid((String) record.get(_DataExchange_ReferenceData_Style._Uuid));
		this.setCode((String) record.get(_DataExchange_ReferenceData_Style._Code));
		this.setRow((Integer) record.get(_DataExchange_ReferenceData_Style._Row));
		this.setColumn((Integer) record.get(_DataExchange_ReferenceData_Style._Column));
		this.setFontName((String) record.get(_DataExchange_ReferenceData_Style._FontName));
		this.setFontSize((Integer) record.get(_DataExchange_ReferenceData_Style._FontSize));
		this.setBold((Boolean) record.get(_DataExchange_ReferenceData_Style._IsBold));
		this.setItalic((Boolean) record.get(_DataExchange_ReferenceData_Style._IsItalic));
		this.setUnderline((Boolean) record.get(_DataExchange_ReferenceData_Style._IsUnderline));
		this.setFontColor((String) record.get(_DataExchange_ReferenceData_Style._FontColor));
		this.setBackgroundColor((String) record.get(_DataExchange_ReferenceData_Style._BackgroundColor));
	}

	@Override
	public Path getAdaptationTablePath() {
		// This path tells the base class which schema table the bean maps to.
		return _DataExchange_ReferenceData_Style.getPathInSchema();
	}

}

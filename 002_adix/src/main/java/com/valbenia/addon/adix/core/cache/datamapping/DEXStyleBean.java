/*
 * Loads one style record into plain fields: the row and column it targets, the font name and size,
 * the bold, italic and underline flags, and the font and background colors. Empty integer columns
 * become 0 and empty flag columns become false, so a blank record reads as row 0, column 0, size
 * 0, with no emphasis. Colors and the font name stay as the strings the record holds. Identity
 * follows the primary key, whose hash is fixed in the constructor.
 */
package com.valbenia.addon.adix.core.cache.datamapping;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * A record of the table DataExchange/ReferenceData/Style, read once by its table reader.
 * Identity is the record's primary key alone.
 */
public final class DEXStyleBean extends DEXBean {

	private PrimaryKey primaryKey;
	/**
	 * 0 means both an empty cell and an explicit 0, so the two cannot be distinguished.
	 */
	private int row;
	private int column;
	private String fontName;
	private int fontSize;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private String fontColor;
	private String backgroundColor;

	private final int hashCode;

	public DEXStyleBean(Adaptation record) {
		super(record);
		// Computed from primaryKey as it stands when super(record) returns; later load calls keep
		// this value.
		this.hashCode = this.primaryKey == null ? 0 : this.primaryKey.hashCode();
	}

	@Override
	public void load(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		final Integer rowValue = (Integer) record.get(DataExchangePaths._DataExchange_ReferenceData_Style._Row);
		// For example, a record with Row 3 and no Column yields row 3 and column 0.
		this.row = rowValue == null ? 0 : rowValue.intValue();
		final Integer columnValue = (Integer) record.get(DataExchangePaths._DataExchange_ReferenceData_Style._Column);
		this.column = columnValue == null ? 0 : columnValue.intValue();
		this.fontName = record.getString(DataExchangePaths._DataExchange_ReferenceData_Style._FontName);
		final Integer fontSizeValue = (Integer) record.get(DataExchangePaths._DataExchange_ReferenceData_Style._FontSize);
		this.fontSize = fontSizeValue == null ? 0 : fontSizeValue.intValue();
		// Each flag is true only for a stored true; null and false both give false.
		this.bold = Boolean.TRUE.equals(record.get(DataExchangePaths._DataExchange_ReferenceData_Style._IsBold));
		this.italic = Boolean.TRUE.equals(record.get(DataExchangePaths._DataExchange_ReferenceData_Style._IsItalic));
		this.underline = Boolean.TRUE.equals(record.get(DataExchangePaths._DataExchange_ReferenceData_Style._IsUnderline));
		this.fontColor = record.getString(DataExchangePaths._DataExchange_ReferenceData_Style._FontColor);
		this.backgroundColor = record.getString(DataExchangePaths._DataExchange_ReferenceData_Style._BackgroundColor);
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public String getFontName() {
		return fontName;
	}

	public int getFontSize() {
		return fontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public String getFontColor() {
		return fontColor;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public int hashCode() {
		return this.hashCode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final DEXStyleBean other = (DEXStyleBean) obj;
		// Two beans with null keys count as equal.
		return this.primaryKey == null ? other.primaryKey == null : this.primaryKey.equals(other.primaryKey);
	}
}

package com.valbenia.addon.adix.common;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * 
 * <p>
 * Define model of grid template
 * </p>
 * 
 */
public final class TemplateFormat {
	
	/** The is export tilte. */
	private boolean isExportTilte;
	
	/** The title. */
	private String title = "";
	
	/** The title format style. */
	private FormatStyle titleFormatStyle = new FormatStyle();
	
	/** The is export subtilte. */
	private boolean isExportSubtilte;
	
	/** The subtitle. */
	private String subtitle = "";
	
	/** The subtitle format style. */
	private FormatStyle subtitleFormatStyle = new FormatStyle();
	
	/** The is border. */
	private boolean isBorder = false;
	
	/** The column title format style. */
	private FormatStyle columnTitleFormatStyle = new FormatStyle();
	
	/** The data format style. */
	private FormatStyle dataFormatStyle = new FormatStyle();
	
	/**
	 * Constructor create a new TemplateFormat object.
	 */
	public TemplateFormat() {
		// By default the title is exported and the subtitle is not.
		this.isExportTilte = true;
		this.isExportSubtilte = false;
	}

	/**
	 * Gets the title.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the title.
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Gets the title format style.
	 * 
	 * @return the title format style
	 */
	public FormatStyle getTitleFormatStyle() {
		return titleFormatStyle;
	}

	/**
	 * Sets the title format style.
	 * 
	 * @param titleFormatStyle
	 *            the new title format style
	 */
	public void setTitleFormatStyle(FormatStyle titleFormatStyle) {
		// Style setters and getters hand over the same object, so changing a returned style
		// changes this template.
		this.titleFormatStyle = titleFormatStyle;
	}

	/**
	 * Gets the subtitle.
	 * 
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Sets the subtitle.
	 * 
	 * @param subtitle
	 *            the new subtitle
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Gets the subtitle format style.
	 * 
	 * @return the subtitle format style
	 */
	public FormatStyle getSubtitleFormatStyle() {
		return subtitleFormatStyle;
	}

	/**
	 * Sets the subtitle format style.
	 * 
	 * @param subtitleFormatStyle
	 *            the new subtitle format style
	 */
	public void setSubtitleFormatStyle(FormatStyle subtitleFormatStyle) {
		this.subtitleFormatStyle = subtitleFormatStyle;
	}

	/**
	 * Checks if is border.
	 * 
	 * @return true, if is border
	 */
	public boolean isBorder() {
		return isBorder;
	}

	/**
	 * Sets the border.
	 * 
	 * @param border
	 *            the new border
	 */
	public void setBorder(String border) {
		// Only the exact value "table_border" turns borders on; null, empty or any other value
		// turns them off.
		if (!AddonStringUtils.isEmpty(border) && ("table_border".equals(border))) {
			isBorder = true;
		} else {
			isBorder = false;
		}
	}

	/**
	 * Gets the column title format style.
	 * 
	 * @return the column title format style
	 */
	public FormatStyle getColumnTitleFormatStyle() {
		return columnTitleFormatStyle;
	}

	/**
	 * Sets the column title format style.
	 * 
	 * @param columnTitleFormatStyle
	 *            the new column title format style
	 */
	public void setColumnTitleFormatStyle(FormatStyle columnTitleFormatStyle) {
		this.columnTitleFormatStyle = columnTitleFormatStyle;
	}

	/**
	 * Gets the data format style.
	 * 
	 * @return the data format style
	 */
	public FormatStyle getDataFormatStyle() {
		return dataFormatStyle;
	}

	/**
	 * Sets the data format style.
	 * 
	 * @param dataFormatStyle
	 *            the new data format style
	 */
	public void setDataFormatStyle(FormatStyle dataFormatStyle) {
		this.dataFormatStyle = dataFormatStyle;
	}

	/**
	 * Checks if is export title.
	 * 
	 * @return true, if is export title
	 */
	public boolean isExportTitle() {
		return isExportTilte;
	}

	/**
	 * Sets the export tilte.
	 * 
	 * @param exportTilte
	 *            the new export tilte
	 */
	public void setExportTilte(String exportTilte) {
		// A null value keeps the title exported, while any other value except "exportTitle"
		// disables it.
		this.isExportTilte = exportTilte == null || "exportTitle".equals(exportTilte);
	}

	/**
	 * Checks if is export subtitle.
	 * 
	 * @return true, if is export subtitle
	 */
	public boolean isExportSubtitle() {
		return isExportSubtilte;
	}

	/**
	 * Sets the export subtilte.
	 * 
	 * @param exportSubtilte
	 *            the new export subtilte
	 */
	public void setExportSubtilte(String exportSubtilte) {
		// Unlike the title, a null value here means the subtitle is not exported.
		this.isExportSubtilte = "exportSubtitle".equals(exportSubtilte);
	}

}

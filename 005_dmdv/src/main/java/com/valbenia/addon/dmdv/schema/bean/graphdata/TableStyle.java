/*
 * Stores a table's style as three color strings and two ints, set through the setters after the
 * default constructor; nothing is checked or derived.
 */
package com.valbenia.addon.dmdv.schema.bean.graphdata;

/**
 * Object Bean of the style of a table in a data configuration: border, background and text
 * colors, border width and border style (the id of a border style).
 */
public final class TableStyle {

	private String border;
	private String background;
	private String text;
	private int borderWidth;
	/**
	 * Holds the border style as an int id, which TableStyleDisplayBean turns into a name through
	 * BorderStyleEnum; a never-set style reads 0.
	 */
	private int borderStyle;

	/**DEFAULT CONSTRUCTOR**/
	public TableStyle(){}

	public String getBorder(){return this.border;}
	public void setBorder(final String border){this.border = border;}

	public String getBackground(){return this.background;}
	public void setBackground(final String background){this.background = background;}

	public String getText(){return this.text;}
	public void setText(final String text){this.text = text;}

	public int getBorderWidth(){return this.borderWidth;}
	public void setBorderWidth(final int borderWidth){this.borderWidth = borderWidth;}

	public int getBorderStyle(){return this.borderStyle;}
	public void setBorderStyle(final int borderStyle){this.borderStyle = borderStyle;}
}

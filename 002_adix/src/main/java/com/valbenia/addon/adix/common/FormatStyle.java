/*
 * Describes the position and look of one spreadsheet cell: zero-based row and column, font name
 * and size, font and background colours, and bold, italic and underline flags. The String setters
 * parse form input leniently: an empty value resets row and column to 0 but leaves the font name
 * and size unchanged, and a value that fails to parse is logged and the old value kept. The style
 * flags can only be switched on.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;

public final class FormatStyle
{
    private int row = 0;//start from 0
    private int column = 0;//start from 0
    private String fontName = "Arial";
    private short fontSize = 10;
    /**
     * Black text on a white background by default, each looked up from the shared palette when an
     * instance is built.
     */
    private AdixColor fontColor = AdixColorPalette.getInstance().getColorByHexCode("#000000");
    private AdixColor backgroundColor = AdixColorPalette.getInstance().getColorByHexCode("#FFFFFF"); 
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isUnderline = false;

    /*
     * Default constructor
     */
    public FormatStyle() {}
    
    /*
     * Copy constructor
     */
    public FormatStyle(final FormatStyle anotherFormatStyle)
    {
    	this.row = anotherFormatStyle.getRow();
    	this.column = anotherFormatStyle.getColumn();
    	this.fontName = anotherFormatStyle.getFontName();
    	this.fontSize = anotherFormatStyle.getFontSize();
    	// Colours are copied by reference, so the copy and its source share the same AdixColor
    	// objects; every other field is a primitive or a string.
    	this.fontColor = anotherFormatStyle.getFontColor();
    	this.backgroundColor = anotherFormatStyle.getBackgroundColor();
    	this.isBold = anotherFormatStyle.isBold;
    	this.isItalic = anotherFormatStyle.isItalic;
    	this.isUnderline = anotherFormatStyle.isUnderline;
    }
    
    public int getRow()
    {
        return row;
    }

    public void setRow(final String value)
    {
        if( AddonStringUtils.isEmpty(value) ) 
        	this.row = 0;
        else
        {
            try
            {
                // A non-numeric value is logged and the previous row is kept; negative numbers
                // parse and are stored with no range check.
                this.row = Integer.parseInt(value);
            }
            catch( final NumberFormatException ex )
            {
                AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_InvalidStartRowData(), ex);
            }
        }
    }

    public void setRow(final int row)
    {
    	this.row = row;
	}
    
    public int getColumn()
    {
        return column;
    }

    public void setColumn(final String value)
    {
		if( AddonStringUtils.isEmpty(value) ) 
			this.column = 0;
		else
		{
            try
            {
                // Same rules as setRow(String), except that the failure is logged without the
                // exception.
                this.column = Integer.parseInt(value);
            }
            catch( final NumberFormatException ex )
            {
                AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_InvalidStartColumnData());
            }
		}
    }

    public void setColumn(final int column)
    {
    	this.column = column;
	}
    
    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String value)
    {
		if( !AddonStringUtils.isEmpty(value) ) 
			this.fontName = value;
    }

    public short getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(String value)
    {
		if( !AddonStringUtils.isEmpty(value) )
		{
            try
            {
                // Numbers outside the short range, for example "40000", also throw
                // NumberFormatException here, so they are logged and the old size stays.
                this.fontSize = Short.parseShort(value);
            }
            catch( final NumberFormatException ex )
            {
                AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
		}
    }

    public AdixColor getFontColor()
    {
        return fontColor;
    }

    public void setFontColor(final AdixColor fontColor)
    {
        if( fontColor != null ) 
        	this.fontColor = fontColor;
    }

    public AdixColor getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(final AdixColor backgroundColor)
    {
        if( backgroundColor != null ) 
        	this.backgroundColor = backgroundColor;
    }

    public boolean isBold()
    {
        return isBold;
    }

    public void setBold(final String value)
    {
		// Only the exact word "bold" sets the flag, and no method clears it, so once set it stays
		// on for this instance and for any copy made from it.
		if( !AddonStringUtils.isEmpty(value) && "bold".equals(value) )
			isBold = true;
    }

    public boolean isItalic()
    {
        return isItalic;
    }

    public void setItalic(final String value)
    {
		// Same one-way rule as setBold, keyed on the word "italic".
		if( !AddonStringUtils.isEmpty(value) && "italic".equals(value) )
			isItalic = true;
    }

    public boolean isUnderline()
    {
        return isUnderline;
    }
    
    public void setUnderline(final String value)
    {
		// Same one-way rule as setBold, keyed on the word "underline".
		if( !AddonStringUtils.isEmpty(value) && "underline".equals(value) )
			isUnderline = true;
    }
}

/*
 * A minimal CellStyle that carries only number-format data: a format string fixed at construction
 * and a numeric format index that can be set and read back. Every other CellStyle method throws
 * ShouldNotBeCalledException, so code given this style may only read the format string or read and
 * set the format index. The string and the index are stored independently, so setting the index
 * never changes the string returned by getDataFormatString.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import com.onwbp.base.misc.ShouldNotBeCalledException;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Color;
import org.apache.poi.ss.usermodel.Font;

public class LowMemoryCellStyle implements CellStyle {

    /**
     * Final and set only by the constructor; it is returned as passed, so a null argument yields a
     * null format string.
     */
    private final String dataFormatString;
    /**
     * Holds 0 until setDataFormat is called, because Java defaults a short field to zero.
     */
    private short dataFormat;

    /**
     * Only the format string is given here; the format index stays at 0 until it is set.
     */
    public LowMemoryCellStyle(String dataFormatString) {
        this.dataFormatString = dataFormatString;
    }

    /**
     * Copying another style is refused, so this style cannot take on another style's formatting.
     */
    @Override
    public void cloneStyleFrom(CellStyle source) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    /**
     * Like cloneStyleFrom, the shrink-to-fit pair throws, as do all alignment, border, fill, font,
     * visibility and text-layout members below.
     */
    @Override
    public boolean getShrinkToFit() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }
    
    @Override
    public void setShrinkToFit(boolean shrinkToFit) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getAlignment() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getBorderBottom() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getBorderLeft() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getBorderRight() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getBorderTop() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getBottomBorderColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    /**
     * Returns the last value passed to setDataFormat, or 0 if it was never called; it is not
     * derived from dataFormatString.
     */
    @Override
    public short getDataFormat() {
        return this.dataFormat;
    }

    /**
     * Returns the string from the constructor unchanged, whatever format index has been set.
     */
    @Override
    public String getDataFormatString() {
        return this.dataFormatString;
    }

    @Override
    public short getFillBackgroundColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public Color getFillBackgroundColorColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getFillForegroundColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public Color getFillForegroundColorColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getFillPattern() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getFontIndex() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public boolean getHidden() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getIndention() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getIndex() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getLeftBorderColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public boolean getLocked() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getRightBorderColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getRotation() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getTopBorderColor() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public short getVerticalAlignment() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public boolean getWrapText() {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setAlignment(short alignment) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setBorderBottom(short borderBottom) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setBorderLeft(short borderLeft) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setBorderRight(short borderRight) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setBorderTop(short borderTop) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setBottomBorderColor(short color) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    /**
     * Only stores the index; no check is made that it matches dataFormatString, and each call
     * replaces the previous value.
     */
    @Override
    public void setDataFormat(short format) {
        this.dataFormat = format;
    }

    @Override
    public void setFillBackgroundColor(short bg) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setFillForegroundColor(short bg) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setFillPattern(short fp) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    /**
     * Assigning a font throws, so a font cannot be attached to this style.
     */
    @Override
    public void setFont(Font font) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setHidden(boolean hidden) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setIndention(short indention) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setLeftBorderColor(short color) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setLocked(boolean locked) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setRightBorderColor(short color) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setRotation(short rotation) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setTopBorderColor(short color) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    @Override
    public void setVerticalAlignment(short align) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

    /**
     * The last setter also throws; of all the setters in this class, only setDataFormat stores a
     * value.
     */
    @Override
    public void setWrapText(boolean wrapped) {
        throw new ShouldNotBeCalledException("Not yet implemented");
    }

}

/*
 * Provides a read-only POI Cell that holds one parsed value as a plain Object, together with its
 * sheet, row and column numbers. Getters read the value by cast: a Boolean for boolean reads, a
 * BigDecimal for numeric and date reads, and toString for text. When the value is null they return
 * false, 0.0 or empty text. Cell type and style start as null and are only stored by their
 * setters; LowMemoryRow sets the type to BLANK on the blank cells it makes. Members that need
 * formulas, comments, addresses or a changed value throw IllegalStateException, and getHyperlink
 * returns null.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

import org.apache.poi.ss.formula.FormulaParseException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;

/**
 * An implementation of the {@link Cell} interface that contains really few data.
 * <br>
 * Rows of a {@link LowMemorySheet} are built on the fly, managed by a {@link LowMemoryRowIterator}
 * and store only the column number, row number, type of data and three other fields: the data contained, the style used
 * to store the data and the cell type. These fields store only explicit data,
 * for example, no style is stored if there is no style associated with a {@link Cell}.
 * <br>
 * Any other information pertaining to a {@link Cell} is not part of a {@link LowMemoryCell}.
 *
 */

public final class LowMemoryCell implements Cell
{
    /**
     * Any type may be stored, but getBooleanCellValue needs a Boolean, and getNumericCellValue and
     * getDateCellValue need a BigDecimal; any other type fails with ClassCastException.
     */
    private final Object value;
    private final int rowNum;
    private final int cellNum;
    /**
     * The constructor does not set this, so getCellType returns null until setCellType is called.
     */
    private CellType cellType;
    private CellStyle cellStyle;
    private final LowMemorySheet sheet;

    /**
     * Constructor
     *
     * @param sheet
     * @param value
     * @param rowNum
     * @param cellNum
     */

    public LowMemoryCell(LowMemorySheet sheet, Object value, int rowNum, int cellNum)
    {
        this.sheet = sheet;
        this.value = value;
        this.rowNum = rowNum;
        this.cellNum = cellNum;
    }

    public void removeHyperlink()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellRangeAddress getArrayFormulaRange()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public boolean getBooleanCellValue()
    {
        if (value == null)
        {
            return false;
        }
        return (Boolean) value;
    }

    @Override
    public CellType getCachedFormulaResultType()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public Comment getCellComment()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public String getCellFormula()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public CellStyle getCellStyle()
    {
        return cellStyle;
    }

    @Override
    public CellType getCellType()
    {
        return cellType;
    }

    @Override
    public int getColumnIndex()
    {
        return cellNum;
    }

    @Override
    public Date getDateCellValue()
    {
        // The number is read as an Excel serial date, whole days plus a fraction of a day, so a
        // fraction of .5 is noon. A null value gives the date DateUtil returns for 0.0.
        return DateUtil.getJavaDate(getNumericCellValue());
    }

    @Override
    public byte getErrorCellValue()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    /**
     * Always return null
     */
    public Hyperlink getHyperlink()
    {
        // No hyperlink is stored, so there is none to return.
        return null;
    }

    @Override
    public double getNumericCellValue()
    {
        if (value == null)
        {
            return 0.0;
        }
        // The BigDecimal is narrowed to a double, so digits beyond double precision are dropped.
        return ((BigDecimal) value).doubleValue();
    }

    @Override
    public RichTextString getRichStringCellValue()
    {
        if (value == null)
        {
            // A fresh empty XSSF rich text is built on each call, and no formatting runs are kept.
            return new XSSFRichTextString("");
        }
        return new XSSFRichTextString(value.toString());
    }

    public Row getRow()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public int getRowIndex()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public Sheet getSheet()
    {
        return sheet;
    }

    @Override
    public String getStringCellValue()
    {
        if (value == null)
        {
            return "";
        }
        // The text is the value's toString. A BigDecimal with a negative scale therefore prints in
        // exponent form, 1E+3 rather than 1000, and a Boolean prints as true or false.
        return value.toString();
    }

    @Override
    public String toString()
    {
        // Shows row, column and raw value; a null value prints as null.
        return "Cell[" + rowNum + ',' + cellNum + "] = " + value;
    }

    public boolean isPartOfArrayFormulaGroup()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removeCellComment()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setAsActiveCell()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setCellComment(Comment comment)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setCellErrorValue(byte value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setCellFormula(String formula) throws FormulaParseException
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setCellStyle(CellStyle style)
    {
        // The style is only held for getCellStyle and does not change the value.
        cellStyle = style;
    }

    /**
     * The value is fixed at construction, and every setCellValue overload throws.
     */
    @Override
    public void setCellValue(double value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setCellValue(Date value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setCellValue(Calendar value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setCellValue(RichTextString value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setCellValue(String value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setCellValue(boolean value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setHyperlink(Hyperlink link)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellAddress getAddress()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellType getCellTypeEnum()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public LocalDateTime getLocalDateTimeCellValue()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removeFormula() throws IllegalStateException
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setBlank()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setCellType(CellType cellType)
    {
        // The type is stored as given, without converting or checking the value. LowMemoryRow
        // creates missing cells as BLANK with empty text.
        this.cellType = cellType;
    }

    public void setCellValue(LocalDateTime value)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    /**
     * Like the other formula members, the cached formula result type is not supported.
     */
    public CellType getCachedFormulaResultTypeEnum() 
    {
        throw new IllegalStateException("Not yet implemented"); 
    }
}

/*
 * Provides a POI Row backed by a map from column index to LowMemoryCell, held as passed to the
 * constructor. Lookups, iteration and the first and last cell numbers are computed from that map.
 * createCell with a type adds a cell to the map, while getCell with a MissingCellPolicy makes up
 * blank cells without storing them. Most of its other members throw IllegalStateException.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * An implementation of the {@link Row} interface that contains really few data.
 * <br>
 * Rows of a {@link LowMemorySheet} are built on the fly, managed by a {@link LowMemoryRowIterator}
 * and store only the column number, row number, type of data and three other fields: the data contained, the style used
 * to store the data and the cell type. These fields store only explicit data,
 * for example, no style is stored if there is no style associated with a {@link Cell}.
 * <br>
 * Any other information pertaining to a {@link Cell} is not part of a {@link LowMemoryCell}.
 *
 */

public final class LowMemoryRow implements Row
{

    /**
     * Keys must match each cell's column index, because getCell looks up by key while the first
     * and last cell numbers read getColumnIndex.
     */
    private final Map<Integer, LowMemoryCell> cells;
    private final int rowNum;
    private final LowMemorySheet sheet;

    /**
     * Constructor
     *
     * @param cells
     * @param rowNum
     * @param sheet
     */

    public LowMemoryRow(Map<Integer, LowMemoryCell> cells, int rowNum, LowMemorySheet sheet)
    {
        this.cells = cells;
        this.rowNum = rowNum;
        this.sheet = sheet;
    }

    @Override
    public Iterator<Cell> iterator()
    {
        List<Cell> results = new ArrayList<>();
        // Cells are copied into a new list in the map's iteration order, not sorted by column, so
        // removing through the iterator leaves the row unchanged.
        results.addAll(cells.values());
        return results.iterator();
    }

    public Iterator<Cell> cellIterator()
    {
        return iterator();
    }

    @Override
    public Cell createCell(int index)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public Cell getCell(int cellnum)
    {

        // Returns null for a missing column; no policy is applied.
        return cells.get(cellnum);
    }

    @Override
    public Cell getCell(int cellnum, MissingCellPolicy policy)
    {
        // A missing cell gives null under RETURN_BLANK_AS_NULL, a new blank cell under
        // CREATE_NULL_AS_BLANK, and null under any other policy. A stored BLANK cell gives null
        // only under RETURN_BLANK_AS_NULL.
        LowMemoryCell lowMemoryCell = cells.get(cellnum);
        if (lowMemoryCell == null)
        {
            if (MissingCellPolicy.RETURN_BLANK_AS_NULL.equals(policy))
            {
                return null;
            }
            if (MissingCellPolicy.CREATE_NULL_AS_BLANK == policy)
            {
                // The made-up cell holds empty text and is not put in the map, so each call
                // returns a new object and iteration never shows it.
                lowMemoryCell = new LowMemoryCell(sheet, "", rowNum, cellnum);
                lowMemoryCell.setCellType(CellType.BLANK);
            }
        }
        else if (MissingCellPolicy.RETURN_BLANK_AS_NULL.equals(policy)
            && CellType.BLANK == lowMemoryCell.getCellType())
        {
            return null;
        }

        return lowMemoryCell;
    }

    @Override
    public short getFirstCellNum()
    {
        if (!cells.isEmpty())
        {
            // -1 marks that no column has been seen yet; with columns 4, 1 and 7 the loop ends at
            // 1.
            short num = -1;
            for (LowMemoryCell cell : cells.values())
            {
                short columnIndex = (short) cell.getColumnIndex();
                if (num != -1)
                {
                    if (columnIndex < num)
                    {
                        num = columnIndex;
                    }
                }
                else
                {
                    num = columnIndex;
                }
            }
            return num;
        }
        // An empty row gives -1 here, while getLastCellNum gives 0 for the same row.
        return -1;
    }

    public short getHeight()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public float getHeightInPoints()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public short getLastCellNum()
    {
        // Starts at -1 so the largest column index wins; indexes are cast to short and must stay
        // within its range.
        short num = -1;
        for (LowMemoryCell cell : cells.values())
        {
            short columnIndex = (short) cell.getColumnIndex();
            if (columnIndex > num)
            {
                num = columnIndex;
            }
        }

        // The result is one past the largest column: columns 4, 1 and 7 give 8, and an empty row
        // gives -1 + 1 = 0.
        return (short) (num + 1);
    }

    public int getPhysicalNumberOfCells()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public int getRowNum()
    {
        return rowNum;
    }

    public CellStyle getRowStyle()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public Sheet getSheet()
    {
        return sheet;
    }

    public boolean getZeroHeight()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public boolean isFormatted()
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removeCell(Cell cell)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setHeight(short height)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setHeightInPoints(float height)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setRowNum(int rowNum)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setRowStyle(CellStyle style)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setZeroHeight(boolean zeroHeight)
    {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getOutlineLevel()
    {
        throw new IllegalStateException("Not yet implemented");
    }

	@Override
	public Cell createCell(int cellNum, CellType cellType) {
		// The new cell has a null value, so its getters return their empty defaults. Only a BLANK
		// type is recorded, other types leave it null, and any cell already at that column is
		// replaced.
		LowMemoryCell cell = new LowMemoryCell(sheet, null, rowNum, cellNum);
		if(CellType.BLANK == cellType)
			cell.setCellType(cellType);
		cells.put(cellNum, cell);
        return cell;
	}

	/**
	 * Cell shifting is not supported in either direction.
	 */
	public void shiftCellsLeft(int firstShiftColumnIndex, int lastShiftColumnIndex, int step) 
	{
		throw new IllegalStateException("Not yet implemented");
		
	}

	public void shiftCellsRight(int firstShiftColumnIndex, int lastShiftColumnIndex, int step) 
	{
		throw new IllegalStateException("Not yet implemented");
		
	}

}

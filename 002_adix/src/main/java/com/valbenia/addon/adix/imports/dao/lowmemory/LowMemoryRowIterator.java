package com.valbenia.addon.adix.imports.dao.lowmemory;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Row;

/**
 * An implementation of the {@link Iterator} interface that iterates over
 * <tt>{@link LowMemoryRow}</tt> elements.
 * <br>
 * It uses the {@link LowMemorySheet} to read rows in windows of buffered rows;
 * the next window is read when <tt>hasNext()</tt> reaches the end of the current one.
 *
 */

public final class LowMemoryRowIterator implements Iterator<Row>
{
    private final LowMemorySheet lowMemorySheet;
    private SheetDataHandler sheetHandler;
    private int nextStartingRow = 0;
    private int lastRowId ;
    private int currentRow = 0;

    /**
     * Maximum number of rows read into memory per window.
     */
    private static final int maxBufferedRows = 100_000;

    /**
     * Constructor
     * @param lowMemorySheet
     */

    public LowMemoryRowIterator(LowMemorySheet lowMemorySheet)
    {
        super();
        this.lowMemorySheet = lowMemorySheet;
        this.lastRowId = -1;
    }

    /**
     * Reads the next window starting at nextStartingRow. currentRow is set from the old
     * nextStartingRow before that field moves past the new window. For example, the first window
     * covers rows 0 to 99999 and the next one starts at 100000.
     */
    private void computeNextWindow(boolean firstTime)
    {
        this.sheetHandler = lowMemorySheet.processSheet(nextStartingRow, maxBufferedRows);
        
        if(firstTime)
        {
            this.currentRow = 0;
        }
        else
        {
            this.currentRow = nextStartingRow;
        }
        
        this.lastRowId = sheetHandler.getLastBufferedRow();
        this.nextStartingRow = sheetHandler.getLastBufferedRow() + 1;
       
    }

    @Override
    public boolean hasNext()
    {
        if (this.sheetHandler == null)
        {
            computeNextWindow(true);
        }
        // Rows remain in the current window. Otherwise the next window is read, and iteration ends
        // only when that window is empty.
        if (this.currentRow <= this.lastRowId )
        {
            return true;
        }
        else
        {
            computeNextWindow(false);
            return !this.sheetHandler.getRows().isEmpty();
        }
    }

    @Override
    public Row next()
    {
    	LowMemoryRow row = this.sheetHandler.getRows().get(this.currentRow);
    	// A gap in the sheet is returned as an empty row carrying that index, so every index up to
    	// the last buffered row yields a row.
    	if(row == null)
    	{
    		row = new LowMemoryRow(new HashMap<Integer, LowMemoryCell>(), this.currentRow, this.lowMemorySheet);
    	}
    	
        this.currentRow++;
        return row;
    }

    @Override
    public void remove()
    {
        throw new IllegalStateException("Not yet implemented");
    }
}

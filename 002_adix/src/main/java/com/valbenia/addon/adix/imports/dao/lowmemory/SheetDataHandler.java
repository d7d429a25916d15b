package com.valbenia.addon.adix.imports.dao.lowmemory;

import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Utility class to handle XLSX sheet data with low memory consumption.
 */
public final class SheetDataHandler extends DefaultHandler {

    /**
     * Type of data
     */
    private enum XSSFDataType {
        BOOL, ERROR, FORMULA, INLINESTR, NUMBER, SSTINDEX
    }

    /**
     * Zero-based column of the cell being read, taken from its reference letters.
     */
    private int currentColumn = 0;
    /**
     * Starts at -1 so the first cell read raises it. It holds the largest column index seen in any
     * row.
     */
    private int maxColumn = -1;

    /**
     * Zero-based. The file's row numbers start at 1.
     */
    private int currentRow = 0;

    private int lastBufferedDataRow = 0;

    /**
     * Collects the text of the open v, t or inlineStr element. It is cleared each time such an
     * element opens.
     */
    private final StringBuffer buffer;
    /**
     * Number of the row executed for the first time in read mode
     */
    private final int startingRow;

    private final int windowSize;
    /**
     * The type of the data value is indicated by an attribute on the cell. The
     * value is usually in a "v" element within the cell.
     */
    private XSSFDataType nextDataType;
    /**
     * Directly indexes the shared strings. This table is immutable
     */
    private final ReadOnlySharedStringsTable sharedStringsTable;
    /**
     * Holds formatting information (such as date format) and format strings.
     */
    private final StylesTable stylesTable;
    private XSSFCellStyle currentStyle;
    /**
     * Sorted by column so rows are built in column order. It is cleared at the end of every row.
     */
    private final Map<Integer, LowMemoryCell> cells = new TreeMap<Integer, LowMemoryCell>();
    private final Map<Integer, LowMemoryRow> rows = new TreeMap<Integer, LowMemoryRow>();
    private final LowMemorySheet sheet;
    private boolean emptyContent;
    private boolean vIsOpen;
    private boolean isSkipped;
    private DataHandlerAction dataHandlerAction;

    /**
     * Because the check is processedRowNum <= 4, counts 0 to 4 pass, so up to five non-empty rows
     * are kept.
     */
    private static final int MAX_READ_ROWS_DATA_SAMPLES = 4;
    private int processedRowNum;

    public DataHandlerAction getDataHandlerAction() {
        return dataHandlerAction;
    }

    public void setDataHandlerAction(DataHandlerAction dataHandlerAction) {
        this.dataHandlerAction = dataHandlerAction;
    }

    public SheetDataHandler(ReadOnlySharedStringsTable strings, StylesTable stylesTable, LowMemorySheet sheet, int startingRow, int windowSize) {
        this.sharedStringsTable = strings;
        this.stylesTable = stylesTable;
        this.buffer = new StringBuffer();
        this.nextDataType = XSSFDataType.NUMBER;
        this.startingRow = startingRow;
        this.windowSize = windowSize;
        this.sheet = sheet;
        this.isSkipped = false;
        this.dataHandlerAction = DataHandlerAction.ALL_ROWS;
        this.processedRowNum = 0;
        this.emptyContent = true;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException // NOSONAR
    {
        if (vIsOpen) {
            buffer.append(ch, start, length);
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String name) throws SAXException // NOSONAR
    {
        // Return if not within the specified range
        if (startingRow != -1 && windowSize != -1 && currentRow > startingRow + windowSize || isSkipped) {
            return;
        }

        Object value = null;
        if (("v".equals(name) || "t".equals(name))) {
            LowMemoryCell cell;
            switch (this.nextDataType) {
            case BOOL: {
                // Only a leading '0' means false; any other first character reads as true. The
                // value text must not be empty.
                char first = buffer.charAt(0);
                value = first == '0' ? Boolean.FALSE : Boolean.TRUE;
                cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
                cell.setCellType(CellType.BOOLEAN);

                break;
            }
            case ERROR: {
                value = null;
                cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
                break;
            }
            case FORMULA: {
                value = "\"" + buffer.toString() + "\"";
                cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
                cell.setCellType(CellType.STRING);
                break;
            }
            case INLINESTR: {
                XSSFRichTextString rtsi = new XSSFRichTextString(buffer.toString());
                value = rtsi.toString();
                cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
                cell.setCellType(CellType.STRING);

                break;
            }
            case SSTINDEX: {
                String sstIndex = buffer.toString();
                try {
                    int idx = Integer.parseInt(sstIndex);
                    // A null entry from the table yields a null string cell rather than an error.
                    XSSFRichTextString rtss = (XSSFRichTextString) sharedStringsTable.getItemAt(idx);
                    value = rtss == null ? null : rtss.toString();
                    cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
                    cell.setCellType(CellType.STRING);

                    break;
                } catch (NumberFormatException ex) {
                    throw new SAXException(ex);
                }
            }
            case NUMBER: {
                // Cells with no t attribute arrive here. BigDecimal keeps the exact decimal text.
                // Non-numeric text throws NumberFormatException unwrapped.
                value = new BigDecimal(buffer.toString());
                cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
                cell.setCellType(CellType.NUMERIC);

                break;
            }
            default: {
                value = null;
                cell = new LowMemoryCell(sheet, value, currentRow, currentColumn);
            }
            }
            if (currentStyle != null) {
                cell.setCellStyle(currentStyle);
            }
            cells.put(currentColumn, cell);
        } else if ("row".equals(name)) {
            // The window includes startingRow and excludes startingRow + windowSize. Both -1 means
            // the whole sheet.
            if (((currentRow >= startingRow && currentRow < startingRow + windowSize)
                    || (startingRow == -1 && windowSize == -1))) {
                Map<Integer, LowMemoryCell> row = new HashMap<Integer, LowMemoryCell>();
                boolean emptyRow = true;
                for (Map.Entry<Integer, LowMemoryCell> entry : cells.entrySet()) {
                    LowMemoryCell lowMemoryCell = entry.getValue();
                    // A row counts as non-empty once any cell is non-blank with a non-empty string
                    // value. emptyContent never returns to true.
                    if (emptyRow && lowMemoryCell != null
                            && CellType.BLANK != lowMemoryCell.getCellType()
                            && !AddonStringUtils.isEmpty(lowMemoryCell.getStringCellValue())) {
                        emptyRow = false;
                        emptyContent = false;
                    }
                    row.put(entry.getKey(), lowMemoryCell);
                }
                // Add only if user wants to read all rows
                if (DataHandlerAction.ALL_ROWS.equals(dataHandlerAction)
                        // or the current sheet is the "Reference table mapping" sheet
                        || "Reference table mapping".equals(sheet.getSheetName())) {
                    rows.put(currentRow, new LowMemoryRow(row, currentRow, sheet));
                }
                // If user wants to get a few data samples
                else if (DataHandlerAction.DATA_SAMPLES.equals(dataHandlerAction)) {
                    // Add not empty rows for individual sheet
                    if (!emptyRow && processedRowNum <= MAX_READ_ROWS_DATA_SAMPLES) {
                        rows.put(currentRow, new LowMemoryRow(row, currentRow, sheet));
                        processedRowNum++;
                    }
                }
                // Recorded for every row in the window, even when the row was not stored because
                // of the sampling rules.
                lastBufferedDataRow = currentRow;
            }
            // Cleared for every row, including those outside the window, so cells never carry into
            // the next row.
            cells.clear();
        }
    }

    /**
     * Return true if,
     * - user wants to get only data samples
     * - processedRowNum is already bigger than max data samples
     * - current sheet is not empty
     *
     * @return true if we don't need to read further
     */
    private boolean skipReadingDataSamples() {
        return (DataHandlerAction.DATA_SAMPLES.equals(dataHandlerAction) &&
                processedRowNum > MAX_READ_ROWS_DATA_SAMPLES) &&
                !emptyContent;
    }

    /**
     * Return true if we just want to find whether sample data sheet is empty
     * If sample data sheet is already found not empty, we can skip reading following rows
     *
     * @return true if dataHandlerAction is SHEET_NAME_AND_CHECKED_EMPTY
     * and sheet is not empty
     * and sheet is not the "Reference table mapping" sheet
     */
    private boolean skipCheckingEmptyContent() {
        return DataHandlerAction.SHEET_NAME_AND_CHECKED_EMPTY.equals(dataHandlerAction) &&
                !emptyContent &&
                !"Reference table mapping".equals(sheet.getSheetName());
    }

    private void setSkipped() {
        // Evaluated at each row start, so skipping takes effect from the row after the one that
        // met the condition. Closing vIsOpen stops further text collection.
        if (skipReadingDataSamples() || skipCheckingEmptyContent()) {
            this.isSkipped = true;
            vIsOpen = false;
        }
    }

    /**
     * Expects uppercase letters only. "A" gives 0, "Z" gives 25, "AA" gives (0+1)*26+0 = 26, "AB"
     * gives 27.
     */
    private int nameToColumn(final String name) {
        int column = -1;
        for (int i = 0; i < name.length(); i++) {
            int c = name.charAt(i);
            column = (column + 1) * 26 + c - 'A';
        }
        return column;
    }

    @Override
    public void startElement(final String uri, final String localName, final String name, final Attributes attributes) throws SAXException // NOSONAR
    {

        // Return if not within the specified range
        if (startingRow != -1 && windowSize != -1 && currentRow > startingRow + windowSize || isSkipped) {
            return;
        }

        // Opening any text element resets the buffer, so each value is read on its own.
        if ("inlineStr".equals(name) || "v".equals(name) || "t".equals(name)) {
            vIsOpen = true;
            // Clear contents cache
            buffer.setLength(0);
        } else if ("c".equals(name)) {
            // Get index of current column
            String r = attributes.getValue("r");
            // The cell must carry an r reference holding both letters and digits. Without a digit,
            // substring receives -1 and throws.
            int firstDigit = -1;
            for (int c = 0; c < r.length(); ++c) {
                if (Character.isDigit(r.charAt(c))) {
                    firstDigit = c;
                    break;
                }
            }

            this.currentColumn = this.nameToColumn(r.substring(0, firstDigit));
            if (currentColumn > maxColumn) {
                maxColumn = currentColumn;
            }
            // Set up defaults
            this.nextDataType = XSSFDataType.NUMBER;

            // A missing t leaves NUMBER. "str" marks a formula with a string result and is read
            // like an inline string.
            final String cellType = attributes.getValue("t");
            if ("b".equals(cellType)) {
                nextDataType = XSSFDataType.BOOL;
            } else if ("e".equals(cellType)) {
                nextDataType = XSSFDataType.ERROR;
            } else if ("inlineStr".equals(cellType)) {
                nextDataType = XSSFDataType.INLINESTR;
            } else if ("s".equals(cellType)) {
                nextDataType = XSSFDataType.SSTINDEX;
            } else if ("str".equals(cellType)) {
                nextDataType = XSSFDataType.INLINESTR;
            }
            final String cellStyle = attributes.getValue("s");
            if (cellStyle != null) {
                // The s attribute is an index into the workbook's cell styles.
                currentStyle = stylesTable.getStyleAt(Integer.parseInt(cellStyle));
            } else {
                currentStyle = null;
            }
        } else if ("row".equals(name)) {
            // Converted to zero-based before the skip check, so the check sees this row's number.
            currentRow = Integer.parseInt(attributes.getValue("r")) - 1;
            setSkipped();
        }
    }

    public Map<Integer, LowMemoryRow> getRows() {
        return rows;
    }

    public int getLastBufferedRow() {
        return lastBufferedDataRow;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public boolean isEmptyContent() {
        return emptyContent;
    }

}

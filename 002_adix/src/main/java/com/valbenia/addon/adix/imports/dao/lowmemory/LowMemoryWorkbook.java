/*
 * Exposes an XLSX file through the POI Workbook interface without loading it whole: nothing is
 * read at construction, and each reading method opens the file by name as a read-only OPC package.
 * The styles and shared-strings tables are each read from a package that is opened and reverted
 * within the same call, and createDataFormat caches a LowMemoryDataFormat built from the styles.
 * Sheet streams come from getSheetsData, which leaves its package open in sheetsPackage until
 * close() or the next getSheetsData call reverts it, so only the most recent sheet iterator stays
 * readable. getSheetAt hands out LowMemorySheet objects bound to this workbook and an index, and
 * the stored DataHandlerAction is only handed back by its getter in this class.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.openxml4j.exceptions.OpenXML4JException;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.EvaluationWorkbook;
import org.apache.poi.ss.formula.udf.UDFFinder;
import org.apache.poi.ss.usermodel.CellReferenceType;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.PictureData;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.SheetVisibility;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.eventusermodel.ReadOnlySharedStringsTable;
import org.apache.poi.xssf.eventusermodel.XSSFReader;
import org.apache.poi.xssf.model.StylesTable;
import org.xml.sax.SAXException;

/**
 * Special workbook designed to handle very big file with limited memory impact.
 */
public final class LowMemoryWorkbook implements Workbook {

    /**
     * Path given to OPCPackage.open on every read; no package is held open between the style and
     * string reads, so the file is reopened each time one of those getters runs.
     */
    private final String fileName;
    /**
     * The package of the latest getSheetsData, open while its sheet streams are read; close()
     * releases it.
     */
    private OPCPackage sheetsPackage;
    /**
     * Built lazily by createDataFormat and then reused, so the styles part is parsed at most once
     * for formatting as long as the first build succeeds.
     */
    private LowMemoryDataFormat formatter;
    /**
     * Fixed at construction and exposed through getDataHandlerAction; SheetDataHandler in this
     * package interprets the same enum values ALL_ROWS, DATA_SAMPLES and
     * SHEET_NAME_AND_CHECKED_EMPTY.
     */
    private final DataHandlerAction dataHandlerAction;

    /**
     * Constructor
     *
     * @param fileName file name
     *
     * @throws IOException               if an IO error occurs while reading the package part
     * @throws SAXException              parsing error in sax parse
     * @throws OpenXML4JException        OpenXML4JException
     */
    public LowMemoryWorkbook(final String fileName) throws IOException, SAXException, OpenXML4JException {
        // ALL_ROWS is also the value SheetDataHandler starts with, so this constructor matches
        // that handler's default.
        this(fileName, DataHandlerAction.ALL_ROWS);
    }

    /**
     * Constructor
     *
     * @param fileName file name
     *
     * @throws IOException               if an IO error occurs while reading the package part
     * @throws SAXException              parsing error in sax parse
     * @throws OpenXML4JException        OpenXML4JException
     */
    public LowMemoryWorkbook(final String fileName, final DataHandlerAction dataHandlerAction) throws IOException, SAXException, OpenXML4JException {
        // Nothing is opened here; a missing or malformed file only surfaces at the first call that
        // opens the package by this name.
        this.fileName = fileName;
        this.dataHandlerAction = dataHandlerAction;
    }

    /**
     * Gets style table
     *
     * @return {@link StylesTable} object
     *
     * @throws InvalidFormatException invalid format error
     * @throws IOException I/O Error
     * @throws OpenXML4JException OpenXML4JException
     */
    public StylesTable getStyleTable() throws InvalidFormatException, IOException, OpenXML4JException {
        // A new read-only package per call, so repeated calls parse the styles part again;
        // createDataFormat avoids that by caching its result.
        final OPCPackage pkg = OPCPackage.open(this.fileName, PackageAccess.READ);
        try {
            return new XSSFReader(pkg).getStylesTable();
        } finally {
            // revert closes the read-only package without writing anything back; the finally block
            // runs whether getStylesTable succeeds or throws, so the file handle is not leaked on
            // a parse error.
            pkg.revert();
        }
    }

    /**
     * Gets String from file
     *
     * @return {@link ReadOnlySharedStringsTable} object
     * @throws InvalidFormatException  invalid format error
     * @throws IOException I/O Error
     * @throws SAXException parsing error in sax parse
     */
    public ReadOnlySharedStringsTable getStringsTable() throws InvalidFormatException, IOException, SAXException {
        // Same open-read-revert pattern as getStyleTable, applied to the shared strings that cells
        // of type s index into.
        final OPCPackage pkg = OPCPackage.open(this.fileName, PackageAccess.READ);
        try {
            return new ReadOnlySharedStringsTable(pkg);
        } finally {
            // Reverted in finally so a SAX failure while reading the strings part still releases
            // the package.
            pkg.revert();
        }
    }

    @Override
    public void close() {
        // The null check lets close() be called repeatedly, and getSheetsData relies on that by
        // calling it even before any package was opened.
        if (this.sheetsPackage != null) {
            this.sheetsPackage.revert();
            // Clearing the reference keeps a second close() from reverting the same package again.
            this.sheetsPackage = null;
        }
    }

    public int linkExternalWorkbook(String name, Workbook workbook) {
        throw new IllegalStateException("Not yet implemented");
    }

    public int addPicture(byte[] bytes, int format) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void addToolPack(UDFFinder toolpack) {
        throw new IllegalStateException("Not yet implemented");
    }

    public Sheet cloneSheet(int sheetNum) {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellStyle createCellStyle() {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public DataFormat createDataFormat() {
        // On the first call the styles part is read; if that throws, formatter stays null and the
        // next call retries the read.
        if (this.formatter == null) {
            try {
                formatter = new LowMemoryDataFormat(this.getStyleTable());
            } catch (InvalidFormatException ex) {
                // Each checked exception from reading the styles is wrapped unchecked because the
                // Workbook signature declares none.
                throw new RuntimeException(ex);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            } catch (OpenXML4JException ex) {
                throw new RuntimeException(ex);
            }
        }
        // Every later call returns this same instance rather than a new format object.
        return formatter;
    }

    public Font createFont() {
        throw new IllegalStateException("Not yet implemented");
    }

    public Name createName() {
        throw new IllegalStateException("Not yet implemented");
    }

    public Sheet createSheet() {
        return null;
    }

    @Override
    public Sheet createSheet(String sheetName) {
        throw new IllegalStateException("Not yet implemented");
    }

    public Font findFont(short boldWeight, short color, short fontHeight, String name, boolean italic,
            boolean strikeout, short typeOffset, byte underline) {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getActiveSheetIndex() {
        throw new IllegalStateException("Not yet implemented");
    }

    public List<? extends PictureData> getAllPictures() {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellStyle getCellStyleAt(short idx) {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public CreationHelper getCreationHelper() {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getFirstVisibleTab() {
        throw new IllegalStateException("Not yet implemented");
    }

    public Font getFontAt(short idx) {
        throw new IllegalStateException("Not yet implemented");
    }

    public boolean getForceFormulaRecalculation() {
        throw new IllegalStateException("Not yet implemented");
    }

    public Row.MissingCellPolicy getMissingCellPolicy() {
        throw new IllegalStateException("Not yet implemented");
    }

    public Name getName(String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    public Name getNameAt(int nameIndex) {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getNameIndex(String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getNumCellStyles() {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getNumberOfNames() {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public int getNumberOfSheets() {
        // Counting walks the sheet iterator without reading any sheet stream, so the cost grows
        // with the number of sheets rather than rows.
        try {
            int result = 0;
            // getSheetsData first reverts any package still open from an earlier call, so counting
            // sheets while another sheet iterator is being read makes that earlier iterator
            // unusable.
            final XSSFReader.SheetIterator sheetsData = this.getSheetsData();
            // For a file with three sheets, next() runs three times and result ends at 3; a
            // workbook part listing no sheets gives 0.
            while (sheetsData.hasNext()) {
                sheetsData.next();
                result++;
            }
            return result;
        } catch (InvalidFormatException ex) {
            // Checked failures are rethrown unchecked to fit the Workbook signature; the finally
            // block still runs first.
            throw new RuntimeException(ex);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        } catch (OpenXML4JException ex) {
            throw new RuntimeException(ex);
        } finally {
            // Releases the package this method opened; if OPCPackage.open itself failed,
            // sheetsPackage is already null from the leading close() and this is a no-op.
            close();
        }
    }

    public String getPrintArea(int sheetIndex) {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public Sheet getSheet(String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public Sheet getSheetAt(int index) {
        // A fresh LowMemorySheet on every call; the index is not checked against getNumberOfSheets
        // here.
        return new LowMemorySheet(this, index);
    }

    @Override
    public int getSheetIndex(String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getSheetIndex(Sheet sheet) {
        throw new IllegalStateException("Not yet implemented");
    }

    public String getSheetName(int sheet) {
        throw new IllegalStateException("Not yet implemented");
    }

    public boolean isHidden() {
        throw new IllegalStateException("Not yet implemented");
    }

    public boolean isSheetHidden(int sheetIx) {
        throw new IllegalStateException("Not yet implemented");
    }

    public boolean isSheetVeryHidden(int sheetIx) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removeName(int nameIndex) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removeName(String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removePrintArea(int sheetIndex) {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void removeSheetAt(int index) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setActiveSheet(int sheetIndex) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setFirstVisibleTab(int sheetIndex) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setForceFormulaRecalculation(boolean value) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setHidden(boolean hiddenFlag) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setMissingCellPolicy(Row.MissingCellPolicy missingCellPolicy) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setPrintArea(int sheetIndex, String reference) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setPrintArea(int sheetIndex, int startColumn, int endColumn, int startRow, int endRow) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setRepeatingRowsAndColumns(int sheetIndex, int startColumn, int endColumn, int startRow, int endRow) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setSelectedTab(int index) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setSheetHidden(int sheetIx, boolean hidden) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setSheetHidden(int sheetIx, int visibility) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setSheetName(int sheet, String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void setSheetOrder(String sheetname, int pos) {
        throw new IllegalStateException("Not yet implemented");
    }

    @Override
    public void write(OutputStream stream) throws IOException {
        throw new IllegalStateException("Not yet implemented");
    }

    /**
     * The cast relies on XSSFReader returning its SheetIterator, which also exposes sheet names. A
     * fresh read-only package is opened on every call, in place of the previous one; the caller
     * closes it once the sheet streams are read.
     */
    protected XSSFReader.SheetIterator getSheetsData() throws IOException, OpenXML4JException {
        // Reverting the previous package before the field is overwritten keeps it from staying
        // open with no reference left to close it.
        close();
        // The package is stored in the field rather than a local because the iterator's streams
        // are read after this method returns.
        this.sheetsPackage = OPCPackage.open(fileName, PackageAccess.READ);
        XSSFReader xssfReader = new XSSFReader(this.sheetsPackage);
        return (XSSFReader.SheetIterator) xssfReader.getSheetsData();
    }

    public Iterator<Sheet> iterator() {
        throw new IllegalStateException("Not yet implemented");
    }

    public int addOlePackage(byte[] oleData, String label, String fileName, String command) throws IOException {
        throw new IllegalStateException("Not yet implemented");
    }

    public Font findFont(boolean bold, short color, short fontHeight, String name, boolean italic, boolean strikeout, short typeOffset, byte underline) {
        throw new IllegalStateException("Not yet implemented");
    }

    public List<? extends Name> getAllNames() {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellStyle getCellStyleAt(int idx) {
        throw new IllegalStateException("Not yet implemented");
    }

    public Font getFontAt(int idx) {
        throw new IllegalStateException("Not yet implemented");
    }

    public List<? extends Name> getNames(String name) {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getNumberOfFontsAsInt() {
        throw new IllegalStateException("Not yet implemented");
    }

    public SheetVisibility getSheetVisibility(int sheetIx) {
        throw new IllegalStateException("Not yet implemented");
    }

    public SpreadsheetVersion getSpreadsheetVersion() {
        throw new IllegalStateException("Not yet implemented");
    }

    public void removeName(Name name) {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setSheetVisibility(int sheetIx, SheetVisibility visibility) {
        throw new IllegalStateException("Not yet implemented");
    }

    public Iterator<Sheet> sheetIterator() {
        throw new IllegalStateException("Not yet implemented");
    }

    /**
     * Returns the action chosen at construction, ALL_ROWS when the one-argument constructor was
     * used.
     */
    public DataHandlerAction getDataHandlerAction() {
        return dataHandlerAction;
    }

    public EvaluationWorkbook createEvaluationWorkbook() {
        throw new IllegalStateException("Not yet implemented");
    }

    public CellReferenceType getCellReferenceType() {
        throw new IllegalStateException("Not yet implemented");
    }

    public int getNumberOfFonts() {
        throw new IllegalStateException("Not yet implemented");
    }

    public void setCellReferenceType(CellReferenceType cellReferenceType) {
        throw new IllegalStateException("Not yet implemented");
    }
}

/*
 * Reads one mapped sheet from the workbook held by the data-source holder as record sets, and
 * counts the sheet's records. The caller must run validate and beforeProcess first, because
 * beforeProcess builds the ExcelQueryable that read hands each fetch to. getTotalRecordNumber
 * works out the count once and caches it. When the holder does not report Excel 2007, the count
 * comes from ExcelQueryable over a separate counting workbook. Otherwise the sheet's XML stream
 * goes through a SAX handler that counts row elements.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.reader;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.ReadingContext;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.ExcelSourceTable;
import com.valbenia.addon.dint.service.dataconnector.excel.writer.ReaderExcelDataSourceHolder;

import java.io.InputStream;
import java.util.Optional;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Excel implementation of {@link TableReader}.
 */
public final class ExcelTableReader implements TableReader
{
    /**
     * Supplies the workbook for reading, a separate workbook for counting, the Excel 2007 flag and
     * per-sheet XML streams.
     */
    private final ReaderExcelDataSourceHolder sourceHolder;
    private final ExcelSourceTable table;
    /**
     * Stays null until beforeProcess runs, so read must not be called before it.
     */
    private ExcelQueryable excelQueryable;
    /**
     * A value of -1 means not yet counted; any value of zero or more is a cached result.
     */
    private int totalRecordNumber = -1;

    /**
     * Excel table constructor.
     * 
     * @param table {@link ExcelSourceTable}
     * @param sourceHolder {@link ReaderExcelDataSourceHolder}
     */
    public ExcelTableReader(ExcelSourceTable table, ReaderExcelDataSourceHolder sourceHolder)
    {
        this.table = table;
        this.sourceHolder = sourceHolder;
    }

    @Override
    public Optional<UserMessage> validate()
    {
        // The mapping check applies only when the sheet has a header row: with headers included
        // and no field matched to a column, there is nothing to import.
        if (table.getSpec().isColumnHeaderIncluded() && table.getTable().getFields().isEmpty())
        {
            // no fields has matched any columns
            return Optional.of(DintErrorMessages.get_Dint_Service_Graphical_NoMappingFound());
        }

        return Optional.empty();
    }

    @Override
    public void beforeProcess()
        throws DataIntegrationException
    {
        final Workbook workbook = sourceHolder.getWorkbook();
        // The sheet is looked up by the name in the table spec.
        final Sheet sheet = workbook.getSheet(table.getSpec().getSheetName());

        // Later fetches from read reuse this one queryable.
        excelQueryable = new ExcelQueryable(table, sheet);
    }

    @Override
    public RecordSet read(ReadingContext context)
        throws DataIntegrationException
    {
        return excelQueryable.fetch(context);
    }

    @Override
    public void finalizeProcess()
        throws DataIntegrationException
    {
        // nothing to do
    }

    @Override
    public int getTotalRecordNumber()
        throws DataIntegrationException
    {
        // The cached count is returned without opening the sheet again; a count of 0 is cached
        // too.
        if (totalRecordNumber >= 0)
        {
            return totalRecordNumber;
        }
        
        final ExcelSourceTableSpec spec = table.getSpec();
        final String sheetName = spec.getSheetName();
        
        // For non-2007 workbooks, counting goes through the separate counting workbook so the
        // reading workbook is left as it is.
        if (!sourceHolder.isExcel2007())
        {
            final Sheet sheet = sourceHolder.getCountingWorkbook().getSheet(sheetName);
            totalRecordNumber = new ExcelQueryable(table, sheet).countTotalRecordNumber();
            return totalRecordNumber;
        }

        // The raw count is every row element in the sheet XML, and the spec's getStartColumn value
        // is subtracted from it.
        final int fullRecordNumber = countSheetRecord(sourceHolder.getStream(sheetName));
        totalRecordNumber = fullRecordNumber - spec.getStartColumn();
        return totalRecordNumber;
    }

    /**
     * A fast way to count total row. It does not parse all the file by using POI but sax parser.
     * 
     */
    private int countSheetRecord(final InputStream sheetInputStream)
    {
        // Stays 0 when parsing fails, so a failure looks like an empty sheet to the caller.
        int res = 0;
        try
        {
            final SheetCounter sheetModel = new SheetCounter();
            final InputSource sheetSource = new InputSource(sheetInputStream);
            final SAXParserFactory saxFactory = SAXParserFactory.newInstance();
            // This feature rejects any sheet XML that contains a DOCTYPE declaration; such a parse
            // throws and falls through to the catch below.
            saxFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final SAXParser saxParser = saxFactory.newSAXParser();
            final XMLReader sheetParser = saxParser.getXMLReader();
            final ContentHandler handler = new XSSFSheetEventHandler(sheetModel);
            sheetParser.setContentHandler(handler);
            sheetParser.parse(sheetSource);
            // The long counter is cast to int.
            res = (int) sheetModel.getNumberOfRows();
        }
        catch (final Exception ex)
        {
            // The exception is logged and not rethrown, so getTotalRecordNumber still returns a
            // number.
            DintLogger.getLoggingCategory().error("Cannot count total record excel sheet ", ex);
        }

        return res;
    }

    /**
     * SAX callback that adds one to the counter at the end of each row element; it tracks value
     * and inline-string elements through vIsOpen.
     */
    private static final class XSSFSheetEventHandler extends DefaultHandler
    {
        private boolean vIsOpen;
        private final SheetCounter sheetCounter;

        public XSSFSheetEventHandler(SheetCounter sheetCounter)
        {
            this.sheetCounter = sheetCounter;
        }

        @Override
        public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
        {
            if ("inlineStr".equals(name) || "v".equals(name))
            {
                vIsOpen = true;
            }
        }

        @Override
        public void endElement(String uri, String localName, String name) throws SAXException
        {
            if (vIsOpen && ("v".equals(name) || "is".equals(name)))
            {
                vIsOpen = false;
            }

            if ("row".equals(name))
            {
                // A count is made when a row element closes, so the count is the number of row
                // elements, not of rows that hold values.
                sheetCounter.increaseNumberOfRows();
            }
        }
    }

    /**
     * Mutable row total that the handler fills during parsing and that is read once the parse
     * returns.
     */
    private static final class SheetCounter
    {
        private long numberOfRows;

        public long getNumberOfRows()
        {
            return numberOfRows;
        }

        public void increaseNumberOfRows()
        {
            numberOfRows++;
        }
    }
}

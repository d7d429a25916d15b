/*
 * Writes a one-row .xls workbook into memory, then replays it through POI's event API with a
 * format-tracking listener wrapped around a missing-record listener wrapped around the handler.
 * Each cell the handler reports is collected as "row,column=value". The second cell is a formula
 * that joins two strings. The assertion therefore shows that a formula cell is reported with its
 * string result, not with its formula text.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generatefromfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.eventusermodel.FormatTrackingHSSFListener;
import org.apache.poi.hssf.eventusermodel.HSSFEventFactory;
import org.apache.poi.hssf.eventusermodel.HSSFRequest;
import org.apache.poi.hssf.eventusermodel.MissingRecordAwareHSSFListener;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.jupiter.api.Test;

/** The cells of an .xls file as the data modeler reads them, through the listeners DMLHelper chains. */
class HSSFHandlerTest
{
    @Test
    void aFormulaWithATextResultGivesItsCell() throws Exception
    {
        final ByteArrayOutputStream xls = new ByteArrayOutputStream();
        try (HSSFWorkbook workbook = new HSSFWorkbook())
        {
            final HSSFSheet sheet = workbook.createSheet("Books");
            final HSSFRow header = sheet.createRow(0);
            header.createCell(0).setCellValue("title");
            header.createCell(1).setCellFormula("\"au\"&\"thor\"");
            // A formula's result is stored in the file only after evaluation; without this step
            // the formula cell carries no string result for the handler to report.
            HSSFFormulaEvaluator.evaluateAllFormulaCells(workbook);
            workbook.write(xls);
        }

        final List<String> cells = new ArrayList<>();
        // Only processCell records anything, and the sheet and row callbacks stay empty, since the
        // assertion looks at cells alone.
        final HSSFHandler handler = new HSSFHandler(new SpreadsheetHandler()
        {
            @Override
            public void processCell(final int rowIndex, final int columnIndex, final String cellValue)
            {
                cells.add(rowIndex + "," + columnIndex + "=" + cellValue);
            }

            @Override
            public void startSheet(final String sheetName, final int sheetNumber)
            {
            }

            @Override
            public void startRow(final int rowIndex)
            {
            }

            @Override
            public void endRow(final int rowIndex)
            {
            }

            @Override
            public void endSheet(final String sheetName, final int sheetNumber)
            {
            }
        });
        // Each record passes first through format tracking, then through the missing-record
        // listener, which fills gaps in rows and cells, and only then reaches the handler.
        final FormatTrackingHSSFListener formatListener = new FormatTrackingHSSFListener(new MissingRecordAwareHSSFListener(handler));
        // The handler is wrapped by the format listener and also holds it; both links are set
        // before any event is processed.
        handler.setFormatListener(formatListener);
        final HSSFRequest request = new HSSFRequest();
        // Registering the outermost listener for all records sends every record in the workbook
        // through the whole chain.
        request.addListenerForAllRecords(formatListener);
        try (POIFSFileSystem poifs = new POIFSFileSystem(new ByteArrayInputStream(xls.toByteArray())))
        {
            new HSSFEventFactory().processWorkbookEvents(request, poifs);
        }

        // Row 0, column 1 gives "author", the joined text of "au" and "thor".
        assertEquals(List.of("0,0=title", "0,1=author"), cells);
    }
}

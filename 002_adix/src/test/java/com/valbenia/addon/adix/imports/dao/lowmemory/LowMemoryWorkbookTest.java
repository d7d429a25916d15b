/*
 * Tests the streaming workbook reader and the spreadsheet error handler on real .xlsx files that
 * POI builds in a JUnit temporary directory. The first test rewrites POI's sheet XML so that a
 * number cell carries no style attribute and follows a date-styled cell, then reads it back. The
 * second test checks that the reader holds no descriptor on its file once the sheets are read. The
 * third test checks that setting up the error handler leaves the sheets already in an error file.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.valbenia.addon.adix.AdixHost;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.core.plugin.SpreadsheetErrorHandler;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;

/**
 * The streaming reader of an import's .xlsx file, and the error file of the rows an import rejects.
 */
class LowMemoryWorkbookTest
{
    /**
     * Cell 0 holds a number with a date format and cell 1 a plain 7; once the default-style
     * attribute is stripped, cell 1 must still come back as a number.
     */
    @Test
    void aNumberWithoutAStyleAfterADateIsReadAsANumber(@TempDir final Path directory) throws Exception
    {
        // The workbook goes to memory first so that its zip entries can be copied one by one with
        // a single entry changed.
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook())
        {
            final XSSFCellStyle date = workbook.createCellStyle();
            date.setDataFormat(workbook.createDataFormat().getFormat("yyyy-mm-dd"));
            final Row row = workbook.createSheet("Data").createRow(0);
            row.createCell(0).setCellValue(45000);
            row.getCell(0).setCellStyle(date);
            row.createCell(1).setCellValue(7);
            workbook.write(written);
        }
        // POI writes the default style as s="0"; a spreadsheet program leaves it out, as here
        final Path poi = Files.write(directory.resolve("poi.xlsx"), written.toByteArray());
        final Path file = directory.resolve("dates.xlsx");
        // Each entry is rewritten under a new ZipEntry that carries only the name, so sizes and
        // compression are worked out again as it is written.
        try (ZipFile in = new ZipFile(poi.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file)))
        {
            for (final ZipEntry entry : in.stream().toList())
            {
                out.putNextEntry(new ZipEntry(entry.getName()));
                final byte[] content = in.getInputStream(entry).readAllBytes();
                // Only sheet1.xml is changed, and only the ` s="0"` references are removed; the
                // date cell points at the style createCellStyle added, whose index is not 0, so it
                // keeps its format.
                out.write("xl/worksheets/sheet1.xml".equals(entry.getName())
                    ? new String(content, StandardCharsets.UTF_8).replace(" s=\"0\"", "").getBytes(StandardCharsets.UTF_8) : content);
            }
        }

        // The assertion fixes scale 1: BigDecimal.equals compares scale, so the double 7 must come
        // out as "7.0", not "7".
        final Row row = new LowMemoryWorkbook(file.toString()).getSheetAt(0).getRow(0);
        assertEquals(new BigDecimal("7.0"), FileUtils.getInstance().getCellValue(row.getCell(1)));
    }

    @Test
    void readingTheSheetsLeavesNoHandleOnTheFile(@TempDir final Path directory) throws Exception
    {
        final Path file = directory.resolve("two.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(file))
        {
            workbook.createSheet("First").createRow(0).createCell(0).setCellValue("a");
            workbook.createSheet("Second");
            workbook.write(out);
        }
        final LowMemoryWorkbook workbook = new LowMemoryWorkbook(file.toString());
        assertEquals(2, workbook.getNumberOfSheets());
        assertEquals("a", workbook.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        // the open file descriptors of this process (Linux): none is left on the file
        for (final File descriptor : new File("/proc/self/fd").listFiles())
        {
            // Entries of /proc/self/fd are symbolic links to the opened files, so their canonical
            // paths are compared; a descriptor left open by getNumberOfSheets or getSheetAt would
            // resolve to the same file.
            assertNotEquals(file.toFile().getCanonicalFile(), descriptor.getCanonicalFile());
        }
    }

    /**
     * The error file exists before the handler is made, with one sheet named "Earlier import".
     */
    @Test
    void anErrorFileKeepsItsSheetsUntilTheImportWritesIt(@TempDir final Path directory) throws Exception
    {
        final Path errors = directory.resolve("errors.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(errors))
        {
            workbook.createSheet("Earlier import").createRow(0).createCell(0).setCellValue("rejected");
            workbook.write(out);
        }
        final SpreadsheetImportConfigurationSpec spec = new SpreadsheetImportConfigurationSpec(
            AdixHost.dataset("adix-library", "error-file-library").getTable(com.valbenia.schema.Path.parse("/root/Book")), new SpreadsheetTable("Book", 0),
            AdixHost.session());

        // Only the set-up runs and nothing writes the error file afterwards, which stands for an
        // import that stops early.
        new SpreadsheetErrorHandler("books.xlsx", errors.toString(), Locale.US, spec).intialize();

        // the import fails before its end: the file still holds the sheets of the earlier import
        try (Workbook workbook = WorkbookFactory.create(errors.toFile()))
        {
            // POI's getSheet returns null for an unknown name, so a non-null result shows that
            // set-up neither replaced nor emptied the file.
            assertNotNull(workbook.getSheet("Earlier import"));
        }
    }
}

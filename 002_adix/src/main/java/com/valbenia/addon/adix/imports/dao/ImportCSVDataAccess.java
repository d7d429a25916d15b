/*
 * Reads a delimited text file for the import mapping step and fills the single mapping table with
 * column headers and up to four sample records. processFileHeaderAndSampleData opens the file.
 * getSampleRows joins physical lines into complete records and builds named headers from the first
 * record when the file has a header. The column count is saved in the session as a SpecFileColumn:
 * the header width when there is a header, otherwise the widest sampled record. nextRow later
 * reads that count back to flag wider rows, so the session entry must be saved before any row data
 * is built. getCell splits one raw line on demand, and estimateNumberRecords counts non-empty
 * scanner tokens without parsing them.
 */
package com.valbenia.addon.adix.imports.dao;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.CSVLineSpec;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.CSVColumnHeader;
import com.valbenia.addon.adix.imports.bean.CSVRowData;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.RowData;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ImportSpecMode;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

public final class ImportCSVDataAccess extends ImportDataAccess
{

    /**
     * Instantiates a new import csv data access.
     *
     * @param spec
     *            the spec
     * @throws AdixException
     */
    public ImportCSVDataAccess(ImportDataAccessSpec spec) throws AdixException
    {
        super(spec);

    }

    /**
     * Splits the whole row again on every call and returns the cell at pos. The result is never
     * null: a position past the end or a null cell gives "". For example, a line splitting into 3
     * cells asked for pos 3 returns "".
     */
    public Object getCell(Object row, int pos, FormHandling formHandling) throws AdixException
    {
        // An empty delimiter is reported as undefined to validateLineCSV, and a double quote is
        // passed as the fallback delimiter.
        boolean undefinedDelimiter = AddonStringUtils.isEmpty(formHandling.getDelimiter());
        String defaultDelimiter =
            undefinedDelimiter ? "\""
                : formHandling.getDelimiter();

        String optimizedSeparator = FileUtils.getInstance()
            .convertSpecialChar(formHandling.getSeparatorCharacter());
        CSVLineSpec spec = new CSVLineSpec((String) row, pos, formHandling);
        String[] cells = FileUtils.getInstance()
            .validateLineCSV(spec, undefinedDelimiter, defaultDelimiter, optimizedSeparator);
        int length = cells.length;
        if (pos >= length)
        {
            return "";
        }

        String rowVal = cells[pos];
        if (rowVal == null)
            return "";
        return rowVal;

    }

    @Override
    public void processFileHeaderAndSampleData(MappingSheetTables mappingTbs,
        FormHandling formHandling) throws AdixException
    {
        InputStream inputStream = null;
        Scanner scanner = null;
        try
        {
            inputStream = new FileInputStream(formHandling.getFilePath());
            scanner = getScanner(formHandling, inputStream);
            MappingTable tb = mappingTbs.getMappingTables()
                .get(AdixConstants.MAPPING.KEY_SINGLE_TABLE);
            List<ColumnHeader> columnHeaders = tb.getColumnHeaders();
            Map<Integer, RowData> mappingRows = tb.getMappingRow();
            // Existing headers and rows are cleared, so calling this again replaces the table
            // contents rather than appending to them.
            columnHeaders.clear();
            mappingRows.clear();
            boolean hasHeader = formHandling.hasHeader();
            boolean isBlankDelimeter = formHandling.isEmptyDelimiter();

            SpecFileColumn specFileColumn = new SpecFileColumn();
            String separatorCharacter = formHandling.getSeparatorCharacter();
            // Only null is rejected here; the separator must be known before any record can be
            // split.
            if (separatorCharacter == null)
                throw new AdixException(
                    AdixInfoMessages.get_Import_ImportConfiguration_Message_SeparatorMandatory());

            MappingEntry<Integer, List<String>> entry = getSampleRows(formHandling, scanner,
                columnHeaders, hasHeader, isBlankDelimeter, specFileColumn, separatorCharacter);
            List<String> listRows = entry.getValue();
            int sampleRowCount = entry.getKey();

            // Must happen before the loop below, because nextRow reads this session entry to get
            // the column count it compares against.
            this.getAdixSession()
                .saveSpecFileColumn(AdixConstants.MAPPING.KEY_SINGLE_TABLE, specFileColumn);

            // A true result aborts the step with the no-data error. The decision takes the number
            // of records kept (header included), whether the import mode is REPLACE, and the
            // header flag.
            boolean isRowsHasNoData = CommonUtils.getInstance()
                .stopImportInCaseOfNoDataInFile(sampleRowCount,
                    ImportSpecMode.REPLACE.equals(((ImportFormHandling) formHandling)
                        .getImportMode()),
                    hasHeader);
            if (isRowsHasNoData)
            {
                throw new AdixException(
                    AdixErrorMessages.get_Import_ImportSimulation_Message_NoDataInFile());
            }

            int rowIndex = 0;
            int size = listRows.size();

            for (int i = 0; i < size; i++)
            {
                String oneRow = listRows.get(i);
                // Without a header, generated positional headers are created once, on the first
                // sample, one per counted column. With a header, getSampleRows has already added
                // named headers.
                if (rowIndex == 0)
                {
                    if (!hasHeader)
                    {
                        for (int colIndex = 0; colIndex < specFileColumn.getMaxCol(); colIndex++)
                        {
                            columnHeaders.add(createColHeader(colIndex));
                        }
                    }

                }
                RowData rowData = nextRow(formHandling, rowIndex, oneRow);
                // Data rows always start at key 1. With a header, the header record takes key 0
                // (header plus 3 data rows gives keys 0 to 3). Without one, every key is shifted
                // up by one (4 records give keys 1 to 4).
                if (hasHeader)
                {
                    mappingRows.put(rowIndex, rowData);
                }
                else
                {
                    mappingRows.put(rowIndex + 1, rowData);
                }
                rowIndex++;

            }

            // The sheet name is the file name with its extension removed, for example "items.csv"
            // becomes "items".
            tb.setSheetName(FilenameUtils.removeExtension(formHandling.getFileName()));
        }
        catch (FileNotFoundException e)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(e),
                e);
            throw new AdixException(AdixErrorMessages.get_Exceptions_FileNotFound(e));
        }
        catch (SecurityException e)
        {
            AdixLogger.getLoggingCategory()
                .error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e), e);
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e));
        }
        finally
        {
            // Closing runs even when reading failed. Errors raised while closing propagate to the
            // caller as AdixException.
            FileUtils.getInstance().closeScanner(scanner);
            FileUtils.getInstance().closeFile(inputStream);
        }

    }

    /**
     * Returns the number of records kept, together with their raw text. At most 4 are kept, the
     * header record included. Empty tokens are skipped. A token that does not complete a record,
     * such as a quoted field containing a line return, is buffered with the configured line return
     * re-added. The next token is then appended to it until checkIsOneLine reports the record
     * complete.
     */
    private MappingEntry<Integer, List<String>> getSampleRows(FormHandling formHandling,
        Scanner scanner, List<ColumnHeader> columnHeaders, boolean hasHeader,
        boolean isBlankDelimeter, SpecFileColumn specFileColumn, String separatorCharacter)
            throws AdixException
    {
        int rowIndex = 0;
        List<String> sampleRows = new ArrayList<String>();
        StringBuilder oneRow = new StringBuilder();

        String defaultDelimiter =
            isBlankDelimeter ? "\""
                : formHandling.getDelimiter();
        String optimizedSeparator = FileUtils.getInstance()
            .convertSpecialChar(separatorCharacter);
        String optimizedDefaultDelimiter = FileUtils.getInstance()
            .convertSpecialChar(defaultDelimiter);
        String lineReturn = UIHelper
            .getLineReturnCharacter(((ImportFormHandling) formHandling).getLineReturnCharacters());
        while (scanner.hasNext())
        {
            String tmpLine = scanner.next();
            if (AddonStringUtils.isEmpty(tmpLine))
            {
                continue;
            }
            oneRow.append(tmpLine);
            if (!FileUtils.getInstance().checkIsOneLine(tmpLine, separatorCharacter,
                optimizedSeparator, isBlankDelimeter, defaultDelimiter, optimizedDefaultDelimiter))
            {
                // The line return is put back so the joined record keeps the break that separated
                // the two tokens.
                oneRow.append(lineReturn);
                continue;
            }
            else
            {
                String line = oneRow.toString();
                // The buffer is emptied so the next record starts fresh.
                oneRow.setLength(0);
                try
                {
                    CSVLineSpec spec = new CSVLineSpec(line, rowIndex, formHandling);
                    String[] cells = FileUtils.getInstance().validateLineCSV(spec, isBlankDelimeter,
                        defaultDelimiter, optimizedSeparator);

                    int cellLength = cells.length;
                    // A line that splits into no cells is treated as malformed and handled by the
                    // catch below like any other row error.
                    if (cellLength == 0)
                    {
                        UserMessageRef message = AdixErrorMessages
                            .get_Import_RowNotWellFormatted(rowIndex);
                        throw new RowErrorException(RowErrorCode.ERROR_CSV_FORMAT, message);

                    }
                    int maxColumn = cells.length;
                    int startIndex = 0;

                    // Read header row
                    if (rowIndex == 0 && hasHeader)
                    {
                        // for management the column name displayed on mapping table
                        specFileColumn.setMaxCol(Math.max(specFileColumn.getMaxCol(), maxColumn));
                        // Each header cell becomes a named column header at its own index.
                        for (int index = startIndex; index < cellLength; index++)
                        {
                            String cellValue = cells[index];
                            columnHeaders.add(createColHeader(index, cellValue));
                        }
                    }
                    else if (!hasHeader)
                    {
                        specFileColumn.setMaxCol(Math.max(specFileColumn.getMaxCol(), maxColumn));
                    }

                    // Records at indices 0 to 3 are kept. The fifth complete, well-formed record
                    // still updates the column count above, then ends reading.
                    if (rowIndex < 4)
                    {
                        sampleRows.add(line);
                        rowIndex++;
                    }
                    else
                        break;
                }
                catch (RowErrorException ex)
                {
                    // A malformed header aborts the whole step. A malformed data record among the
                    // first four is still kept and counted, and nextRow turns it into error row
                    // data. Past the fourth, a malformed record is skipped and reading continues.
                    if (rowIndex == 0 && hasHeader)
                    {
                        throw new AdixException(
                            AdixErrorMessages.get_Import_HeaderRowNotWellFormatted());
                    }
                    if (rowIndex < 4)
                    {
                        sampleRows.add(line);
                        rowIndex++;
                    }
                    continue;

                }

            }
        }
        return new MappingEntry<Integer, List<String>>(rowIndex, sampleRows);
    }

    @Override
    public boolean isCSV()
    {
        return true;
    }

    @Override
    public boolean isMulti()
    {
        return false;
    }

    /**
     * The header gets the data access locale and the default date pattern returned for argument 1.
     * This positional form is used when the file has no header.
     */
    @Override
    public ColumnHeader createColHeader(int index) throws AdixException
    {
        Locale locale = this.getDataAccessSpec().getLocale();
        DatePattern defaultDatePattern =
            getDefaultDatePattern(1);
        return new CSVColumnHeader(locale, index, defaultDatePattern);
    }

    /**
     * The same as the positional form, but carrying the column name read from the header record.
     */
    @Override
    public ColumnHeader createColHeader(int index, String name) throws AdixException
    {
        Locale locale = this.getDataAccessSpec().getLocale();
        DatePattern defaultDatePattern =
            getDefaultDatePattern(1);
        return new CSVColumnHeader(locale, index, name, defaultDatePattern);
    }

    /**
     * The sheet name is ignored, and only the first row index is used, so at least one index must
     * be passed.
     */
    @Override
    protected UserMessage getFullErrorMessageForRow(String errorMess, String sheetName, int... rowIndex)
    {
        return AdixErrorMessages.get_Import_ImportSimulation_Message_RowXHasErrorBecause(rowIndex[0],
            errorMess);
    }

    /**
     * Builds the row data for a sample line, flagging it when it has more cells than the header.
     * 
     * @param rowIndex
     * @return the row data
     */
    private RowData nextRow(FormHandling formHandling, int rowIndex, String row)
    {

        try
        {
            CSVLineSpec spec = new CSVLineSpec(row, rowIndex, formHandling);
            boolean undefinedDelimeter = AddonStringUtils.isEmpty(spec.getDelimiter());
            String defaultDelimiter =
                undefinedDelimeter ? "\""
                    : spec.getDelimiter();
            String optimizedSeparator = FileUtils.getInstance()
                .convertSpecialChar(spec.getSeparatorCharacter());
            String[] cells = FileUtils.getInstance()
                .validateLineCSV(spec, undefinedDelimeter, defaultDelimiter, optimizedSeparator);

            boolean flag = false;
            // Relies on the SpecFileColumn saved by processFileHeaderAndSampleData; calling this
            // before that entry exists fails.
            int maxCol = getAdixSession().getSpecFileColumn()
                .get(AdixConstants.MAPPING.KEY_SINGLE_TABLE)
                .getMaxCol();
            // When a delimiter is set and getStringDelimiter() is false, the cell count is halved
            // before comparing. For example, 8 cells become 4, which against a column count of 4
            // is not flagged, while 10 cells become 5 and are flagged.
            int len =
                !AddonStringUtils.isEmpty(formHandling.getDelimiter())
                    && !formHandling.getStringDelimiter() ? cells.length / 2
                        : cells.length;

            if (len > maxCol)
            {
                flag = true;
            }
            
            return new CSVRowData(row, flag);
        }
        catch (RowErrorException ex)
        {
            // A row that cannot be split becomes row data holding the error message instead of the
            // line.
            return new CSVRowData(false, ex.getUserMessage());
        }

    }

    /**
     * Gets the scanner.
     *
     * @param is
     *            the input stream
     * @return the scanner
     * @throws AdixException
     *             the adix exception
     */
    private Scanner getScanner(FormHandling formHandling, InputStream is) throws AdixException
    {
        ImportFormHandling importFormHandling = AdixDataAccessUtils.getInstance()
            .getImportFormHandling(formHandling);
        LineReturnCharacters lineReturnCharacters = importFormHandling.getLineReturnCharacters();
        // The configured line-return setting is resolved to its character string and passed to the
        // scanner along with the file encoding.
        String lineReturnCharacter = UIHelper.getLineReturnCharacter(lineReturnCharacters);
        return FileUtils.getInstance().getScanner(is, formHandling.getFileEncoding(),
            lineReturnCharacter);
    }

    /**
     * Makes one pass over the scanner tokens. Every token counts as a row and each non-empty one
     * counts as a record. Tokens are not joined, so a record spanning several lines is counted
     * once per non-empty line. Any open or read failure is logged and gives a default result. When
     * the file has a header, one record is subtracted from a non-zero count.
     */
    @Override
    public FileRowCounterResult estimateNumberRecords(MappingSheetTables mappingTbs,
        FormHandling formHandling)
    {
        int totalRecord = 0;
        int totalRow = 0;
        boolean firstRowIsValid = false;
        InputStream inputStream = null;
        Scanner scanner = null;
        try
        {
            inputStream = new FileInputStream(formHandling.getFilePath());
            scanner = getScanner(formHandling, inputStream);
            while (scanner.hasNext())
            {
                String line = scanner.next();
                totalRow++;
                if (AddonStringUtils.isEmpty(line))
                {
                    continue;
                }
                totalRecord++;
                // firstRowIsValid only needs to become true once, at the first non-empty token.
                if (firstRowIsValid)
                {
                    continue;
                }

                firstRowIsValid = true;
            }
        }
        catch (AdixException e)
        {
            AdixLogger.getLoggingCategory().error(e.getUserMessage(), e);
            return new FileRowCounterResult();
        }
        catch (FileNotFoundException e)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(e),
                e);
            return new FileRowCounterResult();
        }
        catch (SecurityException e)
        {
            AdixLogger.getLoggingCategory()
                .error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(e), e);
            return new FileRowCounterResult();
        }
        finally
        {
            try
            {
                FileUtils.getInstance().closeScanner(scanner);
                FileUtils.getInstance().closeFile(inputStream);
            }
            catch (AdixException e)
            {
                AdixLogger.getLoggingCategory().error(e.getUserMessage(), e);
                // A failure while closing is logged and zeroes the record count, but a result is
                // still returned.
                totalRecord = 0;
            }
        }
        
        // The result is built with the raw count, and the header adjustment is applied afterwards.
        // For example, tokens "h", "", "a", "b" with a header give 4 rows, 3 records, and 2 after
        // the decrement.
        FileRowCounterResult result = new FileRowCounterResult(totalRecord, totalRow, firstRowIsValid);
        if (formHandling.hasHeader() && totalRecord > 0)
        {
            totalRecord--;
            result.setTotalRecords(totalRecord);
        }
        return result;
    }

}

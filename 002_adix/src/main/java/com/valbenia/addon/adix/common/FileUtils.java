package com.valbenia.addon.adix.common;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXRowErrorException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.CSVLineSpec;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.DataList;
import com.valbenia.addon.adix.imports.dao.RowErrorException;
import com.valbenia.addon.adix.imports.dao.lowmemory.DataHandlerAction;
import com.valbenia.addon.adix.imports.dao.lowmemory.LowMemorySheet;
import com.valbenia.addon.adix.imports.dao.lowmemory.LowMemoryWorkbook;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

@SuppressWarnings("resource")
public final class FileUtils {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    private static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
        super();
    }

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    /**
     * This method will convert the special character by added the character '\' before it
     * @param special is the character need to convert
     * @return converted special
     */
    public String convertSpecialChar(String special) {
        // The regex is a single character class, so only a one-character argument among | ? * + ^
        // $ . { } ( ) [ ] is escaped. For example, "|" becomes \| for use in String.split. Longer
        // strings pass unchanged, and a null argument throws NullPointerException.
        if (special.matches("[\\|\\?|\\*|\\+|\\^|\\$|\\.|\\{|\\}|\\(|\\)|\\[|\\]]")) {
            return "\\" + special;
        } else if ("\\".equals(special)) {
            return "\\" + special;
        }
        return special;
    }

    /**
     * <p>
     * This method will return the instance of Scanner from an InputStream. It will be used in
     * reading a flat file
     * </p>
     * @param is is the InputStream to be scanned
     * @param fileEncoding contains the information of encoding
     * @param lineReturn contains the information of line return
     * @return return an Scanner instance which will be used in processing file
     */
    public Scanner getScanner(InputStream is, String fileEncoding, String lineReturn) throws AdixException {
        try {
            // An unknown charset name makes the constructor throw IllegalArgumentException, which
            // is reported as AdixException.
            Scanner scanner = new Scanner(is, fileEncoding);
            // lineReturn is read as a regular expression, so a separator containing regex
            // metacharacters must be escaped beforehand.
            scanner.useDelimiter(lineReturn);
            return scanner;
        } catch(IllegalArgumentException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    /**
     * This method will close an opened scanner
     * @param scanner is the scanner that needs to be closed
     * @throws AdixException is throw if the scanner couldn't be closed
     */
    public void closeScanner(Scanner scanner) throws AdixException {
        if (scanner == null) {
            return;
        }
        try {
            // Closing the scanner also closes the stream it reads; a null scanner is ignored.
            scanner.close();
        } catch(IllegalStateException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    /**
     * <p>
     * This method will close an InputStream
     * </p>
     * @param is
     * @throws AdixException
     */
    public void closeFile(InputStream is) throws AdixException {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch(IOException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    /**
     * <p>
     * This method will get the value of a cell from Excel file. The value can be in different type
     * so we will do the conversion before this method will return.
     * </p>
     * @param cell
     * @return
     * @throws AdixException
     */
    public Object getCellValue(Cell cell) throws AdixException {
        // cell must not be null.
        return getCellValue(cell.getCellType(), cell);
    }

    private Object getCellValue(CellType cellType, Cell cell) throws AdixException {
        if (cellType == null) {
            return "";
        }
        switch(cellType){
            case STRING://CELL_STRING
                return getStringValue(cell.getRichStringCellValue().toString());
            case NUMERIC://CELL_NUMERIC
                return getNumberValue(cell);
            case BOOLEAN://CELL_BOOLEAN
                return cell.getBooleanCellValue() ? Boolean.TRUE : Boolean.FALSE;
            case BLANK://CELL_BLANK:
                return "";
            case FORMULA://CELL_FORMULA:
                // Formulas are not evaluated again: the result type and value cached in the file
                // are used.
                return getCellValue(cell.getCachedFormulaResultType(), cell);
            case ERROR:
                FormulaError formulaError = FormulaError.forInt(cell.getErrorCellValue());
                // Error cells return their display text, such as #DIV/0!, instead of throwing.
                return formulaError.getString();
            default:
                throw new AdixException(AdixErrorMessages.get_Import_UnknownDataType());
        }
    }

    private Object getNumberValue(Cell cell) {
        // Numbers shown with a date format come back as java.util.Date; all other numbers come
        // back as BigDecimal.
        if (DateUtil.isCellDateFormatted(cell)) {
            return cell.getDateCellValue();
        }
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 and 3 becomes 3.0, not
        // a long binary expansion.
        return BigDecimal.valueOf(cell.getNumericCellValue());
    }

    @SuppressWarnings({
            "static-access", "deprecation"
    })
    private Object getStringValue(String value) {
        // For Multi-value string
        if (value.contains("\n")) {
            // Cell text containing a line feed is treated as several values, one per line.
            return DataList.initialize(value, "\n");
        }

        return value;
    }

    /**
     * <p>
     * This method will check whether a row is empty or not. A row is empty when cell on that row is
     * not initialized or its type is blank.
     * </p>
     * @param row
     * @return true if the row is empty, false otherwise
     * @throws AdixException
     */
    public boolean emptyRow(Row row) throws AdixException {
        if (row == null) {
            return true;
        }

        // POI's getLastCellNum is one past the last cell, so the <= bound visits one extra column;
        // its getCell returns null and is skipped.
        for (int column = row.getFirstCellNum(); column <= row.getLastCellNum(); column++) {
            Cell cell = row.getCell(column);
            if (cell != null) {
                // A row is non-empty only when some non-blank cell converts to a value with
                // non-empty text. A formula whose cached result is an empty string leaves the row
                // empty.
                if ((cell.getCellType() != CellType.BLANK) && (getCellValue(cell) != null) && (!AddonStringUtils.isEmpty(getCellValue(cell).toString()))) {
                    return false;
                }
            }
        }

        return true;
    }

    public Workbook getWorkbook(String filePath,DataHandlerAction dataHandlerAction) throws AdixException {
        try {
            Workbook workbook;
            // An empty path also counts as .xls here, so it reaches FileInputStream and ends as a
            // file-not-found error.
            if (isExcel2003(filePath)) {
                InputStream is = new FileInputStream(filePath);

                try {
                    // HSSFWorkbook reads the whole stream in its constructor, so the stream can be
                    // closed right after.
                    workbook = new HSSFWorkbook(is);
                } finally {
                    is.close();
                }

            } else {
                try {
                    // Files that are not .xls are first opened with the streaming
                    // LowMemoryWorkbook.
                    workbook = new LowMemoryWorkbook(filePath,dataHandlerAction);
                } catch(Throwable t) {
                    AdixLogger.getLoggingCategory().error("Unable to create streaming reader.",t);

                    InputStream is = new FileInputStream(filePath);

                    try {
                        workbook = new XSSFWorkbook(is);
                    } finally {
                        is.close();
                    }
                }
            }

            return workbook;
        } catch(FileNotFoundException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_FileNotFound(ex), ex);
            throw new AdixException(AdixErrorMessages.get_Exceptions_FileNotFound(ex));
        } catch(IOException ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_IncorrectFileFormat(), ex);
            throw new AdixException(AdixErrorMessages.get_Import_IncorrectFileFormat());
        } catch(Exception ex) {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_ErrorReadingFile(), ex);
            throw new AdixException(AdixErrorMessages.get_Import_ErrorReadingFile());
        }
    }

    public boolean emptySheet(Sheet sheet) {
        // A streaming sheet answers from its own state instead of being iterated.
        if (LowMemorySheet.class.isInstance(sheet)) {
            return ((LowMemorySheet)sheet).isEmpty();
        }
        // the sheet is considered as non-empty if at least one non-blank cell is found in it
        if (sheet.getPhysicalNumberOfRows() > 0) {
            Iterator<Row> itRow = sheet.iterator();
            while (itRow.hasNext()) {
                Row row = itRow.next();
                // A value of -1 from getFirstCellNum or getLastCellNum means the row holds no
                // cells.
                if (row.getFirstCellNum() != -1 && row.getLastCellNum() != -1) {
                    Iterator<Cell> itCell = row.iterator();
                    while (itCell.hasNext()) {
                        Cell cell = itCell.next();
                        // getStringCellValue is reached only for BLANK cells. Any other cell type,
                        // even a string cell holding "", makes the sheet non-empty, unlike in
                        // emptyRow.
                        if (cell != null && (cell.getCellType() != CellType.BLANK || cell.getStringCellValue().length() > 0)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;

    }

    /**
     * <p>
     * This method will check whether is Excel file base on the extension.
     * </p>
     * @param fileName
     * @return true if file is Excel or false otherwise
     */
    public boolean isExcelFile(String fileName) {
        FileExtension fileExtension = FileExtension.getExtension(fileName);
        return isExcelFile(fileExtension);
    }

    /**
     * <p>
     * This method will check whether is Excel file base on the extension.
     * </p>
     * @param fileExtension
     * @return true if file is Excel or false otherwise
     */
    public boolean isExcelFile(FileExtension fileExtension) {
        return fileExtension.isXLSX() || fileExtension.isXLS() || fileExtension.isXLSM();
    }

    /**
     * <p>
     * This method will check whether is Excel 2007 file base on the extension.
     * </p>
     * @param fileName
     * @return true if the file is Excel 2007 or false otherwise
     */
    public boolean isExcel2007(String fileName) {
        FileExtension fileExtension = FileExtension.getExtension(fileName);
        return fileExtension.isXLSX();
    }

    /**
     * <p>
     * This method will check whether is Excel 2003 file base on the extension.
     * </p>
     * @param fileExtensionOrName
     * @return true if the file is Excel 2003 or the value is empty, false otherwise
     */
    public boolean isExcel2003(String fileExtensionOrName) {
        // An empty value counts as Excel 2003, which sends getWorkbook to the HSSF branch.
        if (AddonStringUtils.isEmpty(fileExtensionOrName)) {
            return true;
        }
        FileExtension fileExtension = FileExtension.getExtension(fileExtensionOrName);
        return fileExtension.isXLS();
    }

    /**
     * This method will remove the extension of a file name and return the remaining
     * @param filePath contains information of the path of the file
     * @return the name of the file without extension if any
     */
    public String getFileName(String filePath) {
        if (AddonStringUtils.isEmpty(filePath)) {
            return filePath;
        }
        int extIndex = filePath.lastIndexOf(".");
        // Requiring an index above 0 keeps a name that only starts with a dot, such as .xlsx,
        // whole; a.b.csv gives a.b. In a path with no extension, a dot in a directory name is
        // still taken as the extension start.
        if (extIndex > 0) {
            return filePath.substring(0, extIndex);
        }
        return filePath;
    }

    /**
     * <p>
     * This method will remove the first "dataexchange-" prefix from a file name.
     * </p>
     * @param fileName
     * @return name of file without the "dataexchange-" prefix
     */
    public String removeDEXPrefix(String fileName) {
        if (AddonStringUtils.isEmpty(fileName)) {
            return fileName;
        }
        // Removes the first occurrence wherever it is, not only at the start: x-dataexchange-y
        // gives x-y.
        return fileName.replaceFirst("dataexchange-", "");
    }

    /**
     * <p>
     * This method will replace ".xlsm" file to ".xlsx".
     * </p>
     * @param fileName
     * @return return the new file name has been changed from XLSM to XLSX, and nothing change for
     *         other case.
     */
    public String replaceXlsmToXlsx(String fileName) {
        if (FileExtension.getExtension(fileName).isXLSM()) {
            // book.xlsm becomes book followed by the XLSX extension value.
            return getFileName(fileName) + FileExtension.XLSX.getValue();
        }
        return fileName;
    }

    /**
     * <p>
     * This method separates values from "{@code splittedValues}"
     * </p>
     * @param splittedValues are values that have been splitted from a line
     * @param separator is the separator that is used
     * @param delimiter is the delimiter used in CSV file
     * @param noDefinedDelimiter define if delimiter is follow the CSV standard or not
     * @return list of String which has been optimized
     */
    public List<String> optimizeValues(String[] splittedValues, String separator, String delimiter, boolean noDefinedDelimiter) {
        // splittedValues should come from split with limit -1 so empty fields keep their place;
        // each null or empty piece becomes one "" cell.
        List<String> optimizeValues = new ArrayList<>();
        int i = 0, length = splittedValues.length;
        String value;
        // Pieces cut at a separator inside a quoted value are joined back. With ; as separator,
        // a;"b;c";d splits into a, "b, c", d and yields a, "b;c", d. The quotes stay for later
        // steps.
        for (; i < length; i++) {
            value = splittedValues[i];
            if (value != null && !("".equals(value))) {
                // Without a defined delimiter the double quote is used, whatever delimiter holds.
                if (noDefinedDelimiter) {
                    // in this case, we don't need delimiter anymore since we'll use double quotes
                    // for the definition at the beginning
                    // but note that our value won't equal exactly the double quotes instead it starts
                    // with a double quotes
                    if (mustConcat(value, "\"", noDefinedDelimiter)) {
                        StringBuilder sb = new StringBuilder();
                        // update the position of current index after finish concatenating value
                        i = concatValue(splittedValues, i, length, separator, "\"", sb);
                        // concatValue returns the index of the last piece it used, so the loop's
                        // i++ resumes right after it; an unclosed value consumes all remaining
                        // pieces.
                        optimizeValues.add(sb.toString());
                    } else {
                        optimizeValues.add(value);
                    }
                } else {
                    if (mustConcat(value, delimiter, noDefinedDelimiter)) {
                        StringBuilder sb = new StringBuilder();
                        // update the position of current index after finish concatenating value
                        i = concatValue(splittedValues, i, length, separator, delimiter, sb);
                        optimizeValues.add(sb.toString());
                    } else {
                        optimizeValues.add(value);
                    }
                }
            } else {
                // a null or empty value is kept as an empty cell
                optimizeValues.add("");
            }
        }

        return optimizeValues;
    }

    // we use "fromIndex" and "lastIndex" to avoid copying array
    private int concatValue(String[] values, int fromIndex, int lastIndex, String separator, String delimiter, StringBuilder concatValue) {
        // Appends the pieces after fromIndex, each preceded by the separator, until one ends with
        // the delimiter. Empty pieces add only a separator, so "a, empty and b" with ; is rebuilt
        // as "a;;b".
        String value;

        // firstValue = values[fromIndex] will contain the starting character of the value. and then
        // we'll concat all the next values to make a complete value
        String firstValue = values[fromIndex];
        concatValue.append(firstValue);

        int i = fromIndex + 1;
        for (; i < lastIndex; i++) {
            // keep appending separator
            // for -1 limit: we want to keep any empty values
            concatValue.append(separator);
            value = values[i];
            // a null value or a value equal to the delimiter is appended as the delimiter
            if (value == null || delimiter.equals(value)) {
                concatValue.append(delimiter);

                // A piece that is just the delimiter ends the value only when the value opened
                // with the delimiter.
                if (firstValue.startsWith(delimiter)) {
                    // finish concatenating value because appear one another delimiter
                    return i;
                }
            } else if (!value.equals("")) {
                // contain again delimiter in this next value, so value finish concat.
                // must get last index of delimiter to check from the end to start.
                // So that we know the delimiter is the ending one.
                int lastIndexOf = value.lastIndexOf(delimiter);
                int length = value.length() - 1;
                // we check the ending character, because there might exist a content
                // like this: "{'importAdmin'}"
                // so we have many double quotes in one value. For double quotes, a piece with an
                // even count ends in an escaped pair, as in "9""x18""x1{'importAdmin'}"
                if (lastIndexOf == length && (!"\"".equals(delimiter) || isNumberOfDelimiterOdd(value, delimiter, 0, value.length()))) {
                    concatValue.append(value);
                    return i;
                }

                concatValue.append(value);
            }
        }

        // the loop reached the end of the values, so the returned index is "lastIndex"
        return i;
    }

    /**
     * Counts only the first character of the delimiter within [startIndex, endIndex). Out-of-range
     * bounds give false, and a negative start counts from 0. For example, a""b over 0..4 holds two
     * quotes, so the result is false.
     */
    private boolean isNumberOfDelimiterOdd(String value, String demiliter, int startIndex, int endIndex) {
        int length = value.length();
        // check the index before
        if (startIndex > endIndex || startIndex > length || endIndex > length) {
            return false;
        }
        char demiliterChar = demiliter.charAt(0);
        int iStart = 0;
        if (startIndex > 0) {
            iStart = startIndex;
        }
        int counter = 0;
        for (int i = iStart; i < endIndex; i++) {
            if (demiliterChar == value.charAt(i)) {
                counter++;
            }
        }
        return ((counter % 2) != 0);
    }

    // this method is used to check whether we need to concat value or not
    // if the value starts and ends with delimiter, we don't need to concat,
    // otherwise we need to concat it;
    // for double quotes, the number of delimiters inside the value decides
    private boolean mustConcat(String value, String demiliter, boolean noDefinedDelimiter) {
        boolean startWithDelimiter = value.startsWith(demiliter);
        boolean endWithDelimiter = value.endsWith(demiliter);
        boolean isDemiliterDoubleQuotes = "\"".equals(demiliter);

        if (!startWithDelimiter && !endWithDelimiter) {
            return false;
        }

        if (startWithDelimiter && endWithDelimiter) {
            if (noDefinedDelimiter || isDemiliterDoubleQuotes) {
                // A lone quote both starts and ends the value yet only opens it, so the following
                // pieces are needed.
                if ("\"".equals(value)) {
                    return true;
                }
                int length = value.length();
                // A two-character value here is "" and is already a complete empty value.
                if (length <= 2) {
                    return false;
                }

                // Only quotes between the outer pair are counted. In "a"" the inner part a" holds
                // one, so the last quote belongs to an escaped pair and the value continues.
                return isNumberOfDelimiterOdd(value, demiliter, 1, length - 1);
            }
            // A non-quote delimiter at both ends always means the value is complete.
            return false;
        }

        if (noDefinedDelimiter || isDemiliterDoubleQuotes) {
            // With a quote at one end only, an odd quote count means the value is open: "b holds
            // one quote, so it is joined with the pieces that follow.
            return isNumberOfDelimiterOdd(value, demiliter, 0, value.length());
        }

        // A non-quote delimiter at one end only always starts joining.
        return true;
    }

    /**
     * <p>
     * This method will check whether a line is valid or not
     * </p>
     * @param line is a line of record need to be checked
     * @param separator is the separator of CSV file
     * @param optimizedSeparator contains information of escape character
     * @param notDefinedDelimiter notifies the escape character has prefix char '\'
     * @param defaultDelimiter is the delimiter used in CSV file
     * @param optimizedDefaultDelimiter is the delimiter which contains information of escape character
     * @return true if the line is valid or false otherwise
     */
    public boolean checkIsOneLine(String line, String separator, String optimizedSeparator, boolean notDefinedDelimiter, String defaultDelimiter,
        String optimizedDefaultDelimiter) {
        // Tells whether the text read so far is a whole record or a quoted last cell continues on
        // the next line. split with -1 always yields at least one cell, so cells.get below has an
        // element even for an empty line.
        List<String> cells = FileUtils.getInstance().optimizeValues(line.split(optimizedSeparator, -1), separator, defaultDelimiter, notDefinedDelimiter);
        String lastCell = cells.get(cells.size() - 1);
        String[] lastCellValues = lastCell.split(optimizedDefaultDelimiter, -1);
        // we have to remove one element from the array length
        // since the "aa\"bb" will become {aa, bb} (2 elements) after splitting. So the actual
        // length will be 3 instead of 2
        int split = lastCellValues.length - 1;
        // Splitting gives one more part than there are delimiters. "ab" splits into three parts,
        // so it holds two delimiters and is complete. "ab with only an opening quote splits into
        // two parts, one delimiter, and is open unless it also ends with the delimiter.
        if (split % 2 == 0) {
            // a value that starts with the delimiter but does not end with it is not complete
            if (notDefinedDelimiter && lastCell.startsWith(defaultDelimiter) && !lastCell.endsWith(defaultDelimiter)) {
                return false;
            }

            return true;
        }

        // this check will impact to the case when the last cell is added by a delimiter like this
        // (bb))))")
        // or (""aa;bb)
        return lastCell.startsWith(defaultDelimiter) && lastCell.endsWith(defaultDelimiter);
    }

    /**
     * Every non-empty cell must start and end with the delimiter. The exception is a cell with
     * neither, when the delimiter is only used for strings. Any failure throws RowErrorException
     * with the spec's row index; the list is returned unchanged.
     */
    public List<String> validateCellsInCaseUsingDelimiter(List<String> cells, CSVLineSpec spec, String defaultDelimiter, boolean sampleRow) throws RowErrorException {
        int i;
        int length = cells.size();
        String tmpValue;
        boolean startsWithDelimiter;
        boolean endsWithDelimiter;

        if (length == 0) {
            throw new RowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(spec.getRowIndex()));
        }

        for (i = 0; i < length; i++) {
            tmpValue = cells.get(i);
            if (AddonStringUtils.isEmpty(tmpValue)) {
                //Check case [b1]- "" - same as [b2]
                if (tmpValue.length() != 0) {
                    // Only a zero-length cell passes here; any other value that isEmpty accepts is
                    // rejected.
                    throw new RowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(spec.getRowIndex()));
                }
            } else {
                startsWithDelimiter = tmpValue.startsWith(defaultDelimiter);
                endsWithDelimiter = tmpValue.endsWith(defaultDelimiter);
                //Check case [b2] - "a
                if ((!startsWithDelimiter || !endsWithDelimiter)) {
                    //Check case [b3] - aa" or "aa; a value without any delimiter passes when the delimiter is only used for strings
                    if (!(spec.isDelimiterForOnlyStringUsed() && !startsWithDelimiter && !endsWithDelimiter)) {
                        throw new RowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(spec.getRowIndex()));
                    }
                }
            }
        }

        return cells;
    }

    public String convertCSVColumnValue(String value, boolean undefinedDelimiter, String defaultDelimiter, String separator) {
        if (value == null) {
            return "";
        }
        String tmpValue = value;

        // Doubled quotes collapse first in both modes. For example, "a""b" becomes "a"b", and with
        // a defined " delimiter the result is a"b.
        tmpValue = tmpValue.replaceAll("\"\"", "\"");

        if (undefinedDelimiter) {
            if (tmpValue.startsWith("\"") && tmpValue.endsWith("\"")) {
                // the surrounding double quotes are removed only if the inner value needs them
                if (tmpValue.length() > 2) {
                    String subValue = tmpValue.substring(1, tmpValue.length() - 1);
                    if (CommonUtils.getInstance().addDoubleQuoteCharacters(subValue, undefinedDelimiter, separator) || CommonUtils.getInstance()
                        .addDoubleQuoteCharactersIfValueContainsLineFeed(undefinedDelimiter, subValue) || CommonUtils.getInstance()
                            .addDoubleQuoteCharactersIfValueContainsFormattedLineFeed(undefinedDelimiter, subValue)) {
                        return subValue;
                    }
                    return tmpValue;
                } else {
                    // this case there's no value for it (""), so return empty string instead
                    return "";
                }
            }
        } else {
            // Stripping removes one character from each side, which assumes a one-character
            // delimiter.
            if (tmpValue.startsWith(defaultDelimiter) && tmpValue.endsWith(defaultDelimiter)) {
                // if value is empty
                if (tmpValue.length() > 2) {
                    return tmpValue.substring(1, tmpValue.length() - 1);
                } else {
                    // this case there's no value for it, so return empty string instead
                    return "";
                }
            }
        }

        return tmpValue;
    }

    /**
     * Second joining pass over the validated cells. A value still waiting for its closing
     * delimiter grows by separator and piece until a piece ends with the delimiter or the last
     * piece is reached. Each finished value goes through convertCSVColumnValue.
     */
    public List<String> optimizeCellValues(List<String> rawCellValues, boolean undefinedDelimiter, String defaultDelimiter, String separator) {
        int length = rawCellValues.size();
        String value;
        boolean completedCellValue = true;
        StringBuilder valueOfCell = new StringBuilder();
        List<String> cellValues = new LinkedList<>();

        for (int indexValue = 0; indexValue < length; indexValue++) {
            value = rawCellValues.get(indexValue);

            // A piece without a leading delimiter is a whole value only when no value is pending.
            if (!value.startsWith(defaultDelimiter) && completedCellValue) {
                valueOfCell.append(value);
                // it could be a normal value that doesn't have even a delimiter, or maybe it is
                // %%PK%%, or it's an expression
                cellValues.add(convertCSVColumnValue(valueOfCell.toString(), undefinedDelimiter, defaultDelimiter, separator));

                // reinitialize the flag
                valueOfCell = new StringBuilder();
                completedCellValue = true;
            } else if (value.endsWith(defaultDelimiter)) {
                // add the value
                valueOfCell.append(value);
                cellValues.add(convertCSVColumnValue(valueOfCell.toString(), undefinedDelimiter, defaultDelimiter, separator));

                // reinitialize the flag, because we have finish the value for this cell
                valueOfCell = new StringBuilder();
                completedCellValue = true;
            } else if (indexValue == (length - 1)) {
                // last raw value
                valueOfCell.append(value);
                cellValues.add(convertCSVColumnValue(valueOfCell.toString(), undefinedDelimiter, defaultDelimiter, separator));
            } else {
                // continue concatenate the value, this time we need the separator, it may be white
                // space, tabulation char, and so on
                valueOfCell.append(value).append(separator);
                completedCellValue = false;
            }
        }

        return cellValues;
    }

    /**
     * <p>
     * We will validate the line of the given spec. This method validates the cells according to
     * the delimiter and will optimize the values.
     * </p>
     * @param spec
     * @param undefinedDelimiter is true if the delimiter is not define, false otherwise
     * @param defaultDelimiter
     * @param optimizedSeparator is the value of separator after having been optimized
     * @return list of String after having been validated
     * @throws RowErrorException
     */
    public String[] validateLineCSV(CSVLineSpec spec, boolean undefinedDelimiter, String defaultDelimiter, String optimizedSeparator) throws RowErrorException {
        // A DEXRowErrorException from the overload below becomes a RowErrorException with the same
        // code and message; a RowErrorException passes through unchanged.
        try {
            List<String> cells = validateLineCSV(spec.getLine(), undefinedDelimiter, defaultDelimiter, optimizedSeparator, spec.getSeparatorCharacter(),
                spec.getRowIndex(), spec.isDelimiterForOnlyStringUsed());
            // An empty result at either stage is reported as a badly formatted row.
            if (cells == null || cells.isEmpty()) {
                throw new RowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(spec.getRowIndex()));
            }

            List<String> cellValues = optimizeCellValues(cells, undefinedDelimiter, defaultDelimiter, spec.getSeparatorCharacter());
            if (cellValues == null || cellValues.isEmpty()) {
                throw new RowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(spec.getRowIndex()));
            }
            return cellValues.toArray(new String[cellValues.size()]);
        } catch(RowErrorException ex) {
            throw ex;
        } catch(DEXRowErrorException ex) {
            throw new RowErrorException(ex.getErrorCode(), ex.getUserMessage());
        }
    }

    public List<String> validateLineCSV(String line, boolean undefinedDelimiter, String defaultDelimiter, String optimizedSeparator, String separator, int rowIndex,
        boolean isDelimiterForOnlyStringUsed) throws DEXRowErrorException {
        List<String> cells;
        // Without a defined delimiter, only the double quote groups values, and the cells get no
        // further validation.
        if (undefinedDelimiter) {
            cells = FileUtils.getInstance().optimizeValues(line.split(optimizedSeparator, -1), separator, "\"", undefinedDelimiter);
            int length = cells.size();
            if (length == 0) {
                throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(rowIndex));
            }
        } else {
            // this case the delimiter is defined
            cells = FileUtils.getInstance().optimizeValues(line.split(optimizedSeparator, -1), separator, defaultDelimiter, undefinedDelimiter);
            // The returned list is not used; the call matters only because it throws on a bad
            // cell.
            validateCellsInCaseUsingDelimiter(cells, rowIndex, defaultDelimiter, isDelimiterForOnlyStringUsed);
        }
        return cells;
    }

    /**
     * Unlike the public overload, a cell lacking the delimiter at one end still passes if every
     * double quote in it belongs to a "" pair, as in aa"". A cell with no quote at all fails.
     */
    private List<String> validateCellsInCaseUsingDelimiter(List<String> cells, int rowIndex, String defaultDelimiter, boolean isDelimiterForOnlyStringUsed)
        throws DEXRowErrorException {
        int i;
        int length = cells.size();
        String tmpValue;
        boolean startsWithDelimiter;
        boolean endsWithDelimiter;

        if (length == 0) {
            throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(rowIndex));
        }

        for (i = 0; i < length; i++) {
            tmpValue = cells.get(i);
            if (AddonStringUtils.isEmpty(tmpValue)) {
                //Check case [b1]- "" - same as [b2]
                if (tmpValue.length() != 0) {
                    throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(rowIndex));
                }
            } else {
                startsWithDelimiter = tmpValue.startsWith(defaultDelimiter);
                endsWithDelimiter = tmpValue.endsWith(defaultDelimiter);
                //Check case [b2] - "a
                if ((!startsWithDelimiter || !endsWithDelimiter)) {
                    //Check case [b3] - aa" or "aa; a value without any delimiter passes when the delimiter is only used for strings
                    if (!(isDelimiterForOnlyStringUsed && !startsWithDelimiter && !endsWithDelimiter)) {
                        //Check case aa--"" (aa, """"), aa--" " (aa, """ """)
                        if (tmpValue.contains("\"")) {
                            boolean isInvalid = isInvalidDoubleQuotes(tmpValue);
                            if (isInvalid) {
                                throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(rowIndex));
                            }
                        } else {
                            throw new DEXRowErrorException(RowErrorCode.ERROR_CSV_FORMAT, AdixErrorMessages.get_Import_RowNotWellFormatted(rowIndex));
                        }
                    }
                }
            }
        }

        return cells;
    }

    /**
     * Pairs quotes from left to right: a""b is valid, while a"b and """ are not, because the last
     * quote has no partner.
     */
    private boolean isInvalidDoubleQuotes(String value) {
        int length = value.length();
        char demiliterChar = "\"".charAt(0);
        for (int i = 0; i < length; i++) {
            if (demiliterChar == value.charAt(i)) {
                if (i + 1 < length && demiliterChar == value.charAt(i + 1)) {
                    i++;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

}

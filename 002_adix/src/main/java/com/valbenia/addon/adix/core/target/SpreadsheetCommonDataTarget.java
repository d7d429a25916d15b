package com.valbenia.addon.adix.core.target;

import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixColorPalette;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.SpreadsheetRecord;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ExportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ExportSpreadsheetResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.DataFormat;
import com.valbenia.addon.dex.configuration.FontStyle;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetExportTemplate;
import com.valbenia.addon.dex.configuration.SpreadsheetFileFormat;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ExportResult;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.utils.AddonStringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Color;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.SheetUtil;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The Class SpreadsheetCommonDataTarget.
 *
 */
public abstract class SpreadsheetCommonDataTarget
        implements DataTarget<SpreadsheetField, SpreadsheetTable, SpreadsheetRecord> {

    /** The Workbook. */
    protected Workbook workbook;

    /** The Worksheet. */
    protected Sheet worksheet;

    /** The creation helper. */
    protected CreationHelper creationHelper;

    /** The drawing cell. */
    protected Drawing drawing;

    /** The file out put strean. */
    private FileOutputStream fileOut;

    /** The export cells format. */
    protected ExportCellStyle exportCellStyle;

    /** The configuration. */
    protected final SpreadsheetExportConfigurationSpec configurationSpec;

    /** The data exchange result. */
    protected final ExportSpreadsheetResult dataExchangeResult;

    /** The current result. */
    protected ExportResultImpl currentResult;
    /** The Sheet Error. */
    protected boolean sheetError;
    /** The process is stopped. */
    protected boolean processStopped;
    /** The isExcel2003. */
    protected boolean isExcel2003;
    /** The current sheet name. */
    protected String currentSheetName;
    /** The map contains sheet name and maximum of number of times. */
    protected final Map<String, Integer> sheetNames;
    /** The map contains sheet name and maximum of number of times of record validation message. */
    protected final Map<String, Integer> recordValidationSheetNames;

    /**
     * Instantiates a new spreadsheet common data target.
     *
     * @param spec
     *            instance of {@link DataExchangeSpec}
     */
    public SpreadsheetCommonDataTarget(DataExchangeSpec spec) {
        // The spec's configuration must be a SpreadsheetExportConfigurationSpec; any other type
        // fails here with a ClassCastException.
        this.configurationSpec = (SpreadsheetExportConfigurationSpec) spec.getConfigurationSpec();
        this.dataExchangeResult = new ExportSpreadsheetResult(spec.getApplicationMapping().getSourceApplication(),
                spec.getApplicationMapping().getTargetApplication());
        this.processStopped = false;
        // This flag picks the workbook family everywhere below. When true, intializeWorkbook must
        // return an HSSFWorkbook; otherwise an XSSFWorkbook or SXSSFWorkbook, because the colour
        // and style code casts the workbook on that assumption.
        this.isExcel2003 = SpreadsheetFileFormat.EXCEL2003.equals(configurationSpec.getFileFormat());
        this.sheetNames = new HashMap<>();
        this.recordValidationSheetNames = new HashMap<>();
    }

    @Override
    public final DataExchangeResult getDataExchangeResult() {
        return this.dataExchangeResult;
    }

    @Override
    public final void startApplication(CommonApplication tagApp) throws DataExchangeException {
        // The export goes to a uniquely named temporary file under the module's temp root, with
        // the extension taken from the configured file format.
        final File exportFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"),
                CommonUtils.getInstance()
                        .generateUUIDFileNameWithExtension("adix-", configurationSpec.getFileFormat().getValue()));
        try {
            fileOut = new FileOutputStream(exportFile);
        } catch (FileNotFoundException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_FileNotFound(ex));
            // The sheet error flag is set before throwing, so the failure is recorded even if the
            // caller catches the exception.
            this.sheetError = true;
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(ex));
        }

        // The workbook is created only after the output file opens, and the file is registered on
        // the result before any data is written.
        workbook = intializeWorkbook();
        DataExchangeResultBridge.setExportedFile(dataExchangeResult, exportFile);
        creationHelper = workbook.getCreationHelper();

        // The reference sheet is prepared after creationHelper is set, so subclasses may use the
        // helper while preparing it.
        intializeReferenceSheet();
    }

    @Override
    public final void endApplication(CommonApplication tagApp) throws DataExchangeException {
        try {
            if (fileOut != null) {
                // If the workbook was never created while the file is open, an empty one is still
                // written so the file is a readable spreadsheet.
                if (workbook == null) {
                    workbook = intializeWorkbook();
                }
                // write reference sheet when end of the file
                writeReferenceSheet();
                // The reference sheet is written last, after every table, so it holds entries
                // gathered from all sheets.
                workbook.write(fileOut);
                fileOut.flush();
            }
        } catch (IOException ex) {
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
            throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        } finally {
            try {
                if (fileOut != null) {
                    // The stream is always closed, even when writing failed. A close failure
                    // throws here and replaces any exception from the write.
                    fileOut.close();
                }
            } catch (IOException ex) {
                AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
                throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
            }
        }
    }

    /**
     * Write cell for string data.
     *
     * @param cell
     *            the cell
     * @param cellData
     *            the cell data
     * @param cellStyle
     *            the cell style
     * @throws DataExchangeException
     *             the data exchange exception
     */
    protected final void writeCellForString(Cell cell, Object cellData, CellStyle cellStyle) throws DataExchangeException {
        // Because && binds tighter than ||, this yields "" for null and cellData.toString()
        // otherwise. The empty test only matches zero-length text, so whitespace-only text is kept
        // as it is.
        final String tmpCellValue = cellData == null || AddonStringUtils.isEmpty(cellData.toString())
                && cellData.toString().length() == 0 ? "" : cellData.toString();

        // Short.MAX_VALUE is 32767, the most characters a spreadsheet cell can hold. Longer text
        // throws before the cell is changed at all.
        if (tmpCellValue.length() > Short.MAX_VALUE) {
            throw new DataExchangeException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
        }

        cell.setCellType(CellType.STRING);
        cell.setCellStyle(cellStyle);
        cell.setCellValue(tmpCellValue);
    }

    /**
     * Update font.
     *
     * @param dataFormat
     *            the data format
     * @param isHyperlink
     *            the is hyperlink
     * @param font
     *            the font
     */
    private void updateFont(DataFormat dataFormat, boolean isHyperlink, Font font) {
        // Font styles only switch attributes on and never off. Unknown styles are ignored.
        if (dataFormat != null && dataFormat.getFontStyles() != null) {
            for (FontStyle fontStyle : dataFormat.getFontStyles()) {
                switch (fontStyle) {
                case BOLD:
                    font.setBold(true);
                    break;
                case ITALIC:
                    font.setItalic(true);
                    break;
                case UNDERLINED:
                    font.setUnderline(Font.U_SINGLE);
                    break;
                default:
                    break;
                }
            }
        }
        // Add underline style for hyperlink cell
        if (isHyperlink) {
            // Hyperlink cells are always underlined, whatever styles are configured.
            font.setUnderline(Font.U_SINGLE);
        }
    }

    /**
     * Clone the data format object.
     *
     * @param dataFormat
     *            the date format object
     * @return instance of {@link DataFormat}
     */
    protected final DataFormat cloneDataFormat(DataFormat dataFormat) {
        // dataFormat must not be null. Only background colour, font colour, font name, font size
        // and font styles are carried over.
        DataFormat clone = new DataFormat();
        clone.setBackgroundColor(dataFormat.getBackgroundColor());
        clone.setFontColor(dataFormat.getFontColor());
        clone.setFontName(dataFormat.getFontName());
        clone.setFontSize(dataFormat.getFontSize());
        clone.setFontStyles(dataFormat.getFontStyles());
        return clone;
    }

    @Override
    public final Result endTable(SpreadsheetTable tagTable) {
        // A table that never created a worksheet skips column sizing and is not added to the
        // overall result.
        if (worksheet == null) {
            return currentResult;
        }

        // Columns are sized before the table result is recorded.
        autoSizeColumns();
        if (dataExchangeResult == null) {
            return currentResult;
        }
        dataExchangeResult.addResult(currentResult);
        return currentResult;
    }

    /**
     * Sets the process is stopped.
     *
     * @param processStopped
     *            the new process stopped
     */
    public final void setProcessStopped(boolean processStopped) {
        this.processStopped = processStopped;
    }

    /**
     * Auto size columns.
     */
    protected abstract void autoSizeColumns();

    /**
     * Intialize reference sheet.
     */
    protected abstract void intializeReferenceSheet();

    /**
     * Intialize workbook.
     *
     * @return the workbook
     */
    protected abstract Workbook intializeWorkbook();

    /**
     * Write reference sheet.
     */
    protected abstract void writeReferenceSheet();

    /**
     * Inits the cell styles.
     *
     * @param exportTemplate
     *            instance of {@link SpreadsheetExportTemplate}
     */
    protected abstract void initCellStyles(SpreadsheetExportTemplate exportTemplate);

    /**
     * Gets the color from the palette.
     *
     * @param color
     *            the color
     * @param replacedColorInHSSFPalette
     *            the replace the color in predefined color palette
     * @return instance of {@link Color}
     */
    private Color getColor(final AdixColor color, short replacedColorInHSSFPalette) {
        Object excelColor = null;
        if (isExcel2003) {
            // The RGB components are 0 to 255, so casting to byte wraps values above 127: 255
            // becomes -1 and 200 becomes -56. This is the signed form the palette and XSSFColor
            // take. Only an exact RGB match in the palette is reused.
            excelColor = ((HSSFWorkbook) workbook).getCustomPalette().findColor((byte) color.getColor().getRed(),
                    (byte) color.getColor().getGreen(), (byte) color.getColor().getBlue());
            // With no match, the palette slot at the given index is overwritten. Any style already
            // using that slot changes colour too, so font and background must be given different
            // indices.
            if (excelColor == null) {
                ((HSSFWorkbook) workbook).getCustomPalette().setColorAtIndex(replacedColorInHSSFPalette,
                        (byte) color.getColor().getRed(), (byte) color.getColor().getGreen(), (byte) color.getColor().getBlue());
                excelColor = ((HSSFWorkbook) workbook).getCustomPalette().getColor(replacedColorInHSSFPalette);
            }
        } else {
            // A new XSSFColor is built on each call, and the palette index is ignored for this
            // format.
            excelColor = new XSSFColor();
            ((XSSFColor) excelColor).setRGB(new byte[] { (byte) color.getColor().getRed(), (byte) color.getColor().getGreen(),
                    (byte) color.getColor().getBlue() });
        }
        return (Color) excelColor;
    }

    /**
     * Init creating the new cell style.
     *
     * @param dataFormat
     *            the data format
     * @param replacedFontColorInHSSFPalette
     *            the automatically replaced font color in the predefined color palette
     * @param replacedBackGroundColorInHSSFPalette
     *            the automatically replaced background color in the predefined color palette
     * @param isHyperlink
     *            the is hyperlink
     * @param isBorder
     *            the is border
     * @return the cell style
     */
    private CellStyle initCreateCellStyle(final DataFormat dataFormat, short replacedFontColorInHSSFPalette,
            short replacedBackGroundColorInHSSFPalette, boolean isHyperlink, boolean isBorder) {
        // With no data format or no font colour, text defaults to black.
        final AdixColor textColor = AdixColorPalette.getInstance()
                .getColorByHexCode(dataFormat == null || dataFormat.getFontColor() == null ? "#000000" : dataFormat.getFontColor());
        final Color fontColor = this.getColor(textColor, replacedFontColorInHSSFPalette);

        // With no data format or no background colour, the background defaults to white.
        final AdixColor backgroundColor = AdixColorPalette.getInstance()
                .getColorByHexCode(dataFormat == null || dataFormat.getBackgroundColor() == null ? "#FFFFFF"
                        : dataFormat.getBackgroundColor());
        final Color bgColor = this.getColor(backgroundColor, replacedBackGroundColorInHSSFPalette);

        CellStyle cellStyle = null;
        if (isExcel2003) {
            cellStyle = this.setCellStyleForExcel2003(dataFormat, isHyperlink, fontColor, bgColor);
        } else {
            cellStyle = this.initCellStyleForExcel2007(dataFormat, isHyperlink, fontColor, bgColor);
        }
        if (isBorder) {
            // Borders are added after the format-specific style is built, so they apply to both
            // formats.
            CommonUtils.getInstance().setCellBorder(cellStyle);
        }
        return cellStyle;
    }

    /**
     * Inits the cell style with date format.
     *
     * @param dataFormat
     *            the data format
     * @param dateTimeFormat
     *            the date time format
     * @param replacedFontColorInHSSFPalette
     *            the automatically replaced font color in the predefined color palette
     * @param replacedBackGroundColorInHSSFPalette
     *            the automatically replaced background color in the predefined color palette
     * @param isHyperlink
     *            the is hyperlink
     * @param isBorder
     *            the is border
     * @return the cell style
     */
    protected final CellStyle initCellStyle(final DataFormat dataFormat, final String dateTimeFormat,
            short replacedFontColorInHSSFPalette, short replacedBackGroundColorInHSSFPalette, boolean isHyperlink, boolean isBorder) {
        final CellStyle cellStyle = this.initCreateCellStyle(dataFormat, replacedFontColorInHSSFPalette,
                replacedBackGroundColorInHSSFPalette, isHyperlink, isBorder);
        // set date time format if that is enabled
        if (!AddonStringUtils.isEmpty(dateTimeFormat)) {
            // An empty date-time pattern keeps the style's default format. Otherwise the pattern
            // is registered in the workbook and its index is applied.
            final org.apache.poi.ss.usermodel.DataFormat tmpDataFormat = workbook.createDataFormat();
            cellStyle.setDataFormat(tmpDataFormat.getFormat(dateTimeFormat));
        }
        return cellStyle;
    }

    /**
     * Inits the cell style for number format.
     *
     * @param dataFormat
     *            the data format
     * @param numericFormat
     *            the expected numeric format
     * @param replacedFontColorInHSSFPalette
     *            the automatically replaced font color in the predefined color palette
     * @param replacedBackGroundColorInHSSFPalette
     *            the automatically replaced background color in the predefined color palette
     * @param isHyperlink
     *            the is hyperlink
     * @param isBorder
     *            the is border
     * @return the cell style
     */
    protected final CellStyle initCellStyle(final DataFormat dataFormat, final short numericFormat, short replacedFontColorInHSSFPalette,
            short replacedBackGroundColorInHSSFPalette, boolean isHyperlink, boolean isBorder) {
        final CellStyle cellStyle = this.initCreateCellStyle(dataFormat, replacedFontColorInHSSFPalette,
                replacedBackGroundColorInHSSFPalette, isHyperlink, isBorder);
        // numericFormat is used directly as a format index and is not checked against the
        // workbook.
        cellStyle.setDataFormat(numericFormat);
        return cellStyle;
    }

    /**
     * Inits the cell Style for Excel 2007 format.
     *
     * @param dataFormat
     *            the data format
     * @param isHyperlink
     *            the is hyperlink
     * @param fontColor
     *            the font color
     * @param bgColor
     *            the bg color
     * @return the cell style
     */
    private CellStyle initCellStyleForExcel2007(DataFormat dataFormat, boolean isHyperlink, Color fontColor, Color bgColor) {
        CellStyle cellStyle = null;
        XSSFFont font = null;
        // For a streaming workbook, the style and font are created on its underlying XSSFWorkbook.
        // This yields XSSF types, as the XSSFCellStyle cast below requires.
        if (SXSSFWorkbook.class.isInstance(workbook)) {
            final XSSFWorkbook xssfWorkbook = ((SXSSFWorkbook) workbook).getXSSFWorkbook();
            cellStyle = xssfWorkbook.createCellStyle();
            font = xssfWorkbook.createFont();
        } else {
            cellStyle = ((XSSFWorkbook) workbook).createCellStyle();
            font = ((XSSFWorkbook) workbook).createFont();
        }
        if (dataFormat != null) {
            // Font size and name are set only when a data format exists. The size is cast to
            // short, and the name defaults to Calibri.
            font.setFontHeightInPoints((short) dataFormat.getFontSize());
            font.setFontName((dataFormat.getFontName() == null) ? "Calibri" : dataFormat.getFontName());
        }

        // The palette indices passed here have no effect on this format. Only the white and black
        // RGB values matter.
        final XSSFColor defaultBgColor = (XSSFColor) this.getColor(AdixColorPalette.getInstance().getColorByHexCode("#FFFFFF"),
                HSSFColor.HSSFColorPredefined.GREY_80_PERCENT.getIndex());
        final XSSFColor defaultFontColor = (XSSFColor) this.getColor(AdixColorPalette.getInstance().getColorByHexCode("#000000"),
                HSSFColor.HSSFColorPredefined.GREY_40_PERCENT.getIndex());
        // set default font color, if the font color does not have any specific color format and if is hyperlink flag is true
        if (isHyperlink && ((XSSFColor) fontColor).getIndexed() == defaultFontColor.getIndexed()) {
            // set by default blue color for hyperlink
            font.setColor(IndexedColors.BLUE.index);
        } else {
            font.setColor((XSSFColor) fontColor);
        }

        // Styles are applied after the colour, so a hyperlink's underline is added whatever its
        // colour.
        this.updateFont(dataFormat, isHyperlink, font);
        cellStyle.setFont(font);

        final String defaultBgColorHex = defaultBgColor.getARGBHex();
        final String bgColorHex = ((XSSFColor) bgColor).getARGBHex();
        // A fill is applied only when the background differs from default white, compared as ARGB
        // hex. White backgrounds get no fill pattern.
        if (!AddonStringUtils.isEmpty(defaultBgColorHex) && !AddonStringUtils.isEmpty(bgColorHex)
                && !defaultBgColorHex.equals(bgColorHex)) {
            ((XSSFCellStyle) cellStyle).setFillForegroundColor((XSSFColor) bgColor);
            cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        }

        return cellStyle;
    }

    /**
     * Sets the cell style for excel 2003.
     *
     * @param dataFormat
     *            the data format
     * @param isHyperlink
     *            the is hyperlink
     * @param fontColor
     *            the font color
     * @param bgColor
     *            the bg color
     * @return the cell style
     */
    private CellStyle setCellStyleForExcel2003(DataFormat dataFormat, boolean isHyperlink, Color fontColor, Color bgColor) {
        final HSSFCellStyle style = ((HSSFWorkbook) workbook).createCellStyle();
        final HSSFFont font = ((HSSFWorkbook) workbook).createFont();

        if (dataFormat != null) {
            // Font size and name are set only when a data format exists, with Arial as the default
            // name.
            font.setFontHeightInPoints((short) dataFormat.getFontSize());
            font.setFontName((dataFormat.getFontName() == null) ? "Arial" : dataFormat.getFontName());
        }
        // set default font color, if the font color does not have any specific color format and if is hyperlink flag is true
        if (isHyperlink && ((HSSFColor) fontColor).getIndex() == HSSFColor.HSSFColorPredefined.BLACK.getIndex()) {
            // set by default blue color for hyperlink
            font.setColor(IndexedColors.BLUE.index);
        } else {
            font.setColor(((HSSFColor) fontColor).getIndex());
        }
        this.updateFont(dataFormat, isHyperlink, font);
        style.setFont(font);

        // A white background leaves the cell without a fill, as in the 2007 path.
        if (((HSSFColor) bgColor).getIndex() != HSSFColor.HSSFColorPredefined.WHITE.getIndex()) {
            style.setFillForegroundColor(((HSSFColor) bgColor).getIndex());
            style.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        }
        return style;
    }

    /**
     * Auto sizes the columns. Auto sizing is only done when the amount of cell data (and, for Excel 2007,
     * the number of rows) stays within the limits; unmapped columns get a fixed width.
     *
     * @param totalOfRowData
     *            the total of row data
     * @param totalCellData
     *            the total cell data
     * @param maxColumnIndex
     *            the max column index
     * @param mappedColumns
     *            the mapped columns
     */
    protected final void autoSizeWithMappedColumns(final int totalOfRowData, final long totalCellData, final int maxColumnIndex,
            final boolean[] mappedColumns) {
        // Above these limits no column width is set at all: 4,500,000 cells for 2003, or 300,000
        // cells or 15,000 rows for 2007.
        final boolean autoSizeForExcel2003 = isExcel2003 && totalCellData <= 4500000L;
        final boolean autoSizeForExcel2007 = !isExcel2003 && totalCellData <= 300000L
                && totalOfRowData <= 15000;
        final boolean isPermissionExported = SpreadsheetPermissionDataTarget.class.isInstance(this);
        // Widths are in 1/256 of a character: 12800 is 50 characters, for permission exports, and
        // 25600 is 100 characters.
        final int maxCharacterColumnDisplayed = isPermissionExported ? AdixConstants.TEMPLATE_FORMATTING.MAX_CHARACTERS_COLUMN_DISPLAYED_PERMISSION
                : AdixConstants.TEMPLATE_FORMATTING.MAX_CHARACTERS_COLUMN_DISPLAYED;
        try {
            if (autoSizeForExcel2003 || autoSizeForExcel2007) {
                for (int i = 0; i < maxColumnIndex; i++) {
                    // Columns beyond the array, or all columns when it is null, count as mapped.
                    // Unmapped columns get a fixed width of 2048, which is 8 characters.
                    if (mappedColumns != null && i < mappedColumns.length && !mappedColumns[i]) {
                        worksheet.setColumnWidth(i, AdixConstants.TEMPLATE_FORMATTING.DEFAULT_CHARACTERS_COLUMN_DISPLAYED);
                    } else {
                        if (isExcel2003) {
                            // The 2003 path auto-sizes, then only caps the width; there is no
                            // minimum width.
                            worksheet.autoSizeColumn(i);
                            final int resizedWidth = worksheet.getColumnWidth(i);
                            if (resizedWidth > maxCharacterColumnDisplayed) {
                                worksheet.setColumnWidth(i, maxCharacterColumnDisplayed);
                            }
                        } else {
                            // SheetUtil returns a width in characters, which is scaled to 1/256
                            // units: 12.5 characters gives 3200. A negative result falls below the
                            // 2048 minimum and is raised to it.
                            final int activeWidth = (int) (SheetUtil.getColumnWidth(worksheet, i, false) * AdixConstants.TEMPLATE_FORMATTING.COLUMN_UNITS);
                            // check if the size of the column out of max character that are displayed
                            if (activeWidth > maxCharacterColumnDisplayed) {
                                worksheet.setColumnWidth(i, maxCharacterColumnDisplayed);
                            } else {
                                if (activeWidth < AdixConstants.TEMPLATE_FORMATTING.DEFAULT_CHARACTERS_COLUMN_DISPLAYED) {
                                    worksheet.setColumnWidth(i, AdixConstants.TEMPLATE_FORMATTING.DEFAULT_CHARACTERS_COLUMN_DISPLAYED);
                                } else {
                                    worksheet.setColumnWidth(i, activeWidth);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Sizing errors are only logged. The export continues with whatever widths were
            // already set.
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

	public ExportResult getExportResult() {
		// This is null until a subclass sets currentResult for a table.
		return this.currentResult;
	}
}

/*
 * Exports tabular views of records into Excel workbooks through Apache POI, building either an
 * HSSF workbook when isExcel2003 is set or a streaming SXSSF workbook otherwise.
 * writeTabularViewData drives one sheet: it creates the sheet, builds the shared cell styles with
 * initCellStyles, estimates the column count, writes title and subtitle, then writes a header row
 * and one row per record through writeRowHeaderOrData. That method walks the view's columns and
 * hands plain fields to writeDataInCell and writeCellData, foreign keys to the recursive
 * writeFKColumn and to writeDataForListFK, and label cells to writeCellForString, while a running
 * cell number moves along the row. The style fields are instance state read by every cell writer,
 * so initCellStyles must run on the same workbook before cells are written. When an import mapping
 * is loaded, a map from cell number to column header is filled on the first pass and read back on
 * later rows.
 */
package com.valbenia.addon.adix.exports.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.common.AdixColor;
import com.valbenia.addon.adix.common.AdixColorPalette;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.exports.bean.CellDataSpec;
import com.valbenia.addon.adix.exports.bean.CellForeignKeySpec;
import com.valbenia.addon.adix.exports.bean.CellSpec;
import com.valbenia.addon.adix.exports.bean.CellStringSpec;
import com.valbenia.addon.adix.exports.bean.ExportTabularView;
import com.valbenia.addon.adix.exports.bean.LinkedRecordSpec;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ExcelColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.transformation.AdixTransformContextForExport;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.view.Column;
import com.valbenia.view.ColumnOnTableReference;
import com.valbenia.view.TabularView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Color;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Hyperlink;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;

/**
 * Unqualified helpers such as getLabel, getLinkToRecord, loadListValuesAsString,
 * getReferenceRecordLabels, isBrokenFK, optimizeColumnHeader, isMulti and getDataAccessSpec are
 * not defined here and come from ExportDataAccess; this class adds the Excel cell writing, styling
 * and sheet handling on top of them.
 */
public abstract class ExportExcelDataAccess extends ExportDataAccess
{

    /**
     * Style fields below belong to the workbook last passed to initCellStyles, which
     * writeTabularViewData calls before writing any cell; they stay null until that first call,
     * and every writer in this class picks one of them by value type and broken-key state.
     */
    private CellStyle dateTimeCellStyle;
    private CellStyle dateCellStyle;
    private CellStyle timeCellStyle;
    private CellStyle hyperlinkCellStyle;
    private CellStyle contentCellStyle;
    /**
     * Used for newline-joined list values; initCellStyles gives it the text data format and
     * wrapping so each list item shows on its own line inside one cell.
     */
    private CellStyle cellStyleForList;
    private CellStyle titleCellStyle;
    private CellStyle subtitleCellStyle;
    private CellStyle headerCellStyle;
    /**
     * Error variants repeat the data styles on a yellow background; writers switch to them when
     * the linked record of a foreign key is flagged broken, so broken references stand out in the
     * sheet.
     */
    private CellStyle errorDateTimeCellStyle;
    private CellStyle errorDateCellStyle;
    private CellStyle errorTimeCellStyle;
    private CellStyle errorCellStyleForList;
    private CellStyle errorContentCellStyle;
    private CellStyle errorHyperlinkCellStyle;

    /**
     * Styles are not built here; initCellStyles needs a workbook, so it is called from
     * writeTabularViewData for each sheet rather than once at construction.
     */
    public ExportExcelDataAccess(ExportDataAccessSpec exportSpec, String baseURL)
        throws AdixException
    {
        super(exportSpec, baseURL);
    }

    /**
     * Description: Write data in cell with normal format (Boolean, String, Date, Integer, Decimal,
     * Enumeration, foreign key, primary key)
     */
    private Cell writeDataInCell(CellDataSpec cellDataSpec)
        throws AdixException
    {
        // In .xls mode a cell index above 255 is refused before any cell is created; indexes start
        // at 0, so 256 columns are accepted and the 257th column fails the whole export with a
        // column-exceeded message.
        if(cellDataSpec.isExcel2003()
            && cellDataSpec.getCellNo() > 255)
        {
            throw new AdixException(AdixErrorMessages.get_Export_ExcelColumnExceed());
        }
        Row excelRow = cellDataSpec.getExcelRow();
        Object cellValue = cellDataSpec.getCellValue();
        // The cell is created first because every branch below needs it, including the transformer
        // context in writeCellData, which reads the cell's row and column index.
        Cell newCell = excelRow.createCell(cellDataSpec.getCellNo());
        // List values from multi-occurrence fields become one newline-joined text cell; they
        // bypass writeCellData, so the type-specific formatting and the enumeration drop-down are
        // not applied, and the transformer is handed on to getListValues instead.
        if(List.class.isInstance(cellValue))
        {
            List<Object> data = (List) cellValue;
            newCell.setCellStyle(cellStyleForList);
            newCell.setCellValue(getListValues(
                data,
                cellDataSpec.getColumn().getSchemaNode(),
                cellDataSpec.getTransformer(),
                excelRow.getRowNum(),
                cellDataSpec.getCellNo(),
                cellDataSpec.getColumnHeaderLabel(),
                cellDataSpec.getLinkedRecord(),
                cellDataSpec.getExportTabularView().getTable(),
                cellDataSpec.getRecord()));
            return newCell;
        }
        else if(Object[].class.isInstance(cellValue))
        {
            Object[] values = (Object[]) cellValue;
            List<Object> data = new ArrayList<Object>();
            for(Object obj : values)
            {
                data.add(obj);
            }
            newCell.setCellStyle(contentCellStyle);
            // getCellStyle returns the contentCellStyle object just assigned, so the text format
            // and wrapping set next change that shared style for every cell of the workbook that
            // uses it, not this cell alone.
            CellStyle style = newCell.getCellStyle();
            style.setDataFormat(AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
            style.setWrapText(true);
            newCell.setCellValue(getListValues(
                data,
                cellDataSpec.getColumn().getSchemaNode(),
                cellDataSpec.getTransformer(),
                excelRow.getRowNum(),
                cellDataSpec.getCellNo(),
                cellDataSpec.getColumnHeaderLabel(),
                cellDataSpec.getLinkedRecord(),
                cellDataSpec.getExportTabularView().getTable(),
                cellDataSpec.getRecord()));
            return newCell;
        }
        else
        {
            // writeCellData reads its target cell from the spec, so the new cell is set on a spec
            // built from the incoming one before the call, leaving the incoming spec as the caller
            // built it.
            CellDataSpec cellSpec = new CellDataSpec(cellDataSpec);
            cellSpec.setCell(newCell);
            writeCellData(cellSpec);
        }
        // The created cell is returned in every branch; the callers in this class ignore the
        // return value and rely on the cell being attached to the row.
        return newCell;
    }

    /**
     * Description: get string represent the list values with the order format
     */
    private String getListValues(List<Object> data,
                                 SchemaNode column,
                                 Transformer transformer,
                                 int rowIndex,
                                 int columnIndex,
                                 String columnHeader,
                                 LinkedRecordSpec linkedRecord,
                                 AdaptationTable currentTable,
                                 com.valbenia.view.Row record)
        throws AdixException
    {
        // Each element is appended by loadListValuesAsString with a newline as separator and the
        // row, column, header and linked record as context; a null or empty list yields the empty
        // string.
        StringBuffer rtnValue = new StringBuffer();
        if(data != null && !data.isEmpty())
        {
            int size = data.size();
            for(int i = 0; i < size; i++)
            {
                loadListValuesAsString(
                    data.get(i),
                    column,
                    rtnValue,
                    "\n",
                    transformer,
                    rowIndex,
                    columnIndex,
                    columnHeader,
                    linkedRecord,
                    false,
                    currentTable,
                    record);
            }
            // Only one character is deleted, the last newline found in the buffer, so a single
            // separator disappears while the line breaks between earlier items stay in place.
            if(rtnValue.lastIndexOf("\n") != -1)
            {
                rtnValue.deleteCharAt(rtnValue.lastIndexOf("\n"));
            }
        }
        return rtnValue.toString();
    }

    /**
     * Description: Write data in cell for: - date time - date - time - number (integer, decimal)
     * - password - hyperlink - normal text (the default)
     */
    private void writeCellData(CellDataSpec cellDataSpec)
        throws AdixException
    {
        // Works on a cell already created by writeDataInCell: transforms the value, adds an
        // optional drop-down, then writes it with a type, value and style chosen from the schema
        // node of the column.
        LinkedRecordSpec linkedRecord = cellDataSpec.getLinkedRecord();
        Column cellColumn = cellDataSpec.getColumn();
        Object value = cellDataSpec.getCellValue();
        // Only data cells go through the transformer; transformData returns the original value
        // when there is no transformer or no backing record. The untransformed value is still read
        // below for the null test and for the hyperlink address.
        if(cellDataSpec.isDataColumn())
        {
            // transform data
            value = transformData(
                cellDataSpec.getTransformer(),
                linkedRecord,
                cellColumn,
                cellDataSpec.getCell(),
                cellDataSpec.getCellValue(),
                cellDataSpec.getColumnHeaderLabel(),
                cellDataSpec.getRecord().getRecordIfAny());
        }
        // A broken foreign key makes every styled branch below use the error variant of its style,
        // so the yellow marking appears whatever the value type.
        boolean isBrokenFK = linkedRecord != null && linkedRecord.isBrokenLinkedRecord();
        SchemaNode schemaNode = cellColumn.getSchemaNode();
        // The drop-down is attached before the value is written and before the null test, so a
        // blank cell still gets the list validation when the option is on and the schema node
        // declares enumeration values.
        if(cellDataSpec.getExportFormHandling().getExportStaticEnumerationOption())
        {
            SchemaFacetEnumeration facetEnumeration = schemaNode.getFacetEnumeration();
            if(facetEnumeration != null)
            {
                List enumerationValues = facetEnumeration.getValues();
                if(enumerationValues != null && !enumerationValues.isEmpty())
                {
                    defineEnumeration(
                        cellDataSpec.getWorkbook(),
                        cellColumn,
                        cellDataSpec.getCell(),
                        enumerationValues);
                }
            }
        }
        // A null source value stays blank whatever the transformer returns, and a null transformed
        // value is written blank too.
        if(cellDataSpec.getCellValue() == null || value == null)
        {
            cellDataSpec.getCell().setCellType(CellType.BLANK);
            cellDataSpec.getCell().setCellValue("");
            cellDataSpec.getCell().setCellStyle(contentCellStyle);
            cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorContentCellStyle : contentCellStyle);
            return;
        }
        // Type dispatch order matters: XML date, date-time and time types are tested first, then
        // the Java class for Integer and BigDecimal, then the password and URI types, and anything
        // else falls through to plain text.
        SchemaTypeName nodeTypeName = schemaNode.getXsTypeName();
        if(SchemaTypeName.XS_DATE.equals(nodeTypeName))
        {
            // The value must already be a java.util.Date after transformation; a transformer
            // returning a String here raises ClassCastException, reported as an invalid date
            // naming the field and its table in the export locale.
            try
            {
                cellDataSpec.getCell().setCellValue((Date) value);
                cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorDateCellStyle : dateCellStyle);
            }
            catch(ClassCastException ex)
            {
                Locale locale = getDataAccessSpec().getLocale();
                throw new AdixException(AdixErrorMessages.get_Export_InvalidDate(
                    schemaNode.getLabel(locale),
                    schemaNode.getTableNode().getLabel(locale)));
            }
        }
        else if(SchemaTypeName.XS_DATETIME.equals(nodeTypeName))
        {
            // Same rule as for dates: a non-Date value fails with the date-time message, and the
            // cell takes the style carrying the yyyy-MM-dd HH:mm:ss format.
            try
            {
                cellDataSpec.getCell().setCellValue((Date) value);
                cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorDateTimeCellStyle : dateTimeCellStyle);
            }
            catch(ClassCastException ex)
            {
                Locale locale = getDataAccessSpec().getLocale();
                throw new AdixException(AdixErrorMessages.get_Export_InvalidDateTime(
                    schemaNode.getLabel(locale),
                    schemaNode.getTableNode().getLabel(locale)));
            }
        }
        else if(SchemaTypeName.XS_TIME.equals(nodeTypeName))
        {
            // Same rule again with the HH:mm:ss style; the Date is stored as a full Excel date
            // number and only the format limits the display to the time of day.
            try
            {
                cellDataSpec.getCell().setCellValue((Date) value);
                cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorTimeCellStyle : timeCellStyle);
            }
            catch(ClassCastException ex)
            {
                Locale locale = getDataAccessSpec().getLocale();
                throw new AdixException(AdixErrorMessages.get_Export_InvalidTime(
                    schemaNode.getLabel(locale),
                    schemaNode.getTableNode().getLabel(locale)));
            }
        }
        else
        {
            // getOccurrencesJavaClass can be null, hence the guards; both numeric branches parse
            // value.toString(), so a transformed String "42" is accepted while "4.2" in an Integer
            // column throws NumberFormatException and becomes an invalid-number error.
            Class nodeJavaClass = schemaNode.getOccurrencesJavaClass();
            if(nodeJavaClass != null && Integer.class.isAssignableFrom(nodeJavaClass))
            {
                try
                {
                    cellDataSpec.getCell().setCellType(CellType.NUMERIC);
                    cellDataSpec.getCell().setCellValue(Integer.parseInt(value.toString()));
                    cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorContentCellStyle : contentCellStyle);
                }
                catch(NumberFormatException nfe)
                {
                    Locale locale = getDataAccessSpec().getLocale();
                    throw new AdixException(AdixErrorMessages.get_Export_InvalidNumber(
                        schemaNode.getLabel(locale),
                        schemaNode.getTableNode().getLabel(locale)));
                }
            }
            else if(nodeJavaClass != null && BigDecimal.class.isAssignableFrom(nodeJavaClass))
            {
                try
                {
                    // Decimals are stored through Double.parseDouble because Excel numeric cells
                    // hold doubles: "12.50" becomes 12.5, and digits beyond double precision are
                    // lost in the sheet.
                    cellDataSpec.getCell().setCellType(CellType.NUMERIC);
                    cellDataSpec.getCell().setCellValue(Double.parseDouble(value.toString()));
                    cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorContentCellStyle : contentCellStyle);
                }
                catch(NumberFormatException ex)
                {
                    Locale locale = getDataAccessSpec().getLocale();
                    throw new AdixException(AdixErrorMessages.get_Export_InvalidNumber(
                        schemaNode.getLabel(locale),
                        schemaNode.getTableNode().getLabel(locale)));
                }
            }
            else if(SchemaTypeName.OSD_PASSWORD.equals(nodeTypeName))
            {
                // The stored password is not written in this branch; the cell shows five asterisks
                // whatever the value, with the normal or error content style.
                cellDataSpec.getCell().setCellType(CellType.STRING);
                cellDataSpec.getCell().setCellValue("*****");
                cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorContentCellStyle : contentCellStyle);
            }
            else if(SchemaTypeName.XS_ANY_URI.equals(nodeTypeName))
            {
                // The link target comes from the untransformed source value passed through
                // optimizedURL, while the displayed text is the transformed value, so a
                // transformer changes the label of the link but not where it points.
                String linkURL = optimizedURL(cellDataSpec.getCellValue().toString());
                Hyperlink link = cellDataSpec.getWorkbook().getCreationHelper().createHyperlink(HyperlinkType.URL);
                link.setAddress(linkURL);

                cellDataSpec.getCell().setHyperlink(link);
                cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorHyperlinkCellStyle : hyperlinkCellStyle);
                cellDataSpec.getCell().setCellValue(value.toString());
            }
            else
            {
                // Any other type is written as text after a length check against
                // EXCEL_MAXIMUM_CELL_CONTENT_LENGTH, so an over-long value fails the whole export
                // instead of being cut.
                String tmpCellValue = value.toString();
                if(tmpCellValue.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH)
                {
                    throw new AdixException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
                }
                cellDataSpec.getCell().setCellType(CellType.STRING);
                cellDataSpec.getCell().setCellStyle(isBrokenFK ? errorContentCellStyle : contentCellStyle);
                cellDataSpec.getCell().setCellValue(tmpCellValue);
            }
        }
    }

    /**
     * Description: build drop list for the cell
     */
    private void defineEnumeration(Workbook workbook, Column column, Cell cell, List enumerationValues)
    {
        // Builds one explicit-list data validation for this single cell, turning each enumeration
        // value into the text the matching cell type would show.
        Sheet sheet = cell.getSheet();
        DataValidationHelper dataValidationHelper = sheet.getDataValidationHelper();
        int enumSize = enumerationValues.size();
        // The array has one slot per enumeration value; the password branch writes nothing, so for
        // such columns the slots stay null.
        String[] values = new String[enumSize];
        if(enumSize > 0)
        {
            Locale locale = getDataAccessSpec().getLocale();
            SchemaNode schemaNode = column.getSchemaNode();
            SchemaTypeName columnTypeName = schemaNode.getXsTypeName();
            Class columnJavaClass = schemaNode.getOccurrencesJavaClass();
            for(int i = 0; i < enumSize; i++)
            {
                if(SchemaTypeName.XS_DATE.equals(columnTypeName))
                {
                    // Date entries are formatted with the pattern stored in dateCellStyle, read
                    // back from the workbook's format table, and the export locale, so list
                    // entries match what date cells display; this needs initCellStyles to have
                    // run.
                    DataFormat df = workbook.createDataFormat();
                    String format = df.getFormat(dateCellStyle.getDataFormat());
                    SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
                    values[i] = sdf.format((Date) enumerationValues.get(i));
                }
                else if(SchemaTypeName.XS_DATETIME.equals(columnTypeName))
                {
                    DataFormat df = workbook.createDataFormat();
                    String format = df.getFormat(dateTimeCellStyle.getDataFormat());
                    SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
                    values[i] = sdf.format((Date) enumerationValues.get(i));
                }
                else if(SchemaTypeName.XS_TIME.equals(columnTypeName))
                {
                    DataFormat df = workbook.createDataFormat();
                    String format = df.getFormat(timeCellStyle.getDataFormat());
                    SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
                    values[i] = sdf.format((Date) enumerationValues.get(i));
                }
                else if(Integer.class.isAssignableFrom(columnJavaClass))
                {
                    values[i] = enumerationValues.get(i).toString();
                }
                else if(BigDecimal.class.isAssignableFrom(columnJavaClass))
                {
                    values[i] = enumerationValues.get(i).toString();
                }
                else if(SchemaTypeName.OSD_PASSWORD.equals(columnTypeName))
                {
                    // password values are not listed
                }
                else if(SchemaTypeName.XS_ANY_URI.equals(columnTypeName))
                {
                    String linkURL = optimizedURL(enumerationValues.get(i).toString());
                    Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
                    link.setAddress(linkURL);
                    values[i] = link.toString();
                }
                else
                {
                    values[i] = enumerationValues.get(i).toString();
                }
            }
        }
        // The whole array, in enumeration order, becomes the list offered by the drop-down.
        DataValidationConstraint explicitListValidation = dataValidationHelper
            .createExplicitListConstraint(values);
        // The address list covers exactly this cell, same first and last row and column, so a
        // column written on n data rows ends up with n separate validations on the sheet.
        CellRangeAddressList cellRangeAddressList = new CellRangeAddressList();
        cellRangeAddressList.addCellRangeAddress(
            cell.getRowIndex(),
            cell.getColumnIndex(),
            cell.getRowIndex(),
            cell.getColumnIndex());
        DataValidation dataValidation = dataValidationHelper.createValidation(
            explicitListValidation,
            cellRangeAddressList);
        sheet.addValidationData(dataValidation);
    }

    /**
     * Description: call the transformer to transform data
     */
    private Object transformData(Transformer transformer,
                                 LinkedRecordSpec linkedRecord,
                                 Column column,
                                 Cell cell,
                                 Object cellValue,
                                 String columnHeaderLabel,
                                 Adaptation currentRecord)
        throws AdixException
    {
        // Both a transformer and a backing record are needed; otherwise the value comes back
        // unchanged. The context hands the transformer the schema node, the cell's row and column,
        // the header label, the raw value, the record's primary key, the reference table of a
        // linked record if any, the record's table and the session.
        if(transformer != null && currentRecord != null)
        {
            Session session = getDataAccessSpec().getSession();
            AdixTransformContextForExport exportContext = new AdixTransformContextForExport(
                column.getSchemaNode(),
                cell.getRowIndex(),
                cell.getColumnIndex(),
                columnHeaderLabel,
                cellValue,
                currentRecord.getOccurrencePrimaryKey(),
                linkedRecord == null ? null : linkedRecord.getReferenceTable(),
                currentRecord.getContainerTable(),
                session);
            return transformer.getValueOnExport(exportContext);
        }
        return cellValue;
    }

    /**
     * Description: Write row header or row data
     */
    private void writeRowHeaderOrData(ExportFormHandling form, CellSpec cellSpec)
        throws AdixException
    {
        // Serves both header rows and data rows: cellSpec.isDataColumn() decides between writing
        // record values and writing labels. cellNo starts at the spec's cell number and advances
        // per output column, while foreign-key columns return the next free number from
        // writeFKColumn.
        ExportTabularView exportTabularView = cellSpec.getExportTabularView();
        Iterator<Column> columnIterator = exportTabularView.getTabularView().getColumnsIterator();
        if(columnIterator.hasNext())
        {
            // initialize
            ExportFormHandling exportFormHandling = cellSpec.getExportFormHandling();
            Locale locale = getDataAccessSpec().getLocale();
            MappingTable mappingTable = exportTabularView.getMappingTable();
            int cellNo = cellSpec.getCellNo();
            // Per-row flag: the primary-key information cell is written once, in front of the
            // first primary-key column met, and never when an import mapping is loaded.
            boolean informationForPkWritten = false;
            // write cells with data in the row
            while(columnIterator.hasNext())
            {
                Column column = columnIterator.next();
                if(column == null)
                {
                    continue;
                }
                // initialize for cell
                CellStringSpec cellStringSpec = new CellStringSpec(cellSpec);

                // if column is hidden or is not to be exported then continue
                SchemaNode schemaNode = column.getSchemaNode();
                // Hidden columns are skipped only when they belong to the main table, and computed
                // values when the form excludes them; writeTabularViewData counts columns with
                // matching filters, so both places must change together.
                if((AccessPermission.getHidden().equals(column.getPermission())
                    && isMainTableColumn(schemaNode)) ||
                    isIgnoredComputedValues(form.isIncludedComputedValues(), schemaNode))
                {
                    continue;
                }

                // write INFORMATION FOR PK
                if(!informationForPkWritten
                    && isPrimaryKeyColumn(schemaNode)
                    && exportFormHandling.isPkExportLabelOption()
                    && !exportFormHandling.isLoadImportMapping())
                {
                    // Data rows show the record's label, linked to the record when the permalink
                    // option is on; the header row shows the table label followed by "
                    // information". Transformer, header label and linked record are cleared
                    // because this cell has no field of its own.
                    boolean isHyperLink = cellSpec.isDataColumn() && exportFormHandling.isPkPermalinkOption();
                    String content = cellSpec.isDataColumn() ? getLabel(cellSpec.getRecord(), column, false)
                        : schemaNode.getTableNode().getLabel(locale) + " information";
                    cellStringSpec.setColumn(column);
                    cellStringSpec.setCellNo(cellNo);
                    cellStringSpec.setCellValue(content);
                    cellStringSpec.setAddHyperLink(isHyperLink);
                    cellStringSpec.setAddHyperLinkPrimaryKey(true);
                    cellStringSpec.setTransformer(null);
                    cellStringSpec.setColumnHeaderLabel(null);
                    cellStringSpec.setLinkedRecord(null);
                    cellStringSpec.setBaseURL(getBaseURL());
                    writeCellForString(cellStringSpec);
                    // The information cell takes the current position, so the primary-key column
                    // itself lands one cell to the right.
                    cellNo++;
                    informationForPkWritten = true;
                }
                ColumnHeader columnHeader = null;
                // import rule
                if(exportFormHandling.isLoadImportMapping())
                {
                    // With an import mapping, the header for this position is read from the map
                    // keyed by cell number once it exists (checkImportMapping true or the key
                    // present); otherwise the mapping table is searched and the result stored, so
                    // the first row records the layout and later rows reuse it.
                    Map<Integer, ColumnHeader> importMapping = cellSpec.getImportMapping();
                    if(importMapping != null)
                    {
                        if(cellSpec.isCheckImportMapping() || importMapping.containsKey(cellNo))
                        {
                            columnHeader = importMapping.get(cellNo);
                        }
                        else
                        {
                            columnHeader = findTabularViewColumn(column, mappingTable, true, importMapping);
                        }
                        // check imported column if in the table view
                        if(columnHeader == null)
                        {
                            // A view column with no match in the mapping fails the export, naming
                            // the field and the exported table in the export locale.
                            throw new AdixException(AdixErrorMessages
                                .get_Export_LoadImportMapping_ColumnNotFound(
                                    column.getSchemaNode().getLabel(locale),
                                    exportTabularView.getTable().getTableNode().getLabel(locale)));
                        }
                        else if(!cellSpec.isCheckImportMapping() && !importMapping.containsKey(cellNo))
                        {
                            importMapping.put(cellNo, columnHeader);
                        }
                    }
                }
                if(column.isTableReferenceColumn())
                {
                    // Under an import mapping, a foreign key without a usable header (missing,
                    // ignored or with a negative index) moves one position forward before its
                    // parts are handled.
                    if(exportFormHandling.isLoadImportMapping()
                        && (columnHeader == null || columnHeader.isIgnored() || columnHeader.getIndex() < 0))
                    {
                        cellNo++;
                    }
                    // for foreign key
                    ColumnOnTableReference fkColumn = (ColumnOnTableReference) column;
                    CellForeignKeySpec cellFKSpec = new CellForeignKeySpec(cellSpec);
                    cellFKSpec.setColumnOnTableReference(fkColumn);
                    cellFKSpec.setColumnHeader(columnHeader);
                    cellFKSpec.setCellNo(cellNo);
                    cellFKSpec.setParentNodeLabel("");
                    cellFKSpec.setMappingTable(mappingTable);

                    // LinkedRecordSpec bundles the row, the foreign-key column and the view; the
                    // cell writers later ask it whether the reference is broken.
                    LinkedRecordSpec linkedRecord = new LinkedRecordSpec(
                        cellFKSpec.getRecord(),
                        fkColumn,
                        exportTabularView);
                    cellFKSpec.setLinkedRecord(linkedRecord);
                    cellFKSpec.setDataColumn(cellSpec.isDataColumn());
                    cellFKSpec.setColumn(fkColumn);
                    // writeFKColumn returns the next free cell number after everything it wrote,
                    // so nested keys of any depth keep the following columns aligned.
                    cellNo = writeFKColumn(form, cellFKSpec);
                }
                else
                {
                    CellDataSpec cellDataSpec = new CellDataSpec(cellSpec);
                    if(cellSpec.isDataColumn())
                    {
                        // Raw field value for this record; transformation and type handling happen
                        // later in writeCellData.
                        Object cellValue = cellSpec.getRecord().getValue(column);
                        if(exportFormHandling.isLoadImportMapping())
                        {
                            // for normal column
                            if(columnHeader != null && !columnHeader.isIgnored() && columnHeader.getIndex() >= 0)
                            {
                                // Mapped data cells go to the header's index shifted by the
                                // column-title style's column: title column 3 and header index 4
                                // give cell 6. The mapped header name becomes the label passed to
                                // the transformer.
                                int templateColumn = exportFormHandling.getTemplateFormat()
                                    .getColumnTitleFormatStyle()
                                    .getColumn();
                                int columnIndex = getColumnIndexUsingImportMapping(
                                    templateColumn,
                                    columnHeader.getIndex());
                                cellDataSpec.setCellValue(cellValue);
                                cellDataSpec.setColumn(column);
                                cellDataSpec.setCellNo(columnIndex);
                                cellDataSpec.setColumnHeaderLabel(columnHeader.getName());
                                cellDataSpec.setLinkedRecord(null);
                                cellDataSpec.setTransformer(exportFormHandling.getTransformer());
                                writeDataInCell(cellDataSpec);
                            }
                            // The running position advances even when the column is ignored or
                            // unmapped, so positions stay aligned with the map keys stored on the
                            // first row.
                            cellNo++;
                        }
                        else
                        {
                            // Without a mapping, cells follow view order and the transformer
                            // receives the field label in the export locale as header label.
                            cellDataSpec.setCellValue(cellValue);
                            cellDataSpec.setColumn(column);
                            cellDataSpec.setCellNo(cellNo);
                            cellDataSpec.setColumnHeaderLabel(column.getSchemaNode().getLabel(locale));
                            cellDataSpec.setLinkedRecord(null);
                            cellDataSpec.setTransformer(exportFormHandling.getTransformer());
                            writeDataInCell(cellDataSpec);
                            cellNo++;
                        }
                    }
                    else
                    {
                        if(exportFormHandling.isLoadImportMapping())
                        {
                            // for normal column
                            if(columnHeader != null && !columnHeader.isIgnored() && columnHeader.getIndex() >= 0)
                            {
                                // Mapped header cells are placed with the data style's column as
                                // offset and show the header name taken from the mapping.
                                int templaceColumn = exportFormHandling.getTemplateFormat()
                                    .getDataFormatStyle()
                                    .getColumn();
                                int columnIndex = getColumnIndexUsingImportMapping(
                                    templaceColumn,
                                    columnHeader.getIndex());
                                cellStringSpec.setColumn(column);
                                cellStringSpec.setCellNo(columnIndex);
                                cellStringSpec.setCellValue(columnHeader.getName());
                                cellStringSpec.setAddHyperLink(false);
                                cellStringSpec.setAddHyperLinkPrimaryKey(false);
                                cellStringSpec.setTransformer(null);
                                cellStringSpec.setColumnHeaderLabel(null);
                                cellStringSpec.setLinkedRecord(null);
                                cellStringSpec.setBaseURL(getBaseURL());
                                writeCellForString(cellStringSpec);
                            }
                            cellNo++;
                        }
                        else
                        {
                            // Default header text is the field label in the export locale, written
                            // without transformer or link.
                            cellStringSpec.setColumn(column);
                            cellStringSpec.setCellNo(cellNo);
                            cellStringSpec.setCellValue(column.getSchemaNode().getLabel(locale));
                            cellStringSpec.setAddHyperLink(false);
                            cellStringSpec.setAddHyperLinkPrimaryKey(false);
                            cellStringSpec.setTransformer(null);
                            cellStringSpec.setColumnHeaderLabel(null);
                            cellStringSpec.setLinkedRecord(null);
                            cellStringSpec.setBaseURL(getBaseURL());
                            writeCellForString(cellStringSpec);
                            cellNo++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Estimates the cells a foreign key takes: its non-hidden direct parts plus one for the
     * information cell when the label option is on. Two visible parts, one hidden, label on gives
     * 3. Nested keys count as one part here; writeTabularViewData later raises its total from the
     * written rows.
     */
    private int getFKSize(ColumnOnTableReference column, ExportFormHandling form)
    {
        int size = 0;
        Iterator<Column> columnIterator = column.getTableReferenceParts();
        if(columnIterator != null)
        {
            while(columnIterator.hasNext())
            {
                Column subColumn = columnIterator.next();
                // if column is hidden, then continue
                if(subColumn.getPermission().isHidden())
                {
                    continue;
                }
                size++;
            }
        }
        if(form.isFkExportLabelOption())
        {
            size++;
        }
        return size;
    }

    /**
     * Description: recursively write all elements of the foreign key column, returns the next cell
     * number.
     */
    private int writeFKColumn(ExportFormHandling form, CellForeignKeySpec cellFKSpec)
        throws AdixException
    {
        ExportFormHandling exportFormHandling = cellFKSpec.getExportFormHandling();
        ColumnHeader columnHeader = cellFKSpec.getColumnHeader();
        // An ignored header under an import mapping writes nothing and returns the position
        // unchanged; the caller has already moved one cell forward for such a key.
        if(exportFormHandling.isLoadImportMapping() && columnHeader != null && columnHeader.isIgnored())
        {
            return cellFKSpec.getCellNo();
        }
        Locale locale = getDataAccessSpec().getLocale();
        // for foreign key
        ColumnOnTableReference referenceColumn = cellFKSpec.getColumnOnTableReference();
        SchemaNode schemaNode = referenceColumn.getSchemaNode();
        SchemaFacetTableRef tableReference = referenceColumn.getTableReference();
        // initialize for this column
        String parentNodeLabel = optimizeColumnHeader(
            cellFKSpec.getParentNodeLabel(),
            schemaNode.getLabel(locale));
        // The combined label of the parent chain and this key prefixes the header text of every
        // part below and is handed to nested keys as their parent label, so labels accumulate
        // along the chain.
        StringBuffer iteratorColumnLabel = new StringBuffer();
        iteratorColumnLabel.append(parentNodeLabel);

        ExportTabularView exportTabularView = cellFKSpec.getExportTabularView();
        com.valbenia.view.Row fkRecord = cellFKSpec.getRecord();
        // tmpCellNo is the running position inside this key and becomes the return value.
        int tmpCellNo = cellFKSpec.getCellNo();
        // main column
        if(exportFormHandling.isFkExportLabelOption())
        {
            // The information cell comes first when the label option is on. In data rows it holds
            // the referenced records' labels and may be flagged broken; in the header row it reads
            // the combined label plus " information".
            String refLabels = "";
            boolean addHyperlink = false;
            boolean isBrokenFK = false;
            // write foreign key information
            if(cellFKSpec.isDataColumn())
            {
                Object fkValue = fkRecord.getValue(referenceColumn);
                if(referenceColumn.isList())
                {
                    // For a list key, broken status comes from isBrokenFK comparing the resolved
                    // records with the stored values; labels are joined by newlines, using the
                    // reference table cached for the key's table path.
                    if(fkValue != null && List.class.isInstance(fkValue))
                    {
                        List<Adaptation> referenceRecords = referenceColumn.getLinkedRecords(fkRecord);
                        if(referenceRecords != null)
                        {
                            isBrokenFK = isBrokenFK(referenceRecords, (List) fkValue);
                        }
                    }
                    refLabels = getReferenceRecordLabels(
                        referenceColumn,
                        fkRecord,
                        "\n",
                        (AdaptationTable) exportTabularView.getReferenceTables()
                            .get(tableReference.getTablePath()));
                }
                else
                {
                    // A single key counts as broken when its label resolves to empty although a
                    // value is stored, or when the linked record spec says so; only single keys
                    // get a permalink, and only with the permalink option.
                    Session session = getDataAccessSpec().getSession();
                    refLabels = referenceColumn.getLabel(true, fkRecord, session);
                    isBrokenFK = AddonStringUtils.isEmpty(refLabels) && fkValue != null;
                    if(!isBrokenFK)
                    {
                        LinkedRecordSpec linkedRecord = cellFKSpec.getLinkedRecord();
                        isBrokenFK = linkedRecord != null ? linkedRecord.isBrokenLinkedRecord() : false;
                    }
                    addHyperlink = exportFormHandling.isFkPermalinkOption();
                }
            }
            else
            {
                refLabels = iteratorColumnLabel.toString() + " information";

            }
            // write cell
            CellStringSpec cellInfoSpec = new CellStringSpec(cellFKSpec);
            cellInfoSpec.setCellNo(tmpCellNo);
            cellInfoSpec.setCellValue(refLabels);
            cellInfoSpec.setAddHyperLink(addHyperlink);
            cellInfoSpec.setAddHyperLinkPrimaryKey(false);
            cellInfoSpec.setTransformer(null);
            cellInfoSpec.setColumnHeaderLabel(null);
            cellInfoSpec.setLinkedRecord(null);
            cellInfoSpec.setBaseURL(getBaseURL());
            cellInfoSpec.setColumn(referenceColumn);
            cellInfoSpec.setBrokenFK(isBrokenFK);
            writeCellForString(cellInfoSpec);
            tmpCellNo++;
        }

        // A list key is written as one cell for the whole list rather than one cell per part.
        if(referenceColumn.isList())
        {
            if(!exportFormHandling.isLoadImportMapping())
            {
                // Without a mapping, the text from getValidReferenceRecordValues with data-column
                // false goes to writeDataForListFK as the column name: header rows show it, and
                // data rows pass it to the transformer as header label.
                String refColumnHeader = getValidReferenceRecordValues(
                    form,
                    referenceColumn,
                    fkRecord,
                    false,
                    cellFKSpec.getExcelRow().getRowNum(),
                    tmpCellNo,
                    null,
                    "\n",
                    exportTabularView.getTable(),
                    null);
                writeDataForListFK(form, cellFKSpec, tmpCellNo, refColumnHeader);
                tmpCellNo++;
                return tmpCellNo;
            }
            else
            {
                // Under a mapping, a list key whose target table has more than one primary-key
                // node and a mapped index above 0 becomes one cell at that index; every other list
                // key goes through the parts loop below.
                boolean isComplexFK = tableReference.getTablePrimaryKeyNodes().length > 1;
                // write complex foreign key
                if(isComplexFK && columnHeader != null && columnHeader.getIndex() > 0 && !columnHeader.isIgnored())
                {
                    int templateIndex = exportFormHandling.getTemplateFormat()
                        .getColumnTitleFormatStyle()
                        .getColumn();
                    int columnIndex = getColumnIndexUsingImportMapping(templateIndex, columnHeader.getIndex());
                    writeDataForListFK(form, cellFKSpec, columnIndex, columnHeader.getName());
                    tmpCellNo++;
                    return tmpCellNo;
                }
            }
        }
        // main column fk elements
        Map<Integer, ColumnHeader> importMapping = cellFKSpec.getImportMapping();
        // Each part is either a nested foreign key, handled recursively, or a plain field; plain
        // parts move the position by one each, nested keys by whatever the recursive call returns.
        Iterator<Column> columnIterator = referenceColumn.getTableReferenceParts();
        while(columnIterator.hasNext())
        {
            Column childColumn = columnIterator.next();
            ColumnHeader childColumnHeader = null;
            // import rule
            if(exportFormHandling.isLoadImportMapping() && importMapping != null)
            {
                // Part headers are keyed by the running position exactly as in
                // writeRowHeaderOrData; a found header is stored back, which on later rows
                // rewrites the same entry just read.
                Integer cellNum = tmpCellNo;
                if(cellFKSpec.isCheckImportMapping() || importMapping.containsKey(cellNum))
                {
                    childColumnHeader = importMapping.get(cellNum);
                }
                else
                {
                    childColumnHeader = findTabularViewColumn(
                        childColumn,
                        cellFKSpec.getMappingTable(),
                        false,
                        importMapping);
                }
                if(childColumnHeader != null)
                {
                    importMapping.put(cellNum, childColumnHeader);
                }
            }
            SchemaNode childSchemaNode = childColumn.getSchemaNode();
            if(childColumn.isTableReferenceColumn())
            {
                // Same one-cell forward step as for top-level keys when a nested key has no usable
                // mapped header.
                if(exportFormHandling.isLoadImportMapping()
                    && (childColumnHeader == null || childColumnHeader.isIgnored() || childColumnHeader.getIndex() < 0))
                {
                    tmpCellNo++;
                }
                // recursively to get next row for foreign key
                ColumnOnTableReference childColumnOnTableRef = (ColumnOnTableReference) childColumn;
                CellForeignKeySpec recursiveCellFKSpec = new CellForeignKeySpec(cellFKSpec);
                recursiveCellFKSpec.setColumnOnTableReference(childColumnOnTableRef);
                recursiveCellFKSpec.setColumnHeader(childColumnHeader);
                recursiveCellFKSpec.setCellNo(tmpCellNo);
                // The nested call receives this key's combined label as its parent label, so its
                // part headers read as the full path of labels.
                recursiveCellFKSpec.setParentNodeLabel(iteratorColumnLabel.toString());
                recursiveCellFKSpec.setMappingTable(cellFKSpec.getMappingTable());
                // For a single-valued key with a row, a LinkedRecordSpec for the nested key is
                // built so a broken reference can still show values: the part value and the key
                // value fall back to the parent's linked record when the row holds none.
                if(!referenceColumn.isList() && fkRecord != null)
                {
                    SchemaNode tableNode = childColumnOnTableRef.getTableReference().getTableNode();
                    AdaptationTable referenceTable = (AdaptationTable) exportTabularView.getReferenceTables()
                        .get(tableNode);
                    Object cellValue = fkRecord.getValue(childColumn);
                    if(cellValue == null)
                    {
                        LinkedRecordSpec fkLinkedRecord = cellFKSpec.getLinkedRecord();
                        if(fkLinkedRecord != null)
                        {
                            cellValue = fkLinkedRecord.getValue(childSchemaNode);
                        }
                    }
                    LinkedRecordSpec linkedRecord = new LinkedRecordSpec();
                    linkedRecord.setLinkedRecord(childColumnOnTableRef.getLinkedRecord(fkRecord));

                    Object pkValue = fkRecord.getValue(childColumnOnTableRef);
                    if(pkValue == null || AddonStringUtils.isEmpty(pkValue.toString()))
                    {
                        LinkedRecordSpec fkLinkedRecord = cellFKSpec.getLinkedRecord();
                        if(fkLinkedRecord != null)
                        {
                            pkValue = fkLinkedRecord.getValue(childSchemaNode);
                        }
                    }
                    linkedRecord.setFKValue(pkValue == null ? null : pkValue.toString());
                    linkedRecord.setMainColumn(childColumnOnTableRef);
                    linkedRecord.setReferenceTable(referenceTable);
                    // Only when the nested reference is broken and no value was found is the value
                    // taken from the new spec and stored on the recursive spec.
                    if(linkedRecord.isBrokenLinkedRecord() && cellValue == null)
                    {
                        cellValue = linkedRecord.getValue(childSchemaNode);
                        recursiveCellFKSpec.setCellValue(cellValue);
                    }
                    recursiveCellFKSpec.setDataColumn(cellFKSpec.isDataColumn());
                    recursiveCellFKSpec.setLinkedRecord(linkedRecord);
                }
                // The returned position becomes this key's running position, so the parts after a
                // nested key start right after its cells.
                tmpCellNo = writeFKColumn(form, recursiveCellFKSpec);
            }
            else
            {
                // foreign key element
                if(cellFKSpec.isDataColumn())
                {
                    Object cellValue = null;
                    if(exportFormHandling.isLoadImportMapping())
                    {
                        try
                        {
                            // Parts with no mapped header, a negative index or an ignored header
                            // write nothing but still advance the position after the try block.
                            if(childColumnHeader != null
                                && childColumnHeader.getIndex() >= 0
                                && !childColumnHeader.isIgnored())
                            {
                                // a list foreign key is written as one cell
                                if(referenceColumn.isList())
                                {
                                    // Part of a list key: the whole list goes into one cell at the
                                    // mapped index; the position is advanced before continue
                                    // because continue skips the increment that follows the try
                                    // block.
                                    int templateIndex = exportFormHandling.getTemplateFormat()
                                        .getColumnTitleFormatStyle()
                                        .getColumn();
                                    int columnIndex = getColumnIndexUsingImportMapping(
                                        templateIndex,
                                        childColumnHeader.getIndex());
                                    writeDataForListFK(
                                        form,
                                        cellFKSpec,
                                        columnIndex,
                                        childColumnHeader.getName());
                                    tmpCellNo++;
                                    continue;
                                }
                                else
                                {
                                    // Single key part under a mapping: the value comes from the
                                    // row, falling back to the parent's linked record, and a
                                    // LinkedRecordSpec for this key decides the error style and
                                    // can supply the value of a broken reference.
                                    AdaptationTable referenceTable = (AdaptationTable) exportTabularView
                                        .getReferenceTables()
                                        .get(tableReference.getTableNode());
                                    cellValue = fkRecord.getValue(childColumn);
                                    if(cellValue == null)
                                    {
                                        LinkedRecordSpec fkLinkedRecord = cellFKSpec.getLinkedRecord();
                                        if(fkLinkedRecord != null)
                                        {
                                            cellValue = fkLinkedRecord.getValue(childSchemaNode);
                                        }
                                    }

                                    LinkedRecordSpec linkedRecord = new LinkedRecordSpec();
                                    linkedRecord.setLinkedRecord(referenceColumn.getLinkedRecord(fkRecord));

                                    Object fkValue = fkRecord.getValue(referenceColumn);
                                    if(fkValue == null || AddonStringUtils.isEmpty(fkValue.toString()))
                                    {
                                        LinkedRecordSpec fkLinkedRecord = cellFKSpec.getLinkedRecord();
                                        if(fkLinkedRecord != null)
                                        {
                                            fkValue = fkLinkedRecord.getValue(childSchemaNode);
                                        }
                                    }
                                    linkedRecord.setFKValue(fkValue == null ? null : fkValue.toString());
                                    linkedRecord.setMainColumn(referenceColumn);
                                    linkedRecord.setReferenceTable(referenceTable);
                                    if(linkedRecord.isBrokenLinkedRecord() && cellValue == null)
                                    {
                                        cellValue = linkedRecord.getValue(childSchemaNode);
                                    }

                                    // Placed at the header index shifted by the column-title
                                    // style's column, the same rule as plain mapped fields in
                                    // writeRowHeaderOrData.
                                    int templateIndex = exportFormHandling.getTemplateFormat()
                                        .getColumnTitleFormatStyle()
                                        .getColumn();
                                    int cellNum = getColumnIndexUsingImportMapping(
                                        templateIndex,
                                        childColumnHeader.getIndex());

                                    CellDataSpec fkCellDataSpec = new CellDataSpec(cellFKSpec);
                                    fkCellDataSpec.setCellValue(cellValue);
                                    fkCellDataSpec.setColumn(childColumn);
                                    fkCellDataSpec.setCellNo(cellNum);
                                    fkCellDataSpec.setTransformer(exportFormHandling.getTransformer());
                                    fkCellDataSpec.setColumnHeaderLabel(childColumnHeader.getName());
                                    fkCellDataSpec.setLinkedRecord(linkedRecord);
                                    writeDataInCell(fkCellDataSpec);
                                }
                            }
                        }
                        catch(IllegalArgumentException ex)
                        {
                            // An IllegalArgumentException while reading values or building the
                            // spec is reported as a changed data model, logged with its cause and
                            // rethrown as AdixException, which stops the export.
                            UserMessageRef errorMessage = AdixErrorMessages.get_Import_DataModelHasChanged();
                            AdixLogger.getLoggingCategory().error(errorMessage, ex);
                            throw new AdixException(errorMessage);
                        }
                        tmpCellNo++;
                    }
                    else
                    {
                        // Without a mapping, each part is written at the running position; its
                        // linked-record spec records whether the parent key was broken, and a
                        // broken reference with no row value takes the value from the parent's
                        // linked record.
                        cellValue = fkRecord.getValue(childColumn);
                        LinkedRecordSpec cellFkLinkedRecord = cellFKSpec.getLinkedRecord();
                        LinkedRecordSpec linkedRecord = new LinkedRecordSpec(
                            fkRecord,
                            referenceColumn,
                            exportTabularView);

                        linkedRecord
                            .setBrokenParentFK(cellFkLinkedRecord != null
                                ? cellFkLinkedRecord.isBrokenLinkedRecord()
                                : false);
                        if(linkedRecord.isBrokenLinkedRecord() && cellValue == null && cellFkLinkedRecord != null)
                        {
                            cellValue = cellFkLinkedRecord.getValue(childSchemaNode);
                        }
                        // The part's header label joins the key's chain label with the part's own
                        // label; data cells pass it to the transformer as header label.
                        String columnLabel = optimizeColumnHeader(
                            iteratorColumnLabel.toString(),
                            childSchemaNode.getLabel(locale));
                        CellDataSpec cellDataSpec = new CellDataSpec(cellFKSpec);
                        cellDataSpec.setCellValue(cellValue);
                        cellDataSpec.setColumn(childColumn);
                        cellDataSpec.setCellNo(tmpCellNo);
                        cellDataSpec.setTransformer(exportFormHandling.getTransformer());
                        cellDataSpec.setColumnHeaderLabel(columnLabel);
                        cellDataSpec.setLinkedRecord(linkedRecord);
                        writeDataInCell(cellDataSpec);
                        tmpCellNo++;
                    }
                }
                // foreign key element header
                else
                {
                    // Header-row part cells carry no transformer, link or linked record; only
                    // their position and text differ between the two branches below.
                    CellStringSpec headerCellStringSpec = new CellStringSpec(cellFKSpec);
                    headerCellStringSpec.setAddHyperLink(false);
                    headerCellStringSpec.setAddHyperLinkPrimaryKey(false);
                    headerCellStringSpec.setTransformer(null);
                    headerCellStringSpec.setColumnHeaderLabel(null);
                    headerCellStringSpec.setLinkedRecord(null);
                    headerCellStringSpec.setBaseURL(getBaseURL());
                    headerCellStringSpec.setColumn(childColumn);
                    // element in the fk list
                    if(exportFormHandling.isLoadImportMapping())
                    {
                        if(childColumnHeader != null
                            && childColumnHeader.getIndex() >= 0
                            && !childColumnHeader.isIgnored())
                        {
                            // Mapped header cells use the data style's column as offset and show
                            // the mapped name; unmapped parts write nothing but still advance the
                            // position below.
                            int templateIndex = exportFormHandling.getTemplateFormat()
                                .getDataFormatStyle()
                                .getColumn();
                            int cellNum = getColumnIndexUsingImportMapping(
                                templateIndex,
                                childColumnHeader.getIndex());
                            headerCellStringSpec.setCellNo(cellNum);
                            headerCellStringSpec.setCellValue(childColumnHeader.getName());
                            writeCellForString(headerCellStringSpec);
                        }
                    }
                    // element in the fk list default
                    else
                    {
                        String columnLabel = optimizeColumnHeader(
                            iteratorColumnLabel.toString(),
                            childSchemaNode.getLabel(locale));
                        headerCellStringSpec.setCellNo(tmpCellNo);
                        headerCellStringSpec.setCellValue(columnLabel);
                        writeCellForString(headerCellStringSpec);
                    }
                    tmpCellNo++;
                }
            }
        }
        // Example: starting at cell 3 with the label option on and two plain parts, the
        // information cell is 3, the parts are 4 and 5, and 6 is returned.
        return tmpCellNo;
    }

    /**
     * Description: Write List of Foreign Key
     */
    private void writeDataForListFK(ExportFormHandling form,
                                    CellForeignKeySpec cellFKSpec,
                                    int columnIndex,
                                    String columnName)
        throws AdixException
    {
        // Writes a list foreign key as one text cell at columnIndex: data rows get the referenced
        // values joined by newlines, header rows get columnName itself.
        ExportTabularView exportTabularView = cellFKSpec.getExportTabularView();
        if(cellFKSpec.isDataColumn())
        {
            ColumnOnTableReference referenceColumn = cellFKSpec.getColumnOnTableReference();
            // The reference table is looked up by the key's table path in the cache that
            // writeTabularViewData sets on the view.
            AdaptationTable refTable = (AdaptationTable) exportTabularView.getReferenceTables()
                .get(referenceColumn.getTableReference().getTablePath());
            com.valbenia.view.Row record = cellFKSpec.getRecord();
            List<Adaptation> referenceRecords = referenceColumn.getLinkedRecords(record);
            Object fkValue = record.getValue(referenceColumn);
            AdaptationTable exportTable = exportTabularView.getTable();
            int cellRowNum = cellFKSpec.getExcelRow().getRowNum();
            // get cell value
            boolean isBrokenFK = false;
            Object cellValue = null;
            // Broken status is checked only when the stored value is a List and the linked records
            // resolve; a broken list takes its text from getBrokenReferenceRecordValues, every
            // other case from getValidReferenceRecordValues.
            if(fkValue != null
                && List.class.isInstance(fkValue)
                && referenceRecords != null)
            {
                isBrokenFK = isBrokenFK(referenceRecords, (List) fkValue);
                if(isBrokenFK)
                {
                    List tmpRefValues = (List) fkValue;
                    cellValue = getBrokenReferenceRecordValues(
                        form,
                        referenceColumn,
                        cellRowNum,
                        columnIndex,
                        columnName,
                        "\n",
                        exportTable,
                        cellFKSpec.getReferenceTable(),
                        tmpRefValues,
                        record);
                }
                else
                {
                    cellValue = getValidReferenceRecordValues(
                        form,
                        referenceColumn,
                        record,
                        cellFKSpec.isDataColumn(),
                        cellRowNum,
                        columnIndex,
                        columnName,
                        "\n",
                        exportTable,
                        refTable);
                }
            }
            else
            {
                cellValue = getValidReferenceRecordValues(
                    form,
                    referenceColumn,
                    record,
                    cellFKSpec.isDataColumn(),
                    cellRowNum,
                    columnIndex,
                    columnName,
                    "\n",
                    exportTable,
                    refTable);
            }
            // The text goes through writeCellForString with the form's transformer and columnName
            // as header label; null text becomes empty, and a broken list gets the error style.
            Transformer transformer = cellFKSpec.getExportFormHandling().getTransformer();
            CellStringSpec fkCellStringSpec = new CellStringSpec(cellFKSpec);
            fkCellStringSpec.setCellNo(columnIndex);
            fkCellStringSpec.setCellValue(cellValue == null ? "" : cellValue.toString());
            fkCellStringSpec.setAddHyperLink(false);
            fkCellStringSpec.setAddHyperLinkPrimaryKey(false);
            fkCellStringSpec.setTransformer(transformer);
            fkCellStringSpec.setColumnHeaderLabel(columnName);
            fkCellStringSpec.setLinkedRecord(null);
            fkCellStringSpec.setBaseURL(getBaseURL());
            fkCellStringSpec.setColumn(cellFKSpec.getColumn());
            fkCellStringSpec.setBrokenFK(isBrokenFK);
            writeCellForString(fkCellStringSpec);
        }
        else
        {
            // Header row: columnName is both the text and the header label, with no transformer
            // and no error style.
            CellStringSpec cellStringSpec = new CellStringSpec(cellFKSpec);
            cellStringSpec.setCellNo(columnIndex);
            cellStringSpec.setCellValue(columnName);
            cellStringSpec.setAddHyperLink(false);
            cellStringSpec.setAddHyperLinkPrimaryKey(false);
            cellStringSpec.setTransformer(null);
            cellStringSpec.setColumnHeaderLabel(columnName);
            cellStringSpec.setLinkedRecord(null);
            cellStringSpec.setBaseURL(getBaseURL());
            cellStringSpec.setColumn(cellFKSpec.getColumn());
            cellStringSpec.setBrokenFK(false);
            writeCellForString(cellStringSpec);
        }
    }

    /**
     * Description: write a string cell
     */
    private void writeCellForString(CellStringSpec cellStringSpec)
        throws AdixException
    {
        // Same .xls column limit as writeDataInCell: an index above 255 fails before the cell is
        // created.
        if(cellStringSpec.isExcel2003()
            && cellStringSpec.getCellNo() > 255)
        {
            throw new AdixException(AdixErrorMessages.get_Export_ExcelColumnExceed());
        }
        // Null or empty content passes the length check and ends up as an empty string in the
        // cell.
        String content = cellStringSpec.getCellValue();
        // check cell value length
        if(!AddonStringUtils.isEmpty(content) && content.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH)
        {
            throw new AdixException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
        }
        // write cell
        Cell newCell = cellStringSpec.getExcelRow().createCell(cellStringSpec.getCellNo());
        Column cellColumn = cellStringSpec.getColumn();
        if(cellColumn.getSchemaNode().getMaxOccurs() > 1)
        {
            newCell.setCellStyle(cellStringSpec.isBrokenFK() ? errorCellStyleForList : cellStyleForList);
        }
        else
        {
            newCell.setCellType(CellType.STRING);
        }
        // Data cells take the content style, or its error variant for broken keys; header cells
        // take the column-title style.
        if(cellStringSpec.isDataColumn())
        {
            newCell.setCellStyle(cellStringSpec.isBrokenFK() ? errorContentCellStyle : contentCellStyle);
        }
        else
        {
            newCell.setCellStyle(headerCellStyle);
        }
        if(cellStringSpec.isDataColumn())
        {
            // Data cells pass through the transformer with this cell's own row and column; a null
            // result is written as empty text.
            Object transformedObject = transformData(
                cellStringSpec.getTransformer(),
                cellStringSpec.getLinkedRecord(),
                cellColumn,
                newCell,
                content,
                cellStringSpec.getColumnHeaderLabel(),
                cellStringSpec.getRecord().getRecordIfAny());
            content = transformedObject == null ? ""
                : transformedObject.toString();
        }
        newCell.setCellValue(AddonStringUtils.isEmpty(content) ? "" : content);
        // The hyperlink and its style are applied only when getLinkToRecord yields an address;
        // addHyperLinkPrimaryKey is true only for the primary-key information cell and is handed
        // to getLinkToRecord.
        if(cellStringSpec.addHyperLink())
        {
            setHyperLinkCell(
                cellStringSpec.getRecord(),
                cellColumn,
                newCell,
                cellStringSpec.getWorkbook(),
                cellStringSpec.isBrokenFK() ? errorHyperlinkCellStyle : hyperlinkCellStyle,
                cellStringSpec.addHyperLinkPrimaryKey(),
                cellStringSpec.getBaseURL());
        }
    }

    /**
     * Description: initialize all styles for cell, row
     */
    protected final void initCellStyles(Workbook workbook, FormHandling form, boolean isExcel2003)
    {
        // Creates every style field for the given workbook from the template format; each call
        // adds new styles and fonts to that workbook, and writeTabularViewData calls it once per
        // sheet it writes.
        TemplateFormat templateFormat = form.getTemplateFormat();
        // title
        this.titleCellStyle = initCellStyle(
            workbook,
            templateFormat.getTitleFormatStyle(),
            null,
            HSSFColor.HSSFColorPredefined.DARK_TEAL.getIndex(),
            HSSFColor.HSSFColorPredefined.LIME.getIndex(),
            false,
            false,
            isExcel2003);
        // The two predefined indexes in each initCellStyle call are the .xls palette slots that
        // may be rewritten with the template's font and background colors when no palette entry
        // matches; the .xlsx branch ignores them.
        this.titleCellStyle.setAlignment(HorizontalAlignment.CENTER);
        // sub-title
        this.subtitleCellStyle = initCellStyle(
            workbook,
            templateFormat.getSubtitleFormatStyle(),
            null,
            HSSFColor.HSSFColorPredefined.PLUM.getIndex(),
            HSSFColor.HSSFColorPredefined.ORCHID.getIndex(),
            false,
            false,
            isExcel2003);
        this.subtitleCellStyle.setAlignment(HorizontalAlignment.CENTER);
        // column title
        this.headerCellStyle = initCellStyle(
            workbook,
            templateFormat.getColumnTitleFormatStyle(),
            null,
            HSSFColor.HSSFColorPredefined.TURQUOISE.getIndex(),
            HSSFColor.HSSFColorPredefined.LIGHT_CORNFLOWER_BLUE.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);

        // data cell
        this.contentCellStyle = initCellStyle(
            workbook,
            templateFormat.getDataFormatStyle(),
            null,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // The data format is set after creation, so it applies to every cell using the content
        // style, including the integer and decimal cells written by writeCellData.
        this.contentCellStyle.setDataFormat(AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
        // data list cell
        this.cellStyleForList = initCellStyle(
            workbook,
            templateFormat.getDataFormatStyle(),
            null,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        this.cellStyleForList.setDataFormat(AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
        // Wrapping lets newline-joined list values show one item per line instead of a single long
        // line.
        this.cellStyleForList.setWrapText(true);
        // date-time cell
        this.dateTimeCellStyle = initCellStyle(
            workbook,
            templateFormat.getDataFormatStyle(),
            "yyyy-MM-dd HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // date cell
        this.dateCellStyle = initCellStyle(
            workbook,
            templateFormat.getDataFormatStyle(),
            "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // time cell
        this.timeCellStyle = initCellStyle(
            workbook,
            templateFormat.getDataFormatStyle(),
            "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // hyperlink cell
        this.hyperlinkCellStyle = initCellStyle(
            workbook,
            templateFormat.getDataFormatStyle(),
            null,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            true,
            templateFormat.isBorder(),
            isExcel2003);

        // error styles
        FormatStyle errorFormatStyle = new FormatStyle(templateFormat.getDataFormatStyle());
        // Error styles are built from the data format style with only the background set to
        // yellow, so their font, size and border follow the same template settings as normal data
        // cells.
        errorFormatStyle.setBackgroundColor(AdixColor.YELLOW);
        // data cell
        this.errorContentCellStyle = initCellStyle(
            workbook,
            errorFormatStyle,
            null,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // data list cell
        this.errorCellStyleForList = initCellStyle(
            workbook,
            errorFormatStyle,
            null,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        this.errorCellStyleForList.setDataFormat(AdixConstants.EXPORT.EXCEL_BUILT_IN_TEXT_FORMAT);
        this.errorCellStyleForList.setWrapText(true);
        // date-time cell
        this.errorDateTimeCellStyle = initCellStyle(
            workbook,
            errorFormatStyle,
            "yyyy-MM-dd HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // date cell
        this.errorDateCellStyle = initCellStyle(
            workbook,
            errorFormatStyle,
            "yyyy-MM-dd",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // time cell
        this.errorTimeCellStyle = initCellStyle(
            workbook,
            errorFormatStyle,
            "HH:mm:ss",
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            false,
            templateFormat.isBorder(),
            isExcel2003);
        // hyperlink cell
        this.errorHyperlinkCellStyle = initCellStyle(
            workbook,
            errorFormatStyle,
            null,
            HSSFColor.HSSFColorPredefined.PALE_BLUE.getIndex(),
            HSSFColor.HSSFColorPredefined.OLIVE_GREEN.getIndex(),
            true,
            templateFormat.isBorder(),
            isExcel2003);
    }

    /**
     * Description: set hyperlink for the cell
     */
    private void setHyperLinkCell(com.valbenia.view.Row record,
                                  Column column,
                                  Cell cell,
                                  Workbook workbook,
                                  CellStyle cellstyle,
                                  boolean addHyperLinkPrimaryKey,
                                  String baseURL)
        throws AdixException
    {
        // getLinkToRecord builds the address from the record, column and base URL; an empty
        // address leaves the cell without link or hyperlink style, and an address longer than the
        // cell content limit fails the export.
        String address = getLinkToRecord(record, column, addHyperLinkPrimaryKey, baseURL);
        if(!AddonStringUtils.isEmpty(address))
        {
            if(address.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH)
            {
                throw new AdixException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
            }
            Hyperlink link = workbook.getCreationHelper().createHyperlink(HyperlinkType.URL);
            link.setAddress(address);
            cell.setHyperlink(link);
            cell.setCellStyle(cellstyle);
        }
    }

    /**
     * Description: write data to sheet
     */
    protected final boolean writeTabularViewData(Workbook workbook,
                                                 ExportFormHandling form,
                                                 ExportTabularView expData,
                                                 boolean isExcel2003,
                                                 AdixProgressInformation progressInformation)
        throws AdixException
    {
        // create the sheet, an invalid or duplicated name fails the export
        Sheet worksheet = null;
        // Under an import mapping the new sheet is moved to the index recorded in expData, so
        // sheets can be created in any order and still land in place.
        String sheetName = expData.getSheetName();
        try
        {
            if(form.isLoadImportMapping())
            {
                worksheet = workbook.createSheet(sheetName);
                workbook.setSheetOrder(sheetName, expData.getSheetIndex());
            }
            else
            {
                worksheet = workbook.createSheet(sheetName);
            }
        }
        catch(IllegalArgumentException ex)
        {
            UserMessageRef errorMessage = AdixErrorMessages.get_Export_Exceptions_ErrorCreatingSheet(
                ex,
                sheetName);
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            throw new AdixException(errorMessage);
        }
        // Tracking is switched on right after the sheet exists and before any row is written, so
        // autoSizeColumn in autofitColumn can measure rows already flushed out of the streaming
        // window.
        if(worksheet instanceof SXSSFSheet)
        {
            ((SXSSFSheet) worksheet).trackAllColumnsForAutoSizing();
        }
        // Styles are rebuilt for this workbook before any cell is written; every writer below
        // reads them from the fields.
        initCellStyles(workbook, form, isExcel2003);
        // initialize common
        expData.setReferenceTables(UIHelper.getReferenceTable(expData.getTable(), getDataAccessSpec().getSession()));
        // The reference-table cache set just above is what writeFKColumn and writeDataForListFK
        // read, by table path or table node, when resolving linked records.
        Row row = null;
        boolean hasData = false;
        boolean headerPrinted = false;
        // checkImportMapping stays false until the first data row is written; from then on rows
        // read positions from importMapping instead of searching the mapping table.
        boolean checkImportMapping = false;
        // maxColumnNum is the column count used for the title merge and for autofit: estimated
        // from the view's columns, then raised from the header row and from the first data row
        // wider than it.
        int maxColumnNum = 0;
        boolean foundMaxColumn = false;
        Map<Integer, ColumnHeader> importMapping = new LinkedHashMap<Integer, ColumnHeader>();
        TemplateFormat templateFormat = form.getTemplateFormat();
        FormatStyle columnTitleStyle = templateFormat.getColumnTitleFormatStyle();
        FormatStyle dataStyle = templateFormat.getDataFormatStyle();
        int initContentCellNo = 0;
        int rowIndex = 0;
        int initHeaderRow = 0;
        // Template positions are 1-based, and 0 and 1 both mean the first row or column: data
        // column 3 and row 5 start data at cell 2 of row 4. isCSV is false in this class, so only
        // isMulti decides.
        if(!isCSV() && !isMulti())
        {
            if(dataStyle.getColumn() > 1)
            {
                initContentCellNo = dataStyle.getColumn() - 1;
            }
            if(dataStyle.getRow() > 1)
            {
                rowIndex = dataStyle.getRow() - 1;
            }
            initHeaderRow = columnTitleStyle.getRow() > 1 ? columnTitleStyle.getRow() - 1 : 0;
        }
        // When a header is wanted and no positions are set, data starts one row lower, leaving row
        // 0 for the header.
        if(form.hasHeader()
            && columnTitleStyle.getColumn() == 0
            && columnTitleStyle.getRow() == 0
            && dataStyle.getColumn() == 0
            && dataStyle.getRow() == 0)
        {
            rowIndex++;
        }
        boolean lastColumnIsEmpty = false;
        boolean informationForPkWritten = false;
        MappingTable mappingTable = expData.getMappingTable();
        TabularView tabularView = expData.getTabularView();
        Iterator<Column> columnsIterator = tabularView.getColumnsIterator();
        // This pass only counts columns; it uses the same skip rules as writeRowHeaderOrData and
        // writes nothing to the sheet.
        while(columnsIterator.hasNext())
        {
            Column column = columnsIterator.next();
            if(column == null)
            {
                continue;
            }
            SchemaNode schemaNode = column.getSchemaNode();
            // if column is hidden, then continue
            if((column.getPermission().isHidden() && isMainTableColumn(schemaNode))
                || isIgnoredComputedValues(form.isIncludedComputedValues(), schemaNode))
            {
                continue;
            }
            if(column.isTableReferenceColumn())
            {
                maxColumnNum += getFKSize((ColumnOnTableReference) column, form);
            }
            else
            {
                ColumnHeader header = null;
                if(mappingTable != null)
                {
                    header = findTabularViewColumn(column, mappingTable, true, importMapping);
                }
                // Reassigned for each plain column, so it ends up describing the last plain column
                // seen; an ignored mapped header there removes one from the count.
                lastColumnIsEmpty = header != null && header.isIgnored() ? true : false;
                maxColumnNum++;
                // The primary-key information cell adds one column, once, when the label option is
                // on.
                if(isPrimaryKeyColumn(schemaNode) && !informationForPkWritten && form.isPkExportLabelOption())
                {
                    maxColumnNum++;
                    informationForPkWritten = true;
                }
            }
        }
        if(lastColumnIsEmpty)
        {
            maxColumnNum--;
        }
        // write column title for multi export
        if(isMulti() && form.hasHeader())
        {
            // For multi export the header row is written before any record, with the shared
            // importMapping and checkImportMapping still false, so the entries it stores are read
            // back by the data rows at the same positions.
            row = worksheet.createRow(initHeaderRow);
            // write row header
            CellSpec cellSpec = new CellSpec();
            cellSpec.setExportFormHandling(form);
            cellSpec.setRecord(null);
            cellSpec.setWorkbook(workbook);
            cellSpec.setExcelRow(row);
            cellSpec.setExportTabularView(expData);
            cellSpec.setDataColumn(false);
            cellSpec.setCheckImportMapping(checkImportMapping);
            cellSpec.setImportMapping(importMapping);
            cellSpec.setExcel2003(isExcel2003);
            cellSpec.setCellNo(initContentCellNo);
            writeRowHeaderOrData(form, cellSpec);
            // getLastCellNum is one past the last cell index, so it compares directly with a
            // column count.
            if(maxColumnNum < row.getLastCellNum())
            {
                maxColumnNum = row.getLastCellNum();
            }
        }
        // write title and subtitle for excel
        if(!isCSV() && !isMulti())
        {
            // Title and subtitle are written before any header or data row exists, so their merge
            // width rests on the column estimate alone.
            writerRowTitleOrSubTitle(
                worksheet,
                titleCellStyle,
                templateFormat.getTitle(),
                templateFormat.getTitleFormatStyle(),
                maxColumnNum,
                isExcel2003);
            writerRowTitleOrSubTitle(
                worksheet,
                subtitleCellStyle,
                templateFormat.getSubtitle(),
                templateFormat.getSubtitleFormatStyle(),
                maxColumnNum,
                isExcel2003);
        }
        // process records
        com.valbenia.view.Row record;
        while((record = tabularView.nextRow()) != null)
        {
            // Cancellation is checked before each record and once more after the loop; it aborts
            // with an AdixException and leaves the workbook partly written.
            if(progressInformation != null && progressInformation.isCancel())
            {
                throw new AdixException(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());
            }
            // columns title
            if(!headerPrinted)
            {
                // The header row is written lazily with the first record, so in non-multi mode a
                // view with no records gets no column header and the method returns false.
                if(form.hasHeader())
                {
                    // The header's first cell follows the same 1-based rule: a column-title column
                    // of 3 gives cell 2, and 0 or 1 give cell 0.
                    int initHeaderCellNo = columnTitleStyle.getColumn() > 1 ? columnTitleStyle.getColumn() - 1 : 0;
                    row = worksheet.createRow(initHeaderRow);
                    // A non-default font size raises the row to the font size plus 5.25 points:
                    // size 14 gives 19.25.
                    if(!isDefaultFontSize(columnTitleStyle.getFontSize(), isExcel2003))
                    {
                        //5.25 more to make title not sit on the lowerbound
                        row.setHeightInPoints((5.25f + columnTitleStyle.getFontSize()));
                    }
                    // write row header
                    CellSpec headerCellSpec = new CellSpec();
                    headerCellSpec.setExportFormHandling(form);
                    headerCellSpec.setRecord(record);
                    headerCellSpec.setWorkbook(workbook);
                    headerCellSpec.setExcelRow(row);
                    headerCellSpec.setExportTabularView(expData);
                    // headerPrinted is still false here, so the spec writes labels; its fresh map
                    // keeps header lookups from marking headers as used in the data rows' map.
                    headerCellSpec.setDataColumn(headerPrinted);
                    headerCellSpec.setCheckImportMapping(checkImportMapping);
                    headerCellSpec.setImportMapping(new LinkedHashMap<Integer, ColumnHeader>());
                    headerCellSpec.setExcel2003(isExcel2003);
                    headerCellSpec.setCellNo(initHeaderCellNo);
                    writeRowHeaderOrData(form, headerCellSpec);
                    if(maxColumnNum < row.getLastCellNum())
                    {
                        maxColumnNum = row.getLastCellNum();
                    }
                }
                headerPrinted = true;
            }
            // create data row
            row = worksheet.createRow(rowIndex++);
            if(!isDefaultFontSize(dataStyle.getFontSize(), isExcel2003))
            {
                //5.25 more to make title not sit on the lowerbound
                row.setHeightInPoints((5.25f + dataStyle.getFontSize()));
            }
            // write row data
            CellSpec cellSpec = new CellSpec();
            cellSpec.setExportFormHandling(form);
            cellSpec.setRecord(record);
            cellSpec.setWorkbook(workbook);
            cellSpec.setExcelRow(row);
            cellSpec.setExportTabularView(expData);
            // headerPrinted is true from here on, so every record row is written as data, even
            // when the form has no header.
            cellSpec.setDataColumn(headerPrinted);
            cellSpec.setCheckImportMapping(checkImportMapping);
            cellSpec.setImportMapping(importMapping);
            cellSpec.setExcel2003(isExcel2003);
            cellSpec.setCellNo(initContentCellNo);
            writeRowHeaderOrData(form, cellSpec);
            if(progressInformation != null)
            {
                progressInformation.increaseCurrentStep(1);
            }
            // After the first data row the map holds every mapped position, so later rows read
            // from it.
            if(!checkImportMapping)
            {
                checkImportMapping = true;
            }
            hasData = true;
            // Only the first data row wider than the current count raises it; later rows are not
            // measured.
            if(!foundMaxColumn && maxColumnNum < row.getLastCellNum())
            {
                maxColumnNum = row.getLastCellNum();
                foundMaxColumn = true;
            }
        }
        if(progressInformation != null && progressInformation.isCancel())
        {
            throw new AdixException(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());
        }
        // autofit column
        autofitColumn(worksheet, maxColumnNum);
        // True when at least one record was written to the sheet.
        return hasData;
    }

    /**
     * Description: autofit all column of sheet
     */
    protected final void autofitColumn(Sheet worksheet, int maxColumnNum)
    {
        // Loops from 0 to maxColumnNum inclusive, one column past the count; any autosized width
        // above MAX_CHARACTERS_COLUMN_DISPLAYED is cut back to that value, in the units
        // getColumnWidth returns.
        for(int i = 0; i <= maxColumnNum; i++)
        {
            worksheet.autoSizeColumn(i);
            int width = worksheet.getColumnWidth(i);
            if(width > AdixConstants.TEMPLATE_FORMATTING.MAX_CHARACTERS_COLUMN_DISPLAYED)
            {
                worksheet.setColumnWidth(i, AdixConstants.TEMPLATE_FORMATTING.MAX_CHARACTERS_COLUMN_DISPLAYED);
            }
        }
    }

    /**
     * Description: write title or subtitle
     */
    private void writerRowTitleOrSubTitle(Sheet worksheet,
                                          CellStyle cellStyle,
                                          String titleOrSubtitle,
                                          FormatStyle formatStyle,
                                          int maxColumnNum,
                                          boolean isExcel2003)
        throws AdixException
    {
        // A blank title at the default position writes nothing; a blank title at an explicit
        // position still creates a cell there.
        boolean emptyTitle = AddonStringUtils.isEmpty(titleOrSubtitle);
        if(emptyTitle && formatStyle.getRow() == 0 && formatStyle.getColumn() == 0)
        {
            return;
        }
        // In .xls mode a column count above EXCEL_2003_MAX_COLUMNS fails before the title row is
        // created.
        if(isExcel2003
            && maxColumnNum > AdixConstants.EXPORT.EXCEL_2003_MAX_COLUMNS)
        {
            throw new AdixException(AdixErrorMessages.get_Export_ExcelColumnExceed());
        }
        if(!emptyTitle && titleOrSubtitle.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH)
        {
            throw new AdixException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());
        }
        // Example: template row 2 and column 3 put the title at row index 1, cell 2; with
        // maxColumnNum 6 the merge spans cells 2 to 5 on that row.
        int titleRowNum = formatStyle.getRow() > 1 ? formatStyle.getRow() - 1 : 0;
        int titleColumnNum = formatStyle.getColumn() > 1 ? formatStyle.getColumn() - 1 : 0;
        Row titleRow = worksheet.createRow(titleRowNum);
        Cell titleCell = titleRow.createCell(titleColumnNum);
        titleCell.setCellValue(titleOrSubtitle);
        // Returning here skips the merge, the row height and the title style. With one column or
        // fewer, or when the title starts at or right of the last column, the text stays in an
        // unstyled cell.
        if(maxColumnNum <= 1 || titleColumnNum >= (maxColumnNum - 1))
        {
            return;
        }
        CellRangeAddress cellAddress = new CellRangeAddress(
            titleRowNum,
            titleRowNum,
            titleColumnNum,
            (maxColumnNum) - 1);
        worksheet.addMergedRegion(cellAddress);
        if(!isDefaultFontSize(formatStyle.getFontSize(), isExcel2003))
        {
            //5.25 more to make title not sit on the lowerbound
            titleRow.setHeightInPoints(formatStyle.getFontSize() + 5.25f);
        }
        titleCell.setCellStyle(cellStyle);
    }

    protected final String optimizeSheetName(String sheetName, boolean isMulti, int index, boolean isExcel2003)
    {
        // An empty cleaned name becomes "Sheet" plus index outside multi export or plain "Sheet"
        // in multi export; .xls names are cut to EXCEL_2003_MAX_LENGTH_SHEET_NAME characters, and
        // other names keep their length here.
        String tmpSheetName = removeSpecialCharactersInSheetName(sheetName);
        if(AddonStringUtils.isEmpty(tmpSheetName))
        {
            return !isMulti ? "Sheet" + index : "Sheet";
        }
        else if(isExcel2003 && tmpSheetName.length() > AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME)
        {
            return tmpSheetName.substring(0, AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME);
        }
        return tmpSheetName;
    }

    private String removeSpecialCharactersInSheetName(String content)
    {
        if(AddonStringUtils.isEmpty(content))
        {
            return "";
        }
        // The pattern is one character class, so each of / \ : * ? [ ] and also ( and ) is removed
        // after trimming: " Sales (EU)/Q1 " becomes "Sales EUQ1".
        return content.toString().trim().replaceAll("[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]",
            "");
    }

    /**
     * Fixed to false, so the isCSV tests in writeTabularViewData reduce to the isMulti check.
     */
    @Override
    public final boolean isCSV()
    {
        return false;
    }

    private ColumnHeader findTabularViewColumn(Column column,
                                               MappingTable mappingTable,
                                               boolean isMainColumn,
                                               Map<Integer, ColumnHeader> importMapping)
    {
        // Matches a view column to a mapping header by schema node and by whether the mapping node
        // is a main column; callers pass true for view columns and false for foreign-key parts,
        // and a null map returns null without searching.
        ColumnHeader columnHeader = null;
        // Headers already in the map are skipped, so each header is used once, and the first
        // match in mapping table order wins.
        if(importMapping != null)
        {
            for(Map.Entry<Node, ColumnHeader> entry : mappingTable.getMappingColumn().entrySet())
            {
                columnHeader = entry.getValue();
                Node node = entry.getKey();
                if(columnHeader != null
                    && isMainColumn == node.isMainColumn()
                    && column.getSchemaNode().equals(node.getSchemaNode())
                    && !importMapping.containsValue(columnHeader))
                {
                    return columnHeader;
                }
            }
        }
        return null;
    }

    /**
     * Description: create empty sheet based on the offset index
     */
    protected final void createEmptySheets(int start,
                                           int totalEmptySheets,
                                           Set<String> existSheetNames,
                                           Workbook workbook)
    {
        // Names follow "Sheet" plus (j + 1) from start, skipping names already taken, until
        // totalEmptySheets are created; start 0 with Sheet1 taken and a total of 2 creates Sheet2
        // and Sheet3. The caller's set is updated with each new name.
        int j = start;
        int count = 0;
        String tmpSheetName = null;
        while(count < totalEmptySheets)
        {
            tmpSheetName = "Sheet" + (j + 1);
            if(!existSheetNames.contains(tmpSheetName))
            {
                workbook.createSheet(tmpSheetName);
                existSheetNames.add(tmpSheetName);
                count++;
            }
            j++;
        }
    }

    @Override
    public final ColumnHeader createColHeader(int index)
        throws AdixException
    {
        // Builds an Excel column header for the position with no name, in the export locale.
        Locale locale = getDataAccessSpec().getLocale();
        return new ExcelColumnHeader(locale, index, null);
    }

    @Override
    public final ColumnHeader createColHeader(int index, String name)
        throws AdixException
    {
        // Same as the one-argument form, with the given header name.
        Locale locale = getDataAccessSpec().getLocale();
        return new ExcelColumnHeader(locale, index, name, null);
    }

    /**
     * Description: init workbook by type
     */
    protected final Workbook getWorkbook(boolean isExcel2003)
        throws AdixException
    {
        // The workbook class must match isExcel2003 everywhere else, because initCellStyle and
        // getColor cast the workbook to HSSFWorkbook or SXSSFWorkbook according to that flag.
        if(isExcel2003)
        {
            return new HSSFWorkbook();
        }
        // streaming workbook keeping 10 rows in memory, with compressed temp files
        return new SXSSFWorkbook(null, 10, true);
    }

    /**
     * Description: validate and get optimized url
     */
    private final String optimizedURL(String url)
    {
        if(url.indexOf("/") == 0)
        {
            return url;
        }
        else if(url.indexOf(".") == 0)
        {
            return url;
        }
        else if(url.indexOf("://") > 0)
        {
            return url;
        }
        else if(url.indexOf(":\\") > 0)
        {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Description: convert adix color to excel font color (foreground color)
     */
    private Color getColor(Workbook workbook,
                           AdixColor color,
                           short replacedColorInHSSFPalette,
                           boolean isExcel2003)
    {
        // In .xls mode the palette is searched for the exact RGB; when none matches, the given
        // slot is overwritten with it. HSSF styles refer to palette indexes, so rewriting a slot
        // later changes every style that uses that index.
        Object excelColor;
        if(isExcel2003)
        {
            excelColor = ((HSSFWorkbook) workbook).getCustomPalette().findColor(
                (byte) color.getColor().getRed(),
                (byte) color.getColor().getGreen(),
                (byte) color.getColor().getBlue());
            if(excelColor == null)
            {
                ((HSSFWorkbook) workbook)
                    .getCustomPalette()
                    .setColorAtIndex(
                        replacedColorInHSSFPalette,
                        (byte) color.getColor().getRed(),
                        (byte) color.getColor().getGreen(),
                        (byte) color.getColor().getBlue());
                excelColor = ((HSSFWorkbook) workbook).getCustomPalette().getColor(replacedColorInHSSFPalette);
            }
        }
        else
        {
            // In .xlsx mode a free RGB color is built, and the palette slot argument is not used.
            excelColor = new XSSFColor();
            ((XSSFColor) excelColor).setRGB(new byte[] { (byte) color.getColor().getRed(),
                (byte) color.getColor().getGreen(), (byte) color.getColor().getBlue() });
        }
        return (Color) excelColor;
    }

    /**
     * Description: create cell style
     */
    private CellStyle initCellStyle(Workbook workbook,
                                    FormatStyle formatStyle,
                                    String dataFormat,
                                    short replacedFontColorInHSSFPalette,
                                    short replacedBackGroundColorInHSSFPalette,
                                    boolean isHyperlink,
                                    boolean isBorder,
                                    boolean isExcel2003)
    {
        // Font and background colors are resolved first, which in .xls mode may rewrite the two
        // given palette slots.
        Color fontColor = getColor(
            workbook,
            formatStyle.getFontColor(),
            replacedFontColorInHSSFPalette,
            isExcel2003);
        Color bgColor = getColor(
            workbook,
            formatStyle.getBackgroundColor(),
            replacedBackGroundColorInHSSFPalette,
            isExcel2003);
        Object cellStyle;
        if(isExcel2003)
        {
            cellStyle = ((HSSFWorkbook) workbook).createCellStyle();
            HSSFFont font = ((HSSFWorkbook) workbook).createFont();
            font.setFontHeightInPoints(formatStyle.getFontSize());
            font.setFontName(formatStyle.getFontName());
            // A hyperlink style with a black font is shown in blue, any other chosen font color is
            // kept; hyperlink styles are underlined whatever the template says.
            if(isHyperlink
                && ((HSSFColor) fontColor).getIndex() == HSSFColor.HSSFColorPredefined.BLACK.getIndex())
            {
                font.setColor(IndexedColors.BLUE.index);
            }
            else
            {
                font.setColor(((HSSFColor) fontColor).getIndex());
            }
            if(formatStyle.isBold())
            {
                font.setBold(true);
            }
            if(formatStyle.isItalic())
            {
                font.setItalic(true);
            }
            if(formatStyle.isUnderline() || isHyperlink)
            {
                font.setUnderline(HSSFFont.U_SINGLE);
            }
            ((CellStyle) cellStyle).setFont(font);
            // A white background means no fill; any other color gets a solid foreground fill.
            if(((HSSFColor) bgColor).getIndex() != HSSFColor.HSSFColorPredefined.WHITE.getIndex())
            {
                ((CellStyle) cellStyle).setFillForegroundColor(((HSSFColor) bgColor).getIndex());
                ((CellStyle) cellStyle).setFillPattern(FillPatternType.SOLID_FOREGROUND);
            }
        }
        else
        {
            cellStyle = ((SXSSFWorkbook) workbook).createCellStyle();
            XSSFFont font = (XSSFFont) ((SXSSFWorkbook) workbook).createFont();
            font.setFontHeightInPoints(formatStyle.getFontSize());
            font.setFontName(formatStyle.getFontName());
            // White and black are built the same way as the chosen colors, so comparisons are
            // between like XSSFColor objects; the palette indexes passed are ignored in this
            // branch.
            XSSFColor defaultBgColor = (XSSFColor) getColor(
                workbook,
                AdixColorPalette.getInstance().getColorByHexCode("#FFFFFF"),
                HSSFColor.HSSFColorPredefined.GREY_80_PERCENT.getIndex(),
                isExcel2003);
            XSSFColor defaultFontColor = (XSSFColor) getColor(
                workbook,
                AdixColorPalette.getInstance().getColorByHexCode("#000000"),
                HSSFColor.HSSFColorPredefined.GREY_40_PERCENT.getIndex(),
                isExcel2003);
            if(isHyperlink && ((XSSFColor) fontColor).getIndexed() == defaultFontColor.getIndexed())
            {
                font.setColor(IndexedColors.BLUE.index);
            }
            else
            {
                font.setColor((XSSFColor) fontColor);
            }
            if(formatStyle.isBold())
            {
                font.setBold(true);
            }
            if(formatStyle.isItalic())
            {
                font.setItalic(true);
            }
            if(formatStyle.isUnderline() || isHyperlink)
            {
                font.setUnderline(HSSFFont.U_SINGLE);
            }
            ((CellStyle) cellStyle).setFont(font);
            // The background comparison uses ARGB hex strings; an empty hex on either side leaves
            // the style without fill.
            String defaultBgColorHex = defaultBgColor.getARGBHex();
            String bgColorHex = ((XSSFColor) bgColor).getARGBHex();
            if(!AddonStringUtils.isEmpty(defaultBgColorHex)
                && !AddonStringUtils.isEmpty(bgColorHex)
                && !defaultBgColorHex.equals(bgColorHex))
            {
                ((XSSFCellStyle) cellStyle).setFillForegroundColor((XSSFColor) bgColor);
                ((CellStyle) cellStyle).setFillPattern(FillPatternType.SOLID_FOREGROUND);
            }
        }
        // Borders and the optional number format apply to both workbook types; dataFormat is a
        // pattern such as yyyy-MM-dd, registered in the workbook's format table.
        if(isBorder)
        {
            CommonUtils.getInstance().setCellBorder((CellStyle) cellStyle);
        }
        if(!AddonStringUtils.isEmpty(dataFormat))
        {
            DataFormat tmpDataFormat = workbook.createDataFormat();
            ((CellStyle) cellStyle).setDataFormat(tmpDataFormat.getFormat(dataFormat));
        }
        return (CellStyle) cellStyle;
    }

    /**
     * Description: check the defaut font size.
     */
    private boolean isDefaultFontSize(short fontSize, boolean isExcel2003)
    {
        // A size of 10 counts as default in .xls mode and 11 in .xlsx mode; only other sizes
        // change row heights in this class.
        if(isExcel2003)
        {
            if(fontSize == 10)
            {
                return true;
            }
        }
        else
        {
            if(fontSize == 11)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Description: table view column begin to export from 1 not from 0.
     */
    private int getColumnIndexUsingImportMapping(int formatStyleColumn, int columnHeaderIndex)
    {
        // Header indexes are shifted by the 1-based template column: template column 3 and header
        // index 4 give cell 6, while template column 0 or 1 leaves the index as it is.
        if(formatStyleColumn > 1)
        {
            return (formatStyleColumn - 1) + columnHeaderIndex;
        }
        return columnHeaderIndex;
    }
}

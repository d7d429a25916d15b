/*
 * Writes a cell value through an element writer and attaches a dropdown list validation whose
 * choices come from a very hidden sheet. The constructor does the setup once: it adds the hidden
 * sheet, writes each enumeration value across the sheet's first row with the enumeration value
 * writer, and gives that row range a workbook name. Each later writeValue applies the element
 * style and value, then adds a one-cell list validation that points at that name. Every cell
 * written by one instance therefore shares the same choice list.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer;

import com.valbenia.addon.dint.DataFormatOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.ss.usermodel.DataValidationConstraint;
import org.apache.poi.ss.usermodel.DataValidationHelper;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.SheetVisibility;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressList;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.streaming.SXSSFSheet;

public final class EnumerationValueExcelCellWriter extends ExcelCellWriter {

    /**
     * Supplies the value and style of each written cell.
     */
    private final ExcelCellWriter elementWriter;
    /**
     * Formats each choice written to the hidden sheet.
     */
    private final ExcelCellWriter enumValueCellWriter;

    /**
     * Own copy of the choices, which createHiddenAreaName reads while building the hidden row.
     */
    private final List<Object> enumerationValues = new ArrayList<>();

    /**
     * Workbook name of the hidden choice range; every validation uses it as its list formula.
     */
    private String hiddenAreaName;

    private static final String AREA_NAME_PREFIX = "areaName_";

    private static final String HIDDEN_SHEET_PREFIX = "hiddenSheet_";

    public EnumerationValueExcelCellWriter(Workbook workbook, DataFormatOptions dataFormatOptions, ExcelCellWriter elementWriter, List<?> enumerationValues, ExcelCellWriter enumValueCellWriter) {
        super(elementWriter.createCellStyle(workbook, dataFormatOptions));
        this.elementWriter = elementWriter;
        this.enumValueCellWriter = enumValueCellWriter;
        // The copy must be complete before the next line, which writes these values to the hidden
        // sheet.
        enumerationValues.forEach(v -> this.enumerationValues.add(v));
        hiddenAreaName = createHiddenAreaName(workbook);
    }

    private String createHiddenAreaName(Workbook workbook) {
        // Example: a workbook that already has 2 sheets gets a new sheet named hiddenSheet_3.
        String sheetName = HIDDEN_SHEET_PREFIX + (workbook.getNumberOfSheets() + 1);
        Sheet sheet = workbook.createSheet(sheetName);
        // VERY_HIDDEN keeps the choice sheet out of Excel's unhide menu, so only code can show it
        // again.
        workbook.setSheetVisibility(workbook.getSheetIndex(sheet), SheetVisibility.VERY_HIDDEN);
        List<Cell> addedCells = createAddedEnumCellsFor(sheet);
        return createNameArea(workbook, createCellReferingFormula(addedCells)).getNameName();
    }

    @Override
    public void writeValue(Cell cell, Object value) {
        super.writeValue(cell, value);
        addDropdownValues(cell);
    }

    private Name createNameArea(Workbook workbook, String cellReferFormula) {
        Name namedArea = workbook.createName();
        // Excel names cannot contain hyphens, so the UUID's dashes become underscores. The random
        // part keeps the names of several enumeration writers apart.
        String name = AREA_NAME_PREFIX + UUID.randomUUID().toString().replaceAll("-", "_");
        namedArea.setNameName(name);
        namedArea.setRefersToFormula(cellReferFormula);
        return namedArea;
    }

    private String createCellReferingFormula(List<Cell> referedCells) {
        // With no enumeration values there is no range, and the name is given an empty formula.
        if(referedCells.isEmpty()) {
            return "";
        }

        Cell firstCell = referedCells.get(0);
        Cell lastCell = referedCells.get(referedCells.size()  -1);

        String sheetName = firstCell.getSheet().getSheetName();
        // Builds an absolute range from the first to the last cell, with 1-based rows. For
        // example, three values on hiddenSheet_3 give 'hiddenSheet_3'!$A$1:$C$1.
        String cellRef = "'" + sheetName + "'!$" + CellReference.convertNumToColString(firstCell.getColumnIndex())
          + "$" + (firstCell.getRowIndex() + 1) + ":$" + CellReference.convertNumToColString(lastCell.getColumnIndex())
          + "$" + (lastCell.getRowIndex() + 1);

        return cellRef;
    }

    private List<Cell> createAddedEnumCellsFor(Sheet sheet) {
        List<Cell> cells = new ArrayList<>();

        // All choices go into row 0, one per column, starting at column A.
        Row row = sheet.createRow(0);
        int columnIndex = 0;
        for(Object enumValue : enumerationValues) {
            Cell cell = row.createCell(columnIndex++);
            enumValueCellWriter.writeValue(cell, enumValue);
            cells.add(cell);
        }

        return cells;
    }

    @Override
    protected void setCellValue(Cell cell, Object value) {
        elementWriter.setCellValue(cell, value);
    }

    private void addDropdownValues(Cell cell) {
        int rowIndex = cell.getRowIndex();
        int columnIndex = cell.getColumnIndex();
        // The range covers only the written cell, so one validation record is added for each cell
        // written.
        CellRangeAddressList addressList = new CellRangeAddressList(rowIndex, rowIndex, columnIndex, columnIndex);

        // The cast requires the target cell to belong to a streaming SXSSF sheet.
        SXSSFSheet sheet = (SXSSFSheet) cell.getSheet();
        DataValidationHelper validationHelper = sheet.getDataValidationHelper();
        DataValidationConstraint constraint = validationHelper.createFormulaListConstraint(hiddenAreaName);
        DataValidation dataValidation = validationHelper.createValidation(constraint, addressList);
        dataValidation.setSuppressDropDownArrow(true);
        sheet.addValidationData(dataValidation);
    }

    @Override
    protected CellStyle createCellStyle(Workbook workbook, DataFormatOptions dataFormatOptions) {
        return elementWriter.createCellStyle(workbook, dataFormatOptions);
    }

}

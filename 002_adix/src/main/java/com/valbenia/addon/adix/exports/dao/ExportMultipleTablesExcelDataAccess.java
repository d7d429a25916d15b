/*
 * Builds one Excel workbook holding several tables, one sheet per table, and writes it to a
 * temporary file whose path is stored on the export form. getExportTabularViews turns either the
 * loaded import mapping or the user's selected table paths into a list of views, and then gives
 * every view a sheet name that no other table uses. doExport walks that list in order, skips
 * tables the session may not see or that the mapping ignores, writes each remaining table's
 * records, and checks the combined outcome. It may then append a sheet listing each sheet name
 * with its table label and path.
 */
package com.valbenia.addon.adix.exports.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.ExportTableFilter;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.exports.bean.CellSpec;
import com.valbenia.addon.adix.exports.bean.ExportTabularView;
import com.valbenia.addon.adix.exports.bean.ExportTabularViewList;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Multi-table Excel export: the workbook, cell styles and the per-table data writing come from
 * ExportExcelDataAccess, and this class chooses the tables, their sheet names and their order.
 */
public final class ExportMultipleTablesExcelDataAccess extends ExportExcelDataAccess {
    public ExportMultipleTablesExcelDataAccess(ExportDataAccessSpec exportSpec, String baseURL) throws AdixException {
        super(exportSpec, baseURL);
    }

    /**
     * Runs the whole export and reports progress and cancellation through progressInformation; the
     * progress spec must carry an ExportFormHandling form, and every failure reaches the caller as
     * an AdixException.
     */
    @Override
    public void doExport(AdixProgressInformation progressInformation) throws AdixException {
        try {
            ExportProgressInformationSpec progressInfoSpec = (ExportProgressInformationSpec) progressInformation.getProgressInfoSpec();
            ExportFormHandling form = (ExportFormHandling) progressInfoSpec.getFormHandling();
            MappingSheetTables mapping = progressInfoSpec.getMapping();
            // The reference table context mapping is stored on this instance before any sheet is
            // written, so the writing methods can read it.
            this.setReferenceTableContextMapping(progressInfoSpec.getReferenceTableContextMapping());
            // A UUID-based name with an "adix-" prefix keeps exports that run at the same time
            // from writing to the same temporary file.
            String fileName = CommonUtils.getInstance().generateUUIDFileNameWithExtension("adix-",form.getFileExtension());
            File exportFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), fileName);
            form.setFilePath(exportFile.getAbsolutePath());
            // The stream is opened before the workbook is built, and the inner finally closes it
            // on every path, including the validation errors thrown below.
            FileOutputStream fileOut = new FileOutputStream(exportFile);

            boolean isExcel2003 = FileUtils.getInstance().isExcel2003(form.getFileExtension());
            boolean hasData = false;
            // isIgnored stays true only while no visible view has reached the writing step, so it
            // flags the case where every visible table was ignored by the mapping.
            boolean isIgnored = true;
            // isHiddenAllTable stays true only while every view checked so far is hidden for this
            // session.
            boolean isHiddenAllTable = true;
            try {
                Workbook workbook = this.getWorkbook(isExcel2003);
                this.initCellStyles(workbook, form, isExcel2003);
                
                ExportTabularViewList exportTablularViews = getExportTabularViews(form, mapping, isExcel2003);
                //sort exportTabularViews by SheetIndex
                if(form.isLoadImportMapping()) {
                    // When an import mapping is loaded, views are written in sheet-index order so
                    // the workbook's sheet positions can follow the mapping.
                    exportTablularViews.sort();
                }
                DataAccessSpec dataAccessSpec = getDataAccessSpec();
                Adaptation currentAdaptation = dataAccessSpec.getCurrentAdaptation();
                Session session = dataAccessSpec.getSession();
                Locale locale = dataAccessSpec.getLocale();
                Set<String> existSheetNames = exportTablularViews.getSheetNames();
                Iterator<ExportTabularView> tabularViewIterator = exportTablularViews.iterator();
                while (tabularViewIterator.hasNext()) {
                    ExportTabularView exportTabularView = tabularViewIterator.next();
                    SchemaNode tableNode = exportTabularView.getTable().getTableNode();
                    // Permission is checked again here against the current adaptation and session;
                    // a hidden table gets no sheet and no waiting message.
                    AccessPermission permission = UIHelper.checkPermissionSession(tableNode, currentAdaptation, session);
                    if (permission.isHidden()) {
                        continue;
                    }
                    isHiddenAllTable = false;

                    if (form.isLoadImportMapping()) {
                        // Not export for Ignored Table
                        if(exportTabularView.getMappingTable().isIgnored()) {
                            continue;
                        }
                        isIgnored = false;
                        int numberOfSheets = workbook.getNumberOfSheets();
                        // The gap between the sheets already in the workbook and this view's
                        // mapped index is passed on as a count; for example, mapped index 3 with 1
                        // existing sheet gives 2, and the names in existSheetNames are passed
                        // along with it.
                        int totalEmptySheet = exportTabularView.getSheetIndex() - numberOfSheets;

                        //create empty sheet
                        ExportMultipleTablesExcelDataAccess.this.createEmptySheets(numberOfSheets, totalEmptySheet, existSheetNames, workbook);
                    }
                    // Set in both modes, so without a loaded mapping any visible table clears the
                    // flag.
                    isIgnored = false;
                    String waitingMessage = AdixInfoMessages.get_Export_Waiting_Download_ExcelMessage(tableNode.getLabel(locale)).formatMessage(locale);
                    progressInformation.setWaitingMessage(waitingMessage);
                    // Cancellation is checked once per table, after the waiting message names that
                    // table, so a stop request takes effect before the next table's data is
                    // written.
                    if (progressInformation.isCancel()) {
                        throw new AdixException(AdixErrorMessages.get_Export_Message_UserStoppedExportProcess());
                    }
                    // The base writer reports whether it wrote any data; one table with records is
                    // enough for the export to count as non-empty.
                    if (ExportMultipleTablesExcelDataAccess.this.writeTabularViewData(workbook, form, exportTabularView, isExcel2003, progressInformation)) {
                        hasData = true;
                    }
                }

                // These checks run only when the list has at least one view, and they are ordered:
                // all hidden, then all ignored, then no records. An empty list skips them and
                // still writes a workbook.
                if (exportTablularViews.iterator().hasNext()) {
                    if (isHiddenAllTable) {
                        throw new AdixException(AdixErrorMessages.get_Export_NoPermissionExport());
                    }
                    if (isIgnored) {
                        throw new AdixException(AdixErrorMessages.get_Export_LoadImportMapping_MultiTableIsIgnored());
                    }
                    if (!hasData) {
                        throw new AdixException(AdixErrorMessages.get_Export_NoRecordToExport());
                    }
                }
                // The reference sheet is created after all data sheets, so it always comes last in
                // the workbook.
                if(form.isIncludedReferenceSheet()) {
                    this.writeReferenceData(workbook, exportTablularViews);
                }

                // The workbook is serialized only after every check has passed, so an export that
                // fails validation leaves the temporary file empty.
                workbook.write(fileOut);
                fileOut.flush();
            } finally {
                fileOut.close();
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass; it
            // comes from opening the output file, while IOException comes from writing or closing
            // it.
            UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_FileNotFound(e);
            AdixLogger.getLoggingCategory().error(errorMessage, e);
            throw new AdixException(errorMessage);
        } catch (IOException e) {
            UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnableToWriteFile(e);
            AdixLogger.getLoggingCategory().error(errorMessage, e);
            throw new AdixException(errorMessage);
        }
    }

    /**
     * Builds the view of one table's records, applying the export filter registered for that table
     * path if there is one; a null table gives null, which callers treat as "skip this table".
     */
    private TabularView getTabularView(AdaptationTable aTable) {
		if (aTable == null) {
			return null;
		}
		Request request = aTable.createRequest();
		ExportDataAccessSpec dataAccessSpec = (ExportDataAccessSpec) this.getDataAccessSpec();
		Session session = dataAccessSpec.getSession();
		ExportTableFilter exportTableFilter = ExportDataAccessSpecBridge.getExportTableFilter(dataAccessSpec,
				aTable.getTablePath());

		// Without a filter every record is exported, and passing null for the viewed nodes leaves
		// the column choice to the helper.
		if (exportTableFilter == null) {
			return TabularViewHelper.buildTabularView(request, session, null, true, true, false, false);
		}

		String predicate = exportTableFilter.getPredicate();
		// An empty or missing predicate leaves the request unfiltered, so all records are kept.
		if (!AddonStringUtils.isEmpty(predicate)) {
			request.setXPathFilter(predicate);
		}

		List<SchemaNode> viewedSchemaNodes = null;
		List<SchemaNode> schemaNodes = exportTableFilter.getSchemaNodes();
		// An empty node list is treated like no list at all, so the view falls back to the same
		// columns as the unfiltered case.
		if (schemaNodes != null && !schemaNodes.isEmpty()) {
			viewedSchemaNodes = schemaNodes;
		}
		return TabularViewHelper.buildTabularView(request, session, viewedSchemaNodes, true, true, false, false);
	}

    // Format sheet names if duplicated
    // Method: Call formatSheetNameRecursive for each tabular view
    private void formatSheetName(ExportTabularViewList exportTabularViews) {
        // One map is shared by every view, so the number used for a base name carries over from
        // one view to the next and numbering does not restart per view.
        Map<String, Integer> mSheetNames = new HashMap<String, Integer>();
        Iterator<ExportTabularView> tabularViewIterator = exportTabularViews.iterator();
        while(tabularViewIterator.hasNext()) {
            ExportTabularView exportTabularView = tabularViewIterator.next();
            this.formatSheetNameRecursive(exportTabularView.getSheetName(), exportTabularView, exportTabularViews, mSheetNames);
        }
    }

    // Used in formatSheetNameRecursive. check if sheet name exist (same) with another table
    // A sheet name is considered duplicated when another view has the same sheet name and a different tableNode
    private boolean isExistSheetName(String name, ExportTabularView innerExportTabularView, ExportTabularViewList exportTabularViews) {
        // Views of the same table never clash with each other, so a table listed twice may keep
        // the same sheet name.
        SchemaNode tableNode = innerExportTabularView.getTable().getTableNode();
        Iterator<ExportTabularView> tabularViewIterator = exportTabularViews.iterator();
        while(tabularViewIterator.hasNext()) {
            ExportTabularView exportTabularView = tabularViewIterator.next();
            if(name.equals(exportTabularView.getSheetName())) {
                SchemaNode exportTableNode = exportTabularView.getTable().getTableNode();
                if(!tableNode.equals(exportTableNode)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Used in formatSheetNameRecursive. Get the first tabularView with the given sheet name whose sheet name is still its table label
    private ExportTabularView getFirstTabularViewNotOptimizedSheetName(String name, ExportTabularViewList exportTabularViews) {
        // A view whose sheet name still equals its table label in the current locale has kept its
        // original name; when that name clashes, this view is the one that keeps it, and the
        // others get renamed.
        Locale locale = getDataAccessSpec().getLocale();
        Iterator<ExportTabularView> tabularViewIterator = exportTabularViews.iterator();
        while(tabularViewIterator.hasNext()) {
            ExportTabularView exportTabularView = tabularViewIterator.next();
            String sheetName = exportTabularView.getSheetName();
            if(name.equals(sheetName)) {
                SchemaNode exportTableNode = exportTabularView.getTable().getTableNode();
                if(sheetName.equals(exportTableNode.getLabel(locale)))
                    return exportTabularView;
            }
        }
        return null;
    }

    /**
     * Builds the list of views to export and names their sheets; with a loaded mapping, the
     * mapping's sheet indexes are used, and otherwise the selected tables are numbered in the
     * order given.
     */
    private ExportTabularViewList getExportTabularViews(ExportFormHandling form, MappingSheetTables mapping, boolean isExcel2003) throws AdixException {
        ExportTabularViewList exportTabularViews = new ExportTabularViewList();
        // A 2003-format workbook is held to 255 data sheets here, and one fewer when the reference
        // sheet will be added.
        int maxSheetsIn2003 = 255;
        if(form.isIncludedReferenceSheet()) {
            maxSheetsIn2003 = maxSheetsIn2003 - 1;
        }
        DataAccessSpec dataAccessSpec = getDataAccessSpec();
        Locale locale = dataAccessSpec.getLocale();
        if (form.isLoadImportMapping()) {
            Map<Integer, MappingTable> mappingTables = mapping.getMappingTables();
            if (mappingTables == null || mappingTables.isEmpty()) {
                throw new AdixException(AdixErrorMessages.get_Import_DataModelHasChanged());
            }
            // The total is checked before any table is loaded, and each mapped index is checked in
            // the loop, so a mapping with few tables but a high index is still rejected.
            if (isExcel2003 && mappingTables.size() > maxSheetsIn2003) {
                throw new AdixException(AdixErrorMessages.get_Export_ExcelSheetExceed());
            }

            Session session = dataAccessSpec.getSession();
            Adaptation currentAdaptation = dataAccessSpec.getCurrentAdaptation();
            for (Map.Entry<Integer, MappingTable> entry : mappingTables.entrySet()) {
                MappingTable mappingTable = entry.getValue();
                if (isExcel2003 && mappingTable.getSheetIndex() > maxSheetsIn2003) {
                    throw new AdixException(AdixErrorMessages.get_Export_ExcelSheetIndexExceed());
                }

                AdaptationTable table = currentAdaptation.getTable(mappingTable.getNodeTable().getPathInSchema());
                SchemaNode tableNode = table.getTableNode();
                String tableLabel = tableNode.getLabel(locale);
                // A table whose label equals the reference sheet name, ignoring case, is rejected
                // up front, because the later createSheet call would otherwise fail on a duplicate
                // name.
                if(form.isIncludedReferenceSheet() && "Reference table mapping".equalsIgnoreCase(tableLabel)) {
                    throw new AdixException(AdixErrorMessages.get_Export_ErrorDuplicatedReferenceSheetName());
                }
                TabularView tabularView = null;
                // In mapping mode a hidden table is dropped here and never reaches the list; in
                // selection mode every table is kept until doExport checks permissions.
                AccessPermission permission = session.getPermissions().getNodeAccessPermission(tableNode, currentAdaptation);
                if (!permission.isHidden()) {
                   tabularView = getTabularView(table);
                }

                if (tabularView == null) {
                    continue;
                }
                // The initial name is built from the label and the mapped index, and
                // formatSheetName may still change it below.
                String sheetName = this.optimizeSheetName(tableLabel, true, mappingTable.getSheetIndex(), isExcel2003);
                ExportTabularView exportTabularView = new ExportTabularView(tabularView, table);
                exportTabularView.setMappingTable(mappingTable);
                exportTabularView.setSheetName(sheetName);
                exportTabularView.setSheetIndex(mappingTable.getSheetIndex());
                exportTabularViews.put(exportTabularView);
            }

            // If every mapped table was hidden, the export stops here, before any file content is
            // written.
            if (!exportTabularViews.iterator().hasNext()) {
                throw new AdixException(AdixErrorMessages.get_Export_NoPermissionExport());
            }
        } else {
            List<String> selectedTables = form.getSelectedTables();
            // An empty selection returns the empty list without naming, which makes doExport skip
            // its checks.
            if (selectedTables == null || selectedTables.isEmpty()) {
                return exportTabularViews;
            }
            if (isExcel2003 && selectedTables.size() > maxSheetsIn2003) {
                throw new AdixException(AdixErrorMessages.get_Export_ExcelSheetExceed());
            }
            // sheetIndex advances only for tables that were kept, so the indexes run 0, 1, 2 with
            // no gaps even when a table is skipped.
            int sheetIndex = 0;
            Adaptation currentAdaptation = dataAccessSpec.getCurrentAdaptation();
            for (String selectedTable : selectedTables) {
                AdaptationTable table = currentAdaptation.getTable(Path.parse(selectedTable.trim()));
                String tableLabel = table.getTableNode().getLabel(locale);
                if(form.isIncludedReferenceSheet() && "Reference table mapping".equalsIgnoreCase(tableLabel)) {
                    throw new AdixException(AdixErrorMessages.get_Export_ErrorDuplicatedReferenceSheetName());
                }
                TabularView tabularView = getTabularView(table);
                if (tabularView == null) {
                    continue;
                }
                String sheetName = this.optimizeSheetName(tableLabel, true, sheetIndex, isExcel2003);
                ExportTabularView exportTabularView = new ExportTabularView(tabularView, table);
                exportTabularView.setSheetName(sheetName);
                exportTabularView.setSheetIndex(sheetIndex);
                exportTabularViews.put(exportTabularView);
                sheetIndex++;
            }
        }
        this.formatSheetName(exportTabularViews);
        return exportTabularViews;
    }

    /**
     * Return sheet name with format: sheetName{num}
     * @param sName : string
     * @param no : int
     * @return String
     */
    private String renameSheet(String sName, int no) {
        // The number is appended to the trimmed name; if the result is too long, the name is cut
        // so that name plus number fits exactly. For example, number 12 takes two characters, so
        // the name is cut to the limit minus 2 and then "12" is appended.
        String strNo= String.valueOf(no);
        String sheetName=sName.trim() + strNo;
        if(sheetName.length() > AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME) {
            sheetName = sName.substring(0, AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME - strNo.length()) + strNo;
        }
        return sheetName;
    }

    // Make the sheet name of the given view unique among the views by appending a number,
    // keeping in mSheetNames the last number used for each base sheet name
    private void formatSheetNameRecursive(String sheetName, ExportTabularView exportTabularView, ExportTabularViewList exportTabularViews, Map<String, Integer> mSheetNames) {
        // Worked example with three different tables all labelled "Orders": the first clashes, but
        // it is the view that still holds its label, so it keeps "Orders". The second gets
        // "Orders1" and the map records Orders=1. The third starts at 1, finds "Orders1" taken,
        // and gets "Orders2", so the map records Orders=2.
        if(this.isExistSheetName(sheetName, exportTabularView, exportTabularViews)) {
            ExportTabularView tmpExportTabularView = this.getFirstTabularViewNotOptimizedSheetName(sheetName, exportTabularViews);
            // A base name seen for the first time starts at 1; after that, numbering resumes from
            // the last number stored for that name.
            int no = 1;
            // sheetName --> number of processed sheetname
            if(mSheetNames.containsKey(sheetName)) {
                no = mSheetNames.get(sheetName);
            }
            // No clashing view still holds the name as its label: the first view to arrive keeps
            // the name and records it, except "Sheet", which is always numbered. Later arrivals
            // fall through to renaming.
            if(tmpExportTabularView == null) {
                if(!mSheetNames.containsKey(sheetName)) {
                    if("Sheet".equals(sheetName)) {
                        this.renameSheetRecursive(sheetName, 1, exportTabularView, exportTabularViews, mSheetNames);
                    } else {
                        mSheetNames.put(sheetName, no);
                    }
                    return;
                }
            } else {
                // The view that holds the name as its label keeps it unchanged.
                if(exportTabularView.getTable().getTableNode().equals(tmpExportTabularView.getTable().getTableNode())) {
                    return;
                } else {
                    mSheetNames.put(sheetName, no);
                }
            }
            // renameSheetRecursive returns a name that no other table uses, and the recursive call
            // then records that new name with count 1 so later clashes can number from it.
            this.renameSheetRecursive(sheetName, no, exportTabularView, exportTabularViews, mSheetNames);
            this.formatSheetNameRecursive(exportTabularView.getSheetName(), exportTabularView, exportTabularViews, mSheetNames);
        } else {
            Locale locale = this.getDataAccessSpec().getLocale();
            // A view named "Sheet" whose table label is not "Sheet" gets numbered even without a
            // clash, for example "Sheet1", continuing from any number already stored for "Sheet".
            if("Sheet".equals(sheetName) && !"Sheet".equals(exportTabularView.getTable().getTableNode().getLabel(locale))) {
                int no = 1;
                // sheetName --> number of processed sheetname
                if(mSheetNames.containsKey(sheetName)) {
                    no = mSheetNames.get(sheetName);
                }
                this.renameSheetRecursive(sheetName, no, exportTabularView, exportTabularViews, mSheetNames);
            } else {
                // A name without a clash is kept and recorded with count 1.
                mSheetNames.put(sheetName, 1);
                exportTabularView.setSheetName(sheetName);
            }
        }
    }

    // Rename sheet with the first free number starting from no
    private void renameSheetRecursive(String sheetName, int no, ExportTabularView exportTabularView, ExportTabularViewList exportTabularViews, Map<String, Integer> mSheetNames) {
        // Tries no, no+1, and so on until the numbered name is free among the other tables, with
        // one recursive call per try; the number used is stored under the base name so the next
        // rename starts from it.
        int tmpNo=no;
        String name = this.renameSheet(sheetName, tmpNo);
        if(!(this.isExistSheetName(name, exportTabularView, exportTabularViews))) {
            exportTabularView.setSheetName(name);
            mSheetNames.put(sheetName, tmpNo);
            return;
        }
        tmpNo=tmpNo + 1;
        this.renameSheetRecursive(sheetName, tmpNo, exportTabularView, exportTabularViews, mSheetNames);
    }

    /**
     * Marks this data access as a multi-table export.
     */
    @Override
    public boolean isMulti() {
        return true;
    }

    /**
     * Writes a header row and then one row per view in list order. This includes views the export
     * loop skipped as hidden or ignored, as long as getExportTabularViews kept them.
     */
    private void writeReferenceData(Workbook workbook, ExportTabularViewList exportedReferencedTabularViews) throws AdixException {
        //Create sheet
        Sheet worksheet=null;
        try {
            // Apache POI's createSheet throws IllegalArgumentException for a name that is invalid
            // or already used; that exception is logged and turned into a user message.
            worksheet = workbook.createSheet("Reference table mapping");
        }catch (IllegalArgumentException ex){
            UserMessageRef errorMessage = AdixErrorMessages.get_Export_Exceptions_ErrorCreatingSheet(ex, "Reference table mapping");
            AdixLogger.getLoggingCategory().error(errorMessage, ex);
            throw new AdixException(errorMessage);
        }

        // Row 0 holds the headers, and the row for each view is one more than the row before it.
        int index = 0;
        //Create first row with column headers
        CellSpec cellSpec = new CellSpec();
        cellSpec.setWorkbook(workbook);
        cellSpec.setExcelRow(worksheet.createRow(index));
        cellSpec.setDataColumn(false);
        this.writeRowForReferencedSheet(cellSpec);
        Iterator<ExportTabularView> iterator = exportedReferencedTabularViews.iterator();
        while (iterator.hasNext()) {
            //Create a new row in current sheet
            index = index+1;
            ExportTabularView exportTabularView = iterator.next();
            cellSpec = new CellSpec();
            cellSpec.setWorkbook(workbook);
            cellSpec.setExcelRow(worksheet.createRow(index));
            cellSpec.setExportTabularView(exportTabularView);
            cellSpec.setDataColumn(true);
            this.writeRowForReferencedSheet(cellSpec);
        }

        // Autofit column
        this.autofitColumn(worksheet, 2);
    }

    /**
     * The three data columns match the three header columns in the same positions: sheet name,
     * table label, table path.
     */
    private void writeRowForReferencedSheet(CellSpec cellSpec) throws AdixException {
        if(cellSpec.isDataColumn()) {
            Locale locale = getDataAccessSpec().getLocale();
            ExportTabularView exportTabularView = cellSpec.getExportTabularView();

            // output sheet name
            this.writeCellForReferencedRow(cellSpec.getExcelRow(), 0, exportTabularView.getSheetName());
            // output table label
            this.writeCellForReferencedRow(cellSpec.getExcelRow(), 1, exportTabularView.getTable().getTableNode().getLabel(locale));
            // output table path
            this.writeCellForReferencedRow(cellSpec.getExcelRow(), 2, exportTabularView.getTable().getTablePath().format());
        } else {
            this.writeCellForReferencedRow(cellSpec.getExcelRow(),0, "Sheet name");
            this.writeCellForReferencedRow(cellSpec.getExcelRow(),1, "Table label");
            this.writeCellForReferencedRow(cellSpec.getExcelRow(),2, "Table path");
        }
    }
    /**
     * Writes one text cell after checking its length; content that is too long stops the export
     * with an AdixException instead of producing a cell Excel cannot hold.
     */
    private void writeCellForReferencedRow(Row row, int cellNo, String content) throws AdixException {
        // Null or empty content skips the length check.
        if(!AddonStringUtils.isEmpty(content) && content.length() > AdixConstants.EXPORT.EXCEL_MAXIMUM_CELL_CONTENT_LENGTH)
            throw new AdixException(AdixErrorMessages.get_Export_ExcelCellLengthExceed());

        Cell cell = row.createCell(cellNo);
        cell.setCellType(CellType.STRING);
        // Null content is written as an empty string, so the cell always exists as a text cell.
        cell.setCellValue(content == null ? "" : content);
    }
}

/*
 * Writes the records of one table into a new Excel workbook stored as a temporary file. `doExport`
 * takes the form and the import mapping from the progress information and creates a uniquely named
 * output file. It then checks the session's permission on the table and, when an import mapping is
 * loaded, uses that mapping to pick the sheet index. Next it names the sheet, pads the workbook
 * with empty sheets, checks for cancellation and writes the data through the inherited
 * `writeTabularViewData`. Only after all of that does it stream the workbook to disk. File and I/O
 * failures are logged and rethrown as `AdixException`, and `isMulti` marks this access as
 * single-table.
 */
package com.valbenia.addon.adix.exports.dao;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.exports.bean.ExportTabularView;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * The concrete implementation of {@link DataAccess} for executing exports of a single table
 * into an Excel file.
 *
 */
public final class ExportSingleTableExcelDataAccess extends ExportExcelDataAccess {

  public ExportSingleTableExcelDataAccess(
          ExportDataAccessSpec exportSpec, String baseURL)
          throws AdixException {
    // Everything about the export comes from the spec and base URL handed to the parent; this
    // class adds no state of its own.
    super(exportSpec, baseURL);
  }

  @Override
  public void doExport(AdixProgressInformation progressInformation)
          throws AdixException {
    try {
      // These casts assume the progress information was built for an export with an
      // `ExportFormHandling` form; any other kind fails here with a `ClassCastException`.
      ExportProgressInformationSpec progressInfoSpec = (ExportProgressInformationSpec) progressInformation
              .getProgressInfoSpec();
      ExportFormHandling form = (ExportFormHandling) progressInfoSpec.getFormHandling();
      MappingSheetTables mapping = progressInfoSpec.getMapping();
      // The reference-table context mapping is copied from the progress spec onto this instance
      // before any workbook work starts.
      setReferenceTableContextMapping(progressInfoSpec.getReferenceTableContextMapping());
      // Prepare parameters
      boolean isExcel2003 = FileUtils.getInstance().isExcel2003(form.getFileExtension());
      // Get Export file
      String fileName = CommonUtils.getInstance().generateUUIDFileNameWithExtension(
              "adix-", form.getFileExtension());
      // The name is a UUID with the "adix-" prefix and the form's extension, so two exports
      // running at once get different files under the module's temporary root.
      File exportFile = new File(AddonFileUtils.getTemporaryRootForModule("ebx-addon-adix"), fileName);
      // The absolute path is recorded on the form before anything is written, so it is set even
      // when a later check throws.
      form.setFilePath(exportFile.getAbsolutePath());
      // Opening the stream creates or truncates the file; if it cannot be opened, the
      // `FileNotFoundException` is handled by the first catch below.
      FileOutputStream fileOut = new FileOutputStream(exportFile);
      // The `finally` block closes the stream on every exit, including the `AdixException`s thrown
      // for missing permission, an ignored table, cancellation or no data.
      try {
        ExportDataAccessSpec dataAccessSpec = (ExportDataAccessSpec) getDataAccessSpec();
        AdaptationTable currentTable = dataAccessSpec.getCurrentTable();
        Adaptation currentAdaptation = dataAccessSpec.getCurrentAdaptation();
        Session session = dataAccessSpec.getSession();
        Locale locale = dataAccessSpec.getLocale();
        // create tabular view
        TabularView tabularView = ExportDataAccessSpecBridge.getTabularView(dataAccessSpec);
        ExportTabularView exportTabularView = new ExportTabularView(tabularView, currentTable);
        // get AccessPermission
        AccessPermission permission = UIHelper.checkPermissionSession(exportTabularView
                .getTable().getTableNode(), currentAdaptation, session);
        // A hidden permission stops the export before any workbook is created.
        if (permission.isHidden()) {
          throw new AdixException(AdixErrorMessages
                  .get_Export_NoPermissionExport());

        }
        // get index of the current table
        if (form.isLoadImportMapping()) {
          // The position of the table's occurrence root node in the mapping's table list is used
          // as the key into the mapping tables.
          Integer tableIndex = mapping.getTables().indexOf(
                  currentTable.getTableOccurrenceRootNode());
          // get the current mapping of selected table
          MappingTable mappingTable = mapping.getMappingTables().get(
                  tableIndex);
          // verify if table conresponding to file has been already loaded from previous tabs
          if (mappingTable == null) {
            // A missing mapping entry means the loaded mapping no longer matches the current
            // table, so the data model is reported as changed.
            throw new AdixException(AdixErrorMessages
                    .get_Import_DataModelHasChanged());
          } else {
            if (mappingTable.isIgnored()) {
              String tableLabel = currentTable.getTableNode().getLabel(locale);
              throw new AdixException(AdixErrorMessages
                      .get_Export_LoadImportMapping_TableIsIgnored(tableLabel));
            }
            // verify sheet Index
            else if (isExcel2003 && mappingTable.getSheetIndex() > 255) {
              throw new AdixException(
                      AdixErrorMessages.get_Export_ExcelSheetIndexExceed());
            }
            // The mapped table and its sheet index drive where and how the data is written;
            // without a loaded mapping, the view keeps its default sheet index.
            exportTabularView.setMappingTable(mappingTable);
            exportTabularView.setSheetIndex(mappingTable.getSheetIndex());
          }
        }
        // computes sheet name
        String tableLabel = currentTable.getTableNode().getLabel(locale);
        // The sheet number passed is the index plus one; for example, sheet index 0 is passed as
        // 1.
        String sheetName = optimizeSheetName(tableLabel, false,
                exportTabularView.getSheetIndex() + 1, isExcel2003);
        exportTabularView.setSheetName(sheetName);
        // The workbook comes from the parent class for the format chosen from the file extension.
        Workbook workbook = getWorkbook(isExcel2003);
        if (form.isLoadImportMapping()) {
          Set<String> existSheetNames = new HashSet<String>();
          existSheetNames.add(exportTabularView.getSheetName());
          // With a loaded mapping, empty sheets are requested from position 0 up to the mapped
          // index so the data sheet can sit at that index. The table's own sheet name is passed in
          // as already taken.
          createEmptySheets(0, exportTabularView.getSheetIndex(), existSheetNames, workbook);

        }
        String waitingMessage = AdixInfoMessages
                .get_Export_Waiting_Download_ExcelMessage(
                        currentTable.getTableNode().getLabel(locale)).formatMessage(
                        locale);
        // The waiting message names the table in the user's locale and is shown while the export
        // runs.
        progressInformation.setWaitingMessage(waitingMessage);
        // verify if user has cancelled process progress
        if (progressInformation.isCancel()) {
          // interupt the export operation
          throw new AdixException(AdixErrorMessages
                  .get_Export_Message_UserStoppedExportProcess());
        }
        // A false result means no record was written, so the export fails and the workbook is
        // never written to the file.
        boolean hasData = writeTabularViewData(workbook, form, exportTabularView,
                isExcel2003, progressInformation);
        if (!hasData) {
          throw new AdixException(AdixErrorMessages.get_Export_NoRecordToExport());
        }
        // create output file
        workbook.write(fileOut);
        fileOut.flush();
      } finally {
        fileOut.close();
      }
    } catch (FileNotFoundException e) {
      // `FileNotFoundException` is caught before `IOException` because it is a subclass; the two
      // cases report different user messages.
      UserMessageRef errorMessage = AdixErrorMessages
              .get_Exceptions_FileNotFound(e);
      AdixLogger.getLoggingCategory().error(errorMessage, e);
      throw new AdixException(errorMessage);
    } catch (IOException e) {
      UserMessageRef errorMessage = AdixErrorMessages
              .get_Exceptions_UnableToWriteFile(e);
      AdixLogger.getLoggingCategory().error(errorMessage, e);
      throw new AdixException(errorMessage);
    }
  }

  @Override
  public boolean isMulti() {
    // This access always exports exactly one table.
    return false;
  }
}

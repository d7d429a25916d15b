/*
 * Runs a spreadsheet import or simulation and prepares the sheet-to-table mapping it uses. The
 * constructor stores a default date pattern in the session. doAccessEBX converts the mapping and
 * the form into a data exchange spec, runs it, and writes the result back onto the mapping. A
 * simulation runs inside a temporary child environment that is removed afterwards. Progress
 * objects are shared through a cache keyed by the session and the IMPORT_EXCEL type, so a
 * simulation can reuse the progress object of an earlier run, while a real import always starts a
 * fresh one. Exceptions raised during the run are collected into the mapping's error messages
 * instead of being thrown to the caller.
 */
package com.valbenia.addon.adix.imports.controller;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.LocaleHelper;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.controller.Spreadsheet2EBXTransferController;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.SequenceTableMappingResult;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportExcelDataAccess;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import java.io.File;
import java.util.Map;

public class ImportExcelController extends ImportController {

  public ImportExcelController(ImportDataAccessSpec importDataAccessSpec) throws AdixException {
    super(importDataAccessSpec);
    final DatePattern defaultDatePattern =
        getDataAccess().getDefaultDatePattern(1);

    // set default date pattern, this pattern use for recognizing.
    this.getAdixSession().saveDefaultDatePattern(defaultDatePattern);
  }

  @Override
  protected ImportDataAccess initDataAccess() throws AdixException {
    // Subclasses replace this to change how the file is read; ImportMultipleController returns an
    // ImportMultipleDataAccess instead.
    return new ImportExcelDataAccess(this.importDataAccessSpec);
  }

  @Override
  public final boolean checkFileExtension(String importFileName) {
    // The rule for what counts as an Excel name lives in FileUtils; this controller only delegates
    // to it.
    return FileUtils.getInstance().isExcelFile(importFileName);
  }

  @Override
  public final void doAccessEBX(AdixProgressInformation progressInformation) throws AdixException {

    MappingSheetTables mapping = progressInformation.getProgressInfoSpec().getMapping();
    FormHandling formHandling = progressInformation.getProgressInfoSpec().getFormHandling();
    ImportProgressInformationSpec importProgressInformationSpec =
        (ImportProgressInformationSpec) progressInformation.getProgressInfoSpec();
    SimulationSpec simulationSpec = new SimulationSpec(importProgressInformationSpec.getErrors(),
        importProgressInformationSpec.getWarnings());

    // UIHelper decides from the error and warning counts whether this call is the real import or a
    // simulation, and the rest of the method branches on that flag.
    boolean isDoImport = UIHelper.isDoImport(simulationSpec);
    // childHome stays null on a real import, so the finally block removes an environment only when
    // a simulation created one.
    AdaptationHome childHome = null;
    ProgressInformationCache.Key key = null;
    ImportDataAccessSpec dataAccessSpec =
        (ImportDataAccessSpec) this.getDataAccess().getDataAccessSpec();
    try {
      // MAP SPEC ADIX TO DEX
      DataExchangeSpec dexImportSpec =
          AdixAPIHelperImp.getInstance().convertMappingSheetTablesAndFormHandling(mapping,
              (ImportFormHandling) formHandling, dataAccessSpec, this.getDataAccess().isCSV(),
              this.getDataAccess().isMulti());

      // The cast assumes the converted spec carries a spreadsheet configuration; any other type
      // throws ClassCastException, which the generic catch below turns into an error message.
      SpreadsheetImportConfigurationSpec configurationSpec =
          (SpreadsheetImportConfigurationSpec) dexImportSpec.getConfigurationSpec();

      // config simulation spec
      SimulationConfigurationSpec simulationConfigurationSpec =
          ConfigurationSpecBridge.getSimulationSpec((FileImportConfigurationSpec) configurationSpec);
      // These settings copy the user's error and warning counts and validation options into the
      // simulation configuration, so that the data exchange layer sees the same choices.
      simulationConfigurationSpec.setNumberErrors(importProgressInformationSpec.getErrors());
      simulationConfigurationSpec.setNumberWarnings(importProgressInformationSpec.getWarnings());
      simulationConfigurationSpec
          .setSkipValidationReportDisplay(((ImportFormHandling) formHandling)
              .isSkipValidationReport());
      simulationConfigurationSpec
          .setValidateImportRecordsOnly(((ImportFormHandling) formHandling)
              .isOnlyImportedRecordsValidated());

      // ASSERT SIMULATION STEPS
      if (!isDoImport) {

        // INIT SIMULATION ENVIRONMENT
        childHome = this.defineSimulationEnvironment(dataAccessSpec,
            (FileImportConfigurationSpec) configurationSpec);
        // This runs only on the simulation path and only after the child environment exists, so
        // the redefined mapping is built with that environment in place.
        this.reDefineSimulationMapping(dexImportSpec);

      }

      // get key of cache progress information
      key = ProgressInformationCache.getKey(dexImportSpec.getConfigurationSpec().getSession(),
          ProgressType.IMPORT_EXCEL);

      // The cache may still hold the progress object of an earlier run for this session and import
      // type.
      ImportProgressInformation dexProgressInformation =
          (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);

      // A real import always starts from a new progress object and clears old error messages. A
      // simulation reuses a cached object, and because the check below only fills an empty spec,
      // that object keeps the spec it was first given.
      if (dexProgressInformation == null || isDoImport) {
        dexProgressInformation = new ImportProgressInformation();
        mapping.cleanErrorMessages();
      }

      if (dexProgressInformation.getDataExchangeSpec() == null) {
        dexProgressInformation.setDataExchangeSpec(dexImportSpec);
      }

      // Registering the caller's progress object as an observer lets the UI follow the data
      // exchange progress; putting the object back in the cache makes it visible to later calls.
      dexProgressInformation.addObserver(progressInformation);
      dexProgressInformation.setTotal(progressInformation.getTotal());
      ProgressInformationCache.getInstance().put(key, dexProgressInformation);

      Spreadsheet2EBXTransferController controller =
          new Spreadsheet2EBXTransferController(dexProgressInformation);
      FileRowCounterResult fileRowCounterResult =
          importProgressInformationSpec.getFileRowCounterResult();
      // When no row count was computed earlier, a result is built from the progress total alone.
      if (fileRowCounterResult == null) {
        fileRowCounterResult = new FileRowCounterResult(progressInformation.getTotal());
      }
      controller.setFileRowCounterResult(fileRowCounterResult);
      // EXECUTE IMPORT OR SIMULATION STEPS
      DataExchangeResult dataExchangeResult = controller.execute(dexImportSpec);

      // The error-file path is recorded only for a real import with invalid-data download enabled;
      // a missing file stores a null path.
      if (isDoImport && configurationSpec.isInvalidDataDownloaded()) {

        File errorFile =
            ((DataExchangeResult.SpreadsheetImport) dataExchangeResult).getErrorFile();
        AdixDataAccessUtils.getInstance()
            .getImportFormHandling(formHandling)
            .setErrorFilePath(errorFile == null ? null : errorFile.getAbsolutePath());
      }

      // import next
      boolean importSequence =
          AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling).isImportSequence()
              && isDoImport;

      // MAP RESULT DEX TO ADIX
      APIHelperUtils.getInstance().transformAdixImportResult(
          dexImportSpec.getConfigurationSpec(), dataExchangeResult, mapping, importSequence,
          !isDoImport);

      // In a simulation, a skipped report returns at once. Imported-only validation passes the
      // exchange result and returns. Full validation passes null and falls through, but
      // importSequence is always false in a simulation, so nothing more runs.
      if (!isDoImport) {
        if (((ImportFormHandling) formHandling).isSkipValidationReport()) {
          return;
        }

        boolean validateImportedRecordsOnly =
            AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling)
                .isOnlyImportedRecordsValidated();
        if (validateImportedRecordsOnly) {
          executeValidationReport(dexProgressInformation, mapping, dataAccessSpec, childHome,
              dataExchangeResult, true);
          return;
        } else {
          executeValidationReport(dexProgressInformation, mapping, dataAccessSpec, childHome, null,
              false);
        }
      }

      // importSequence is true only when sequence import is enabled and this is a real import.
      if (importSequence) {
        // Marks the mapping table that matches the last imported target as imported, then hands
        // the data stored under "nextImportSequence" to the progress spec for the next step; the
        // unchecked cast relies on the storage holding that map type.
        TableMapping lastImported = controller.getSessionStorage().getLastImportedTableMapping();
        MappingTable mapTable = getMappingTable(mapping, lastImported);
        if (mapTable != null) {
          mapTable.setImported(true);
        }

        @SuppressWarnings("unchecked")
        Map<Integer, SequenceTableMappingResult> importNext = (Map<Integer, SequenceTableMappingResult>) controller
            .getSessionStorage().getData("nextImportSequence");
        importProgressInformationSpec.setSequenceImportNext(importNext);
      }

    } catch (DataExchangeException ex) {
      // A DataExchangeException keeps its own user message; any other exception is wrapped first
      // so that it also yields one.
      mapping.getErrorMessages().put(ex.getUserMessage());
    } catch (Exception ex) {
      mapping.getErrorMessages().put(new DataExchangeException(ex).getUserMessage());
    } finally {
      // Cleanup sits in finally so the temporary simulation environment is removed after failures
      // and early returns too; a failed removal becomes an error message instead of an exception.
      try {
        if (childHome != null) {
          removeSimulationEnvironment(dataAccessSpec, childHome);
        }
      } catch (OperationException ex) {
        mapping.getErrorMessages().put(new DataExchangeException(ex).getUserMessage());
      }
    }
  }

  /**
   * Linear search that compares schema table nodes, after casting the target table to EBXTable;
   * returns null when no mapping table points at that node.
   */
  private MappingTable getMappingTable(MappingSheetTables mappingSheet, TableMapping tableMapping) {

    final SchemaNode tableNode = ((EBXTable) tableMapping.getTargetTable()).getTableNode();
    for (Map.Entry<Integer, MappingTable> entry : mappingSheet.getMappingTables().entrySet()) {

      if (entry.getValue().getNodeTable().getTableNode().equals(tableNode)) {
        return entry.getValue();
      }
    }
    return null;

  }

  /**
   * Load the sheet name lis of Excel file
   *
   * @param mapping
   * @param isImportSingle
   * @throws AdixException
   */
  public void loadSheetsOfExcelFile(MappingSheetTables mapping, FormHandling formHandling,
      boolean isImportSingle) throws AdixException {
    // sheets already loaded
    if (!mapping.getMappingSheet().isEmpty()) {
      // Sheets are read from the file only once per mapping; later calls keep the sheet list that
      // is already loaded.
      return;
    }

    try {

      ((ImportExcelDataAccess) this.getDataAccess()).loadSheets(formHandling, mapping,
          isImportSingle);

    } catch (AdixException ex) {
      // AdixException passes through unchanged; any other failure is turned into a localized user
      // message through the SAX parse helper, logged, and rethrown as AdixException.
      throw ex;
    } catch (Exception ex) {
      UserMessage errorMessage =
          CommonUtils.getInstance().getUserMessageFromSAXParseException(ex,
              LocaleHelper.INSTACE.getLocaleFromDataAccessSpec(this.getDataAccess()
                  .getDataAccessSpec()));

      AdixLogger.getLoggingCategory().error(errorMessage, ex);
      throw new AdixException(errorMessage);
    }
  }

  @Override
  public final void initMappingForSingleImport(MappingSheetTables mapping, FormHandling formHandling)
      throws AdixException {
    // A multiple import builds its table list and mapping elsewhere, so nothing is set up here.
    if (this.getDataAccess().isMulti()) {
      return;
    }
    // A single import targets only the current table's root node. The table list is reduced to
    // that node, and one mapping table is stored under KEY_SINGLE_TABLE, bound to the sheet stored
    // under the same key.
    SchemaNode nodeTbl =
        this.getDataAccess().getDataAccessSpec().getCurrentTable().getTableOccurrenceRootNode();
    MappingTable mappingTbl =
        new MappingTable(nodeTbl, AdixConstants.MAPPING.KEY_SINGLE_TABLE.intValue(), mapping
            .getMappingSheet().get(AdixConstants.MAPPING.KEY_SINGLE_TABLE));
    mapping.getTables().clear();
    mapping.getTables().add(nodeTbl);
    mapping.getMappingTables().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, mappingTbl);
  }
}

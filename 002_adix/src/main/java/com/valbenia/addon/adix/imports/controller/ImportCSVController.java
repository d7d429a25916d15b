/*
 * Runs a CSV import, or a simulated import, into the current table by converting the add-on's
 * mapping and form settings into a data exchange spec and handing it to a CSV transfer controller.
 * A simulation runs against a child home that is removed afterwards, and it can be followed by a
 * validation report. Progress is tracked through an object kept in a cache keyed by session and
 * import type, with the caller's progress information added as an observer. doAccessEBX does not
 * throw failures; it records them as user messages on the mapping.
 */
package com.valbenia.addon.adix.imports.controller;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.org.apache.commons.io.FilenameUtils;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ImportDataAccessSpec;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.APIHelperUtils;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.controller.CSV2EBXTransferController;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.adix.imports.dao.ImportCSVDataAccess;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import java.io.File;

public final class ImportCSVController extends ImportController
{
  public ImportCSVController(ImportDataAccessSpec importDataAccessSpec) throws AdixException
  {
    super(importDataAccessSpec);
    // The data access's default date pattern is saved in the add-on session when the controller is
    // built.
    DatePattern defaultDatePattern = this.getDataAccess().getDefaultDatePattern(1);
    this.getAdixSession().saveDefaultDatePattern(defaultDatePattern);
  }

  @Override
  protected ImportDataAccess initDataAccess() throws AdixException
  {
    return new ImportCSVDataAccess(this.importDataAccessSpec);
  }

  @Override
  public boolean checkFileExtension(String importFileName)
  {
    // Accepts a file name only when its extension is recognised as CSV.
    return FileExtension.getExtension(importFileName).isCSV();
  }

  @Override
  public void doAccessEBX(final AdixProgressInformation progressInformation)
      throws AdixException
  {
    final MappingSheetTables mapping = progressInformation.getProgressInfoSpec().getMapping();
    final FormHandling formHandling = progressInformation.getProgressInfoSpec().getFormHandling();
    
    boolean isSimulation = false;
    AdaptationHome childHome = null;
    ProgressInformationCache.Key key = null;
    final DataAccessSpec dataAccessSpec = this.getDataAccess().getDataAccessSpec();
    // Any exception in this block, including a failed cast of the form handling or the
    // configuration spec, ends up as an error message on the mapping.
    try
    {
      // get DataExchangeSpec using APIHelper
      DataExchangeSpec dexImportSpec = AdixAPIHelperImp.getInstance().convertMappingSheetTablesAndFormHandling(
        mapping,
        (ImportFormHandling) formHandling,
        (ImportDataAccessSpec) dataAccessSpec,
        true,
        false);

      CSVImportConfigurationSpec configurationSpec = (CSVImportConfigurationSpec) dexImportSpec.getConfigurationSpec();
      SimulationConfigurationSpec simulationConfigurationSpec = ConfigurationSpecBridge.getSimulationSpec((FileImportConfigurationSpec) configurationSpec);

      // set parameters for Adix Import CSV
      final ImportProgressInformationSpec importProgressInformationSpec = (ImportProgressInformationSpec) progressInformation.getProgressInfoSpec();
      // The error and warning counts from the progress spec go both to the simulation
      // configuration and to the SimulationSpec that decides between a simulation and a real
      // import.
      simulationConfigurationSpec.setNumberErrors(importProgressInformationSpec.getErrors());
      simulationConfigurationSpec.setNumberWarnings(importProgressInformationSpec.getWarnings());
      simulationConfigurationSpec.setSkipValidationReportDisplay(((ImportFormHandling) formHandling).isSkipValidationReport());
      simulationConfigurationSpec.setValidateImportRecordsOnly(((ImportFormHandling) formHandling).isOnlyImportedRecordsValidated());
      SimulationSpec simulationSpec = new SimulationSpec(importProgressInformationSpec.getErrors(), importProgressInformationSpec.getWarnings());
      isSimulation = !UIHelper.isDoImport(simulationSpec);

      // initiate the simulation environment
      if (isSimulation)
      {
        // In a simulation the transfer uses the child home set up here, and because childHome is
        // then non-null, the finally block removes it whether or not the import succeeds.
        childHome = this.defineSimulationEnvironment(dataAccessSpec, (FileImportConfigurationSpec) configurationSpec);
        this.reDefineSimulationMapping(dexImportSpec);
      }
      
      // get or create the progress information
      key = ProgressInformationCache.getKey(dexImportSpec.getConfigurationSpec().getSession(), ProgressType.IMPORT_CSV);
      ImportProgressInformation dexProgressInformation = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
      // A cached progress object is reused only in a simulation; a real import always starts from
      // a new one. Its data exchange spec is set only when none is present, so a reused object
      // keeps its earlier spec.
      if (dexProgressInformation == null || !isSimulation)
      {
        dexProgressInformation = new ImportProgressInformation();
      }
      if (dexProgressInformation.getDataExchangeSpec() == null)
      {
        dexProgressInformation.setDataExchangeSpec(dexImportSpec);
      }
      dexProgressInformation.setFileRowCounterResult(importProgressInformationSpec.getFileRowCounterResult());
      dexProgressInformation.addObserver(progressInformation);
      dexProgressInformation.setTotal(progressInformation.getTotal());
      // The counter is reset to 0 and the total copied from the caller's progress information
      // before the object is put back into the cache.
      dexProgressInformation.setCurrent(0L);
      ProgressInformationCache.getInstance().put(key, dexProgressInformation);
      
      CSV2EBXTransferController controller = new CSV2EBXTransferController(dexProgressInformation);
      
      // set FileRowCounterResult
      FileRowCounterResult fileRowCounterResult = importProgressInformationSpec.getFileRowCounterResult();
      controller.setFileRowCounterResult(fileRowCounterResult);
      // The transfer result drives the error file path, the transformation of the result into the
      // mapping and the optional validation report below.
      final DataExchangeResult dataExchangeResult = controller.execute(dexImportSpec);

      // Only a real import with downloading of invalid data enabled records the error file path,
      // which is null when no error file was produced.
      if (!isSimulation && configurationSpec.isInvalidDataDownloaded())
      {
        File errorFile = ((DataExchangeResult.CSVImport) dataExchangeResult).getErrorFile();
        AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling).setErrorFilePath(errorFile == null ? null : errorFile.getAbsolutePath());
      }
      // transform the import result
      APIHelperUtils.getInstance().transformAdixImportResult(dexImportSpec.getConfigurationSpec(), 
                                                             dataExchangeResult,
                                                             mapping, 
                                                             false,
                                                             isSimulation);
      // skip the Validation Report?
      if (isSimulation && !((ImportFormHandling) formHandling).isSkipValidationReport())
      {
        // only validate on imported records?
        boolean validateImportedRecordsOnly = AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling).isOnlyImportedRecordsValidated();
        // The report gets the transfer result and a true flag when only imported records are to be
        // validated, and null with false otherwise.
        if (!validateImportedRecordsOnly)
        {
          this.executeValidationReport(dexProgressInformation, mapping, dataAccessSpec, childHome, null, false);
        }
        else
        {
          this.executeValidationReport(dexProgressInformation, mapping, dataAccessSpec, childHome, dataExchangeResult, true);
        }
      }

    }
    catch (DataExchangeException ex)
    {
      // A data exchange failure adds its own user message; any other exception is first wrapped in
      // a DataExchangeException to obtain one.
      mapping.getErrorMessages().put(ex.getUserMessage());
    }
    catch (Exception ex)
    {
      mapping.getErrorMessages().put(new DataExchangeException(ex).getUserMessage());
    }
    finally
    {
      try
      {
        if (childHome != null)
        {
          // A failure while removing the simulation environment is recorded the same way instead
          // of propagating.
          this.removeSimulationEnvironment(dataAccessSpec, childHome);
        }
      }
      catch (OperationException ex)
      {
        mapping.getErrorMessages().put(new DataExchangeException(ex).getUserMessage());
      }
    }
  }

  @Override
  public final void initMappingForSingleImport(MappingSheetTables mapping, FormHandling formHandling) throws AdixException
  {
    // init table
    SchemaNode nodeTbl = this.getDataAccess().getDataAccessSpec().getCurrentTable().getTableOccurrenceRootNode();
    // The sheet name is the file name without its extension, so countries.csv gives countries.
    String sheetName = FilenameUtils.removeExtension(formHandling.getFileName());
    MappingTable mappingTbl = new MappingTable(nodeTbl, AdixConstants.MAPPING.KEY_SINGLE_TABLE.intValue(), sheetName);

    // init mapping sheet for displaying
    mapping.getTables().clear();
    // Earlier tables are cleared above so the mapping holds only the current table, registered
    // under the single-table key in the table list, the sheet map and the mapping tables.
    mapping.getTables().add(nodeTbl);
    mapping.getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, sheetName);
    mapping.getMappingTables().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, mappingTbl);
  }
}

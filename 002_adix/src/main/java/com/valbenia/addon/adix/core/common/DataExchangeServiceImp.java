/*
 * Validates a data-exchange request and hands it to the transfer controller that matches the pair
 * of source and target application types. The two public execute methods differ only in entry
 * checks: the table-content variant requires an EBX source and passes preselected records through
 * to the controller. Each private execute path checks the configuration spec subclass, fetches
 * per-session progress information from ProgressInformationCache, attaches the spec to it when it
 * has none, validates the import mode where one applies, and then runs a controller. Most paths
 * compute a source record estimate only when no cached progress information exists. Failures
 * inside the dispatch become a failed DataExchangeResult, while checks made before it throw to the
 * caller.
 */
package com.valbenia.addon.adix.core.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.administrationspec.DataExchangeExportPreferenceTableManager;
import com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelper;
import com.valbenia.addon.adix.core.administrationspec.generation.DataExchangeApplicationMappingHelperFactory;
import com.valbenia.addon.adix.core.apihelper.RelationalNodeUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.controller.CSV2EBXTransferController;
import com.valbenia.addon.adix.core.controller.EBX2CSVTransferController;
import com.valbenia.addon.adix.core.controller.EBX2EBXTransferController;
import com.valbenia.addon.adix.core.controller.EBX2SQLTransferController;
import com.valbenia.addon.adix.core.controller.EBX2SpreadsheetTransferController;
import com.valbenia.addon.adix.core.controller.EBX2XMLDEXConfigController;
import com.valbenia.addon.adix.core.controller.EBX2XMLTransferController;
import com.valbenia.addon.adix.core.controller.SQL2EBXTransferController;
import com.valbenia.addon.adix.core.controller.Spreadsheet2EBXTransferController;
import com.valbenia.addon.adix.core.controller.XML2EBXDEXAllConfigurationController;
import com.valbenia.addon.adix.core.controller.XML2EBXDEXFilteredDEXConfigurationManagerController;
import com.valbenia.addon.adix.core.controller.XML2EBXTransferController;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterFactory;
import com.valbenia.addon.adix.core.filerowcounter.FileRowCounterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeExportTableSpec;
import com.valbenia.addon.dex.DataExchangeService;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class implementation of data exchange
 */

public final class DataExchangeServiceImp implements DataExchangeService 
{
  /**
   * Executes the data transfer process.
   *  
   * @param spec a {@link DataExchangeSpec}
   * @return a {@link DataExchangeResult}, or null if the combination of source and target application types is not supported
   * @throws DataExchangeException
   */
  
  @Override
  public DataExchangeResult execute(DataExchangeSpec spec) throws DataExchangeException
  {
	// Checks made before the try block below, and the DEX configuration branches, throw to the
	// caller; only failures raised inside the try are turned into a failed result.
	if(spec == null)
	  throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataExchangeSpec());
	
    ConfigurationSpec configSpec = spec.getConfigurationSpec();
    if (configSpec == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());
    // The service type must be present before dispatch because both catch blocks below pass it to
    // the failed-result builder.
    if (configSpec.getServiceType() == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidServiceType());
 
    // Export/Import DEX Configuration Controller 
    if(XMLImportDataExchangeConfigurationSpec.class.isInstance(configSpec))
      return executeXML2EBXDEXConfigTransfer(spec);
    else if (XMLExportDataExchangeConfigurationSpec.class.isInstance(configSpec))
      return executeEBX2XMLDEXConfigTransfer(spec);
    
    // Reached only when the spec is neither a DEX configuration import nor a DEX configuration
    // export; those branches return before this point and never require a caller-supplied
    // application mapping.
    ApplicationMapping applicationMapping = spec.getApplicationMapping();
    if (applicationMapping == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidApplicationMapping());
    
    // Get source/target application
    CommonApplication   source = applicationMapping.getSourceApplication();
    // Neither application is null-checked here; their application types are first read inside the
    // try, so a null application ends in the generic catch and a failed result instead of an
    // exception.
    CommonApplication   target = applicationMapping.getTargetApplication();
    
    try
    {
      // The dataset and the session are both optional; the repository's last-update-time
      // processing runs only when both are present.
      Adaptation currentDataset = configSpec.getCurrentDataset();
      Session session = configSpec.getSession();
  
      // Get source/destination application type
      ApplicationType sourceAppType = source.getApplicationType();
      ApplicationType destAppType = target.getApplicationType();
      
      // process the last update time field of the repository
      if (currentDataset != null && session != null)
      {
        MigrationUtils migrationUtils = MigrationUtils.getInstance();
        // This runs before the type dispatch, so it happens even when the type pair turns out to
        // be unsupported and the method returns null.
        migrationUtils.processLastUpdateTimeField(currentDataset.getHome().getRepository(), session);
      }
  
      // Branches are tested in order and the first match wins. XML means default XML or XML,
      // spreadsheet means Excel, and SQL means only default SQL. For example, EBX to CSV fails the
      // first six tests and takes the seventh.
      if (sourceAppType.isEBX() && destAppType.isEBX())
      {
        return executeEBX2EBXTransfer(spec);
      }
      else if (sourceAppType.isEBX() && destAppType.isDefaultSQL())
      {
        return executeEBX2SQLTransfer(spec);
      }
      else if (sourceAppType.isEBX() && (destAppType.isDefaultXML() || destAppType.isXML()))
      {
        return executeEBX2XMLTransfer(spec);
      }
      else if (sourceAppType.isDefaultSQL() && destAppType.isEBX())
      {
        return executeSQL2EBXTransfer(spec);
      }
      else if ((sourceAppType.isDefaultXML() || sourceAppType.isXML()) && destAppType.isEBX())
      {
        return executeXML2EBXTransfer(spec);
      }
	  else if (sourceAppType.isEBX() && destAppType.isExcel())
      {
        return executeEBX2SpeadsheetTransfer(spec);
      }
      else if (sourceAppType.isEBX() && destAppType.isCSV())
      {
        return executeEBX2CSVTransfer(spec);
	  }
	  else if (sourceAppType.isCSV() && destAppType.isEBX())
      {
        return executeCSV2EBXTransfer(spec);
	  }
	  else if (sourceAppType.isExcel() && destAppType.isEBX())
      {
        return executeSpreadsheet2EBXTransfer(spec);
      }   
    }
    catch (DataExchangeException e)
    {
      // Both catch blocks build the same failed result from the service type, both applications
      // and the caught exception, so the caller receives a result object instead of the exception.
      return CommonUtils.getInstance().createDataExchangeResultWithFailedProcess(configSpec.getServiceType(),
          source, target, e);
    } 
    catch (Exception e)
    {
      return CommonUtils.getInstance().createDataExchangeResultWithFailedProcess(configSpec.getServiceType(),
          source, target, e);
    }
    // Reached only when no branch matched the type pair, for example CSV to SQL or SQL to XML.
    return null;
  }
  

  /**
   * Exports the given tables content from an EBX source application to the target application.
   * 
   * @param exportTableSpec a {@link DataExchangeExportTableSpec} holding the {@link DataExchangeSpec} and the tables content
   * @return a {@link DataExchangeResult}, or null if the target application type is not supported
   * @throws DataExchangeException
   */ 
  public DataExchangeResult execute(DataExchangeExportTableSpec exportTableSpec) throws DataExchangeException
  {
    // Table contents may be null, in which case the chosen controller receives null contents, the
    // same as on the plain execute route.
    if (exportTableSpec == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataExchangeExportTableSpec());
    DataExchangeSpec spec = exportTableSpec.getDataExchangeSpec();
    // The map is keyed by table schema node and lists the records to export for each table; it is
    // passed unchanged to whichever controller is selected below.
    Map<SchemaNode, List<Adaptation>> tableContents = exportTableSpec.getTablesContent();
    
    if (spec == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidDataExchangeSpec());

      ConfigurationSpec configSpec = spec.getConfigurationSpec();
      if (configSpec == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidConfigurationSpec());
      if (configSpec.getServiceType() == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidServiceType());
      
      ApplicationMapping applicationMapping = spec.getApplicationMapping();
      if (applicationMapping == null) throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidApplicationMapping());
      
      // Get source/target application
      CommonApplication   source = applicationMapping.getSourceApplication();
      CommonApplication   target = applicationMapping.getTargetApplication();
      // This source type check sits outside the try, so a non-EBX source throws instead of
      // producing a failed result.
      if (!source.getApplicationType().isEBX()) throw new DataExchangeException(
          APIErrorMessages.get_Dex_Api_SourceApplicationTypeNotSupport(source.getApplicationType().toString()));
      
      try
      { 
        Adaptation currentDataset = configSpec.getCurrentDataset();
        Session session = configSpec.getSession();
    
        // process the last update time field of the repository
        if (currentDataset != null && session != null)
        {
          MigrationUtils migrationUtils = MigrationUtils.getInstance();
          migrationUtils.processLastUpdateTimeField(currentDataset.getHome().getRepository(), session);
        }
    
        // Only the target type selects the branch because the source is already known to be EBX,
        // so no import direction can be reached from this method.
        if (target.getApplicationType().isEBX())
        {
          return executeEBX2EBXTransfer(spec, tableContents);
        }
        else if (target.getApplicationType().isDefaultSQL())
        {
          return executeEBX2SQLTransfer(spec, tableContents);
        }
        else if (target.getApplicationType().isDefaultXML() || target.getApplicationType().isXML())
        {
          return executeEBX2XMLTransfer(spec, tableContents);
        }
        else if (target.getApplicationType().isExcel())
        {
          return executeEBX2SpeadsheetTransfer(spec, tableContents);
        }
        else if (target.getApplicationType().isCSV())
        {
          return executeEBX2CSVTransfer(spec, tableContents);
        }
      }
      catch (DataExchangeException e)
      {
        // Same handling as in the other execute method: any exception raised during dispatch
        // becomes a failed result built from the service type and both applications.
        return CommonUtils.getInstance().createDataExchangeResultWithFailedProcess(configSpec.getServiceType(),
            source, target, e);
      } 
      catch (Exception e)
      {
        return CommonUtils.getInstance().createDataExchangeResultWithFailedProcess(configSpec.getServiceType(),
            source, target, e);
      }
      // Null is returned only when the target type matches none of the five export branches.
      return null;
  }


  private DataExchangeResult executeEBX2EBXTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    // Delegates with null contents, so this route and the table-content route share one
    // implementation.
    return executeEBX2EBXTransfer(spec, null);
  }
  
  
  private DataExchangeResult executeEBX2EBXTransfer(DataExchangeSpec spec, Map<SchemaNode, List<Adaptation>> tableContents) throws DataExchangeException
  {
    // validate configuration spec
    if (!TransferConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
                          APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    // The cast relies on the isInstance check above, which rejects any other configuration spec
    // type with an incorrect-spec error.
    TransferConfigurationSpec transferConfigurationSpec = (TransferConfigurationSpec)spec.getConfigurationSpec();
    
    // look up the progress information cached for this session
    Key key = ProgressInformationCache.getKey(transferConfigurationSpec.getSession(), ProgressType.TRANSFER_DATA);
    // A missing cache entry gives null, which is passed to the controller as its progress
    // information and also triggers the record count below.
    ImportProgressInformation iInfo = (ImportProgressInformation)ProgressInformationCache.getInstance().get(key);
    // The spec is attached only when the cached entry has none, so a spec attached earlier in the
    // same session is kept.
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    Adaptation currentDataSet = transferConfigurationSpec.getCurrentDataset();
    // A missing current dataset and a missing target dataset report the same
    // not-found-target-dataset message.
    if (currentDataSet == null) throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());
    
    Adaptation targetDataSet = transferConfigurationSpec.getTargetDataset();
    if (targetDataSet == null) throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());
    
    // For a TRANSFER service the mode must be UPDATE_AND_INSERT or REPLACE_ALL_CONTENT, and the
    // session user must hold permission for it.
    validateImportMode(transferConfigurationSpec);
    
    EBX2EBXTransferController transferController = new EBX2EBXTransferController(iInfo);
    // Contents are null when called through the spec-only execute method.
    transferController.setTablesContent(tableContents);

    // The source total is set only without cached progress information; when an entry exists, this
    // method gives the controller no total.
    if (iInfo == null)
    {
      // count total EBX records
      EBXRecordCounter counter = new EBXRecordCounter();
      long recordsInSource = counter.estimateNumberOfRecords(spec);
      transferController.setTotalSourceRecords(recordsInSource);
    }
    // This controller's execute return value is the result, whereas the export paths below discard
    // it and read getDataExchangeResult afterwards.
    return transferController.execute(spec);
  }

  
  private DataExchangeResult executeEBX2SQLTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    return executeEBX2SQLTransfer(spec, null);
  }
  
  
  private DataExchangeResult executeEBX2SQLTransfer(DataExchangeSpec spec, Map<SchemaNode, List<Adaptation>> tableContents) throws DataExchangeException
  {
    // Passing true runs the export-direction checks: SQL_EXPORT service type, an EBX source table
    // and a named SQL target table or view.
    validateImportExportSQLSpec(spec, true);
    
    SQLExportConfigurationSpec exportConfigurationSpec = (SQLExportConfigurationSpec)spec.getConfigurationSpec();
    ServiceType serviceType = exportConfigurationSpec.getServiceType();
    // Only the mode itself is checked here; unlike the import paths, this method runs no per-user
    // import mode permission check.
    ImportMode importMode = exportConfigurationSpec.getSQLImportMode();
    validateUnsupportedImportMode(serviceType, importMode);
    
    // look up the progress information cached for this session
    Session session = exportConfigurationSpec.getSession();
    Key key = ProgressInformationCache.getKey(session, ProgressType.EXPORT_SQL);
    // Keyed by session and EXPORT_SQL, so it does not collide with entries for the other progress
    // types used in this method family.
    ExportProgressInformation iInfo = (ExportProgressInformation)ProgressInformationCache.getInstance().get(key);
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    EBX2SQLTransferController sqlController = new EBX2SQLTransferController(iInfo);
    sqlController.setTablesContent(tableContents);

    if (iInfo == null) 
    {
      EBXRecordCounter recordCounter = new EBXRecordCounter();
      // Only the current table is counted, which matches validateImportExportSQLSpec requiring the
      // mapped EBX table to be the spec's current table.
      long total = recordCounter.estimateNumberOfRecordsOfCurrentTable(spec);
      sqlController.setTotalSourceRecords(total);
    }
    
    sqlController.execute(spec);
    // The result is read from the controller after execute, since execute's own return value is
    // ignored here.
    return sqlController.getDataExchangeResult();  
  }
  

  private DataExchangeResult executeSQL2EBXTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    // Passing false runs the import-direction checks: SQL_IMPORT service type, a named SQL source
    // table or view and an EBX target table.
    validateImportExportSQLSpec(spec, false);
    
    // look up the progress information cached for this session
    Session session = spec.getConfigurationSpec().getSession();
    Key key = ProgressInformationCache.getKey(session, ProgressType.IMPORT_SQL);
    ImportProgressInformation iInfo = (ImportProgressInformation)ProgressInformationCache.getInstance().get(key);
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    // Mode validation comes after the progress information lookup, so a rejected mode still
    // attaches the spec to a cached entry.
    validateImportMode((SQLImportConfigurationSpec)spec.getConfigurationSpec());
    
    SQL2EBXTransferController sqlController = new SQL2EBXTransferController(iInfo);
    
    if (iInfo == null)
    {
      SQLRecordCounter counter = new SQLRecordCounter();
      // The SQL-side estimate is an int, set as the total only when no progress information is
      // cached.
      int total = counter.estimate(spec);
      sqlController.setTotalSourceRecords(total);
    }
    
    return sqlController.execute(spec);    
  }
  

  private DataExchangeResult executeEBX2XMLTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    return executeEBX2XMLTransfer(spec, null);
  }
  
  
  private DataExchangeResult executeEBX2XMLTransfer(DataExchangeSpec spec, Map<SchemaNode, List<Adaptation>> tableContents) throws DataExchangeException
  {
    // validate configuration spec
    if (!XMLExportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
                             APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
        
    // look up the progress information cached for this session
    Session session = ((XMLExportConfigurationSpec)spec.getConfigurationSpec()).getSession();
    // Keyed by session and EXPORT_XML; a null result leaves the controller without progress
    // information and causes the record count below.
    Key key = ProgressInformationCache.getKey(session, ProgressType.EXPORT_XML);
    ExportProgressInformation iInfo = (ExportProgressInformation)ProgressInformationCache.getInstance().get(key);
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    EBX2XMLTransferController xmlController = new EBX2XMLTransferController(iInfo);
    xmlController.setTablesContent(tableContents);
    if (iInfo == null)
    {
      EBXRecordCounter recordCounter = new EBXRecordCounter();
      // Counts all source records of the spec, not just the current table as the SQL export path
      // does.
      long total = recordCounter.estimateNumberOfRecords(spec);
      xmlController.setTotalSourceRecords(total);
    }  
    
    xmlController.execute(spec);
    // As with the other exports, the result comes from getDataExchangeResult after execute runs.
    return xmlController.getDataExchangeResult();  
  }
  

  private DataExchangeResult executeXML2EBXTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    // validate configuration spec
    if (!XMLImportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
        APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    
    // look up the progress information cached for this session
    Session session = spec.getConfigurationSpec().getSession();
    // Keyed by session and IMPORT_XML; the spec is attached to an existing entry only if it has
    // none.
    Key key = ProgressInformationCache.getKey(session, ProgressType.IMPORT_XML);
    ImportProgressInformation iInfo = (ImportProgressInformation)ProgressInformationCache.getInstance().get(key);
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    // XML_IMPORT allows only UPDATE_AND_INSERT or REPLACE_ALL_CONTENT, followed by the per-user
    // permission check.
    validateImportMode((XMLImportConfigurationSpec)spec.getConfigurationSpec());
    
    XML2EBXTransferController xmlController = new XML2EBXTransferController(iInfo);
    
    if (iInfo == null)
    {
      // The file's record count is estimated only without cached progress information and is
      // narrowed with an int cast for the controller.
      FileRowCounterResult fileRowCounterResult = FileRowCounterFactory.INSTANCE.estimate(spec);
      xmlController.setTotalRecordsInFile((int) fileRowCounterResult.getTotalRecords());
    }    
    
    return xmlController.execute(spec);
  }
  

  private DataExchangeResult executeEBX2SpeadsheetTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    return executeEBX2SpeadsheetTransfer(spec, null);
  }
  
  
  private DataExchangeResult executeEBX2SpeadsheetTransfer(DataExchangeSpec spec, Map<SchemaNode, List<Adaptation>> tableContents) throws DataExchangeException
  {
	// validate configuration spec
    if (!SpreadsheetExportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
        APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
        
    // look up the progress information cached for this session
    Session session = ((SpreadsheetExportConfigurationSpec)spec.getConfigurationSpec()).getSession();
    // Keyed by session and EXPORT_EXCEL, with the same attach-if-absent rule for the spec as the
    // other paths.
    Key key = ProgressInformationCache.getKey(session, ProgressType.EXPORT_EXCEL);
    ExportProgressInformation iInfo = (ExportProgressInformation)ProgressInformationCache.getInstance().get(key);
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    SpreadsheetExportConfigurationSpec exportConfigurationSpec = (SpreadsheetExportConfigurationSpec) spec.getConfigurationSpec();
    // process relational nodes when the reference sheet or referenced/referencing data is exported
    if(exportConfigurationSpec.isReferenceSheetIncluded() 
       || exportConfigurationSpec.isDataFromReferencedTablesExported() 
       || exportConfigurationSpec.isDataReferencingSelectedRecordExported()) {
       // Relational processing runs on the spec before the controller executes it, and only when
       // the reference sheet, referenced-table data or referencing data is part of the export.
       RelationalNodeUtils.getInstance().executeForRelationalNode(spec);
    }  
    
    EBX2SpreadsheetTransferController xl2EBXController = new EBX2SpreadsheetTransferController(iInfo);
    xl2EBXController.setTablesContent(tableContents);  
    // Unlike the other exports, the estimate is always computed, whether or not progress
    // information was cached, and it uses the estimate method rather than estimateNumberOfRecords.
    xl2EBXController.setNumberOfEstimatedRecords(new EBXRecordCounter().estimate(spec));
    xl2EBXController.execute(spec);
    // The result is read from the controller after execute, as in the other export paths.
    return xl2EBXController.getDataExchangeResult();
  }
  
  
  private DataExchangeResult executeEBX2CSVTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    return executeEBX2CSVTransfer(spec, null);
  }
  
  
  private DataExchangeResult executeEBX2CSVTransfer(DataExchangeSpec spec, Map<SchemaNode, List<Adaptation>> tableContents) throws DataExchangeException
  {
    // validate configuration spec
    if (!CSVExportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
                           APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    
    CSVExportConfigurationSpec csvExportSpec = (CSVExportConfigurationSpec)spec.getConfigurationSpec();
    
    // look up the progress information cached for this session
    Session session = csvExportSpec.getSession();
    // Keyed by session and EXPORT_CSV; a cached entry gets this spec only if it has none.
    Key key = ProgressInformationCache.getKey(session, ProgressType.EXPORT_CSV);
    ExportProgressInformation iInfo = (ExportProgressInformation)ProgressInformationCache.getInstance().get(key);
    if ((iInfo != null) && (iInfo.getDataExchangeSpec() == null))
      iInfo.setDataExchangeSpec(spec);
    
    // The reference table context mapping is taken from the spec before relational processing
    // runs. Unlike the spreadsheet export, the reference-sheet flag is not one of the triggers
    // here.
    ReferenceTableContextMapping referenceTableContextMapping = UIHelper.getReferenceTableContextMapping(csvExportSpec);
    if (csvExportSpec.isDataFromReferencedTablesExported() || csvExportSpec.isDataReferencingSelectedRecordExported())
    {
      RelationalNodeUtils.getInstance().executeForRelationalNode(spec);  
    }
    
    EBX2CSVTransferController xmlController = new EBX2CSVTransferController(iInfo);
    xmlController.setReferenceTableContextMapping(referenceTableContextMapping);
    xmlController.setTablesContent(tableContents);

    // The source total is computed only when no progress information was cached for the session.
    if (iInfo == null)
    {
      EBXRecordCounter recordCounter = new EBXRecordCounter();      
      long total = recordCounter.estimateNumberOfRecords(spec);
      xmlController.setTotalSourceRecords(total);
    }  
    
    xmlController.execute(spec);
    return xmlController.getDataExchangeResult();  
  }
  

  private DataExchangeResult executeCSV2EBXTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    // validate configuration spec
    if (!CSVImportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
        APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
        
    validateImportMode((CSVImportConfigurationSpec)spec.getConfigurationSpec());
    // No progress cache lookup is done for CSV import: the controller is always built with null
    // progress information, and the file is always counted.
    CSV2EBXTransferController xl2EBXController = new CSV2EBXTransferController(null);
    // One counter result supplies both the total record count and the detailed counter data given
    // to the controller.
    FileRowCounterResult fileRowCounterResult = FileRowCounterFactory.INSTANCE.estimate(spec);
    xl2EBXController.setTotalRecordsInFile(fileRowCounterResult.getTotalRecords());
    xl2EBXController.setFileRowCounterResult(fileRowCounterResult);
    return xl2EBXController.execute(spec);
  }
  

  private DataExchangeResult executeSpreadsheet2EBXTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    // validate configuration spec
    if (!SpreadsheetImportConfigurationSpec.class.isInstance(spec.getConfigurationSpec())) throw new DataExchangeException(
        APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    
    SpreadsheetImportConfigurationSpec xlImportSpec = (SpreadsheetImportConfigurationSpec) spec.getConfigurationSpec();
    ImportProgressInformation iInfo;
    // look up the progress information cached for this session, or create a new one
    Session session = xlImportSpec.getSession();
    Key key = ProgressInformationCache.getKey(session, ProgressType.IMPORT_EXCEL);
    // Unlike the other paths, a missing entry is replaced by a new ImportProgressInformation, so
    // the controller always receives one; this method does not store the new object in the cache.
    iInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
    if (iInfo == null)
    {
      iInfo = new ImportProgressInformation();
      // A new entry is filled from a file count, so its total matches the file being imported.
      FileRowCounterResult fileRowCounterResult = FileRowCounterFactory.INSTANCE.estimate(spec);
      iInfo.setFileRowCounterResult(fileRowCounterResult);
      iInfo.setTotal(fileRowCounterResult.getTotalRecords());
    }
    // Applies to both cached and newly created entries, keeping a spec attached earlier.
    if (iInfo.getDataExchangeSpec() == null)
      iInfo.setDataExchangeSpec(spec);    
    // Mode validation comes after the file count, so a rejected mode on a new entry has already
    // counted the file.
    validateImportMode(xlImportSpec);
    Spreadsheet2EBXTransferController xc = new Spreadsheet2EBXTransferController(iInfo);
    FileRowCounterResult fileRowCounterResult = iInfo.getFileRowCounterResult();
    // A cached entry may lack a counter result; one is computed here and stored back so the same
    // entry carries it on later use.
    if (fileRowCounterResult == null)
    {
      fileRowCounterResult = FileRowCounterFactory.INSTANCE.estimate(spec);
      iInfo.setFileRowCounterResult(fileRowCounterResult);
    }
    xc.setFileRowCounterResult(fileRowCounterResult);
    return xc.execute(spec);
  }
  
  
  private void validateImportExportSQLSpec(DataExchangeSpec spec, boolean isExport) throws DataExchangeException
  {
    ConfigurationSpec configSpec = spec.getConfigurationSpec();
    
    // Either SQL spec class passes this check; direction is enforced by the service type checks
    // that follow.
    if ((!SQLExportConfigurationSpec.class.isInstance(configSpec)) && (!SQLImportConfigurationSpec.class.isInstance(configSpec)))
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_IncorrectConfigurationSpec());
    
    if (isExport)
    {
      if (!ServiceType.SQL_EXPORT.equals(configSpec.getServiceType())) throw new DataExchangeException(
          DataExchangeErrorMessages.get_Export_Message_NotFoundExportType());
    }
    else
    {
      if (!ServiceType.SQL_IMPORT.equals(configSpec.getServiceType())) throw new DataExchangeException(
          DataExchangeErrorMessages.get_Import_NotFoundImportType());     
    }
  
    ApplicationMapping applicationMapping = spec.getApplicationMapping();
    // A missing mapping and an empty mapping list report the same no-mapping message.
    if (applicationMapping == null) throw new DataExchangeException(
        DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
    
    TableMappingList tableMappings = applicationMapping.getTableMappings();
    if ((tableMappings == null) || (tableMappings.isEmpty())) throw new DataExchangeException(
        DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());
  
    // Only the first table mapping is examined. For example, with two mappings where the second
    // has no field mappings, validation still passes.
    TableMapping tableMapping = (TableMapping) tableMappings.iterator().next();
    if (tableMapping == null) throw new DataExchangeException(
        DataExchangeErrorMessages.get_Import_Message_NotExistsMappingBetweenExternalDatabaseTableWithEBXTable());   
    
    Table sourceTable = tableMapping.getSourceTable();
    Table targetTable = tableMapping.getTargetTable();
    if (isExport)
    {
      if (sourceTable == null) throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
      // The SQL-side table must have a non-empty table or view name; the message is built with an
      // empty-string argument.
      if ((targetTable == null) || (AddonStringUtils.isEmpty(((SQLTable)targetTable).getSQLTableOrView()))) 
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewDoesNotExist(""));
    }
    else
    {
      // On import, a missing EBX target table reports the export message about not finding the
      // table path.
      if (targetTable == null) throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
      if ((sourceTable == null) || (AddonStringUtils.isEmpty(((SQLTable)sourceTable).getSQLTableOrView())))
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_SqlTableOrViewDoesNotExist(""));    
    }
    
    // The EBX side is the source table on export and the target table on import.
    EBXTable ebxTable = (EBXTable)(isExport ? sourceTable : targetTable);
    // The spec's current table must equal the mapped EBX table's adaptation table, or the spec
    // counts as not initialised.
    if (!configSpec.getCurrentTable().equals(ebxTable.getAdaptationTable()))
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotInitialiseDataAccessSpec());
    
    FieldMappingList fieldMappings = tableMapping.getFieldMappings();
    // The same first table mapping must also carry at least one field mapping.
    if ((fieldMappings == null) || (fieldMappings.isEmpty()))
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_CannotFindMappingBetweenSQLFieldsAndTableFields());   
  }

  
  private DataExchangeResult executeEBX2XMLDEXConfigTransfer(DataExchangeSpec spec)
      throws DataExchangeException {
    XMLExportDataExchangeConfigurationSpec dexConfigSpec = (XMLExportDataExchangeConfigurationSpec)spec
        .getConfigurationSpec();
    // Without a dataset, the DEX cache is refreshed first, and its data exchange dataset becomes
    // the export's current dataset.
    if (dexConfigSpec.getCurrentDataset() == null) {
      DEXCacheFactory.getDEXCache().refresh();
      dexConfigSpec.setCurrentDataset(DEXCacheFactory.getDEXCache().getDataExchangeDataset());
    }
    // An empty preference-record list means the whole DEX dataset is exported; any selected record
    // switches to the preference-only export.
    boolean allDEXDatasetExported = dexConfigSpec.getExportDataExchangeConfigurationSpec().getPreferenceRecords().isEmpty();
    ProgressType progressType = null;
    
    if (allDEXDatasetExported) {
      // Export of whole DEX Config spec
      List<EBXTable> sourceTables = dexConfigSpec.getSourceTables();
      ApplicationMapping applicationMapping = spec.getApplicationMapping();
      // A mapping and source tables supplied by the caller are kept; they are generated only when
      // either is missing or empty.
      if (sourceTables == null || sourceTables.isEmpty() || applicationMapping == null || applicationMapping.getTableMappings() == null || applicationMapping.getTableMappings().isEmpty()) {
        DataExchangeApplicationMappingHelper dexApplicationMappingHelper = 
            DataExchangeApplicationMappingHelperFactory.getInstance().getDataExchangeApplicationMappingHelper(ServiceType.XML_EXPORT);
        ApplicationMapping<EBXField, XMLField> dexApplicationMapping = dexApplicationMappingHelper.getApplicationMapping(dexConfigSpec);
        // The source tables are derived from the generated mapping so that the two stay
        // consistent.
        List<EBXTable> configSourceTables = CommonUtils.getInstance().getDEXConfigSourceTables(dexApplicationMapping);
        dexConfigSpec.setSourceTables(configSourceTables);
        spec.setApplicationMapping(dexApplicationMapping);
      }
      progressType = ProgressType.XML_EXPORT_DEX_CONFIGURATION;
    } else {
      // Export of selected Preferences spec only
      DataExchangeApplicationMappingHelper dexApplicationMappingHelper = 
          DataExchangeApplicationMappingHelperFactory.getInstance().getDataExchangeApplicationMappingHelper(ServiceType.XML_EXPORT);
      ApplicationMapping<EBXField, XMLField> dexApplicationMapping = dexApplicationMappingHelper.getApplicationMapping(dexConfigSpec);
      // Filters the generated mapping in place by the selected preferences before it is set on the
      // spec below.
      processSourceTablesForPreferenceExport(dexConfigSpec, dexApplicationMapping);

      if (dexConfigSpec.getExportDataExchangeConfigurationSpec().getExportedFile() == null) {
        // When no export file is given, a file named DataExchangePreferences.xml is obtained from
        // the DEX configuration.
        File exportedFile = CommonUtils.getInstance().getExportFileFromDEXConfig("DataExchangePreferences.xml");
        dexConfigSpec.getExportDataExchangeConfigurationSpec().setExportedFile(exportedFile);
      }
      spec.setApplicationMapping(dexApplicationMapping);
      progressType = ProgressType.XML_EXPORT_PREFERENCES;
    }
    Session session = dexConfigSpec.getSession();
    // Each branch sets its own progress type, so the whole-dataset and preference-only exports
    // look up different cache entries.
    Key key = ProgressInformationCache.getKey(session, progressType);
    ExportProgressInformation progressInfo = (ExportProgressInformation)ProgressInformationCache
      .getInstance().get(key);
    if ((progressInfo != null) && (progressInfo.getDataExchangeSpec() == null)) {
      progressInfo.setDataExchangeSpec(spec);
    }
    EBX2XMLDEXConfigController controller = new EBX2XMLDEXConfigController(progressInfo);
    // The controller gets the cached progress information or null; no record estimate is set on
    // this path.
    return controller.execute(spec);
  }

  private DataExchangeResult executeXML2EBXDEXConfigTransfer(DataExchangeSpec spec) throws DataExchangeException
  {
    XMLImportDataExchangeConfigurationSpec dexConfigSpec = (XMLImportDataExchangeConfigurationSpec)spec.getConfigurationSpec();
    ImportDataExchangeConfigurationSpec importConfigurationSpec =  dexConfigSpec.getImportDataExchangeConfigurationSpec();
    
    // An imported file is required before any mode or scope checks run.
    if (importConfigurationSpec.getImportedFile() == null) 
      throw new DataExchangeException(DataExchangeErrorMessages.get_Exceptions_FileNotFound(null));
   
    // Only UPDATE_AND_INSERT and REPLACE_ALL_CONTENT reach the import; any other mode, including
    // null, ends in the not-found-import-mode error.
    if ((ImportMode.UPDATE_AND_INSERT == importConfigurationSpec.getImportMode()) 
        || (ImportMode.REPLACE_ALL_CONTENT == importConfigurationSpec.getImportMode()))
    {
      // A null or empty scope set is rejected with the not-found-import-scope error.
      if ((importConfigurationSpec.getImportScopes() != null) && (!importConfigurationSpec.getImportScopes().isEmpty()))
      {
        // A preference owner profile is required only when CSV or Excel preferences are among the
        // scopes.
        if ((importConfigurationSpec.getProfile() == null) 
            && ((importConfigurationSpec.getImportScopes().contains(ImportScope.CSV_PREFERENCES))
                || (importConfigurationSpec.getImportScopes().contains(ImportScope.EXCEL_PREFERENCES))))
          throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundPreferenceOwner());
          
        // Unlike the export path, the DEX cache is not refreshed before its dataset is taken.
        if (dexConfigSpec.getCurrentDataset() == null)  
          dexConfigSpec.setCurrentDataset(DEXCacheFactory.getDEXCache().getDataExchangeDataset());
        List<XMLTable> sourceTables = dexConfigSpec.getSourceTables();
        ApplicationMapping applicationMapping = spec.getApplicationMapping();
        // Caller-supplied source tables and mapping are kept; they are generated only when either
        // is missing or empty.
        if (sourceTables == null || sourceTables.isEmpty() || applicationMapping == null || applicationMapping.getTableMappings() == null || applicationMapping.getTableMappings().isEmpty())
        {
          DataExchangeApplicationMappingHelper dexApplicationMappingHelper = 
              DataExchangeApplicationMappingHelperFactory.getInstance().getDataExchangeApplicationMappingHelper(ServiceType.XML_IMPORT);
          ApplicationMapping<XMLField, EBXField> dexApplicationMapping = dexApplicationMappingHelper.getApplicationMapping(dexConfigSpec);
          List<XMLTable> configSourceTables = CommonUtils.getInstance().getDEXConfigSourceTables(dexApplicationMapping);
          dexConfigSpec.setSourceTables(configSourceTables);
          spec.setApplicationMapping(dexApplicationMapping);
        }
        ProgressType progressType = ProgressType.XML_IMPORT_DEX_CONFIGURATION;
        Session session = dexConfigSpec.getSession();
        Key key = ProgressInformationCache.getKey(session, progressType);
        // Looked up under XML_IMPORT_DEX_CONFIGURATION; a null entry is passed to the controller
        // as is.
        ImportProgressInformation progressInfo = (ImportProgressInformation)ProgressInformationCache
          .getInstance().get(key); 
        if ((progressInfo != null) && (progressInfo.getDataExchangeSpec() == null))
        {
          progressInfo.setDataExchangeSpec(spec);
        }
        // All import scopes for everyone: import the full DEX configuration, otherwise only the filtered part
        Set<ImportScope> importScopes = importConfigurationSpec.getImportScopes();
        Profile preferenceOwner = importConfigurationSpec.getProfile();
        // The full-configuration controller is used only when the owner is EVERYONE and the scopes
        // include every ImportScope value. EVERYONE with all scopes but one takes the filtered
        // controller.
        if (Profile.EVERYONE.equals(preferenceOwner) && importScopes.containsAll(Arrays.asList(ImportScope.values())))
        {
          XML2EBXDEXAllConfigurationController controller = new XML2EBXDEXAllConfigurationController(progressInfo);    
          try {
          return controller.execute(spec);
          } finally {
            // The finally block refreshes the DEX cache after a full import even when the
            // controller throws. The filtered branch does not refresh the cache here.
            DEXCacheFactory.getDEXCache().refresh();
          }
        } else {
          XML2EBXDEXFilteredDEXConfigurationManagerController controller = new XML2EBXDEXFilteredDEXConfigurationManagerController(progressInfo);    
          return controller.execute(spec);
        }
      }
      else
        throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundImportScope());
    }
    else
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundImportMode());
    }
     
  }

  /**
   * Narrows the generated mapping to the tables selected by the preference records and collects
   * any per-table filters for those tables.
   */
  private void processSourceTablesForPreferenceExport(XMLExportDataExchangeConfigurationSpec dexConfigSpec,
      ApplicationMapping<EBXField, XMLField> dexApplicationMapping) {
    // A null mapping leaves the spec's source tables and filters unchanged.
    if (dexApplicationMapping == null)
      return;
    
    DataExchangeExportPreferenceTableManager exportPreferencesSpec = new DataExchangeExportPreferenceTableManager(
        dexConfigSpec.getExportDataExchangeConfigurationSpec().getPreferenceRecords());
    // Table paths the preference records exclude, and filters keyed by table path, both come from
    // the preference records.
    Set<Path> ignoredTablePaths = exportPreferencesSpec.getIgnoredTablePaths();
    Map<Path, TableFilter> exportedTableFilters = exportPreferencesSpec.getTableFilters();
    
    TableMappingList<EBXField, XMLField> newTableMappings = new TableMappingList<EBXField, XMLField>();
    TableMappingList<EBXField, XMLField> tableMappings = dexApplicationMapping.getTableMappings();
    // With no table mappings, nothing is replaced on the spec or the mapping.
    if (tableMappings != null && !tableMappings.isEmpty()) {
      Map<EBXTable, TableFilter> sourceTableFilters = new HashMap<EBXTable, TableFilter>();
      List<EBXTable> sourceTables = new ArrayList<EBXTable>();
      for (Iterator<TableMapping<EBXField, XMLField>> iTableMapping = tableMappings.iterator(); iTableMapping.hasNext();) {
        TableMapping<EBXField, XMLField> tableMapping = iTableMapping.next();
        // Mappings with no source table or no adaptation table are skipped and so dropped from the
        // rebuilt list.
        if (tableMapping == null || tableMapping.getSourceTable() == null) {
          continue;
        }
        EBXTable sourceTable = (EBXTable)tableMapping.getSourceTable();
        AdaptationTable adaptationTable = sourceTable.getAdaptationTable();
        if (adaptationTable == null) {
          continue;
        }
        Path sourceTablePath = adaptationTable.getTablePath();
        // Mappings whose source table path is ignored are dropped. For example, with three
        // mappings, one of them ignored and one filtered, two mappings are kept and the filter map
        // holds one entry.
        if (ignoredTablePaths.contains(adaptationTable.getTablePath())
            ) {
          continue;
        }
        // Kept mappings and their source tables are added in the same order, so both lists follow
        // the original mapping order.
        newTableMappings.add(tableMapping);
        sourceTables.add(sourceTable);
        TableFilter sourceTableFilter = exportedTableFilters.get(sourceTablePath);
        if (sourceTableFilter != null) {
          sourceTableFilters.put(sourceTable, sourceTableFilter);
        }
      }
      // The spec's source tables, its filters and the mapping's table list are all replaced
      // wholesale with the rebuilt versions.
      dexConfigSpec.setSourceTables(sourceTables);
      dexConfigSpec.setSourceTableFilters(sourceTableFilters);
      dexApplicationMapping.setTableMappings(newTableMappings);
    }
  }

  private void validateImportMode(ImportConfigurationSpec xlImportSpec) throws DataExchangeException
  {
    ServiceType serviceType = xlImportSpec.getServiceType();
    final ImportMode importMode = xlImportSpec.getImportMode();

    // The mode-only rules run first, so an unknown or disallowed mode fails before the permission
    // lookup.
    validateUnsupportedImportMode(serviceType, importMode);

    // Validate import mode permission
    Session session = xlImportSpec.getSession();
    boolean importModeDisplayed = CommonUtils.getInstance()
        .getImportModePermissionsByUserAndService(session, serviceType, importMode);
    // A false permission result for this user, service type and mode rejects the request. The
    // check runs even when the service type is null, which the mode-only rules skip.
    if (!importModeDisplayed)
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidImportModePermission());
    }
  }

  private void validateUnsupportedImportMode(ServiceType serviceType, ImportMode importMode)
      throws DataExchangeException
  {
    // A null service type skips every rule here, including the null-mode check.
    if (serviceType == null) return;
    // Validate the import mode
    if (importMode == null || ImportMode.UNKNOWN.equals(importMode)) 
        throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundImportMode());
    
    switch(serviceType) {
    case TRANSFER:
    case XML_IMPORT:
    case SQL_IMPORT:
    case SQL_EXPORT: {
      // These four service types accept only UPDATE_AND_INSERT or REPLACE_ALL_CONTENT; all other
      // service types accept any mode that is not UNKNOWN.
      if(!ImportMode.UPDATE_AND_INSERT.equals(importMode) && !ImportMode.REPLACE_ALL_CONTENT.equals(importMode)) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Import_NotFoundImportMode());
      }
      break;
    }
    default:
      break;
    }
  }
}

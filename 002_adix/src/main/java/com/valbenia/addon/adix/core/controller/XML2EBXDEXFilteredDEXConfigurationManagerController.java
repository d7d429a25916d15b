package com.valbenia.addon.adix.core.controller;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.DataExchangePathsHelper;
import com.valbenia.addon.adix.core.common.ProfileManager;
import com.valbenia.addon.adix.core.common.XMLImportResultComparator;
import com.valbenia.addon.adix.core.resultimp.DataExchangeResultBridge;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.core.resultimp.ImportXMLResult;
import com.valbenia.addon.adix.core.target.XMLImportDEXPreferenceConfigurationDataTarget;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterManager;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXStopException;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.service.xmlprocessing.XMLPath;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imports an XML file of data exchange configuration as a single procedure. The procedure runs
 * four filtered steps in a fixed order: application, data model, data mapping, global
 * configuration. All steps share this object's mapping caches, filter manager and data target.
 */
public final class XML2EBXDEXFilteredDEXConfigurationManagerController extends XML2EBXDEXCommonConfigurationController implements Procedure
{
   /** The profile manager {@link ProfileManager} to use */
   private ProfileManager profileManager;
   
   /** The filter manager {@link DEXConfigurationXMLFilterManager} to use */
   private DEXConfigurationXMLFilterManager xmlFilterManager;
   
   /** The list of table and fields which can be ignored {@link Set} */
   private final Set<XMLPath> ignoredTablesAndFields;
   
   /** Map of XML table path where the mapping have to be cached {@link Map} */
   private final Map<Integer, XMLPath> cachedXMLTablePaths = new HashMap<Integer, XMLPath>(); // To always have the right order associated with cachedXMLTablePaths
   
   /** List of XML Table path where the mapping have to be processed directly {@link Set} */
   private final Set<XMLPath> transformedXMLTablePathsDirectly = new HashSet<XMLPath>();
   
   /** Boolean to indicate if the application domain is actually processed */
   private boolean applicationDomainProcessed;
   
   /**
    * Constructor
    * 
    * @param progressInformation {@link ImportProgressInformation}
    * 
    * @throws DataExchangeException if an error occurs
    */
   public XML2EBXDEXFilteredDEXConfigurationManagerController(ImportProgressInformation progressInformation) throws DataExchangeException
   {
      super(progressInformation);
      
      this.ignoredTablesAndFields = new HashSet<XMLPath>();
      this.applicationDomainProcessed = false;
   }

   /**
    * Execute the import process
    * 
    * @param spec the spec {@link DataExchangeSpec}
    * 
    * @return {@link DataExchangeResult}
    * 
    * @throws DataExchangeException if an error occurs
    */
   @Override
   public DataExchangeResult execute(DataExchangeSpec spec) throws DataExchangeException
   {
      // initialize reads configSpec (session and imported file) before it assigns it again, so
      // both fields must be set here before the procedure runs.
      this.spec = spec;
      this.configSpec = (XMLImportDataExchangeConfigurationSpec) spec.getConfigurationSpec();
      
      CommonUtils.getInstance().processProcedure(this.configSpec.getSession(), this.configSpec.getCurrentDataset().getHome(), this);
      
      return this.result;
   }

   /**
    * Execute the procedure context
    * 
    * @param pContext the procedure context {@link ProcedureContext}
    * 
    */
   @Override
   public void execute(ProcedureContext pContext) throws Exception
   {
      try
      {
         try
         {
            this.pContext = pContext;
            
            this.initialize(this.spec);
            this.startApplication();
            
            XML2EBXDEXFilteredConfigurationController dataModelController;
            try
            {
               // The finally resets the flag even when the step fails.
               // isApplicationDomainProcessed is therefore true only while the application step
               // runs.
               this.applicationDomainProcessed = true;
               
               dataModelController = new XML2EBXDEXFilteredApplicationController(this);
               dataModelController.execute();
            }
            finally
            {
               this.applicationDomainProcessed = false;
            }
            
            // Order matters: each step clears and rebuilds the shared caches in its own
            // initialize, so a step sees only the tables it selected.
            dataModelController = new XML2EBXDEXFilteredDataModelController(this);
            dataModelController.execute();
            
            XML2EBXDEXFilteredConfigurationController dataMappingController = new XML2EBXDEXFilteredDataMappingController(this);
            dataMappingController.execute();
            
            // Runs after the data mapping step and before the global configuration step.
            xmlFilterManager.clearUnusedCachedData();
            
            XML2EBXDEXFilteredConfigurationController globalConfigurationController = new XML2EBXDEXFilteredGlobalConfigurationController(this);
            globalConfigurationController.execute();
         }
         finally
         {
            try
            {
               // endApplication runs even when a step fails. The inner finally still captures the
               // target's result if endApplication throws. dataTarget is null when initialize
               // failed before creating it.
               this.endApplication();
            }
            finally
            {
               this.dataExchangeResult = (dataTarget == null ? null : dataTarget.getDataExchangeResult());
            }
         }
      }
      catch(DEXStopException dexStopEx)
      {
         // Do nothing in this case
      }
      catch(DataExchangeException ex)
      {
         // A DEXStopException ends the import without a message. Any other failure is recorded as
         // an error message instead of leaving the procedure; non-DataExchange exceptions are
         // wrapped first.
         this.addErrorMessage(ex);
      }
      catch(Exception ex)
      {
         this.addErrorMessage(new DataExchangeException(ex));
      }
   }
   
   /**
    * Initialize the manager
    * 
    * @param spec the data exchange spec {@link DataExchangeSpec}
    * 
    * @throws DataExchangeException if an error occurs
    */
   @Override
   protected void initialize(DataExchangeSpec spec) throws DataExchangeException
   {
      String waitingMessage;
      
      // Skipped when there is no progress information to update.
      if(this.progressInformation != null)
      {
         // Set the initial waiting message to indicate UI that the ajax thread is alive:
         waitingMessage = DataExchangeInfoMessages.get_Ui_Message_Import_DefaultXMLWaitingMessage().formatMessage(this.configSpec.getSession().getLocale());
         this.progressInformation.setWaitingMessage(waitingMessage);
      }
      
      // A missing imported file is rejected before any manager, target or result is created.
      if(this.configSpec.getImportDataExchangeConfigurationSpec().getImportedFile() == null)
         throw new DataExchangeException(AdixErrorMessages.get_Exceptions_FileNotFound(null));
      
      this.configSpec = (XMLImportDataExchangeConfigurationSpec) spec.getConfigurationSpec();
      this.profileManager = new ProfileManager(spec.getConfigurationSpec().getSession());
      this.xmlFilterManager = new DEXConfigurationXMLFilterManager();
      // The target receives the new filter and profile managers and the current procedure context.
      // result is taken from the target, so the target must be created first.
      this.dataTarget = new XMLImportDEXPreferenceConfigurationDataTarget(spec, this.pContext, this.xmlFilterManager, this.profileManager);
      this.result = (ImportXMLResult) this.dataTarget.getDataExchangeResult();
      // Keeps import results in insertion order, keyed by table node.
      this.xmlImportResults = new LinkedHashMap<>();
   }

   /**
    * Clear the current cache
    */
   public void clearCache()
   {
      // Called by each step's initialize. The table and field mapping maps are cleared as well, so
      // nothing from a previous step survives.
      this.cachedXMLTablePaths.clear();
      this.transformedXMLTablePathsDirectly.clear();
      this.ignoredTablesAndFields.clear();
      this.getFieldMappingByXMLPath().clear();
      this.getTableMappingByXMLPath().clear();
   }
   
   /**
    * Return the profile manager {@link ProfileManager}
    * 
    * @return the profile manager {@link ProfileManager}
    */
   public ProfileManager getProfileManager()
   {
      return this.profileManager;
   }
   
   /**
    * Get the XML filter manager
    * 
    * @return {@link DEXConfigurationXMLFilterManager}
    */
   public DEXConfigurationXMLFilterManager getXMLFilterManager()
   {
      return this.xmlFilterManager;
   }
   
   /**
    * Return the list of table and fields which can be ignored {@link Set}
    * 
    * @return the list of table and fields which can be ignored
    */
   public Set<XMLPath> getIgnoredTablesAndFields()
   {
      return this.ignoredTablesAndFields;
   }
   
   /**
    * Return the list of XML Table paths where the mapping have to be cached {@link Map}
    * 
    * @return the list of XML Table table paths where the mapping have to be cached
    */
   public Map<Integer, XMLPath> getCachedXMLTablePaths()
   {
      // Keys are positions in the current step's getCachedXMLTablePaths list. Read them in key
      // order to follow that list's order, because the map itself does not keep insertion order.
      return this.cachedXMLTablePaths;
   }
   
   /**
    * Return the list of XML Table paths where the mappings are transformed directly {@link Set}
    * 
    * @return the list of XML Table table paths where the mappings are transformed directly
    */
   public Set<XMLPath> getTransformedXMLTablePathsDirectly()
   {
      return this.transformedXMLTablePathsDirectly;
   }
   
   /**
    * Process and save import results like to number of saved objects
    * 
    * @throws DataExchangeException if an error occurs
    */
   @Override
   protected void processImportResults() throws DataExchangeException
   {
      // Nothing to report when the results map was never created.
      if(this.xmlImportResults == null)
         return;
      
      List<ImportResult> importResults = new ArrayList<ImportResult>();
      importResults.addAll(this.xmlImportResults.values());
      // Scope tables that produced no result from the file get a new ImportResultImpl, so they
      // still show up in the report.
      importResults.addAll(this.createImportResultsForMissingTableInFile());
      
      XMLImportResultComparator importResultComparator = new XMLImportResultComparator(this.spec.getApplicationMapping());
      Collections.sort(importResults, importResultComparator);
      
      // Deleted-record counts are updated only in REPLACE_ALL_CONTENT mode and only when the
      // target is the preference configuration target, which the cast below requires.
      boolean isNumberOfDeletedRecordsUpdated = ImportMode.REPLACE_ALL_CONTENT.equals(this.configSpec.getImportDataExchangeConfigurationSpec().getImportMode()) // Check if replace all modes is enabled
      && XMLImportDEXPreferenceConfigurationDataTarget.class.isInstance(this.dataTarget); // then we need to check if the number of delete records can be updated or not:
      Set<Path> importTablesUpdated = new HashSet<Path>();

      for(ImportResult importResult: importResults)
      {
         // Null results are skipped.
         if(importResult == null)
            continue;
         
         DataExchangeResultBridge.setImportResult(this.result, importResult);
         
         if(isNumberOfDeletedRecordsUpdated)
         {
            // Check if number of deleted records needs to be updated:
            if(EBXTable.class.isInstance(importResult.getTargetTable()))
            {
               EBXTable ebxTable = (EBXTable) importResult.getTargetTable();
               if(ebxTable.getTableNode() != null)
                  importTablesUpdated.add(ebxTable.getTableNode().getPathInSchema());
            }
            
            // Save the number of deleted objects based on import result:
            ((XMLImportDEXPreferenceConfigurationDataTarget) this.dataTarget).updateNumberDeletedRecordsInDEXConfigAndNotAnyRecordsInFile(importResult);
         }
      }
   }

   /**
    * Create import results for all missing tables in the imported file
    */
   private Set<ImportResult> createImportResultsForMissingTableInFile()
   {
      Set<ImportResult> importResults = new LinkedHashSet<ImportResult>();
      
      // Any failure here is logged only when debug is enabled. The results collected before the
      // failure are still returned, so building the report never fails because of this method.
      try
      {
         // Get tables based on import scopes:
         List<String> tablePathsBasedOnImportScopes = DataExchangePathsHelper.getInstance().getPathOfImportedTable(this.configSpec.getImportDataExchangeConfigurationSpec().getImportScopes());
         
         // Get imported tables:
         Set<Path> importedTablePaths = new HashSet<Path>();
         Iterator<SchemaNode> tableNodeIterator = this.xmlImportResults.keySet().iterator();
         while(tableNodeIterator.hasNext())
         {
            // Null table nodes are skipped.
            Object tableNode = tableNodeIterator.next();
            if(tableNode == null)
               continue;
            
            importedTablePaths.add(((SchemaNode) tableNode).getPathInSchema());
         }
         
         // Get table mapping by EBX table path:
         Map<Path, TableMapping<XMLField, EBXField>> tableMappingByEBXTablePath = new HashMap<Path, TableMapping<XMLField, EBXField>>();
         ApplicationMapping<XMLField, EBXField> applicationMapping = this.spec.getApplicationMapping();
         if(applicationMapping != null && applicationMapping.getTableMappings() != null)
         {
            Iterator<TableMapping<XMLField, EBXField>> tableMappingIterator = applicationMapping.getTableMappings().iterator();
            while(tableMappingIterator.hasNext())
            {
               TableMapping<XMLField, EBXField> tableMapping = tableMappingIterator.next();
               // Only mappings whose target is an EBX table with a table node can be matched by
               // schema path.
               if(tableMapping == null || !EBXTable.class.isInstance(tableMapping.getTargetTable()))
                  continue;
               
               EBXTable ebxTable = (EBXTable) tableMapping.getTargetTable();
               if(ebxTable.getTableNode() != null)
                  tableMappingByEBXTablePath.put(ebxTable.getTableNode().getPathInSchema(), tableMapping);
            }
            
            // Check for missing tables:
            Iterator<String> importedTablePathIterator = tablePathsBasedOnImportScopes.iterator();
            while(importedTablePathIterator.hasNext())
            {
               String importedTablePath = importedTablePathIterator.next();
               if(AddonStringUtils.isEmpty(importedTablePath))
                  continue;
               
               Path tablePath = Path.parse(importedTablePath);
               // A table imported from the file already has a result.
               if(importedTablePaths.contains(tablePath))
                  continue;
               
               TableMapping<XMLField, EBXField> tableMapping = tableMappingByEBXTablePath.get(tablePath);
               // A scope table without a mapping gets no result.
               if(tableMapping == null)
                  continue;
               
               ImportResult importResult = new ImportResultImpl(tableMapping.getSourceTable(), tableMapping.getTargetTable());
               importResults.add(importResult);
            }
         }
      }
      catch(DataExchangeException ex)
      {
         if(AdixLogger.getLoggingCategory().isDebug())
            AdixLogger.getLoggingCategory().error(ex.getUserMessage());
      }
      catch(Exception ex)
      {
         if(AdixLogger.getLoggingCategory().isDebug())
            AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
      }
      
      return importResults;
   }
   
   /**
    * Return a boolean indicating if the application domain is currently processed
    * 
    * @return boolean indicating if the application domain is currently processed
    */
   public boolean isApplicationDomainProcessed()
   {
      return this.applicationDomainProcessed;
   }
}

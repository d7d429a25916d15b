package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonInitializationContext;
import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.addon.PerformDeploymentContext;
import com.valbenia.addon.adix.AdixFactoryBridge;
import com.valbenia.addon.adix.ExportHelper;
import com.valbenia.addon.adix.ImportHelper;
import com.valbenia.addon.adix.VersionChecker;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperSpecImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.CSVTableGenerationImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.EBXTableGenerationImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.SQLTableGenerationImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.SpreadsheetTableGenerationImpl;
import com.valbenia.addon.adix.core.administrationspec.generation.XMLTableGenerationImpl;
import com.valbenia.addon.adix.core.apihelper.CSVTableHelperImpl;
import com.valbenia.addon.adix.core.apihelper.DataExchangeAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.EBXTableHelperImpl;
import com.valbenia.addon.adix.core.apihelper.SQLTableHelperImpl;
import com.valbenia.addon.adix.core.apihelper.SpreadsheetTableHelperImpl;
import com.valbenia.addon.adix.core.apihelper.XMLTableHelperImpl;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCacheImpl;
import com.valbenia.addon.adix.core.common.DataExchangeConfigurationServiceImpl;
import com.valbenia.addon.adix.core.common.DataExchangeServiceImp;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLConstants;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.common.DMLLogger;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.core.XSDGeneratorImpl;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.i18n.DataModelerInfoMessages;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.model.DMLAdministrationBranch;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.module.DEXAdministrationBranch;
import com.valbenia.addon.adix.dataexchange.service.exports.DEXExportImplementation;
import com.valbenia.addon.adix.dataexchange.service.exports.permission.ExportPermissionUserServiceDeclaration;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXImportImplementation;
import com.valbenia.addon.adix.dataexchange.service.migration.AdixMigration;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrateDataForDataExchangeProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrateDataForTransformationFunctionTableProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrateDateTimeProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationDEXPermission;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationFieldMappingTableProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationNoSourceFieldProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationPathTableProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationTransformationParameterProcedure;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.service.refreshhierarchicalviews.RefreshHierarchicalViewsProcedure;
import com.valbenia.addon.adix.dataexchange.service.transferdata.DEXTransferDataImplementation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.model.ProfileHelper;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.dataexchange.DataExchangeFactoryBridge;
import com.valbenia.addon.dex.DataExchangeHelperFactoryBridge;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.DataExchangeServiceFactoryBridge;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactoryBridge;
import com.valbenia.addon.dex.common.generation.TableGenerationFactoryBridge;
import com.valbenia.addon.dex.common.generation.TableGenerationSpec;
import com.valbenia.addon.dex.common.generation.TableHelperBean;
import com.valbenia.addon.dex.common.generation.TableHelperFactoryBridge;
import com.valbenia.addon.dml.DataModelConstant;
import com.valbenia.addon.dml.DataModelPaths;
import com.valbenia.addon.dml.XSDGeneratorFactoryBridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.schema.Path;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.annotation.WebListener;

/**
 * Adix Addon registration class.
 * 
 * The method {@link #handleRepositoryStart(RepositoryStartContext)} is invoked during the start up
 * of the repository.
 */
@WebListener
public final class AdixRegisterAddon extends AddonRegistrationListener {

	@Override
	public String getProductVersion() {
		// This must stay in step with the major, minor and increment getters below. They return 6,
		// 1 and 2, which together give 6.1.2.
		return "6.1.2";
	}
	
	@Override
	public String getProductBuild() {
	  return "EBX\u00c2\u00ae";
	}
	

	@Override
	public String getAddonModuleName() {
		return "ebx-addon-adix";
	}

	@Override
	public String getAddonBuildNumber() {
		// performDeploymentCheck passes this value to VersionChecker. The deployed library must
		// match it or the deployment check returns false.
		return "2000:0002";
	}

	@Override
	public String getAddonMajorVersion() {
		// String.valueOf(6) gives "6", the first part of the product version 6.1.2.
		return String.valueOf(6);
	}

	@Override
	public String getAddonMinorVersion() {
		// String.valueOf(1) gives "1", the middle part of the product version 6.1.2.
		return String.valueOf(1);
	}

	@Override
	public String getAddonMinorVersionIncrement() {
		// "2" is the last part of the product version 6.1.2.
		return "2";
	}

	@Override
	public String getNotProductionReadyTag() {
		return "RC";
	}

	@Override
	public boolean isNotProductionReady() {
		return false;
	}

	@Override
	public String getAddonShortProductName() {
		// Locale.US is fixed, so the short product name does not change with the user's locale.
		return AdixInfoMessages.get_Adix_Addon_Label().formatMessage(Locale.US);
	}

	@Override
	public String getAddonProductName() {
		// Locale.US is fixed, so the full product name does not change with the user's locale.
		return AdixInfoMessages.get_Adix_Addon_Full_Label().formatMessage(Locale.US);
	}

	@Override
	public UserMessage getAddonDescription() {
		return AdixInfoMessages.get_Adix_Addon_Description();
	}

	@Override
	public void handleRepositoryStart(final RepositoryStartContext aContext) throws OperationException {
		// The loggers are set up first because later steps, including the migrations that catch
		// and log their own errors, write through AdixLogger.
		AdixLogger.initialize(aContext.getLoggingCategory());
		DMLLogger.initialize(aContext.getLoggingCategory());

		// Init default factory
		AdixFactoryBridge.init(new ImportHelper(), new ExportHelper());
		DataExchangeFactoryBridge.init(new DEXImportImplementation(),
				new DEXExportImplementation(), new DEXTransferDataImplementation());
		
		//Init service factory for importing ADIX configuration
		DataExchangeServiceFactoryBridge.INSTANCE.init(new DataExchangeServiceImp(), new DataExchangeConfigurationServiceImpl());
		
		// Init all predefined transformations functions
		PredefinedTransformationsRegistration.register();

		// -- Init profile helper for Data Exchange -------------------------------------------
		ProfileHelper.init(aContext.getRepository());

		// Initialize XSD generator
		initializeXSDGeneratorFactory();

		// Look up the Adix dataset, if its dataspace exists and is open
		AdaptationHome adixHome = aContext.getRepository().lookupHome(AdixConstants.PREFERENCES.DATASPACE);
		// The dataset is looked up before initializeDataExchange and migrateData so that the old
		// Adix data can be migrated. A missing or closed Adix dataspace gives a null dataset,
		// which migrateData treats as nothing to migrate from Adix and nothing to close.
		Adaptation adixDataset = adixHome != null && adixHome.isOpen() ? adixHome
				.findAdaptationOrNull(AdixConstants.PREFERENCES.DATASET) : null;

		// Initialize Data Exchange
		Adaptation dataExchangeDataset = initializeDataExchange(aContext);

		// Initialize application mapping helper
		initializeApplicationMappingHelper();
		
		// Initialize Data Exchange Mapping Helper
		initializeDataExchangeAPIHelper();

		// Initialize table generation
		initializeTableGeneration();

		// Initialize Table Helper API
		initializeTableHelper();
		
		// Migrate data 
    	migrateData(aContext, adixDataset, dataExchangeDataset);
		
		// Initialize Data Modeler
		initializeDataModeler(aContext);

		// Initialize views for Data Modeler.
		initDataModelerViews(aContext);
		
		// Initialize data for Data Type mapping table
		initDataModelerDataTypeMapping(aContext);
		
		// This sets a JVM-wide system property. It affects every Oracle JDBC use in the process,
		// not only this add-on's. It is set at the very end of start, after the migrations above
		// have already run.
		System.getProperties().setProperty("oracle.jdbc.mapDateToTimestamp", "true");

		// The script is registered together with AdixResourceServiceCondition, which decides where
		// the resource is included.
		aContext.addPackagedJavaScriptResource("jquery-3.6.4.min.js",
				new AdixResourceServiceCondition());
	}

    /**
     * The order of the steps below matters. The Adix home is taken from the dataset before
     * anything runs, because the Adix dataspace is closed right after the Adix to DEX migration
     * and no later step reads it. When adixDataset is null the home stays null, so both the
     * migration and the close do nothing. The permission migration must come before the last
     * permission update time is written, since it only runs while that field is null. Steps that
     * catch and log their own exceptions let the rest continue. The steps declaring
     * OperationException let it propagate out of handleRepositoryStart and skip every later step.
     */
    private void migrateData(final RepositoryStartContext aContext, Adaptation adixDataset, Adaptation dataExchangeDataSet) throws OperationException
    {
    	AdaptationHome adixHome = null;
    	if(adixDataset != null)
    	{
    		adixHome = adixDataset.getHome();
    	}
    	// Update data for [DataModel] field in the [Path] table
    	migrateDataForEBXDataModel(aContext, dataExchangeDataSet );
        // Migrate data from Adix addon to DEX addon
		migrateAdixToDEX(aContext, adixDataset, dataExchangeDataSet);
		// Close Adix dataspace
		closeAdixDataspace(aContext, adixHome);

        // Migrate old data config for Data Exchange
        migrateDataForDataExchange(aContext, dataExchangeDataSet);
        // Update data for technical tables of Data Exchange
        updateDataForTechnicalTables(aContext, dataExchangeDataSet);
        // Update data for the Transformation function table
        migrateDataForTransformationFunctionTable(aContext, dataExchangeDataSet);
        //Migrate old DEX table to create/update default [No source field] field
		migrateOldDEXTableToCreateNoSourceField(aContext, dataExchangeDataSet);
		//Migrate old [Parameters] with new [Parameters] 
		migrateOldParametersWithNewParameters(aContext, dataExchangeDataSet);
		// Migrate old records of [Permission] table to group permissions of [Application interface preference] table
		migratePermissionTableToPreferencePermission(aContext, dataExchangeDataSet);
		// Update value for last update time field
		MigrationUtils.getInstance().updateValueForLastUpdateTimeField(dataExchangeDataSet, 
				aContext.getSystemUserSession(null), DataExchangePaths._DataExchange_AdditionalConfiguration_LastUpdateTime,
				GregorianCalendar.getInstance().getTime());
		// Update value for last update time field (permission)
		MigrationUtils.getInstance().updateValueForLastUpdateTimeField(dataExchangeDataSet, 
				aContext.getSystemUserSession(null), DataExchangePaths._DataExchange_AdditionalConfiguration_LastPermissionUpdateTime,
				GregorianCalendar.getInstance().getTime());
		//Migrate Field mapping table with Table mapping fk
		migrateFieldMappingTableWithNewTableMappingFk(aContext, dataExchangeDataSet);	
		// Update default value for default option values table
		MigrationUtils.getInstance().updateDefaultValueForDefaultOptionValuesTable(dataExchangeDataSet, aContext.getSystemUserSession(null));		
		// Migrate Java classes of extension table
		MigrationUtils.getInstance().migrateJavaClassesOfExtensionTable(dataExchangeDataSet, aContext.getSystemUserSession(null));	
		// Migrate Java classes of validator table
		MigrationUtils.getInstance().migrateJavaClassesOfValidatorTable(dataExchangeDataSet, aContext.getSystemUserSession(null));
		// Migrate data space preferences
		MigrationUtils.getInstance().migrateDataspacePreferenceAndImportPreference(dataExchangeDataSet, aContext);
    }

    /**
     * Initializes the table generation for transforming table information to a representation that
     * can be managed by data services.
     */
    private void initializeTableGeneration() {
        // The spec gets one implementation per supported format (EBX, SQL, XML, spreadsheet and
        // CSV) before it is handed to the bridge.
        TableGenerationSpec tableGenSpec = new TableGenerationSpec();
        tableGenSpec.setEBXTableGeneration(new EBXTableGenerationImpl());
        tableGenSpec.setSQLTableGeneration(new SQLTableGenerationImpl());
        tableGenSpec.setXMLTableGeneration(new XMLTableGenerationImpl());
        tableGenSpec.setSpreadsheetTableGeneration(new SpreadsheetTableGenerationImpl());
        tableGenSpec.setCSVTableGeneration(new CSVTableGenerationImpl());

        // The bridge is initialized only once the spec is fully populated.
        TableGenerationFactoryBridge.init(tableGenSpec);
    }
    
    /**
     * Initializes the table helper
     */
    private void initializeTableHelper() {
    	// The bean gets one helper per supported format (CSV, spreadsheet, EBX, XML and SQL)
    	// before it is handed to the bridge.
    	TableHelperBean tableHelperSpec = new TableHelperBean();
    	tableHelperSpec.setCSVTableHelper(new CSVTableHelperImpl());
    	tableHelperSpec.setSpreadsheetTableHelper(new SpreadsheetTableHelperImpl());
    	tableHelperSpec.setEBXTableHelper(new EBXTableHelperImpl());
    	tableHelperSpec.setXMLTableHelper(new XMLTableHelperImpl());
    	tableHelperSpec.setSQLTableHelper(new SQLTableHelperImpl());
    	TableHelperFactoryBridge.init(tableHelperSpec);
    }
    
    /**
     * Initializes the application mapping helper
     */
    private void initializeApplicationMappingHelper() {
    	// The bridge is initialized during repository start, before migrateData runs.
    	ApplicationMappingHelperFactoryBridge.init(new ApplicationMappingHelperSpecImpl());
    }
    
    /** Initializes data exchange mapping helper*/
    private void initializeDataExchangeAPIHelper()
    {
    	// The bridge is initialized during repository start, before migrateData runs.
    	DataExchangeHelperFactoryBridge.INSTANCE.init(new DataExchangeAPIHelperImp());
    }
    
    /**
     * This is called without a repository, so it only declares link behaviour. Both fields belong
     * to the Data Exchange dataset.
     */
    @Override
    public void initializeWithoutRepository(final AddonInitializationContext aContext)
    {
    	// Make "Table Hierarchical view" field imported by value and not by content automatically
    	aContext.doNotCreateOrDeleteLinkAutomatically(DEXConstants.DATA_EXCHANGE_MODEL.DATASET, DEXConstants.DATA_EXCHANGE_MODEL.TABLE_HIERARCHICAL_VIEW_PATH);
    	// Make "Field Hierarchical view" field imported by value and not by content automatically
    	aContext.doNotCreateOrDeleteLinkAutomatically(DEXConstants.DATA_EXCHANGE_MODEL.DATASET, DEXConstants.DATA_EXCHANGE_MODEL.FIELD_HIERARCHICAL_VIEW_PATH);
    }
	
    /**
     * Create the default value records for <b>Date time pattern</b> table
	 * @param rsContext
	 * @param dexDataset
	 */
	private void createDataForDatePattern(final RepositoryStartContext rsContext, final Adaptation dexDataset) {

		// Failures are logged and swallowed. A problem with the date time pattern defaults
		// therefore never prevents the reference data and views from being created afterwards.
		try {
			Procedure procedure = new MigrateDateTimeProcedure(dexDataset);
			rsContext.executeProcedure("Create the default values on the Date time pattern table", dexDataset.getHome(),
					procedure);
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error(
					"Error occurs when inserting or updating the default values on the Date time pattern table", ex);
		}
	}
    
    /** 
     * Initializes Data exchange 
     * 
     * <p>Registering data exchange</p>
     * 
     * @param aContext RepositoryStartContext
     */
	private Adaptation initializeDataExchange(final RepositoryStartContext aContext)
			throws OperationException {
		// Registers a branch in the repository tree for Data Exchange Adaptation
		AdaptationHome lookupHome = aContext
				.registerBranchForAdministration(new DEXAdministrationBranch());

		// Try to find Data Exchange Adaptation
		Adaptation lookupDataset = lookupHome
				.findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);

		// Adaptation has not found
		if (lookupDataset == null) {
			// Create new Data Exchange Adaptation
			Procedure procedure = new Procedure() {
				// All privileges are granted so that creating the root dataset with the
				// administrator profile is not blocked by the permissions of the session running
				// the procedure.
				@Override
				public void execute(final ProcedureContext aContext) throws Exception {
					// Set all privileges
					aContext.setAllPrivileges(true);

					// Do create a new dataset
					Adaptation dataset = aContext.doCreateRoot(
							DEXConstants.DATA_EXCHANGE_MODEL.SCHEMA_LOCATION,
							DEXConstants.DATA_EXCHANGE_MODEL.DATASET, Profile.ADMINISTRATOR);
					// The label is set inside the same procedure that created the dataset.
					aContext.setInstanceLabel(dataset,
							DataExchangeInfoMessages.get_Dataexchange_Addon_Dataset_Label());
				}
			};
			// Does performing registering data exchange with initialized procedure
			aContext.executeProcedure("Registering data exchange", lookupHome, procedure);
		}

		// Does reopen dataset after initialized process is completed
		lookupDataset = lookupHome.findAdaptationOrNull(DEXConstants.DATA_EXCHANGE_MODEL.DATASET);

		// Does initialize all cache
		DEXCacheFactory.init(new DEXCacheImpl(lookupDataset));

		// Create default value for [Date time pattern] table
		createDataForDatePattern(aContext, lookupDataset);

		// Create reference data - Data Exchange
		createReferenceData(aContext, lookupDataset);
		// Create views for Data Exchange
		createViews(aContext);

		// The dataset is looked up again after the creation procedure. Both the cache and the
		// caller therefore get the newly created dataset, not the null from the first lookup.
		// handleRepositoryStart passes this value to every migration step. createReferenceData
		// returns early if it is still null.
		return lookupDataset;
	} 
	
	/** 
	 * Initializes Data Modeler
	 * 
	 * <p>Registering data modeler</p>
	 * @param aContext
	 */
	private void initializeDataModeler(final RepositoryStartContext aContext) throws OperationException {
		// The branch is registered on every start, while the dataset is only created when the
		// lookup below finds none.
		AdaptationHome lookupHome = aContext.registerBranchForAdministration(new DMLAdministrationBranch());
		Adaptation lookupDataset = lookupHome.findAdaptationOrNull(DataModelConstant.DATASET);
		if (lookupDataset == null) {
			// Create new Data Modeler Adaptation
			Procedure procedure = new Procedure() {
				// All privileges are granted so that creating the root dataset with the
				// administrator profile is not blocked by the permissions of the session running
				// the procedure.
				@Override
				public void execute(final ProcedureContext aContext) throws Exception {
					// Set all privileges
					aContext.setAllPrivileges(true);
					// Do create a new dataset
					Adaptation dataset = aContext.doCreateRoot(DMLConstants.DATA_MODELER_MODEL.SCHEMA_LOCATION, DataModelConstant.DATASET, Profile.ADMINISTRATOR);
					aContext.setInstanceLabel(dataset, DataModelerInfoMessages.get_Datamodeler_Addon_DataSet_Label());
				}
			};
			// Does performing registering data modeler with initialized procedure
			aContext.executeProcedure("Registering data modeler", lookupHome, procedure);
		}
	}

	/**
	 * Imports the views for Data Modeler
	 *
	 * @param context  RepositoryStartContext
	 */
	private void initDataModelerViews(final RepositoryStartContext context) throws OperationException {
		// The views dataspace is looked up by its key, and ImportViewProcedure then runs inside
		// it.
		AdaptationHome targetDataspace = context.getRepository().lookupHome(DMLConstants.EBX_VIEW.DATASPACE);
		context.executeProcedure("Import views for Data modeler", targetDataspace, new ImportViewProcedure());
	}
	
	/**
	 * Initializes data for Data Type Mapping table
	 *
	 * @param context  RepositoryStartContext
	 */
	private void initDataModelerDataTypeMapping(final RepositoryStartContext context) throws OperationException {
		// This runs after initializeDataModeler, which creates the Data Modeler dataset when it is
		// absent, so the lookup here finds the dataset that step ensured.
		AdaptationHome dmlDataspace = context.getRepository().lookupHome(DataModelConstant.DATASPACE);
		Adaptation dmlDataset = dmlDataspace.findAdaptationOrNull(DataModelConstant.DATASET);
		// Each entry pairs a classpath resource with the table path in the Data Modeler schema
		// that it is loaded into.
		Map<String, Path> fileAndPaths = new HashMap<String, Path>();	
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/datamodelgenerator/init/datamodeler-datatypemapping.xml", DataModelPaths._Reference_DataTypeMapping.getPathInSchema());		
		// Perform import data model view
		DefaultDataProcedure procedure = new DefaultDataProcedure(dmlDataset, fileAndPaths);
		// The procedure runs in the Data Modeler dataspace looked up above.
		context.executeProcedure("[Data Modeler: Initialize default data...]", dmlDataspace, procedure);
	}
	
	/**
	 * Initializes reference data for the following tables: {@link DataExchangePaths#_DataExchange_ReferenceData_ApplicationType},
	 *  {@link DataExchangePaths#_DataExchange_ReferenceData_DataType}, 
	 *  {@link DataExchangePaths#_DataExchange_ReferenceData_MappingType}, 
	 *  {@link DataExchangePaths#_DataExchange_ReferenceData_TransformationFunction}, 
	 *  {@link DataExchangePaths#_DataExchange_SemanticModel_ObjectClass}, 
	 *  {@link DataExchangePaths#_DataExchange_SemanticModel_Property}, 
	 *  {@link DataExchangePaths#_DataExchange_Path_Path}
	 *
	 * Does nothing if the dataset is null
	 * 
	 * @param context  RepositoryStartContext
	 */
	private void createReferenceData(final RepositoryStartContext context, Adaptation dataset) throws OperationException {
		// cannot open dataset
		if (dataset == null) {
			// A null dataset means the Data Exchange dataset was still not found after creation.
			// Reference data is then skipped and startup continues.
			return;
		}

		// A HashMap keeps no order, so the files are not imported in the order listed. No entry
		// may rely on another table having been loaded first.
		Map<String, Path> fileAndPaths = new HashMap<String, Path>();
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/ApplicationType.xml", DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema());
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/DataType.xml", DataExchangePaths._DataExchange_ReferenceData_DataType.getPathInSchema());
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/ObjectClass.xml", DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema());
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/Property.xml", DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema());
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/TransformationFunction.xml", DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema());
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/Path.xml", DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
		fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/MappingType.xml", DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema());
		// Perform import data
		DefaultDataProcedure procedure = new DefaultDataProcedure(dataset, fileAndPaths);
		// The import runs in the dataspace that holds the Data Exchange dataset.
		context.executeProcedure(
				"[Data Exchange: Initialize default data...]", dataset.getHome(), procedure);
	}

	/**
	 * Create views for data exchange. 
	 * 
	 *  - Removes the listed custom and default table views through {@link CreateViewsProcedure}
	 * 
	 * @param context  RepositoryStartContext
	 */
	private void createViews(final RepositoryStartContext context)
			throws OperationException {
		// Open target dataspace for Views
		AdaptationHome targetDataspace = context.getRepository().lookupHome(HomeKey.forBranchName("ebx-views"));
		// Open dataset for views
		Adaptation dataset = targetDataspace.findAdaptationOrNull(AdaptationName.forName("ebx-views"));

		// Get custom table view 
		AdaptationTable tblCustomView = dataset.getTable(Path.parse("/preferences/tableViews"));
		// Both tables belong to the ebx-views dataset in the ebx-views dataspace looked up above.
		AdaptationTable tblDefaultView = dataset.getTable(Path.parse("/preferences/tableViewsPreferences"));
		
		// Custom views and default view preferences are kept in separate tables, so each list of
		// IDs applies only to the table passed next to it. The IDs must match existing records
		// exactly.
		List<String> deletedCustomViewIds = new ArrayList<String>();
		deletedCustomViewIds.add("4B7C62A0-B662-11E3-9947-00D9A37BA1A5");
		deletedCustomViewIds.add("56496E40-210A-11E4-930B-003A4B710898");
		deletedCustomViewIds.add("BCF220B0-2C09-11E4-8E8D-0043B1B7E300");
		deletedCustomViewIds.add("C1B45CC0-B662-11E3-9947-0092CD397618");
		deletedCustomViewIds.add("E1267110-B662-11E3-9947-006AC6BFE05B");	
		deletedCustomViewIds.add("2D4B1DC0-2797-11E4-9093-001285F9DC81");
		
		// These IDs are only matched against the default view preferences table, never against the
		// custom view table.
		List<String> deletedDefaultViewIds = new ArrayList<String>();
		deletedDefaultViewIds.add("00CE8980-B663-11E3-9947-00F744BA8B94");
		deletedDefaultViewIds.add("A1077EA0-2799-11E4-91F4-00F858AFAC2B");
		deletedDefaultViewIds.add("354448D0-2797-11E4-9093-002149B57695");
		deletedDefaultViewIds.add("973D8B10-B662-11E3-9947-00DDE8C41AC2");
		
		// Init procedure for import views for ADIX
		CreateViewsProcedure procedure = new CreateViewsProcedure(tblCustomView, deletedCustomViewIds, tblDefaultView, deletedDefaultViewIds);
		// Execute procedure
		context.executeProcedure("[Data Exchange: Initialize views...]", targetDataspace, procedure);
	}
	/**
	 * Migrate old data config for Data Exchange
	 *
	 * @param rsContext  RepositoryStartContext
	 */
	private void migrateDataForDataExchange(final RepositoryStartContext rsContext, Adaptation dexDataset) throws OperationException {

		Procedure procedure = new MigrateDataForDataExchangeProcedure(dexDataset);
		rsContext.executeProcedure("Migration old data config for DataExchange", dexDataset.getHome(), procedure);
	}

	/**
	 * Refreshes the hierarchical views of the technical tables of Data Exchange
	 *
	 * @param rsContext  RepositoryStartContext
	 */
	private void updateDataForTechnicalTables(final RepositoryStartContext rsContext, Adaptation dexDataset) throws OperationException {
		Procedure procedure = new RefreshHierarchicalViewsProcedure(dexDataset);
		rsContext.executeProcedure("Update data for technical tables of DataExchange", dexDataset.getHome(), procedure);
	}
	
	/**
	 * Update data for the Transformation function table
	 *
	 * @param rsContext  RepositoryStartContext
	 */
	private void migrateDataForTransformationFunctionTable(final RepositoryStartContext rsContext, Adaptation dexDataset) throws OperationException {
		Procedure procedure = new MigrateDataForTransformationFunctionTableProcedure(dexDataset);
		rsContext.executeProcedure("Update data for transformation function table", dexDataset.getHome(), procedure);
	}

	/**
	 * Update data for DataModel field in the Path table
	 *
	 * @param rsContext  RepositoryStartContext
	 */
	private void migrateDataForEBXDataModel(final RepositoryStartContext rsContext, Adaptation dexDataset) throws OperationException {
		Procedure procedure = new MigrationPathTableProcedure(dexDataset);
		rsContext.executeProcedure("Update data for [dataModel] field in the [Path] table", dexDataset.getHome(), procedure);

	}

    /**
     * Migrate data from ADIX to DEX, then update the MIGRATED DATE TIME field for ADIX in Adix dataspace.
     * Does nothing if there is no Adix dataset.
     * 
     * @param rsContext
     * @param adixDataset
     * @param dexDataset
     */
	private void migrateAdixToDEX(final RepositoryStartContext rsContext, Adaptation adixDataset, Adaptation dexDataset) {
		// Every failure, including one from the migration itself, is logged here and never reaches
		// handleRepositoryStart.
		try {
			// Is nothing to migrate
			if (adixDataset == null) {
				return;
			}
			AdixMigration migrationProcedure = new AdixMigration(dexDataset, adixDataset, null,
					rsContext.getSystemUserSession(null));
			// setDatetimeMigrated is only reached if execute returns without throwing. Any
			// exception is logged and startup continues; migrateData still closes the Adix
			// dataspace afterwards.
			migrationProcedure.execute();
			// set datetime migration
			setDatetimeMigrated(rsContext, adixDataset);
		} catch (Exception ex) {
			// Errors are logged instead of rethrown, so a failed Adix migration never stops the
			// Data Exchange migrations that follow.
			AdixLogger.getLoggingCategory().error("Error when migrating data from Adix to Dex", ex);
		}
	}

	/**
     * Close Adix dataspace
	 */
	private void closeAdixDataspace(final RepositoryStartContext rsContext, AdaptationHome adixHomeKey){
		// A null home means there was no Adix dataset to migrate, so there is nothing to close.
		try {
			// Nothing to close
			if (adixHomeKey == null) {
				return;
			}
			
			// check home is open
			if(adixHomeKey.isOpen()){
				// The home is closed only while it is open, using the system user session. Any
				// failure is logged instead of stopping startup.
				rsContext.getRepository().closeHome(adixHomeKey, rsContext.getSystemUserSession(null));
			}
			
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error("Error when closing Adix dataspace", ex);
		}
		
	}

	/**
     * Update the MIGRATED DATE TIME field for ADIX in Adix dataspace
	 */
	private void setDatetimeMigrated(final RepositoryStartContext rsContext, Adaptation adixDataset){
		try {
			// Is nothing to migrate or set
			if (adixDataset == null) {
				return;
			}
			// The procedure captures adixDataset, which the null check above guarantees is
			// non-null.
			final Procedure adixPro = new Procedure() { 

				@Override 
				public void execute(final ProcedureContext pContext) throws Exception { 
					// All privileges are granted so that the update of the Adix dataset is not
					// blocked by the permissions of the session running the procedure.
					pContext.setAllPrivileges(true); 
					// The inner catch logs and returns normally, so a failed update of the
					// migrated date time does not make executeProcedure throw. The outer catch
					// only sees failures of executeProcedure itself.
					try{
						ValueContextForUpdate valueContextForUpdate = pContext.getContext(adixDataset.getAdaptationName());
						// The value is the time of this update, not the time the migration
						// procedure started.
						valueContextForUpdate.setValue(new Date(), Paths._Root_DatetimeMigrated);
						pContext.doModifyContent(adixDataset, valueContextForUpdate); 
					}catch (Exception ex) {
						// The path of the field is included in the log so the failing field can be
						// identified.
						AdixLogger.getLoggingCategory().error("Error occurs when updating value for field: " + Paths._Root_DatetimeMigrated.format(), ex);
					}
				} 
			};
		
			rsContext.executeProcedure("Update the migrated date time on Adix after migration", adixDataset.getHome(), adixPro);

		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error("Error when updating the migrated date time on Adix", ex);
		}
	}


    /**
     * Migrate old record of [Table] table in order to create/update default value in the [No source field] field
     * 
     * @param rsContext
     * @param dexDataset
     */
	private void migrateOldDEXTableToCreateNoSourceField(final RepositoryStartContext rsContext, Adaptation dexDataset){
		try {
			// Is nothing to migrate
			if (dexDataset == null) {
				return;
			}
			
	        // A null Data Exchange dataset returns early, and any failure is logged, so startup
	        // continues either way.
	        Procedure  procedure =new MigrationNoSourceFieldProcedure(dexDataset);
			rsContext.executeProcedure("Migrate old records of [Table] table to create/update default [No source field] field", dexDataset.getHome(), procedure);
			

		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error("Error when migrating [Table] table", ex);
		}
	}
	
    /**
     * Migrate old record of [Permission] table in order to move into [application interface preference] table
     * 
     * @param rsContext RepositoryStartContext
     * @param dexDataset Adaptation
     */
	private void migratePermissionTableToPreferencePermission(final RepositoryStartContext rsContext, Adaptation dexDataset){
		try {
			// Is nothing to migrate
			if (dexDataset == null) {
				return;
			}
			
			// The permission migration is guarded by the last permission update time. migrateData
			// writes that field with the current time right after this call. Once that write has
			// happened, the field is non-null and later starts skip this procedure. Moving the
			// timestamp update ahead of this call would stop the migration from ever running.
			Date lastPermissionUpdateTime = dexDataset.getDate(DataExchangePaths._DataExchange_AdditionalConfiguration_LastPermissionUpdateTime);
			// Is not migrate
			if(lastPermissionUpdateTime == null){
				// This only runs when no permission update time has been recorded yet.
				MigrationDEXPermission migrationDEXPermission = new MigrationDEXPermission(dexDataset);
				rsContext.executeProcedure("Migrate old records of [Permission] table to group Permissions of [Application interface preference] table", dexDataset.getHome(), migrationDEXPermission);
			}
		} catch (OperationException ex) {
			// OperationException and every other exception are logged the same way, and neither
			// stops startup.
			AdixLogger.getLoggingCategory().error("Error when migrating [Permission] table", ex);
		}
		catch (Exception ex) {
			AdixLogger.getLoggingCategory().error("Error when migrating [Permission] table", ex);
		}
	}

    /**
     * Migrate old [Parameters] of [Transformation function] table with new [Parameters] of [Field mapping transformation] table
     * 
     * @param rsContext
     * @param dexDataset
     */
	private void migrateOldParametersWithNewParameters(final RepositoryStartContext rsContext, Adaptation dexDataset){
		try {
			// Is nothing to migrate
			if (dexDataset == null) {
				return;
			}
			
	        // A null Data Exchange dataset returns early, and any failure is logged, so startup
	        // continues either way.
	        Procedure  procedure =new MigrationTransformationParameterProcedure(dexDataset);
			rsContext.executeProcedure("Migrate old [Parameters] of [Transformation function] table with new [Parameters] of [Field mapping transformation] table.", dexDataset.getHome(), procedure);
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error("Error when migrating [Field mapping transformation] table", ex);
		}
	}
	
    /**
     * Migrate old [Field mapping] table with new table mapping fk
     * 
     * @param rsContext
     * @param dexDataset
     */
	private void migrateFieldMappingTableWithNewTableMappingFk(final RepositoryStartContext rsContext, Adaptation dexDataset){
		try {
			// Is nothing to migrate
			if (dexDataset == null) {
				return;
			}
			
	        // A null Data Exchange dataset returns early, and any failure is logged, so startup
	        // continues either way.
	        Procedure  procedure =new MigrationFieldMappingTableProcedure(dexDataset);
			rsContext.executeProcedure("Migrate [Field mapping] table with new foreign key to [Table mapping] table.", dexDataset.getHome(), procedure);
		} catch (Exception ex) {
			AdixLogger.getLoggingCategory().error("Error when migrating [Field mapping] table", ex);
		}
	}
	
    /**
     * Register the export permission user service
     * 
     * @param context
     */
    @Override
    public void handleServiceAdvancedRegistration(ModuleServiceAdvancedRegistrationContext context) {
        context.registerUserService(new ExportPermissionUserServiceDeclaration(), true, true);
    }

	/**
	 * Method to register XSDGeneratorFactory for the feature of Data Model Generator
	 */
	private void initializeXSDGeneratorFactory(){
		// This is called during repository start, before the Data Modeler dataset is created or
		// initialized.
		XSDGeneratorFactoryBridge.INSTANCE.init(new XSDGeneratorImpl());
	}

	/** Overrides to check if library version matches the expected value for the module. */
	@Override
	@SuppressWarnings("deprecation")
	public boolean performDeploymentCheck(final PerformDeploymentContext context) {
		// Perform check
		if (!VersionChecker.check(getAddonBuildNumber())) {
			// Log
			LoggingCategory.getKernel().error("Incompatible version of library deployed, "+getAddonBuildNumber()+" expected but "+VersionChecker.getExpectedBuildNumber()+" was found.");
			// Return false (install failed)
			return false;
		}
		// Does not care else
		return true;
	}

}

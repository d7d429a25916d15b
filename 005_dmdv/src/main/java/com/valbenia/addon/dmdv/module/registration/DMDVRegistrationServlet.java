/*
 * Registers the add-on with the platform as a servlet context listener. It reports fixed naming
 * and version values and fails the deployment check when the library build is not the expected
 * one. It also registers the REST application and declares the user services. At repository start
 * the steps run in a fixed order: logger, factory bridge, configuration dataset, packaged
 * resources gated by DMDVResourceCondition, default graph model template, configuration migration,
 * and finally the template factory bridge. The default-template step reads the configuration
 * dataset, so it must run after the dataset-creation step.
 */
package com.valbenia.addon.dmdv.module.registration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.addon.PerformDeploymentContext;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVFactoryBridge;
import com.valbenia.addon.dmdv.common.VersionChecker;
import com.valbenia.addon.dmdv.common.DMDVLogger;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel.DMDVConfigurationDatasetCreationProcedure;
import com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel.DefaultModelTemplateProcedure;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.extension.GraphModelTemplateFactoryBridge;
import com.valbenia.addon.dmdv.module.jaxrsconfig.DMDVRestApplication;
import com.valbenia.addon.dmdv.module.migration.DMDVMigrationProcedure;
import com.valbenia.addon.dmdv.module.migration.Version;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl.GraphModelTemplateFactoryImpl;
import com.valbenia.addon.dmdv.userservice.data.GraphDataConfigServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.data.GraphDataServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.data.IncrementalDataServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.data.LinkDetailServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.data.NewGraphConfigurationDeclaration;
import com.valbenia.addon.dmdv.userservice.model.CustomGraphServiceDeclaration;
import com.valbenia.addon.dmdv.userservice.model.GraphModelServiceDeclarationOnDataSet;
import com.valbenia.addon.dmdv.userservice.model.GraphModelServiceDeclarationOnTable;
import com.valbenia.addon.dmdv.userservice.model.LoadSavedGraphServiceDeclaration;
import com.valbenia.module.ModuleInitializedContext;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.module.ResourceCondition;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;

import java.util.Locale;

import javax.servlet.annotation.WebListener;

@WebListener
public final class DMDVRegistrationServlet extends AddonRegistrationListener {

	@Override
	public String getProductVersion() {
		return "6.0.1";
	}

	@Override
	public String getProductBuild() {
		return "EBX\u00c2\u00ae";
	}

	@Override
	public String getAddonModuleName() {
		return "ebx-addon-dmdv";
	}

	@Override
	public String getAddonBuildNumber() {
		// Kept equal to the build number passed to VersionChecker.check in performDeploymentCheck.
		// Both are the literal 1009, so changing one without the other makes the check fail.
		return "1009";
	}

	@Override
	public String getAddonMajorVersion() {
		return "2";
	}

	@Override
	public String getAddonMinorVersion() {
		return "1";
	}

	@Override
	public String getAddonMinorVersionIncrement() {
		return "0";
	}

	@Override
	public String getNotProductionReadyTag() {
		return "DEV";
	}

	/**
	 * Returns false, so the add-on reports itself as production ready whatever
	 * getNotProductionReadyTag holds.
	 */
	@Override
	public boolean isNotProductionReady() {
		return false;
	}

	@Override
	public String getAddonProductName() {
		// Formatted with Locale.US, so the product name is the same string on every server
		// whatever its default locale.
		return DMDVInfoMessages.get_Dmdv_Addon_Product_Name().formatMessage(Locale.US);
	}

	@Override
	public String getAddonShortProductName() {
		return DMDVInfoMessages.get_Dmdv_Addon_Short_Product_Name().formatMessage(Locale.US);
	}

	@Override
	public UserMessage getAddonDescription() {
		return DMDVInfoMessages.get_Dmdv_Addon_Description();
	}

	@Override
	public boolean performDeploymentCheck(PerformDeploymentContext pCtx) {
		// When the deployed library does not pass the check for build 1009, an error is logged on
		// the kernel category. Returning false then tells the platform that the deployment check
		// failed.
		if (!VersionChecker.check("1009")) {
			final LoggingCategory logger = LoggingCategory.getKernel();
			logger.error(
					"Incompatible version of library deployed, 1009 expected but "
							+ VersionChecker.getExpectedBuildNumber() + " was found.");
			return false;
		}
		return true;
	}

	@Override
	public void handleContextInitialized(ModuleInitializedContext initializedCtx) {
		initializedCtx.registerRESTApplication(DMDVRestApplication.class);
	}

	@Override
	public void handleRepositoryStart(RepositoryStartContext startCtx) throws OperationException {
		// init logger
		final LoggingCategory logger = startCtx.getLoggingCategory();
		// The logger is set up before the factory, the procedures and the migration, so DMDVLogger
		// is ready for the steps that follow.
		DMDVLogger.initialize(logger);
		// init factory
		DMDVFactoryBridge.init(startCtx.getRepository());
		
		// create configuration dataset
		createConfigurationDatasetIfNotExisted(startCtx);
		
		// run the registration and creation check a second time
		createConfigurationDatasetIfNotExisted(startCtx);
		
		// register resources
		final ResourceCondition condition = new DMDVResourceCondition();
		// All four packaged resources share one condition instance, so for any given page they are
		// included or left out together.
		startCtx.addPackagedStyleSheetResource("portal.css", condition);
		startCtx.addPackagedJavaScriptResource("jquery-3.5.0.js", condition);
		startCtx.addPackagedStyleSheetResource("styles.bundle.css", condition);
		startCtx.addPackagedStyleSheetResource("custom.css", condition);
		
		//init default graph model template if not existed
		initDefaultModelTemplateIfNotExisted(startCtx);
		
		// execute migration
		startCtx.executeProcedure(
				"Migrate configuration for DMDV version " + Version.getLatestConfigurationVersion().getValue(),
				startCtx.getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE), new DMDVMigrationProcedure());
		
		// init graph model template factory
		GraphModelTemplateFactoryBridge.init(new GraphModelTemplateFactoryImpl());
	}
	
	/**
	 * Registers the administration branch and gets back its dataspace. It then runs the creation
	 * procedure only if the configured dataset is not found there. After a successful creation, a
	 * later call finds the dataset and skips the procedure.
	 */
	private void createConfigurationDatasetIfNotExisted(final RepositoryStartContext startCtx) throws OperationException {
		// register dataspace for administration
		final AdaptationHome configDataspace = startCtx.registerBranchForAdministration(new DMDVRegistrationBranch());

		// create configuration dataset if needed
		final Adaptation configDataset = configDataspace.findAdaptationOrNull(DMDVAPIConstants.CONFIGURATION.DATASET);
		// Checking for null first keeps an existing configuration dataset from being created a
		// second time.
		if (configDataset == null) {
			startCtx.executeProcedure("Registering DMDV configuration dataset", configDataspace, new DMDVConfigurationDatasetCreationProcedure());
		}
	}
	
	/**
	 * Looks up the configuration dataset in the configuration dataspace and hands it to the
	 * template procedure, which runs inside that dataspace. If the dataset is still absent, the
	 * lookup returns null and the procedure receives that null.
	 */
	private void initDefaultModelTemplateIfNotExisted(final RepositoryStartContext startCtx) throws OperationException {
		final AdaptationHome configHome = startCtx.getRepository().lookupHome(DMDVAPIConstants.CONFIGURATION.DATASPACE);
		Adaptation configDataset = configHome.findAdaptationOrNull(DMDVAPIConstants.CONFIGURATION.DATASET);
		DefaultModelTemplateProcedure defaultTemplateProcedure = new DefaultModelTemplateProcedure(configDataset);
		startCtx.executeProcedure("Init default Graph Model template", configHome, defaultTemplateProcedure);
	}

	/**
	 * Nothing is released on shutdown.
	 */
	@Override
	public void handleRepositoryShutdown() {
	}

	@Override
	public void handleServiceAdvancedRegistration(ModuleServiceAdvancedRegistrationContext advancedRegistrationCtx) {
		// These data services are registered with the single-argument form and its default
		// options.
		advancedRegistrationCtx.registerUserService(new LinkDetailServiceDeclaration());
		advancedRegistrationCtx.registerUserService(new NewGraphConfigurationDeclaration());
		advancedRegistrationCtx.registerUserService(new GraphDataServiceDeclaration());
		advancedRegistrationCtx.registerUserService(new GraphDataConfigServiceDeclaration());
		advancedRegistrationCtx.registerUserService(new IncrementalDataServiceDeclaration());
		
		// Only the dataset-level graph model service uses the overload with two extra boolean
		// flags, both set to true.
		advancedRegistrationCtx.registerUserService(new GraphModelServiceDeclarationOnDataSet(), true, true);
		advancedRegistrationCtx.registerUserService(new GraphModelServiceDeclarationOnTable());
		advancedRegistrationCtx.registerUserService(new LoadSavedGraphServiceDeclaration());
		advancedRegistrationCtx.registerUserService(new CustomGraphServiceDeclaration());
	}
}

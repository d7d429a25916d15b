/*
 * Registers the add-on with the platform as a servlet listener. It reports product identity and
 * version strings and fails the deployment check when the library build number does not match. It
 * also hooks into the module lifecycle. Service registration is delegated to
 * DintFeatureConfig.MODULE_INFO, and the REST application is registered once the context is
 * initialized. On repository start it runs the initializer, adds stylesheets, registers the
 * administration dataspace and its data model, and registers staging services. SQL staging is left
 * out on cloud.
 */
package com.valbenia.addon.dint.module;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.TibcoCloud;
import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.addon.PerformDeploymentContext;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.staging.StagingElementTypes;
import com.valbenia.addon.dint.service.staging.sqldatabase.SQLDataModelConnectionStagingHierarchicalService;
import com.valbenia.addon.dint.service.staging.usertemplate.TemplateStagingHierarchicalService;
import com.valbenia.module.ModuleInitializedContext;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.module.ResourceCondition;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;

import javax.servlet.annotation.WebListener;

@WebListener
public final class DintRegisterAddon extends AddonRegistrationListener
{

  @Override
  public String getAddonProductName()
  {
    // Both product names come from MODULE_INFO, so they switch between the cloud and on-premise
    // labels.
    return DintFeatureConfig.MODULE_INFO.getFullLabel();
  }

  @Override
  public String getAddonShortProductName()
  {
    return DintFeatureConfig.MODULE_INFO.getShortLabel();
  }

  @Override
  public String getProductVersion()
  {
    return "6.1.2";
  }

  @Override
  public String getProductBuild()
  {
    return "EBX\u00c2\u00ae";
  }

  @Override
  public String getAddonModuleName()
  {
    return "ebx-addon-dint";
  }

  @Override
  public String getAddonBuildNumber()
  {
    return "2000:0002";
  }

  @Override
  public String getAddonMajorVersion()
  {
    return String.valueOf(6);
  }

  @Override
  public String getAddonMinorVersion()
  {
    return String.valueOf(1);
  }

  @Override
  public String getAddonMinorVersionIncrement()
  {
    return "2";
  }

  @Override
  public String getNotProductionReadyTag()
  {
    return "BETA-2";
  }

  @Override
  public boolean isNotProductionReady()
  {
    return false;
  }

  @Override
  public UserMessage getAddonDescription()
  {
    return DintInfoMessages.get_Dint_Addon_Description();
  }

  @Override
  public boolean performDeploymentCheck(
      final PerformDeploymentContext context)
  {
    // Checks the same build number that getAddonBuildNumber returns. On a mismatch the check
    // returns false, and the log shows both the expected number and the one found.
    if (!VersionChecker
        .check("2000:0002"))
    {
      LoggingCategory.getKernel()
          .error("Incompatible version of library deployed, "
              + "2000:0002" + " expected but "
              + VersionChecker.getExpectedBuildNumber() + " was found.");
      return false;
    }

    return true;
  }

  @Override
  public void handleContextInitialized(
      final ModuleInitializedContext context)
  {
    context.registerRESTApplication(DintRestApplication.class);
  }

  private static boolean isCloud()
  {
    return TibcoCloud.isEnabled();
  }

  @Override
  public void handleServiceAdvancedRegistration(
      final ModuleServiceAdvancedRegistrationContext context)
  {
    DintFeatureConfig.MODULE_INFO.register(context);
  }

  @Override
  public void handleRepositoryStart(
      final RepositoryStartContext context)
      throws OperationException
  {
    // init DINT module
    try
    {
      // Runs first because it initializes the logger used at the end of this method. Any
      // exception, including the IllegalArgumentException for a null context, is rethrown as an
      // OperationException with the same message.
      DintAddonInitializer.getInstance().initWithRepositoryContext(context);
    }
    catch (final Exception ex)
    {
      throw OperationException.createError(ex.getMessage(), ex);
    }

    // One condition instance is shared by all three stylesheets, so they are added under the same
    // circumstances.
    final ResourceCondition condition = new DintServicesResourceCondition();
    context.addPackagedStyleSheetResource("dint.css", condition);
    context.addPackagedStyleSheetResource("styles.bundle.css", condition);
    context.addPackagedStyleSheetResource("tabResult.css", condition);

    // register DINT administration dataspace
    final DintAdministrationBranch adminHome = new DintAdministrationBranch();
    // The dataspace returned here is the target for createDataModel, so the branch must be
    // registered before the data model is created.
    final AdaptationHome configDataspace = context.registerBranchForAdministration(adminHome);

    // create DINT data model in the configuration dataspace
    DintRepository.getInstance().createDataModel(context, configDataspace);

    context.registerHierarchicalStagingService(
        StagingElementTypes.USER_TEMPLATE.getElementType(),
        TemplateStagingHierarchicalService.TEMPLATE_STAGING_PROVIDER);

    // SQL data model connection staging is registered only when not on cloud, matching the SQL
    // user services that register() skips on cloud.
    if (!isCloud())
    {
      context.registerHierarchicalStagingService(
          StagingElementTypes.DATA_MODEL_CONNECTION.getElementType(),
          SQLDataModelConnectionStagingHierarchicalService.SQL_DATAMODEL_CONNECTION_STAGING_PROVIDER);
    }

    DintLogger.getLoggingCategory()
        .info("============== \t (DintRegisterAddon) Dint cloud = "
            + TibcoCloud.isEnabled() + " ============================== ");

  }
}

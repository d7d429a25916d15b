/*
 * Registers the common add-on with the platform, reporting fixed version and build strings and
 * product names formatted from the add-on label message. It also registers the download user
 * service. At repository start it hands the repository to the download authenticator and registers
 * the configuration branch, creating its data set when absent. It then adds a packaged JavaScript
 * resource and finally initializes the common logger with the context's logging category.
 */
package com.valbenia.addon.common.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.addon.PerformDeploymentContext;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.common.i18n.CommonInfoMessages;
import com.valbenia.addon.common.ui.DownloadAuthenticator;
import com.valbenia.addon.common.ui.DownloadServiceDeclaration;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

import java.util.Locale;

import javax.servlet.annotation.WebListener;

/**
 * As a servlet WebListener, the container instantiates this class itself, so it relies on the
 * implicit public no-argument constructor.
 */
@WebListener
public final class CommonRegisterAddon extends AddonRegistrationListener {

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
    return "ebx-addon-common";
  }

  @Override
  public String getAddonBuildNumber() {
    return "1009";
  }

  @Override
  public String getAddonMajorVersion() {
    return "3";
  }

  @Override
  public String getAddonMinorVersion() {
    return "0";
  }

  @Override
  public String getAddonMinorVersionIncrement() {
    return "0";
  }

  @Override
  public String getNotProductionReadyTag() {
    return "BETA-2";
  }

  @Override
  public boolean isNotProductionReady() {
    return false;
  }

  @Override
  public String getAddonShortProductName() {
    // Formatting with a fixed Locale.US keeps the name the same whatever the user's locale. The
    // full product name below uses the same label, so both names are identical.
    return CommonInfoMessages
        .get_Addon_Label()
        .formatMessage(Locale.US);
  }

  @Override
  public String getAddonProductName() {
    return CommonInfoMessages
        .get_Addon_Label()
        .formatMessage(Locale.US);
  }

  @Override
  public UserMessage getAddonDescription() {
    return CommonInfoMessages
        .get_Addon_Description();
  }

  @Override
  public void handleServiceAdvancedRegistration(ModuleServiceAdvancedRegistrationContext context) {

    // Register the download service
    context.registerUserService(new DownloadServiceDeclaration(), true, false);
  }

  /**
   * The authenticator receives the repository first, and the logger is initialized last, after the
   * configuration branch and data set have been handled.
   */
  @Override
  public void handleRepositoryStart(RepositoryStartContext context) throws OperationException {

    // store the repository for later use by the download authenticator
    DownloadAuthenticator.setDirectory(context.getRepository());

    // create the configuration data set if needed
    createConfigurationIfNeeded(context);

    // add the common packaged JavaScript resource
    context.addPackagedJavaScriptResource("EBXNonPublicConstant.js");

    // Initialize the configured logger
    CommonLogger.initialize(context.getLoggingCategory());
  }

  /**
   * Always reports the deployment check as passed.
   */
  @Override
  public boolean performDeploymentCheck(PerformDeploymentContext aDeploymentContext) {
    return true;
  }

  /**
   * Runs on every repository start, and the branch is registered each time. The data set is
   * created only when findAdaptationOrNull returns null, so an existing configuration is kept
   * rather than recreated. Returns the branch's home.
   */
  private AdaptationHome createConfigurationIfNeeded(RepositoryStartContext aContext) throws OperationException {

    // register the configuration branch
    AdaptationHome home = aContext.registerBranchForAdministration(new CommonConfigurationBranch());

    // check for configuration data set
    Adaptation configuration = home.findAdaptationOrNull(CommonConstant.Configuration.DATASET);

    // if no data set exists, we create one
    if (configuration == null) {

      // The root data set is created inside a named procedure run against the configuration home,
      // using the schema location and data set name from the configuration constants.
      Procedure createDataSet = new Procedure() {

        @Override
        public void execute(ProcedureContext aProcedureContext) throws Exception {
          // the configuration data set is owned by the administrator profile
          aProcedureContext.doCreateRoot(CommonConstant.Configuration.CONFIGURATION_SCHEMA_LOCATION, CommonConstant.Configuration.DATASET, Profile.ADMINISTRATOR);
        }
      };

      // execute the procedure
      aContext.executeProcedure("Create common configuration data set", home, createDataSet);
    }

    return home;
  }
}

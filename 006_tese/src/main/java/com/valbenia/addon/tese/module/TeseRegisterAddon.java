/*
 * Registers the TESE add-on with the host repository as a servlet listener. The getters report
 * fixed identity and version strings, and the deployment check compares the build number with the
 * one the library reports. Startup callbacks wire in the REST application, the history and search
 * operation bridges, the administration data space with its configuration data set, and the header
 * menu. Search registration adds four named matching strategies, sample synonyms and stop words,
 * and the multi-table template.
 */
package com.valbenia.addon.tese.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonRegistrationListener;
import com.valbenia.addon.PerformDeploymentContext;
import com.valbenia.addon.tese.HistoryOperationsFactoryBridge;
import com.valbenia.addon.tese.SearchOperationsFactoryBridge;
import com.valbenia.addon.tese.VersionChecker;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.custom.strategy.TeseDoubleMetaPhone;
import com.valbenia.addon.tese.custom.strategy.TeseLevenshtein;
import com.valbenia.addon.tese.custom.strategy.TeseNGram;
import com.valbenia.addon.tese.custom.strategy.TeseSoundex;
import com.valbenia.addon.tese.custom.template.MultiTableTemplate;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.model.TeseDeleteDatasetProcedure;
import com.valbenia.addon.tese.rest.TeseRestApplication;
import com.valbenia.addon.tese.search.HistoryOperationsImpl;
import com.valbenia.addon.tese.search.SearchOperationsImpl;
import com.valbenia.addon.tese.ui.TeseHeaderMenuItem;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.module.ModuleInitializedContext;
import com.valbenia.module.ModuleSearchRegistrationAddonContext;
import com.valbenia.module.ModuleSearchRegistrationContext;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.search.strategy.SearchStrategyDeclaration;
import com.valbenia.search.strategy.StopWordsDeclaration;
import com.valbenia.search.strategy.StopWordsKey;
import com.valbenia.search.strategy.SynonymDeclaration;
import com.valbenia.search.strategy.SynonymPair;
import com.valbenia.search.strategy.SynonymsKey;
import com.valbenia.service.LoggingCategory;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.servlet.annotation.WebListener;

/**
 * The annotation lets a servlet container detect the class as a listener without a declaration in
 * a deployment descriptor.
 */
@WebListener
public final class TeseRegisterAddon extends AddonRegistrationListener
{
  @Override
  public String getProductVersion()
  {
    return "6.0.1";
  }

  @Override
  public String getProductBuild()
  {
    return "EBXÂ®";
  }

  @Override
  public String getAddonModuleName()
  {
    return "ebx-addon-tese";
  }

  @Override
  public String getAddonBuildNumber()
  {
    // This build number is passed to VersionChecker in performDeploymentCheck, so changing it
    // without a matching library makes the check fail.
    return "1009";
  }

  public String getAddonMajorVersion()
  {
    return "3";
  }

  public String getAddonMinorVersion()
  {
    return "0";
  }

  public String getAddonMinorVersionIncrement()
  {
    return "1";
  }

  @Override
  public String getNotProductionReadyTag()
  {
    // The tag is returned unconditionally; isNotProductionReady below reports false independently
    // of it.
    return "BETA-2";
  }

  @Override
  public boolean isNotProductionReady()
  {
    return false;
  }

  @Override
  public String getAddonProductName()
  {
    // Formatting with Locale.US gives the same product name string whatever the user's or server's
    // locale; the short name below is built the same way.
    return TeseInfoMessages.get_Tese_Full_Label().formatMessage(Locale.US);
  }

  @Override
  public String getAddonShortProductName()
  {
    return TeseInfoMessages.get_Tese_Label().formatMessage(Locale.US);
  }

  @Override
  public UserMessage getAddonDescription()
  {
    return TeseInfoMessages.get_Tese_Description();
  }

  @Override
  public boolean performDeploymentCheck(PerformDeploymentContext contextDeployment)
  {
    // Compares this add-on's build number with the one the deployed library reports; on a mismatch
    // the error is logged in the kernel category and false is returned, so the deployment check
    // fails.
    boolean buildNumberCheck = VersionChecker.check(getAddonBuildNumber());
    if (!buildNumberCheck)
    {
      LoggingCategory.getKernel().error("Incompatible version of library deployed, " + getAddonBuildNumber() + " expected but "
          + VersionChecker.getExpectedBuildNumber() + " was found.");
      return false;
    }
    else
    {
      return true;
    }
  }

  @Override
  public void handleContextInitialized(ModuleInitializedContext aContext)
  {
    // Only the REST application class is passed here; the context is left to set it up.
    aContext.registerRESTApplication(TeseRestApplication.class);
  }

  /**
   * Registers all major specific integration artifact types:
   * <ul>
   * <li>history operations</li>
   * <li>search operations</li>
   * <li>data model of configuration tables</li>
   * </ul>
   * 
   * Static helper classes for factories get initialized here.
   * 
   * @param context startup context is provided.
   * @throws OperationException
   */
  @Override
  public void handleRepositoryStart(RepositoryStartContext context) throws OperationException
  {
    /*
     * The logger is initialized first, the following steps use it
     */
    TeseLogger.initialize(context.getLoggingCategory());

    // The implementations are handed to the static bridges first, so code that reaches them
    // through the bridges finds them initialized for the rest of startup.
    HistoryOperationsImpl historyOperations = new HistoryOperationsImpl();
    HistoryOperationsFactoryBridge.initHistoryOperations(historyOperations);

    SearchOperationsImpl searchOperations = new SearchOperationsImpl();
    SearchOperationsFactoryBridge.initSearchOperations(searchOperations);

    // Registering the branch yields the TESE data space home, which createModels and the delete
    // procedure below both need, so this call must come before them.
    AdaptationHome teseDataSpace = context.registerBranchForAdministration(new TeseAdministrationBranch());

    // The creation inside succeeds only because
    // TeseAdministrationBranch.isForbiddenToCreateDataSet returns false for exactly this schema
    // location and data set name.
    createModels(context, teseDataSpace);

    /*
     * Delete the old configuration dataset; a failure is only logged.
     */
    try
    {
      // Runs after createModels, so the data set with the current name already exists before the
      // one with the old name is removed.
      context.executeProcedure("[TESE] Delete old configuration dataset", teseDataSpace,
          new TeseDeleteDatasetProcedure(teseDataSpace, TeseConstants.OLD_SEARCH_DATASET_NAME));
    }
    catch (Exception ex)
    {
      // Any exception is logged with its stack trace instead of propagating, so a failed cleanup
      // does not stop startup or the header menu registration that follows.
      TeseLogger.getLoggingCategory().error(ex.getMessage(), ex);
    }

    /*
     * Add Header menu item
     */
    context.addHeaderMenuItem(new TeseHeaderMenuItem());

  }

  /**
   * Register a default implementation for search strategies under keys and synonyms as well as
   * stopwords as samples.
   */
  @Override
  public void handleSearchRegistration(ModuleSearchRegistrationContext aContext)
  {
    // using double meta phone
    SearchStrategyDeclaration doubleMetaphone = SearchStrategyDeclaration.of(TeseConstants.SEARCH_STRATEGY_KEY.TESE_DOUBLE_METAPHONE,
        new TeseDoubleMetaPhone.TeseDoubleMetaPhoneSpec());
    // Each declaration binds a strategy key from TeseConstants to a new spec object; nothing is
    // registered until the chained calls below.
    SearchStrategyDeclaration soundex = SearchStrategyDeclaration.of(TeseConstants.SEARCH_STRATEGY_KEY.TESE_SOUNDEX,
        new TeseSoundex.TeseSoundecSpec());
    SearchStrategyDeclaration ngram = SearchStrategyDeclaration.of(TeseConstants.SEARCH_STRATEGY_KEY.TESE_NGRAM,
        new TeseNGram.TeseNGramSpec());
    SearchStrategyDeclaration levenshtein = SearchStrategyDeclaration.of(
        TeseConstants.SEARCH_STRATEGY_KEY.TESE_LEVENSHTEIN, new TeseLevenshtein.TeseLevenshteinSpec());

    // The cast is unchecked: a context that is not a ModuleSearchRegistrationAddonContext throws
    // ClassCastException here, before any strategy is registered.
    ModuleSearchRegistrationAddonContext context = (ModuleSearchRegistrationAddonContext) aContext;

    // sample custom synonyms and stopwords
    List<SynonymPair> dummyCustomSynonyms = Arrays.asList(SynonymPair.newPair("quick", "fast"), SynonymPair.newPair("quick", "rapid"));
    // Sample data only: "quick" gets two synonym pairs, and these three words become the custom
    // stop words.
    List<String> dummyCustomStopwords = Arrays.asList(new String[] {"street", "boulevard", "city"});

    // Each register call returns the context, so all registrations run as one fluent chain in this
    // order. The synonym and stop word keys share the "ebx-addon-tese" prefix returned by
    // getAddonModuleName, and the same message serves as both label and description.
    context
        .registerSearchStrategy(doubleMetaphone)
        .registerSearchStrategy(soundex)
        .registerSearchStrategy(ngram)
        .registerSearchStrategy(levenshtein)
        .registerSynonyms(
            SynonymDeclaration.of(SynonymsKey.parse("ebx-addon-tese@customSynonyms"),
                TeseInfoMessages.get_Tese_Register_CustomSynonyms(),
                TeseInfoMessages.get_Tese_Register_CustomSynonyms()), dummyCustomSynonyms)
        .registerStopWords(
            StopWordsDeclaration.of(StopWordsKey.parse("ebx-addon-tese@customStopwords"),
                TeseInfoMessages.get_Tese_Register_CustomStopwords(),
                TeseInfoMessages.get_Tese_Register_CustomStopwords()), dummyCustomStopwords)
        .registerSearchTemplate(MultiTableTemplate::new);
  }

  /**
   * Create the configuration dataset used for TESE implementation, if it does not exist yet.
   * 
   * @param context
   * @param dataSpace
   * @throws OperationException
   */
  private void createModels(RepositoryStartContext context, AdaptationHome dataSpace)
      throws OperationException
  {
    // Looking up the fixed name keeps startup idempotent: the data set is created on the first
    // start only, and later restarts skip the procedure.
    Adaptation infomationSearch = dataSpace.findAdaptationOrNull(TeseConstants.SEARCH_DATASET_NAME);
    if (infomationSearch == null)
    {
      Procedure procedure = new Procedure()
      {
        public void execute(ProcedureContext pContext) throws Exception
        {
          // Creates the root data set from the configuration schema with the administrator
          // profile, then sets its label within the same procedure.
          Adaptation doCreateReference = pContext.doCreateRoot(
              TeseConstants.TESE_CONFIGURATION_SCHEMA_LOCATION, TeseConstants.SEARCH_DATASET_NAME,
              Profile.ADMINISTRATOR);
          pContext.setInstanceLabel(doCreateReference,
              TeseInfoMessages.get_Tese_Addon_Full_Label());
        }
      };
      context.executeProcedure("Reference data model initialize", dataSpace, procedure);
    }
  }

}

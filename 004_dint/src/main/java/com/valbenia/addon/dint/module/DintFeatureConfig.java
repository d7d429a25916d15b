/*
 * Supplies two descriptors that are built once when the class loads. MODULE_INFO gives the
 * add-on's labels and registers its user services. CONFIG_MODEL_INFO gives the configuration data
 * model's texts, help link and access-rule extensions. Each method rechecks isCloud() when it
 * runs, so the cloud or on-premise variant is chosen at call time, not when the constant is
 * created. Both registration paths do the built-in work first, then pass the same context to every
 * ModuleRegistrationHandler that ServiceLoader finds.
 */
package com.valbenia.addon.dint.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.TibcoCloud;
import com.valbenia.addon.common.userservice.ProxiedUserServiceDeclaration;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.help.LinksToDocumentation;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.DintConfigurationPaths;
import com.valbenia.addon.dint.spi.ModuleRegistrationHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetUserService;
import com.valbenia.addon.dint.userservice.datatransfer.table.EBXTransferUserService;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetUserService;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetUserService;
import com.valbenia.addon.dint.userservice.exportservice.table.csv.ExportCSVUserService;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelUserService;
import com.valbenia.addon.dint.userservice.exportservice.table.sql.ExportSQLUserService;
import com.valbenia.addon.dint.userservice.graphicalmapping.GraphicalMappingUserService;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetUserService;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetUserService;
import com.valbenia.addon.dint.userservice.importservice.table.csv.ImportCSVUserService;
import com.valbenia.addon.dint.userservice.importservice.table.excel.ImportExcelUserService;
import com.valbenia.addon.dint.userservice.importservice.table.sql.ImportSQLUserService;
import com.valbenia.addon.dint.userservice.preference.TemplateUserService;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.module.ModuleServiceAdvancedRegistrationContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.declaration.ActivationContext;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

import java.util.Locale;
import java.util.ServiceLoader;

public final class DintFeatureConfig
{
  public interface DintModuleInfo
  {
    String getFullLabel();

    String getShortLabel();

    void register(final ModuleServiceAdvancedRegistrationContext cxt);
  }

  /**
   * Contract for the configuration data model: its display texts, help link, and the hook that
   * applies access rules to schema nodes.
   */
  public interface DintConfigDataModelInfo
  {
    UserMessage getLabel();

    UserMessage getDescription();

    LinkToDocumentation getDocumentationLink();

    void defineExtensions(SchemaExtensionsContext context);
  }

  /**
   * Built during class initialization and shared by every caller. The anonymous instance holds no
   * fields, so all of its answers come from isCloud() and constants.
   */
  public static final DintModuleInfo MODULE_INFO = getModuleInfo();

  public static final DintConfigDataModelInfo CONFIG_MODEL_INFO = getAdminConfiguration();

  private static DintModuleInfo getModuleInfo()
  {
    final DintModuleInfo moduleInfo = new DintModuleInfo()
    {

      // Picks the cloud or on-premise label and always formats it with Locale.US, so the product
      // name does not follow the user's locale.
      public String getFullLabel()
      {
        return isCloud() ? DintInfoMessages
            .get_Dint_Addon_FullNameOnCloud().formatMessage(Locale.US)
            : DintInfoMessages
                .get_Dint_Addon_FullName().formatMessage(Locale.US);
      }

      public String getShortLabel()
      {
        return isCloud() ? DintInfoMessages
            .get_Dint_Addon_ShortNameOnCloud().formatMessage(Locale.US)
            : DintInfoMessages
                .get_Dint_Addon_ShortName().formatMessage(Locale.US);
      }

      // Registers services in a fixed order: two direct ones, then the proxied ones, then
      // third-party handlers. On premise there are 24 proxied registrations: six groups of four,
      // covering SQL, transfer, Excel export and import, and CSV export and import. On cloud the
      // SQL group is skipped, leaving 20.
      public void register(final ModuleServiceAdvancedRegistrationContext cxt)
      {
        // standard agnostic user services
        cxt.registerUserService(TemplateUserService.DECLARATION, false, false);
        cxt.registerUserService(GraphicalMappingUserService.DECLARATION, false,
            false);

        // non-cloud specific services
        if (!isCloud())
        {
          registerUserServiceProxy(cxt, ImportSQLUserService.DECLARATION);
          registerUserServiceProxy(cxt, ExportSQLUserService.DECLARATION);

          registerUserServiceProxy(cxt,
              ImportSQLUserService.WEB_COMP_DECLARATION);
          registerUserServiceProxy(cxt,
              ExportSQLUserService.WEB_COMP_DECLARATION);
        }

        // standard user services
        registerUserServiceProxy(cxt, EBXTransferUserService.DECLARATION);
        registerUserServiceProxy(cxt,
            EBXTransferDatasetUserService.DECLARATION);

        registerUserServiceProxy(cxt,
            EBXTransferUserService.WEB_COMP_DECLARATION);
        registerUserServiceProxy(cxt,
            EBXTransferDatasetUserService.WEB_COMP_DECLARATION);

        // export excel user services
        registerUserServiceProxy(cxt, ExportExcelUserService.DECLARATION);
        registerUserServiceProxy(cxt,
            ExportExcelDatasetUserService.DECLARATION);

        registerUserServiceProxy(cxt,
            ExportExcelUserService.WEB_COMP_DECLARATION);
        registerUserServiceProxy(cxt,
            ExportExcelDatasetUserService.WEB_COMP_DECLARATION);

        // import excel user services
        registerUserServiceProxy(cxt, ImportExcelUserService.DECLARATION);
        registerUserServiceProxy(cxt,
            ImportExcelDatasetUserService.DECLARATION);

        registerUserServiceProxy(cxt,
            ImportExcelUserService.WEB_COMP_DECLARATION);
        registerUserServiceProxy(cxt,
            ImportExcelDatasetUserService.WEB_COMP_DECLARATION);

        // export csv user services
        registerUserServiceProxy(cxt, ExportCSVUserService.DECLARATION);
        registerUserServiceProxy(cxt, ExportCSVDatasetUserService.DECLARATION);

        registerUserServiceProxy(cxt,
            ExportCSVUserService.WEB_COMP_DECLARATION);
        registerUserServiceProxy(cxt,
            ExportCSVDatasetUserService.WEB_COMP_DECLARATION);
        
        // import csv user services
        registerUserServiceProxy(cxt, ImportCSVUserService.DECLARATION);
        registerUserServiceProxy(cxt,
            ImportCSVDatasetUserService.DECLARATION);

        registerUserServiceProxy(cxt,
            ImportCSVUserService.WEB_COMP_DECLARATION);
        registerUserServiceProxy(cxt,
            ImportCSVDatasetUserService.WEB_COMP_DECLARATION);

        // Handlers are looked up anew on each call and run after all built-in services are
        // registered. An exception from one handler ends the loop, so later handlers and the debug
        // log are skipped.
        final ServiceLoader<ModuleRegistrationHandler> serviceLoader = ServiceLoader.load(
            ModuleRegistrationHandler.class);

        serviceLoader.forEach(handler ->
            handler.handleUserServiceRegistration(cxt));

        DintLogger.getLoggingCategory().debug(
            "The user services of '" + getShortLabel() + "' have been registered.");
      }
    };

    return moduleInfo;
  }

  /**
   * Wraps a declaration in ProxiedUserServiceDeclaration before registering it. The type
   * parameters just carry the selection and activation types through, so any declaration can be
   * passed without casts.
   */
  private static <
      E extends EntitySelection,
      A extends ActivationContext<E>> void registerUserServiceProxy(
          final ModuleServiceAdvancedRegistrationContext context,
          final UserServiceDeclaration<E, A> declaration)
  {
    context.registerUserService(ProxiedUserServiceDeclaration.of(declaration));
  }

  private static DintConfigDataModelInfo getAdminConfiguration()
  {
    final DintConfigDataModelInfo configInfo = new DintConfigDataModelInfo()
    {

      public UserMessage getLabel()
      {
        return isCloud()
            ? DintInfoMessages
                .get_Dint_Addon_DataSet_Configuration_LabelOnCloud()
            : DintInfoMessages.get_Dint_Addon_DataSet_Configuration_Label();
      }

      public UserMessage getDescription()
      {
        return isCloud()
            ? DintInfoMessages
                .get_Dint_Addon_DataSet_Configuration_DescriptionOnCloud()
            : DintInfoMessages.get_Dint_Addon_DataSet_Configuration_Description();
      }

      public LinkToDocumentation getDocumentationLink()
      {
        return LinksToDocumentation.DOCUMENTATION_INDEX;
      }

      // Applies rules in this order. First the visual mapping and path tables become read-only.
      // Next comes a user template rule that depends on the environment. On cloud only, reference
      // data is then locked, SQL-related tables and fields are hidden, and application type
      // records get a per-record rule. Handler extensions run last in both environments.
      public void defineExtensions(final SchemaExtensionsContext context)
      {
        // these built-in records should be read only
        setReadOnlyRuleOnNodes(context,
            DintConfigurationPaths._DataIntegration_VisualMapping_VisualMapping
                .getPathInSchema(),
            DintConfigurationPaths._DataIntegration_VisualMapping_Asset
                .getPathInSchema(),
            DintConfigurationPaths._DataIntegration_VisualMapping_Link
                .getPathInSchema(),
            DintConfigurationPaths._DataIntegration_VisualMapping_Transform
                .getPathInSchema(),
            DintConfigurationPaths._DataIntegration_Path_Path
                .getPathInSchema());

        // On cloud the read-only rule covers the user template node and all its descendants. On
        // premise it is set through setAccessRuleOnOccurrence instead, the same method
        // configureAccessRulesOnRecords uses.
        if (isCloud())
        {
          setReadOnlyRuleOnNodes(context,
              DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate
                  .getPathInSchema());
        }
        else
        {
          context.setAccessRuleOnOccurrence(
              DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate
                  .getPathInSchema(),
              AccessRule.ALWAYS_READ_ONLY);
        }

        if (isCloud())
        {
          setReadOnlyRuleOnNodes(context,
              DintConfigurationPaths._DataIntegration_ReferenceData_ApplicationType
                  .getPathInSchema(),
              DintConfigurationPaths._DataIntegration_ReferenceData_DataType
                  .getPathInSchema(),
              DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunction
                  .getPathInSchema(),
              DintConfigurationPaths._DataIntegration_ReferenceData_TransformationFunctionType
                  .getPathInSchema(),
              DintConfigurationPaths._DataIntegration_ReferenceData_DateTimePattern
                  .getPathInSchema());

          // Path.add appends the field step to the table path. Only the SQL data types field
          // inside DataType is hidden; the DataType table keeps the read-only rule set just above.
          setHiddenRuleOnNodes(context,
              DintConfigurationPaths._DataIntegration_ReferenceData_DataType
                  .getPathInSchema()
                  .add(
                      DintConfigurationPaths._DataIntegration_ReferenceData_DataType._SqlDataTypes));

          // Hides the SQL and database data source tables as whole nodes, not just single fields.
          setHiddenRuleOnNodes(context,
              DintConfigurationPaths._DataIntegration_ReferenceData_SQLDataSource
                  .getPathInSchema(),
              DintConfigurationPaths._DataIntegration_ReferenceData_DatabaseDataSource
                  .getPathInSchema());

          setHiddenRuleOnNodes(context,
              DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate
                  .getPathInSchema()
                  .add(
                      DintConfigurationPaths._DataIntegration_AdditionalConfiguration_UserTemplate._SqlOptions));

          setHiddenRuleOnNodes(context,
              DintConfigurationPaths._DataIntegration_Path_Path
                  .getPathInSchema()
                  .add(DintConfigurationPaths._DataIntegration_Path_Path._FKSQLDataSource));

          // Adds a per-record rule for ApplicationType on top of the node-wide read-only rule set
          // above.
          configureAccessRulesOnRecords(context);
        }

        final ServiceLoader<ModuleRegistrationHandler> serviceLoader = ServiceLoader.load(
            ModuleRegistrationHandler.class);

        serviceLoader.forEach(handler ->
            handler.defineConfigDataModelExtensions(context));
      }
      
      private void setHiddenRuleOnNodes(final SchemaExtensionsContext context,
            final Path... paths)
      {
        setAccessRuleOnNodes(context, AccessRule.ALWAYS_HIDDEN, paths);
      }

      private void setReadOnlyRuleOnNodes(final SchemaExtensionsContext context,
            final Path... paths)
      {
        setAccessRuleOnNodes(context, AccessRule.ALWAYS_READ_ONLY, paths);
      }

      // Applies the same rule to each given path and its descendants. With no paths the loop does
      // nothing.
      private void setAccessRuleOnNodes(final SchemaExtensionsContext context,
            final AccessRule accessRule, final Path... paths)
      {
        for (final Path path : paths)
        {
          context.setAccessRuleOnNodeAndAllDescendants(path, true, accessRule);
        }
      }

    };

    return configInfo;
  }

  /**
   * Registers onApplicationTypeRecords as the occurrence rule for ApplicationType. It is reached
   * only on cloud, from defineExtensions.
   */
  private static void configureAccessRulesOnRecords(
      final SchemaExtensionsContext context)
  {
    context.setAccessRuleOnOccurrence(
        DintConfigurationPaths._DataIntegration_ReferenceData_ApplicationType
            .getPathInSchema(),
        DintFeatureConfig::onApplicationTypeRecords);
  }

  /**
   * For the dataset itself (isSchemaInstance) it returns read-write. For a record it reads the
   * code field and decides from that.
   */
  private static AccessPermission onApplicationTypeRecords(
      final Adaptation adaptation, final Session session,
      final SchemaNode schemaNode)
  {
    if (adaptation.isSchemaInstance())
    {
      return AccessPermission.getReadWrite();
    }

    final String typeCode = adaptation
        .getString(
            DintConfigurationPaths._DataIntegration_ReferenceData_ApplicationType._Code);

    // The comparison is exact and null-safe. A record with code SQL is hidden, one with code CSV
    // is read-only, and one with a null code is also read-only.
    return "SQL".equals(typeCode)
        ? AccessPermission.getHidden()
        : AccessPermission.getReadOnly();
  }

  /**
   * Read on every call and not cached, so each label, service and rule choice in this class
   * follows the current cloud flag.
   */
  private static boolean isCloud()
  {
    return TibcoCloud.isEnabled();
  }

  private DintFeatureConfig()
  {
  }
}

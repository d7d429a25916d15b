/*
 * Backs the options step of an Excel dataset export service: it builds the form, validates it, and
 * links the chosen options to user templates and mappings. During setup it records the dataset's
 * starting option values and walks the dataset schema to collect the visible tables, each with a
 * dotted label. The multi-select widget and the table export list derived from mapping DTOs both
 * read that collection. Rendering writes the form rows, then emits JavaScript constants holding a
 * snapshot of the options that affect the mapping, taken earlier by getMappingAffectingOption, and
 * loads the warning script. Option reads and writes go through the configuration instance, and
 * template and mapping work is passed to the template handler.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.excel.step;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.userservice.DatasetOptionStep;
import com.valbenia.addon.dint.userservice.DatasetStepContext;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.TableSelect;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.UIMutiSelectTablesWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIMutiSelectTablesWidgetFactory;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.ExportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.exportservice.dataset.excel.handler.ExportExcelDatasetTemplateHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public final class ExportExcelDatasetOptionStep extends DatasetOptionStep {

  /**
   * Configuration accessor kept for reuse; several methods below call getInstance() again rather
   * than using this field.
   */
  private final ExportExcelDatasetOptionConfiguration optionConfig =
      ExportExcelDatasetOptionConfiguration.getInstance();

  private final ExportExcelDatasetTemplateHandler templateHandler;
  /**
   * Filled by configExportedTables during specificSetup, in schema traversal order, and keyed by
   * table occurrence root node. It is null before that, and writeContent and
   * configTableMappingDTOs dereference it, so setup must have run first.
   */
  private Map<SchemaNode, TableSelect> tables;
  /**
   * Snapshot of the mapping-affecting options taken by getMappingAffectingOption. It is compared
   * by isMappingAffectingOptionChanged, written back by revertMappingAffectingOption and emitted
   * as JavaScript constants. While it is null, the origin constants are not written.
   */
  private MappingAffectingExportExcelDatasetOption mappingAffectingOption;
  /**
   * Ids of the warning placeholders; each id is both the HTML div id and an argument to the
   * matching JavaScript handler call, so the two uses must stay in sync.
   */
  private static final String EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV =
      "export_primary_key_label_warning_div";
  private static final String EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV =
      "export_fk_key_label_warning_div";
  private static final String EXPORT_ENUMERATION_LABEL_WARNING_DIV =
      "export_enumeration_label_warning_div";
  private static final String TABLE_TO_EXPORT_WARNING_DIV = "table_to_export_warning_div";
  /**
   * Option values read in setupInitial; the baseline that isDefaultOptionChanged compares against.
   */
  private ExportExcelDatasetOption defaultOption;

  public ExportExcelDatasetOptionStep(DatasetStepContext stepContext,
      ExportExcelDatasetTemplateHandler templateHandler) {

    super(stepContext);
    this.templateHandler = templateHandler;
  }

  @Override
  protected void setupInitial(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
    Adaptation dataSet = context.getEntitySelection().getDataset();
    ExportExcelDatasetOptionConfiguration optionConfig =
        ExportExcelDatasetOptionConfiguration.getInstance();
    // Captured once at initial setup, so later changes in the form can be measured against these
    // starting values.
    this.defaultOption = optionConfig.getOption(context, dataSet);
  }

  protected List<UserTemplate> getTemplates() {
    return templateHandler.getTemplates();
  }

  @Override
  protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      UserServiceDisplayConfigurator config) {
    configExportedTables(context);
  }

  @Override
  protected void configTableMappingDTOs(
      UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      List<TableMappingDTO> tableMappingDTOs) {
    // Stores as the table export list only those collected tables that appear as a source table in
    // some mapping DTO.
    optionConfig.setTableExport(context, getTableExportFromDTO(tables, tableMappingDTOs));
  }

  /**
   * Keeps the order of the tables map and gives at most one path per collected table. Each table
   * is matched against the source tables of every DTO, and the first match returns its formatted
   * table path. Example: if tables hold A, B, C and the mappings use C then A, the result is [A,
   * C]; B has no match and is dropped. A table used by several DTOs still appears once.
   */
  private List<String> getTableExportFromDTO(Map<SchemaNode, TableSelect> tables,
      List<TableMappingDTO> mappingDTOs) {
    return tables.entrySet().stream().map(table -> {
      for (TableMappingDTO mappingDTO : mappingDTOs) {
        List<TableDTO> sourceTables = mappingDTO.getSourceTables();
        for (TableDTO sourceTable : sourceTables) {
          // Only the table part of the parsed source path is compared, against the schema path of
          // the key's table node.
          if (EBXSchemaPath.parse(sourceTable.getPath()).getTablePath()
              .equals(table.getKey().getTableNode().getPathInSchema())) {
            return EBXSchemaPath.parse(sourceTable.getPath()).getTablePath().format();
          }
        }
      }

      // No source table matched this table; the null is removed by the filter below.
      return null;

    }).filter(Objects::nonNull).collect(Collectors.toList());
  }

  private void configExportedTables(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
    this.tables =
        getTables(context.getEntitySelection().getDataset(), context.getSession());
  }

  private Map<SchemaNode, TableSelect> getTables(Adaptation dataSet, Session session) {
    Map<SchemaNode, TableSelect> res = new LinkedHashMap<>();
    // Starts the recursion at the dataset's root schema node with level 0 and an empty label
    // prefix.
    collectAllTables(res, dataSet.getSchemaNode(), 0, new StringBuilder(), session, dataSet);
    return res;
  }

  /**
   * Depth-first walk that never descends into a table node. A table the session may see on this
   * dataset gets the current prefix plus its own label. The label of a non-table node is added to
   * its children's prefix only when the child level exceeds 2. Trace: group G2 at level 2 passes
   * "G2." to level 3, group G3 there passes "G2.G3." to level 4, so a table at level 4 is labelled
   * "G2.G3.Table". Labels of nodes at levels 0 and 1 never appear.
   */
  private void collectAllTables(Map<SchemaNode, TableSelect> tables, SchemaNode childNode,
      int level, StringBuilder name, Session session, Adaptation adaptation) {

    if (childNode == null) {
      return;
    }
    Locale locale = session.getLocale();
    if (childNode.isTableNode()) {
      if (!session.getPermissions().getNodeAccessPermission(childNode, adaptation).isHidden()) {
        name.append(childNode.getLabel(locale));
        // A second table with the same occurrence root replaces the label but keeps the first
        // insertion position, as LinkedHashMap does on re-put.
        tables.put(childNode.getTableOccurrenceRootNode(), new TableSelect(name.toString()));
      }
      return;
    }
    SchemaNode[] children = childNode.getNodeChildren();
    int tmpLevel = level + 1;
    for (int i = 0; i < children.length; i += 1) {
      // Each child gets its own copy of the prefix, so sibling labels never pile up in one
      // builder.
      StringBuilder tmpName = new StringBuilder();
      tmpName.append(name.toString());
      if (tmpLevel > 2) {
        tmpName.append(childNode.getLabel(locale));
        tmpName.append(".");
      }
      collectAllTables(tables, children[i], tmpLevel, tmpName, session, adaptation);
    }
  }

  @Override
  protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
    // The base rows come first; setCurrentObject then makes the paths below resolve against the
    // Excel export object. Rows appear in the order of these calls.
    super.writeContent(context, writer);
    writer.setCurrentObject(UserServiceConstant.EXPORT_EXCEL_OBJECTKEY);
    writer.startTableFormRow();
    UIFormUtil.addFormRow(writer, UserServiceConstant.FILE_NAME_PATH);
    writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
    UIFormUtil.addFormRow(writer, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH);
    writeListSeparator(writer);
    writeExportLabel(writer);
    writeUIMutiSelectWidget(writer, UserServiceConstant.MULTI_TABLES.PATH);
    writer.endTableFormRow();
    writeAffectMappingWarningJS(writer);
  }

  /**
   * Writes the translated warning message, then hasTemplateOrMappingDTO as a bare JavaScript
   * boolean literal. The origin values follow only when a template or mapping exists and a
   * snapshot was taken. Those values are written as quoted strings, so the flags become 'true' or
   * 'false' text, not booleans.
   */
  private void writeAffectMappingWarningJS(UserServicePaneWriter writer) {
    addGlobalJsParameter(writer, "affectMappingWarningMessage",
        DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()));
    writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO());
    if (hasTemplateOrMappingDTO() && mappingAffectingOption != null) {
      addGlobalJsParameter(writer, "originExportPKLabel",
          String.valueOf(mappingAffectingOption.isExportPrimaryKeyLabel()));
      addGlobalJsParameter(writer, "originForeignKey",
          String.valueOf(mappingAffectingOption.isExportForeignKeyLabel()));
      addGlobalJsParameter(writer, "originEnumeration",
          String.valueOf(mappingAffectingOption.isExportEnumKeyLabel()));
      // Formats the snapshot's table paths in the order the snapshot returns them, for comparison
      // with the current selection.
      List<String> tablePaths =
          mappingAffectingOption.getTables().stream().map(AdaptationTable::getTablePath)
              .map(Path::format).collect(Collectors.toList());
      Optional<String> selectedTableOpt = JsonUtil.convertToJson(tablePaths);
      // An empty conversion result falls back to an empty JSON array, so the constant is always
      // valid array text.
      String selectedTableJson = selectedTableOpt.isEmpty() ? "[]" : selectedTableOpt.get();
      addGlobalJsParameter(writer, "originSelectedOption", selectedTableJson);
    }
    UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
  }

  /**
   * Wraps the escaped value in single quotes, so ("originForeignKey", "true") gives const
   * originForeignKey = 'true';. Because it declares a const, each name may be written only once
   * per script scope.
   */
  private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value) {
    String format = "const %s = '%s';";
    writer.addJS_cr(String.format(format, paramName, AddonStringUtils.escapeSingleQuote(value)));
  }

  /**
   * Adds the list separator as a custom widget in its own form row.
   */
  private void writeListSeparator(UserServicePaneWriter writer) {
    writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
    UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
    UIListSeparatorWidget listSeparatorWidget =
        (UIListSeparatorWidget) writer.newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH,
            factory);
    writer.addWidget(listSeparatorWidget);
    writer.endFormRow();
  }

  /**
   * The widget lists the tables collected at setup. The warning placeholder sits inside the same
   * row. The change listener is registered only when the widget reports both the select-all
   * checkbox id and the table option id.
   */
  private void writeUIMutiSelectWidget(UserServicePaneWriter writer, Path path) {
    writer.startFormRow(path);
    UIMutiSelectTablesWidgetFactory factory = new UIMutiSelectTablesWidgetFactory();
    UIMutiSelectTablesWidget uiWidget =
        (UIMutiSelectTablesWidget) writer.newCustomWidget(path, factory);
    uiWidget.setTables(this.tables);
    writer.addWidget(uiWidget);
    addHtmlDiv(writer, TABLE_TO_EXPORT_WARNING_DIV);
    writer.endFormRow();
    String checkBoxSelectAllId = uiWidget.getSelectAllCheckBoxId();
    String selectTableOptionId = uiWidget.getSelectTableOptionId();
    String registerChangeEvent =
        "optionAffectMappingHandler.registerEventValueChangeOnTableList('%s','%s','%s')";
    if (checkBoxSelectAllId != null && selectTableOptionId != null) {
      writer.addJS_cr(String.format(registerChangeEvent, checkBoxSelectAllId, selectTableOptionId,
          TABLE_TO_EXPORT_WARNING_DIV));
    }
  }

  /**
   * The file name is normalized to the .xlsx extension before the template-load check, so that
   * step runs even on a template load click. That click then skips the separator checks.
   */
  public final void validate(UserServiceValidateContext<DatasetEntitySelection> context) {
    optionConfig.updateFileName(context, fileName -> FileUtil.normalizeFileName(fileName, ".xlsx"));

    if (getTemplateDisplay().isLoadUserTemplateClick(context)) {
      return;
    }

    OptionValidationForUserService.isValidListValueSeparator(context,
        UserServiceConstant.EXPORT_EXCEL_OBJECTKEY);
    String listSeparator = optionConfig.getListSeparator(context);
    // Rejects a single backslash as the list separator, after the general separator validation
    // above.
    if (String.valueOf('\\').equals(listSeparator)) {
      optionConfig.addListSeparatorMessage(context,
          DintErrorMessages.get_Dint_Service_Excel_BackSlashListSeparator());
    }
  }

  @Override
  protected String getTemplateUuid(UserServiceObjectContext context) {
    return ExportExcelDatasetOptionConfiguration.getInstance().getTemplateUuid(context);
  }

  @Override
  protected UserMessage getProcessButtonLabel() {
    return DintInfoMessages.get_Dint_Service_Button_Export();
  }

  @Override
  protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context,
      UserTemplate template) throws DataIntegrationException {
    // The handler turns the template into an option object, which is then written into the
    // context's form values.
    ExportExcelDatasetOption option = this.templateHandler.createOption(template);
    this.optionConfig.setTemplateOptions(option, context);

  }

  @Override
  protected boolean isTemplateOptionChanged(UserServiceEventContext context, UserTemplate template)
      throws DataIntegrationException {
    // Reads the option values now in the context and lets the handler compare them with the
    // template's stored options, found by its uuid.
    ExportExcelDatasetOption currentOption =
        this.optionConfig.getOption(context, this.getDataset());
    return this.templateHandler.isTemplateOptionChanged(currentOption, template.getUuid());
  }

  @Override
  protected Optional<UserTemplate> getUserTemplate(String templateName) {
    return UserTemplateLoader.loadDatasetTemplate(ServiceType.EXPORT, BuiltinApplicationType.EXCEL,
        getDataset(), templateName);
  }

  /**
   * Adds a label whose documentation pane shows the tooltip text as its description.
   */
  private void addLabel(UserServicePaneWriter writer, UserMessage tooltip, UserMessage label) {
    UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane();
    document.setDescription(tooltip);
    writer.addUILabel(new UIFormLabelSpec(document, label));
  }

  /**
   * Puts four checkboxes in one form row, each in its own div. The primary key, foreign key and
   * enumeration boxes each call a handler function with their own warning div id, and each is
   * followed by that placeholder div. The static enumeration box has no handler and no warning
   * div.
   */
  private void writeExportLabel(UserServicePaneWriter writer) {
    UIFormLabelSpec labelSpec =
        new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_ExportCSV_ExportLabelFormrow());
    writer.startFormRow(labelSpec);

    writer.add("<div>");
    UICheckBox fromPrimarykeyCheckBox =
        writer.newCheckBox(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
    fromPrimarykeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on(
        "optionAffectMappingHandler.onCheckPrimaryKeyCheckBoxChange",
        EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV));
    writer.addWidget(fromPrimarykeyCheckBox);
    addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(),
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
    writer.add("</div>");
    addHtmlDiv(writer, EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV);

    writer.add("<div>");
    UICheckBox fromForeignkeyCheckBox =
        writer.newCheckBox(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
    fromForeignkeyCheckBox.setActionOnAfterValueChanged(
        JsFunctionCall.on("optionAffectMappingHandler.onCheckForeignKeyCheckBoxChange",
            EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV));
    writer.addWidget(fromForeignkeyCheckBox);
    addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(),
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
    writer.add("</div>");
    addHtmlDiv(writer, EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV);

    writer.add("<div>");
    UICheckBox fromEnumCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_ENUM_LABEL);
    fromEnumCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on(
        "optionAffectMappingHandler.onCheckEnumerationCheckBoxChange",
        EXPORT_ENUMERATION_LABEL_WARNING_DIV));
    writer.addWidget(fromEnumCheckBox);
    addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(),
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    writer.add("</div>");
    addHtmlDiv(writer, EXPORT_ENUMERATION_LABEL_WARNING_DIV);

    writer.add("<div>");
    UICheckBox fromStaticEnum = writer.newCheckBox(UserServiceConstant.EXPORT_STATIC_ENUM);
    writer.addWidget(fromStaticEnum);
    addLabel(writer,
        DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumerationTooltip(),
        DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration());
    writer.add("</div>");

    writer.endFormRow();
  }

  /**
   * The id is inserted into the markup as given; callers here pass only the constant ids above.
   */
  private static void addHtmlDiv(UserServicePaneWriter writer, String id) {
    writer.add("<div id='" + id + "'></div>");
  }

  /**
   * Writes the snapshot taken by getMappingAffectingOption back into the context, undoing later
   * edits to those options.
   */
  protected void revertMappingAffectingOption(UserServiceEventContext context) {
    ExportExcelDatasetOptionConfiguration.getInstance().setOptionToContext(context,
        mappingAffectingOption);
  }

  /**
   * Despite the name, it returns nothing: it stores the current mapping-affecting options as the
   * snapshot that later comparisons and reverts use.
   */
  protected void getMappingAffectingOption(UserServiceObjectContext context) {
    mappingAffectingOption = ExportExcelDatasetOptionConfiguration.getInstance()
        .getMappingAffectingOption(context, getDataset());
  }

  /**
   * Compares the context's current mapping-affecting options with the stored snapshot.
   */
  protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
    MappingAffectingExportExcelDatasetOption currentOption =
        ExportExcelDatasetOptionConfiguration.getInstance().getMappingAffectingOption(context,
            getDataset());
    return MappingAffectingExportExcelDatasetOption.isChange(currentOption, mappingAffectingOption);
  }

  /**
   * True when the handler finds the current options differ from those captured in setupInitial.
   */
  protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
    ExportExcelDatasetOption option =
        ExportExcelDatasetOptionConfiguration.getInstance().getOption(context, this.getDataset());
    return this.templateHandler.isOptionChanged(option, defaultOption);
  }

  /**
   * Same comparison as the template overload above, but from a template uuid instead of a loaded
   * template.
   */
  @Override
  protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
    ExportExcelDatasetOption option =
        ExportExcelDatasetOptionConfiguration.getInstance().getOption(context, this.getDataset());
    return this.templateHandler.isTemplateOptionChanged(option, templateUuid);
  }

  @Override
  protected UserMessage getConfirmQuestion(boolean isSave) {
    // The flag selects the save variant of the confirmation question or the general one.
    return isSave
        ? DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave()
        : DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
  }

  @Override
  protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
    // Builds a template from the current option values only, without any mapping.
    return this.templateHandler
        .createUserTemplateNotIncludeMapping(this.optionConfig.getOption(context, getDataset()));
  }

  @Override
  protected DatasetMappingDTO createDefaultMappingWithLink(
      UserServiceSetupDisplayContext<DatasetEntitySelection> context)
      throws DataIntegrationException {
    // The graphical mapping step is applied to this DTO, and any value it returns is not used; the
    // same DTO object is returned.
    DatasetMappingDTO defaultMapping = this.templateHandler.createDefaultMappingDTO(context);
    this.templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
    return defaultMapping;
  }

  @Override
  protected DatasetMappingDTO loadTemplateMapping(
      UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
      throws DataIntegrationException {
    // The mapping is built from the template together with the option values now in the context.
    ExportExcelDatasetOption option =
        ExportExcelDatasetOptionConfiguration.getInstance().getOption(context, this.getDataset());
    return this.templateHandler.createMappingDTOWithTemplate(option, templateUuid);
  }

  @Override
  protected void resetValueContext(UserServiceEventContext context) {
    // Passes the reset of the form values to the configuration.
    optionConfig.resetValueContext(context);
  }
}

/*
 * Collects the CSV export options for one dataset as a step of a user service form. It builds a
 * map of the tables the user may see by walking the schema tree. It then writes the form rows and
 * custom widgets under the EXPORT_CSV object, and emits JavaScript constants so client script can
 * warn when an option that affects the mapping changes. Option values are read from and written to
 * the value context through the ExportCSVDatasetOptionConfiguration singleton, while templates,
 * mapping DTOs and option comparison go through the template handler. Three fields carry state
 * between hook calls: the default option snapshot, the mapping-affecting snapshot and the tables
 * map.
 */
package com.valbenia.addon.dint.userservice.exportservice.dataset.csv.step;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.RepositoryAccessor;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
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
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage.LanguageGroup;
import com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage.UIUseLanguageWidget;
import com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage.UIUseLanguageWidgetFactory;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.ExportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.exportservice.dataset.csv.handler.ExportCSVDatasetTemplateHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * This step allows user to configure options for the data transformation<br>
 * The data will be exported as a csv files.
 *
 */
public final class ExportCSVDatasetOptionStep extends DatasetOptionStep {

  /**
   * Supplies the user templates, turns a template into an option object, builds mapping DTOs and
   * decides whether options differ from a template or from the default.
   */
  private final ExportCSVDatasetTemplateHandler templateHandler;

  /**
   * Shared singleton through which every option read and write against the value context passes.
   */
  private final ExportCSVDatasetOptionConfiguration optionConfig =
      ExportCSVDatasetOptionConfiguration.getInstance();

  /**
   * Snapshot taken by getMappingAffectingOption; isMappingAffectingOptionChanged compares against
   * it, revertMappingAffectingOption writes it back, and writeAffectMappingWarningJS emits its
   * values as the "origin" constants. It stays null until getMappingAffectingOption has run.
   */
  private MappingAffectingExportCSVDatasetOption mappingAffectingOption;

  /**
   * Keyed by table occurrence root node, with a display label per table; null until
   * configExportedTables runs, after which it holds only tables that are not hidden for the
   * session.
   */
  private Map<SchemaNode, TableSelect> tables;

  /**
   * Id of an empty div written after the include-computed-values radio group and passed to its
   * change handler as the place where the warning is shown.
   */
  private static final String INCLUDE_COMPUTED_WARNING_DIV =
      "first_row_contain_header_warning_div";

  private static final String EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV =
      "export_primary_key_label_warning_div";

  private static final String EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV =
      "export_fk_key_label_warning_div";

  private static final String EXPORT_ENUMERATION_LABEL_WARNING_DIV =
      "export_enumeration_label_warning_div";

  /**
   * Id of the empty div after the table multi-select, used by the change-event registration
   * written in writeUIMutiSelectWidget.
   */
  private static final String TABLE_TO_EXPORT_WARNING_DIV = "table_to_export_warning_div";

  /**
   * Option values as they stood in setupInitial, before the user edited anything;
   * isDefaultOptionChanged compares the current values against it.
   */
  private ExportCSVDatasetOption defaultOption;

  public ExportCSVDatasetOptionStep(final DatasetStepContext stepContext,
      ExportCSVDatasetTemplateHandler templateHandler) {
    super(stepContext);
    this.templateHandler = templateHandler;
  }

  /**
   * Reads the options from the context for the selected dataset and keeps them as the baseline for
   * isDefaultOptionChanged.
   */
  @Override
  protected void setupInitial(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
    // store default option (before any changes)
    defaultOption = ExportCSVDatasetOptionConfiguration.getInstance().getOption(context,
        context.getEntitySelection().getDataset());
  }

  @Override
  protected List<UserTemplate> getTemplates() {
    return templateHandler.getTemplates();
  }

  @Override
  protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      UserServiceDisplayConfigurator config) {
    // Fills the tables map, which the multi-select widget and configTableMappingDTOs both read.
    this.configExportedTables(context);
  }

  /**
   * Convert tables in dataset to this {@code tables} variable to display in a UI
   */
  private void configExportedTables(UserServiceObjectContextForInputValidation context) {

    // A LinkedHashMap keeps the schema traversal order, so the multi-select lists tables in that
    // order and getTableExportFromDTO returns paths in it too.
    Map<SchemaNode, TableSelect> tableMap = new LinkedHashMap<>();

    // Walks from the dataset's schema root at level 0 with an empty label prefix; the map replaces
    // any previous one only after the walk is finished.
    collectAllTables(tableMap, getDataset().getSchemaNode(), 0, new StringBuilder());

    this.tables = tableMap;
  }

  @Override
  protected void configTableMappingDTOs(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      List<TableMappingDTO> tableMappingDTOs) {

    // Stores, as the tables to export, only those tables in the map that appear as a source table
    // in the given mapping DTOs.
    optionConfig.setTableExport(context, getTableExportFromDTO(this.tables, tableMappingDTOs));

  }

  /**
   * For each table in map order, scans every DTO's source tables and returns the formatted table
   * path of the first one whose parsed table path equals the node's path in schema. The result
   * follows map order, not DTO order, and holds at most one entry per table. For example, with
   * tables A, B, C and DTOs sourcing C then A, the result is [A, C]; a DTO source with no table in
   * the map is ignored.
   */
  private List<String> getTableExportFromDTO(Map<SchemaNode, TableSelect> tables,
      List<TableMappingDTO> mappingDTOs) {
    return tables.entrySet().stream().map(table -> {
      for (TableMappingDTO mappingDTO : mappingDTOs) {

        List<TableDTO> sourceTables = mappingDTO.getSourceTables();
        for (TableDTO sourceTable : sourceTables) {
          if (EBXSchemaPath.parse(sourceTable.getPath()).getTablePath()
              .equals(table.getKey().getTableNode().getPathInSchema())) {
            // Returns the path as parsed from the DTO, formatted, which equals the schema path it
            // was matched against.
            return EBXSchemaPath.parse(sourceTable.getPath()).getTablePath().format();
          }
        }
      }
      // No DTO uses this table as a source; the null is dropped by the filter below.
      return null;
    }).filter(Objects::nonNull).collect(Collectors.toList());

  }

  /**
   * Collect recursively all tables in a datamodel
   * <p>
   * the label of table is in format: {@code parent_complexNode.parent_complexNode.childTableNode}
   */
  private void collectAllTables(final Map<SchemaNode, TableSelect> tables, final SchemaNode childNode,
      int level, StringBuilder name) {
    // Guards the recursion start and any null child.
    if (childNode == null) {
      return;
    }

    Locale locale = getSession().getLocale();

    // if a table node
    if (childNode.isTableNode()) {
      // if the table is not hidden
      if (!getSession().getPermissions().getNodeAccessPermission(childNode, getDataset()).isHidden()) {
        // Appends to the builder the caller made for this child, so the label stays out of sibling
        // labels.
        name.append(childNode.getLabel(locale));

        // Hidden tables are skipped entirely; a second table with the same occurrence root node
        // would overwrite the first entry.
        tables.put(childNode.getTableOccurrenceRootNode(), new TableSelect(name.toString()));
      }
      // Returns for every table node, hidden or not, so nodes below a table are never searched.
      return;
    }
    // continue to find table nodes in children of node
    SchemaNode[] children = childNode.getNodeChildren();

    // Level of the children; the parent's label is added as a prefix only when this is above 2.
    int tmpLevel = level + 1;
    for (int i = 0; i < children.length; i++) {

      // A fresh builder per child keeps one branch's labels from leaking into the next sibling's
      // name.
      StringBuilder tmpName = new StringBuilder();
      tmpName.append(name.toString());
      // Trace: the root is level 0, its child level 1, a group "Customers" level 2 holding table
      // "Address". From the root and from the level-1 node tmpLevel is 1 and 2, so no prefix; from
      // "Customers" tmpLevel is 3, giving "Customers." and the label "Customers.Address".
      if (tmpLevel > 2) {
        // don't add root complex node and type-definition
        tmpName.append(childNode.getLabel(locale)).append(".");
      }
      collectAllTables(tables, children[i], tmpLevel, tmpName);
    }
  }

  @Override
  protected void writeContent(final UserServicePaneContext context, final UserServicePaneWriter writer) {
    // Lets the base step write its own content first; the rows below follow it.
    super.writeContent(context, writer);

    // Makes the paths of the rows below resolve inside the EXPORT_CSV object.
    writer.setCurrentObject(UserServiceConstant.EXPORT_CSV_OBJECTKEY);
    writer.startTableFormRow();

    // export file name
    UIFormUtil.addFormRow(writer, UserServiceConstant.FILE_NAME_PATH);

    // Load user template
    writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);

    // first row contain header
    UIFormUtil.addFormRow(writer, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);

    // write Advanced Options
    this.writerAdvancedOptions(writer, context);

    // table to be exported
    this.writeUIMutiSelectWidget(writer);

    // The warning script is written after the form, so the constants it declares precede the
    // script file that is added at its end.
    writer.endTableFormRow();

    // add warning JS for warning
    this.writeAffectMappingWarningJS(writer);
  }

  /**
   * Always declares hasTemplateOrMappingDTO; the origin constants are declared only when it is
   * true and a snapshot exists, and the display script file is added in every case.
   */
  private void writeAffectMappingWarningJS(UserServicePaneWriter writer) {

    boolean hasTemplateOrMappingDTO = this.hasTemplateOrMappingDTO();
    writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO);

    // add origin option as const
    if (hasTemplateOrMappingDTO) {

      if (mappingAffectingOption != null) {
        // mappingAffectingOption can be null when creating option
        addGlobalJsParameter(writer, "affectMappingWarningMessage",
            DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()));

        // Booleans go through addGlobalJsParameter, so client script receives the strings 'true'
        // or 'false', not boolean values.
        addGlobalJsParameter(writer, "originExportPKLabel",
            String.valueOf(mappingAffectingOption.isExportPrimaryKeyLabel()));

        addGlobalJsParameter(writer, "originForeignKey",
            String.valueOf(mappingAffectingOption.isExportForeignKeyLabel()));

        addGlobalJsParameter(writer, "originEnumeration",
            String.valueOf(mappingAffectingOption.isExportEnumKeyLabel()));

        addGlobalJsParameter(writer, "originIncludeComputedValue",
            String.valueOf(mappingAffectingOption.isIncludeComputedValue()));

        // Formats the table path of each table in the snapshot, in the snapshot's order.
        List<String> tablePaths = mappingAffectingOption.getTables().stream()
            .map(adaptationTable -> adaptationTable.getTablePath().format())
            .collect(Collectors.toList());

        Optional<String> selectedTableOpt = JsonUtil.convertToJson(tablePaths);
        // An empty result from the JSON conversion is written as an empty array, so the constant
        // is always declared in this branch.
        String selectedTableJson = selectedTableOpt.isEmpty() ? "[]" : selectedTableOpt.get();

        // Written as an unquoted array literal, unlike the constants from addGlobalJsParameter,
        // which are quoted strings.
        writer.addJS("const originSelectedOption = " + selectedTableJson + ";");
      }

    }

    // add JS for handler warning
    UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
  }

  /**
   * Declares a single-quoted string constant; for example "originForeignKey" with "true" becomes
   * const originForeignKey = 'true';. The value passes through AddonStringUtils.escapeSingleQuote
   * before it is placed between the quotes.
   */
  private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value) {
    final String format = "const %s = '%s';";

    writer.addJS_cr(String.format(format, paramName, AddonStringUtils.escapeSingleQuote(value)));

  }

  /**
   * Writes the table multi-select with the current tables map and its warning div in one form row,
   * then registers the change handler for the list.
   */
  private void writeUIMutiSelectWidget(UserServicePaneWriter writer) {

    Path path = UserServiceConstant.MULTI_TABLES.PATH;

    writer.startFormRow(path);
    UIMutiSelectTablesWidgetFactory factory = new UIMutiSelectTablesWidgetFactory();
    UIMutiSelectTablesWidget uiWidget = (UIMutiSelectTablesWidget) writer.newCustomWidget(path, factory);
    // The widget receives the map as it is now, so the map must be built before content is
    // written.
    uiWidget.setTables(tables);
    writer.addWidget(uiWidget);

    addHtmlWithDiv(writer, TABLE_TO_EXPORT_WARNING_DIV);

    writer.endFormRow();

    // add warning for table to export
    String checkBoxSelectAllId = uiWidget.getSelectAllCheckBoxId();
    String selectTableOptionId = uiWidget.getSelectTableOptionId();
    String registerChangeEvent =
        "optionAffectMappingHandler.registerEventValueChangeOnTableList('%s','%s','%s')";

    // The handler is registered only when the widget reports both ids; otherwise no warning is
    // wired for the table list.
    if (checkBoxSelectAllId != null && selectTableOptionId != null) {
      // Produces, for example,
      // optionAffectMappingHandler.registerEventValueChangeOnTableList('a','b','table_to_export_warning_div')
      // for ids a and b.
      writer.addJS_cr(String.format(registerChangeEvent, checkBoxSelectAllId,
          selectTableOptionId, TABLE_TO_EXPORT_WARNING_DIV));
    }
  }

  /**
   * Puts the advanced rows in one collapsed group, in the order written below; the group must be
   * ended after the last row.
   */
  private void writerAdvancedOptions(UserServicePaneWriter writer, UserServicePaneContext context) {
    UIFormGroup advanceOptionGroup =
        writer.newFormGroup(new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_Import_AdvancedOptions()));
    advanceOptionGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);

    writer.startFormGroup(advanceOptionGroup);

    // delimiter between fields
    writerFieldSeparator(writer);

    // delimiter between list items
    writerListSeparator(writer);

    // Cell delimiter
    writerDelimiter(writer);

    // file encoding
    this.writerFileEncoding(writer);

    // date format
    this.writerDateFormat(writer);

    // date time format
    this.writerDateTimeFormat(writer);

    // use language
    this.writeUseLanguage(writer);

    // language options
    this.writeLanguageOption(writer, context);

    // write label options
    writerExportLabel(writer);

    // write computed label
    writeIncludeComputedValues(writer);

    writer.endFormGroup();
  }

  /**
   * Radio group for computed values whose change handler receives the id of the div written right
   * after it in the same row.
   */
  private void writeIncludeComputedValues(UserServicePaneWriter writer) {
    writer.startFormRow(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
    UIRadioButtonGroup radioButtonGroup =
        writer.newRadioButtonGroup(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);

    radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(
        "optionAffectMappingHandler.onIncludeComputedValueChange", INCLUDE_COMPUTED_WARNING_DIV));
    writer.addWidget(radioButtonGroup);

    addHtmlWithDiv(writer, INCLUDE_COMPUTED_WARNING_DIV);

    writer.endFormRow();
  }

  /**
   * Writes an empty div with the given id as a target for client-side warnings.
   */
  private static void addHtmlWithDiv(UserServicePaneWriter writer, String divId) {
    writer.add("<div id='" + divId + "'></div>");
  }

  /**
   * Writes three checkboxes in one row, for primary key, foreign key and enumeration labels. Each
   * sits in its own div with a documented label and is followed by its own warning div, whose id
   * is also passed to its change handler.
   */
  private void writerExportLabel(UserServicePaneWriter writer) {

    UIFormLabelSpec labelSpec =
        new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_ExportCSV_ExportLabelFormrow());
    writer.startFormRow(labelSpec);

    // primary key label
    writer.add("<div>");
    UICheckBox fromPrimarykeyCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
    fromPrimarykeyCheckBox.setActionOnAfterValueChanged(
        JsFunctionCall.on("optionAffectMappingHandler.onCheckPrimaryKeyCheckBoxChange",
            EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV));
    writer.addWidget(fromPrimarykeyCheckBox);
    this.addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(),
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
    writer.add("</div>");
    addHtmlWithDiv(writer, EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV);

    // foreignKey label
    writer.add("<div>");
    UICheckBox fromForeignkeyCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
    fromForeignkeyCheckBox.setActionOnAfterValueChanged(
        JsFunctionCall.on("optionAffectMappingHandler.onCheckForeignKeyCheckBoxChange",
            EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV));
    writer.addWidget(fromForeignkeyCheckBox);
    this.addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(),
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
    writer.add("</div>");
    addHtmlWithDiv(writer, EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV);

    // enum Label
    writer.add("<div>");
    UICheckBox fromEnumCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_ENUM_LABEL);
    fromEnumCheckBox.setActionOnAfterValueChanged(
        JsFunctionCall.on("optionAffectMappingHandler.onCheckEnumerationCheckBoxChange",
            EXPORT_ENUMERATION_LABEL_WARNING_DIV));
    writer.addWidget(fromEnumCheckBox);
    this.addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(),
        DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
    writer.add("</div>");
    addHtmlWithDiv(writer, EXPORT_ENUMERATION_LABEL_WARNING_DIV);

    writer.endFormRow();
  }

  /**
   * Builds a label whose documentation pane carries the tooltip text as its description.
   */
  private void addLabel(UserServicePaneWriter writer, UserMessage tooltip, UserMessage label) {
    UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane();
    document.setDescription(tooltip);

    writer.addUILabel(new UIFormLabelSpec(document, label));
  }

  private void writeUseLanguage(UserServicePaneWriter writer) {
    UIUseLanguageWidgetFactory factory = new UIUseLanguageWidgetFactory();
    // The custom widget is created before the row starts and added inside it.
    UIUseLanguageWidget separatorWidget = (UIUseLanguageWidget) writer
        .newCustomWidget(UserServiceConstant.USE_LANGUAGE_PATH, factory);

    writer.startFormRow(UserServiceConstant.USE_LANGUAGE_PATH);
    writer.addWidget(separatorWidget);
    writer.endFormRow();
  }

  /**
   * Resolves which locale to preselect. When USE_LANGUAGE is true, it takes the locale parsed as a
   * language tag from the LANGUAGE_OPTIONS value; when the flag is false or null, it takes the
   * session locale and the flag is false.
   */
  private LanguageGroup getLanguageGroup(UserServicePaneWriter writer, UserServicePaneContext context) {

    Boolean useLanguage = (Boolean) context
        .getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY, UserServiceConstant.USE_LANGUAGE_PATH)
        .getValue();

    boolean isUseLanguage = false;
    Locale userLocal;
    if (useLanguage != null && useLanguage) {
      isUseLanguage = true;
      userLocal =
          Locale.forLanguageTag((String) context
              .getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY,
                  UserServiceConstant.LANGUAGE_OPTIONS_PATH)
              .getValue());
    } else {
      userLocal = writer.getSession().getLocale();
    }

    return new LanguageGroup(isUseLanguage, userLocal);
  }

  /**
   * Writes the language radio buttons as raw HTML, one per repository locale. A button is checked
   * when its locale equals the resolved one, and the last argument is true when the use-language
   * flag is off.
   */
  private void writeLanguageOption(UserServicePaneWriter writer, UserServicePaneContext context) {

    writer.startFormRow(UserServiceConstant.LANGUAGE_OPTIONS_PATH);

    LanguageGroup languageGroup = this.getLanguageGroup(writer, context);

    List<Locale> locales = RepositoryAccessor.getInstance().getRepository().getLocales();

    // this DIV element is used to enable or disable other radio button in java script
    writer.add(
        "<div class=" + "\"" + "ebx_FieldDecorator" + "\"" + ">");
    // The fixed id is what the client script uses to find these buttons, as the comment above
    // notes.
    writer.add("<div class=" + "\"" + "ebx_RadioButtonGroup" + "\""
        + " id=\"dint_useLanguageOptionsId\">");
    writer.add("<table>");
    writer.add("<tbody>");

    for (Locale locale : locales) {
      // The label is built in the session's language; for example, locale fr-FR seen in an English
      // session gives "French (France)".
      String displayLanguage = locale.getDisplayLanguage(writer.getSession().getLocale());
      String displayCountry = locale.getDisplayCountry(writer.getSession().getLocale());
      String label = new StringBuilder(displayLanguage).append(" ").append('(').append(displayCountry)
          .append(')').toString();

      // The radio value is the locale's language tag, the same form getLanguageGroup parses back
      // with forLanguageTag.
      UIFormUtil.addCustomRadioCheckBox(writer, label, "languageOptionsCheckBox", locale.toLanguageTag(),
          languageGroup.getLocale().equals(locale), !languageGroup.isUseLanguage());
    }

    writer.add("</tbody>");
    writer.add("</table>");
    writer.add("</div>");
    writer.add("</div>");

    writer.endFormRow();
  }

  private void writerDateTimeFormat(UserServicePaneWriter writer) {
    // The choices are the date-time patterns from the reference configuration, shown in a combo
    // box 220 pixels wide.
    UIFormUtil.addUICombox(writer, UserServiceConstant.DATE_TIME_FORMAT_PATH, UIFormUtil
        .createOptions(ReferenceConfigurationReader.getInstance().getDateTimeConfigPatterns().toArray(new String[]{}), null),
        UserServiceConstant.UI.PIXEL_220);
  }

  private void writerDateFormat(UserServicePaneWriter writer) {
    // Same as the date-time row, but with the date patterns.
    UIFormUtil.addUICombox(writer, UserServiceConstant.DATE_FORMAT_PATH, UIFormUtil
        .createOptions(ReferenceConfigurationReader.getInstance().getDateConfigPatterns().toArray(new String[]{}), null),
        UserServiceConstant.UI.PIXEL_220);
  }

  private void writerFileEncoding(final UserServicePaneWriter writer) {
    // The choices are the fixed list of supported encodings.
    UIFormUtil.addUICombox(writer, UserServiceConstant.FILE_ENCODING_PATH,
        UIFormUtil.createOptions(
            APIConstants.FileEncoding.ENCODINGS.toArray(new String[APIConstants.FileEncoding.ENCODINGS.size()]), null),
        UserServiceConstant.UI.PIXEL_220);
  }

  private void writerDelimiter(final UserServicePaneWriter writer) {
    // Plain text box 48 pixels wide; a blank value is replaced in validateDelimiter.
    final UITextBox delimiterTextBox = writer.newTextBox(UserServiceConstant.DELIMITER_PATH);
    delimiterTextBox.setWidth(UserServiceConstant.UI.PIXEL_48);
    writer.addFormRow(delimiterTextBox);
  }

  private void writerListSeparator(UserServicePaneWriter writer) {
    writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
    UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
    UIListSeparatorWidget listSeparatorWidget =
        (UIListSeparatorWidget) writer.newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH, factory);
    writer.addWidget(listSeparatorWidget);
    writer.endFormRow();
  }

  private void writerFieldSeparator(UserServicePaneWriter writer) {
    writer.startFormRow(UserServiceConstant.SEPARATOR_PATH);
    UISeparatorWidgetFactory factory = new UISeparatorWidgetFactory();
    UISeparatorWidget separatorWidget =
        (UISeparatorWidget) writer.newCustomWidget(UserServiceConstant.SEPARATOR_PATH, factory);
    writer.addWidget(separatorWidget);
    writer.endFormRow();
  }

  /**
   * Normalizes the file name, sets the language option, fills a blank cell delimiter with its
   * default, then checks the separators; each check only adds messages and does not stop the
   * others.
   */
  @Override
  public void validate(UserServiceValidateContext<DatasetEntitySelection> context) {
    // The current file name is passed through FileUtil.normalizeFileName with ".zip" and written
    // back through the option configuration.
    optionConfig.updateFileName(context, fileName -> FileUtil.normalizeFileName(fileName, ".zip"));

    OptionValidationForUserService.setLanguageOption(context, UserServiceConstant.EXPORT_CSV_OBJECTKEY);

    validateDelimiter(context);
    validateSeparator(context);
  }

  /**
   * Runs three independent checks on the list separator, field separator and cell delimiter, so
   * one input can produce more than one message.
   */
  private void validateSeparator(UserServiceValidateContext<DatasetEntitySelection> context) {

    ValueContextForInputValidation valueContext =
        context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY);

    Object listSeparator = valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
    Object fieldSeparator = valueContext.getValue(UserServiceConstant.SEPARATOR_PATH);
    Object cellDelimiter = valueContext.getValue(UserServiceConstant.DELIMITER_PATH);

    // Values are compared with equals; for example, a list separator "," with a field separator
    // "," adds the duplicate message.
    if (listSeparator.equals(fieldSeparator) || listSeparator.equals(cellDelimiter)
        || cellDelimiter.equals(fieldSeparator)) {

      valueContext
          .addMessage(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter());

    }

    // check new line is not allowed in separator and delimiter
    if ("\n".equals(fieldSeparator)
        || "\n".equals(cellDelimiter)) {
      valueContext.addMessage(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_NewLineNotAllowed());
    }

    // check backslash
    if (String.valueOf('\\').equals(fieldSeparator)
        || String.valueOf('\\').equals(listSeparator)
        || String.valueOf('\\').equals(cellDelimiter)) {
      valueContext.addMessage(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_BackSlashNotAllowed());
    }

  }

  private void validateDelimiter(UserServiceValidateContext<DatasetEntitySelection> context) {

    ValueContextForInputValidation cellDelimiterValueContext =
        context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY, UserServiceConstant.DELIMITER_PATH);

    // A null or blank delimiter becomes a double quote.
    if (StringUtils.isNullOrBlank(cellDelimiterValueContext.getValue())) {
      cellDelimiterValueContext.setNewValue("\"");
    }
  }

  @Override
  protected String getTemplateUuid(UserServiceObjectContext context) {
    return optionConfig.getTemplateUuid(context);
  }

  @Override
  protected UserMessage getProcessButtonLabel() {
    return DintInfoMessages.get_Dint_Service_Button_Export();
  }

  @Override
  protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context,
      UserTemplate template) throws DataIntegrationException {

    // A template can be applied before specificSetup has built the map, so the map is built here
    // when missing.
    if (this.tables == null) {
      this.configExportedTables(context);
    }

    // Table selection is written straight into the multi-select value; the other options are
    // applied from the option object built next.
    this.setUIForTables(template, context);

    ExportCSVDatasetOption option = templateHandler.createOption(template);

    // set options from template
    optionConfig.setTemplateOptions(option, context);
  }

  private void setUIForTables(UserTemplate userTemplate, UserServiceObjectContextForInputValidation context) {
    // Table selection is rebuilt from the template's source table paths.
    List<String> tablesTemplate = templateHandler.getTemplateSourceTablePaths(userTemplate);
    List<String> tablesSetContext = new LinkedList<>();

    // select table from template
    tables.forEach((key, value) -> {
      // Compares the node's path in adaptation with the template's paths; template tables not in
      // the visible map are dropped.
      String schemaNodePath = key.getTableNode().getPathInAdaptation().format();

      if (tablesTemplate.contains(schemaNodePath)) {

        AdaptationTable adaptationTable = getDataset().getTable(Path.parse(schemaNodePath));
        // Stores the unique table path of the resolved table, in tables map order.
        tablesSetContext.add(EBXSchemaPath.getUniqueTablePath(adaptationTable));
      }
    });

    // Replaces the whole selection, leaving it empty when no template table is visible.
    context.getValueContext(UserServiceConstant.EXPORT_CSV_OBJECTKEY, UserServiceConstant.MULTI_TABLES.PATH)
        .setNewValue(tablesSetContext);
  }

  @Override
  protected boolean isTemplateOptionChanged(UserServiceEventContext context, UserTemplate template)
      throws DataIntegrationException {

    // Reads the current options for the handler's dataset and compares them with the template by
    // its uuid.
    ExportCSVDatasetOption currentOption = optionConfig.getOption(context, templateHandler.getDataset());
    return templateHandler.isTemplateOptionChanged(currentOption, template.getUuid());
  }

  @Override
  protected Optional<UserTemplate> getUserTemplate(final String templateName) {
    // Looks up a dataset template by name for CSV export of this dataset.
    return UserTemplateLoader.loadDatasetTemplate(ServiceType.EXPORT, BuiltinApplicationType.CSV, getDataset(),
        templateName);
  }

  @Override
  protected void revertMappingAffectingOption(UserServiceEventContext context) {
    // Writes the snapshot from getMappingAffectingOption back into the context.
    ExportCSVDatasetOptionConfiguration.getInstance().setOptionToContext(context, mappingAffectingOption);
  }

  @Override
  protected void getMappingAffectingOption(UserServiceObjectContext context) {
    // Captures the options that affect the mapping so later changes can be detected and reverted.
    mappingAffectingOption = ExportCSVDatasetOptionConfiguration.getInstance()
        .getMappingAffectingOption(context, getDataset());
  }

  @Override
  protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
    MappingAffectingExportCSVDatasetOption currentOption = ExportCSVDatasetOptionConfiguration.getInstance()
        .getMappingAffectingOption(context, getDataset());

    // Compares the stored snapshot with the values now in the context.
    return MappingAffectingExportCSVDatasetOption.isChange(mappingAffectingOption, currentOption);
  }

  @Override
  protected boolean isDefaultOptionChanged(UserServiceEventContext context) {

    ExportCSVDatasetOption option = ExportCSVDatasetOptionConfiguration.getInstance()
        .getOption(context, getDataset());

    // Compares the current options with the snapshot from setupInitial.
    return templateHandler.isOptionChanged(option, defaultOption);
  }

  @Override
  protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {

    ExportCSVDatasetOption option = ExportCSVDatasetOptionConfiguration.getInstance()
        .getOption(context, getDataset());

    // Same comparison as the template overload above, but with the uuid given directly.
    return templateHandler.isTemplateOptionChanged(option, templateUuid);
  }

  @Override
  protected UserMessage getConfirmQuestion(boolean isSave) {
    // Picks the confirmation text for the save case or for the plain option-change case.
    if (isSave) {
      return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
    }

    return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
  }

  @Override
  protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {

    // Builds a template from the current options alone, without a mapping.
    return this.templateHandler.createUserTemplateNotIncludeMapping(optionConfig.getOption(context, getDataset()));
  }

  @Override
  protected DatasetMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
      throws DataIntegrationException {

    DatasetMappingDTO defaultMapping = templateHandler.createDefaultMappingDTO(context);
    // Adds the graphical mapping with keys to the same DTO that is returned.
    templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);

    return defaultMapping;
  }

  @Override
  protected DatasetMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
      String templateUuid) throws DataIntegrationException {

    ExportCSVDatasetOption option =
        ExportCSVDatasetOptionConfiguration.getInstance().getOption(context, getDataset());

    // Builds the mapping from the template, using the current options from the context.
    return templateHandler.createMappingDTOWithTemplate(option, templateUuid);

  }

  @Override
  protected void resetValueContext(UserServiceEventContext context) {
    // Delegates the reset of the option values to the option configuration.
    optionConfig.resetValueContext(context);
  }

}

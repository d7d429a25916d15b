/*
 * Builds and validates the option pane of a CSV import service for a table. writeContent renders
 * the upload field, the template selector, the header, separator and delimiter rows, and a
 * collapsed advanced group. Fields that change how columns map get JavaScript handlers that write
 * into their own warning divs. validate checks the upload, special characters, file type, the
 * parsed header and the list separator. Reading and writing option values goes through the
 * ImportCSVOptionConfiguration instance, and templates and mappings go through serviceHandler. Two
 * snapshots are kept between calls: mappingAffectingOption, used for change detection, revert and
 * the JS origin values, and defaultOption, the baseline set up in setupInitial.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.CSVSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.mapping.CSVSourceTable;
import com.valbenia.addon.dint.schema.CSVTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.userservice.TableOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.OptionUtilForUserService;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidgetFactory;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.form.widget.UIWidgetFileUploadFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class ImportCSVOptionStep extends TableOptionStep
{

   /**
    * Object key under which every option field of this step is registered; validation lookups and
    * writer.setCurrentObject both use it, so written widgets and read values resolve to the same
    * record.
    */
   private static final ObjectKey KEY = UserServiceConstant.IMPORT_CSV_OBJECTKEY;
   /**
    * Supplies templates, datatype warnings, option comparisons and mapping construction; fixed at
    * construction.
    */
   private final ImportCSVServiceHandler serviceHandler;
   private final ImportCSVOptionConfiguration optionConfiguration = ImportCSVOptionConfiguration.getInstance();
   /**
    * Null until getMappingAffectingOption runs; while null, writeAffectMappingWarningJS emits no
    * origin values.
    */
   private MappingAffectingImportCSVOption mappingAffectingOption; // to check if mapping affecting option changed

   /**
    * Each of these ids is both written as an empty div after its widget and passed to that
    * widget's JavaScript change handler, so the two uses must stay identical for the handler to
    * find its target.
    */
   private static final String FIRST_ROW_CONTAIN_HEADER_WARNING_DIV = "first_row_contain_header_warning_div";
   private static final String CASE_SENSITIVE_LABEL_WARNING_DIV = "case_sensitive_label_comparison_warning_div";
   private static final String FILE_ENCODING_WARNING_DIV = "file_encoding_warning_div";
   private static final String CELL_DELIMITER_WARNING_DIV = "cell_delimiter_warning_div";
   /**
    * Option values without the file, captured in setupInitial; isDefaultOptionChanged compares the
    * current options against it.
    */
   private ImportCSVOption defaultOption;

   public ImportCSVOptionStep(TableStepContext stepContext, ImportCSVServiceHandler serviceHandler)
   {
      super(stepContext);
      this.serviceHandler = serviceHandler;
   }

   /**
    * Registers each datatype warning from the handler under a zero-based index, so a list of two
    * messages is stored at slots 0 and 1 in list order.
    */
   private void setWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
   {
      int index = 0;
      for (UserMessage message : serviceHandler.getWarningDatatypeMessages())
      {
         optionConfiguration.addMessageWarningDatatype(context, index, message);
         index++;
      }
   }

   /**
    * Steps run in a fixed order: the special-character check (its result is kept for later), the
    * mandatory upload check, the empty-file shortcut, the extension check, the header parse and
    * the list separator check.
    */
   @Override
   public void validate(UserServiceValidateContext<TableViewEntitySelection> context)
   {
      // Check for special characters
      boolean specialCharacterValid = OptionValidationForUserService.validateSpecialCharacterForCSV(context, KEY);

      ValueContextForInputValidation uploadFieldValueContext = context.getValueContext(KEY, UserServiceConstant.IMPORTED_SOURCE_PATH);
      UploadedFile file = (UploadedFile) uploadFieldValueContext.getValue();
      // A missing file gets only the mandatory-field message; every later check, including the
      // list separator, is skipped.
      if (file == null)
      {
         uploadFieldValueContext
               .addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory(uploadFieldValueContext.getNode().getLabel(context.getSession())));
         return;
      }

      ValueContextForInputValidation valueContext = context.getValueContext(KEY);
      EBXWriteMode importMode = OptionUtilForUserService.getImportMode(valueContext);
      boolean firstRowHeader = OptionUtilForUserService.isFirstRowHeader(valueContext);
      // An empty file passes without further checks only when the first row is not a header and
      // the mode is REPLACE_ALL_CONTENT; for example size 0, header false, replace mode returns
      // here, while the same file in UPDATE_OR_INSERT mode goes on to the remaining checks.
      if (file.getSize() == 0 && !firstRowHeader && EBXWriteMode.REPLACE_ALL_CONTENT == importMode)
      {
         return;
      }

      // Check file type
      OptionValidationForUserService.validateFileUploaded(uploadFieldValueContext, Collections.singletonList(".csv"));

      // Validate file header
      if (specialCharacterValid && uploadFieldValueContext.getValue() != null && !uploadFieldValueContext.hasErrorsOnNode())
      {
         validateFileHeader(context);
      }

      // Check list field separator
      validateListSeparator(context);
   }

   /**
    * Runs the shared list-separator check, then rejects a backslash with its own message.
    */
   private void validateListSeparator(UserServiceValidateContext<TableViewEntitySelection> context)
   {
      OptionValidationForUserService.isValidListValueSeparator(context, KEY);

      // check if user choice backslash(\) as the character used to separate a list values
      final ImportCSVOptionConfiguration optionConfig = ImportCSVOptionConfiguration.getInstance();
      final String listSeparator = optionConfig.getListSeparator(context);
      // Matches only a separator that is exactly one backslash character; a longer string that
      // starts with a backslash does not match.
      if (String.valueOf('\\').equals(listSeparator))
      {
         optionConfig.addListSeparatorMessage(context, DintErrorMessages.get_Dint_Service_Excel_BackSlashListSeparator());
      }
   }

   /**
    * Builds a CSV source table from the current options to confirm the file yields header fields.
    * Parse failures become messages on the context. The option's file is deleted in the finally
    * block whenever the option was obtained, even if building the table threw.
    */
   private void validateFileHeader(UserServiceValidateContext<TableViewEntitySelection> context)
   {
      ImportCSVOption importCSVOption = null;
      try
      {
         ValueContextForInputValidation fieldSeparatorValueContext = context.getValueContext(KEY, UserServiceConstant.SEPARATOR_PATH);
         String fieldSeparator = (String) fieldSeparatorValueContext.getValue();
         ValueContextForInputValidation listSeparatorValueContext = context.getValueContext(KEY, UserServiceConstant.LIST_SEPARATOR_PATH);
         String listSeparator = (String) listSeparatorValueContext.getValue();
         // With either separator blank the method returns before the option is read, so no file is
         // obtained and nothing is deleted.
         if (StringUtils.isNullOrBlank(fieldSeparator) || StringUtils.isNullOrBlank(listSeparator))
         {
            return;
         }

         // The option carries the uploaded file, which the finally block deletes once the check
         // ends.
         importCSVOption = optionConfiguration.getOption(context);
         CSVSourceTableSpec sourceTableSpec = CSVSourceTableSpec.newBuilder(importCSVOption.getFile())
               .setFirstRowHeader(importCSVOption.isFirstRowHeader())
               .setFieldSeparator(importCSVOption.getFieldSeparator()).setDelimiter(importCSVOption.getDelimiter())
               .setListSeparator(importCSVOption.getListSeparator().charAt(0)).setDecimalSymbol(importCSVOption.getDecimalSymbol())
               .build();
         CSVSourceTable sourceTable = CSVSourceTable.newInstance(sourceTableSpec);
         //validate the CSV has header
         if (CSVTable.class.cast(sourceTable.getTable()).getFields().isEmpty())
         {
            context.addMessage(DintErrorMessages.get_Dint_Service_Validation_Excel_EmptyHeader());
         }
      }
      catch (DataIntegrationException ex)
      {
         // The exception's user message is reported as a validation message instead of
         // propagating.
         context.addMessage(ex.getUserMessage());
      }
      finally
      {
         // Null when getOption threw, in which case there is no file to delete.
         if (importCSVOption != null)
         {
            importCSVOption.getFile().delete();
         }
      }
   }

   @Override
   protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer)
   {
      // Base content is written first; setCurrentObject then binds the following widgets to this
      // step's option fields.
      super.writeContent(context, writer);
      writer.setCurrentObject(KEY);
      writer.startTableFormRow();
      writeFileUploadDisplay(writer);
      writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
      writeIncludeColumnHeader(writer);
      writeFieldSeparator(writer);
      writeListSeparator(writer);
      writeDelimiter(writer);
      writeAdvancedOptions(writer);
      writer.endTableFormRow();
      // The warning script and its constants are added after the form row is closed, once every
      // widget and warning div it targets has been written.
      writeAffectMappingWarningJS(writer);
   }

   /**
    * Renders the header-row radio group with a change handler that receives its warning div id;
    * the empty div follows the widget.
    */
   private void writeIncludeColumnHeader(UserServicePaneWriter writer)
   {
      writer.startFormRow(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);
      UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);
      radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onIncludeColumnHeaderChange", FIRST_ROW_CONTAIN_HEADER_WARNING_DIV));
      writer.addWidget(radioButtonGroup);
      writer.add("<div id='" + FIRST_ROW_CONTAIN_HEADER_WARNING_DIV + "'></div>");
      writer.endFormRow();
   }

   /**
    * Emits hasTemplateOrMappingDTO as a JavaScript constant, adds the warning text and the
    * original mapping-affecting values only when a template or mapping exists and a snapshot is
    * held, and then includes the script file.
    */
   private void writeAffectMappingWarningJS(UserServicePaneWriter writer)
   {
      // The boolean is concatenated straight into the script, giving true or false as a JavaScript
      // literal.
      writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO());
      if (hasTemplateOrMappingDTO() && mappingAffectingOption != null)
      {
         addGlobalJsParameter(writer, "affectMappingWarningMessage", DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()));
         // Each original value is sent as text, so a header flag of true becomes the string
         // 'true'.
         addGlobalJsParameter(writer, "originColumnValue", String.valueOf(mappingAffectingOption.isFirstRowHeader()));
         addGlobalJsParameter(writer, "originCaseSensitiveValue", String.valueOf(mappingAffectingOption.isCaseSensitiveWhenCompareHeader()));
         addGlobalJsParameter(writer, "originEncodingValue", String.valueOf(mappingAffectingOption.getFileEncode()));
         addGlobalJsParameter(writer, "originCellDelimiterValue", String.valueOf(mappingAffectingOption.getCellDelimiter()));
      }
      UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
   }

   /**
    * Writes one JavaScript string constant. Single quotes in the value are escaped so they cannot
    * end the literal; for example originColumnValue with value true gives const originColumnValue
    * = 'true';
    */
   private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value)
   {
      String format = "const %s = '%s';";
      writer.addJS_cr(String.format(format, paramName, AddonStringUtils.escapeSingleQuote(value)));
   }

   private void writeAdvancedOptions(UserServicePaneWriter writer)
   {
      // The advanced group starts collapsed and holds import mode, case sensitivity, encoding,
      // date formats, decimal symbol and the two empty-value rows, in that order.
      UIFormGroup advanceOptionGroup = writer.newFormGroup(new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_Import_AdvancedOptions()));
      advanceOptionGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
      writer.startFormGroup(advanceOptionGroup);
      writeImportMode(writer);
      writeCaseSensitiveCompareHeader(writer);
      writeFileEncoding(writer);
      writeDateFormat(writer);
      writeDateTimeFormat(writer);
      writeDecimalSymbol(writer);
      UIFormUtil.addFormRow(writer, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
      UIFormUtil.addFormRow(writer, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
      writer.endFormGroup();
   }

   private void writeDecimalSymbol(UserServicePaneWriter writer)
   {
      // Values and labels pair by position, "." with the dot label and "," with the comma label,
      // so both arrays must keep the same length and order.
      UIFormUtil.addCustomRadioCheckBoxGroup(writer, UserServiceConstant.DECIMAL_SYMBOL_PATH,
            new String[] {".", ","},
            new UserMessage[] {DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Dot(), DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Comma()});
   }

   private void writeFileEncoding(UserServicePaneWriter writer)
   {

      // Encodings come from APIConstants.FileEncoding.ENCODINGS, copied into an array sized to
      // that list.
      UIComboBox comboBox = UIFormUtil.newUICombox(writer, UserServiceConstant.FILE_ENCODING_PATH,
            UIFormUtil.createOptions(APIConstants.FileEncoding.ENCODINGS.toArray(new String[APIConstants.FileEncoding.ENCODINGS.size()]), null),
            UserServiceConstant.UI.PIXEL_256);

      // A change of encoding calls the mapping warning handler with this row's div id.
      comboBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onFileEncodingChange", FILE_ENCODING_WARNING_DIV));

      writer.startFormRow(UserServiceConstant.FILE_ENCODING_PATH);
      writer.addWidget(comboBox);
      writer.add("<div id='" + FILE_ENCODING_WARNING_DIV + "'></div>");
      writer.endFormRow();
   }

   /**
    * Same pattern as the header row: radio group, change handler keyed by div id, empty div after
    * the widget.
    */
   private void writeCaseSensitiveCompareHeader(UserServicePaneWriter writer)
   {
      writer.startFormRow(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
      UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
      radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCaseSensitiveLabelChange", CASE_SENSITIVE_LABEL_WARNING_DIV));
      writer.addWidget(radioButtonGroup);
      writer.add("<div id='" + CASE_SENSITIVE_LABEL_WARNING_DIV + "'></div>");
      writer.endFormRow();
   }

   private void writeImportMode(UserServicePaneWriter writer)
   {
      // The value at each index is shown with the label at the same index, so reordering one array
      // without the other mislabels the options.
      UIFormUtil.addDropDownList(writer, UserServiceConstant.IMPORT_MODE_PATH, new String[] {"UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT", "UPDATE_ONLY", "INSERT_ONLY",
            "DELETE_ONLY"},
            new UserMessageRef[] {DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
                  DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(), DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
                  DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(), DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY()});
   }

   /**
    * A 48 pixel text box for the cell delimiter; its change handler reports into the delimiter
    * warning div.
    */
   private void writeDelimiter(UserServicePaneWriter writer)
   {
      writer.startFormRow(UserServiceConstant.DELIMITER_PATH);
      UITextBox delimiterTextBox = writer.newTextBox(UserServiceConstant.DELIMITER_PATH);
      delimiterTextBox.setWidth(UserServiceConstant.UI.PIXEL_48);
      delimiterTextBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCellDelimiterChange", CELL_DELIMITER_WARNING_DIV));
      writer.addWidget(delimiterTextBox);
      writer.add("<div id='" + CELL_DELIMITER_WARNING_DIV + "'></div>");
      writer.endFormRow();
   }

   private void writeDateFormat(UserServicePaneWriter writer)
   {
      // Options are the configured date patterns from ReferenceConfigurationReader.
      UIFormUtil.addUICombox(writer, UserServiceConstant.DATE_FORMAT_PATH,
            UIFormUtil.createOptions(ReferenceConfigurationReader.getInstance().getDateConfigPatterns().toArray(new String[0]), null), UserServiceConstant.UI.PIXEL_220);
   }

   private void writeDateTimeFormat(UserServicePaneWriter writer)
   {
      // Options are the configured date-time patterns from ReferenceConfigurationReader.
      UIFormUtil.addUICombox(writer, UserServiceConstant.DATE_TIME_FORMAT_PATH,
            UIFormUtil.createOptions(ReferenceConfigurationReader.getInstance().getDateTimeConfigPatterns().toArray(new String[0]), null), UserServiceConstant.UI.PIXEL_220);
   }

   private void writeFieldSeparator(UserServicePaneWriter writer)
   {
      writer.startFormRow(UserServiceConstant.SEPARATOR_PATH);
      UISeparatorWidgetFactory factory = new UISeparatorWidgetFactory();
      UISeparatorWidget separatorWidget = (UISeparatorWidget) writer.newCustomWidget(UserServiceConstant.SEPARATOR_PATH, factory);
      // Unlike the other mapping-affecting rows, the change handler here is registered by a script
      // call rather than set as an action on the widget.
      writer.addJS_cr("optionAffectMappingHandler.registerChangeEventOnFieldSeparator('separator_warning_div')");
      writer.addWidget(separatorWidget);
      writer.endFormRow();
   }

   /**
    * The list separator widget gets no mapping warning handler.
    */
   private void writeListSeparator(UserServicePaneWriter writer)
   {
      writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
      UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
      UIListSeparatorWidget listSeparatorWidget = (UIListSeparatorWidget) writer.newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH,
            factory);
      writer.addWidget(listSeparatorWidget);
      writer.endFormRow();
   }

   private void writeFileUploadDisplay(UserServicePaneWriter writer)
   {
      // The row is built by hand so it can carry the row id, a documentation-pane label and the
      // mandatory marker, none of which the plain startFormRow(path) form sets.
      UIFormRow formRow = writer.newFormRow();
      UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
      documentationPane.setTitle(DintInfoMessages.get_Dint_Service_Import_ImportedSource());
      documentationPane.setDescription(DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip());
      formRow.setRowId("dintImportFile");
      formRow.setLabel(new UIFormLabelSpec(documentationPane, DintInfoMessages.get_Dint_Service_Import_ImportedSource()));
      formRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
      writer.startFormRow(formRow);
      UIWidgetFileUpload widgetFileUpload = (UIWidgetFileUpload) writer.newCustomWidget(UserServiceConstant.IMPORTED_SOURCE_PATH,
            new UIWidgetFileUploadFactory());
      // The accept filter only narrows the browser's file picker; validate still runs its own
      // ".csv" check.
      widgetFileUpload.setAccept(".csv");
      writer.addWidget(widgetFileUpload);
      writer.endFormRow();
   }

   @Override
   protected void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context, UserServiceDisplayConfigurator config)
   {
      // File upload is enabled on the display so the upload widget can submit its file. Datatype
      // warnings, the import mode warning and the mapping status are then set up in that order.
      config.setFileUploadEnabled(true);
      setWarningDatatype(context);
      checkImportMode(context);
      updateMappingStatus(context);
   }

   private void updateMappingStatus(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
   {
      // Records whether a template or mapping exists, then caches the current mapping-affecting
      // option.
      optionConfiguration.updateMappingStatus(context, hasTemplateOrMappingDTO());
      optionConfiguration.cacheMappingAffectingOption(context);
   }
   
   @Override
   protected void setupInitial(final UserServiceSetupDisplayContext<TableViewEntitySelection> context) 
   {
      // Captured without the file, so the baseline can be compared later without re-reading an
      // upload.
      this.defaultOption = ImportCSVOptionConfiguration.getInstance().getOptionExcludeFile(context);
   }

   private void checkImportMode(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
   {
      // The handler's isWarningImportMode decides when to warn; the warning text is formatted in
      // the session locale and added to the value context the configuration passes in.
      optionConfiguration.checkImportMode(context, (
            ImportCSVServiceHandler::isWarningImportMode),
            valueContext -> valueContext.addWarning(DintInfoMessages.get_Dint_Warrning_ImportMode_DeleteContent().formatMessage(context.getSession().getLocale())));

   }

   @Override
   protected Optional<UserTemplate> getUserTemplate(String templateName)
   {
      return serviceHandler.getTemplate(templateName);
   }

   @Override
   protected String getTemplateUuid(UserServiceObjectContext context)
   {
      return optionConfiguration.getTemplateUuid(context);
   }

   /**
    * Clearing field values is left entirely to the option configuration.
    */
   @Override
   protected void resetValueContext(final UserServiceEventContext context)
   {
      optionConfiguration.resetValueContext(context);
   }
   
   @Override
   protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate template)
   {
      // Copies the template's settings into the option fields through the configuration.
      optionConfiguration.updateImportCSVOptionFromUserTemplate(context, template);
   }
   
   @Override
   protected boolean isStructureOptionsChanged(final UserServiceEventContext context, final UserTemplate template)
   {
      // The result comes from the service handler reading the context; the template argument does
      // not enter the decision.
      return serviceHandler.isStructureOptionsChanged(context);
   }

   @Override
   protected List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
   {
      return serviceHandler.getUserTemplate();
   }

   @Override
   protected UserMessage getProcessButtonLabel()
   {
      return DintInfoMessages.get_Dint_Service_Button_Import();
   }

   @Override
   protected void writeJS(UserServicePaneWriter writer)
   {
      super.writeJS(writer);
      UIResourceUtil.addJS(writer, "import-service/display-step.js");
   }

   @Override
   protected UIButtonSpecSubmit configSimulationButton(final UserServiceDisplayConfigurator config)
   {
      // Keep the simulate button enabled in import service
      final UIButtonSpecSubmit configSimulationButton = super.configSimulationButton(config);
      configSimulationButton.setDisabled(false);
      configSimulationButton.setCssClass("");
      return configSimulationButton;
   }

   @Override
   protected void revertMappingAffectingOption(final UserServiceEventContext context)
   {
      // Writes the stored snapshot back into the context, undoing edits to mapping-affecting
      // fields.
      optionConfiguration.setOptionToContext(context, mappingAffectingOption);
   }

   @Override
   protected void getMappingAffectingOption(final UserServiceObjectContext context)
   {
      // Stores the current mapping-affecting values as the snapshot for later comparison, revert
      // and JS origin values.
      mappingAffectingOption = optionConfiguration.getMappingAffectingOption(context);
   }

   @Override
   protected boolean isMappingAffectingOptionChanged(final UserServiceEventContext context)
   {
      MappingAffectingImportCSVOption currentOption = optionConfiguration.getMappingAffectingOption(context);
      // Compares the stored snapshot with values read fresh from the context.
      return MappingAffectingImportCSVOption.isChange(mappingAffectingOption, currentOption);
   }
   
   @Override
   protected boolean isDefaultOptionChanged(final UserServiceEventContext context)
   {
     // If the options cannot be read, the error is logged and shown and the method returns false,
     // so the failure counts as no change.
     try
     {
       final ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
       return serviceHandler.isOptionsChanged(option, this.defaultOption);
     }
     catch (DataIntegrationException ex) 
     {
       DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
       context.addMessage(ex.getUserMessage());
       return false;
     }
   }
   
   @Override
   protected boolean isTemplateOptionChanged(final UserServiceEventContext context, final String templateUuid)
   {
     // Same failure handling as isDefaultOptionChanged, but compares against the template
     // identified by templateUuid.
     try
     {
       final ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
       return serviceHandler.isOptionsChanged(option, templateUuid);
     }
     catch (DataIntegrationException ex) 
     {
       DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
       context.addMessage(ex.getUserMessage());
       return false;
     }
   }

   @Override
   protected Adaptation getDatasetAdaptation() 
   {
     // The dataset is the container of the handler's table.
     return serviceHandler.getAdaptationTable().getContainerAdaptation();
   }

   @Override
   protected UserTemplate createTemplateNotIncludeMapping(final UserServiceObjectContext context)
   {
      // Unlike the neighbouring methods, a read failure here is rethrown unchecked instead of
      // becoming a message.
      try
      {
         return serviceHandler.createTemplateNotIncludeMapping(this.optionConfiguration.getOption(context));
      }
      catch (DataIntegrationException ex) 
      {
         throw new RuntimeException(ex);
      }
   }

   @Override
   protected GraphicalMappingDTO loadTemplateMapping(
      UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid
   ) throws DataIntegrationException
   {
      // Despite the throws clause, a failure is logged and shown and an empty GraphicalMappingDTO
      // is returned, so callers receive an empty mapping rather than an exception.
      try
      {
         final ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
         return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
      }
      catch (DataIntegrationException ex) 
      {
         DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
         context.addMessage(ex.getUserMessage());
         return new GraphicalMappingDTO();
      }
   }

   @Override
   protected GraphicalMappingDTO createDefaultMappingWithLink(
      UserServiceSetupDisplayContext<TableViewEntitySelection> context
   ) throws DataIntegrationException
   {
      // Same failure handling as loadTemplateMapping: log, add a message, return an empty mapping.
      try
      {
         final ImportCSVOption option = ImportCSVOptionConfiguration.getInstance().getOption(context);
         return this.serviceHandler.createDefaultMappingWithAutoLinks(option);
      }
      catch (DataIntegrationException ex) 
      {
         DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
         context.addMessage(ex.getUserMessage());
         return new GraphicalMappingDTO();
      }
   }

   @Override
   protected UserMessage getConfirmQuestion(final boolean isSave)
   {
      // Saving gets a separate confirmation question from the other option-change prompt.
      if (isSave)
      {
         return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
      }
      return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
   }
}

/*
 * Renders, validates and tracks the option form of a table export to CSV. Setup fills the
 * related-table widgets and keeps the starting options as a default. Rendering then writes the
 * form rows under one object key and adds client-side constants and scripts for mapping warnings.
 * Validation checks the file extension and the separator characters. A stored snapshot of the
 * options that affect the mapping is compared with the current values, written back on revert and
 * sent to the page as the origin values. Templates, mappings and most option reads and writes are
 * delegated to the service handler and the option configuration singleton.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.RepositoryAccessor;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.userservice.TableOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidget;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage.LanguageGroup;
import com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage.UIUseLanguageWidget;
import com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage.UIUseLanguageWidgetFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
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

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class ExportCSVOptionStep extends TableOptionStep{
	/**
	 * Every option value in this step is read and written under this object key, and writeContent
	 * makes it the writer's current object so path-based widgets bind to it.
	 */
	private static final ObjectKey KEY = UserServiceConstant.EXPORT_CSV_OBJECTKEY;

	private final ExportCSVServiceHandler serviceHandler;
	/**
	 * Snapshot of the options that change the mapping; it stays null until
	 * getMappingAffectingOption runs, and revert and the page's origin values both read it.
	 */
	private MappingAffectingExportCSVOption mappingAffectingOption;
	/**
	 * Singleton that reads the CSV option values from the service contexts and writes them back;
	 * several methods below fetch the same instance again through getInstance.
	 */
	private final ExportCSVOptionConfiguration optionConfiguration = ExportCSVOptionConfiguration.getInstance();
	
	/**
	 * Element ids of empty divs written right after their widgets; each id is passed to a
	 * client-side handler so a change can show its mapping warning in its own div.
	 */
	private static final String INCLUDE_COMPUTED_WARNING_DIV = "first_row_contain_header_warning_div";
	private static final String EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV = "export_primary_key_label_warning_div";
	private static final String EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV = "export_fk_key_label_warning_div";
	private static final String EXPORT_ENUMERATION_LABEL_WARNING_DIV = "export_enumeration_label_warning_div";
	
	/**
	 * Options as they were right after setupInitial; isDefaultOptionChanged compares the current
	 * form against this value.
	 */
	private ExportCSVOption defaultOption;
	
	public ExportCSVOptionStep(TableStepContext stepContext, ExportCSVServiceHandler serviceHandler) {
		super(stepContext);
		this.serviceHandler = serviceHandler;
	}


	/**
	 * Attaches each datatype warning message from the handler to a hidden field's value context
	 * under the CSV key, so the messages appear when the display is set up.
	 */
	protected final void setWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
	    int index = 0;
	    for(UserMessage message : this.serviceHandler.getWarningDatatypeMessages()) {
		  context.getValueContext(KEY, Path.parse("baseWarningDatatypeHiddenField" + index)).addMessage(message);
	    }
	}
	
	/**
	 * Reads the template UUID chosen in the load-template field during validation; the cast
	 * assumes the field holds a String or null.
	 */
	protected String getUserTemplateUuid(UserServiceValidateContext<TableViewEntitySelection> context) {
		ValueContextForInputValidation userTemplateContext   = context.getValueContext(KEY,
		        UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		        return (String) userTemplateContext.getValue();
	}

	@Override
	public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {

		ValueContext valueContext = context.getValueContext(KEY);

		OptionValidationForUserService.setLanguageOption(context, KEY);
		
		// The select checkbox of each related-table widget sits under that widget's path; a null
		// value counts as unchecked.
		Boolean exportReferenced = (Boolean) valueContext.getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES
				.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX));
		
		Boolean exportReferencing = (Boolean) valueContext.getValue(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD
				.add(UserServiceConstant.EXPORT_RELATED_TABLES._SELECT_CHECKBOX));
		
		// Exporting related tables produces more than one file, so the name must end in .zip; for
		// example, referenced true and referencing null requires .zip, while both null or false
		// requires .csv.
		if ((exportReferenced != null && exportReferenced.booleanValue())
				|| (exportReferencing != null && exportReferencing.booleanValue())) {

			OptionValidationForUserService.validateFileExtensionForExport(
					context.getValueContext(KEY, UserServiceConstant.FILE_NAME_PATH), ".zip");

		} else {
			OptionValidationForUserService.validateFileExtensionForExport(
					context.getValueContext(KEY, UserServiceConstant.FILE_NAME_PATH), ".csv");

		}
		
		OptionValidationForUserService.validateSpecialCharacterForCSV(context, KEY);
		
		// String.equals on a constant returns false for null, so empty fields pass both checks
		// below.
		String fieldSeparator = (String) valueContext.getValue(UserServiceConstant.SEPARATOR_PATH);
		String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
		String delimiter = (String) valueContext.getValue(UserServiceConstant.DELIMITER_PATH);
		// Only the field separator and the delimiter are checked for a newline; the list separator
		// is checked only for a backslash.
		if (("\n").equals(fieldSeparator) || ("\n").equals(delimiter)) {
			context.addMessage(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_NewLineNotAllowed());
		}
		// String.valueOf('\\') is a single backslash character; each failed check adds its own
		// message, so both errors can be reported together.
		if (String.valueOf('\\').equals(fieldSeparator) || String.valueOf('\\').equals(listSeparator) || String.valueOf('\\').equals(delimiter)) {
			context.addMessage(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_BackSlashNotAllowed());
		}
	}


	private void writeFileName(UserServicePaneWriter writer) {
		UITextBox fileNameTextBox = writer.newTextBox(UserServiceConstant.FILE_NAME_PATH);
		fileNameTextBox.setWidth(UserServiceConstant.UI.PIXEL_300);
		writer.addFormRow(fileNameTextBox);
	}

	private void writeIncludeColumnHeaders(UserServicePaneWriter writer) {
		UIFormUtil.addFormRow(writer, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);
	}

	private void writeFieldSeparator(UserServicePaneWriter writer) {
		// Starting the row on the separator path gives the row that path's label; the custom
		// widget from the factory is then placed inside it.
		writer.startFormRow(UserServiceConstant.SEPARATOR_PATH);
		UISeparatorWidgetFactory factory = new UISeparatorWidgetFactory();
		UISeparatorWidget separatorWidget = (UISeparatorWidget) writer
				.newCustomWidget(UserServiceConstant.SEPARATOR_PATH, factory);
		writer.addWidget(separatorWidget);
		writer.endFormRow();
	}
	
	private void writeListSeparator(UserServicePaneWriter writer) {
		writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
		UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
		UIListSeparatorWidget listSeparatorWidget = (UIListSeparatorWidget) writer
				.newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH, factory);
		writer.addWidget(listSeparatorWidget);
		writer.endFormRow();
	}

	private void writeDelimiter(UserServicePaneWriter writer) {
		UITextBox delimiterTextBox = writer.newTextBox(UserServiceConstant.DELIMITER_PATH);
		delimiterTextBox.setWidth(UserServiceConstant.UI.PIXEL_48);
		writer.addFormRow(delimiterTextBox);
	}

	private void writeFileEncoding(UserServicePaneWriter writer) {
		// The encoding combo box offers each name in the encodings list, copied into an array of
		// matching size.
		UIFormUtil.addUICombox(writer, UserServiceConstant.FILE_ENCODING_PATH,
				UIFormUtil.createOptions(APIConstants.FileEncoding.ENCODINGS.toArray(new String[APIConstants.FileEncoding.ENCODINGS.size()]), null),
				UserServiceConstant.UI.PIXEL_220);
	}

	private void writeDateFormat(UserServicePaneWriter writer) {
		// The date and date-time combo boxes take their choices from the patterns of the reference
		// configuration.
		UIFormUtil.addUICombox(writer, UserServiceConstant.DATE_FORMAT_PATH, UIFormUtil
				.createOptions(ReferenceConfigurationReader.getInstance().getDateConfigPatterns().toArray(new String[0]), null),UserServiceConstant.UI.PIXEL_220);
	}
	
	private void writeDateTimeFormat(UserServicePaneWriter writer) {
		UIFormUtil.addUICombox(writer, UserServiceConstant.DATE_TIME_FORMAT_PATH, UIFormUtil
				.createOptions(ReferenceConfigurationReader.getInstance().getDateTimeConfigPatterns().toArray(new String[0]), null),UserServiceConstant.UI.PIXEL_220);
	}

	private void writeUseLanguage(UserServicePaneWriter writer) {
		// Unlike the separator rows, this widget is created before its form row is started; it is
		// added inside the row afterwards.
		UIUseLanguageWidgetFactory factory = new UIUseLanguageWidgetFactory();
		UIUseLanguageWidget separatorWidget = (UIUseLanguageWidget) writer
				.newCustomWidget(UserServiceConstant.USE_LANGUAGE_PATH, factory);
	    writer.startFormRow(UserServiceConstant.USE_LANGUAGE_PATH);
		writer.addWidget(separatorWidget);
	    writer.endFormRow();
	}

	/**
	 * Decides which locale the language radios show and whether use-language is on. For example,
	 * use-language true with "fr-FR" stored gives (true, fr_FR); unchecked or null gives (false,
	 * session locale).
	 */
	private LanguageGroup getLanguageGroup(UserServicePaneWriter writer, UserServicePaneContext context) {
		Boolean useLanguage = (Boolean) context.getValueContext(KEY, UserServiceConstant.USE_LANGUAGE_PATH).getValue();
		boolean isUseLanguage = false;
		Locale userLocal;
		if (useLanguage != null && useLanguage.booleanValue()) {
			isUseLanguage = true;
			userLocal = Locale
					.forLanguageTag((String) context.getValueContext(KEY, UserServiceConstant.LANGUAGE_OPTIONS_PATH).getValue());
		} else {
			userLocal = writer.getSession().getLocale();
		}
		return new LanguageGroup(isUseLanguage, userLocal);
	}

	/**
	 * Writes the language choices as hand-built HTML in the radio-group markup, using a container
	 * id, instead of a framework widget. There is one entry per repository locale, and each
	 * entry's value is that locale's language tag.
	 */
	private void writeLanguageOption(UserServicePaneWriter writer, UserServicePaneContext context) {

	    
	    writer.startFormRow(UserServiceConstant.LANGUAGE_OPTIONS_PATH);

		LanguageGroup languageGroup = getLanguageGroup(writer, context);
		List<Locale> locales = RepositoryAccessor.getInstance().getRepository().getLocales();

	    writer.add("<div class=\"ebx_FieldDecorator\">");
		writer.add("<div class=\"ebx_RadioButtonGroup\" id=\"dint_useLanguageOptionsId\">");
		writer.add("<table>");
		writer.add("<tbody>");

		for (Locale locale : locales) {
			// Names are localized in the session locale; for example, French/France seen from an
			// English session gives "French (France)", and a locale without a country gives an
			// empty pair of parentheses.
			String displayLanguage = locale.getDisplayLanguage(writer.getSession().getLocale());
			String displayCountry = locale.getDisplayCountry(writer.getSession().getLocale());
			String label = new StringBuilder(displayLanguage).append(" ").append('(').append(displayCountry)
					.append(')').toString();
			
			// The selected state comes from comparing each locale with the group's locale; the
			// last argument is the negation of the use-language flag, so the radios follow the
			// checkbox value read in getLanguageGroup.
			UIFormUtil.addCustomRadioCheckBox(writer, label, "languageOptionsCheckBox", locale.toLanguageTag(),
					languageGroup.getLocale().equals(locale), !languageGroup.isUseLanguage());
		}

		writer.add("</tbody>");
		writer.add("</table>");
		
		writer.add("</div>");
		writer.add("</div>");
		
		writer.endFormRow();
	}

	/**
	 * One labelled form row holds three checkboxes, for primary key, foreign key and enumeration
	 * labels. Each one calls a client-side handler with the id of the warning div written right
	 * after it, so the order of widget, label and div must stay the same.
	 */
	private void writeExportLabel(UserServicePaneWriter writer) {
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(
		        DintInfoMessages.get_Dint_Service_ExportCSV_ExportLabelFormrow());
		
		writer.startFormRow(labelSpec);

		writer.add("<div>");
		UICheckBox fromPrimarykeyCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL);
	    fromPrimarykeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on(
	            "optionAffectMappingHandler.onCheckPrimaryKeyCheckBoxChange",
	            EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV));
	    
		writer.addWidget(fromPrimarykeyCheckBox);
		// Each checkbox gets its own label with a documentation tooltip, because the form row
		// carries only the shared row label.
		addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_PkLabel_Tooltip(),DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
		writer.add("</div>");
		
		writer.add("<div id='"+EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV+"'></div>");
		
		writer.add("<div>");
		UICheckBox fromForeignkeyCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL);
        fromForeignkeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onCheckForeignKeyCheckBoxChange",
                EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV));
		writer.addWidget(fromForeignkeyCheckBox);
		addLabel(writer, DintInfoMessages.get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(),DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
		writer.add("</div>");
		writer.add("<div id='"+EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV+"'></div>");
		
		writer.add("<div>");
		UICheckBox fromEnumCheckBox = writer.newCheckBox(UserServiceConstant.EXPORT_ENUM_LABEL);
        fromEnumCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onCheckEnumerationCheckBoxChange",
                EXPORT_ENUMERATION_LABEL_WARNING_DIV));
		writer.addWidget(fromEnumCheckBox);
		addLabel(writer,  DintInfoMessages.get_Dint_Service_ExportCSV_EnumLabel_Tooltip(), DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
		writer.add("</div>");
		writer.add("<div id='"+EXPORT_ENUMERATION_LABEL_WARNING_DIV+"'></div>");
		writer.endFormRow();
	}
	
	/**
	 * The computed-values radio group calls its handler with the id of the div written just after
	 * it in the same row, where the mapping warning is shown.
	 */
	private void writeIncludeComputedValues(UserServicePaneWriter writer) {
		writer.startFormRow(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
		UIRadioButtonGroup radioButtonGroup = writer
				.newRadioButtonGroup(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
		radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(
				"optionAffectMappingHandler.onIncludeComputedValueChange",
				INCLUDE_COMPUTED_WARNING_DIV));
		writer.addWidget(radioButtonGroup);

		writer.add("<div id='" + INCLUDE_COMPUTED_WARNING_DIV + "'></div>");
		writer.endFormRow();
	}

	@Override
	protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		// The CSS is added before the shared step content, and the current object is set only
		// after super.writeContent, so the rows below bind to the CSV option key.
		UIResourceUtil.addCSS(writer, "userservice/step/export-csv-option.css");
		super.writeContent(context, writer);

		writer.setCurrentObject(KEY);
		writer.startTableFormRow();

		// The calls below write the rows in the order the user sees them; writeLanguageOption and
		// writerRelatedData also receive the pane context so they can read current values.
		writeFileName(writer);
		writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		writeIncludeColumnHeaders(writer);
		writeFieldSeparator(writer);
		writeListSeparator(writer);
		writeDelimiter(writer);
		writeFileEncoding(writer);
		writeDateFormat(writer);
		writeDateTimeFormat(writer);
		writeUseLanguage(writer);
		writeLanguageOption(writer, context);
		writerRelatedData(writer, context);
		writeExportLabel(writer);
		writeIncludeComputedValues(writer);
		writer.endTableFormRow();

		  // The warning script is added after the table is closed, once the checkboxes, radio
		  // group and warning divs it refers to have been written.
		  writeAffectMappingWarningJS(writer);
	}
	
	private void writeAffectMappingWarningJS(UserServicePaneWriter writer) {
	    // The message is escaped for ECMAScript because it is embedded in a single-quoted
	    // JavaScript string literal; it is formatted in the writer's locale.
	    writer.addJS_cr("const affectMappingWarningMessage = '" + StringEscapeUtils.escapeEcmaScript(DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale())) +"'" );

	    // The boolean is concatenated as the literal true or false, so the page gets a JavaScript
	    // boolean.
	    writer.addJS_cr("const hasTemplateOrMappingDTO = " +  hasTemplateOrMappingDTO());
	    
	    // Origin values are emitted only when a template or mapping exists and a snapshot has been
	    // taken; without them only the message and the flag reach the page.
	    if(this.hasTemplateOrMappingDTO()) {
	      if(mappingAffectingOption != null) {
            addGlobalJsParameter(writer, "originExportPKLabel", String.valueOf(mappingAffectingOption.isExportPrimaryKeyLabel()));
            addGlobalJsParameter(writer, "originForeignKey", String.valueOf(mappingAffectingOption.isExportForeignKeyLabel()));
            addGlobalJsParameter(writer, "originEnumeration", String.valueOf(mappingAffectingOption.isExportEnumKeyLabel()));
            addGlobalJsParameter(writer, "originIncludeComputedValue", String.valueOf(mappingAffectingOption.isIncludeComputedValue()));
	      }
	    }
	    
	    // The script is added after the constants it reads have been written.
	    UIResourceUtil.addJS(writer,  "option-mapping-warning/display-warning-option.js");
	}
	
	/**
	 * Emits one page constant whose value is always quoted; for example, ("originExportPKLabel",
	 * "true") writes const originExportPKLabel = 'true'; which is a string, not a boolean. The
	 * value is inserted without escaping, and the callers here pass only String.valueOf of
	 * booleans.
	 */
	private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value) {
	    String format = "const %s = '%s';";
	    writer.addJS_cr(String.format(format, paramName,value));
	}

	private void addLabel(UserServicePaneWriter writer, UserMessage tooltip, UserMessage label) {
		// The tooltip becomes the description of the label's documentation pane.
		UIFormLabelSpec.DocumentationPane document = new UIFormLabelSpec.DocumentationPane();
		document.setDescription(tooltip);
		writer.addUILabel(new UIFormLabelSpec(document, label));
	}

	
	/**
	 * Places both related-table widgets in one form row, whose title and description come from its
	 * documentation pane; the referenced widget comes first, then the referencing one.
	 */
	private void writerRelatedData(UserServicePaneWriter writer, UserServicePaneContext context) {
		
	    UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(DintInfoMessages.get_Dint_Service_ExportCSV_ExportRelatedData_Title());
	    documentationPane.addBlock(DintInfoMessages.get_Dint_Service_ExportCSV_ExportRelatedData_Description());
		
	    UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, DintInfoMessages.get_Dint_Service_ExportCSV_ExportRelatedData_Title());
	    writer.startFormRow(labelSpec);
	    
	    writer.add("<div class='block_100'>");
		writerReferencedTables(writer);
		writerReferencingTables(writer);
		writer.add("</div>");
		
		writer.endFormRow();
	}

    /**
     * This widget is bound to the path of the tables that reference the selected records, which
     * validate reads to choose .zip. Snapshot support is enabled only here. The label and tooltip
     * texts are shared with the Excel export.
     */
    private void writerReferencingTables(UserServicePaneWriter writer) {

		RelatedTablesWidgetFactory referencedTablesWidgetFactory = new RelatedTablesWidgetFactory();
		referencedTablesWidgetFactory.setLabel(DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences());
		referencedTablesWidgetFactory.setName("referencingTables");
		referencedTablesWidgetFactory.setTooltip(
		        DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences_Tooltip());
		referencedTablesWidgetFactory.setEnableSnapshot(true);

		RelatedTablesWidget referencedTablesWidget = (RelatedTablesWidget) writer.newCustomWidget(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD,
				referencedTablesWidgetFactory);
		writer.addWidget(referencedTablesWidget);
	}
	
	/**
	 * This widget is bound to the referenced-tables path, which validate also reads, and snapshot
	 * support is turned off.
	 */
	private void writerReferencedTables(UserServicePaneWriter writer) {

		RelatedTablesWidgetFactory referencedTablesWidgetFactory = new RelatedTablesWidgetFactory();
		referencedTablesWidgetFactory.setLabel(
		        DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo());
		referencedTablesWidgetFactory.setName("referencedTables");
		referencedTablesWidgetFactory.setTooltip(DintInfoMessages.get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo_Tooltip());
		referencedTablesWidgetFactory.setEnableSnapshot(false);

		RelatedTablesWidget referencedTablesWidget = (RelatedTablesWidget) writer.newCustomWidget(UserServiceConstant.EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES,
				referencedTablesWidgetFactory);
		writer.addWidget(referencedTablesWidget);
	}

	@Override
	protected void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
	        UserServiceDisplayConfigurator config) {
		// Attaching the datatype warnings is the only step-specific part of the display setup.
		setWarningDatatype(context);
	}
	
	@Override
	protected void setupInitial(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
        // The related-table widget beans are filled from the handler's session before the default
        // is read, so defaultOption includes the related-table settings.
        optionConfiguration.setReferencedTables(context, serviceHandler
                .createReferencedWidgetBeans(serviceHandler.getSession()));
        optionConfiguration.setReferencingTable(context, serviceHandler
                .createReferencingWidgetBeans(serviceHandler.getSession()));
        
        // get default option
        defaultOption = ExportCSVOptionConfiguration.getInstance().getOption(context);
        
	}
	
	@Override
	protected Optional<UserTemplate> getUserTemplate(String templateName) {
		return serviceHandler.getTemplate(templateName);

	}

	@Override
	protected String getTemplateUuid(UserServiceObjectContext context) {
		ValueContext userTemplateContext = context.getValueContext(KEY,
		        UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		return (String) userTemplateContext.getValue();
	}

	@Override
	protected void resetValueContext(UserServiceEventContext context) {
		// The configuration takes the referencing beans before the referenced ones, which is the
		// opposite of the order used in setupInitial.
		optionConfiguration.resetValueContext(context, serviceHandler
		        .createReferencingWidgetBeans(serviceHandler.getSession()),
		        serviceHandler.createReferencedWidgetBeans(serviceHandler.getSession()));
	}

	@Override
	protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate template) {
		// Failures while reading a template's options are logged and turned into an error on the
		// context, so the user sees a message and no exception leaves this method.
		try {
			ExportCSVOption option = serviceHandler.getOption(template);
			optionConfiguration.updateExportCSVOptionFromUserTemplate(context, option, serviceHandler.getSession());
		} catch (IOException | DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error("Error when load template", ex);
			context.addError(ex.getMessage());
		}
	}

	@Override
	protected boolean isStructureOptionsChanged(UserServiceEventContext context,
	        UserTemplate template) {
		// The decision is delegated to the handler and depends only on the event context.
		return this.serviceHandler.isStructureOptionsChanged(context);
	}

	@Override
	protected List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		return this.serviceHandler.getUserTemplate();
	}

	@Override
	protected UserMessage getProcessButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Export();
	}

	@Override
	protected void writeJS(UserServicePaneWriter writer) {
		super.writeJS(writer);
		UIResourceUtil.addJS(writer, "export-service/display-step.js");
	}

    @Override
    protected void revertMappingAffectingOption(UserServiceEventContext context) {
      // Writes the stored snapshot back into the context; this relies on getMappingAffectingOption
      // having stored one earlier.
      ExportCSVOptionConfiguration optionConfig = ExportCSVOptionConfiguration.getInstance();
      optionConfig.setOptionToContext(context, mappingAffectingOption);
    }


    @Override
    protected void getMappingAffectingOption(UserServiceObjectContext context) {
        ExportCSVOptionConfiguration optionConfig = ExportCSVOptionConfiguration.getInstance();
        mappingAffectingOption = optionConfig.getMappingAffectingOption(context);
    }

  @Override
  protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
    ExportCSVOptionConfiguration optionConfig = ExportCSVOptionConfiguration.getInstance();
    // Reads the same subset of options from the event context and compares it with the stored
    // snapshot through the static isChange.
    MappingAffectingExportCSVOption currentOption = optionConfig.getMappingAffectingOption(context);
    
    return MappingAffectingExportCSVOption.isChange(this.mappingAffectingOption, currentOption);
  }


  @Override
  protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
	    // Reads the current options with the two-argument form, passing null as the second
	    // argument, and compares them with the default captured at setup.
	    ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context,null);

      return serviceHandler.isOptionsChanged(
              option,
              this.defaultOption);
  }


  @Override
  protected boolean isTemplateOptionChanged(UserServiceEventContext context,
          String templateUuid) {
    // Compares the current options with the template identified by the UUID, using the handler.
    ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context,null);
    return serviceHandler.isOptionsChanged(option, templateUuid);
  }


  @Override
  protected Adaptation getDatasetAdaptation() {
    // Returns the dataset that contains the exported table.
    return this.serviceHandler.getAdaptationTable().getContainerAdaptation();
  }


  @Override
  protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context)
          throws DataIntegrationException {
    // Builds a template from the current option values alone, without any mapping.
    return serviceHandler.createTemplateNotIncludeMapping(
            ExportCSVOptionConfiguration.getInstance().getOption(context,null));

  }


  @Override
  protected GraphicalMappingDTO loadTemplateMapping(
          UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
          throws DataIntegrationException {
    // Both mapping builders read the options with the one-argument form on the setup context
    // before asking the handler for a mapping.
    ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context);
    return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
  }


  @Override
  protected GraphicalMappingDTO createDefaultMappingWithLink(
          UserServiceSetupDisplayContext<TableViewEntitySelection> context)
          throws DataIntegrationException {
    ExportCSVOption option = ExportCSVOptionConfiguration.getInstance().getOption(context);
    return this.serviceHandler.createDefaultMappingWithLink(option);
  }


  @Override
  protected UserMessage getConfirmQuestion(boolean isSave) {
    // Chooses the confirmation text: one version for saving a template after options changed,
    // another for options changed without saving.
    if(isSave)
      return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
    else
      return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
  }
}

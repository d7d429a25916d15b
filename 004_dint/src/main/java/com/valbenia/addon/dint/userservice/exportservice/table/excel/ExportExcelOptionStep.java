/*
 * Builds, validates and drives the option step of the Excel export service. It lays out the form
 * rows, checks the entered values, and answers the base step's questions about templates and
 * mappings by delegating to the service handler and the option configuration. setupInitial seeds
 * the related-table widgets and captures a default option, which later change checks compare
 * against the current form. A second snapshot, taken by getMappingAffectingOption, holds only the
 * options that change the output structure; it is written back on revert and emitted as JavaScript
 * constants so the page script has the original label settings to compare against.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.excel;

import static com.valbenia.addon.dint.i18n.DintInfoMessages.*;
import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.*;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.userservice.TableOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidget;
import com.valbenia.addon.dint.userservice.common.widgets.relateddata.RelatedTablesWidgetFactory;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpec.DocumentationPane;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UICheckBox;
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

import java.util.List;
import java.util.Optional;

/**
 * 
 * Option step of the Excel export service.
 * Options that affect the output structure are kept in "mappingAffectingOption"
 * so that changes to them can be detected before the mapping step.
 * 
 */
public class ExportExcelOptionStep extends TableOptionStep {

	private final ExportExcelServiceHandler serviceHandler;
	/**
	 * Reads and writes option values in the form context; every setup, reset and change check goes
	 * through it.
	 */
	private final ExportExcelOptionConfiguration optionConfiguration;
	/**
	 * Object key under which this step's form values live; writeContent sets it as current object
	 * and validate reads the file name through it.
	 */
	private final ObjectKey key = EXPORT_EXCEL_OBJECTKEY;

	/**
	 * Snapshot of the structure-affecting options; null until getMappingAffectingOption runs, and
	 * while null writeAffectMappingWarningJS emits no origin values.
	 */
	private MappingAffectingExportExcelOption mappingAffectingOption;
	private static final String EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV = "export_primary_key_label_warning_div";
	private static final String EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV = "export_fk_key_label_warning_div";
	private static final String EXPORT_ENUMERATION_LABEL_WARNING_DIV = "export_enumeration_label_warning_div";
	/**
	 * Option read from the form at initial setup; isDefaultOptionChanged rebuilds the option the
	 * same way and compares each later reading against this one.
	 */
	private ExportExcelOption defaultOption;
	
	public ExportExcelOptionStep(TableStepContext stepContext, ExportExcelServiceHandler serviceHandler,
			ExportExcelOptionConfiguration optionConfiguration) {
		super(stepContext);
		this.serviceHandler = serviceHandler;
		this.optionConfiguration = optionConfiguration;
	}

	@Override
	protected void setupInitial(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		// The same handler bean sets are passed again by resetValueContext when the form is reset,
		// so both widgets start from the same content each time.
		optionConfiguration.setReferencedTables(context, serviceHandler.createReferencedWidgetBeans());
		optionConfiguration.setReferencingTable(context, serviceHandler.createReferencingWidgetBeans());
		// Captured once, after the related-table widgets are seeded, and kept for the lifetime of
		// this step.
		defaultOption = ExportExcelOptionConfiguration.getInstance().getOption(context,
				serviceHandler.getAdaptationTable(), serviceHandler.getSession());
	}

	/**
	 * Called from specificSetup; hands every datatype warning message from the handler to the
	 * option configuration through addMessageWarningDatatypeHiddenField.
	 */
	private final void setWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		int index = 0;
		for (UserMessage message : this.serviceHandler.getWarningDatatypeMessages()) {
			optionConfiguration.addMessageWarningDatatypeHiddenField(context, message, index);
		}
	}
	
	protected String getUserTemplateUuid(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		return this.optionConfiguration.getUserTemplateUuid(context);
	}

	
	@Override
	public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
		// The three checks run one after another with no early exit, so a failure in one does not
		// skip the others.
		OptionValidationForUserService.isValidListValueSeparator(context, key);
		validateListSeparator(context);
		validateFileExtensionForExportExcel(context.getValueContext(key, FILE_NAME_PATH));
	}
	
	private void validateListSeparator(UserServiceValidateContext<TableViewEntitySelection> context){
		String listSeparator = optionConfiguration.getListSeparator(context);
		// Only a lone backslash is refused; the comparison is exact, so a longer separator string
		// containing a backslash passes this check.
		if (String.valueOf('\\').equals(listSeparator)) {
			optionConfiguration.addListSeparatorMessage(context, DintErrorMessages.get_Dint_Service_Excel_BackSlashListSeparator());
		}
	}
	
	/**
	 * The file name must carry the .xlsx extension; the shared export check does the work.
	 */
	private void validateFileExtensionForExportExcel(ValueContextForInputValidation fileNameValueContext) {
		OptionValidationForUserService.validateFileExtensionForExport(fileNameValueContext, ".xlsx");
	}


	@Override
	protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		
		UIResourceUtil.addCSS(writer, "userservice/step/export-excel-option.css");
		// Inherited content is written first; the rows after setCurrentObject bind to this step's
		// key, so their paths resolve against the Excel option object.
		super.writeContent(context, writer);
		writer.setCurrentObject(key);
		writer.startTableFormRow();
		UIFormUtil.addFormRow(writer, FILE_NAME_PATH);
		// Row order here is the order on screen: file name, template selector, header flag, label
		// checkboxes, related data, list separator.
		writeUserTemplateDisplay(writer, LOAD_USER_TEMPLATE_PATH);
		UIFormUtil.addFormRow(writer, INCLUDE_COLUMN_HEADER_PATH);
		writeExportLabel(writer);
		writerRelatedData(writer, context);
		writeListSeparator(writer);
		writer.endTableFormRow();
		// The warning script is written last, after the checkboxes whose change handlers call
		// optionAffectMappingHandler functions.
		writeAffectMappingWarningJS(writer);
	}

	private void writeAffectMappingWarningJS(UserServicePaneWriter writer) {
		// Always emitted, whether or not origin values follow; the boolean is printed as the
		// JavaScript literal true or false.
		writer.addJS_cr("const hasTemplateOrMappingDTO = "+hasTemplateOrMappingDTO());
		// Origin values are written only when a template or mapping exists and a snapshot has been
		// taken; otherwise only the flag above precedes the script.
		if (hasTemplateOrMappingDTO() && mappingAffectingOption != null) {
			addGlobalJsParameter(writer, "affectMappingWarningMessage", DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()));
			addGlobalJsParameter(writer, "originExportPKLabel", String.valueOf(mappingAffectingOption.isExportPrimaryKeyLabel()));
			addGlobalJsParameter(writer, "originForeignKey", String.valueOf(mappingAffectingOption.isExportForeignKeyLabel()));
			addGlobalJsParameter(writer, "originEnumeration", String.valueOf(mappingAffectingOption.isExportEnumKeyLabel()));
			
		} 
		UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
	}

	/**
	 * Writes one global JavaScript constant whose value is a single-quoted string.
	 */
	private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value) {
		String format = "const %s = '%s';";
		// escape the value so it stays inside the single-quoted JS string literal
		String escapedValue = value == null ? null
				: value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n");
		// Example: paramName originEnumeration with value it's gives const originEnumeration =
		// 'it\'s'; backslashes are doubled before quotes are escaped so the added backslashes are
		// not doubled again. A null value formats as the text null inside the quotes.
		writer.addJS_cr(String.format(format, paramName, escapedValue));
	}

	/**
	 * One form row with four checkboxes; the first three each pass the id of the empty warning div
	 * written right after them to their handler, while the static enumeration box has neither
	 * handler nor warning div.
	 */
	private void writeExportLabel(UserServicePaneWriter writer) {
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(get_Dint_Service_ExportCSV_ExportLabelFormrow());
		writer.startFormRow(labelSpec);
		writer.add("<div>");
		
		UICheckBox fromPrimarykeyCheckBox = writer.newCheckBox(EXPORT_PRIMARY_KEY_LABEL);
		fromPrimarykeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCheckPrimaryKeyCheckBoxChange", EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV));
		writer.addWidget(fromPrimarykeyCheckBox);
		addLabel(writer, get_Dint_Service_ExportCSV_PkLabel_Tooltip(), get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
		writer.add("</div>");
		addHtmlDiv(writer, EXPORT_PRIMARY_KEY_LABEL_WARNING_DIV);

		writer.add("<div>");
		UICheckBox fromForeignkeyCheckBox = writer.newCheckBox(EXPORT_FOREIGN_KEY_LABEL);
		fromForeignkeyCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCheckForeignKeyCheckBoxChange", EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV));
		writer.addWidget(fromForeignkeyCheckBox);
		addLabel(writer, get_Dint_Service_ExportCSV_ForeignKeyLabel_Tooltip(), get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
		writer.add("</div>");
		addHtmlDiv(writer, EXPORT_FOREIGN_KEY_LABEL_WARNING_DIV);

		writer.add("<div>");
		UICheckBox fromEnumCheckBox = writer.newCheckBox(EXPORT_ENUM_LABEL);
		fromEnumCheckBox.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCheckEnumerationCheckBoxChange", EXPORT_ENUMERATION_LABEL_WARNING_DIV));
		writer.addWidget(fromEnumCheckBox);
		addLabel(writer, get_Dint_Service_ExportCSV_EnumLabel_Tooltip(), get_Dint_Service_ExportCSV_ExportEnumLabel());
		writer.add("</div>");
		addHtmlDiv(writer, EXPORT_ENUMERATION_LABEL_WARNING_DIV);

		writer.add("<div>");
		UICheckBox fromStaticEnum = writer.newCheckBox(EXPORT_STATIC_ENUM);
		writer.addWidget(fromStaticEnum);
		addLabel(writer, get_Dint_Service_ExportEXCEL_Option_FromStaticEnumerationTooltip(), get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration());
		writer.add("</div>");

		writer.endFormRow();
	}

	
	/**
	 * Empty container whose id is the same constant passed to the matching checkbox handler, so
	 * the two must change together.
	 */
	private static void addHtmlDiv(UserServicePaneWriter writer, String id) {
		writer.add("<div id='"+id+"'></div>");
	}

	/**
	 * Both related-table widgets share one form row under a documentation pane; referenced tables
	 * are written before referencing ones.
	 */
	private void writerRelatedData(UserServicePaneWriter writer, UserServicePaneContext context) {
		DocumentationPane documentationPane = new DocumentationPane(get_Dint_Service_ExportExcel_ExportRelatedData_Title());
		documentationPane.addBlock(get_Dint_Service_ExportExcel_ExportRelatedData_Description());
		UIFormLabelSpec labelSpec = new UIFormLabelSpec(documentationPane, get_Dint_Service_ExportExcel_ExportRelatedData_Title());
		writer.startFormRow(labelSpec);
		writer.add("<div class='block_100'>");
		writerReferencedTables(writer);
		writerReferencingTables(writer);
		writer.add("</div>");
		writer.endFormRow();
	}

	/**
	 * Bound to the selected-record path and with snapshot enabled, unlike the referenced-table
	 * widget below.
	 */
	private void writerReferencingTables(UserServicePaneWriter writer) {
		RelatedTablesWidgetFactory referencedTablesWidgetFactory = new RelatedTablesWidgetFactory();
		referencedTablesWidgetFactory
				.setLabel(get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences());
		referencedTablesWidgetFactory.setName("referencingTables");
		referencedTablesWidgetFactory.setEnableSnapshot(true);
		referencedTablesWidgetFactory.setTooltip(
				get_Dint_Service_ExportExcel_ExportRelatedData_ThatReferences_Tooltip());
		// The cast relies on RelatedTablesWidgetFactory producing a RelatedTablesWidget; any other
		// widget type would throw ClassCastException here.
		RelatedTablesWidget referencedTablesWidget = (RelatedTablesWidget) writer.newCustomWidget(EXPORT_RELATED_TABLES.EXPORT_TABLES_REFERENCE_SELECTED_RECORD, referencedTablesWidgetFactory);
		writer.addWidget(referencedTablesWidget);
	}

	/**
	 * Bound to EXPORT_REFERENCED_TABLES with snapshot turned off.
	 */
	private void writerReferencedTables(UserServicePaneWriter writer) {
		RelatedTablesWidgetFactory referencedTablesWidgetFactory = new RelatedTablesWidgetFactory();
		referencedTablesWidgetFactory.setLabel(get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo());
		referencedTablesWidgetFactory.setName("referencedTables");
		referencedTablesWidgetFactory.setEnableSnapshot(false);
		referencedTablesWidgetFactory.setTooltip(get_Dint_Service_ExportExcel_ExportRelatedData_ReferencesTo_Tooltip());
		RelatedTablesWidget referencedTablesWidget = (RelatedTablesWidget) writer.newCustomWidget(EXPORT_RELATED_TABLES.EXPORT_REFERENCED_TABLES, referencedTablesWidgetFactory);
		writer.addWidget(referencedTablesWidget);
	}

	/**
	 * Label whose documentation pane description carries the tooltip text.
	 */
	private void addLabel(UserServicePaneWriter writer,UserMessage tooltip,UserMessage label) {
		DocumentationPane document = new DocumentationPane();
		document.setDescription(tooltip);
		writer.addUILabel(new UIFormLabelSpec(document, label));
	}
	
	/**
	 * The list separator row uses a custom widget; validateListSeparator later refuses a backslash
	 * entered here.
	 */
	private void writeListSeparator(UserServicePaneWriter writer) {
		writer.startFormRow(LIST_SEPARATOR_PATH);
		UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
		UIListSeparatorWidget listSeparatorWidget = 
		(UIListSeparatorWidget)writer.newCustomWidget(LIST_SEPARATOR_PATH, factory);
		writer.addWidget(listSeparatorWidget);
		writer.endFormRow();
	}


	@Override
	protected void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			UserServiceDisplayConfigurator config) {
		// Only datatype warnings are added at this point; the display configurator is not used.
		setWarningDatatype(context);
		
	}

	@Override
	protected Optional<UserTemplate> getUserTemplate(String templateName) {
		return serviceHandler.getTemplate(templateName);
	}


	@Override
	protected String getTemplateUuid(UserServiceObjectContext context) {
		return optionConfiguration.getTemplateUuid(context);
		
	}

	@Override
	protected void resetValueContext(UserServiceEventContext context) {
		// Refills both related-table widgets with fresh beans from the handler while resetting the
		// form.
		optionConfiguration.resetValueContext(context, serviceHandler.createReferencingWidgetBeans(),
				serviceHandler.createReferencedWidgetBeans());
	}

	@Override
	protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate template) {
		// The handler converts the template into an Excel option before the configuration copies
		// it into the form.
		optionConfiguration.updateExportExcelOptionFromUserTemplate(context, serviceHandler.getOption(template));
	}

	@Override
	protected boolean isStructureOptionsChanged(UserServiceEventContext context, UserTemplate template) {
		// The template argument is not passed on: the comparator reloads the template named in the
		// form and compares only the header flag.
		return new ExportExcelOptionsComparator().isStructureOptionsChanged(context);
	}

	@Override
	protected List<UserTemplate> getUserTemplates(
			UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		return serviceHandler.getUserTemplate();
	}

	@Override
	protected UserMessage getProcessButtonLabel() {
		return get_Dint_Service_Button_Export();
	}
	
	@Override
	protected void writeJS(UserServicePaneWriter writer) {
		super.writeJS(writer);
		UIResourceUtil.addJS(writer, "export-service/display-step.js");
	}

	@Override
	protected void revertMappingAffectingOption(UserServiceEventContext context) {
		// Writes the snapshot back into the form, undoing label checkbox changes made since it was
		// taken.
		this.optionConfiguration.setOptionToContext(context, mappingAffectingOption);
	}

	@Override
	protected void getMappingAffectingOption(UserServiceObjectContext context) {
		// Stores the current structure-affecting options as the snapshot used by
		// revertMappingAffectingOption and isMappingAffectingOptionChanged.
		mappingAffectingOption = this.optionConfiguration.getMappingAffectingOption(context);
	}

	@Override
	protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
		MappingAffectingExportExcelOption currentOption = this.optionConfiguration.getMappingAffectingOption(context);
		// Compares the snapshot with a fresh reading of the same options from the form.
		return MappingAffectingExportExcelOption.isChange(mappingAffectingOption, currentOption);
	}
	@Override
	protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
		// Built with the table and session, as in setupInitial, so both sides of the comparison
		// are read the same way.
		ExportExcelOption option = ExportExcelOptionConfiguration.getInstance()
				.getOption(context, serviceHandler.getAdaptationTable(), serviceHandler.getSession());
		return this.serviceHandler.isOptionsChanged(option, defaultOption);
	}
	
	@Override
	protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
		ExportExcelOption option = ExportExcelOptionConfiguration.getInstance()
				.getOption(context, serviceHandler.getAdaptationTable(), serviceHandler.getSession());
		// Same reading as above, compared through the handler's overload that takes a template
		// uuid instead of an option.
		return this.serviceHandler.isOptionsChanged(option, templateUuid);
	}
	
	@Override
	protected Adaptation getDatasetAdaptation() {
		// The dataset is the container of the handler's table.
		return this.serviceHandler.getAdaptationTable().getContainerAdaptation();
	}
	
	@Override
	protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
		// Template built from the current form options only; no mapping is attached.
		return this.serviceHandler.createTemplateNotIncludeMapping(
				ExportExcelOptionConfiguration.getInstance().getOption(context, serviceHandler.getAdaptationTable(), serviceHandler.getSession()));
	}

	@Override
	protected GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
			String templateUuid) throws DataIntegrationException {
		// Options come from the current form and are passed with the uuid to the handler, which
		// loads the template's mapping.
		final ExportExcelOption option = ExportExcelOptionConfiguration.getInstance().getOption(context, serviceHandler.getAdaptationTable(), serviceHandler.getSession());
		return serviceHandler.loadGraphicalMapping(option, templateUuid);
	}

	@Override
	protected GraphicalMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
		final ExportExcelOption option = ExportExcelOptionConfiguration.getInstance().getOption(context,serviceHandler.getAdaptationTable(), serviceHandler.getSession());
		final GraphicalMappingDTO defaultMapping = serviceHandler.createDefaultGraphicalMapping(option);
		// Works on the same mapping object that was just built, which is then returned.
		this.serviceHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
		return defaultMapping;
	}
	
	@Override
	protected UserMessage getConfirmQuestion(boolean isSave) {
		// Save and non-save flows get different confirmation texts.
		if (isSave)
			return get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChangeToSave();
		return get_Dint_Service_Usertemplate_Mapping_ExportConfirmWhenAnyOptionsChange();
	}
}

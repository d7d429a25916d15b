/*
 * Drives the options step of the Excel dataset import user service. It stores the dataspace and
 * dataset as hidden values, renders the upload, template, header, advanced-option and mapping
 * widgets, and validates the upload and the list separator. Sheet names from an uploaded workbook
 * are matched against the dataset's table labels to build table mapping beans, while a template
 * handler builds, compares and checks options against user templates. The instance keeps two
 * pieces of state across calls: the default option loaded in setupInitial, and a snapshot of the
 * options that affect mapping, which is later compared with, published to the page's JavaScript,
 * or restored. The mapping widget must be written before the warning script, because the widget
 * fills the target-table id map that the script publishes.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.step;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.schema.config.uiwidget.TableMappingWidget;
import com.valbenia.addon.dint.schema.config.uiwidget.TableMappingWidgetEnum;
import com.valbenia.addon.dint.schema.config.uiwidget.TableMappingWidgetFactory;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.importservice.dataset.ImportDatasetOptionStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelBeanDefinition;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler.ImportExcelDatasetTemplateHandler;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.form.widget.UIWidgetFileUploadFactory;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Excel specialisation of the dataset option step; the overridden hooks supply simulation,
 * template, mapping and option-change behaviour to the base step that calls them.
 */
public final class ImportExcelDatasetOptionStep extends ImportDatasetOptionStep {
	/**
	 * Used as both the id and the name of the hidden input, so the two always hold the same text.
	 */
	private static final String DINT_ID_RE_UPLOAD = "dintReUpload";
	private final ImportExcelDatasetTemplateHandler templateHandler;
	/**
	 * Accessor used to read and write this step's form values through whichever context a hook
	 * receives.
	 */
	private final ImportExcelDatasetOptionConfiguration optionConfig = ImportExcelDatasetOptionConfiguration.getInstance();
	private final SimulationContext simulationContext;
	/**
	 * Snapshot of the mapping-affecting options; it is null until getMappingAffectingOption runs,
	 * and both the warning script and the default-option sync skip it while it is null.
	 */
	private MappingAffectingImportExcelDatasetOption mappingAffectingOption;
	private static final String FIRST_ROW_CONTAIN_HEADER_WARNING_DIV = "first_row_contain_header_warning_div";
	private static final String CASE_SENSITIVE_LABEL_WARNING_DIV = "case_sensitive_label_comparison_warning_div";
	/**
	 * Options without the file, loaded in setupInitial; it stays null if loading throws, because
	 * the error is only logged and shown.
	 */
	private ImportExcelDatasetOption defaultOption;
	/**
	 * Starts empty and is replaced each time the mapping table is rendered; when no target tables
	 * are shown, the script receives the map from the previous rendering, or the empty one.
	 */
	private Map<Integer, List<String>> listTargetTableIdBySourceTableOrder = Collections.emptyMap();

	public ImportExcelDatasetOptionStep(ImportDatasetStepContext stepContext, ImportExcelDatasetTemplateHandler templateHandler,
			SimulationContext simulationContext) {
		super(stepContext);
		this.templateHandler = templateHandler;
		this.simulationContext = simulationContext;
	}

	@Override
	protected void setupInitial(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		try {
			defaultOption = ImportExcelDatasetOptionConfiguration.getInstance().getOptionExcludeFile(context);
		} catch (DataIntegrationException ex) {
			// Errors are logged with their stack trace and surfaced as a user message, so setup
			// continues.
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
		}
	}

	@Override
	protected boolean enableSimulation() {
		return true;
	}

	@Override
	protected SimulationContext getSimulationContext() {
		return simulationContext;
	}

	@Override
	protected List<UserTemplate> getTemplates() {
		return templateHandler.getTemplates();
	}

	@Override
	protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context, UserServiceDisplayConfigurator config) {
		// Enabled so that the form can carry the uploaded workbook.
		config.setFileUploadEnabled(true);
		// The dataspace key and the dataset name are both taken from the current selection and
		// kept as hidden values.
		setHiddenDataspace(context);
		setHiddenDataset(context);
		// The predicate decides whether the chosen import mode needs a warning; if it does, the
		// localised delete-content warning is attached to the value context.
		optionConfig.checkImportMode(context,
				ImportExcelDatasetBaseHandler::isWarningImportMode,
				valueContext -> valueContext.addWarning(DintInfoMessages.get_Dint_Warrning_ImportMode_DeleteContent()
						.formatMessage(context.getSession().getLocale())));
		optionConfig.showWarningIfHasNoCreateRecordPermission(context);
	}

	@Override
	protected void configTableMappingDTOs(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
			List<TableMappingDTO> tableMappingDTOs) {
		// Beans are read from the context, updated in place from the DTOs, and then written back
		// so that the form shows the new checked state and target paths.
		List<TableMappingBean> tableMappings = optionConfig.getTableMapping(context);
		configTableMappingBeanFromDTO(tableMappings, tableMappingDTOs);
		optionConfig.setTableMappings(context, tableMappings);
	}

	private void configTableMappingBeanFromDTO(List<TableMappingBean> tableMappings, List<TableMappingDTO> mappingDTOs) {
		// Each bean is unchecked first and checked again only if some DTO has a source table whose
		// label equals the bean's source name, ignoring case; for example, a bean for sheet
		// Customers matches a source labelled CUSTOMERS. When several DTOs match, the target paths
		// of the last one win.
		tableMappings.forEach(tableMappingBean -> {
			tableMappingBean.setChecked(false);
			mappingDTOs.forEach(mappingDTO -> {
				List<TableDTO> sourceTables = mappingDTO.getSourceTables();
				for (TableDTO sourceTable : sourceTables) {
					if (sourceTable.getLabel().equalsIgnoreCase(tableMappingBean.getSoureTableName())) {
						// Each target table path is parsed as a schema path and cut down to its
						// table path before formatting.
						List<String> targetTablePath = mappingDTO.getTargetTables()
								.stream()
								.map(tableDTO -> EBXSchemaPath.parse(tableDTO.getPath()).getTablePath().format())
								.collect(Collectors.toList());
						tableMappingBean.setTargetTablePath(targetTablePath);
						tableMappingBean.setChecked(true);
					}
				}
			});
		});
	}

	private void setHiddenDataspace(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		// The key is formatted to its string form so it can be stored as a hidden value.
		optionConfig.setHiddenDataspace(context, context.getEntitySelection().getDataspace().getKey().format());
	}

	private void setHiddenDataset(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		optionConfig.setHiddenDataset(context, context.getEntitySelection().getDataset().getAdaptationName().getStringName());
	}

	@Override
	protected void onReloadStepWithNoTemplate(UserServiceEventContext context) {
		// The whole bean behind the Excel object key is read to get the uploaded source.
		ImportExcelBeanDefinition importExcelBeanDefinition = (ImportExcelBeanDefinition) context
				.getValueContext(ImportExcelDatasetOptionConfiguration.getObjectKey())
				.getValue();
		UploadedFile uploadedFile = importExcelBeanDefinition.getImportedSource();
		// Read failures are already reported inside getMappingBeansFromFile; this catch reports
		// any other failure with the same read-file message.
		try {
			List<TableMappingBean> beans = getMappingBeansFromFile(context, uploadedFile);
			optionConfig.setTableMappings(context, beans);
		} catch (Exception ex) { // NOSONAR
			context.addMessage(DintErrorMessages.get_Dint_Service_Error_ReadFile());
			DintLogger.getLoggingCategory().error(ex.getMessage());
		}
	}

	@Override
	protected Boolean getIgnoreTableFailureOption(UserServiceEventContext context) {
		return optionConfig.getIgnoreTableFailure(context);
	}

	@Override
	protected void setFileMappingToDefaultOption(UserServiceEventContext context) throws DataIntegrationException {
		// Copies the file mapping from the context into the default option, then gives the
		// snapshot the same table mapping options when a snapshot exists.
		ImportExcelDatasetOptionConfiguration.getInstance().setFileMappingToOption(defaultOption, context);
		if(mappingAffectingOption != null) {
			mappingAffectingOption.setTableMappingOptions(defaultOption.getTableMappingOptions());
		}
	}

	private List<TableMappingBean> getMappingBeansFromFile(UserServiceEventContext context, UploadedFile uploadedFile) {
		// Returns the beans collected before any failure; on failure it logs, adds a read-file
		// message and may return an empty list.
		List<TableMappingBean> beans = new ArrayList<>();
		try {
			// One bean is built per sheet name, and the iteration order of the set decides the
			// order of the beans.
			Set<String> allSheets = ExcelFileUtil.getAllSheetFromExcelFile(uploadedFile.getName(), uploadedFile.getInputStream());
			// All tables of the current dataset are the candidates for matching each sheet.
			List<AdaptationTable> allAdaptationTables = EBXContainerReader.getAllAdaptationTable(getDataset());
			for (String sheet : allSheets) {
				beans.add(createMappingBean(allAdaptationTables, sheet, context.getSession()));
			}
		} catch (Exception ex) { // NOSONAR
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(DintErrorMessages.get_Dint_Service_Error_ReadFile());
		}
		return beans;
	}

	private TableMappingBean createMappingBean(List<AdaptationTable> allAdaptationTables, String sheet, Session session) {
		// Stays null when no table label matches the sheet, so the bean is created without a
		// target table.
		String tablePath = null;
		for (AdaptationTable adaptationTable : allAdaptationTables) {
			// The first table whose label in the session locale equals the sheet name, ignoring
			// case, is taken; for example, sheet products selects a table labelled Products.
			if (sheet.equalsIgnoreCase(adaptationTable.getTableNode().getLabel(session))) {
				tablePath = adaptationTable.getTablePath().format();
				break;
			}
		}
		// The start row and start column come from the default Excel options and are the same for
		// every sheet.
		ExcelBean defaultBean = DefaultOptionReader.getDefaultExcelValue();
		return new TableMappingBean(sheet, defaultBean.getDataTableStartsAt().getRow(),
				defaultBean.getDataTableStartsAt().getColumn(), tablePath);
	}

	@Override
	protected final void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		// The base content is written first, then the Excel rows are written against the Excel
		// object key.
		super.writeContent(context, writer);
		writer.setCurrentObject(ImportExcelDatasetOptionConfiguration.getObjectKey());
		writer.startTableFormRow();
		writeSourceFile(writer);
		writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		writeIncludeColumnHeader(writer);
		writeAdvancedOptions(writer);
		// The mapping table row is written only when target tables are present; otherwise
		// listTargetTableIdBySourceTableOrder keeps its earlier value.
		List<?> value = ((List<?>) context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY)
				.getValue(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH));
		if (value != null && !value.isEmpty()) {
			writeTargetTables(writer);
		}
		writer.endTableFormRow();
		// The hidden input and the scripts are written after the table form row has been closed.
		writeHiddenInput(writer);
		writeJS(writer);
		// Must run after writeTargetTables, which fills the target-table id map that this script
		// publishes.
		writeAffectMappingWarningJS(writer); 
	}

	private void writeCaseSensitiveCompareHeader(UserServicePaneWriter writer) {
		writer.startFormRow(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
		UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
		// After a change, the page handler receives the id of the empty warning div that is added
		// right after the widget.
		radioButtonGroup.setActionOnAfterValueChanged(
				JsFunctionCall.on("optionAffectMappingHandler.onCaseSensitiveLabelChange", CASE_SENSITIVE_LABEL_WARNING_DIV));
		writer.addWidget(radioButtonGroup);
		writer.add("<div id='"+ CASE_SENSITIVE_LABEL_WARNING_DIV+"'></div>");
		writer.endFormRow();
	}
	
	private void writeIncludeColumnHeader(UserServicePaneWriter writer) {
			writer.startFormRow(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH);
		    UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH);
		    // Follows the same pattern as the case-sensitive row: the handler receives the id of
		    // the div written right after the widget.
		    radioButtonGroup.setActionOnAfterValueChanged(
				   JsFunctionCall.on("optionAffectMappingHandler.onIncludeColumnHeaderChange", FIRST_ROW_CONTAIN_HEADER_WARNING_DIV));
		    writer.addWidget(radioButtonGroup);
		    writer.add("<div id='" + FIRST_ROW_CONTAIN_HEADER_WARNING_DIV + "'></div>");
		    writer.endFormRow();
	}
	
	private void writeAffectMappingWarningJS(UserServicePaneWriter writer) { 
		// The results of hasTemplateOrMappingDTO and hasTemplate are concatenated in as the
		// JavaScript literals true or false.
		writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO());
		writer.addJS_cr("const hasTemplate = " + hasTemplate());
		// The original option values and the mappings are published only when a snapshot exists
		// and the flag above is true.
		if(hasTemplateOrMappingDTO() && mappingAffectingOption != null) {
			addGlobalJsParameter(writer,"affectMappingWarningMessage", DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()));
			addGlobalJsParameter(writer,"originColumnValue",String.valueOf(mappingAffectingOption.isIncludeColumnHeader()));		
			addGlobalJsParameter(writer,"originCaseSensitiveValue",String.valueOf(mappingAffectingOption.isCaseSensitiveWhenCompareHeader()));		
			// If serialisation yields nothing, the parameter falls back to the text of an empty
			// JSON array.
			addGlobalJsParameter(writer,"targetTableIdByRowIndex",JsonUtil.convertToJson(listTargetTableIdBySourceTableOrder).orElse("[]"));	
			addGlobalJsParameter(writer,"tableMappings",JsonUtil.convertToJson(mappingAffectingOption.getTableMappingOptions()).orElse("[]")); 
			writer.addJS_cr("optionAffectMappingSourceTargetDatasetHandler.onSelectAllSourceTable();");
		}
		// The display script is included whether or not the parameters above were written.
		UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
	}
	
	private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value) {
		String format = "const %s = '%s';";
		// Escape for a single-quoted JS string literal inside a script block
		String escapedValue = value == null ? null
				: value.replace("\\", "\\\\").replace("'", "\\'").replace("</", "<\\/");
		writer.addJS_cr(String.format(format, paramName, escapedValue));
	}

	private void writeJS(UserServicePaneWriter writer) {
		// Adds a script tag whose src is the resource URL of the Excel display script.
		writer.add("<script type='text/javascript' src='")
				.add(writer.getURLForResource(ResourceType.JSCRIPT, "user-template-import-dataset-excel-display.js"))
				.add("'></script>");
	}

	private void writeHiddenInput(UserServicePaneWriter writer) {
		UIFormRow formRow = writer.newFormRow();
		writer.startFormRow(formRow);
		// Rendered with the value false under both its id and its name.
		writer.add("<input type=\"hidden\" id='" + DINT_ID_RE_UPLOAD + "' name='" + DINT_ID_RE_UPLOAD + "' value=\"false\">");
		writer.endFormRow();
	}

	private void writeTargetTables(UserServicePaneWriter writer) {
		writer.startFormRow(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
		writeMappingTable(writer);
		writer.endFormRow();
	}

	private void writeMappingTable(UserServicePaneWriter writer) {
		// The factory is set to Excel and given the page handler functions for target, delete,
		// select-all, source and start-at events before the widget is created.
		TableMappingWidgetFactory tableMappingWidgetFactory = new TableMappingWidgetFactory();
		tableMappingWidgetFactory.setTableMappingWidgetEnum(TableMappingWidgetEnum.EXCEL);
		tableMappingWidgetFactory.setOnSelectTargetTableJs("optionAffectMappingSourceTargetDatasetHandler.onTargetTableChange");
		tableMappingWidgetFactory
				.setOnClickDeleteButtonFuncJs("optionAffectMappingSourceTargetDatasetHandler.handleTargetTableValueChangeByRowIndex");
		tableMappingWidgetFactory.setOnChangeAllSourceTableJs("optionAffectMappingSourceTargetDatasetHandler.onSelectAllSourceTable");
		tableMappingWidgetFactory.setOnSelectSourceTableJs("optionAffectMappingSourceTargetDatasetHandler.onSelectSourceTable");
		tableMappingWidgetFactory.setOnChangeStartAtJs("optionAffectMappingSourceTargetDatasetHandler.onChangeStartAt");
		TableMappingWidget mappingWidgetList = writer.newCustomWidget(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH,
				tableMappingWidgetFactory);
		writer.addWidget(mappingWidgetList);
		// Captured after the widget is added; writeAffectMappingWarningJS later serialises it as
		// targetTableIdByRowIndex.
		listTargetTableIdBySourceTableOrder = mappingWidgetList.getDropDownTablesIdByBaseIndex();
		
	}

	private void writeAdvancedOptions(UserServicePaneWriter writer) {
		UIFormGroup advanceOptionGroup = writer
				.newFormGroup(new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_Import_AdvancedOptions()));
		// The advanced options group starts collapsed.
		advanceOptionGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
		writer.startFormGroup(advanceOptionGroup);
		// The codes and labels are parallel arrays, where the nth code pairs with the nth message,
		// so both must change together.
		UIFormUtil.addDropDownList(writer, UserServiceConstant.IMPORT_MODE_PATH, new String[] { "UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT",
				"UPDATE_ONLY", "INSERT_ONLY", "DELETE_ONLY" }, new UserMessageRef[] { DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
						DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
						DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
						DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
						DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY() });
		writeListSeparator(writer);
		writeCaseSensitiveCompareHeader(writer);	
		UIFormUtil.addFormRow(writer, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
		UIFormUtil.addFormRow(writer, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
		UIFormUtil.addFormRow(writer, UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
		writer.endFormGroup();
		
	}

	private void writeListSeparator(UserServicePaneWriter writer) {
		writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
		UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
		UIListSeparatorWidget listSeparatorWidget = writer.newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH, factory);
		writer.addWidget(listSeparatorWidget);
		writer.endFormRow();
	}

	private void writeSourceFile(UserServicePaneWriter writer) {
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
		StringBuilder builder = new StringBuilder();
		// Each extension is followed by a comma, so two extensions A and B give the accept value
		// A,B, with a trailing comma.
		for (String extension : DintConstants.FileExtension.EXCEL) {
			builder.append(extension).append(",");
		}
		widgetFileUpload.setAccept(builder.toString());
		writer.addWidget(widgetFileUpload);
		writer.endFormRow();
	}

	@Override
	public void validate(UserServiceValidateContext<DatasetEntitySelection> context) {
		// A non-empty upload whose name is not an Excel name gets a format error and its table
		// mappings are cleared; an empty or missing upload is not checked here.
		UploadedFile uploadedFile = optionConfig.getUploadedFile(context);
		if (ValidationUtils.isUploadedFileNonEmpty(uploadedFile)) {
			if (!ValidationUtils.isExcelFile(uploadedFile.getName())) {
				optionConfig.addUploadedFileMessage(context,
						DintErrorMessages.get_Dint_Service_Import_Error_IncorrectFileFormatMessage());
				optionConfig.setTableMappings(context, new ArrayList<>());
			}
		}
		// The list separator is checked on every validation, whatever the state of the upload.
		validateListSeparator(context);
	}

	private void validateListSeparator(UserServiceValidateContext<DatasetEntitySelection> context) {
		// The generic separator check runs first; after it, a single backslash is rejected for
		// Excel with a message of its own.
		OptionValidationForUserService.isValidListValueSeparator(context, UserServiceConstant.IMPORT_EXCEL_OBJECTKEY);
		ImportExcelDatasetOptionConfiguration optionConfig = ImportExcelDatasetOptionConfiguration.getInstance();
		final String listSeparator = optionConfig.getListSeparator(context);
		if (String.valueOf('\\').equals(listSeparator)) {
			optionConfig.addListSeparatorMessage(context, DintErrorMessages.get_Dint_Service_Excel_BackSlashListSeparator());

		}
	}

	@Override
	protected String getTemplateUuid(UserServiceObjectContext context) {
		return optionConfig.getTemplateUuid(context);
	}

	@Override
	protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate template)
			throws DataIntegrationException {
		// The file is handed to the handler before the option is built, and it is deleted only
		// after both missing-item checks have run.
		File file = optionConfig.getFile(context);
		templateHandler.setFile(file);
		optionConfig.setTemplateOptions(templateHandler.createOption(template), context);
		// Sheets are checked before tables, so sheet warnings are added first.
		checkMissingSheets(template, context);
		checkMissingTables(template, context);
		if (file != null) {
			FileUtil.deleteFile(file);
		}

	}

	private void checkMissingTables(UserTemplate template, UserServiceObjectContextForInputValidation context)
			throws DataIntegrationException {
		List<String> missingTables = templateHandler.getMissingTables(template);
		if (missingTables.isEmpty()) {
			return;
		}
		// Names are joined with a comma and a space, so Orders and Items give Orders, Items; one
		// name selects the singular message and more names select the plural one.
		String message = missingTables.stream().collect(Collectors.joining(", "));

		Locale locale = templateHandler.getSession().getLocale();
		final String formatMessage;
		if (missingTables.size() == 1) {
			formatMessage = DintInfoMessages.get_Dint_Service_Import_Excel_Template_MissingTable(message).formatMessage(locale);
		} else {
			formatMessage = DintInfoMessages.get_Dint_Service_Import_Excel_Template_MissingTables(message).formatMessage(locale);
		}
		context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY).addWarning(formatMessage);
	}

	private void checkMissingSheets(UserTemplate template, UserServiceObjectContextForInputValidation context)
			throws DataIntegrationException {
		// Builds the option from the template again, with the file already set on the handler, to
		// find the sheets the template expects.
		ImportExcelDatasetOption option = templateHandler.createOption(template);
		List<String> missingSheets = templateHandler.getMissingSheets(option, template);
		if (missingSheets.isEmpty()) {
			return;
		}
		// Sheets are joined with a bare comma, for example S1,S2, unlike the tables message.
		String message = missingSheets.stream().collect(Collectors.joining(","));
		Locale locale = templateHandler.getSession().getLocale();
		final String formatMessage;
		if (missingSheets.size() == 1) {
			formatMessage = DintInfoMessages.get_Dint_Service_Import_Excel_Template_MissingSheet(message).formatMessage(locale);
		} else {
			formatMessage = DintInfoMessages.get_Dint_Service_Import_Excel_Template_MissingSheets(message).formatMessage(locale);
		}
		// Reported as a warning on the Excel value context.
		context.getValueContext(UserServiceConstant.IMPORT_EXCEL_OBJECTKEY).addWarning(formatMessage);
	}

	@Override
	protected boolean isTemplateOptionChanged(UserServiceEventContext context, UserTemplate template) throws DataIntegrationException {
		ImportExcelDatasetOption option = optionConfig.getOption(context);
		File file = option.getFile();
		// The option's file is set on the handler for the comparison and deleted once the result
		// is known.
		templateHandler.setFile(file);
		boolean mappingOptionsChanged = templateHandler.isMappingOptionsChanged(option, template);
		FileUtil.deleteFile(file);
		return mappingOptionsChanged;
	}

	@Override
	protected Optional<UserTemplate> getUserTemplate(String templateName) {
		return UserTemplateLoader.loadDatasetTemplate(ServiceType.IMPORT, BuiltinApplicationType.EXCEL, getDataset(), templateName);
	}

	@Override
	protected void revertMappingAffectingOption(UserServiceEventContext context) {
		// Writes the snapshot back into the form, undoing edits to the mapping-affecting options.
		optionConfig.setOptionToContext(context, mappingAffectingOption);
		
	}

	@Override
	protected void getMappingAffectingOption(UserServiceObjectContext context) {
		// Stores the current mapping-affecting options as the snapshot used by the change check,
		// the revert and the warning script.
		mappingAffectingOption = optionConfig.getMappingAffectingOption(context);
	}

	@Override
	protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
		MappingAffectingImportExcelDatasetOption currentOption = optionConfig.getMappingAffectingOption(context);
		// Compares the stored snapshot with the options now in the form.
		return MappingAffectingImportExcelDatasetOption.isChange(mappingAffectingOption, currentOption);
	}

	@Override
	protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
		try {
			ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
			return templateHandler.isTemplateOptionChanged(option, templateUuid);
		} catch (DataIntegrationException ex) { //NOSONAR
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
			// On a read failure the error is logged and shown, and false is returned, so the
			// options count as unchanged.
			return false;
		}
	}

	@Override
	protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
		try {
			ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
			// Compared against the option loaded in setupInitial.
			return templateHandler.isOptionChanged(option, defaultOption);
		} catch (DataIntegrationException ex) { //NOSONAR
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			context.addMessage(ex.getUserMessage());
			return false;
		}
	}

	@Override
	protected UserMessage getConfirmQuestion(boolean isSave) {
		if (isSave) {
			// The save variant of the confirmation question is returned when isSave is true.
			return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
		}
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
	}

	@Override
	protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
		try {
			return templateHandler.createUserTemplateNotIncludeMapping(optionConfig.getOption(context));
		} catch (DataIntegrationException ex) {
			// The checked exception is wrapped so that this hook can throw unchecked.
			throw new RuntimeException(ex);
		}
	}

	@Override
	protected DatasetMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
			throws DataIntegrationException {
		// The default mapping DTO is built first, then the handler adds its graphical mapping with
		// keys to the same object before it is returned.
		DatasetMappingDTO defaultMapping = this.templateHandler.createDefaultMappingDTO(context);
		templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
		return defaultMapping;
	}

	@Override
	protected DatasetMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
			throws DataIntegrationException {
		ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance().getOption(context);
		// The mapping is built from the template with the given UUID together with the current
		// form options.
		return templateHandler.createMappingDTOWithTemplate(option, templateUuid);
	}

	@Override
	protected void resetValueContext(UserServiceEventContext context) {
		try {
			ImportExcelBeanDefinition importExcelBeanDefinition = (ImportExcelBeanDefinition) context
					.getValueContext(ImportExcelDatasetOptionConfiguration.getObjectKey())
					.getValue();
			UploadedFile uploadedFile = importExcelBeanDefinition.getImportedSource();
			// Without an upload the form is reset with an empty mapping list; with one, the
			// mappings are rebuilt from its sheets.
			List<TableMappingBean> beans = new ArrayList<>();
			if (uploadedFile != null) {
				beans = getMappingBeansFromFile(context, uploadedFile);
			}
			optionConfig.resetValueContext(context, beans);
		} catch (Exception ex) { // NOSONAR
			// Any failure becomes an error message built from the exception text.
			context.addMessage(UserMessage.createError(ex.getMessage()));
			DintLogger.getLoggingCategory().error(ex.getMessage());
		}

	}
	
}

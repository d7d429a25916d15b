/*
 * Drives the option step of a table-to-table data transfer user service. It renders the form where
 * the user picks a saved user template, a write mode, and a target dataspace, dataset and table,
 * then validates that target against the session's permissions. Form values are read back through
 * EBXTransferOptionConfiguration, while template lookup, option comparison and mapping creation go
 * to the injected EBXTransferServiceHandler. Two snapshots live on the instance: defaultOption,
 * taken in setupInitial, and mappingAffectingOption, taken in getMappingAffectingOption. The
 * change checks and the revert work against these snapshots, so the snapshot calls must run before
 * them. Client-side handlers for target and computed-value changes get the values as first
 * rendered through JS constants written with the pane.
 */
package com.valbenia.addon.dint.userservice.datatransfer.table;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.TableOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.validation.SchemaValidation;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.uiwidget.SourceWidget;
import com.valbenia.addon.dint.schema.config.uiwidget.SourceWidgetFactory;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.addon.dint.userservice.TableOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.LoadingUserTemplateOptionUtil;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.selection.TableViewEntitySelection;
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

public final class EBXTransferOptionStep extends TableOptionStep {

	/**
	 * Supplies template lookup, target existence, option comparison and mapping creation for the
	 * steps below; it is fixed at construction.
	 */
	private final EBXTransferServiceHandler serviceHandler;

	/**
	 * Snapshot of the options that affect the mapping, set by getMappingAffectingOption; it stays
	 * null until that call, and both revertMappingAffectingOption and
	 * isMappingAffectingOptionChanged rely on it.
	 */
	private MappingAffectingEBXTransferOption mappingAffectingOption;

	/**
	 * Option read at initial setup, compared against the current option
	 * to detect whether the default options have been changed.
	 */
	private EBXTransferDataOption defaultOption;

	/**
	 * Id of the empty div rendered beside the computed-values radio group; the same value is
	 * passed to that group's change handler, so both places must keep it identical.
	 */
	private static final String INCLUDE_COMPUTED_VALUE_WARNING_DIV = "include_computed_value_warning_div";

	public EBXTransferOptionStep(TableStepContext stepContext, final EBXTransferServiceHandler serviceHandler) {
		super(stepContext);
		this.serviceHandler = serviceHandler;
	}

	/**
	 * Permission checks run only once the target is fully chosen and exists. An empty dataspace,
	 * dataset or table, or a target the handler reports as missing, ends validation without any
	 * message.
	 */
	private void validateOptions(UserServiceValidateContext<TableViewEntitySelection> context) {
		EBXTransferDataOption transferOption = EBXTransferOptionConfiguration.getInstance().getOption(context, null);
		TablesRefOption targetTableOption = transferOption.getTargetTable();
		if (StringUtils.isEmpty(targetTableOption.getDataspace()) ||
				StringUtils.isEmpty(targetTableOption.getDataset()) ||
				StringUtils.isEmpty(targetTableOption.getTable())) {
			return;
		}
		if (!serviceHandler.isTargetDatasetTableExisted(transferOption)) {
			return;
		}
		validatePermission(context, transferOption);
	}

	/**
	 * Reads three facts about the target table for this session (create permission, PK write
	 * permission, PK hidden) and picks messages by write mode. Insert-only and replace-all both
	 * need creation: without it one message is attached and checking stops, and without PK write a
	 * PK-hidden message follows. Update-or-insert gives an error only when the PK is hidden and
	 * create or PK write is missing; otherwise it gives at most one warning. Every other mode
	 * gives an error only when the PK is hidden.
	 */
	private void validatePermission(UserServiceValidateContext<TableViewEntitySelection> context, EBXTransferDataOption transferOption) {
		final SessionPermissions permissions = context.getSession().getPermissions();
		final AdaptationTable targetTable = EBXContainerReader.getAdaptationTable(transferOption.getTargetTable());

		// checking for inserting data for EBXWriteMode == INSERT_ONLY OR EBXWriteMode ==
		// REPLACE_ALL_CONTENT
		final EBXWriteMode importMode = transferOption.getImportMode();

		final boolean hasCreateRecordPermission =
				EBXPermissionUtil.hasTableActionPermissionToCreateRecord(targetTable, permissions);
		final boolean hasWritePKPermission = EBXPermissionUtil.hasPermissionToWritePK(targetTable, permissions);
		final boolean hasPKHidden = EBXSchemaReader.getInstance().hasPKHidden(targetTable, permissions);


		if ((EBXWriteMode.INSERT_ONLY == importMode || EBXWriteMode.REPLACE_ALL_CONTENT == importMode)) {

			if (!hasCreateRecordPermission) {
				// Attached with the message's own severity rather than through
				// displayValidationError; the return keeps the PK check below from adding a second
				// message.
				context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
						UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH)
						.addMessage(
								DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermission());
				return;
			}

			if (!hasWritePKPermission) {
				context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
						UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH)
						.addMessage(
								DintErrorMessages.get_Dint_Service_Import_Pk_Hidden());
			}

		} else if (EBXWriteMode.UPDATE_OR_INSERT == importMode) {

			// Example: create=true, writePK=false, pkHidden=false passes through !hasPKHidden and
			// yields the PK-hidden warning. Create=false, writePK=true, pkHidden=true fails both
			// sides and falls through to the ReadWritePK error.
			if ((hasCreateRecordPermission && hasWritePKPermission)
					|| !hasPKHidden) {
				if (!hasWritePKPermission) {
					displayValidationError(context,
							DintErrorMessages.get_Dint_Service_Import_Pk_Hidden(), Severity.WARNING);
				} else if (!hasCreateRecordPermission) {
					displayValidationError(context,
							DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermission(),
							Severity.WARNING);
				} else if (hasPKHidden) {
					displayValidationError(context,
							DintErrorMessages.get_Dint_Service_Permission_Import_ReadPKPermission(),
							Severity.WARNING);
				}
			} else {
				displayValidationError(context, DintErrorMessages.get_Dint_Service_Permission_ReadWritePK(),
						Severity.ERROR);
			}
		} else if (hasPKHidden) {
			displayValidationError(context,
					DintErrorMessages.get_Dint_Service_Permission_Import_ReadPKPermission(), Severity.ERROR);
		}
	}

	/**
	 * Sets the severity on the given message object itself, then attaches it to the target table
	 * node, the same node used by the direct addMessage calls above.
	 */
	private static void displayValidationError(
			UserServiceValidateContext<TableViewEntitySelection> context, UserMessage userMessage,
			Severity severity) {

		userMessage.setSeverity(severity);
		context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
				UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH).addMessage(userMessage);
	}

	/**
	 * Renders after the parent's content, with every row bound to the transfer data object. The JS
	 * constants are written before the two script files are added.
	 */
	@Override
	protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {
		super.writeContent(context, writer);
		writer.setCurrentObject(UserServiceConstant.TRANSFER_DATA_OBJECTKEY);
		writer.startTableFormRow();
		
		writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		
		// Stored values and labels are paired by position, so both arrays must keep the same order
		// and length.
		UIFormUtil.addDropDownList(writer,
			UserServiceConstant.TRANSFER_MODE_PATH,
			new String[] {"UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT", "UPDATE_ONLY", "INSERT_ONLY", "DELETE_ONLY"},
			new UserMessageRef[] {DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
					DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
					DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
					DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
					DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY()
					});
		writer.endTableFormRow();

		//Source Widget
		UIWidget sourceWidget = writer.newBestMatching(UserServiceConstant.TRANSFER_SOURCE_PATH);
		// The source is shown read-only; only the target can be chosen on this step.
		sourceWidget.setEditorDisabled(true);
		writer.addWidget(sourceWidget);
		writer.add("<br/>");

		//Target Widget
		SourceWidgetFactory targetFactory = new SourceWidgetFactory();
		targetFactory.setSession(context.getSession());
		// These strings name client-side functions on optionAffectMappingHandler, one each for the
		// dataspace, dataset and table level; a renamed function on the client needs the same name
		// here.
		targetFactory.setActionOnAfterDataspaceValueChanged("optionAffectMappingHandler.onTargetDataspaceChange");
		targetFactory.setActionOnAfterDatasetValueChanged("optionAffectMappingHandler.onTargetDatasetChange");
		targetFactory.setActionOnAfterTableValueChanged("optionAffectMappingHandler.onTargetTableChange");
		SourceWidget targetWidget = (SourceWidget) writer.newCustomWidget(UserServiceConstant.TRANSFER_TARGET_PATH, targetFactory);
		writer.addWidget(targetWidget);
		
		writer.startFormRow(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
		UIRadioButtonGroup radioButtonGroup =
				writer.newRadioButtonGroup(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);
		radioButtonGroup.setActionOnAfterValueChanged(
				JsFunctionCall.on("optionAffectMappingHandler.onIncludeComputedValueChange",
						INCLUDE_COMPUTED_VALUE_WARNING_DIV));
		writer.addWidget(radioButtonGroup);
		// Empty placeholder whose id is also the argument of the radio group's change handler.
		addHTMLDiv(writer, INCLUDE_COMPUTED_VALUE_WARNING_DIV);
		writer.endFormRow();
		
		writer.addFormRow(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
		writer.addFormRow(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
		writeGlobalJsVariable(writer);
		UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
		UIResourceUtil.addJS(writer, "userservice/step/transfer-dataset-option.js");
	}
	
	/**
	 * Emits client-side constants: whether a template or mapping is present, the localized mapping
	 * warning, and the target and computed-value node values as they stand when the pane is
	 * written, under origin* names.
	 */
	private void writeGlobalJsVariable(UserServicePaneWriter writer) {
		writer.addJS_cr("const hasTemplateOrMappingDTO = "+hasTemplateOrMappingDTO());
		// escapeEcmaScript keeps quotes or line breaks in the localized text from ending the
		// single-quoted literal early.
		writer.addJS_cr("const affectMappingWarningMessage = '" + StringEscapeUtils.escapeEcmaScript(DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale())) + "'");
		writer.addJS("const originTargetDataspace = ");
		writer.addJS_getNodeValue(UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH).addJS(";");
		writer.addJS("const originTargetDataset = ");
		writer.addJS_getNodeValue(UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH).addJS(";");
		writer.addJS("const originTargetTable = ");
		writer.addJS_getNodeValue(UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH).addJS(";");		
		writer.addJS("const originIncludeComputedValue = ");
		writer.addJS_getNodeValue(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH).addJS(";");		
	}

	/**
	 * Left empty: this step adds no display configuration beyond the parent's.
	 */
	@Override
	protected void specificSetup(
		UserServiceSetupDisplayContext<TableViewEntitySelection> context,
		UserServiceDisplayConfigurator config) {
	}

	@Override
	protected void setupInitial(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		// Taken once at setup; isDefaultOptionChanged compares the live options with it, and it
		// stays null if setup has not run.
		defaultOption = EBXTransferOptionConfiguration.getInstance()
				.getOption(context);
	}

	@Override
	protected Optional<UserTemplate> getUserTemplate(String templateName) {
		return serviceHandler.getTemplate(templateName);
	}
	
	@Override
	protected String getTemplateUuid(UserServiceObjectContext context) {
		// The template id is the raw value of the template selector node, cast to String.
		ValueContext userTemplateContext = context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		return (String) userTemplateContext.getValue();
	}

	@Override
	protected void resetValueContext(UserServiceEventContext context) {
		EBXTransferOptionConfiguration.getInstance().resetValueContext(context);
	}

	/**
	 * Checks the template's first target against the repository. Dataspace and dataset results are
	 * always handed to their nodes, and the table result only when one is returned. An empty
	 * targets list makes get(0) throw IndexOutOfBoundsException.
	 */
	private void validateTableOption(UserServiceObjectContextForInputValidation context, UserTemplate userTemplate) {
		TableOption targetTable =
				userTemplate.getEbxTransferOption().getTargets().get(0);

		context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
			UserServiceConstant.TRANSFER_TARGET_DATASPACE_FULL_PATH)
			.addMessage(SchemaValidation.validateDataSpace(context
					.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
					.getHome().getRepository(),
				targetTable.getDataspace()));

		context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
			UserServiceConstant.TRANSFER_TARGET_DATASET_FULL_PATH)
			.addMessage(SchemaValidation.validateDataset(context
					.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
					.getHome().getRepository(),
				targetTable.getDataspace(),
				targetTable.getDataset()));

		final Optional<UserMessageRef> validateTablePath = SchemaValidation.validateTablePath(
			context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
					.getHome().getRepository(),
			targetTable.getDataspace(), targetTable.getDataset(), targetTable.getTable());

		validateTablePath
			.ifPresent(message -> context
				.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY,
					UserServiceConstant.TRANSFER_TARGET_TABLE_FULL_PATH)
				.addMessage(message));
	}

	@Override
	protected boolean isStructureOptionsChanged(UserServiceEventContext context, UserTemplate template) {
		// The template argument is not used; the comparator reloads the template from the UUID
		// held in the form.
		return new EBXTransferOptionsComparator().isStructureOptionsChanged(context);
	}

	@Override
	protected List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
		return serviceHandler.getUserTemplate();
	}

	@Override
	protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate template) {
		// Options are copied into the form first, then the template's own target is checked so its
		// messages land on the target nodes.
		LoadingUserTemplateOptionUtil.updateEBXTransferOptionFromUserTemplate(context, template);
		validateTableOption(context, template);
	}

	@Override
	public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
		validateOptions(context);
	}
	
	@Override
	protected UserMessage getProcessButtonLabel() {
		return DintInfoMessages.get_Dint_Service_Button_Transfer();
	}
	@Override
	protected void revertMappingAffectingOption(UserServiceEventContext context) {
		// Writes the snapshot from getMappingAffectingOption back into the form; before that call
		// the snapshot is null.
		EBXTransferOptionConfiguration.getInstance().setOptionToContext(context, mappingAffectingOption);
	}

	@Override
	protected void getMappingAffectingOption(UserServiceObjectContext context) {
		mappingAffectingOption = EBXTransferOptionConfiguration.getInstance()
				.getMappingAffectingOption(context);
	}

	@Override
	protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
		MappingAffectingEBXTransferOption currentOption = EBXTransferOptionConfiguration.getInstance()
				.getMappingAffectingOption(context);
		// Decided by MappingAffectingEBXTransferOption.isChange, with the saved snapshot as first
		// argument and the live form values as second.
		return MappingAffectingEBXTransferOption.isChange(mappingAffectingOption, currentOption);
	}


	private void addHTMLDiv(UserServicePaneWriter writer, String htmlID) {
		String HTML_ELEMENT = "<div id='%s'></div>";
		writer.add(String.format(HTML_ELEMENT, htmlID));
	}

	@Override
	protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
		EBXTransferDataOption option = EBXTransferOptionConfiguration.getInstance()
			.getOption(context, null);
		// Compares the live options with the snapshot from setupInitial.
		return serviceHandler.isOptionsChanged(option, defaultOption);
	}

	@Override
	protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
		EBXTransferDataOption option = EBXTransferOptionConfiguration.getInstance()
			.getOption(context, null);
		// Same comparison, but against the options the handler holds for the given template UUID.
		return serviceHandler.isOptionsChanged(option, templateUuid);
	}

	@Override
	protected Adaptation getDatasetAdaptation() {
		// The dataset is the container of the table returned by the handler.
		return serviceHandler.getAdaptationTable().getContainerAdaptation();
	}

	@Override
	protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
		return serviceHandler.createTemplateNotIncludeMapping(
				EBXTransferOptionConfiguration.getInstance().getOption(context, null));
	}

	@Override
	protected GraphicalMappingDTO loadTemplateMapping(UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
			throws DataIntegrationException {
		EBXTransferDataOption option = EBXTransferOptionConfiguration.getInstance()
				.getOption(context, null);
		return serviceHandler.loadGraphicalMapping(option, templateUuid);
	}

	@Override
	protected GraphicalMappingDTO createDefaultMappingWithLink(UserServiceSetupDisplayContext<TableViewEntitySelection> context)
			throws DataIntegrationException {
		EBXTransferDataOption option = EBXTransferOptionConfiguration.getInstance().getOption(context);
		GraphicalMappingDTO defaultMapping = serviceHandler.createDefaultGraphicalMapping(option);
		// The return value of the key step is not used, so the mapping returned is the same object
		// created above, as that call left it.
		serviceHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
		return defaultMapping;
	}

	@Override
	protected UserMessage getConfirmQuestion(boolean isSave) {
		// isSave selects the confirmation variant asked before saving; otherwise the general
		// change confirmation is returned.
		if(isSave) {
			return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave();
		}
		return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange();
	}
}

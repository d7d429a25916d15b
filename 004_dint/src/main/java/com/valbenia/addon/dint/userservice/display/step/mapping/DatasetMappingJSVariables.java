/*
 * Holds the labels, messages, service URIs and flags for a dataset mapping step, and turns them
 * into one line of JavaScript that declares a global variable. A caller fills an instance through
 * its setters, then passes it to the static toJSString. That method serializes the bean with
 * JSON-B and wraps the JSON in a var declaration. JSON keys come from the accessor names, so
 * renaming a getter or setter renames the key the script reads. Nothing is validated: an unset
 * field stays null or false.
 */
package com.valbenia.addon.dint.userservice.display.step.mapping;

import com.valbenia.addon.dint.common.DintLogger;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;

/**
 * DirectInclude : global variables wrapper to store the Direct Include js code variables
 */

public class DatasetMappingJSVariables {

	/**
	 * The %s receives the whole JSON object, so the result is a complete statement such as var
	 * DINT_GLOBAL_MAPPING_VARS = {...,"simulationLabel":"Run",...}; with its closing semicolon.
	 * TableMappingJSVariables declares the same global name, so when both are emitted on one page,
	 * the script that runs later replaces the earlier value.
	 */
	private static final String VAR_DECLARATION = "var DINT_GLOBAL_MAPPING_VARS = %s;";
	/**
	 * String fields stay null until set, and JSON-B by default leaves a null property out of the
	 * output instead of writing null, so that key is simply absent in the script.
	 */
	private String emptyMappingTabMessage;
	private String errorMappingTabsMessage;
	private String andLabel;
	private String sourceOrTargetDeletedMessage;
	private String mappingLostConfirmationMessage;
	private String backToOptionButtonLabel;
	private String cancelButtonLabel;
	/**
	 * Boolean fields are primitives, so JSON-B always writes them, as false when never set.
	 */
	private boolean templateOptionChanged;
	private boolean defaultOptionChanged;
	private boolean newTemplate;
	/**
	 * Serialized under the key templateUuid, while the table variant names its identifier
	 * userTemplateUuid.
	 */
	private String templateUuid;
	/**
	 * JSON-B drops the "is" prefix of isHasModifyTemplatePermission, so the key is
	 * hasModifyTemplatePermission.
	 */
	private boolean hasModifyTemplatePermission;
	private String saveConfirmMessage;
	private String updateConfirmMessage;
	private String closeButtonTooltip;
	private String yesButtonLabel;
	private String noButtonLabel;
	private String templateServiceUri;
	private String userTemplateSaveErrorMessage;
	private String emptyFieldLabelSaveTemplateMessage;
	private String updateTemplateFailedMessage;
	private String emptyFieldSaveTemplateMessage;
	private String emptyFieldUpdateTemplateMessage;
	private String dintSaveurl;
	private String dintUpdateurl;
	private String simulationLabel;
	private boolean requiredSaveTemplate;
	private boolean requiredUpdateTemplate;


	/**
	 * Convert the specified global variables in its js representation
	 *
	 * @param globalVariables global variables
	 * @return the string js representation
	 */
	public static String toJSString(final DatasetMappingJSVariables globalVariables) {
		// A new Jsonb is built per call, so no serializer is shared between calls. Jsonb is
		// AutoCloseable and its close can throw a checked Exception, which is why the catch takes
		// Exception: it covers both a failed serialization and a failed close.
		try (final Jsonb jsonb = JsonbBuilder.create()) {
			// JSON-B reads each value through its public getter, escapes quotes and control
			// characters inside strings, and orders keys alphabetically by default. Only then is
			// the text spliced into the declaration.
			return String.format(VAR_DECLARATION, jsonb.toJson(globalVariables));
		} catch (Exception ex) {
			// The full stack trace is logged here because the IllegalStateException thrown next
			// carries only a fixed text and not the original exception.
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new IllegalStateException("An error occurred when deserializing the global mapping variables");
		}
	}

	/**
	 * Both required flags are read through is-getters, so their keys are requiredSaveTemplate and
	 * requiredUpdateTemplate.
	 */
	public boolean isRequiredSaveTemplate() {
		return requiredSaveTemplate;
	}

	public void setRequiredSaveTemplate(boolean requiredSaveTemplate) {
		this.requiredSaveTemplate = requiredSaveTemplate;
	}

	public boolean isRequiredUpdateTemplate() {
		return requiredUpdateTemplate;
	}

	public void setRequiredUpdateTemplate(boolean requiredUpdateTemplate) {
		this.requiredUpdateTemplate = requiredUpdateTemplate;
	}

	public final String getSimulationLabel() {
		return simulationLabel;
	}

	public final void setSimulationLabel(String simulationLabel) {
		this.simulationLabel = simulationLabel;
	}

	public String getEmptyFieldSaveTemplateMessage() {
		return emptyFieldSaveTemplateMessage;
	}

	public void setEmptyFieldSaveTemplateMessage(String emptyFieldSaveTemplateMessage) {
		this.emptyFieldSaveTemplateMessage = emptyFieldSaveTemplateMessage;
	}

	public String getEmptyFieldUpdateTemplateMessage() {
		return emptyFieldUpdateTemplateMessage;
	}

	public void setEmptyFieldUpdateTemplateMessage(String emptyFieldUpdateTemplateMessage) {
		this.emptyFieldUpdateTemplateMessage = emptyFieldUpdateTemplateMessage;
	}

	public boolean isHasModifyTemplatePermission() {
		return hasModifyTemplatePermission;
	}

	public void setHasModifyTemplatePermission(boolean hasModifyTemplatePermission) {
		this.hasModifyTemplatePermission = hasModifyTemplatePermission;
	}

	public final String getSaveConfirmMessage() {
		return saveConfirmMessage;
	}

	public final void setSaveConfirmMessage(String saveConfirmMessage) {
		this.saveConfirmMessage = saveConfirmMessage;
	}

	public final String getUpdateConfirmMessage() {
		return updateConfirmMessage;
	}

	public final void setUpdateConfirmMessage(String updateConfirmMessage) {
		this.updateConfirmMessage = updateConfirmMessage;
	}

	public String getCloseButtonTooltip() {
		return closeButtonTooltip;
	}

	public void setCloseButtonTooltip(String closeButtonTooltip) {
		this.closeButtonTooltip = closeButtonTooltip;
	}

	public String getYesButtonLabel() {
		return yesButtonLabel;
	}

	public void setYesButtonLabel(String yesButtonLabel) {
		this.yesButtonLabel = yesButtonLabel;
	}

	public String getNoButtonLabel() {
		return noButtonLabel;
	}

	public void setNoButtonLabel(String noButtonLabel) {
		this.noButtonLabel = noButtonLabel;
	}

	public String getUpdateTemplateFailedMessage() {
		return updateTemplateFailedMessage;
	}

	public void setUpdateTemplateFailedMessage(String updateTemplateFailedMessage) {
		this.updateTemplateFailedMessage = updateTemplateFailedMessage;
	}

	public String getTemplateUuid() {
		return templateUuid;
	}

	public void setTemplateUuid(String templateUuid) {
		this.templateUuid = templateUuid;
	}

	public boolean isNewTemplate() {
		return newTemplate;
	}

	/**
	 * The parameter is named templated, but the key is still newTemplate, taken from the accessor
	 * pair isNewTemplate and setNewTemplate.
	 */
	public void setNewTemplate(boolean templated) {
		this.newTemplate = templated;
	}

	public String getEmptyFieldLabelSaveTemplateMessage() {
		return emptyFieldLabelSaveTemplateMessage;
	}

	public void setEmptyFieldLabelSaveTemplateMessage(String emptyFieldLabelSaveTemplateMessage) {
		this.emptyFieldLabelSaveTemplateMessage = emptyFieldLabelSaveTemplateMessage;
	}

	public String getUserTemplateSaveErrorMessage() {
		return userTemplateSaveErrorMessage;
	}

	public void setUserTemplateSaveErrorMessage(String userTemplateSaveErrorMessage) {
		this.userTemplateSaveErrorMessage = userTemplateSaveErrorMessage;
	}

	public String getTemplateServiceUri() {
		return templateServiceUri;
	}

	public void setTemplateServiceUri(String templateServiceUri) {
		this.templateServiceUri = templateServiceUri;
	}

	public String getSourceOrTargetDeletedMessage() {
		return sourceOrTargetDeletedMessage;
	}

	public void setSourceOrTargetDeletedMessage(String sourceOrTargetDeletedMessage) {
		this.sourceOrTargetDeletedMessage = sourceOrTargetDeletedMessage;
	}

	public String getAndLabel() {
		return andLabel;
	}

	public void setAndLabel(String andLabel) {
		this.andLabel = andLabel;
	}

	public String getEmptyMappingTabMessage() {
		return emptyMappingTabMessage;
	}

	public void setEmptyMappingTabMessage(String emptyMappingTabMessage) {
		this.emptyMappingTabMessage = emptyMappingTabMessage;
	}

	public String getErrorMappingTabsMessage() {
		return errorMappingTabsMessage;
	}

	public void setErrorMappingTabsMessage(String errorMappingTabsMessage) {
		this.errorMappingTabsMessage = errorMappingTabsMessage;
	}

	public String getMappingLostConfirmationMessage() {
		return mappingLostConfirmationMessage;
	}

	public void setMappingLostConfirmationMessage(String mappingLostConfirmationMessage) {
		this.mappingLostConfirmationMessage = mappingLostConfirmationMessage;
	}

	public String getBackToOptionButtonLabel() {
		return backToOptionButtonLabel;
	}

	public void setBackToOptionButtonLabel(String backToOptionButtonLabel) {
		this.backToOptionButtonLabel = backToOptionButtonLabel;
	}

	public String getCancelButtonLabel() {
		return cancelButtonLabel;
	}

	public void setCancelButtonLabel(String cancelButtonLabel) {
		this.cancelButtonLabel = cancelButtonLabel;
	}

	public boolean isTemplateOptionChanged() {
		return templateOptionChanged;
	}

	public void setTemplateOptionChanged(boolean templateOptionChanged) {
		this.templateOptionChanged = templateOptionChanged;
	}

	public boolean isDefaultOptionChanged() {
		return defaultOptionChanged;
	}

	public void setDefaultOptionChanged(boolean defaultOptionChanged) {
		this.defaultOptionChanged = defaultOptionChanged;
	}

	/**
	 * The key is dintSaveurl with a lower-case u, matching this getter. dintUpdateurl below
	 * follows the same rule.
	 */
	public String getDintSaveurl() {
		return dintSaveurl;
	}

	public void setDintSaveurl(String dintSaveurl) {
		this.dintSaveurl = dintSaveurl;
	}

	public String getDintUpdateurl() {
		return dintUpdateurl;
	}

	public void setDintUpdateurl(String dintUpdateurl) {
		this.dintUpdateurl = dintUpdateurl;
	}
}

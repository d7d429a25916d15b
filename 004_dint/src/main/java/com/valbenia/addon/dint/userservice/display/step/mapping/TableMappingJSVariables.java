/*
 * Holds the messages, button labels, service URIs and template flags for a table mapping step, and
 * renders them as a JavaScript statement that declares DINT_GLOBAL_MAPPING_VARS. A caller in this
 * package fills the bean through its setters, then calls the package-private toJSString, which
 * serializes it with JSON-B. Compared with DatasetMappingJSVariables, it has no andLabel or
 * emptyFieldLabelSaveTemplateMessage and adds emptyLinkError. It also names two keys differently,
 * userTemplateUuid and changeDefaultOptions, so the same script finds different key names
 * depending on which step emitted them.
 */
package com.valbenia.addon.dint.userservice.display.step.mapping;

import com.valbenia.addon.dint.common.DintLogger;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;

/**
 * DirectInclude : global variables wrapper to store the Direct Include js code variables
 */

public final class TableMappingJSVariables {

	/**
	 * Same global name as the dataset variant. When both are emitted on one page, the later script
	 * replaces the earlier object.
	 */
	private static final String VAR_DECLARATION = "var DINT_GLOBAL_MAPPING_VARS = %s;";
	/**
	 * An unset string stays null, and by default JSON-B omits null properties, so the key is
	 * absent rather than null.
	 */
	private String templateServiceUri;
	/**
	 * Primitive booleans are always serialized, defaulting to false. The key here is
	 * templateOptionChanged, read through isTemplateOptionChanged, even though its setter
	 * parameter is named changeOptions.
	 */
	private boolean templateOptionChanged;
	/**
	 * The key is changeDefaultOptions, from isChangeDefaultOptions. The dataset variant exposes
	 * the same kind of flag as defaultOptionChanged.
	 */
	private boolean changeDefaultOptions;
	/**
	 * JSON-B strips "is" from isHasModifyTemplatePermission, giving the key
	 * hasModifyTemplatePermission.
	 */
	private boolean hasModifyTemplatePermission;
	/**
	 * Serialized as userTemplateUuid, not templateUuid as in the dataset variant.
	 */
	private String userTemplateUuid;
	private boolean newTemplate;
	private String saveConfirmMessage;
	private String updateConfirmMessage;
	private String yesButtonLabel;
	private String noButtonLabel;
	private String userTemplateSaveErrorMessage;
	private String mappingLostConfirmationMessage;
	private String backToOptionButtonLabel;
	private String cancelButtonLabel;
	private String updateTemplateFailedMessage;
	private String closeButtonTooltip;
	private String emptyFieldSaveTemplateMessage;
	private String emptyFieldUpdateTemplateMessage;
	/**
	 * The keys follow the getter names exactly: dintSaveurl and dintUpdateurl, with a lower-case
	 * u.
	 */
	private String dintSaveurl;
	private String dintUpdateurl;
	private String emptyMappingTabMessage;
	private String errorMappingTabsMessage;
	private String sourceOrTargetDeletedMessage;
	/**
	 * Only this variant carries emptyLinkError, so it appears only in the table step's JSON.
	 */
	private String emptyLinkError;
	private String simulationLabel;
	private boolean requiredSaveTemplate;
	private boolean requiredUpdateTemplate;

	/**
	 * Convert the specified global variables in its js representation
	 *
	 * @param globalVariables global variables
	 * @return the string js representation
	 */
	static String toJSString(final TableMappingJSVariables globalVariables) {
		// Because toJSString has no access modifier, only classes in this package can call it. A
		// Jsonb is created and closed on every call. Catching Exception covers both serialization
		// errors and the checked exception that close may throw.
		try (final Jsonb jsonb = JsonbBuilder.create()) {
			// Example: with simulationLabel set to "Run" and every other string null, the JSON
			// holds "simulationLabel":"Run" next to the primitive booleans. The result is var
			// DINT_GLOBAL_MAPPING_VARS = {...,"simulationLabel":"Run",...}; with keys in the
			// default alphabetical order.
			return String.format(VAR_DECLARATION, jsonb.toJson(globalVariables));
		} catch (Exception ex) {
			// The stack trace is logged here because the IllegalStateException thrown next keeps
			// only a fixed text, not the original exception as its cause.
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new IllegalStateException("An error occurred when deserializing the global mapping variables");
		}
	}

	/**
	 * Final getters still act as JSON-B properties, so the key is emptyLinkError.
	 */
	public final String getEmptyLinkError() {
		return emptyLinkError;
	}

	public final void setEmptyLinkError(String emptyLinkError) {
		this.emptyLinkError = emptyLinkError;
	}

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

	/**
	 * Get the value mapping message to display when no mapping has been found on tab
	 *
	 * @return the value mapping message
	 */
	public final String getEmptyMappingTabMessage() {
		return this.emptyMappingTabMessage;
	}

	/**
	 * Set the mapping message to display when no mapping has been found on tab
	 *
	 * @param emptyMappingTabMessage the mapping message
	 */
	public final void setEmptyMappingTabMessage(final String emptyMappingTabMessage) {
		this.emptyMappingTabMessage = emptyMappingTabMessage;
	}

	/**
	 * Get the value mapping message to display when exists errors on mapping tabs
	 *
	 * @return the value mapping message
	 */
	public final String getErrorMappingTabsMessage() {
		return this.errorMappingTabsMessage;
	}

	/**
	 * Set the mapping message to display when exists errors on mapping tabs
	 *
	 * @param errorMappingTabsMessage the mapping message
	 */
	public final void setErrorMappingTabsMessage(final String errorMappingTabsMessage) {
		this.errorMappingTabsMessage = errorMappingTabsMessage;
	}

	/**
	 * Get the message to display when the source or target has been deleted
	 *
	 * @return the value mapping message
	 */
	public final String getSourceOrTargetDeletedMessage() {
		return this.sourceOrTargetDeletedMessage;
	}

	/**
	 * Set the message to display when the source or target has been deleted
	 *
	 * @param sourceOrTargetDeletedMessage the mapping message
	 */
	public final void setSourceOrTargetDeletedMessage(final String sourceOrTargetDeletedMessage) {
		this.sourceOrTargetDeletedMessage = sourceOrTargetDeletedMessage;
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

	public String getTemplateServiceUri() {
		return templateServiceUri;
	}

	public void setTemplateServiceUri(String templateServiceUri) {
		this.templateServiceUri = templateServiceUri;
	}

	public boolean isTemplateOptionChanged() {
		return templateOptionChanged;
	}

	/**
	 * The parameter name does not affect the key, which is derived from the accessor pair, so it
	 * stays templateOptionChanged.
	 */
	public void setTemplateOptionChanged(boolean changeOptions) {
		this.templateOptionChanged = changeOptions;
	}

	public boolean isChangeDefaultOptions() {
		return changeDefaultOptions;
	}

	public void setChangeDefaultOptions(boolean changeDefaultOptions) {
		this.changeDefaultOptions = changeDefaultOptions;
	}

	public boolean isHasModifyTemplatePermission() {
		return hasModifyTemplatePermission;
	}

	public void setHasModifyTemplatePermission(boolean hasModifyTemplatePermission) {
		this.hasModifyTemplatePermission = hasModifyTemplatePermission;
	}

	/**
	 * Read by JSON-B through this getter, so renaming it changes the key the script receives.
	 */
	public String getUserTemplateUuid() {
		return userTemplateUuid;
	}

	public void setUserTemplateUuid(String userTemplateUuid) {
		this.userTemplateUuid = userTemplateUuid;
	}

	public boolean isNewTemplate() {
		return newTemplate;
	}

	public void setNewTemplate(boolean newTemplate) {
		this.newTemplate = newTemplate;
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

	public String getUserTemplateSaveErrorMessage() {
		return userTemplateSaveErrorMessage;
	}

	public void setUserTemplateSaveErrorMessage(String userTemplateSaveErrorMessage) {
		this.userTemplateSaveErrorMessage = userTemplateSaveErrorMessage;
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

	public String getUpdateTemplateFailedMessage() {
		return updateTemplateFailedMessage;
	}

	public void setUpdateTemplateFailedMessage(String updateTemplateFailedMessage) {
		this.updateTemplateFailedMessage = updateTemplateFailedMessage;
	}

	public String getCloseButtonTooltip() {
		return closeButtonTooltip;
	}

	public void setCloseButtonTooltip(String closeButtonTooltip) {
		this.closeButtonTooltip = closeButtonTooltip;
	}

	public String getDintSaveurl() {
		return dintSaveurl;
	}

	public void setDintSaveurl(String dintSaveurl) {
		this.dintSaveurl = dintSaveurl;
	}

	/**
	 * Like dintSaveurl, the value is written as given, with no URL checking or encoding beyond
	 * JSON string escaping.
	 */
	public String getDintUpdateurl() {
		return dintUpdateurl;
	}

	public void setDintUpdateurl(String dintUpdateurl) {
		this.dintUpdateurl = dintUpdateurl;
	}
}

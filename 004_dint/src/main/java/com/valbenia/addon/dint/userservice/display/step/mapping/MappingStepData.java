package com.valbenia.addon.dint.userservice.display.step.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dto.transformation.TransformationCategoryDTO;

import java.util.List;

/**
 * DirectInclude : mapping step data
 */
public final class MappingStepData {

	/**
	 * Messages are kept as UserMessage objects here, while the JS variable classes in this package
	 * hold plain strings. Each message has to be turned into text before it is copied there. Every
	 * field is null until its setter is called.
	 */
	private UserMessage sourceOrTargetDeletedMessage;
	private UserMessage emptyMappingTabMessage;
	private UserMessage saveConfirmMessage;
	private UserMessage updateConfirmMessage;
	private UserTemplate userTemplateNotIncludeMapping;
	private List<TransformationCategoryDTO> transformationCategories;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it are seen by every
	 * holder of this object. Null until set.
	 */
	public List<TransformationCategoryDTO> getTransformationCategories() {
		return transformationCategories;
	}

	public void setTransformationCategories(List<TransformationCategoryDTO> transformationCategories) {
		this.transformationCategories = transformationCategories;
	}

	/**
	 * Get the message to display when the source or target has been deleted
	 *
	 * @return the mapping message
	 */
	public final UserMessage getSourceOrTargetDeletedMessage() {
		return this.sourceOrTargetDeletedMessage;
	}

	/**
	 * Set the message to display when the source or target has been deleted
	 *
	 * @param sourceOrTargetDeletedMessage the mapping message
	 */
	public final void setSourceOrTargetDeletedMessage(final UserMessage sourceOrTargetDeletedMessage) {
		this.sourceOrTargetDeletedMessage = sourceOrTargetDeletedMessage;
	}

	/**
	 * Get the mapping message to display when no mapping has been found on tab
	 *
	 * @return the mapping message
	 */
	public final UserMessage getEmptyMappingTabMessage() {
		return this.emptyMappingTabMessage;
	}

	/**
	 * Set the mapping message to display when no mapping has been found on tab
	 *
	 * @param emptyMappingTabMessage the mapping message
	 */
	public final void setEmptyMappingTabMessage(final UserMessage emptyMappingTabMessage) {
		this.emptyMappingTabMessage = emptyMappingTabMessage;
	}

	/**
	 * Get the saving confirmation message of the mapping when one tab have a empty mapping
	 *
	 * @return the save confirmation message
	 */
	public final UserMessage getSaveConfirmMessage() {
		return this.saveConfirmMessage;
	}

	/**
	 * Set the saving confirmation message of the mapping when one tab have a empty mapping
	 *
	 * @param saveConfirmMessage the save confirmation message
	 */
	public final void setSaveConfirmMessage(final UserMessage saveConfirmMessage) {
		this.saveConfirmMessage = saveConfirmMessage;
	}

	/**
	 * Get the updating confirmation message of the mapping when one tab have a empty mapping
	 *
	 * @return the update confirmation message
	 */
	public final UserMessage getUpdateConfirmMessage() {
		return this.updateConfirmMessage;
	}

	/**
	 * Set the updating confirmation message of the mapping when one tab have a empty mapping
	 *
	 * @param updateConfirmMessage the update confirmation message
	 */
	public final void setUpdateConfirmMessage(final UserMessage updateConfirmMessage) {
		this.updateConfirmMessage = updateConfirmMessage;
	}

	/**
	 * Null until set; nothing in this class fills it.
	 */
	public UserTemplate getUserTemplateNotIncludeMapping() {
		return userTemplateNotIncludeMapping;
	}

	public void setUserTemplateNotIncludeMapping(UserTemplate userTemplateNotIncludeMapping) {
		this.userTemplateNotIncludeMapping = userTemplateNotIncludeMapping;
	}
}

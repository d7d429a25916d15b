package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;
import java.util.Objects;

/**
 * Keeps the template and mapping state shared by the dataset level steps.
 */
public class DatasetStepContext {

	private String templateUuid;

	private boolean templateOptionChanged;

	private boolean useTemplateMapping;

	private boolean defaultOptionChanged;

	private boolean mappingChanged;

	private DatasetMappingDTO mappingDTO;

	private boolean needSyncMapping;

	public void onLoadTemplate(final String templateUuid) {
		// An empty uuid clears the template, so hasTemplate becomes false.
		final boolean hasTemplate = !AddonStringUtils.isEmpty(templateUuid);
		if (hasTemplate) {
			this.templateUuid = templateUuid;
		} else {
			this.templateUuid = null;
		}
		// A loaded template starts on its own mapping with no pending changes.
		// defaultOptionChanged is left untouched.
		this.useTemplateMapping = hasTemplate;
		this.templateOptionChanged = false;
		/** Resets the mapping */
		this.resetMapping();
		this.mappingChanged = false;
	}

	/**
	 * On switch steps
	 */
	public void onSwitchSteps(final boolean defaultOptionChanged, final boolean templateOptionChanged,
			final boolean mappingAffectingOptionChanged) {
		// Updates default option state
		this.defaultOptionChanged = defaultOptionChanged;
		// Updates template option state
		this.templateOptionChanged = templateOptionChanged;
		// Dropping the mapping and turning off template mapping makes isRequiredUpdateTemplate
		// true whenever a template is loaded.
		if (mappingAffectingOptionChanged) {
			/* Resets mapping if mapping affecting option is changed */
			this.resetMapping();
			this.mappingChanged = false;
			this.useTemplateMapping = false;
		}
	}

	public void onLeaveMappingStepAndRefreshTemplate(final DatasetMappingDTO mappingDTO, final boolean mappingChanged,
			final String templateUuid) {
		// Resets template instances
		this.onLoadTemplate(templateUuid);
		/** Updates mapping DTO */
		this.mappingDTO = mappingDTO;
		/** Updates mapping state */
		this.mappingChanged = mappingChanged;
		this.needSyncMapping = true;
	}

	public void onLeaveMappingStep(final DatasetMappingDTO mappingDTO, final boolean mappingChanged) {
		/** Updates mapping DTO */
		this.mappingDTO = mappingDTO;
		/** Updates mapping state */
		this.mappingChanged = mappingChanged;
		this.needSyncMapping = true;
	}

	/**
	 * Checks if the template needed to be saved
	 */
	public boolean isRequiredSaveTemplate() {
		// Exclusive with isRequiredUpdateTemplate, since the two test hasTemplate the opposite
		// way.
		return !hasTemplate() && (defaultOptionChanged || mappingChanged);
	}

	/**
	 * Checks if the template needed to be updated
	 */
	public boolean isRequiredUpdateTemplate() {
		/*
		 * Updates template: template option is changed, mapping is changed from
		 * mapping step or template mapping is not used
		 */
		return hasTemplate() && (templateOptionChanged || mappingChanged || !useTemplateMapping);
	}

	public boolean hasTemplate() {
		return Objects.nonNull(templateUuid);
	}

	public String getTemplateUuid() {
		// Callers check hasTemplate first. A context without a template throws here.
		if (!hasTemplate()) {
			throw new IllegalArgumentException("Step context hasn't yet template uuid.");
		}
		return this.templateUuid;
	}

	public boolean isTemplateOptionChanged() {
		return templateOptionChanged;
	}

	public void setTemplateOptionChanged(final boolean templateOptionChanged) {
		this.templateOptionChanged = templateOptionChanged;
	}

	public boolean isDefaultOptionChanged() {
		return defaultOptionChanged;
	}

	public void setDefaultOptionChanged(final boolean defaultOptionChanged) {
		this.defaultOptionChanged = defaultOptionChanged;
	}

	public boolean isMappingChanged() {
		return mappingChanged;
	}

	public void setMappingChanged(final boolean mappingChanged) {
		this.mappingChanged = mappingChanged;
	}

	public void setNeedSyncMapping() {
		this.needSyncMapping = true;
	}

	public boolean isNeedSyncMapping() {
		return needSyncMapping;
	}

	public void resetNeedSyncMapping() {
		this.needSyncMapping = false;
	}

	public boolean isUseTemplateMapping() {
		return useTemplateMapping;
	}

	public void setUseTemplateMapping(final boolean useTemplate) {
		this.useTemplateMapping = useTemplate;
	}

	public void resetMapping() {
		this.mappingDTO = null;
	}

	public boolean hasMappingDTO() {
		return Objects.nonNull(this.mappingDTO);
	}

	public List<TableMappingDTO> getTableMappingDTOs() {
		// Throws when no mapping DTO is held.
		return getMappingDTO().getTableMappings();
	}

	public final DatasetMappingDTO getMappingDTO() {
		if (!this.hasMappingDTO()) {
			throw new IllegalArgumentException("Step context hasn't yet mapping dto.");
		}
		return mappingDTO;
	}

	public final void setMappingDTO(final DatasetMappingDTO mappingDTO) {
		// Null is rejected. resetMapping is the way to clear the mapping.
		this.mappingDTO = Objects.requireNonNull(mappingDTO);
	}

}

/*
 * Tracks, across the steps of a table transfer, which template is loaded, whether default or
 * template options or the mapping changed, and the last mapping kept. Loading a template with
 * onLoadTemplate resets the mapping state. onSwitchSteps then records the option flags, and
 * onLeaveMappingStep stores the mapping. isRequiredSaveTemplate and isRequiredUpdateTemplate read
 * these shared flags to decide whether a new template must be saved or a loaded one updated.
 */
package com.valbenia.addon.dint.userservice;

import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Objects;

public class TableStepContext {
    private String templateUuid;
    private boolean templateOptionChanged;   // template option changed
    /**
     * Set to true when a template is loaded and cleared when a mapping-affecting option changes;
     * while a template is loaded and this is false, an update is required.
     */
    private boolean useTemplateMapping;      // template mapping is used instead of an updated mapping.
    private boolean defaultOptionChanged;
    private boolean mappingChanged;
    private GraphicalMappingDTO mappingDTO;

    /** Template can be either saved or updated:
     *    * save template: when no template was loaded and something has changed.
     *    * update template: when a template was loaded and something has changed. */

    public void onLoadTemplate(String templateUuid) {
        // When AddonStringUtils.isEmpty reports the uuid as empty, the field becomes null rather
        // than keeping the value, because hasTemplate tests only for null.
        boolean hasTemplate = !AddonStringUtils.isEmpty(templateUuid);
        if(hasTemplate)
            this.templateUuid = templateUuid;
        else
            this.templateUuid = null;
        setUseTemplateMapping(hasTemplate);
        templateOptionChanged = false;
        // Loading a template drops any stored mapping and its changed flag, so a mapping from the
        // previous template does not carry over.
        resetMapping();
        mappingChanged = false;
    }

    public void onSwitchSteps(boolean defaultOptionChanged, boolean templateOptionChanged, boolean mappingAffectingOptionChanged) {
        this.defaultOptionChanged = defaultOptionChanged;
        this.templateOptionChanged = templateOptionChanged;
        // A mapping-affecting option makes the stored mapping stale; clearing useTemplateMapping
        // forces an update of any loaded template even when no other flag is set.
        if(mappingAffectingOptionChanged) {
            resetMapping();
            mappingChanged = false;
            useTemplateMapping = false;
        }
    }

    public void onLeaveMappingStepAndRefreshTemplate(GraphicalMappingDTO mappingDTO, boolean mappingChanged, String templateUuid) {
        // This must run first: onLoadTemplate clears mappingDTO and mappingChanged, so assigning
        // them before the call would wipe them.
        onLoadTemplate(templateUuid);
        this.mappingDTO = mappingDTO;
        this.mappingChanged = mappingChanged;
    }

    public void onLeaveMappingStep(GraphicalMappingDTO mappingDTO, boolean mappingChanged) {
        this.mappingDTO = mappingDTO;
        this.mappingChanged = mappingChanged;
    }

    public boolean isRequiredSaveTemplate() {
        // templateOptionChanged is ignored here; for example, with no template,
        // defaultOptionChanged false and mappingChanged true, the result is true.
        return !hasTemplate() && (defaultOptionChanged || mappingChanged);
    }

    public boolean isRequiredUpdateTemplate() {
        // For example, with a template loaded and no option or mapping change, the result is still
        // true after onSwitchSteps cleared useTemplateMapping.
        return hasTemplate() && (templateOptionChanged || mappingChanged || !useTemplateMapping);
    }

    public boolean isMappingChanged() {
        return mappingChanged;
    }

    public void setMappingChanged(boolean mappingChanged) {
        this.mappingChanged = mappingChanged;
    }

    public boolean hasTemplate() {
        return Objects.nonNull(templateUuid);
    }

    public String getTemplateUuid() {
        // Callers should check hasTemplate first, since an absent uuid throws instead of returning
        // null.
        if(!hasTemplate()) throw new IllegalArgumentException("Step context hasn't yet template uuid.");
        return templateUuid;
    }

    public void setTemplateUuid(String templateUuid)   {
        // Rejects null but, unlike onLoadTemplate, does not reset the mapping or any flag.
        this.templateUuid = Objects.requireNonNull(templateUuid);
    }

    public boolean isDefaultOptionChanged() {
        return defaultOptionChanged;
    }

    public void setDefaultOptionChanged(boolean defaultOptionChanged) {
        this.defaultOptionChanged = defaultOptionChanged;
    }

    public final boolean isUseTemplateMapping() {
        return useTemplateMapping;
    }

    public final void setUseTemplateMapping(boolean useTemplateMapping) {
        this.useTemplateMapping = useTemplateMapping;
    }

    public final boolean isTemplateOptionChanged() {
        return templateOptionChanged;
    }

    public final void setTemplateOptionChanged(boolean templateChanged) {
        this.templateOptionChanged = templateChanged;
    }

    public boolean hasMappingDTO() {
        return Objects.nonNull(mappingDTO);
    }

    public final GraphicalMappingDTO getMappingDTO() {
        // Callers should check hasMappingDTO first; a reset or never-set mapping throws.
        if(hasMappingDTO() == false) throw new IllegalArgumentException("Step context hasn't yet mapping dto.");
        return mappingDTO;
    }

    public final void setMappingDTO(GraphicalMappingDTO mappingDTO) {
        this.mappingDTO = Objects.requireNonNull(mappingDTO);
    }

    public void resetMapping() {
        mappingDTO = null;
    }
}

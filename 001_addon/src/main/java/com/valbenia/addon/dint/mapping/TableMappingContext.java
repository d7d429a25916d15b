/*
 * Holds the mapping steps and links of one TableMapping and validates them. The step and link
 * adders are protected, so code outside this package reaches them through MappingBridge, while the
 * getters are public. validate takes a Session and DataFormatOptions and returns a
 * MappingLinkValidationResult, whose lists separate valid, auto-transformed and invalid links.
 */
package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.SourceFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.service.Session;

import java.util.List;

public abstract class TableMappingContext<SF extends Field, TF extends Field>
{
    public abstract List<MappingStep<SF, TF>> getSteps();
    public abstract List<MappingLink> getLinks();
    protected abstract void addMappingLink(MappingLink mappingLink);
    public abstract List<SourceFieldMappingStep<SF, TF>> getSourceFieldSteps();
    protected abstract void addSourceFieldStep(SourceFieldMappingStep<SF, TF> step);
    protected abstract void addTargetFieldStep(TargetFieldMappingStep<SF, TF> step);
    protected abstract void addTransformationStep(TransformationMappingStep<SF, TF> step);
    public abstract List<TargetFieldMappingStep<SF, TF>> getTargetFieldSteps();
    public abstract MappingLinkValidationResult validate(final Session session, DataFormatOptions dataFormatOptions) throws DataIntegrationException;
    public abstract void normalizeLinkIndex();
}

/*
 * Records the outcome of validating one MappingLink: the link itself, an automatic transformation
 * step if one was attached, and an error message if the link failed.
 */
package com.valbenia.addon.dint.mapping;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.mapping.steps.MappingLink;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;

public final class MappingLinkValidationItem
{
    private final MappingLink link;
    private TransformationMappingStep autoTransformationStep;
    private UserMessage errorMessage;

    public MappingLinkValidationItem(MappingLink link)
    {
        this.link = link;
    }
    
    public MappingLink getLink()
    {
        return link;
    }

    public TransformationMappingStep getAutoTransformationStep()
    {
        return autoTransformationStep;
    }

    public void setAutoTransformationStep(TransformationMappingStep autoTransformationStep)
    {
        this.autoTransformationStep = autoTransformationStep;
    }

    /**
     * A link counts as invalid exactly when an error message is set; passing null to
     * setErrorMessage makes it valid again, and the auto transformation step has no effect here.
     */
    public boolean isInvalid()
    {
        return errorMessage != null;
    }
    
    public UserMessage getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(UserMessage errorMessage)
    {
        this.errorMessage = errorMessage;
    }
}

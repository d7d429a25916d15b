package com.valbenia.userservice.declaration;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.WebComponentDeclarationContext. */
public interface WebComponentDeclarationContext
{
    WebComponentParameter getBuiltInParameterForOverride(String name);

    WebComponentParameter addInputParameter(String name, UserMessage label, UserMessage description);

    void setAvailableAsPerspectiveAction(boolean available);

    void setAvailableAsToolbarAction(boolean available);

    void setAvailableAsWorkflowUserTask(boolean available);

    void setAvailableAsWorkflowUserTask(boolean available, boolean availableAsOutputParameters);
}

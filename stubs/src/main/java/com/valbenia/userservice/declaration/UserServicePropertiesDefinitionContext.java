package com.valbenia.userservice.declaration;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext. */
public interface UserServicePropertiesDefinitionContext
{
    void setLabel(String label);

    void setLabel(UserMessage label);

    void setDescription(UserMessage description);

    void setConfirmationMessageBeforeLaunch(UserMessage message);
}

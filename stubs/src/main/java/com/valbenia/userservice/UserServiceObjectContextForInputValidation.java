package com.valbenia.userservice;

import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceObjectContextForInputValidation. */
public interface UserServiceObjectContextForInputValidation extends UserServiceObjectContext
{
    @Override
    ValueContextForInputValidation getValueContext(ObjectKey objectKey);

    @Override
    ValueContextForInputValidation getValueContext(ObjectKey objectKey, Path path);

    void addMessage(UserMessage message);

    void addError(String message);
}

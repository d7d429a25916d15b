package com.valbenia.userservice;

import java.util.Map;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceInitializeContext. */
public interface UserServiceInitializeContext<S extends EntitySelection> extends UserServiceObjectContextForInputValidation, UserServiceRequest, UserServiceResourceLocator
{
    S getEntitySelection();

    void addHeaderTag(String tagName, Map<String, String> attributes);
}

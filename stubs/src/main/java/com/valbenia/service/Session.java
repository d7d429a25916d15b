package com.valbenia.service;

import java.util.Locale;

import com.valbenia.interactions.SessionInteraction;
import com.valbenia.service.directory.DirectoryHandler;

/** Stands in for the platform's API: com.valbenia.service.Session, the session of a user or of the system. */
public interface Session
{
    Locale getLocale();

    UserReference getUserReference();

    boolean isSystemUser();

    boolean isUserInRole(Profile profile);

    SessionPermissions getPermissions();

    DirectoryHandler getDirectory();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    String getHttpSessionId();

    String getIpAddress();

    /** The value of an input parameter of the current interaction, or null. */
    String getInputParameterValue(boolean checkDefault, String parameterName);

    /** The interaction the session runs in, or null. */
    SessionInteraction getInteraction(boolean includeParent);

    boolean isInWorkflowInteraction(boolean includeParent);
}

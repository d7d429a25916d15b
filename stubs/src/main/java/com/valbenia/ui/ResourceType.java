package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.ResourceType, the kind of a module's web resource. */
public enum ResourceType
{
    IMAGE, JSCRIPT, STYLESHEET
}

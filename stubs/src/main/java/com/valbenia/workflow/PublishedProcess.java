package com.valbenia.workflow;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: com.valbenia.workflow.PublishedProcess, a published workflow. */
public interface PublishedProcess
{
    UserMessage getLabel();
}

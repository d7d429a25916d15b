package com.valbenia.workflow;

/** Stands in for the platform's API: com.valbenia.workflow.ProcessExecutionContext, the context of a running workflow. */
public interface ProcessExecutionContext
{
}

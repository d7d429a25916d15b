package com.valbenia.workflow;

import java.util.List;

import com.valbenia.instance.Repository;
import com.valbenia.service.HostLookup;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.workflow.WorkflowEngine, the workflows of a repository. */
public abstract class WorkflowEngine
{
    /** The host's way to find the workflow engine of a repository. */
    public interface Factory
    {
        WorkflowEngine getFromRepository(Repository repository, Session session);
    }

    /** The engine of the repository, acting for the session (or the system when it is null). */
    public static WorkflowEngine getFromRepository(final Repository repository, final Session session)
    {
        return HostLookup.find(Factory.class).getFromRepository(repository, session);
    }

    public abstract List<PublishedProcessKey> getPublishedKeys();

    /** The published workflow of the key, or null. */
    public abstract PublishedProcess getPublishedProcess(PublishedProcessKey key);
}

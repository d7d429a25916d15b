/*
 * Workflow execution environment that holds a session and a repository and builds a workflow
 * engine from both once, at construction. It reports itself as a workflow environment and not as a
 * DEC one.
 */
package com.valbenia.addon.dqid;

import com.valbenia.instance.Repository;
import com.valbenia.service.Session;
import com.valbenia.workflow.WorkflowEngine;

/**
 * <p>Environment to which is provided an indicator when it is executed.</p>
 * <p>It includes an EBX session.</p>
 */
public final class WorkflowIndicatorExecutionEnvironment implements IndicatorExecutionEnvironment {

    private final Session session;
    private final Repository repository;
    private final WorkflowEngine engine;

    public WorkflowIndicatorExecutionEnvironment(final Session session, final Repository repository) {
        this.session = session;
        this.repository = repository;
        // Obtained once here with this repository and session, so getEngine returns the same
        // engine for this environment's whole lifetime.
        this.engine = WorkflowEngine.getFromRepository(repository, session);
    }

    @Override
    public Repository getRepository() {
        return this.repository;
    }

    @Override
    public Session getSession() {
        return this.session;
    }

    public WorkflowEngine getEngine() {
        return this.engine;
    }

    @Override
    public boolean isDEC() {
        return false;
    }

    @Override
    public boolean isWorkflow() {
        return true;
    }


}

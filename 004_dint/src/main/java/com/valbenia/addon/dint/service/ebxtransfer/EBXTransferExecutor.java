package com.valbenia.addon.dint.service.ebxtransfer;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.service.Session;

/**
 * Abstract base class for transfer executors.
 *
 */
public abstract class EBXTransferExecutor<T> {

    /**
     * The session is fixed for the executor's lifetime. Every run reads and writes under it.
     */
    private final Session session;

    /**
     * Create an instance of executor
     * @param session Session
     */
    protected EBXTransferExecutor(Session session){
        this.session = session;
    }

    /**
     * Execute transfer data using constrain options set in T option
     * @param option T
     * @return DataIntegrationExecutionResults
     * @throws DataIntegrationException
     */
    public abstract DataIntegrationExecutionResults execute(T option) throws DataIntegrationException;

    /**
     * Same as execute(T), but progress is reported to the given ProcessInformationManagement.
     */
    public abstract DataIntegrationExecutionResults execute(T option, ProcessInformationManagement processInformation) throws DataIntegrationException;

    /**
     * This method is final, so subclasses cannot replace the session they run under.
     */
    protected final Session getSession() {
        return session;
    }
}

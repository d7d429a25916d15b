/*
 * Base for background jobs: a subclass estimates a step count, runs the work, and exposes the
 * progress record that the running thread reports into, sharing the session's service context.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service;

import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dml.DataModelException;
import com.valbenia.service.ServiceContext;

public abstract class DMLDefaultController {

    protected final ServiceContext       sContext;

    public DMLDefaultController(ServiceContext sContext) {
        this.sContext = sContext;
    }

    public abstract ProgressInformation getProgressInformation();

    public abstract void execute() throws DataModelException;

    public abstract long estimateCounter();

}

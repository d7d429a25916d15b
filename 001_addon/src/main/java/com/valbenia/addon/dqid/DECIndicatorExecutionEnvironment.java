package com.valbenia.addon.dqid;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Execution environment of an indicator on a DEC
 */
@SuppressWarnings("javadoc")
public final class DECIndicatorExecutionEnvironment implements IndicatorExecutionEnvironment {

    private final Session session;
    private final Repository repository;
    private final AdaptationHome home;
    private final Adaptation dataset;
    private final AdaptationTable table;

    /**
     * Create a DEC Execution environment on a dataset and a table
     * 
     * @param session
     * @param dataset
     * @param table
     */
    public DECIndicatorExecutionEnvironment(final Session session,
            final Adaptation dataset,
            final AdaptationTable table) {

        // Fields are final and set once; the dataset-level constructor derives home and repository
        // instead of taking them.
        this.session = session;
        this.table = table;

        this.dataset = dataset;
        // Home and repository come from the dataset, so a null dataset fails here with a
        // NullPointerException.
        this.home = this.dataset.getHome();
        this.repository = home.getRepository();
    }

    /**
     * Create a DEC Execution environment on a dataspace, without dataset nor table
     * 
     * @param session
     * @param home
     */
    public DECIndicatorExecutionEnvironment(final Session session,
            final AdaptationHome home) {

        this.session = session;

        this.home = home;
        // The home must not be null, since the repository is read from it.
        this.repository = this.home.getRepository();

        // Dataspace-level environment: dataset and table stay null, so callers of getDataset and
        // getTable must handle null.
        this.dataset = null;
        this.table = null;
    }

    @Override
    public Repository getRepository() {
        return repository;
    }

    public AdaptationHome getHome() {
        return home;
    }

    public Adaptation getDataset() {
        return dataset;
    }

    public AdaptationTable getTable() {
        return table;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public boolean isDEC() {
        return true;
    }

    @Override
    public boolean isWorkflow() {
        return false;
    }
}

package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

/**
 * The Class IGovServiceSpec.
 *
 */
public class IGovServiceSpec {

    /** The igov repository. */
    private final HomeKey igovRepository;

    /** The data model. */
    private final PrimaryKey dataModel;

    /** The session. */
    private final Session session;

    /**
     * Instantiates a new igov service spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param session
     *            the session
     */
    public IGovServiceSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final Session session) {
        // It holds the same three values as ServiceSpec but does not extend it, and the Service
        // interfaces accept only ServiceSpec. Its getter is spelled getIgovRepository, not
        // getIGovRepository.
        this.igovRepository = igovRepository;
        this.dataModel = dataModel;
        this.session = session;
    }

    /**
     * Gets the data model.
     *
     * @return the data model
     */
    public final PrimaryKey getDataModel() {
        return this.dataModel;
    }

    /**
     * Gets the igov repository.
     *
     * @return the igov repository
     */
    public final HomeKey getIgovRepository() {
        return this.igovRepository;
    }

    /**
     * Gets the session.
     *
     * @return the session
     */
    public Session getSession() {
        return this.session;
    }
}

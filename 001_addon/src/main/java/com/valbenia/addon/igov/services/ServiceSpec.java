package com.valbenia.addon.igov.services;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.instance.HomeKey;
import com.valbenia.service.Session;

/**
 * The Class ServiceSpec.
 *
 */
public class ServiceSpec {

    /** The igov repository. */
    private final HomeKey igovRepository;

    /** The data model. */
    private final PrimaryKey dataModel;

    /** The session. */
    private final Session session;

    /**
     * Instantiates a new service spec.
     *
     * @param igovRepository
     *            the igov repository
     * @param dataModel
     *            the data model
     * @param session
     *            the session
     */
    public ServiceSpec(final HomeKey igovRepository, final PrimaryKey dataModel,
            final Session session) {
        // This is the base of every spec the Service interfaces accept, and no value is checked
        // for null here. getDataModel and getIGovRepository are final, while getSession may be
        // overridden.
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
     * Gets the IGov repository.
     *
     * @return the IGov repository
     */
    public final HomeKey getIGovRepository() {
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

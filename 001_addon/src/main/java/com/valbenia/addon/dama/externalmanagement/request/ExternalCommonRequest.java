/*
 * Immutable context shared by external asset requests: a repository home, a user session, a drive
 * identifier and a digital asset component identifier, each set once in the constructor and read
 * through getters.
 */
package com.valbenia.addon.dama.externalmanagement.request;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.Session;

public class ExternalCommonRequest {

    private final AdaptationHome home;
    private final Session session;
    private final String driveId;
    private final String digitalAssetComponentId;

    /**
     * Stores the arguments as given with no null or blank checks, so callers must pass usable
     * values.
     */
    public ExternalCommonRequest(AdaptationHome home, Session session, String driveId, String digitalAssetComponentId) {
        this.home = home;
        this.session = session;
        this.driveId = driveId;
        this.digitalAssetComponentId = digitalAssetComponentId;
    }

    public AdaptationHome getHome() {
        return home;
    }

    public Session getSession() {
        return session;
    }

    public String getDriveId() {
        return driveId;
    }

    public String getDigitalAssetComponentId() {
        return digitalAssetComponentId;
    }

}

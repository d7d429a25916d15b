/*
 * Adds one external identifier to the shared request context, so that a call can name a single
 * asset. Every field is final and is set only through the constructor.
 */
package com.valbenia.addon.dama.externalmanagement.request;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.Session;

public final class ExternalSingularRequest extends ExternalCommonRequest {

    private final String externalId;

    public ExternalSingularRequest(AdaptationHome home, Session session, String driveId, String digitalAssetComponentId, String externalId) {
        super(home, session, driveId, digitalAssetComponentId);
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }
}

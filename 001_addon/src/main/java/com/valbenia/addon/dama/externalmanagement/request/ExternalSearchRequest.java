/*
 * Adds no values to the common external request. Its constructor only forwards the home, session,
 * drive id and component id to ExternalCommonRequest, which gives searches a type of their own.
 */
package com.valbenia.addon.dama.externalmanagement.request;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.Session;

/**
 * A search for assets in an external connector.
 */
public final class ExternalSearchRequest extends ExternalCommonRequest {

    public ExternalSearchRequest(AdaptationHome home, Session session, String driveId, String digitalAssetComponentId) {
        super(home, session, driveId, digitalAssetComponentId);
    }
}

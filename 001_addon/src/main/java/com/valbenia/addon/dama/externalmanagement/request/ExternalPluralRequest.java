/*
 * Extends the common external request with a list of external ids. The four shared values go to
 * ExternalCommonRequest's constructor. The list is stored as passed, so later changes the caller
 * makes to it show through getExternalIds.
 */
package com.valbenia.addon.dama.externalmanagement.request;

import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.service.Session;

import java.util.List;

/**
 * A request on several assets of an external connector, known by their external ids.
 */
public final class ExternalPluralRequest extends ExternalCommonRequest {

    private final List<String> externalIds;

    public ExternalPluralRequest(AdaptationHome home, Session session, String driveId, String digitalAssetComponentId, List<String> externalIds) {
        super(home, session, driveId, digitalAssetComponentId);
        this.externalIds = externalIds;
    }

    public List<String> getExternalIds() {
        return externalIds;
    }
}

/*
 * Wraps the list of external assets found by a search.
 */
package com.valbenia.addon.dama.externalmanagement.response;

import com.valbenia.addon.dama.externalmanagement.bean.ExternalDigitalAsset;

import java.util.Collections;
import java.util.List;

public final class ExternalSearchAssetsResult {

    private List<ExternalDigitalAsset> assets;

    public List<ExternalDigitalAsset> getAssets() {
        // A list never set, or set to null, is reported as an immutable empty list, so callers can
        // iterate without a null check.
        if (assets == null) {
            return Collections.emptyList();
        }
        return assets;
    }

    public void setAssets(List<ExternalDigitalAsset> assets) {
        this.assets = assets;
    }
}

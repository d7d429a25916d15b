/*
 * Pairs a caller value with an incremental graph feature bean. Both are held in final fields that
 * the constructor sets once and the two getters read back.
 */
package com.valbenia.addon.dmdv.model.incremental.uibean;

import com.valbenia.addon.dmdv.common.enumeration.Caller;

public final class IncrementalCallerWrapper {

    private final Caller caller;
    private final IncrementalGraphFeatureBean graphFeature;

    public IncrementalCallerWrapper(final Caller argCaller, final IncrementalGraphFeatureBean argGraphFeature) {
        super();
        caller = argCaller;
        graphFeature = argGraphFeature;
    }

    public Caller getCaller() {
        return caller;
    }

    public IncrementalGraphFeatureBean getGraphFeature() {
        return graphFeature;
    }

}

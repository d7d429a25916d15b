package com.valbenia.addon.tese.rest;

import com.valbenia.rest.RESTApplicationAbstract;

import javax.ws.rs.ApplicationPath;

/**
 * The application declaring contained REST services.
 */
@ApplicationPath("/rest")
public final class TeseRestApplication extends RESTApplicationAbstract {

    /**
     * Resources of this package are served under /rest, so search lives at /rest/search/v1.
     */
    public TeseRestApplication() {
        // registers every REST resource of this package
        super(configurator -> configurator.addPackages(new Package[]{TeseRestApplication.class.getPackage()}));
    }
}

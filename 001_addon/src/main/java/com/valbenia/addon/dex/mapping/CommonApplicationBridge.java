/*
 * Each setter does nothing when the application is null and otherwise delegates to
 * CommonApplication.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Null-safe access to the setters and validity check of {@link CommonApplication}.
 */
public final class CommonApplicationBridge {
    
    private CommonApplicationBridge() {
	
    }
    
    public static void setLogicalName(final CommonApplication source, final String newValue) {
	if (null == source) {
	    return;
	}
	source.setLogicalName(newValue);
    }
    
    public static void setApplicationType(final CommonApplication source, final ApplicationType newValue) {
	if (null == source) {
	    return;
	}
	source.setApplicationType(newValue);
    }
    
    /**
     * A null application counts as invalid, so callers can treat a missing and an invalid
     * application with one test.
     */
    public static boolean isInvalid(final CommonApplication source) {
	return null == source || source.isInvalid();
    }

}

/*
 * Exposes the service type that a file row counter works for.
 */
package com.valbenia.addon.adix.common;

import com.valbenia.addon.dex.configuration.ServiceType;

public interface FileRowCounterSpec {

    public abstract ServiceType getServiceType();

}

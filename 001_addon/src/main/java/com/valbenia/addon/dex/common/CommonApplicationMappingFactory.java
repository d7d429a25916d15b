/*
 * Stateless singleton whose only job is to build CommonApplication objects from a logical name and
 * an application type. Every call returns a new object, so two calls with the same arguments give
 * two distinct instances.
 */
package com.valbenia.addon.dex.common;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.CommonApplication;

/**
 * Creates the applications (source or target) of an application mapping.
 */
public final class CommonApplicationMappingFactory {

	private static final CommonApplicationMappingFactory INSTANCE = new CommonApplicationMappingFactory();

	private CommonApplicationMappingFactory() {
	}

	public static CommonApplicationMappingFactory getInstance() {
		return INSTANCE;
	}

	public CommonApplication createCommonApplication(final String logicalName, final ApplicationType applicationType) {
		return new CommonApplication(logicalName, applicationType);
	}
}

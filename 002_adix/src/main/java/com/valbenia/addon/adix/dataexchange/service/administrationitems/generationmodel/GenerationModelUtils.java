package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Generation Model Utilities Class
 */
public final class GenerationModelUtils {
	
	/** Singleton Instance. */
	private static final GenerationModelUtils INSTANCE = new GenerationModelUtils();
	
	/**
	 * Stateless singleton, shared across all callers.
	 */
	public static GenerationModelUtils getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Private default constructor.
	 */
	private GenerationModelUtils() {
		// To be Singleton.
	}
	
	/**
	 * Gets the label of application type.
	 *
	 * @param appType the application type
	 * @return the label
	 */
	public String getLabelOfApplicationType(final ApplicationType appType) {
		// Falls back to the raw application type value when the cache has no name for it or the
		// name is empty.
		final String applicationName = DEXCacheFactory.getDEXCache().getApplicationTypeTableReader().getApplicationTypeName(appType.getValue());
		if (AddonStringUtils.isEmpty(applicationName)) {
			return appType.getValue();
		}
		return applicationName;
	}
}

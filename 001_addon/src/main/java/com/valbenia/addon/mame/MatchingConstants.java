package com.valbenia.addon.mame;

import com.valbenia.service.ServiceKey;

/**
 * List of constants shared between MAME Matching UI and Engine.
 */
public final class MatchingConstants {
	// Avoid instance creation of MatchingConstants class
	private MatchingConstants() {

	}

	/**
	 * Constants used to avoid duplication, especially the one that common with
	 * {@link APIConstants}
	 *
	 */
	public static final class ServiceKeys {
		// Avoid instance creation
		private ServiceKeys() {

		}

		/**
		 * Built like APIConstants.Service keys, so INLINE_MATCHING and METADATA here name the same
		 * services as the keys there.
		 */
		public static final ServiceKey LEGACY_INLINE_MATCHING = ServiceKey
				.forModuleServiceName(_AddonInfo.ADDON_MODULE_NAME,
						APIConstants.ServicePath.LEGACY_INLINE_MATCHING);

		public static final ServiceKey INLINE_MATCHING = ServiceKey
				.forModuleServiceName(_AddonInfo.ADDON_MODULE_NAME,
						APIConstants.ServicePath.INLINE_MATCHING);

		public static final ServiceKey METADATA = ServiceKey
				.forModuleServiceName(_AddonInfo.ADDON_MODULE_NAME,
						APIConstants.ServicePath.METADATA);
	}
}

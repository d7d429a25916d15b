package com.valbenia.addon.dqid.service;

/**
 * All available {@link Service} types.
 *
 */
public enum ServiceType {

	/**
	 * The Purge indicator service. ({@link PurgeIndicatorSpec} is the associated (IN) service object)
	 * ({@link ServiceResult} is the associated (OUT) service object)
	 */
	PURGE_INDICATORS("PURGE_INDICATORS");

	/**
	 * This string, not name(), is what parse matches; it currently equals the constant name.
	 */
	private final String serviceType;

	ServiceType(final String serviceType) {

		this.serviceType = serviceType;
	}

	/**
	 * Exact, case-sensitive match on the stored string; unknown text or null gives null.
	 */
	public static ServiceType parse(final String serviceType) {

		for (final ServiceType service : values()) {
			if (service.getServiceType().equals(serviceType)) {
				return service;
			}
		}

		return null; // Unknown service type.
	}

	private String getServiceType() {

		return this.serviceType;
	}

}

/*
 * Names services by strings identical to the constant names. parse returns null when nothing
 * matches, null argument included, where the enum's own valueOf would throw, so callers must check
 * the result.
 */
package com.valbenia.addon.igov.enumerations;

public enum ServiceType {
	
	CREATE_ADMINISTERED_ITEMS("CREATE_ADMINISTERED_ITEMS"),
	
	DELETE_ADMINISTERED_ITEM("DELETE_ADMINISTERED_ITEM"),
	
	EXPORT_EXCEL("EXPORT_EXCEL"),
	
	EXPORT_PDF("EXPORT_PDF"),
	
	IMPORT_EXCEL("IMPORT_EXCEL"),
	
	METADATA_CREATION("METADATA_CREATION"),
	
	REFRESH_ADMINISTERED_ITEM("REFRESH_ADMINISTERED_ITEM"),
	
	VALIDATE_ADMINISTERED_ITEM("VALIDATE_ADMINISTERED_ITEM"),
	;

	private final String serviceType;

	private ServiceType(String serviceType) {

		this.serviceType = serviceType;
	}

	public static ServiceType parse(final String serviceType) {

		for (final ServiceType service : ServiceType.values()) {

			if (service.getServiceType().equals(serviceType)) {

				return service;
			}
		}
		return null;
	}

	/**
	 * Private, so only code inside the enum can read the string; parse is its one caller here.
	 */
	private String getServiceType() {

		return this.serviceType;
	}
}

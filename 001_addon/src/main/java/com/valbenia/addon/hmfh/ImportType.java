package com.valbenia.addon.hmfh;

/**
 * <p>
 * Type of import.
 * </p>
 */
public final class ImportType {

	/*** For import data.*/
	public static final ImportType IMPORT = new ImportType("import");
	
	/*** First delete and then import.*/
	public static final ImportType DELETE_BEFORE_IMPORT = new ImportType("deleteBeforeImport");
	
	public static final ImportType UNKNOWN = new ImportType("UNKNOWN");

	/*** The value of the import type.*/
	private final String value;

	private ImportType(String value) {
		this.value = value;
	}

	/**
	 * Matches exactly, case included. Null or unrecognised text, including "UNKNOWN", returns
	 * UNKNOWN.
	 */
	public static ImportType parse(String value) {
		if (IMPORT.value.equals(value)) {
			return IMPORT;
		}
		if (DELETE_BEFORE_IMPORT.value.equals(value)) {
			return DELETE_BEFORE_IMPORT;
		}
		return UNKNOWN;
	}

	/**
	 * @return import
	 */
	public boolean isImport() {
		return this == IMPORT;
	}

	/**
	 * @return deleteBeforeImport
	 */
	public boolean isDeleteBeforeImport() {
		return this == DELETE_BEFORE_IMPORT;
	}

	@Override
	public String toString() {
		// Returns the text that parse matches, so parse(type.toString()) gives back the same
		// instance.
		return this.value;
	}
}

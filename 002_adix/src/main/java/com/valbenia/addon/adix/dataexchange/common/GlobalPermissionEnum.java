package com.valbenia.addon.adix.dataexchange.common;

/**
 * The Enum GlobalPermissionEnum.
 */
public enum GlobalPermissionEnum {

    /** The READ_ONLY permission R. */
    READ_ONLY_PERMISSION("R"),

    /** The READ_WRITE permission W. */
	READ_WRITE_PERMISSION("W"),

	/** The hidden permission H. */
	HIDDEN_PERMISSION("H");

	/**
	 * The single-letter code each permission is stored and parsed as.
	 */
	private final String value;

    /**
     * Instantiates a new global permission enum.
     *
     * @param value the value
     */
    private GlobalPermissionEnum(final String value) {
		this.value = value;
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Parses the from string.
	 *
	 * @param permission the permission
	 * @return the globalPermissionEnum
	 */
	public static GlobalPermissionEnum parseFromString(final String permission) {
		// Matching is exact and case-sensitive; an unknown code or null yields null rather than an
		// exception, so callers must check the result.
		for (final GlobalPermissionEnum value : values()) {
			if (value.getValue().equals(permission)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Checks if is read only.
	 *
	 * @return true, if is read only
	 */
	public boolean isReadOnly() {
	    return this == READ_ONLY_PERMISSION;
	}

	/**
	 * Checks if is read write.
	 *
	 * @return true, if is read write
	 */
	public boolean isReadWrite() {
	    return this == READ_WRITE_PERMISSION;
	}

	/**
	 * Checks if is hidden.
	 *
	 * @return true, if is hidden
	 */
	public boolean isHidden() {
	    return this == HIDDEN_PERMISSION;
	}

}

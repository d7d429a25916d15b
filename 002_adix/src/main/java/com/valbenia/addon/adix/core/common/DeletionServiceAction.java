package com.valbenia.addon.adix.core.common;

/**
 * The Enum DeletionServiceAction.
 */
public enum DeletionServiceAction {

    /**
     * Delete Model action for Deletion service.
     */
    DELETE_MODEL("deleteModel"),

    /**
     * Purge Removed Information action for Deletion service.
     */
    PURGE_REMOVED_INFORMARION("purgeInformation"),

    /**
     * Delete Data Mapping action for Deletion service.
     */
    DELETE_DATA_MAPPING("deleteMapping"),

    /**
     * Delete All Configuration action for Deletion service.
     */
    DELETE_ALL_CONFIGURATION("deleteAllConfiguration");

    /** The value. */
    private final String value;

    /**
     * Instantiates a new ADIX deletion service action.
     *
     * @param value
     *            the string value
     */
    private DeletionServiceAction(String value) {
        // getValue returns this string. Each constant has its own value; for example, DELETE_MODEL
        // gives deleteModel.
        this.value = value;
    }

    /**
     * Gets the value.
     *
     * @return the value as string value
     */
    public String getValue() {
        return this.value;
    }
}

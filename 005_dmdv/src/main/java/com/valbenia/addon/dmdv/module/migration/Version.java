/*
 * Lists the known configuration versions in ascending declaration order and maps stored version
 * strings to them. The last constant is the version that migrated records end at.
 */
package com.valbenia.addon.dmdv.module.migration;

public enum Version {
    V100("1.0"), V110("1.1.0"), V120("1.2.0"), V130("1.3.0"), V140("1.4.0"), V200("2.0.0");

    private final String value;

    Version(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the exact stored string; null or any unknown string falls back to V100.
     */
    public static Version parse(String value) {
        for (Version instance : Version.values()) {
            if (instance.value.equals(value)) {
                return instance;
            }
        }
        return V100;
    }

    public static Version getLatestConfigurationVersion() {
        return Version.values()[Version.values().length - 1];
    }
}

/*
 * Lists mapping states, each with a stored string; parse turns a string back into its state by
 * exact, case-sensitive match.
 */
package com.valbenia.addon.dex.mapping;

public enum MappingState {

    IS_MAPPED("isMapped"),

    IS_GENERATED("isGenerated"),

    /**
     * Unknown marker
     */
    UNKNOWN("[ON] Undefined"),

    ;

    private String value;

    private MappingState(final String value) {
        this.value = value;
    }

    /**
     * Returns UNKNOWN for null or unmatched text; for example, "isMapped" gives IS_MAPPED but
     * "ismapped" gives UNKNOWN.
     */
    public static MappingState parse(final String value) {
        for (final MappingState mappingState : MappingState.values()) {
            if (mappingState.value.equals(value)) {
                return mappingState;
            }
        }
        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}

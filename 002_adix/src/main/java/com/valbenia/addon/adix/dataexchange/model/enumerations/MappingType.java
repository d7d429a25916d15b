/*
 * Closed set of mapping kinds, each holding a fixed label, with UNKNOWN as the result for labels
 * that match none. parse maps a label to its shared instance, and the is* methods compare by
 * identity. There is no isUnknown, so callers detect an unmatched label with == UNKNOWN or by
 * every is* returning false.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

public final class MappingType {

    public final static MappingType AGGREGATION = new MappingType("[ON] Aggregation");
    public final static MappingType AGGREGATION_SPLIT = new MappingType("[ON] Aggregation-Split");
    public final static MappingType DECISION = new MappingType("[ON] Decision");
    public final static MappingType DIRECT = new MappingType("[ON] Direct");
    public final static MappingType SPLIT = new MappingType("[ON] Split");
    public final static MappingType UNKNOWN = new MappingType("[ON] Undefined");

    private final String value;

    private MappingType(String value) {
        this.value = value;
    }

    /**
     * Uses exact, case-sensitive equals with the constant as receiver, so null gives UNKNOWN.
     * Example: "[ON] Aggregation-Split" gives AGGREGATION_SPLIT, while "[ON] Aggregation-split"
     * gives UNKNOWN.
     */
    public static MappingType parse(String value) {
        if (AGGREGATION.getValue().equals(value)) {
            return AGGREGATION;
        }
        if (AGGREGATION_SPLIT.getValue().equals(value)) {
            return AGGREGATION_SPLIT;
        }
        if (DECISION.getValue().equals(value)) {
            return DECISION;
        }
        if (DIRECT.getValue().equals(value)) {
            return DIRECT;
        }
        if (SPLIT.getValue().equals(value)) {
            return SPLIT;
        }
        return UNKNOWN;
    }

    public boolean isAggregation() {
        return this == AGGREGATION;
    }

    public boolean isAggregationSplit() {
        return this == AGGREGATION_SPLIT;
    }

    public boolean isDecision() {
        return this == DECISION;
    }

    public boolean isDirect() {
        return this == DIRECT;
    }

    public boolean isSplit() {
        return this == SPLIT;
    }

    /**
     * Returns the label that parse accepts, so feeding it back to parse yields the same constant.
     */
    public String getValue() {
        return value;
    }
}

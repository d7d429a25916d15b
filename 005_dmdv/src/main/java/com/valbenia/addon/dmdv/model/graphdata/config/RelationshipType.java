/*
 * Classifies a relationship as containment, line or unknown, parsed from text.
 */
package com.valbenia.addon.dmdv.model.graphdata.config;

public enum RelationshipType {

    CONTAINMENT, LINE, UNKNOWN;

    public static RelationshipType parse(String valueStr) {
        for (RelationshipType relationshipType : RelationshipType.values()) {
            // Matches constant names ignoring case, so "line" gives LINE; null or unmatched text
            // gives UNKNOWN.
            if (relationshipType.name().equalsIgnoreCase(valueStr)) {
                return relationshipType;
            }
        }
        return RelationshipType.UNKNOWN;
    }

    public boolean isLine() {
        return this == LINE;
    }

    public boolean isContainment() {
        return this == CONTAINMENT;
    }
}

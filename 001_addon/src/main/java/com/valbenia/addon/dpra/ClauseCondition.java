package com.valbenia.addon.dpra;

/**
 * Condition which can be used between clauses : if the conditions is "OR" the clause does not have to be respected if one of the previous one is respected
 *
 */
public enum ClauseCondition {
    AND("and"),
    OR("or");

    private String code;

    ClauseCondition(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only "or", in any case, gives OR. Null, empty or unknown text gives AND, so this never
     * throws.
     */
    public static ClauseCondition parse(String code) {
        return ClauseCondition.OR.getCode()
                                 .equalsIgnoreCase(code) ? OR : AND;
    }
}

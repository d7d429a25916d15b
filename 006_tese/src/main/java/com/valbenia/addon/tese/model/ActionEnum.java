package com.valbenia.addon.tese.model;

/**
 * Each constant keeps its lowercase action string, which parse matches against.
 */
public enum ActionEnum {
    SEARCH("search"),
    FILTER("filter"),
    PAGING("paging");

    //---------------------------------------------------------------------------
    // FIELDS
    //---------------------------------------------------------------------------

    private final String action;


    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /**
     * Instantiates a new Action enum.
     *
     * @param action the action
     */
    private ActionEnum(String action) {
        this.action = action;
    }


    //---------------------------------------------------------------------------
    // METHODS
    //---------------------------------------------------------------------------

    /**
     * Parse action enum.
     *
     * @param action the action
     * @return the action enum
     */
    public static ActionEnum parse(String action) {
        // Matching is exact and case-sensitive, e.g. "Search" matches nothing.
        for (ActionEnum actionValue : ActionEnum.values()) {
            if (actionValue.action.equals(action)) {
                return actionValue;
            }
        }

        // Unknown or null input falls back to SEARCH instead of failing, so callers always receive
        // a constant.
        return SEARCH;
    }

    /**
     * Is search boolean.
     *
     * @return the boolean
     */
    public boolean isSearch() {
        return this == SEARCH;
    }

    /**
     * Is filter boolean.
     *
     * @return the boolean
     */
    public boolean isFilter() {
        return this == FILTER;
    }

    /**
     * Is paging boolean.
     *
     * @return the boolean
     */
    public boolean isPaging() {
        return this == PAGING;
    }
}

/*
 * Names the context in which an asset edit happens, and each constant carries a string code. parse
 * maps a code back to its constant, and toString returns the code.
 */
package com.valbenia.addon.dama.models;

public enum EditAssetContextEnum {

    NORMAL_EDIT("normal-edit"),
    EDIT_IN_UIBEAN("edit-in-uibean"),
    CALL_IN_API("call-in-API"),
    UNKNOWN("unknown");

    private final String context;

    EditAssetContextEnum(String context) {
        this.context = context;
    }

    /**
     * Makes a linear, case-sensitive match over the constants. For example, "call-in-api" does not
     * equal "call-in-API" and yields UNKNOWN, as does null.
     */
    public static EditAssetContextEnum parse(String context) {
        for (EditAssetContextEnum value : values()) {
            if (value.context.equals(context)) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public boolean isNormalEdit() {
        return this == NORMAL_EDIT;
    }

    public boolean isEditInUIBean() {
        return this == EDIT_IN_UIBEAN;
    }

    public boolean isCallInAPI() {
        return this == CALL_IN_API;
    }

    public boolean isUnknown() {
        return this == UNKNOWN;
    }

    public String getContext() {
        return this.context;
    }

    @Override
    public String toString() {
        return context;
    }
}

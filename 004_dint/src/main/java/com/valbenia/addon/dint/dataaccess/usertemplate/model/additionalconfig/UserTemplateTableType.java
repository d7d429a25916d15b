/*
 * Two table roles, source and target, each with a string value equal to its own constant name.
 */
package com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig;

public enum UserTemplateTableType {

    SOURCE_TABLE_TYPE("SOURCE_TABLE_TYPE"), TARGET_TABLE_TYPE("TARGET_TABLE_TYPE");

    private final String value;

    private UserTemplateTableType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}

/*
 * Lists the import, export and transfer service types, each with a lowercase key and a display
 * label.
 */
package com.valbenia.addon.dint;

public enum ServiceType {
    IMPORT("import", "Data Import"), EXPORT("export", "Data Export"), TRANSFER("transfer", "Data Transfer");
    private final String value;
    private final String label;

    public static ServiceType get(String value) {
        ServiceType result = null;
        // Searches linearly for an exact, case-sensitive key match; an unknown or null value
        // throws IllegalArgumentException instead of returning null, e.g. "Import" fails.
        for (ServiceType e : values()) {
            if (e.getValue().equals(value)) {
                result = e;
                break;
            }
        }
        if (result == null) {
            throw new IllegalArgumentException("Cannot find service type with value: " + value);
        }
        return result;
    }

    private ServiceType(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}

package com.valbenia.addon.dint.dataaccess.usertemplate.model.path;

/** The path type for the {@link Path} */
public enum PathType {
    DATASET("dataset"),
    TABLE("table"),
    GROUP("group"),
    FIELD("field");

    private final String value;

    /**
     * Get the path type with the given value.
     * 
     * @param value The value of the path type.
     * @return The given path type.
     */
    public static PathType get(String value) {
        // Values match exactly and case-sensitively, e.g. "Table" finds nothing.
        for (PathType e : PathType.values()) {
            if (e.getValue().equals(value)) {
                return e;
            }
        }

        // An unknown or null value never returns null; it always ends here.
        throw new IllegalArgumentException("Cannot find path type with value: " + value);
    }

    private PathType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}

package com.valbenia.addon.dex.configuration;

/**
 * Data to import Scope.
 *
 */
public enum ImportScope {
    GLOBAL_CONFIGURATION("GlobalConfiguration"),
    EXCEL_PREFERENCES("ExcelPreferences"),
    CSV_PREFERENCES("CSVPreferences"),
    XML_CONFIGURATION("XMLConfiguration"),
    SQL_CONFIGURATION("SQLConfiguration"),
    DATA_TRANSFER_CONFIGURATION("DataTransferConfiguration");

    private final String value;

    ImportScope(final String value) {
        this.value = value;
    }

    /**
     * Parse a value to {@link ImportScope} values.
     *
     * @param value
     *            label for the import scope.
     * @return the matching import scope, or <code>null</code> if none matches
     */
    public static ImportScope parse(String value)
    {
        // Exact, case-sensitive match on the label, not the constant name. Unlike
        // ImportMode.parse, no match or null returns null, so callers must check the result.
        for (ImportScope scope : ImportScope.values())
        {
            if (scope.value.equals(value))
            {
                return scope;
            }
        }
        return null;
    }

    /**
     * Get the scope's value.
     *
     * @return a string, the value.
     */
    public String getValue() {
        return this.value;
    }
}

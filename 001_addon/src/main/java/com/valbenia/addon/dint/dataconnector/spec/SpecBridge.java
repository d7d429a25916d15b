/*
 * Lives in the spec package so it can call the protected or package-level spec methods and pass
 * their results to code in other packages. Each method only delegates, and the private constructor
 * prevents instances.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;

/**
 * For other packages to use.
 */
public final class SpecBridge {
    public static DataSourceType getDataSourceType(final TableSpec tableSpec) {
        return tableSpec.getDataSourceType();
    }

    public static boolean isArchiveFile(final CSVSourceTableSpec tableSpec) {
        return tableSpec.isArchiveFile();
    }

    public static boolean isZipFile(final CSVTargetTableSpec tableSpec) {
        return tableSpec.isZipFile();
    }

    private SpecBridge() {
    }
}

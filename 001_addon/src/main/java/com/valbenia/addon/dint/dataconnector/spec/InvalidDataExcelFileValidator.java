/*
 * Null means there is nothing to check, and a missing file is created before its name is checked.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.common.FileUtil;

import java.io.File;

public interface InvalidDataExcelFileValidator {
    default void validate(final File invalidFile) {
        if (invalidFile == null) {
            return;
        }
        if (!invalidFile.exists()) {
            FileUtil.createNewFile(invalidFile);
        }
        final String name = invalidFile.getName();
        // A file created just above with a wrong extension is still rejected with
        // IllegalArgumentException.
        if (!name.endsWith(".xlsx")) {
            throw new IllegalArgumentException("Invalid data file must be an excel file with extension is .xlsx");
        }
    }
}

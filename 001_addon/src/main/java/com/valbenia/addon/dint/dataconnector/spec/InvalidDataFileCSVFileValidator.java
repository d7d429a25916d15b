package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.ValidationUtils;

import java.io.File;

public interface InvalidDataFileCSVFileValidator {
    default void validate(final File invalidFile) {
        if (invalidFile == null) {
            return;
        }
        // The extension is checked before anything is created on disk.
        ValidationUtils.validateCSVFileExtension(invalidFile);
        if (!invalidFile.exists()) {
            FileUtil.createNewFile(invalidFile);
        }
    }

    /**
     * A null folder skips validation.
     */
    default void validateFolder(final File invalidFolder) {
        if (invalidFolder == null) {
            return;
        }
        if (!invalidFolder.exists()) {
            invalidFolder.mkdirs();
        }
        // A path that already exists as a file, or that could not be created as a folder, fails here.
        if (!invalidFolder.isDirectory()) {
            throw new IllegalArgumentException("Invalid data folder must be a folder.");
        }
    }
}

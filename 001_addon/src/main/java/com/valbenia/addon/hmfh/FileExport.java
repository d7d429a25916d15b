/*
 * Immutable record of one exported file and the dimension written to it.
 */
package com.valbenia.addon.hmfh;

import java.io.File;

/**
 * <p>One file written by an export: the dimension it holds and the file itself.</p>
 */
public final class FileExport {
    private final String dimensionName;
    private final File file;

    public FileExport(String dimensionName, File file) {
        this.dimensionName = dimensionName;
        this.file = file;
    }

    public String getDimensionName() {
        return this.dimensionName;
    }

    public File getFile() {
        return this.file;
    }
}

/*
 * Base for the format parsers: it keeps the archive file they read, while subclasses list entries
 * by name suffix and extract one entry to a temporary file. The package-private constructor limits
 * creation to this package.
 */
package com.valbenia.addon.dint.service.dataconnector.zip;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class ArchiveFileParser {

    private final File archiveFile;

    ArchiveFileParser(File archiveFile) {
        this.archiveFile = archiveFile;
    }

    /**
     * Not supported unless overridden by a subclass.
     */
    public void appendFile(File... files) throws IOException {
        throw new IllegalArgumentException("Not implement yet");
    }

    public abstract List<String> getAllInsideFileNames(String fileExtention) throws IOException;

    public abstract File extractFile(String fileName) throws IOException;

    public final File getArchiveFile() {
        return archiveFile;
    }
}

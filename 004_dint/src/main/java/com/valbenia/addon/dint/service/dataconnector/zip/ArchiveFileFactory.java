/*
 * Picks an ArchiveFileParser subclass from the suffix of a file's name, returning a new parser on
 * each call from one shared, stateless factory.
 */
package com.valbenia.addon.dint.service.dataconnector.zip;

import java.io.File;

public class ArchiveFileFactory {

    private static final ArchiveFileFactory INSTANCE = new ArchiveFileFactory();

    public static ArchiveFileFactory getInstance() {
        return INSTANCE;
    }

    public ArchiveFileParser getParser(File archiveFile) {
        String fileName = archiveFile.getName();
        // Checks are case-sensitive, so "DATA.ZIP" throws, and a ".tar.gz" name does not end in
        // ".tar", so the branch order does not hide the gzip case.
        if (fileName.endsWith(".7z")) {
            return new SevenZFileParser(archiveFile);
        } else if (fileName.endsWith(".tar")) {
            return new TarFileParser(archiveFile);
        } else if (fileName.endsWith(".tar.gz")) {
            return new TarGzFileParser(archiveFile);
        } else if (fileName.endsWith(".zip")) {
            return new ZipFileParser(archiveFile);
        } else {
            throw new IllegalArgumentException("Only support zip, 7z, tar.gz, tar file");
        }

    }
}

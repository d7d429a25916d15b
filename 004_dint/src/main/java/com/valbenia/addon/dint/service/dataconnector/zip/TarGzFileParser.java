/*
 * Follows the same pass over tar entries as the plain tar parser, but the file bytes go through
 * GzipCompressorInputStream first. Each call therefore decompresses from the start of the archive,
 * so listing and then extracting reads it twice.
 */
package com.valbenia.addon.dint.service.dataconnector.zip;

import com.onwbp.org.apache.commons.io.IOUtils;
import com.valbenia.addon.dint.common.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;

public class TarGzFileParser extends ArchiveFileParser {

    TarGzFileParser(File archiveFile) {
        super(archiveFile);
    }

    @Override
    public List<String> getAllInsideFileNames(String fileExtention) throws IOException {
        List<String> rs = new ArrayList<>();
        // Closing the tar stream also closes the gzip and file streams it wraps.
        try (TarArchiveInputStream tarInput = new TarArchiveInputStream(new GzipCompressorInputStream(new FileInputStream(getArchiveFile())))) {
            TarArchiveEntry currentEntry = tarInput.getNextTarEntry();
            while (currentEntry != null) {
                String name = currentEntry.getName();
                // Directories are skipped, the match is a case-sensitive suffix test, and an empty
                // extension keeps every file.
                if (!currentEntry.isDirectory() && name.endsWith(fileExtention)) {
                    rs.add(name);
                }

                currentEntry = tarInput.getNextTarEntry();

            }
        }
        return rs;
    }

    @Override
    public File extractFile(String fileName) throws IOException {
        String fileExtention = FileUtil.getFileExtension(fileName);
        // Made before the scan, so a name that is not present gives back this temp file unwritten.
        File outputFile = FileUtil.createTempFile(fileExtention);
        try (TarArchiveInputStream tarInput = new TarArchiveInputStream(new GzipCompressorInputStream(new FileInputStream(getArchiveFile())))) {
            TarArchiveEntry currentEntry = tarInput.getNextTarEntry();
            while (currentEntry != null) {
                String name = currentEntry.getName();
                if (name.equals(fileName)) {
                    try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                        // Copies only the current entry's decompressed bytes, streaming them
                        // rather than buffering; the break then ends the scan at the first match.
                        IOUtils.copy(tarInput, outputStream);
                    }
                    break;
                }
                currentEntry = tarInput.getNextTarEntry();
            }
        }
        return outputFile;
    }
}

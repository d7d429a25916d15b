/*
 * Reads plain tar archives as a stream, reopening the file on each call and walking entries in
 * order, so each method is a single forward pass with no shared state.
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

public class TarFileParser extends ArchiveFileParser {

    TarFileParser(File archiveFile) {
        super(archiveFile);
    }

    @Override
    public List<String> getAllInsideFileNames(String fileExtention) throws IOException {
        List<String> rs = new ArrayList<>();
        try (TarArchiveInputStream tarInput = new TarArchiveInputStream(new FileInputStream(getArchiveFile()))) {
            TarArchiveEntry currentEntry = tarInput.getNextTarEntry();
            while (currentEntry != null) {
                String name = currentEntry.getName();
                // Directory entries are skipped and the suffix test is case-sensitive, so an empty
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
        // Created before the scan, so a fileName not found in the archive yields this temp file
        // unwritten.
        File outputFile = FileUtil.createTempFile(fileExtention);
        try (TarArchiveInputStream tarInput = new TarArchiveInputStream(new FileInputStream(getArchiveFile()))) {
            TarArchiveEntry currentEntry = tarInput.getNextTarEntry();
            while (currentEntry != null) {
                String name = currentEntry.getName();
                if (name.equals(fileName)) {
                    try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                        // After getNextTarEntry the stream yields only the current entry's bytes,
                        // so copying to end of stream writes exactly that entry without holding it
                        // all in memory.
                        IOUtils.copy(tarInput, outputStream);
                    }
                    // Stops at the first exact name match.
                    break;
                }
                currentEntry = tarInput.getNextTarEntry();
            }
        }
        return outputFile;
    }
}

/*
 * Reads 7z archives with Commons Compress, opening a new SevenZFile on each call, so listing and
 * extraction share no state and each scans entries from the first.
 */
package com.valbenia.addon.dint.service.dataconnector.zip;

import com.valbenia.addon.dint.common.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public class SevenZFileParser extends ArchiveFileParser {

    SevenZFileParser(File archiveFile) {
        super(archiveFile);
    }

    @Override
    public List<String> getAllInsideFileNames(String fileExtention) throws IOException {
        List<String> rs = new ArrayList<>();
        try (SevenZFile file = new SevenZFile(getArchiveFile())) {
            SevenZArchiveEntry entry;
            while ((entry = file.getNextEntry()) != null) {
                String name = entry.getName();
                // Directories are skipped, the suffix match is case-sensitive, and an empty
                // extension matches every file entry.
                if (!entry.isDirectory() && name.endsWith(fileExtention)) {
                    rs.add(name);
                }
            }
        }
        return rs;
    }

    @Override
    public File extractFile(String fileName) throws IOException {
        String fileExtention = FileUtil.getFileExtension(fileName);
        // The temp file is created before the search, so if no entry equals fileName it is
        // returned without having been written.
        File outputFile = FileUtil.createTempFile(fileExtention);
        try (SevenZFile file = new SevenZFile(getArchiveFile())) {
            SevenZArchiveEntry entry;
            while ((entry = file.getNextEntry()) != null) {
                String name = entry.getName();
                // The match is on the exact stored path, and the break stops at the first match,
                // so a later entry with the same name is never read.
                if (name.equals(fileName)) {
                    ByteArrayOutputStream contentBytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[2048];
                    int bytesRead = 0;
                    // SevenZFile.read returns bytes of the current entry only and -1 at its end;
                    // the whole entry is buffered in memory before the output file is opened.
                    while ((bytesRead = file.read(buffer)) != -1) {
                        contentBytes.write(buffer, 0, bytesRead);
                    }
                    try (OutputStream outputStream = new FileOutputStream(outputFile)) {
                        contentBytes.writeTo(outputStream);
                    }
                    break;
                }
            }
        }
        return outputFile;
    }

}

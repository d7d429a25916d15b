/*
 * Handles zip archives with the JDK: appendFile writes the given files as entries,
 * getAllInsideFileNames reads entry names through ZipFile, and extractFile copies one entry out
 * through the zip file system provider.
 */
package com.valbenia.addon.dint.service.dataconnector.zip;

import com.valbenia.addon.dint.common.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipFileParser extends ArchiveFileParser {

    ZipFileParser(File archiveFile) {
        super(archiveFile);
    }

    /**
     * Writes the files into the archive; files with the same name get an index suffix.
     */
    @Override
    public void appendFile(File... files) throws IOException {
        File zipFile = getArchiveFile();
        // FileOutputStream opens the archive without append, so the archive's previous contents
        // are replaced by exactly the files passed in.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // Maps each base name without extension to the next suffix index. Only base names are
            // compared, so "a.csv" then "a.txt" become "a" and "a(1)" before their extensions are
            // added.
            Map<String, Integer> fileNamesByIndex = new HashMap<>();
            for (File file : files) {

                String fileName = FileUtil.getFileNameWithoutExtention(file.getName());
                if (fileNamesByIndex.containsKey(fileName)) {
                    int index = fileNamesByIndex.get(fileName);
                    fileNamesByIndex.put(fileName, 1 + index);

                    String indexPart = new StringBuilder().append('(').append(index).append(')').toString();

                    final int MAX_LENGTH = 251;
                    // Keeps base plus suffix within 251 chars: a 250-char base with index 1 gives
                    // "(1)", and 253 > 251, so the base is cut to 242 chars and "...", "(1)",
                    // "(1)" are appended, giving 251.
                    if (fileName.length() + indexPart.length() > MAX_LENGTH) {
                        String mainName = fileName.substring(0, MAX_LENGTH - indexPart.length() - 6);
                        fileName = new StringBuilder(mainName).append("...").append(indexPart).append("(1)").toString();
                    } else {
                        fileName += indexPart;
                    }
                } else {
                    fileNamesByIndex.put(fileName, 1);
                }

                ZipEntry zipEntry = new ZipEntry(fileName + FileUtil.getFileExtension(file.getName()));
                zos.putNextEntry(zipEntry);

                // Streams the file's bytes into the entry just opened; the next putNextEntry
                // closes it.
                Files.copy(file.toPath(), zos);
            }
        }
    }

    @Override
    public List<String> getAllInsideFileNames(String fileExtention) throws IOException {
        List<String> rs = new ArrayList<>();
        try (ZipFile zip = new ZipFile(getArchiveFile())) {
            // Unlike the tar and 7z parsers, this does not filter out directory entries; only the
            // name suffix decides.
            zip.stream()
                    .map(ZipEntry::getName)
                    .filter(name -> name.endsWith(fileExtention))
                    .forEach(rs::add);
        }
        return rs;
    }

    @Override
    public File extractFile(String fileName) throws IOException {
        String fileExtention = FileUtil.getFileExtension(fileName);
        File outputFile = FileUtil.createTempFile(fileExtention);
        // The null ClassLoader cast selects the (Path, ClassLoader) overload, and closing the file
        // system releases the archive.
        try (FileSystem fileSystem = FileSystems.newFileSystem(getArchiveFile().toPath(), (ClassLoader) null)) {
            Path fileToExtract = fileSystem.getPath(fileName);
            // An entry missing from the archive makes this throw NoSuchFileException, and
            // REPLACE_EXISTING lets the copy overwrite the temp file if it already exists.
            Files.copy(fileToExtract, outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return outputFile;
    }
}

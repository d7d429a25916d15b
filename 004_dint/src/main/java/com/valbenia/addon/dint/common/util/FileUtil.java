/*
 * Creates working files under the module's temporary root. A file goes either directly there with
 * a timestamped name, or inside a fresh UUID-named subfolder that keeps a caller-chosen name;
 * uploads are copied into the second kind. Most created files are marked for deletion at JVM exit.
 * The name helpers treat everything from the last dot on as the extension, dot included, and
 * isValidExtension compares against that.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.org.apache.commons.io.FileUtils;
import com.valbenia.addon.AddonFileUtils;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.schema.types.file.UploadedFile;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;
import java.util.UUID;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Only builds the path; nothing is created on disk, and two calls in the same millisecond with
     * the same extension return the same file.
     */
    public static File newFileWithExtension(String fileExtension) {
        File baseFolder = AddonFileUtils.getTemporaryRootForModule("ebx-addon-dint");
        File tempFile = new File(baseFolder.getAbsolutePath() + "/temp-" + System.currentTimeMillis() + fileExtension);
        tempFile.deleteOnExit();
        return tempFile;
    }

    /**
     * Logs the IOException and replaces it with an unchecked IllegalArgumentException.
     */
    public static File createTempFileOrThrowException(String fileExtension) {
        try {
            return createTempFile(fileExtension);
        } catch (IOException ex) {
            DintLogger.getLoggingCategory().error("Cannot create temp file with file extension: " + fileExtension, ex);
            throw new IllegalArgumentException("Cannot create temp file with file extension: " + fileExtension);
        }
    }

    public static File createFile(String fileName) throws IOException {
        File file = newFileWithName(fileName);
        // An existing file is returned as-is after a warning.
        boolean created = file.createNewFile();
        if (!created) {
            DintLogger.getLoggingCategory().warn("File already existed : " + file.getAbsolutePath());
        }
        return file;
    }

    public static File createTempFile(String fileExtension) throws IOException {
        // The JDK adds a random part to the prefix and creates a new empty file, so concurrent
        // calls get distinct files.
        File file = File.createTempFile("temp-" + System.currentTimeMillis(), fileExtension, AddonFileUtils.getTemporaryRootForModule("ebx-addon-dint"));
        file.deleteOnExit();
        return file;
    }

    public static File newFileWithName(String fileName) throws IOException {
        File rootTempFolder = AddonFileUtils.getTemporaryRootForModule("ebx-addon-dint");
        String uuid = UUID.randomUUID().toString();
        // A new random folder per call lets the same file name be reused without clashing.
        File tempFolder = new File(rootTempFolder.getAbsolutePath() + File.separator + uuid);
        if (!tempFolder.exists()) {
            boolean created = tempFolder.mkdir();
            if (!created) {
                DintLogger.getLoggingCategory().error("==== The temp folder for file: " + tempFolder.getAbsolutePath() + " has existed");
                throw new IOException("Failed to create temp folder: " + tempFolder.getAbsolutePath());
            }

        }
        File file = new File(tempFolder, fileName);
        // Comparing canonical paths rejects names that resolve outside the folder, such as "../x"
        // or an absolute path.
        if (!file.getCanonicalPath().startsWith(tempFolder.getCanonicalPath() + File.separator)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    /**
     * A null upload gives null; otherwise the upload's stream is copied into a new file carrying
     * the upload's own name.
     */
    public static File getFileFrom(UploadedFile uploadedFile) throws IOException {
        if (uploadedFile == null) {
            return null;
        }
        File file = newFileWithName(uploadedFile.getName());
        file.deleteOnExit();
        FileUtils.copyInputStreamToFile(uploadedFile.getInputStream(), file);
        return file;
    }

    public static String getFileExtension(String fileName) {
        Objects.requireNonNull(fileName);
        if (fileName.lastIndexOf(".") == -1) {
            return "";
        }
        // Keeps the dot: "data.tar.gz" gives ".gz", while "README" gives "".
        return fileName.substring(fileName.lastIndexOf("."));
    }

    public static String getFileNameWithoutExtention(String fileName) {
        Objects.requireNonNull(fileName);
        if (fileName.lastIndexOf(".") == -1) {
            return fileName;
        }
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * Exact, case-sensitive match on the dotted extension, so ".csv" accepts "a.csv" but not
     * "a.CSV" or "a.csv.bak".
     */
    public static boolean isValidExtension(String fileName, Collection<String> extensions) {
        Objects.requireNonNull(extensions);
        return extensions.contains(getFileExtension(fileName));
    }

    public static void deleteFile(File file) {
        if (!file.delete()) {
            DintLogger.getLoggingCategory().warn("Cannot delete the file: " + file.getAbsolutePath());
        }
    }

    public static void createNewFile(File file) {
        try {
            // An IOException is logged and swallowed, so the caller cannot tell whether the file
            // exists.
            if (!file.createNewFile()) {
                DintLogger.getLoggingCategory().warn("File already existed : " + file.getAbsolutePath());
            }
        } catch (IOException ex) {
            DintLogger.getLoggingCategory().error("Cannot create invalid data file for import csv in template.", ex);
        }
    }
}

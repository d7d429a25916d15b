/*
 * Static helpers for file names and files. Extension lookup and name cleanup work on strings only.
 * The create and delete helpers log failures through DintLogger instead of throwing, so callers
 * get no signal that they failed.
 */
package com.valbenia.addon.dint.common;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Objects;

/**
 * File helpers of the add-on's API.
 */
public final class FileUtil {

  private FileUtil() {
  }

  /**
   * Returns the extension of the name with its dot (".csv"), or "" when there is none.
   */
  public static String getFileExtension(String fileName) {
    // Only the text after the last dot of the whole string counts: "report.v2.csv" gives ".csv",
    // "data.tar.gz" gives ".gz" (not an entry of LIST_ARCHIVE), and "my.dir/file" gives
    // ".dir/file".
    Objects.requireNonNull(fileName);
    if (fileName.lastIndexOf('.') == -1) {
      return "";
    }
    return fileName.substring(fileName.lastIndexOf('.'));
  }

  /**
   * Gives a name a file can have: the characters no file system allows are replaced by '_', and
   * the extension is added unless the name already ends with it (case ignored).
   */
  public static String normalizeFileName(String fileName, String fileExtension) {
    // Trimmed before replacing, so spaces at either end vanish; for example " a/b?.CSV " with
    // ".csv" becomes "a_b_.CSV", and no extension is added because the case-blind check finds it.
    String name = fileName.trim().replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    if (!name.toLowerCase(Locale.ROOT).endsWith(fileExtension.toLowerCase(Locale.ROOT))) {
      name = name + fileExtension;
    }
    return name;
  }

  public static void createNewFile(File file) {
    try {
      // False means the file already existed; it is left untouched and only a warning is logged.
      if (!file.createNewFile()) {
        DintLogger.getLoggingCategory().warn("File already existed : " + file.getAbsolutePath());
      }
    } catch (IOException ex) {
      DintLogger.getLoggingCategory().error("Cannot create the file: " + file.getAbsolutePath(), ex);
    }
  }

  public static void deleteFile(File file) {
    // A false return, also for a file that does not exist, is logged as a warning and otherwise
    // ignored.
    if (!file.delete()) {
      DintLogger.getLoggingCategory().warn("Cannot delete the file: " + file.getAbsolutePath());
    }
  }

  /**
   * Copies the content of the file to the stream, which stays open.
   */
  public static void writeFileToOutputStream(File file, OutputStream outputStream) throws IOException {
    // The flush pushes buffered bytes out before returning; closing is left to the caller, who
    // owns the stream.
    Files.copy(file.toPath(), outputStream);
    outputStream.flush();
  }
}

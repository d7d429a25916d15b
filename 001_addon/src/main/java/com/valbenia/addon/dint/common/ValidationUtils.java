package com.valbenia.addon.dint.common;

import com.valbenia.schema.types.file.UploadedFile;

import java.io.File;
import java.util.function.Consumer;

public final class ValidationUtils {
  private ValidationUtils() {}

  /**
   * To check weather the code is built-in or not.
   * 
   * @param code
   * @return
   */
  public static boolean isBuiltinCode(String code) {
    // The match is case-sensitive and needs the trailing space. A null code throws
    // NullPointerException.
    return code.startsWith("[ON] ");
  }

  /**
   * Check if the selected file is a regular CSV file or not.
   * 
   * @param file selected File
   * @throws IllegalArgumentException if the input File isn't a CSV File
   */
  public static void validateCSVFileExtension(final File file) {
    // All extension checks here compare the exact file-name suffix with case sensitivity, so
    // "DATA.CSV" is rejected.
    boolean isCSV = file.getName().endsWith(".csv");
    if (!isCSV) {
      throw new IllegalArgumentException("File's extension isn't csv.");
    }
  }

  /**
   * Check if the selected file is a ZIP file or not.
   * 
   * @param file
   * @return
   */
  public static boolean isZipFile(File file) {
    return file.getName().endsWith(".zip");
  }

  /**
   * Check if the selected file is a CSV file or not.
   * 
   * @param file
   * @return true, If the selected file is a CSV file
   */
  public static boolean isCSVFile(File file) {
    return file.getName().endsWith(".csv");
  }

  /**
   * Check if the selected file is a CSV file or not.
   * 
   * @param csvFileName
   * @return true, If the selected file is a CSV file
   */
  public static boolean isCSVFile(String csvFileName) {
    return csvFileName.endsWith(".csv");
  }

  /**
   * Check if the selected file is an archive extension or not.
   * 
   * @param fileName
   * @return
   */
  public static boolean isArchiveFile(String fileName) {
    // Returns true on the first listed extension that the name ends with.
    for (String fileExtention : APIConstants.FileExtension.LIST_ARCHIVE) {
      if (fileName.endsWith(fileExtention)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Check if the selected file is a ZIP file or not.
   * 
   * @param file
   * @throws IllegalArgumentException if the input File isn't a ZIP file
   */
  public static void validateZIPFileExtension(File file) {
    if (!file.getName().endsWith(".zip")) {
      throw new IllegalArgumentException("File's extension isn't zip.");
    }
  }

  /**
   * Check if the selected file is an archive file or not.
   * 
   * @param file
   * @throws IllegalArgumentException if the input File isn't an archive file
   */
  public static void validateArchiveFileExtension(File file) {
    // Accepts any extension in the archive list, not only ".zip".
    if (!isArchiveFile(file.getName())) {
      throw new IllegalArgumentException("File's extension isn't zip.");
    }
  }

  /**
   * Check if the selected file is an Excel file or not.
   * 
   * @param file
   * @throws IllegalArgumentException if the input File isn't an Excel file
   */
  public static void validateExcelFileExtension(File file) {
    if (!isExcelFile(file.getName())) {
      throw new IllegalArgumentException("File's extension isn't excel.");
    }
  }

  /**
   * Check whether the file's name ends with one of the predefined Excel file extensions.
   * 
   * @param fileName The file name as {@code String}
   * @return true if the file name ends with one of the predefined Excel extensions
   */
  public static boolean isExcelFile(String fileName) {
    for (String extension : APIConstants.FileExtension.EXCEL) {
      if (fileName.endsWith(extension)) {
        return true;
      }
    }

    return false;

  }

  /**
   * Check the File exists or not.
   * 
   * @param file
   * @throws IllegalArgumentException if null or File's not exist or a directory.
   */
  public static void requireFileExist(File file) {
    // The null check must come first, since the later checks dereference the file.
    if (file == null) {
      throw new IllegalArgumentException("File cannot be null.");
    }

    if (!file.exists()) {
      throw new IllegalArgumentException("File's not exist.");
    }

    // Existence is checked before the directory test, so a missing path always reports "not
    // exist".
    if (file.isDirectory()) {
      throw new IllegalArgumentException("Can't input a directory.");
    }
  }

  /**
   * Check the value cannot be less than 0
   * 
   * @param value need to check
   * @throws IllegalArgumentException if the value is less than 0
   */
  public static void requireNonNegativeInt(int value) {
    if (value < 0) {
      throw new IllegalArgumentException("Value cannot be less than 0!");
    }
  }

  /**
   * Check the value cannot be less than 1
   * 
   * @param value need to check
   * @throws IllegalArgumentException if the value is less than 1
   */
  public static void requirePositiveInt(int value) {
    if (value < 1) {
      throw new IllegalArgumentException("Value cannot be less than 1!");
    }
  }

  /**
   * Checking if the index is valid.
   * 
   * @param index
   * @throws IllegalArgumentException If the index is negative
   */
  public static void requireValidIndex(int index) {
    // Only the lower bound is checked; no upper limit is known here.
    if (index < 0) {
      throw new IllegalArgumentException("Invalid index: " + index);
    }
  }

  /**
   * Validate the {@link UploadedFile} object is not {@code empty} or not.
   * 
   * @param file the file object to be validated.
   * @param comsumer is the {@link Consumer} class which receives the {@code file.getName()} value.
   */
  public static void validateUploadedFile(UploadedFile file, Consumer<String> comsumer) {
    // A null or zero-size file is ignored: the consumer is not called and nothing is thrown.
    if (isUploadedFileNonEmpty(file)) {
      comsumer.accept(file.getName());
    }
  }

  /**
   * Check weather the file is archive file or not.
   * 
   * @param fileName
   * @throws IllegalArgumentException if the file name doesn't have an archive extension
   */
  public static void isArchive(String fileName) {
    // Despite its name, this throws instead of returning a result.
    if (!isArchiveFile(fileName)) {
      throw new IllegalArgumentException("File's extension isn't zip.");
    }
  }

  /**
   * Check weather file is present and not empty.
   * 
   * @param file is the {@link UploadedFile} which is to be checked.
   * @return {@code true} if the file is not null and its size is greater than 0, otherwise
   *         {@code false}.
   */
  public static boolean isUploadedFileNonEmpty(UploadedFile file) {
    return file != null && file.getSize() > 0;
  }

  /**
   * <p>
   * Shortcut method to throw {@link UnsupportedOperationException} for "NOT YET IMPLEMENTED"
   * feature.
   * </p>
   * 
   * @return a new instance of {@link UnsupportedOperationException} with a message "Not yet
   *         implemented."
   */
  public static UnsupportedOperationException newUnimplementedException() {
    // The exception is only created here; callers must throw it themselves.
    return new UnsupportedOperationException("Not yet implemented.");
  }
}

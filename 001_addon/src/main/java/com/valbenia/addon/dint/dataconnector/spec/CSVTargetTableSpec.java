/*
 * Describes where and how a CSV output is written: either a file whose own name is used as the CSV
 * name, or a named entry inside a ZIP archive. Configuration goes through the builder; build
 * checks the separators, then copies the settings, including its own copy of the column headers,
 * into an immutable spec. Unlike the source spec, this class does not extend TableSpec and has no
 * decimal symbol or invalid-data file.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.FileUtil;
import com.valbenia.addon.dint.common.ValidationUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CSVTargetTableSpec {

  private final File file;
  private final String csvFilePath;
  private final String encoding;
  private final boolean firstRowHeader;
  /**
   * Filled once from the builder's list in the constructor, so later builder changes do not reach
   * a built spec.
   */
  private final List<String> columnHeaders = new LinkedList<>();
  private final char fieldSeparator;
  private final char listSeparator;
  private final char delimiter;
  private final boolean isZipFile;

  public static CSVTargetTableSpecBuilder newBuilder(File csvFile) {
    Objects.requireNonNull(csvFile);
    return new CSVTargetTableSpecBuilder(csvFile);
  }

  public static CSVTargetTableSpecBuilder newBuilderForArchive(File archiveFile,
      String csvFileName) {
    Objects.requireNonNull(archiveFile);
    Objects.requireNonNull(csvFileName);

    // The entry name is passed through FileUtil.normalizeFileName with ".csv" before the builder
    // receives it.
    csvFileName = FileUtil.normalizeFileName(csvFileName, ".csv");
    return new CSVTargetTableSpecBuilder(archiveFile, csvFileName);
  }

  private CSVTargetTableSpec(CSVTargetTableSpecBuilder builder) {
    this.file = builder.file;
    this.csvFilePath = builder.csvFileName;
    this.encoding = builder.encoding;
    this.firstRowHeader = builder.firstRowHeader;
    this.fieldSeparator = builder.fieldSeparator;
    this.listSeparator = builder.listSeparator;
    this.delimiter = builder.delimiter;
    this.columnHeaders.addAll(builder.columnHeaders);
    this.isZipFile = builder.isZipFile;
  }

  public static final class CSVTargetTableSpecBuilder {
    private final File file;
    private final String csvFileName;
    private String encoding = "UTF-8";
    private boolean firstRowHeader = true;
    private final List<String> columnHeaders = new LinkedList<>();
    private char fieldSeparator = ';';
    private char listSeparator = '\n';
    private char delimiter = '"';
    private boolean isZipFile = false;

    /**
     * Accepts a file with either a CSV or an archive extension; isZipFile stays false here, since
     * only newBuilderForArchive sets it. Through newBuilder, a null file is already stopped by
     * requireNonNull with a NullPointerException.
     */
    private CSVTargetTableSpecBuilder(File file) {
      if (file == null) {
        throw new IllegalArgumentException("File cannot be null.");
      }

      if (!ValidationUtils.isCSVFile(file) && !ValidationUtils.isArchiveFile(file.getName())) {
        throw new IllegalArgumentException("File's extension isn't valid.");
      }

      this.file = file;
      this.csvFileName = file.getName();
    }

    /**
     * Only a ZIP extension is accepted for archives, and the entry name is stored as normalized by
     * newBuilderForArchive.
     */
    private CSVTargetTableSpecBuilder(File zipFile, String csvFileName) {
      if (zipFile == null) {
        throw new IllegalArgumentException("File cannot be null.");
      }

      ValidationUtils.validateZIPFileExtension(zipFile);

      this.file = zipFile;
      this.csvFileName = csvFileName;
      this.isZipFile = true;
    }

    public CSVTargetTableSpec build() {
      validate();
      return new CSVTargetTableSpec(this);
    }

    /**
     * Same rules as the source builder: none of the three characters may be a backslash and all
     * three must differ; for example, setDelimiter(';') with the default field separator fails at
     * build.
     */
    private void validate() {
      // Backslash is not supported as field separator, list separator or delimiter, since it is
      // used for escaping.
      if (Character.compare('\\', this.fieldSeparator) == 0) {
        throw new IllegalArgumentException("The field separator mustn't be backslash.");
      }
      if (Character.compare('\\', this.listSeparator) == 0) {
        throw new IllegalArgumentException("The list separator mustn't be backslash.");
      }
      if (Character.compare('\\', this.delimiter) == 0) {
        throw new IllegalArgumentException("The delimiter mustn't be backslash.");
      }

      if (Character.compare(this.fieldSeparator, this.listSeparator) == 0
          || Character.compare(this.fieldSeparator, this.delimiter) == 0
          || Character.compare(this.listSeparator, this.delimiter) == 0) {
        throw new IllegalArgumentException(
            "The field separator, list separator and value delimiter must be different.");
      }
    }

    /**
     * An encoding outside APIConstants.FileEncoding.ENCODINGS throws IllegalArgumentException and
     * keeps the previous value.
     */
    public CSVTargetTableSpecBuilder setFileEncoding(String encoding) {
      if (!APIConstants.FileEncoding.ENCODINGS.contains(encoding)) {
        throw new IllegalArgumentException("Not support encoding: " + encoding);
      }
      this.encoding = encoding;
      return this;
    }

    public CSVTargetTableSpecBuilder setFirstRowHeader(boolean firstRowHeader) {
      this.firstRowHeader = firstRowHeader;
      return this;
    }

    /**
     * Set column names they will be displayed in the first line of the generated CSV file only when
     * first header option is enabled.
     *
     * @param headers the column names
     * @return this CSVTargetTableSpecBuilder builder.
     */
    public CSVTargetTableSpecBuilder setColumnHeaders(List<String> headers) {
      // Replaces the list rather than appending to it, so after two calls only the second list
      // remains; the headers are not checked against the header-row flag.
      this.columnHeaders.clear();
      this.columnHeaders.addAll(headers);
      return this;
    }

    public CSVTargetTableSpecBuilder setFieldSeparator(char fieldSeparator) {
      this.fieldSeparator = fieldSeparator;
      return this;
    }

    public CSVTargetTableSpecBuilder setListSeparator(char listSeparator) {
      this.listSeparator = listSeparator;
      return this;
    }

    public CSVTargetTableSpecBuilder setDelimiter(char delimiter) {
      this.delimiter = delimiter;
      return this;
    }
  }

  public File getFile() {
    return this.file;
  }

  public String getCSVFilePath() {
    return this.csvFilePath;
  }

  public String getFileEncoding() {
    return this.encoding;
  }

  public boolean isFirstRowHeader() {
    return this.firstRowHeader;
  }

  /**
   * Read-only view over the spec's own list; trying to modify it throws
   * UnsupportedOperationException.
   */
  public List<String> getColumnHeaders() {
    return Collections.unmodifiableList(this.columnHeaders);
  }

  public char getFieldSeparator() {
    return this.fieldSeparator;
  }

  public char getListSeparator() {
    return this.listSeparator;
  }

  public char getDelimiter() {
    return this.delimiter;
  }

  /**
   * Package-private, so the ZIP flag is visible only within this package.
   */
  boolean isZipFile() {
    return this.isZipFile;
  }

}

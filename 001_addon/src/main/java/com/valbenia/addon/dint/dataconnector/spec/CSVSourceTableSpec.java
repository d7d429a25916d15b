/*
 * Describes a CSV input for a table mapping, either a standalone CSV file or an entry inside an
 * archive. Callers pick newBuilder or newBuilderForArchive, adjust format options on the builder,
 * then call build, which checks the separators and copies every builder field into an immutable
 * spec. The spec reports CSVType as its data source type and can carry an optional file that
 * describes invalid input data.
 */
package com.valbenia.addon.dint.dataconnector.spec;

import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.dataconnector.datasource.CSVType;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;

import java.io.File;
import java.util.Objects;

public final class CSVSourceTableSpec extends TableSpec {

  private final File file;
  /**
   * For a plain file this is just the file name; for an archive it is the entry path inside the
   * archive, as given by the caller.
   */
  private final String csvFilePath;
  private final String encoding;
  private final boolean firstRowHeader;
  private final char fieldSeparator;
  private final char listSeparator;
  private final char delimiter;
  /**
   * Null unless setDecimalSymbol was called.
   */
  private final String decimalSymbol;
  /**
   * True only for specs built through newBuilderForArchive.
   */
  private final boolean isArchiveFile;
  private final File invalidDataFile;

  public static CSVSourceTableSpecBuilder newBuilder(File csvFile) {
    return new CSVSourceTableSpecBuilder(csvFile);
  }

  public static CSVSourceTableSpecBuilder newBuilderForArchive(File archiveFile,
      String csvFilePathInArchive) {
    return new CSVSourceTableSpecBuilder(archiveFile, csvFilePathInArchive);
  }

  private CSVSourceTableSpec(CSVSourceTableSpecBuilder builder) {
    this.file = builder.file;
    this.invalidDataFile = builder.invalidDataFile;
    this.csvFilePath = builder.csvFilePath;
    this.encoding = builder.encoding;
    this.firstRowHeader = builder.firstRowHeader;
    this.fieldSeparator = builder.fieldSeparator;
    this.listSeparator = builder.listSeparator;
    this.delimiter = builder.delimiter;
    this.decimalSymbol = builder.decimalSymbol;
    this.isArchiveFile = builder.isArchiveFile;
  }

  /**
   * Defaults are UTF-8, a header row, ';' between fields, a newline between list items and '"' as
   * the value delimiter. Setters only store values and the separator checks wait until build, so a
   * clash while configuring is allowed as long as it is resolved before build.
   */
  public static final class CSVSourceTableSpecBuilder implements InvalidDataFileCSVFileValidator {
    private final File file;
    private final String csvFilePath;
    private String encoding = "UTF-8";
    private boolean firstRowHeader = true;
    private char fieldSeparator = ';';
    private char listSeparator = '\n';
    private char delimiter = '"';
    private String decimalSymbol;
    private boolean isArchiveFile;
    private File invalidDataFile;

    /**
     * Existence and the CSV extension are checked up front, so a bad file fails here rather than
     * at build.
     */
    private CSVSourceTableSpecBuilder(File file) {
      ValidationUtils.requireFileExist(file);
      ValidationUtils.validateCSVFileExtension(file);
      this.file = file;
      this.csvFilePath = file.getName();
    }

    /**
     * The archive file is checked for existence and an archive extension, but the entry path is
     * stored without any check.
     */
    private CSVSourceTableSpecBuilder(File archiveFile, String csvFilePathInArchiveFile) {
      ValidationUtils.requireFileExist(archiveFile);
      ValidationUtils.validateArchiveFileExtension(archiveFile);
      this.file = archiveFile;
      this.csvFilePath = csvFilePathInArchiveFile;
      this.isArchiveFile = true;
    }

    public CSVSourceTableSpec build() {
      validate();
      return new CSVSourceTableSpec(this);
    }

    /**
     * Example: with the defaults, setFieldSeparator('\n') makes the field and list separators
     * equal, so build throws IllegalArgumentException; setDelimiter('\\') is rejected earlier, by
     * the backslash check.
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
     * Null throws NullPointerException; a name outside APIConstants.FileEncoding.ENCODINGS throws
     * IllegalArgumentException and keeps the previous encoding.
     */
    public CSVSourceTableSpecBuilder setFileEncoding(String encoding) {
      Objects.requireNonNull(encoding);
      if (!APIConstants.FileEncoding.ENCODINGS.contains(encoding)) {
        throw new IllegalArgumentException("Not support encoding: " + encoding);
      }
      this.encoding = encoding;
      return this;
    }

    public CSVSourceTableSpecBuilder setFirstRowHeader(boolean firstRowHeader) {
      this.firstRowHeader = firstRowHeader;
      return this;
    }

    public CSVSourceTableSpecBuilder setFieldSeparator(char fieldSeparator) {
      this.fieldSeparator = fieldSeparator;
      return this;
    }

    public CSVSourceTableSpecBuilder setListSeparator(char listSeparator) {
      this.listSeparator = listSeparator;
      return this;
    }

    public CSVSourceTableSpecBuilder setDelimiter(char delimiter) {
      this.delimiter = delimiter;
      return this;
    }

    /**
     * Stored as given, without being compared to the separators.
     */
    public CSVSourceTableSpecBuilder setDecimalSymbol(String decimalSymbol) {
      this.decimalSymbol = decimalSymbol;
      return this;
    }

    /**
     * Set a CSV File that represents the data input in error.
     * This method is optional.
     *
     * @param file a CSV file describing the invalid data
     * @return this CSVSourceTableSpecBuilder
     */
    public CSVSourceTableSpecBuilder setInvalidDataFile(File file) {
      // Calls validate(File) from InvalidDataFileCSVFileValidator, not the builder's own
      // no-argument validate, so this file is checked when it is set rather than at build.
      validate(file);
      this.invalidDataFile = file;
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

  public char getFieldSeparator() {
    return this.fieldSeparator;
  }

  public char getListSeparator() {
    return this.listSeparator;
  }

  public char getDelimiter() {
    return this.delimiter;
  }

  public String getDecimalSymbol() {
    return this.decimalSymbol;
  }

  @Override
  protected DataSourceType getDataSourceType() {
    return CSVType.getInstance();
  }

  /**
   * Package-private, so the archive flag is visible only within this package.
   */
  boolean isArchiveFile() {
    return this.isArchiveFile;
  }

  /**
   * Return a CSV File that represents the data input in error.
   *
   * @return a CSV file describing the invalid data if provided to this Specs builder.
   */
  public File getInvalidDataFile() {
    return this.invalidDataFile;
  }

}

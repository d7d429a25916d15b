/*
 * Base for data sources backed by one file, which is required at construction and never changes.
 * Two sources are equal only when they have the same concrete class and equal File objects.
 */
package com.valbenia.addon.dint.dataconnector.datasource;

import java.io.File;
import java.util.Objects;

/**
 * Data source of data integration framework that is a file (a workbook, an archive of CSV files).
 */
public abstract class FileDataSource extends DataSource {

  private final File file;

  protected FileDataSource(File file) {
    this.file = Objects.requireNonNull(file, "The file of a data source cannot be null.");
  }

  public File getFile() {
    return this.file;
  }

  @Override
  public boolean equals(Object other) {
    // File.equals compares abstract pathnames, so a relative path and an absolute path to the same
    // file make unequal sources.
    return other != null && other.getClass() == getClass() && this.file.equals(((FileDataSource) other).file);
  }

  @Override
  public int hashCode() {
    // The class is part of the hash because equals also demands the same concrete class.
    return Objects.hash(getClass(), this.file);
  }
}

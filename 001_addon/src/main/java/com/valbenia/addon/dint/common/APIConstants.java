/*
 * Groups shared constant lists and compiled patterns in nested holder classes that cannot be
 * instantiated. Every list is wrapped unmodifiable, so callers can read and test membership, but
 * any add or remove throws UnsupportedOperationException.
 */
package com.valbenia.addon.dint.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Constants of the add-on's API: the file extensions it reads and writes, the encodings offered
 * for CSV files and the patterns a date, time or date-time format must match.
 */
public final class APIConstants {

  /**
   * Message of the IllegalStateException that every private constructor here throws, so even a
   * reflective call creates no instance.
   */
  private static final String UTILITY_CLASS = "Utility class";

  private APIConstants() {
    throw new IllegalStateException(UTILITY_CLASS);
  }

  public static final class FileExtension {
    /**
     * Entries carry their leading dot and are lower case, the form FileUtil.getFileExtension
     * returns for a lower-case name.
     */
    public static final List<String> EXCEL2007 =
        Collections.unmodifiableList(Arrays.asList(".xlsx", ".xlsm", ".xltx", ".xltm"));
    public static final List<String> EXCEL2003 =
        Collections.unmodifiableList(Arrays.asList(".xls", ".xlt", ".xlm"));
    /**
     * The union of EXCEL2007 and EXCEL2003 in that order, written out by hand rather than built
     * from them, so a new extension has to be added both here and in its own list.
     */
    public static final List<String> EXCEL =
        Collections.unmodifiableList(Arrays.asList(".xlsx", ".xlsm", ".xltx", ".xltm", ".xls", ".xlt", ".xlm"));
    /**
     * The archives the archive parsers read (zip, 7z, tar and tar.gz).
     */
    public static final List<String> LIST_ARCHIVE =
        Collections.unmodifiableList(Arrays.asList(".zip", ".7z", ".tar", ".tar.gz"));

    private FileExtension() {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class FileEncoding {
    /**
     * The charsets every Java platform supports, UTF-8 first as the default.
     */
    public static final List<String> ENCODINGS = Collections.unmodifiableList(
        Arrays.asList("UTF-8", "UTF-16", "UTF-16BE", "UTF-16LE", "ISO-8859-1", "US-ASCII"));

    private FileEncoding() {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }

  public static final class DateTimeFormat {
    /**
     * Letters for year, month, week, day and day of week, with any of the usual separators.
     */
    public static final Pattern REGEX_DATE_FORMAT =
        Pattern.compile("^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+([\\s\\._,:\\|\\/\\-])*)+$");
    /**
     * Two alternatives, one for 24-hour patterns (H, m, s) and one for 12-hour patterns (h, m, s,
     * a). As whole texts, "HH:mm:ss" and "hh:mm a" match, while "HH:mm a" mixes the two and
     * matches neither.
     */
    public static final Pattern REGEX_TIME_FORMAT =
        Pattern.compile("^([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+$");
    /**
     * A date part, then an optional single space or quoted literal, then a time part of either
     * kind; "yyyy-MM-dd'T'HH:mm:ss" matches as yyyy, -MM, -dd, 'T', HH:mm:ss, and "dd/MM/yyyy
     * HH:mm" matches through the space.
     */
    public static final Pattern REGEX_DATE_TIME_FORMAT =
        Pattern.compile("^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+)+(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$");

    private DateTimeFormat() {
      throw new IllegalStateException(UTILITY_CLASS);
    }
  }
}

/*
 * Static helpers that turn Java values into text for the generated chart JavaScript. Numbers are
 * rounded with BigDecimal and then printed through two shared NumberFormat instances, and each
 * instance is locked while it formats. The class also builds unique IDs, which Chart uses for its
 * container id and JS variable names, and quoted CSS colours. Other helpers coerce mixed values
 * (null, Number, Date, Boolean, String) into numbers.
 */
package com.valbenia.addon.dqid.chart;

import com.valbenia.addon.dqid.common.DQIdAPIConstants;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Miscellaneous utilities used for APIs
 *
 */
public final class ChartUtils
{
  // number formats are not thread safe !!
  private static final NumberFormat NUMBER_FORMAT_2_FRACTION_DIGITS = initNumberFormat2F();
  /**
   * Each format turns grouping off so 1234.5 prints as "1234.5", not "1,234.5". Trailing zeros are
   * dropped, so 1.50 prints as "1.5".
   */
  private static final NumberFormat NUMBER_FORMAT_3_FRACTION_DIGITS = initNumberFormat3F();
  private static final String       HEX_FORMAT_2_DIGITS             = "%02x";

  private static NumberFormat initNumberFormat2F()
  {
    // use same number format as are used by representation of JS numbers
    final NumberFormat numberFormat = NumberFormat.getInstance(DQIdAPIConstants.DEFAULT_LOCALE);
    numberFormat.setGroupingUsed(false);
    numberFormat.setMaximumFractionDigits(2);
    return numberFormat;
  }

  private static NumberFormat initNumberFormat3F()
  {
    // use same number format as are used by representation of JS numbers
    final NumberFormat numberFormat = NumberFormat.getInstance(DQIdAPIConstants.DEFAULT_LOCALE);
    numberFormat.setGroupingUsed(false);
    numberFormat.setMaximumFractionDigits(3);
    return numberFormat;
  }

  // -------------------------------------------------------------------------
  // private constructor
  // -------------------------------------------------------------------------

  private ChartUtils()
  {
  }

  // -------------------------------------------------------------------------
  // method for double formatting
  // -------------------------------------------------------------------------

  private static String formatDouble(final NumberFormat nf,
    final double d)
  {
    // The formats are static and shared between threads, so each one is locked while in use.
    synchronized(nf)
    {
      return nf.format(d);
    }
  }

  /**
   * The value is rounded HALF_UP before formatting, so 2.345 becomes 2.35 and prints as "2.35".
   */
  public static String formatDoubleWith2FractionDigits(final double d)
  {
    // String.format is not used, because its result depends on the default locale
    return formatDouble(NUMBER_FORMAT_2_FRACTION_DIGITS, BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue());
  }

  public static String formatDoubleWith3FractionDigits(final double d)
  {
    // String.format is not used, because its result depends on the default locale
    if(Double.isNaN(d) || Double.isInfinite(d))
    {
      return Double.toString(d);
    }
    return formatDouble(NUMBER_FORMAT_3_FRACTION_DIGITS, BigDecimal.valueOf(d).setScale(3, RoundingMode.HALF_UP).doubleValue());
  }

  public static String getUniqueID()
  {
    // The "id" prefix makes the ID start with a letter. Each half of the UUID is written in base
    // 36, and the '-' of a negative half becomes '_'. The result therefore holds only letters,
    // digits and underscores, so it also works inside JS variable names such as "data_" + id.
    final UUID uuid = UUID.randomUUID();
    final long ms = uuid.getMostSignificantBits();
    final long ls = uuid.getLeastSignificantBits();
    final StringBuilder sb = new StringBuilder("id");
    sb.append(Long.toString(ms, Character.MAX_RADIX).replace('-', '_'));
    sb.append(Long.toString(ls, Character.MAX_RADIX).replace('-', '_'));

    return sb.toString();
  }

  /**
   * Returns a single-quoted JS string literal, for example Color(255, 0, 16) gives "'#ff0010'".
   * Alpha is ignored, and a null colour gives null.
   */
  public static String colorToCSSString(final Color color)
  {
    if(color == null)
    {
      return null;
    }

    final StringBuilder sb = new StringBuilder();
    sb.append("'");
    sb.append("#");
    sb.append(String.format(HEX_FORMAT_2_DIGITS, color.getRed()));
    sb.append(String.format(HEX_FORMAT_2_DIGITS, color.getGreen()));
    sb.append(String.format(HEX_FORMAT_2_DIGITS, color.getBlue()));
    sb.append("'");

    return sb.toString();
  }

  /**
   * Returns false and appends nothing for unsupported types, leaving them to the caller. null
   * appends 0, a Date appends epoch milliseconds, and a Boolean appends 1 or 0, which matches the
   * 0 and 1 ticks of boolean_axis.
   */
  public static boolean appendValue(final StringBuilder sb,
    final Object value)
  {
    if(value == null)
    {
      sb.append(0);
      return true;
    }
    else if(Number.class.isInstance(value))
    {
      final Number number = (Number)value;
      sb.append(ChartUtils.formatDoubleWith3FractionDigits(number.doubleValue()));
      return true;
    }
    else if(Date.class.isInstance(value))
    {
      final Date d = (Date)value;
      sb.append(d.getTime());
      return true;
    }
    else if(Boolean.class.isInstance(value))
    {
      final Boolean b = (Boolean)value;
      sb.append(b.booleanValue() ? 1 : 0);
      return true;
    }

    return false;
  }

  /**
   * Only Numbers are scaled, for example 0.25 gives 25.0. Anything else, including null, gives 0.
   */
  public static BigDecimal convertValuePercentage(final Object value)
  {
    if(value instanceof Number)
    {
      Number n = (Number)value;
      return BigDecimal.valueOf(n.doubleValue() * 100);
    }
    return BigDecimal.valueOf(0);

  }

  /**
   * Mirrors appendValue but returns a Number: a String that fails to parse gives 0.0. Any other
   * non-Number type fails the final cast with ClassCastException.
   */
  public static Number convertValue(final Object value)
  {
    if(value == null)
    {
      return 0;
    }
    else if(Date.class.isInstance(value))
    {
      return ((Date)value).getTime();
    }
    else if(Boolean.class.isInstance(value))
    {
      final Boolean b = (Boolean)value;
      return b.booleanValue() ? Integer.valueOf(1) : Integer.valueOf(0);
    }
    // convert String Value to Double Value (if possible)
    else if(String.class.isInstance(value))
    {
      final String stringValue = (String)value;
      try
      {
        return Double.parseDouble(stringValue);
      }
      catch(final NumberFormatException e)
      {
        return 0.0d;
      }
    }

    return (Number)value;
  }
}

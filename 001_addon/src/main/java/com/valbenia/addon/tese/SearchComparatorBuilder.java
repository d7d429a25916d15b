/*
 * Static shortcuts that ask SearchComparatorFactory for a comparator by algorithm name for one
 * field and locale. Every method passes the same true, null and false arguments around the field
 * and locale and differs only in the name string. When the factory throws NoSuchMatchingException
 * the method returns null instead, so callers must check for null. Any other exception from
 * getMatching is not caught here.
 */
package com.valbenia.addon.tese;

import com.valbenia.addon.tese.core.exception.NoSuchMatchingException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

public final class SearchComparatorBuilder {
  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static methods.
   */
  private SearchComparatorBuilder() {
  }

  public static SearchComparator newJaroWinklerComparator(final SchemaNode field,
      final Locale locale) {
    try {
      // The literal name is the only argument that differs between these methods, so it alone
      // selects the algorithm.
      return SearchComparatorFactory.getMatching("JaroWinkler", true, null, field,
          locale, false);
    } catch (final NoSuchMatchingException ex) {
      // The exception is dropped here, so a caller sees only the null result.
      return null;
    }
  }

  public static SearchComparator newLevenshteinComparator(final SchemaNode field,
      final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("Levenshtein", true, null, field, locale,
          false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newNGramComparator(final SchemaNode field, final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("NGram", true, null, field, locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newFullTextComparator(final SchemaNode field,
      final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("FullText", true, null, field, locale,
          false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newFuzzyFullTextComparator(final SchemaNode field,
      final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("FuzzyFullText", true, null, field,
          locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newDoubleMetaphoneComparator(final SchemaNode field,
      final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("DoubleMetaPhone", true, null, field,
          locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newExactComparator(final SchemaNode field, final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("Exact", true, null, field, locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newDoubleMetaphoneLevenshteinComparator(final SchemaNode field,
      final Locale locale) {
    try {
      // "DoubleMetaPhoneLevenshtein" is requested as a name of its own, not composed from the
      // "DoubleMetaPhone" and "Levenshtein" comparators above.
      return SearchComparatorFactory.getMatching("DoubleMetaPhoneLevenshtein", true, null,
          field, locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newSoundexComparator(final SchemaNode field, final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("Soundex", true, null, field, locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newChineseComparator(final SchemaNode field, final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("Chinese", true, null, field, locale, false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newSearchDateComparator(final SchemaNode field,
      final Locale locale) {
    try {
      // The date and number variants go through the same call. Whether the result handles dates
      // depends on the comparator the factory returns, since SearchComparator.isDateSupported
      // defaults to false.
      return SearchComparatorFactory.getMatching("SearchDate", true, null, field, locale,
          false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }

  public static SearchComparator newSearchNumberComparator(final SchemaNode field,
      final Locale locale) {
    try {
      return SearchComparatorFactory.getMatching("SearchNumber", true, null, field, locale,
          false);
    } catch (final NoSuchMatchingException ex) {
      return null;
    }
  }
}

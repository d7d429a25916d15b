/*
 * Supplies the dropdown values for date and time pattern fields. It reads every pattern from the
 * cached pattern table and filters them by which schema node is asking. The field mapping pattern
 * node gets every pattern, the application interface time format node gets only time patterns, and
 * its date format node gets only date patterns. Validation, setup and documentation do nothing,
 * and display returns the value's text.
 */
package com.valbenia.addon.adix.dataexchange.model.enumerations;

import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDateTimePatternTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class DateTimeFormatEnumeration implements ConstraintEnumeration {
  /**
   * Performs no check, so any value is accepted here, including one that is not in the list.
   */
  @Override
  public void checkOccurrence(Object aValue, ValueContextForValidation aValidationContext)
      throws InvalidSchemaException {}

  @Override
  public void setup(ConstraintContext context) {}

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext ctxt)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public String displayOccurrence(Object value, ValueContext ctxt, Locale locale)
      throws InvalidSchemaException {
    if (value == null) {
      return "";
    }
    return value.toString();
  }

  @Override
  public List<String> getValues(ValueContext ctxt) throws InvalidSchemaException {
    // The asking node's schema path chooses the filter below; a node that matches none of the
    // three paths gets an empty list.
    Path path = ctxt.getNode().getPathInSchema();
    DEXDateTimePatternTableReader dateTimePatternTableIndex =
        DEXCacheFactory.getDEXCache().getDateTimePatternTableReader();
    Collection<DatePattern> allDatetimePatterns =
        dateTimePatternTableIndex.getAllDatetimePatterns();

    Path pathDateTimeFieldMappingConfiguration =
        DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema()
            .add(
                DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration._DateTimePattern);

    Path pathDateTimeApplicationInterfaceConfiguration =
        DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration
            .getPathInSchema()
            .add(
                DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateTimeFormat);
    Path pathDateApplicationInterfaceConfiguration =
        DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration
            .getPathInSchema()
            .add(
                DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._DateFormat);

    // A null path returns null rather than an empty list, and the cache read and path building
    // above still run before this test.
    if (path == null) {
      return null;
    }
    List<String> dateTimePatterns = new ArrayList<>();
    // Patterns keep the iteration order of the cached collection. For example, a time pattern is
    // added for the field mapping node and the time format node but skipped for the date format
    // node.
    for (DatePattern dateTime : allDatetimePatterns) {
      if (path.equals(pathDateTimeFieldMappingConfiguration)) {
        // [EN] All Date, Date + Time, Time are filled in the dropdown
        dateTimePatterns.add(dateTime.getPattern());
      } else if (path.equals(pathDateTimeApplicationInterfaceConfiguration)
          && dateTime.getType() == DatePatternType.TIME_PATTERN) {
        // [EN] Only Time are filled in the dropdown
        dateTimePatterns.add(dateTime.getPattern());
      } else if (path.equals(pathDateApplicationInterfaceConfiguration)
          && dateTime.getType() == DatePatternType.DATE_PATTERN) {
        // [EN] Only Date are filled in the dropdown
        dateTimePatterns.add(dateTime.getPattern());
      }
    }
    return dateTimePatterns;
  }
}

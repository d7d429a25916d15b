package com.valbenia.addon.tese;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Normalize the search text entered by the user.
 * <p>
 * Normalize with the help of a configured list of strings that are removed.
 * </p>
 */
public final class SearchValueFilter implements SearchTextNormalizer
  {
  /**
   * Stays null until setValueFilters is called; normalize then returns its input unchanged.
   */
  private List<String> valueFilters;

  /**
   * Configure the list of the strings which would be ignored
   * 
   * @param valueFilters the strings to remove from the search text
   */
  protected final void setValueFilters(FilteredValues valueFilters)
    {
    this.valueFilters = valueFilters.getValues();
    }

  @Override
  public String normalize(String value)
    {
    // null or empty validation
    if (AddonStringUtils.isEmpty(value))
      return null;
    // empty list case
    if (this.valueFilters == null || this.valueFilters.isEmpty())
      return value;
    // remove all the Strings which should be filtered
    String myValue = value;
    for (String toRemove : this.valueFilters)
      {
      if (AddonStringUtils.isEmpty(toRemove))
        continue;
      // Each filter is removed literally, in list order. A removal can join text into a later
      // match, e.g. filters "-" then "ab" turn "a-b" into "".
      myValue = myValue.replaceAll(getNormalizeValueFilter(toRemove), "");
      }
    // return the string after complete filtering
    return myValue;
    }

  /*
   * Builds the regular expression matching the filter value literally
   */
  private String getNormalizeValueFilter(String valueFilter)
    {
    // Every character that is neither alphanumeric nor whitespace is escaped with a backslash
    final Pattern pt = Pattern.compile("[^a-zA-Z0-9\\s]");
    final StringBuilder normalizeValue = new StringBuilder();
    final int length = valueFilter.length();
    for (int i = 0; i < length; i++)
      {
      final String str = String.valueOf(valueFilter.charAt(i));
      final Matcher match = pt.matcher(str);
      if (match.find())
        {
        normalizeValue.append("\\").append(str);
        }
      else
        {
        normalizeValue.append(str);
        }
      }
    return normalizeValue.toString();
    }

  }

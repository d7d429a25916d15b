/*
 * Reads the prefix length and similarity out of the inherited parameter list, parsing each stored
 * string by its declared type on every call.
 */
package com.valbenia.addon.tese;

import com.valbenia.addon.AddonXsFormats;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

public final class FuzzyAlgorithmConfiguration extends SearchAlgorithmConfiguration {
  private String getParameter(final String key) {
    if (AddonStringUtils.isEmpty(key))
      return null;

    final List<ParameterDefinition> parameters = getParameters();
    // Scanning from the end means a later definition with the same name wins over an earlier one.
    // An empty key returns null, and a name that is not found throws IllegalArgumentException.
    for (int i = parameters.size() - 1; i >= 0; i--) {
      final ParameterDefinition definition = parameters.get(i);
      if (key.equals(definition.getName())) {
        return String.valueOf(new AddonXsFormats().parse(definition.getValue(), definition.getType()));
      }
    }
    throw new IllegalArgumentException("Cannot find parameter for FuzzyFullText algorithm with key : [ "
        + key + " ]");
  }

  public int getPrefixLength() {
    // If the parsed value does not print as a whole number, Integer.valueOf throws
    // NumberFormatException.
    return Integer.valueOf(this.getParameter(ParameterDefinition.FUZZY_PREFIXLENGTH));
  }

  public float getSimilarity() {
    return Float.valueOf(this.getParameter(ParameterDefinition.FUZZY_SIMILARITY));
  }
}

package com.valbenia.addon.dint.common;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Basic class to handle String operations
 * 
 */
public final class StringUtils {

  /**
   * Static helpers only; the private constructor keeps the class from being instantiated.
   */
  private StringUtils() {}

  /**
   * Remove all whitespace and normalize single space between any two consecutive <b>non whitespace
   * characters.</b><br>
   * E.g. input: "ALPHA   BETA  GAMMA" and this will be the output: "ALPHA BETA GAMMA". <br>
   * Return null if the input is null
   * 
   * 
   * @param input to be normalized
   * 
   * @return normalized String
   */
  public static String normalize(String input) {
    if (Objects.isNull(input)) {
      return null;
    }
    // Leading whitespace makes split produce an empty first token, and the filter drops it. The
    // result has no leading or trailing space, and whitespace-only input gives "".
    return Arrays.stream(input.split("\\s+")).filter(word -> !AddonStringUtils.isEmpty(word))
        .collect(Collectors.joining(" "));
  }

  /**
   * Check for null and check for blank String
   * @param obj
   * @return <code>true</code> if the {@link Object} is null or the blank String is found, </p>
   * otherwise <code>false</code>.
   */
  public static boolean isNullOrBlank(Object obj) {
    // Any object is checked through its toString, so a non-string whose text is blank also counts.
    return obj == null || com.onwbp.org.apache.commons.lang3.StringUtils.isBlank(obj.toString());
  }
}

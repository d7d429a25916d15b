package com.valbenia.addon.dint.common;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * The Number conversion utility.
 */
public class NumberConversionUtil {
  private NumberConversionUtil() {

  }

  /**
   * Convert String to Decimal.
   * 
   * @param decimalInput The string input value.
   * @param decimalSymbol The symbol of the decimal
   * @return The {@link BigDecimal} value from the input string.
   * @throws NullPointerException Throws if {@code decimalInput} is {@code null}.
   * @throws NumberFormatException If the input string is invalid.
   */
  public static BigDecimal convertStringToDecimal(final String decimalInput,
      final String decimalSymbol) throws NumberFormatException {

    Objects.requireNonNull(decimalInput);

    // A null or empty symbol means the whole string goes straight to BigDecimal, with no separator
    // stripping.
    if (null == decimalSymbol || decimalSymbol.isEmpty()) {
      return new BigDecimal(decimalInput);
    }

    String tailVal = null;
    // The last occurrence marks the decimal point. Everything before it is the integer part,
    // everything after it is the fraction.
    final int lastIndex = decimalInput.lastIndexOf(decimalSymbol);

    // If last index of decimal symbol not found
    // then get full string only.
    final String headValue;

    if (lastIndex < 0) {
      headValue = decimalInput;
    } else {
      headValue = decimalInput.substring(0, lastIndex);
      // More than one decimal symbol is rejected, since there would be no single point to split
      // on.
      if (headValue.contains(decimalSymbol)) {
        // e.g. "....$....$99"
        // decimal symbol is '$', then the input contain more than one '$'.
        throw new NumberFormatException(
            "Cannot parse the following string to a decimal value:" + decimalInput);
      }

      // The tail skips exactly one character after the split point and is kept as written, without
      // stripping.
      tailVal = decimalInput.substring(lastIndex + 1);
    }

    // replace the unused characters
    // for conversion but likely inserted in
    // the string value.
    final StringBuilder modifiedValue = new StringBuilder();

    // Grouping marks are removed from the integer part only. For example, "1.234,56" with ","
    // gives head "1234" and tail "56", which parse as 1234.56.
    for (final char c : headValue.toCharArray()) {
      if (Character.compare(c, '.') == 0 || Character.compare(c, ',') == 0
          || Character.compare(c, ' ') == 0 || Character.isWhitespace(c)
          || Character.isSpaceChar(c)) {
        continue;
      }

      modifiedValue.append(c);
    }

    // An empty tail such as "12," adds no fraction, so the result is 12.
    if (tailVal != null && !tailVal.isEmpty()) {
      modifiedValue.append('.').append(tailVal);
    }

    return new BigDecimal(modifiedValue.toString());
  }

  /**
   * Convert string to integer value.
   * 
   * @param integerInput The string input value.
   * @param decimalSymbol The decimal symbol
   * @return The integer value.
   * @throws ArithmeticException If the input value overflow.
   * @throws NullPointerException Throws if {@code integerInput} is {@code null}.
   */
  public static Integer convertStringToInteger(final String integerInput,
      final String decimalSymbol) {
    Objects.requireNonNull(integerInput);

    final BigDecimal decimal = convertStringToDecimal(integerInput, decimalSymbol);
    // intValueExact throws ArithmeticException if the fraction is nonzero or the value is outside
    // int range. "12,0" gives 12, while "12,5" throws.
    return decimal.intValueExact();
  }
}

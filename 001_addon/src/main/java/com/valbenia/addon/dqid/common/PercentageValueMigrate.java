/*
 * Converts percentage values between stored and displayed form, depending on the schema path. The
 * four completion and missing-value paths hold values already scaled by 100, while every other
 * path holds fractions.
 */
package com.valbenia.addon.dqid.common;

import com.valbenia.addon.dqid.BigDataDefinition;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Set;

public final class PercentageValueMigrate
{
  /**
   * Membership in this set decides the direction of scaling in both conversion methods.
   */
  private static final Set<Path> COMPUTED_PERCENTAGE_PATHS = init();

  private static Set<Path> init()
  {
    return APIUtils.getSet(new Path[] { BigDataDefinition.DatasetCompletionRate,
        BigDataDefinition.TableCompletionRate, BigDataDefinition.GroupOfFieldsCompletenessRate,
        BigDataDefinition.PercentageOfMissingValue });
  }

  public static boolean isInMigration(Path aPath)
  {
    return COMPUTED_PERCENTAGE_PATHS.contains(aPath);
  }

  public static String formatPercentageValue(BigDecimal aValue, Locale aLocale, Path aPath)
  {
    final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    BigDecimal value = aValue;
    if (COMPUTED_PERCENTAGE_PATHS.contains(aPath))
    {
      // For example, a stored 75 on a listed path becomes 0.75 before formatting. Division by 100
      // always terminates, so BigDecimal.divide cannot throw here.
      value = value.divide(HUNDRED);
    }
    return FormatDataPolicy.formatPercentageValue(value, aLocale);
  }

  public static BigDecimal parseValue(Path aPath, BigDecimal aValue)
  {
    final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    BigDecimal result = aValue;
    if (!COMPUTED_PERCENTAGE_PATHS.contains(aPath))
    {
      // Paths outside the set are scaled up, so an input of 0.75 becomes 75, while listed paths
      // pass through unchanged.
      result = result.multiply(HUNDRED);
    }
    return result;
  }
}

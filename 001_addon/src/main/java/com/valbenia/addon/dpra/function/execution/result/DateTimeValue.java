/*
 * Holds a date-time result as epoch milliseconds truncated to the whole second, so that two values
 * differing only in milliseconds are equal. The type check against xs:dateTime runs in the
 * superclass constructor, and the value is turned back into a Date only when formatted.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaTypeName;

import java.util.Calendar;
import java.util.Date;

final class DateTimeValue extends FunctionValue
{
  private final long value;
  
  DateTimeValue(OutputDefinition outputDefinition, Date value)
  {
    super(outputDefinition);
    // This null check runs after the superclass has checked the data type, so an incompatible
    // output is reported before a missing value.
    if (value == null) {
      throw new IllegalArgumentException("Value is required.");
    }
    /*
     * The milliseconds are dropped so that they are never compared.
     */
    this.value = getTimeWithoutMilliseconds(value);
  }

  @Override
  protected boolean isCompatibleDataType(SchemaTypeName dataType)
  {
    return DPRADataTypeUtils.isCompatibleDataType(dataType, SchemaTypeName.XS_DATETIME);
  }

  @Override
  public String format()
  {
    return DPRADataTypeUtils.format(SchemaTypeName.XS_DATETIME, new Date(value));
  }

  /**
   * Uses a Calendar in the default time zone and clears only the millisecond field, e.g. a time at
   * 12:00:00.789 becomes 12:00:00.000, 789 ms less than date.getTime().
   */
  private static long getTimeWithoutMilliseconds(Date date)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }
}

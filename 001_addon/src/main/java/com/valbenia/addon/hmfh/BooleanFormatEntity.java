/*
 * Maps the same "yesNo" and "trueFalse" codes as BooleanFormat to subclasses implementing
 * displayValue and format, creating a new instance on every call; any other code, null included,
 * throws IllegalArgumentException.
 */
package com.valbenia.addon.hmfh;

public abstract class BooleanFormatEntity
{
  public static BooleanFormatEntity parse(String value)
  {
    if ("yesNo".equals(value))
    {
      return new LiteralBooleanFormat();
    }

    if ("trueFalse".equals(value))
    {
      return new NativeBooleanFormat();
    }

    throw new IllegalArgumentException("Unknown datatype: " + value);
  }

  public abstract String displayValue(String value);

  public abstract String format();
}

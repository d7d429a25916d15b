/*
 * Maps the quoted legend codes to the matching LegendPosition constants, so a stored key can be
 * turned back into a position.
 */
package com.valbenia.addon.dqid.chart;

public enum LegendPositionEnumeration
{
  NORTH_EAST("'ne'", LegendPosition.NorthEast), NORTH_WEST("'nw'", LegendPosition.NorthWest), SOUTH_EAST("'se'", LegendPosition.SouthEast), SOUTH_WEST("'sw'",
    LegendPosition.SouthWest);

  private final String         key;
  private final LegendPosition value;

  private LegendPositionEnumeration(String key, LegendPosition value)
  {
    this.key = key;
    this.value = value;
  }

  /**
   * The key must match exactly, quotes included, for example "'nw'" gives NORTH_WEST. An unquoted
   * "nw", any unknown key or null gives SOUTH_EAST.
   */
  public static LegendPositionEnumeration parse(String key)
  {
    for(LegendPositionEnumeration type : LegendPositionEnumeration.values())
    {
      if(type.key.equals(key))
      {
        return type;
      }
    }

    return LegendPositionEnumeration.SOUTH_EAST; // Default value
  }

  public String getKey()
  {
    return this.key;
  }

  public LegendPosition getValue()
  {
    return this.value;
  }

}

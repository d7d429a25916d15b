package com.valbenia.addon.dmdv;

/**
 * Options to use when the "overviewDisplay" parameter is used by the
 * {@link GraphSpec}:
 * <ul>
 * <li>{@link #ENABLE enable}: Display the overview panel</li>
 * <li>{@link #DISABLE disable}: Remove the button to enable/disable the overview panel</li>
 * <li>{@link #MINIMIZE minimized}: Initially hide the overview panel: user
 * can display it with a button</li>
 * </ul>
 * 
 *
 */
public enum OverviewDisplayOptions {
  /**
   * GraphSpec sends name() as the value, so renaming a constant changes the parameter text.
   */
  ENABLE,
  DISABLE, 
  MINIMIZE;
}

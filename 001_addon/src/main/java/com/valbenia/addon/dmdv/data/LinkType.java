package com.valbenia.addon.dmdv.data;

/**
 * To describe the type of a {@link Link}
 * <ul>
 *   <li> {@link #LINE line} - <b>with arrow</b>: links with plain and dotted colors with arrow shape </li>
 *   <li> {@link #CONTAINMENT containment} - <b>without arrow</b>, with dash style and no color </li>
 * </ul>
 * 
 *
 */
public enum LinkType {
  /**
   * There is no string value here; name() is the only textual form.
   */
  CONTAINMENT,
  LINE;
}

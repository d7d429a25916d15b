/*
 * Holds only the resource bundle base name for informational messages.
 */
package com.valbenia.addon.common;

public class InfoMessages
{
  public static final String BASE_NAME = "com.valbenia.addon.common.InfoMessages";

}

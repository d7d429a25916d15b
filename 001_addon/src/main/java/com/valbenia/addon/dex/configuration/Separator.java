/*
 * Maps each separator choice to its one-character string, returned by getSeparatorCharacter.
 */
package com.valbenia.addon.dex.configuration;

/**
 * Enum - for specifying separator
 */
public enum Separator
{
  /**
   * LINE_RETURN is a lone carriage return, not a newline.
   */
  COMMA(","), SEMICOLON(";"), SPACE(" "), TAB("\t"), LINE_RETURN("\r");

  private String separatorCharacter;

  private Separator(String separatorCharacter)
  {
    this.separatorCharacter = separatorCharacter;
  }

  public String getSeparatorCharacter()
  {
    return this.separatorCharacter;
  }
}

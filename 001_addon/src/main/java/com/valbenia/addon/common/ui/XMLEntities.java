/*
 * Escapes and unescapes the four characters &, <, > and double quote through a single shared
 * instance. encode applies the pairs in order with & first, and decode applies them in reverse
 * with &amp; last, both using a plain substring replacement loop.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * A class to manage encoding/decoding of xml entities.
 *
 */
public final class XMLEntities
{
  /** The characters to replace */
  private static final String[] ENTITYCHAR =
  { "&", "<", ">", "\"" };

  /** The entities replacing them */
  private static final String[] ENTITYREPLACE =
  { "&amp;", "&lt;", "&gt;", "&quot;" };

  private static final XMLEntities INSTANCE = new XMLEntities();

  private XMLEntities()
  {

  }

  public static XMLEntities getInstance()
  {
    return INSTANCE;
  }

  /**
   * Encode the provided string replacing classic characters by thier xml entities.
   *
   * @param inStr
   *          the string to encode
   * @return the encoded string
   */
  public String encode(String inStr)
  {
    // Null and empty input both give an empty string.
    if (AddonStringUtils.isEmpty(inStr))
      return "";

    String outStr = inStr;
    int lenstr = ENTITYCHAR.length;
    // & is replaced first so that the ampersands in the entities added later are not escaped
    // again. If & came last, 'a<b' would become 'a&amp;lt;b'.
    for (int i = 0; i < lenstr; i++)
    {
      outStr = replace(outStr, ENTITYCHAR[i], ENTITYREPLACE[i]);
    }
    return outStr;
  }

  /**
   * Decode the provided string replacing xml entities by thier classic characters.
   *
   * @param inStr
   *          the string to decode
   * @return the decoded string
   */
  public String decode(String inStr)
  {
    if (AddonStringUtils.isEmpty(inStr))
      return "";
    String outStr = inStr;
    int lenstr = ENTITYREPLACE.length;
    // The reverse order decodes &amp; last, so the text '&amp;lt;' becomes '&lt;' and not '<'.
    for (int i = lenstr - 1; i >= 0; i--)
    {
      outStr = replace(outStr, ENTITYREPLACE[i], ENTITYCHAR[i]);
    }
    return outStr;
  }

  /**
   * Replace pattern in the provided string
   *
   * @param str
   *          the string to process
   * @param pattern
   *          the pattern to be replaced
   * @param replace
   *          the replaced pattern
   * @return the processed string
   */
  private String replace(String str, String pattern, String replace)
  {
    if (AddonStringUtils.isEmpty(str))
      return "";
    int s = 0;
    int e = 0;
    StringBuilder result = new StringBuilder();
    // Scans left to right without overlapping matches. Each match is copied over together with the
    // text before it, and the search restarts just after the match. The patterns used here are
    // never empty, which the loop needs in order to advance.
    while ((e = str.indexOf(pattern, s)) >= 0)
    {
      result.append(str.substring(s, e));
      result.append(replace);
      s = e + pattern.length();
    }
    result.append(str.substring(s));
    return result.toString();
  }
}

package com.valbenia.addon.daqa;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

/**
 * 
 * Remove word Filter implementation. Any word contained in the value filter is removed from the target value.
 * 
 *
 */
public final class RemoveWordFilter extends MatchingFieldValueFilter
{

  /**
   * Removes each listed word wherever it stands as a whole word, then collapses whitespace.
   * Example with the filter "the": "the cat the" gives "cat".
   */
  @Override
  public String normalize(String rawValue)
  {
    // Null and empty values are returned unchanged.
    if (AddonStringUtils.isEmpty(rawValue))
    // if the field is empty, we don't have anything to do
      return rawValue;

    // The padding lets the first and last words match a target that is delimited by spaces.
    String value = " " + rawValue + " ";

    List<String> valueFilters = getValueFilters();

    int size = valueFilters.size();
    for (int i = 0; i < size; i++)
    {
      // Each target is the word with one space on both sides, so removing "the" leaves "other"
      // untouched.
      value = replaceRecusively(value, " " + valueFilters.get(i) + " ");

    }

    // Removals leave spaces behind, so runs such as "a   b" are collapsed to "a b" here.
    return value.trim().replaceAll("\\s+", " ");
  }

  private String replaceRecusively(String value, String replacedBy)
  {
    if (this.isCaseInsensitiveMode())
    {
      MyBoolean ischanged = new MyBoolean();
      value = containsAndReplaceIgnoreCase(value, replacedBy, " ", ischanged);

      // Repeats until no occurrence remains. Each pass shortens the string, so the loop ends. The
      // replacement space keeps the separator an adjacent repeat needs: " the the " becomes " the
      // ", then " ".
      while (ischanged.value)
      {
        value = containsAndReplaceIgnoreCase(value, replacedBy, " ", ischanged);
      }
    }
    else
    {
      MyBoolean ischanged = new MyBoolean();
      value = containsAndReplace(value, replacedBy, " ", ischanged);

      while (ischanged.value)
      {
        value = containsAndReplace(value, replacedBy, " ", ischanged);
      }
    }
    return value;
  }

  private String containsAndReplaceIgnoreCase(String src, String target, String replacement, MyBoolean isChange)
  {
    // The search runs on a lowercased copy, and the index found cuts the original, so the text
    // that is kept retains its case.
    String tempSrc = src.toLowerCase();
    int start = contains(tempSrc, target);
    if (start > -1)
    {
      isChange.value = true;
      return replace(src, target, replacement, start);
    }
    isChange.value = false;
    return src;
  }

  private String containsAndReplace(String src, String target, String replacement, MyBoolean isChange)
  {
    int start = contains(src, target);
    if (start > -1)
    {
      isChange.value = true;
      return replace(src, target, replacement, start);
    }
    isChange.value = false;
    return src;
  }

  /**
   * Used to pass boolean by ref (into the functions above)
   * 
   *
   */
  private static class MyBoolean
  {
    public boolean value = false;
  }

  /**
   * Looks for target in src.
   * 
   * @return the position of target in src else -1
   */
  private int contains(String src, String target)
  {
    // Returns the first match only. When the target is longer than src, the loop does not run and
    // -1 is returned. Targets here always have at least two characters, so charAt(0) never sees an
    // empty target.
    for (int s = 0; s < src.length() - target.length() + 1; s++)
    {
      if (src.charAt(s) == target.charAt(0))
      {
        boolean contain = true;
        for (int t = 1; t < target.length(); t++)
        {
          if (src.charAt(s + t) != target.charAt(t))
          {
            contain = false;
            break;
          }
        }
        if (contain)
          return s;
      }
    }
    return -1;
  }

  /**
   * Replace the first occurrence of target in src with replacement at position start
   * 
   * @return the result of the replacement
   */
  private String replace(String src, String target, String replacement, int start)
  {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(src.substring(0, start));
    stringBuilder.append(replacement);
    stringBuilder.append(src.substring(start + target.length()));
    return stringBuilder.toString();
  }

}

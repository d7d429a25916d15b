/*
 * Orders Field objects by their index, putting null fields before any non-null field and treating
 * two nulls as equal.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.Field;

import java.util.Comparator;

/**
 * 
 * Comparator allowing sorting of fields by their index, null fields first.<br/>
 */
public final class FieldComparatorByIndex implements Comparator<Field>
{
   @Override
   public final int compare(Field field1, Field field2)
   {
      int result = 0;

      if (field1 == null)
      {
         result = field2 == null ? 0 : -1;
      }
      else if (field2 == null)
      {
         result = 1;
      }
      else
      {
         // The result is the difference of the indexes, e.g. indexes 2 and 5 give -3, so field1
         // sorts first.
         result = field1.getIndex() - field2.getIndex();
      }

      return result;
   }
}

/*
 * Orders field mappings by the index of each mapping's target field, so a sorted list follows the
 * target column order.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;

import java.util.Comparator;

/**
 * 
 * Comparator allowing sorting of field mapping list to respect spreadsheets or CSV columns definition order.<br/>
 */
public final class FieldMappingComparator implements Comparator<FieldMapping>
{
   @SuppressWarnings("rawtypes")
   @Override
   public int compare(FieldMapping fieldMapping1, FieldMapping fieldMapping2)
   {
      if (fieldMapping1 == null || fieldMapping2 == null)
      {
         return -1;
      }

      Field sourceColumn = fieldMapping1.getTargetField();
      Field targetColumn = fieldMapping2.getTargetField();

      int sourceColumnOrder = sourceColumn.getIndex();
      int targetColumnOrder = targetColumn.getIndex();

      // E.g. target indexes 4 and 1 give 3, so the second mapping sorts first. Both target fields
      // must be non-null, since getIndex is called on them directly.
      return sourceColumnOrder - targetColumnOrder;
   }
}

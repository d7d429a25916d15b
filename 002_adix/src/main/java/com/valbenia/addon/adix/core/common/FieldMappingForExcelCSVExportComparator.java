/*
 * Orders map entries that pair a view column with a field mapping, using the index of the
 * mapping's target field. Nulls are checked in three tiers, the entry, then the mapping, then its
 * target field. At each tier the null side sorts first and two nulls are equal.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.view.Column;

import java.util.Comparator;
import java.util.Map;

/**
 * 
 * Comparator allowing sorting of field mapping list to respect format Excel or CSV column order.<br/>
 */
@SuppressWarnings("rawtypes")
public final class FieldMappingForExcelCSVExportComparator implements Comparator<Map.Entry<Column, FieldMapping<EBXField, Field>>>
{
   @Override
   public int compare(Map.Entry<Column, FieldMapping<EBXField, Field>> mapping1, Map.Entry<Column, FieldMapping<EBXField, Field>> mapping2)
   {
      if (mapping1 == null)
      {
         if (mapping2 == null)
         {
            return 0;
         }
         else
         {
            return -1;
         }
      }
      else if (mapping2 == null)
      {
         return 1;
      }
      else if (mapping1.getValue() == null)
      {
         if (mapping2.getValue() == null)
         {
            return 0;
         }
         else
         {
            return -1;
         }
      }
      else if (mapping2.getValue() == null)
      {
         return 1;
      }
      else if (mapping1.getValue().getTargetField() == null)
      {
         // This tier is reached only when both entries and both mappings are non-null.
         if (mapping2.getValue().getTargetField() == null)
         {
            return 0;
         }
         else
         {
            return -1;
         }
      }
      else if (mapping2.getValue().getTargetField() == null)
      {
         return 1;
      }
      else
      {
         // Indexes are compared only when all three tiers are non-null on both sides, e.g. indexes
         // 0 and 2 give -2.
         return mapping1.getValue().getTargetField().getIndex() - mapping2.getValue().getTargetField().getIndex();
      }
   }
}

/*
 * Orders field mapping beans by the column order of their source fields, read from the field table
 * reader of the DEX cache, and breaks ties on the field name. The cache is queried again on every
 * comparison.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;

import java.util.Comparator;

/**
 * 
 * Comparator allowing sorting of field mapping list to respect EBX fields columns definition order.<br/>
 */
public final class FieldMappingBeanComparator implements Comparator<DEXFieldMappingBean>
{
   @Override
   public int compare(DEXFieldMappingBean fieldMapping1, DEXFieldMappingBean fieldMapping2)
   {
      // A null mapping on either side yields -1, whichever argument it is.
      if (fieldMapping1 == null || fieldMapping2 == null)
      {
         return -1;
      }

      DEXFieldTableReader cacheField = DEXCacheFactory.getDEXCache().getFieldTableReader();
      DEXFieldBean sourceFieldBean1 = cacheField.getDEXFieldBean(fieldMapping1.getSourceField());

      // A source field with no bean in the cache also yields -1, and the second lookup is skipped
      // when the first one fails.
      if (sourceFieldBean1 == null)
      {
         return -1;
      }

      DEXFieldBean sourceFieldBean2 = cacheField.getDEXFieldBean(fieldMapping2.getSourceField());
      if (sourceFieldBean2 == null)
      {
         return -1;
      }

      int sourceColumnOrder = sourceFieldBean1.getOrder();
      int targetColumnOrder = sourceFieldBean2.getOrder();
      
      // Fields with the same order are sorted by name. Identical names yield 0.
      if (sourceColumnOrder == targetColumnOrder)
      {
         // With equal orders, the names decide through String.compareTo, so names must be non-null
         // here.
         String name1 = sourceFieldBean1.getName();
         String name2 = sourceFieldBean2.getName();
         
         if (name1.equals(name2))
         {
            return 0;
         }
         else
         {
            return name1.compareTo(name2);
         }
      }
      else
      {
         // E.g. orders 3 and 7 give -4, which places the first mapping earlier.
         return sourceColumnOrder - targetColumnOrder;
      }

   }
}

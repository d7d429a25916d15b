package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.core.source.EBXSourceTable;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.TableMapping;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Orders source tables by the sheet index of the spreadsheet table each one is mapped to, so
 * tables follow the sheet order of the workbook.
 */
public final class EBXSourceTableComparator implements Comparator<EBXSourceTable>
{
   private final Map<TableMappingKey, TableMapping> tableMappings;

   public EBXSourceTableComparator(Map<TableMappingKey, TableMapping> tableMappings)
   {
      super();
      // A null map is replaced by an empty one, so every lookup in compare misses and compare
      // treats every table as unmapped.
      if (tableMappings == null)
      {
         this.tableMappings = new HashMap<TableMappingKey, TableMapping>();
      }
      else
      {
         this.tableMappings = tableMappings;
      }
   }

   @Override
   public int compare(EBXSourceTable ebxTable1, EBXSourceTable ebxTable2)
   {
      Integer sheetIndex1 = sheetIndexOf(ebxTable1);
      Integer sheetIndex2 = sheetIndexOf(ebxTable2);

      // Tables without a sheet index sort before all others and are equal among themselves.
      if (sheetIndex1 == null || sheetIndex2 == null)
      {
         return sheetIndex1 == null ? (sheetIndex2 == null ? 0 : -1) : 1;
      }

      return sheetIndex1.intValue() - sheetIndex2.intValue();
   }

   private Integer sheetIndexOf(EBXSourceTable ebxTable)
   {
      if (ebxTable == null || ebxTable.getTableNode() == null)
      {
         return null;
      }

      // The lookup key pairs the table node with the name of the dataset that contains the table.
      TableMapping tableMapping = this.tableMappings.get(new TableMappingKey(ebxTable.getTableNode(), ebxTable.getAdaptationTable().getContainerAdaptation().getAdaptationName()));

      if (tableMapping == null || tableMapping.getTargetTable() == null)
      {
         return null;
      }

      // Only spreadsheet targets carry a sheet index; any other target type yields none.
      if (!SpreadsheetTable.class.isInstance(tableMapping.getTargetTable()))
      {
         return null;
      }

      SpreadsheetTable spreadsheetTable = (SpreadsheetTable) tableMapping.getTargetTable();

      return Integer.valueOf(spreadsheetTable.getSheetIndex());
   }
}

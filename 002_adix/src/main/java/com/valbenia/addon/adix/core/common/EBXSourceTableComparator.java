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
      // returns -1.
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
      if (ebxTable1 == null || ebxTable2 == null || ebxTable1.getTableNode() == null || ebxTable2.getTableNode() == null)
      {
         return -1;
      }

      // The lookup key pairs the table node with the name of the dataset that contains the table.
      TableMapping tableMapping1 = this.tableMappings.get(new TableMappingKey(ebxTable1.getTableNode(), ebxTable1.getAdaptationTable().getContainerAdaptation().getAdaptationName()));
      TableMapping tableMapping2 = this.tableMappings.get(new TableMappingKey(ebxTable2.getTableNode(), ebxTable2.getAdaptationTable().getContainerAdaptation().getAdaptationName()));

      if (tableMapping1 == null || tableMapping2 == null || tableMapping1.getTargetTable() == null || tableMapping2.getTargetTable() == null)
      {
         return -1;
      }

      // Only spreadsheet targets carry a sheet index; any other target type yields -1.
      if (!SpreadsheetTable.class.isInstance(tableMapping1.getTargetTable()) || !SpreadsheetTable.class.isInstance(tableMapping2.getTargetTable()))
      {
         return -1;
      }

      SpreadsheetTable spreadsheetTable1 = (SpreadsheetTable) tableMapping1.getTargetTable();
      SpreadsheetTable spreadsheetTable2 = (SpreadsheetTable) tableMapping2.getTargetTable();

      return spreadsheetTable1.getSheetIndex() - spreadsheetTable2.getSheetIndex();
   }
}

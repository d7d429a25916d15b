/*
 * Adds a "Sheet name" field to the shared reader: the table's label, with repeated labels made
 * distinct by a counter suffix, and joins related-table labels with a semicolon.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;

public final class StaticRelatedTableReaderForExcel extends StaticRelatedTableReader {

  /**
   * Counts how often each label has been seen by this reader; read order decides which sheet gets
   * which suffix.
   */
  private final Map<String, Integer> tableLabelCount = new HashMap<>();
  
  public StaticRelatedTableReaderForExcel(StaticRelatedSourceTable table) {
    super(table);
  }
  
  @Override
  protected Object getValue(AdaptationTable adaptationTable, SimpleField field, Session session) {
    String label = field.getLabel();
    
    if ("Sheet name".equals(label)) {
      // ensure unique sheet name, append number if duplicate names exist
      String tableLabel = adaptationTable.getTableOccurrenceRootNode().getLabel(session);
      // Example: three tables labelled Order give "Order", "Order (1)" and "Order (2)"; the suffix
      // is the count stored before the increment, preceded by a space.
      Integer count = this.tableLabelCount.get(tableLabel);
      if (count == null) {
        this.tableLabelCount.put(tableLabel, 1);
      } else {
        this.tableLabelCount.put(tableLabel, count + 1);
        tableLabel += " (" + count + ")";
      }
      return tableLabel;
    }

    return super.getValue(adaptationTable, field, session);
  }
  
  @Override
  protected String getReferenceToDelimiter() {
    return ";"; 
  }
  
}

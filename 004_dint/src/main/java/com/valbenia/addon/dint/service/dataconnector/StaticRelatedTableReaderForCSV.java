/*
 * Adds a "File name" field to the shared reader: the table's label plus ".csv", with repeated
 * labels made distinct by a counter suffix, and joins related-table labels with a comma.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;

public final class StaticRelatedTableReaderForCSV extends StaticRelatedTableReader {

  /**
   * Counts how often each label has been seen by this reader; the order in which tables are read
   * decides which file gets which suffix.
   */
  private final Map<String, Integer> tableLabelCount = new HashMap<>();
  
  public StaticRelatedTableReaderForCSV(StaticRelatedSourceTable table) {
    super(table);
  }
  
  @Override
  protected Object getValue(AdaptationTable adaptationTable, SimpleField field, Session session) {
    String label = field.getLabel();

    if ("File name".equals(label)) { 
      // ensure unique file name, append number if duplicate names exist
      String tableLabel = adaptationTable.getTableOccurrenceRootNode().getLabel(session);
      // Example: three tables all labelled Order give "Order.csv", "Order(1).csv" and
      // "Order(2).csv"; the suffix is the count stored before the increment.
      Integer count = this.tableLabelCount.get(tableLabel);
      if (count == null) {
        this.tableLabelCount.put(tableLabel, 1);
      } else {
        this.tableLabelCount.put(tableLabel, count + 1);
        tableLabel += "(" + count + ")";
      }
      return tableLabel + ".csv";
    }

    return super.getValue(adaptationTable, field, session);
  }

  @Override
  protected String getReferenceToDelimiter() {
    return ","; 
  }
  
}

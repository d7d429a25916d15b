package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.dex.result.ImportResult;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link java.util.Comparator} to sort
 * {@link com.valbenia.addon.dex.result.ImportResult} objects based on the order defined in
 * the {@link ApplicationMapping}.
 */
public final class XMLImportResultComparator implements Comparator<ImportResult> {

  /**
   * Cache of {@link XMLTable} order. Used by the method {@link #compare(ImportResult, ImportResult)}
   */
  private final Map<XMLTable, Integer> orderXMLTables;

  /**
   * Default constructor. This constructor builds the underlying {@link XMLTable} order cache from
   * the given {@link ApplicationMapping}.
   * 
   * @param applicationMappings
   *          the application mapping
   */
  public XMLImportResultComparator(
      final ApplicationMapping<XMLField, EBXField> applicationMappings) {

    // An empty map is kept when there is no mapping, and compare then finds every pair equal.
    this.orderXMLTables = new HashMap<XMLTable, Integer>();
    if (applicationMappings == null || applicationMappings.getTableMappings() == null) {
      return;
    }

    // Only non-null mappings with an XMLTable source take a position, so positions are dense. For
    // mappings [XML A, null, non-XML, XML B], A gets 0 and B gets 1.
    int index = 0;
    for (final TableMapping<XMLField, EBXField> tableMapping : applicationMappings
        .getTableMappings()) {
      if (tableMapping == null || XMLTable.class.isInstance(tableMapping.getSourceTable()) == false) {
        continue;
      }

      // If the same XMLTable is the source of several mappings, the later put overwrites the
      // earlier one and the table keeps its last position.
      this.orderXMLTables.put((XMLTable) tableMapping.getSourceTable(), Integer.valueOf(index));
      index++;
    }
  }

  /*
   * (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
   */
  @Override
  public int compare(final ImportResult importResult1,
                     final ImportResult importResult2) {

    final Integer order1 = this.orderOf(importResult1);
    final Integer order2 = this.orderOf(importResult2);
    // Results without a position sort before all others and are equal among themselves.
    if (order1 == null || order2 == null) {
      return order1 == null ? (order2 == null ? 0 : -1) : 1;
    }

    // Both values lie in 0..n-1 for n stored tables, so the subtraction cannot overflow.
    return order1.intValue() - order2.intValue();
  }

  private Integer orderOf(final ImportResult importResult) {
    if (importResult == null || XMLTable.class.isInstance(importResult.getSourceTable()) == false) {
      return null;
    }
    // HashMap lookup, so a result's source table must match a mapped table by equals and hashCode
    // to get a position.
    return this.orderXMLTables.get(importResult.getSourceTable());
  }
}

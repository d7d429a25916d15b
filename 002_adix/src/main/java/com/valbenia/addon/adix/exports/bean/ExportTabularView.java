/*
 * Describes one table being exported to one worksheet: the TabularView and its AdaptationTable are
 * fixed, while the sheet name, a same-name counter, the sheet index, an empty-data flag, a
 * MappingTable and the reference tables per schema node are set later. Ordering uses the sheet
 * index alone, while equality and hashing use the view, table and index, so views sort by index
 * but stay distinct in hash-based collections when their tables differ.
 */
package com.valbenia.addon.adix.exports.bean;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.schema.SchemaNode;
import com.valbenia.view.TabularView;

import java.util.HashMap;
import java.util.Map;

public final class ExportTabularView implements Comparable<ExportTabularView> {

  private final TabularView tabularView;
  private final AdaptationTable table;
  private boolean emptyData;
  private String sheetName;
  private int sameSheetName;
  private int sheetIndex;
  private MappingTable mappingTable;
  private final Map<SchemaNode, AdaptationTable> referenceTables;

  public ExportTabularView(TabularView tabularView, AdaptationTable table) {
    this.tabularView = tabularView;
    this.table = table;

    // Created once and never replaced; setReferenceTables only adds entries to it.
    this.referenceTables = new HashMap<SchemaNode, AdaptationTable>();
  }

  public TabularView getTabularView() {
    return tabularView;
  }

  public AdaptationTable getTable() {
    return table;
  }

  public void setEmptyData(boolean emptyData) {
    this.emptyData = emptyData;
  }

  public boolean isEmptyData() {
    return emptyData;
  }

  /**
   * Trims first, then keeps only the first EXCEL_2003_MAX_LENGTH_SHEET_NAME characters when the
   * name is longer; with a limit of 5, the input "  Invoices " becomes "Invoi". A null name throws
   * NullPointerException.
   */
  public void setSheetName(String sName) {
    String tmpSheetName = sName.trim();
    if (tmpSheetName.length() > AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME) {
      this.sheetName = tmpSheetName.substring(0, AdixConstants.EXPORT.EXCEL_2003_MAX_LENGTH_SHEET_NAME);
    } else {
      this.sheetName = tmpSheetName;
    }
  }

  public String getSheetName() {
    return this.sheetName;
  }

  public void setSameSheetName(int sameSheetName) {
    this.sameSheetName = sameSheetName;
  }

  public int getSameSheetName() {
    return this.sameSheetName;
  }

  public int getSheetIndex() {
    return sheetIndex;
  }

  public void setSheetIndex(int sheetIndex) {
    this.sheetIndex = sheetIndex;
  }

  public MappingTable getMappingTable() {
    return mappingTable;
  }

  public void setMappingTable(MappingTable mappingTable) {
    this.mappingTable = mappingTable;
  }

  /**
   * Compares sheetIndex only, so two views with the same index compare as 0 even when equals is
   * false for them because their table or view differs.
   */
  @Override
  public int compareTo(ExportTabularView exportTabularView) {

    if (this.getSheetIndex() == exportTabularView.getSheetIndex()) {
      return 0;
    }

    if (this.getSheetIndex() < exportTabularView.getSheetIndex()) {
      return -1;
    }

    return 1;

  }


  /**
   * Uses the same three fields as equals; since sheetIndex is mutable, changing it while the view
   * is a HashSet element or HashMap key leaves it unfindable there.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + this.sheetIndex;
    result = prime * result + ((table == null) ? 0 : table.hashCode());
    result = prime * result + ((tabularView == null) ? 0 : tabularView.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // The class is final, so this instance check accepts only ExportTabularView objects.
    if (!getClass().isInstance(obj))
      return false;

    ExportTabularView other = (ExportTabularView) obj;
    if (tabularView == null) {
      if (other.tabularView != null)
        return false;
    } else if (!tabularView.equals(other.tabularView))
      return false;
    if (table == null) {
      if (other.table != null)
        return false;
    } else if (!table.equals(other.table))
      return false;

    if (sheetIndex!= other.sheetIndex)
      return false;

    return true;
  }

  public Map<SchemaNode, AdaptationTable> getReferenceTables() {
    return referenceTables;
  }


  /**
   * Merges with putAll instead of replacing the map: existing entries stay, and a node that is
   * already present gets the new table.
   */
  public void setReferenceTables(Map<SchemaNode, AdaptationTable> referenceTables) {
    this.referenceTables.putAll(referenceTables);
  }
}

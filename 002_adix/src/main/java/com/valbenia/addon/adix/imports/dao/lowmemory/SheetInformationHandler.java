/*
 * SAX handler given the XML of one sheet. It keeps only the first dimension element, and once
 * computed is set every later element returns at once. The bounds stay -1 when no usable ref is
 * found. The setters let the caller reset the handler or fill in bounds it computed another way.
 */
package com.valbenia.addon.adix.imports.dao.lowmemory;

import org.apache.poi.ss.util.CellRangeAddress;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Light pass over the XML of a sheet: reads the first and the last row (0-based) from the sheet's
 * dimension element (for example ref="A1:D20" gives rows 0 to 19). When the sheet has no dimension,
 * the bounds are not computed and {@link LowMemorySheet} reads the rows themselves.
 */
final class SheetInformationHandler extends DefaultHandler {

  private int firstRow = -1;

  private int lastRow = -1;

  private boolean computed;

  @Override
  public void startElement(String uri, String localName, String name, Attributes attributes) {
    // localName is empty when the parser is not namespace-aware, so the qualified name is compared
    // instead.
    if (this.computed || !"dimension".equals(localName.isEmpty() ? name : localName)) {
      return;
    }
    String ref = attributes.getValue("ref");
    // A missing or empty ref leaves computed false, which tells the caller to read the rows
    // itself.
    if (ref == null || ref.isEmpty()) {
      return;
    }
    // A single-cell ref such as "B3" is widened to "B3:B3" so that valueOf parses a range, giving
    // rows 2 to 2.
    CellRangeAddress range = ref.indexOf(':') < 0 ? CellRangeAddress.valueOf(ref + ":" + ref) : CellRangeAddress.valueOf(ref);
    this.firstRow = range.getFirstRow();
    this.lastRow = range.getLastRow();
    this.computed = true;
  }

  int getFirstRow() {
    return this.firstRow;
  }

  void setFirstRow(int firstRow) {
    this.firstRow = firstRow;
  }

  int getLastRow() {
    return this.lastRow;
  }

  void setLastRow(int lastRow) {
    this.lastRow = lastRow;
  }

  boolean isComputed() {
    return this.computed;
  }

  void setComputed(boolean computed) {
    this.computed = computed;
  }
}

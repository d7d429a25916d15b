/*
 * Holds one sheet's import settings, namely its sheet name, its start row and column, a checked
 * flag, and the target table paths the sheet maps to.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import java.util.Arrays;
import java.util.List;

public final class TableMappingOption {

  private final String sheetName;
  private final List<String> targetTable;
  private final int startLine;
  private final int startColumn;
  private final boolean checked;

  public TableMappingOption(String sheetName, String targetTable, int startLine, int startColumn, boolean checked) {
    this.sheetName = sheetName;
    // Wraps the single table name in a one-element fixed-size list, so both constructors expose
    // the targets the same way.
    this.targetTable = Arrays.asList(targetTable);
    this.startLine = startLine;
    this.startColumn = startColumn;
    this.checked = checked;
  }
  
  public TableMappingOption(String sheetName, List<String> targetTable, int startLine, int startColumn, boolean checked) {
    this.sheetName = sheetName;
    // Stores the caller's list directly, so later changes to that list show up through
    // getTargetTable.
    this.targetTable = targetTable;
    this.startLine = startLine;
    this.startColumn = startColumn;
    this.checked = checked;
  }

  public String getSheetName() {
    return sheetName;
  }

  public List<String> getTargetTable() {
    return targetTable;
  }

  public int getStartLine() {
    return startLine;
  }

  public int getStartColumn() {
    return startColumn;
  }
  
  public boolean isChecked() {
    return checked;
  }

}

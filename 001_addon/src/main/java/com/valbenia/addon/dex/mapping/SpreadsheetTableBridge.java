/*
 * Lets code outside the package set the protected reference-sheet flag on a SpreadsheetTable.
 */
package com.valbenia.addon.dex.mapping;

public final class SpreadsheetTableBridge {
    
    private SpreadsheetTableBridge() {
        
    }
    
    public static void setReferenceSheetTable(final SpreadsheetTable spreadsheetTable, final boolean referenceSheetTable) {
        spreadsheetTable.setReferenceSheetTable(referenceSheetTable);
    }

}

/*
 * Describes one workbook sheet by index and name, with a list of SpreadsheetField columns and a
 * flag marking it as a reference sheet. Identity comes from the index and name only; the fields
 * and the flag do not affect equals or hashCode.
 */
package com.valbenia.addon.dex.mapping;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SpreadsheetTable implements Table<SpreadsheetField> {

    private List<SpreadsheetField> fields;

    private final String sheetName;

    private final int sheetIndex;

    private boolean referenceSheetTable;

    /**
     * The argument order differs from the three-argument constructor: name first here, index first
     * there. The table starts without a field list.
     */
    public SpreadsheetTable(final String sheetName, final int sheetIndex) throws DataExchangeException {
        this(sheetIndex, sheetName, null);
    }

    /**
     * Checks the index before the name, so a negative index with an empty name reports the index
     * error. A null field list is allowed and is replaced on the first getFields call.
     */
    public SpreadsheetTable(final int sheetIndex, final String sheetName, final List<SpreadsheetField> fields)
            throws DataExchangeException {

        if (sheetIndex < 0) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSpreadsheetIndex());
        }
        if (AddonStringUtils.isEmpty(sheetName)) {
            throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSpreadsheetName());
        }
        this.sheetName = sheetName;
        this.sheetIndex = sheetIndex;
        this.fields = fields;
    }

    public void setFields(final List<SpreadsheetField> fields) {
        this.fields = fields;
    }

    /**
     * Unlike SQLTable, a null list is replaced by a new ArrayList stored in the field, so items
     * added to the returned list stay with the table.
     */
    @Override
    public List<SpreadsheetField> getFields() {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        return fields;
    }

    public String getSheetName() {
        return sheetName;
    }

    public int getSheetIndex() {
        return sheetIndex;
    }

    /**
     * Uses only the index and name, like equals. For sheet index 0 the result is 31 * 31 + the
     * name's hash, that is, 961 plus that hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + sheetIndex;
        result = prime * result + sheetName.hashCode();
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SpreadsheetTable other = (SpreadsheetTable) obj;
        if (sheetIndex != other.sheetIndex) {
            return false;
        }

        return sheetName.equals(other.sheetName);
    }

    public boolean isReferenceSheetTable() {
        return referenceSheetTable;
    }

    /**
     * Called from other packages through SpreadsheetTableBridge.
     */
    protected void setReferenceSheetTable(final boolean referenceSheetTable) {
        this.referenceSheetTable = referenceSheetTable;
    }
}

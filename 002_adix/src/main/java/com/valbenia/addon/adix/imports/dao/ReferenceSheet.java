package com.valbenia.addon.adix.imports.dao;

import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Store information of reference table mapping sheet name, reference table path and its row index.
 * 
 */
public final class ReferenceSheet
{
    private final Map<String, ReferenceTableMapping> referenceTableMappings;
    private final UserMessageList                    warningMessages;

    /** key: the rowIndex, value: WARNING message */
    private final Map<Integer, String>               invalidRows;

    /**
     * Constructor
     */
    public ReferenceSheet()
    {
        // Insertion order is kept, so mappings are listed in the order they were read from the
        // sheet.
        this.referenceTableMappings = new LinkedHashMap<>();
        this.warningMessages = new UserMessageList();
        // Sorted by row index, so warnings come out in ascending row order whatever order the rows
        // were flagged in.
        this.invalidRows = new TreeMap<>();
    }

    /**
     * Get reference table mapping.
     * 
     * @return map of reference table mapping (value: ReferenceTableMapping)
     */
    public Map<String, ReferenceTableMapping> getReferenceTableMappings()
    {
        return this.referenceTableMappings;
    }

    /**
     * Check whether the reference table is invalid or not.
     * 
     * @return true if there is no reference table mapping, otherwise false.
     */
    public boolean isInvalid()
    {
        // Only the presence of mappings counts. Invalid rows alone do not make the sheet invalid.
        return this.referenceTableMappings.isEmpty();
    }

    /**
     * A second message for the same row index replaces the first.
     */
    public void addInvalidRow(final Integer rowIndex,
            final String msgContent)
    {
        this.invalidRows.put(rowIndex, msgContent);
    }

    /**
     * Get the warning messages, including one message per invalid row.
     * 
     * @return warningMessages
     */
    public UserMessageList getWarningMessages()
    {
        if (this.invalidRows.isEmpty())
        {
            return this.warningMessages;
        }
        // Each invalid row becomes one warning carrying its row index and its reason.
        for (final Map.Entry<Integer, String> entry : this.invalidRows.entrySet())
        {
            final Integer rowIndex = entry.getKey();
            final String msgContent = entry.getValue();
            this.warningMessages.put(AdixInfoMessages
                    .get_Import_Message_ReferenceTableMappingSheet_CannotFindMappingBetweenSheetAndTableAtRowExcelBecause(
                            rowIndex, "Reference table mapping", msgContent));
        }
        return this.warningMessages;
    }

    /**
     * Get the invalid rows
     * 
     * @return invalidRows
     */
    public Map<Integer, String> getInvalidRows()
    {
        return this.invalidRows;
    }

}

package com.valbenia.addon.adix.imports.dao;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * A minor DTO object to store reference table mapping information of sheetName, tablePath and
 * row index defined in the reference table sheet.
 * 
 */
final public class ReferenceTableMapping
{

    private final String sheetName;
    private final String tablePath;
    private final int    rowIndexInReferenceSheet;

    /**
     * Constructor
     * 
     * @param sheetName
     * @param tablePath
     * @param rowIndexInReferenceSheet
     */
    public ReferenceTableMapping(final String sheetName,
            final String tablePath,
            final int rowIndexInReferenceSheet)
    {
        // An empty sheet name or table path is stored as a single space, so the getters never
        // return null. Other values are trimmed.
        this.sheetName =
                AddonStringUtils.isEmpty(sheetName) ? " "
                        : sheetName.trim();

        this.tablePath =
                AddonStringUtils.isEmpty(tablePath) ? " "
                        : tablePath.trim();

        this.rowIndexInReferenceSheet = rowIndexInReferenceSheet;
    }

    public String getTablePath()
    {
        return this.tablePath;
    }

    public String getSheetName()
    {
        return this.sheetName;
    }

    public int getRowIndexInReferenceSheet()
    {
        return this.rowIndexInReferenceSheet;
    }

}

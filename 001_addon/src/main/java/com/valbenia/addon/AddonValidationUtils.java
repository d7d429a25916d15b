package com.valbenia.addon;

import java.util.Date;

import com.onwbp.adaptation.AdaptationTable;

/**
 * Validation of the add-ons' data.
 */
public final class AddonValidationUtils
{
    private AddonValidationUtils()
    {
    }

    /** When the table was last validated; <code>null</code> if it was never validated. */
    public static Date getTimeOfLastValidation(final AdaptationTable aTable)
    {
        return aTable.getTimeOfLastValidation();
    }
}

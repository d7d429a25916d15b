/*
 * Wraps the spreadsheet columns produced by the column walk and hands them back through getFields.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.SpreadsheetField;

import java.util.Collections;
import java.util.List;

public final class SpreadsheetColumnGenerationResultImpl
implements ColumnGenerationResult<SpreadsheetField>
{
    private final List<SpreadsheetField> spreadsheetFields;

    public SpreadsheetColumnGenerationResultImpl(final List<SpreadsheetField> spreadsheetFields)
    {
        this.spreadsheetFields = spreadsheetFields;
    }

    @Override
    public List<SpreadsheetField> getFields()
        throws DataExchangeException
    {
        // A null or empty list is replaced by an immutable empty list; any other list is returned
        // as the same instance, so later changes to it show through.
        if ((this.spreadsheetFields == null) || this.spreadsheetFields.isEmpty())
        {
            return Collections.emptyList();
        }

        return this.spreadsheetFields;
    }
}

/*
 * Spreadsheet variant of the shared column walk: each column becomes a SpreadsheetField holding
 * the walk's index, the node's last path step as its name and the label computed by the walk.
 * Repeated groups are expanded because isListGroupIgnored returns false.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.schema.SchemaNode;

import java.util.List;

public final class SpreadsheetColumnGeneration
extends
SpreadsheetAndCSVColumnGenerationImpl<SpreadsheetField, SpreadsheetColumnGenerationSpec>
{
    public SpreadsheetColumnGeneration(final SpreadsheetColumnGenerationSpec columnSpec)
        throws DataExchangeException
    {
        super(columnSpec);
    }

    @Override
    protected SpreadsheetField generateField(
        final SchemaNode schemaNode,
        final String label,
        final int index)
        throws DataExchangeException
    {
        // Only the last step of the path is used, so nodes with the same last step in different
        // groups get the same name.
        final String name = schemaNode.getPathInSchema().getLastStep().format();

        return new SpreadsheetField(index, name, label);
    }

    @Override
    protected ColumnGenerationResult<SpreadsheetField> getColumnGenerationResult(
        final List<SpreadsheetField> columns)
    {
        return new SpreadsheetColumnGenerationResultImpl(columns);
    }

    @Override
    protected boolean isListGroupIgnored()
    {
        return false;
    }
}

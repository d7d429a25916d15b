/*
 * Turns one adaptation table into an XML table. A fresh column generator reads the fields under
 * the table occurrence root node, and the resulting table is named after the formatted table path.
 * Nothing is kept between calls.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.XMLTableGeneration;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

/**
 * The Class XMLTableGenerationImpl.
 */
public final class XMLTableGenerationImpl extends EBXAndXMLTableGenerationImpl<XMLField, XMLTable>
        implements XMLTableGeneration
{

    /*
     * (non-Javadoc)
     * @see com.valbenia.addon.adix.core.administrationspec.generation.
     * EBXAndXMLTableGenerationImpl
     * #generateTable(com.valbenia.addon.adix.core.administrationspec.generation.SingleTableGenerationSpec)
     */
    @Override
    public XMLTable generateTable(SingleTableGenerationSpec tableGenerationSpec)
            throws DataExchangeException
    {
        AdaptationTable adaptationTable = tableGenerationSpec.getAdaptationTable();
        // A new generator is built for each call and bound to this table's root node, so one
        // instance of this class can serve many tables.
        ColumnGeneration<XMLField> genColumn =
            new XMLColumnGeneration(tableGenerationSpec.getSession(), adaptationTable
                    .getTableOccurrenceRootNode());
        ColumnGenerationResult<XMLField> result = genColumn.generateFields();
        return new XMLTable(adaptationTable.getTablePath().format(), result.getFields());
    }
}

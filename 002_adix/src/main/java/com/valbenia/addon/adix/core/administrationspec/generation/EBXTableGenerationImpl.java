/*
 * Builds one EBX table from a table spec. Columns are generated from the table occurrence root
 * node using the spec's session, and the table pairs the adaptation table with those fields.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;

public final class EBXTableGenerationImpl extends EBXAndXMLTableGenerationImpl<EBXField, EBXTable> implements EBXTableGeneration
{
  @Override
  public EBXTable generateTable(SingleTableGenerationSpec tableGenerationSpec) throws DataExchangeException
  {
    final AdaptationTable adaptationTable = tableGenerationSpec.getAdaptationTable();

    final ColumnGeneration<EBXField> genColumn = new EBXColumnGeneration(tableGenerationSpec.getSession(),
        adaptationTable.getTableOccurrenceRootNode());
    // generateFields is final in the base class, so the columns are numbered from 0 in schema
    // order.
    final ColumnGenerationResult<EBXField> result = genColumn.generateFields();

    return new EBXTable(adaptationTable, result.getFields());
  }
}

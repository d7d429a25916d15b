/*
 * Turns one dataset table into a SpreadsheetTable. It first checks the session's access permission
 * on the table node, then generates SpreadsheetFields through SpreadsheetColumnGeneration. The
 * sheet is named after the table's label in that session.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.SpreadsheetTableGeneration;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

/**
 * This implementation of the {@link SpreadsheetTableGeneration
 * SpreadsheetTableGeneration} interface is used to generate a {@link SpreadsheetTable SpreadsheetTable}
 * based on a {@link EBXAndXMLTableGenerationImpl.SingleTableGenerationSpec table generation specification}.
 */
public final class SpreadsheetTableGenerationImpl extends EBXAndXMLTableGenerationImpl<SpreadsheetField, SpreadsheetTable>
    implements SpreadsheetTableGeneration
{

  @Override
  public SpreadsheetTable generateTable(SingleTableGenerationSpec tableGenerationSpec)
      throws DataExchangeException
  {
    AdaptationTable adaptationTable = tableGenerationSpec.getAdaptationTable();
    Session session = tableGenerationSpec.getSession();
    // Permission is evaluated on the table node within its container dataset. A hidden table
    // throws a DataExchangeException carrying the table label, so no sheet is built for it.
    AccessPermission permission = session.getPermissions().getNodeAccessPermission(adaptationTable.getTableNode(), adaptationTable.getContainerAdaptation());
    if (permission.isHidden()) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(adaptationTable.getTableNode().getLabel(session)));
    }
    
    // Column generation uses the same table and session, so the columns follow what that session
    // can access.
    SpreadsheetColumnGenerationSpec columnSpec = new SpreadsheetColumnGenerationSpec(adaptationTable, session);
    ColumnGeneration<SpreadsheetField> genColumn = new SpreadsheetColumnGeneration(columnSpec);
    ColumnGenerationResult<SpreadsheetField> result = genColumn.generateFields();
    // The session-resolved label is the same value the spreadsheet import helper compares against
    // sheet names when it matches sheets to tables.
    String sheetName = adaptationTable.getTableNode().getLabel(session);

    // The index from the specification becomes the sheet index. Fields are extracted from the
    // generation result through the inherited getFieldsFromResult.
    return new SpreadsheetTable(tableGenerationSpec.getIndex(), sheetName,
            getFieldsFromResult(result));
  }

}

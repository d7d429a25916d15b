/*
 * Static reference source table for Excel. Its first column is the sheet name, followed by the 4
 * common columns, so indexes run from 0 for the sheet name to 4.
 */
package com.valbenia.addon.dint.service.dataconnector;

import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.SchemaPath;

public final class StaticRelatedSourceTableForExcel extends StaticRelatedSourceTable
{
  public StaticRelatedSourceTableForExcel(StaticRelatedSourceTableSpec spec)
  {
    super(spec);
  }

  @Override
  protected SimpleTable createTable( )
  {
    SimpleTable simpleTable = new SimpleTable(StaticRelatedSourceTableSpec.REFERENCE_SHEET);
    SchemaPath tablePath = simpleTable.getPath();

    simpleTable.addField(new SimpleField(StaticRelatedSourceTableSpec.SHEET_NAME, DefaultDataTypes.STRING, tablePath));
    simpleTable.addFields(getCommonFields(tablePath));

    return simpleTable;
  }
}

/*
 * Adapts an SQL mapping column to the FieldMapper interface. It runs the column with a context
 * converted from the mapper context and the stored predicate. Each returned column result becomes
 * one FieldMapping, whose direction is set by the export flag.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.sql.SQLColumnSpec;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumn;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnResult;
import com.valbenia.addon.dataexchange.sql.SQLMappingColumnResultList;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.FieldMapper;
import com.valbenia.addon.dex.mapping.FieldMapperContext;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;

import java.util.Iterator;

public final class FieldMapperAdapter implements FieldMapper
{
  private final SQLMappingColumn sqlMappingColumn;
  private final String           sqlPredicate;
  private final boolean          isExport;

  public FieldMapperAdapter(SQLMappingColumn sqlMappingColumn, String sqlPredicate, boolean isExport)
  {
    this.sqlMappingColumn = sqlMappingColumn;
    this.sqlPredicate = sqlPredicate;
    this.isExport = isExport;
  }

  @Override
  public FieldMappingList execute(FieldMapperContext context)
    throws DataExchangeException
  {
    FieldMappingList list = new FieldMappingList();
    // With no mapping column there is nothing to run, so an empty mapping list is returned.
    if (sqlMappingColumn == null)
    {
      return list;
    }

    SQLMappingColumnResultList resultList = sqlMappingColumn
      .execute(AdapterUtils.getInstance().convertSQLMappingColumnContext(context, sqlPredicate,
        isExport));
    if (resultList == null || resultList.isEmpty())
    {
      return list;
    }

    Iterator<SQLMappingColumnResult> iterator = resultList.getSQLMappingColumnResults();
    while (iterator.hasNext())
    {
      SQLMappingColumnResult columnResult = iterator.next();
      // Null results are skipped, so the list may be shorter than the result list.
      if (columnResult == null)
      {
        continue;
      }

      try
      {
        // If building the EBX field fails, only this entry is dropped; the catch below logs the
        // message at debug level and the loop moves on.
        EBXField ebxColumn = new EBXField(columnResult.getSchemaNode());

        SQLColumnSpec spec = columnResult.getSQLColumnSpec();
        // A missing column spec gives a field with a null name and a null data type instead of
        // failing.
        String columnName = spec == null ? null : spec.getName();
        SQLDataType dataType = spec == null ? null : spec.getDataType();
        SQLField sqlColumn = new SQLField(columnName, columnName, dataType);

        // On export the EBX field is the source and the SQL field the target; on import the two
        // are swapped.
        FieldMapping mapping = isExport ? new FieldMapping(ebxColumn, sqlColumn)
          : new FieldMapping(sqlColumn, ebxColumn);
        list.add(mapping);
      }
      catch (DataExchangeException de)
      {
        // ignore and do nothing to run in silent mode
        if (AdixLogger.getLoggingCategory().isDebug())
        {
          AdixLogger.getLoggingCategory().debug(de.getUserMessage());
        }
      }
    }

    return list;
  }
}

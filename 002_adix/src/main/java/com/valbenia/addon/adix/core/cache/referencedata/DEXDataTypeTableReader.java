/*
 * Maps a data type to an SQL data type by reading the SqlDataTypes list on the data type's
 * reference row. It returns the first entry that SQLDataType.parse recognises, and UNKNOWN for
 * every miss.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dataexchange.sql.SQLDataType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DEXDataTypeTableReader extends DEXCommonTableReader {

  public DEXDataTypeTableReader(AdaptationTable p_table) {
    super(p_table);
  }

  public SQLDataType getSQLDataType(DataType p_dataType) {
    // The data type's value serves as the row's formatted primary key.
    Adaptation record = getRecordByFormattedPrimaryKey(this.getTable(), p_dataType.getValue());

    if (record == null) {
      return SQLDataType.UNKNOWN;
    }

    @SuppressWarnings("unchecked")
    List<String> sqlTypeValues = (List<String>) record
        .getList(DataExchangePaths._DataExchange_ReferenceData_DataType._SqlDataTypes);
    // Copying into a HashSet drops duplicate names but also loses the list order. So when several
    // names parse, which one is returned is not tied to their order in the row.
    Set<String> tmpSQLTypeNames = new HashSet<>(sqlTypeValues);

    if (tmpSQLTypeNames.isEmpty()) {
      return SQLDataType.UNKNOWN;
    }

    for (String typeName : tmpSQLTypeNames) {
      SQLDataType sqlDataType = SQLDataType.parse(typeName);
      if (SQLDataType.UNKNOWN.equals(sqlDataType)) {
        continue;
      }
      return sqlDataType;
    }

    return SQLDataType.UNKNOWN;
  }

  public Set<String> getDefaultDataTypePrimaryKey() {
    return this.getDefaultByPrimaryKey(DataExchangePaths._DataExchange_ReferenceData_DataType._Uuid);
  }
}

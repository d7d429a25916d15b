/*
 * Decides whether an exported EBX field pairs with a destination SQL column. Both labels must be
 * non-null and equal ignoring case after StringUtils.normalize. The data types must be equal or
 * marked auto-linkable by AutoDataTypeConversionCatalog.
 */
package com.valbenia.addon.dint.userservice.exportservice.table.sql;

import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.service.transformation.AutoDataTypeConversionCatalog;
import com.valbenia.service.Session;

public class ExportSQLFieldMatcher implements FieldMatcher<EBXField, SQLField> {

  private final Session session;

  public ExportSQLFieldMatcher(Session session) {
    this.session = session;
  }

  @Override
  public boolean match(EBXField aFieldToExport, SQLField aFieldDest) {
    String srcFieldLabel = aFieldToExport.getLabel();
    String destFieldLabel = aFieldDest.getLabel();
    // A null label on either side means no match. After normalisation, case is ignored, so "NAME"
    // and "name" compare equal.
    boolean labelMatch = srcFieldLabel != null && destFieldLabel != null
        && StringUtils.normalize(srcFieldLabel).equalsIgnoreCase(StringUtils.normalize(destFieldLabel));
    DataType srcDataType = aFieldToExport.getDataType();
    DataType destDataType = aFieldDest.getDataType();
    AutoDataTypeConversionCatalog autoConversion = AutoDataTypeConversionCatalog.getInstance();
    // The label test comes first. A label match with types that are neither equal nor
    // auto-linkable still returns false.
    return labelMatch
        && (srcDataType.equals(destDataType)
            || autoConversion.isCanAutoLinked(srcDataType, destDataType));
  }

}

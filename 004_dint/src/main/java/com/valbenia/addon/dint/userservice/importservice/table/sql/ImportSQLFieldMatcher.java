/*
 * Decides whether a SQL source column can be paired with a target field during import mapping.
 * Both labels must be present and equal after StringUtils.normalize, ignoring case, and the data
 * types must be identical or accepted as automatically linkable by the shared conversion catalog.
 */
package com.valbenia.addon.dint.userservice.importservice.table.sql;

import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.service.transformation.AutoDataTypeConversionCatalog;

public class ImportSQLFieldMatcher implements FieldMatcher<SQLField, EBXField> {

  @Override
  public boolean match(SQLField source, EBXField target) {
    String sourceLabel = source.getLabel();
    String targetLabel = target.getLabel();
    // A null label on either side means no match, whatever the types are.
    boolean labelMatched = sourceLabel != null && targetLabel != null
        && StringUtils.normalize(sourceLabel).equalsIgnoreCase(StringUtils.normalize(targetLabel));
    DataType sourceType = source.getDataType();
    DataType targetType = target.getDataType();
    AutoDataTypeConversionCatalog conversionCatalog = AutoDataTypeConversionCatalog.getInstance();

    return labelMatched
        && (sourceType.equals(targetType) || conversionCatalog.isCanAutoLinked(sourceType, targetType));
  }

}

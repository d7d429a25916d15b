/*
 * Validates the format of a path record: for EBX, default-XML and XML applications, table and
 * field paths must fully match DEXConstants.REGEX.PATH. Application type and path type are parsed
 * from the record's stored strings. An empty path is accepted here, and any other combination of
 * application and path type is not format-checked at all. The table-level hooks are empty, so all
 * checking is per record.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Checks the pattern of table and field paths of EBX and XML applications.
 * 
 *
 */
public final class PathConstraintOnTable implements ConstraintOnTableWithRecordLevelCheck {

  /**
   * Left empty because each path is checked on its own record.
   */
  @Override
  public void checkTable(ValueContextForValidationOnTable context) {
  }

  @Override
  public void setup(ConstraintContextOnTable context) {
  }

  @Override
  public String toUserDocumentation(Locale userLanguage, ValueContext valueContext)
      throws InvalidSchemaException {
    return "";
  }

  @Override
  public void checkRecord(ValueContextForValidationOnRecord context) {
    final ValueContext valueContext = context.getRecord();
    // Both enums are parsed from raw record strings before the empty-path check runs, so parsing
    // happens even for records that are later skipped.
    ApplicationType appType =
        ApplicationType.parse((String) valueContext
            .getValue(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
    PathType pathType =
        PathType.parse((String) valueContext.getValue(DataExchangePaths._DataExchange_Path_Path._PathType));
    String path = (String) valueContext.getValue(DataExchangePaths._DataExchange_Path_Path._Path);
    // An empty path produces no format message from this constraint.
    if (AddonStringUtils.isEmpty(path)) {
      return;
    }

    // Only table and field paths of the three listed application kinds are format-checked;
    // application paths, and every path of other application types, pass unchecked.
    if ((appType.isEBX() || appType.isDefaultXML() || appType.isXML())
        && (pathType.isTablePath() || pathType.isFieldPath())) {
      // matches() requires the whole path to fit the pattern; a valid fragment inside a longer
      // string is not enough.
      boolean isValidPath = DEXConstants.REGEX.PATH.matcher(path).matches();
      if (isValidPath) {
        // Valid path
        return;
      }

      // The message is added to the record as a whole rather than to the path node.
      context.addMessage(DataExchangeErrorMessages.get_Validation_InvalidPathPattern());
    }
  }
}

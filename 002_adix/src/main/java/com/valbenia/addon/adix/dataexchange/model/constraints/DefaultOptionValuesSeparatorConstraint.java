/*
 * Applies the shared separator checks to the default CSV options of the import/export services.
 * checkRecord copies the record's CSV separator, list-separator and delimiter values into fields
 * inherited from SeparatorConstraintOnRecord. It then calls checkSeparator, which reports through
 * the same context. No precondition is tested first, so checkSeparator runs for each record
 * checked.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;

public final class DefaultOptionValuesSeparatorConstraint
    extends
    SeparatorConstraintOnRecord
    implements
    ConstraintOnTableWithRecordLevelCheck
{

  @Override
  public void checkRecord(
      ValueContextForValidationOnRecord context)
  {
    ValueContext vContext = context.getRecord();
    separator = (String) vContext
        .getValue(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_Separator);
    separatorCharacter = (String) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_SeparatorCharacter);
    listSeparator = (String) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparator);
    listSeparatorCharacter = (String) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_ListSeparatorCharacter);
    dilimiterCharacter = (String) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices._Csv_DelimiterCharacter);
    // This must come last, because checkSeparator works from the five fields assigned just above.
    checkSeparator(context);
  }
}

/*
 * Validates a date/time pattern record. The type field is required, and the pattern text must
 * fully match the regular expression that DEXConstants holds for that type. checkRecord adds at
 * most one error-severity message per record. Any exception becomes an unexpected-error message on
 * the record instead of escaping.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;
import java.util.regex.Matcher;

public final class DateTimePattermConstraintOnRecord implements ConstraintOnTableWithRecordLevelCheck
{

  /**
   * No table-level check is made; validation happens per record in checkRecord.
   */
  @Override
  public void checkTable(
      ValueContextForValidationOnTable aContext)
  {
    
  }

  @Override
  public void setup(
      ConstraintContextOnTable aContext)
  {
    
  }
  
  @Override
  public String toUserDocumentation(
      Locale userLocale,
      ValueContext aContext)
      throws InvalidSchemaException
  {
    return "";
  }
  
  @Override
  public void checkRecord(
      ValueContextForValidationOnRecord context)
  {
    try
    {
      ValueContext vContext = context.getRecord();
      String pattern = (String) vContext.getValue(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Pattern);
      Integer typeDate = (Integer) vContext.getValue(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
      if(typeDate == null)
      {
        SchemaNode typeNode = context.getRecord().getNode(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);
        // The message names the type field by its label in DEXConstants.DEFAULT_LOCALE, not in the
        // user's locale.
        UserMessage userMessage = DataExchangeErrorMessages.get_Export_Message_MandatoryFieldOnEBX(typeNode.getLabel(DEXConstants.DEFAULT_LOCALE));
        userMessage.setSeverity(Severity.ERROR);
        context.addMessage(userMessage);
        return;
      }
      // All three matchers are built up front, but only the one chosen by the type is evaluated; a
      // null pattern makes Pattern.matcher throw NullPointerException, which the catch below
      // reports.
      Matcher matcherDateTime = DEXConstants.REGEX.REGEX_DATE_TIME_FORMAT.matcher(pattern);
      Matcher matcherTime = DEXConstants.REGEX.REGEX_TIME_FORMAT.matcher(pattern);
      Matcher matcherDate = DEXConstants.REGEX.REGEX_DATE_FORMAT.matcher(pattern);
      // The type value selects the rule: 2 uses the date-time expression, 1 the time expression
      // and 0 the date expression. matches() needs the whole pattern to match, not just a prefix.
      // For example, type 1 with text that fails the time expression gets the time-pattern
      // message.
      if(Integer.valueOf(2).equals(typeDate) && !matcherDateTime.matches())
      {
        UserMessage userMessage = AdixInfoMessages.get_Export_ExportConfiguration_Label_RegexDateTimePattern();
        userMessage.setSeverity(Severity.ERROR);
        context.addMessage(userMessage);
        return;
      }
      else if(Integer.valueOf(1).equals(typeDate) && !matcherTime.matches())
      {
        UserMessage userMessage = AdixInfoMessages.get_Import_ImportMapping_Label_RegEXTimePattern();
        userMessage.setSeverity(Severity.ERROR);
        context.addMessage(userMessage);
        return;
      }
      else if(Integer.valueOf(0).equals(typeDate) && !matcherDate.matches())
      {
        UserMessage userMessage = AdixInfoMessages.get_Import_ImportMapping_Label_RegEXDatePattern();
        userMessage.setSeverity(Severity.ERROR);
        context.addMessage(userMessage);
        // Any other type value, such as 3, passes without its pattern being checked.
        return;
      }
    }
    catch (Exception ex)
    {
      // The exception becomes a validation message on the record, so the validation run continues
      // instead of failing.
      context.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
  }
}

package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Utility Class which allows to take into account the format of displayed numbers.<br/>
 */
public final class ExcelFormatDataUtils
{
   /** The Constant INSTANCE. */
   private static final ExcelFormatDataUtils INSTANCE = new ExcelFormatDataUtils();

   /**
    * Instantiates a new ExcelFormatDataUtils.
    */
   private ExcelFormatDataUtils()
   {
      // Do nothing.
   }

   /**
    * Gets the single instance of ExcelFormatDataUtils.
    *
    * @return single instance of ExcelFormatDataUtils
    */
   public static ExcelFormatDataUtils getInstance()
   {
      return INSTANCE;
   }

   /**
    * Checks if is match.
    * 
    * @param parttern The pattern
    * @param stringValue The string value
    * @return true if is match, false otherwise
    */
   private boolean isMatch(Pattern parttern, String stringValue)
   {
      Matcher matcher = parttern.matcher(stringValue);

      return matcher.find();
   }

   /**
    * Get an Excel Number from a numeric value
    * 
    * @param numberValue
    * @param formatString
    * @param forcePrecisionAsDisplayed
    * @param locale
    * @return An excel number
    */
   public Object getExcelNumber(double numberValue, String formatString, boolean forcePrecisionAsDisplayed, Locale locale)
   {
      String tmpFormatString = formatString;
      // The cast truncates toward zero. The value counts as integral only when nothing is lost:
      // 3.0 gives 3 and is integral, but 3.5 gives 3 and is not.
      long numericCellValueAsLong = (long) numberValue;
      boolean isIntegerNumber = numericCellValueAsLong == numberValue;
      // This is the result kept for a fractional value when no format applies.
      Object outValue = BigDecimal.valueOf(numberValue);
      if (forcePrecisionAsDisplayed && !AddonStringUtils.isEmpty(tmpFormatString))
      {
         // Both pattern checks run on the format as given, before the exponent sign is rewritten.
         boolean isIntegerNumberPattern = ExcelFormatDataUtils.getInstance().isMatch(AdixConstants.IMPORT.EXCEL_INT_PATTERN, tmpFormatString);
         boolean isDecimalNumberPattern = ExcelFormatDataUtils.getInstance().isMatch(AdixConstants.IMPORT.EXCEL_DECIMAL_PATTERN, tmpFormatString);
         if (isIntegerNumberPattern || isDecimalNumberPattern)
         {
            try
            {
               DecimalFormatSymbols dateformatSymbol = new DecimalFormatSymbols(locale);
               if (ExcelFormatDataUtils.getInstance().isMatch(AdixConstants.IMPORT.EXCEL_PATTERN_COMPLIED_EXPONENT_SIGN, tmpFormatString))
               {
                  // The plus sign after the exponent marker is removed before the DecimalFormat is
                  // built. For example, "0.00E+00" becomes "0.00E00".
                  tmpFormatString = tmpFormatString.replaceAll("[Ee]\\+", "E");
               }
               DecimalFormat decimalFormat = new DecimalFormat(tmpFormatString, dateformatSymbol);
               // Formatting and then parsing rounds the value to the precision the format
               // displays. Parsing with an integer pattern returns a Long or a Double; parsing
               // with a decimal pattern returns a BigDecimal.
               String tmpValue = isIntegerNumber ? decimalFormat.format(numericCellValueAsLong) : decimalFormat.format(numberValue);
               if (isIntegerNumberPattern)
               {
                  outValue = decimalFormat.parse(tmpValue);
               }
               else if (isDecimalNumberPattern)
               {
                  decimalFormat.setParseBigDecimal(true);
                  outValue = decimalFormat.parse(tmpValue);
               }
            }
            catch (Exception ex)
            {
               // After any formatting or parsing failure, the result falls back to the long for
               // integral values and to the BigDecimal otherwise.
               if (AdixLogger.getLoggingCategory().isDebug())
               {
                  AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
               }
               if (isIntegerNumber)
               {
                  outValue = numericCellValueAsLong;
               }
            }
         }
         else if (isIntegerNumber)
         {
            outValue = numericCellValueAsLong;
         }
      }
      else if (isIntegerNumber)
      {
         outValue = numericCellValueAsLong;
      }
      return outValue;
   }
}

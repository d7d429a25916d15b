/*
 * Holds the split logic shared by the import and export split transformations. setup turns the
 * first parameter into a regular expression separator and an optional second parameter into a
 * 1-based position. execute(Object) splits a string input with that separator and returns the
 * chosen part. The subclasses run setup first, then their own execute checks the field node and
 * delegates here.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Locale;

public class ON_AutomaticSplitString {
  /**
   * Regular expression given to String.split; it stays empty if setup returns early because there
   * are no parameters.
   */
  private String separator = "";
  /**
   * Position of the part to return; the default -1 selects the last part.
   */
  private int index = -1;
  /**
   * Protected so the subclasses can pass it to their node support checks.
   */
  protected Locale locale;

  public final void setup(TransformationConfigurationContext configurationContext) throws DataExchangeException {
    ParameterDefinition separator;
    ParameterDefinition index;
    String inputtedText;
    final int NUMBER_OF_PARAMETERS = 2;
    if (configurationContext == null) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }
    if (configurationContext.getParameters() == null || configurationContext.getParameters().isEmpty()) {
      return;
    }
    this.locale = configurationContext.getSession().getLocale();

    int size = configurationContext.getParameters().size();
    // The separator is read first and the index, when given, second: the definition declares the
    // separator only, and the callers add the substring position.
    if (size > NUMBER_OF_PARAMETERS) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_InvalidNumberOfParameters());
    }

    separator = configurationContext.getParameters().get(0);
    if (separator != null) {
      inputtedText = separator.getValue();
      // Null, empty, or the keyword ebx:anywhitespace in any case and with surrounding spaces all
      // map to the pattern \s+, so "a  b" splits into a and b.
      if (inputtedText == null || "".equals(inputtedText) || "ebx:anywhitespace".equalsIgnoreCase(inputtedText.trim())) {
        this.separator = "\\s+";
      } else if (DEXConstants.TRANSFORMATION.REGEX_SPLIT_SEPARATOR.matcher(inputtedText).matches()) {
        this.separator = inputtedText;
      } else if (DEXConstants.TRANSFORMATION.SPECIAL_CHARACTER.matcher(inputtedText).matches()) {
        this.separator = CommonUtils.getInstance().convertSpecialChar(inputtedText);
      } else {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(inputtedText));
      }
    }

    // With a single parameter no position is read, and the default -1 stays in place.
    index = size < NUMBER_OF_PARAMETERS ? null : configurationContext.getParameters().get(1);
    if (index != null && !AddonStringUtils.isEmpty(index.getValue())) {
      // Text that is not an integer raises NumberFormatException here, not a
      // DataExchangeException.
      this.index = Integer.valueOf(index.getValue());
    }
  }

  public final Object execute(Object inputObject) throws DataExchangeException {
    if (inputObject == null) {
      return "";
    }
    if (!String.class.isInstance(inputObject)) {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
    }
    String outputData;
    String input = (String) inputObject;
    if (AddonStringUtils.isEmpty(input)) {
      return "";
    }
    // String.split drops trailing empty parts but keeps a leading one: with \s+, " a b " gives
    // ["", "a", "b"], so position 1 yields an empty string.
    String[] outputDatas = input.split(this.separator);
    int outputDataSize = outputDatas.length;
    // Zero parts, which an input made only of separator matches produces, and a position beyond
    // the part count both give an empty string. For "a b c", position 5 returns "", position 2
    // returns b and -1 returns c.
    if (outputDataSize == 0 || this.index > outputDataSize) {
      return "";
    }
    // A negative position selects the last part; otherwise the position is 1-based
    if (this.index < 0) {
      outputData = outputDatas[outputDataSize - 1];
    } else {
      outputData = outputDatas[this.index - 1];
    }
    return outputData;
  }
}

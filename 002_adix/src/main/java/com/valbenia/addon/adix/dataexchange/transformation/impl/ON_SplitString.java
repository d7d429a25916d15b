package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXConstants;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Locale;

/**
 * Split a string into substring using a regular expression or a character(s). When splitting is
 * done, return a list of separated substring using a separator specified. A position of output
 * substring is determined by the number of order and its range. The "Substring position" is the
 * order number of output substring will be displayed (the default value is 1). The "Number of
 * part(s)" is the size of substring list, if its value is 1 only one separated substring will be
 * displayed, otherwise an arbitrary number of substring specified by this value will be displayed
 * (the default value is 1). The display or not of separator as prefix/postfix is optional.
 */
public class ON_SplitString {

  /**
   * Set only when setup receives its five parameters; an early return in setup leaves it null.
   */
  protected Locale locale;
  private String separator = ""; // Specifies the characters, the splitting operation is based on
  private int substringPosition = 1; // Specifies one part of separated substring (and its sequence),
                                     // default value is 1
  private int numberOfPart = 1; // Number of successive separated substring, default value is 1
  private boolean isPrefixInclude = false; // Specifies the separator should be included in a
                                           // resulting substring (before), if required, default
                                           // value is false (it is not included)
  private boolean isPostfixInclude = false; // Specifies the separator should be included in a
                                            // resulting substring (after), if required, default
                                            // value is false (it is not included)
  private boolean isSubstringPositionEmpty = false; // indicates whether the substringPosition field
                                                    // is blank
  private boolean isPartNumberEmpty = false; // indicates whether the numberOfPart field is blank

  /**
   * Called when the transformation is initialized.
   *
   * @param context
   *          : Methods for dealing with transformation specification context
   * @exception DataExchangeException
   *              : Data exchange exception
   */
  public final void setup(TransformationConfigurationContext context)
      throws DataExchangeException {

    if (context == null) {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
    }

    // Check for parameters in setup context, setup could be called while no parameter configured.
    if (context.getParameters() == null || context.getParameters().isEmpty()) {
      // Returning here leaves every field at its initial value.
      return;
    }

    // Get Session Locale
    locale = context.getSession().getLocale();
    // Check number of parameters (always 5)
    int size = context.getParameters().size();

    // If number of parameter isn't equal to 5 -> throw an exception.
    if (size != 5) {
      // Parameters are read by index, in the order
      // ON_SplitStringDefinition.getParameterDefinitions declares them: separator, position,
      // number of parts, prefix, postfix.
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Transformation_Message_InvalidNumberOfParameters());
    }

    ParameterDefinition params = null;
    String textInputted = null;
    int indexInputted = -1;

    /*--- SEPARATOR ---*/
    params = context.getParameters().get(0);
    if (params != null) {
      textInputted = params.getValue();
      // by default separator parameter is ebx:anywhitespace
      if (textInputted == null || "".equals(textInputted)
          || "ebx:anywhitespace".equalsIgnoreCase(textInputted.trim())) {
        // A blank value or "ebx:anywhitespace" becomes a regex that treats any run of whitespace
        // as one break. executeTransformation tests for this exact string to write a single space
        // back, so change both places together.
        separator = "\\s+";
      } else {
        if (DEXConstants.TRANSFORMATION.REGEX_SPLIT_SEPARATOR.matcher(textInputted)
            .matches()
            || DEXConstants.TRANSFORMATION.SPECIAL_CHARACTER.matcher(textInputted)
                .matches()) {
          // Any other value must match one of these two patterns, or setup fails.
          separator = textInputted;
        } else { // Incorrect format
          throw new DataExchangeException(
              DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(textInputted));
        }
      }
    }

    /*--- substringPosition ---*/
    params = context.getParameters().get(1);
    if (params != null && !AddonStringUtils.isEmpty(params.getValue())) {
      // Must be 1 or more. A blank value keeps the default and sets the empty flag instead.
      indexInputted = Integer.parseInt(params.getValue().trim());
      if (indexInputted > 0) {
        substringPosition = indexInputted;
      } else {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
      }
    } else {
      // A blank position makes executeTransformation start at the last part.
      isSubstringPositionEmpty = true;
    }

    /*--- numberOfPart ---*/
    params = context.getParameters().get(2);
    if (params != null && !AddonStringUtils.isEmpty(params.getValue())) {
      indexInputted = Integer.parseInt(params.getValue().trim());
      if (indexInputted > 0) {
        numberOfPart = indexInputted;
      } else {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
      }
    } else {
      // A blank count makes executeTransformation take every part from the position to the end.
      isPartNumberEmpty = true;
    }

    /*--- isPrefixInclude ---*/
    params = context.getParameters().get(3);
    if (params != null) {
      // Only blank, "No" or "Yes" are accepted, in any case; anything else fails setup.
      if (AddonStringUtils.isEmpty(params.getValue())
          || "No".equalsIgnoreCase(params.getValue().trim())) {
        isPrefixInclude = false;
      } else if ("Yes".equalsIgnoreCase(params.getValue().trim())) {
        isPrefixInclude = true;
      } else {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
      }
    }

    /*--- isPostfixInclude ---*/
    params = context.getParameters().get(4);
    if (params != null) {
      if (AddonStringUtils.isEmpty(params.getValue())
          || "No".equalsIgnoreCase(params.getValue().trim())) {
        isPostfixInclude = false;
      } else if ("Yes".equalsIgnoreCase(params.getValue().trim())) {
        isPostfixInclude = true;
      } else {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
      }
    }

    return;
  }

  /**
   * Returns "" for null or empty input and for a position past the last part. Any value that is
   * not a String is rejected.
   */
  public final Object executeTransformation(Object input) throws DataExchangeException {
    if (input == null) {
      return "";
    } else {
      if (!String.class.isInstance(input)) {
        throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidInputData());
      }
    }

    String tmpInputValue = (String) input;

    if (AddonStringUtils.isEmpty(tmpInputValue)) {
      return "";
    }

    String[] inputSplited = null;

    // A separator matching SPECIAL_CHARACTER goes through convertSpecialChar before use as a
    // regex. Any other separator is used as a regex as it stands.
    if (DEXConstants.TRANSFORMATION.SPECIAL_CHARACTER.matcher(separator).matches()) {
      inputSplited = tmpInputValue
          .split(CommonUtils.getInstance().convertSpecialChar(separator));
    } else {
      inputSplited = tmpInputValue.split(separator);
    }

    // String.split drops trailing empty parts but keeps inner ones: "a,b,,c,," split on "," gives
    // 4 parts, a, b, "" and c.
    int inputSplitedLength = inputSplited.length;

    // Not specify substring 's position, the process will return all of occurences.
    if (isSubstringPositionEmpty) {
      substringPosition = inputSplitedLength;
    }

    if (substringPosition > inputSplitedLength) {
      return "";
    }

    // One-based inclusive end. Position 2 with 3 parts gives 4, covering array indexes 1 to 3. It
    // is clamped below so the loop never reads past the array.
    int maxIndex = substringPosition + numberOfPart - 1;

    // Not specify the number of part, the process will return the remaining occurences.
    if (isPartNumberEmpty) {
      maxIndex = inputSplitedLength;
    } else if (maxIndex > inputSplitedLength) {
      // the max position > the total length
      maxIndex = inputSplitedLength;
    }
    // Default for whitespace separator is a space
    String outputSeparator = separator;
    // Only the whitespace default is rewritten. Any other separator is written back as the
    // configured text, not the text it matched.
    if ("\\s+".equals(separator)) {
      outputSeparator = " ";
    }

    StringBuilder result = new StringBuilder();
    // The prefix goes before every part but the first, and the postfix after every part but the
    // last. With parts a, b, c and ",", prefix only gives "a,b,c", both give "a,,b,,c", and
    // neither gives "abc".
    for (int i = substringPosition - 1; i < maxIndex; i++) {
      if (isPrefixInclude && i >= substringPosition) {
        result.append(outputSeparator);
      }

      result.append(inputSplited[i]);

      if (isPostfixInclude && i < maxIndex - 1) {
        result.append(outputSeparator);
      }
    }

    return result.toString();
  }
}

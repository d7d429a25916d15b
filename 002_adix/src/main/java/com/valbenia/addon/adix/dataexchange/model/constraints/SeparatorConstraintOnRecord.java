/*
 * Abstract base for record constraints that validate a field separator, a list separator and a
 * delimiter. Subclasses set the five protected fields, then call checkSeparator, which checks each
 * custom character for presence and length and looks for clashes between separator, list separator
 * and delimiter. Clashes are gathered into at most one same-separator and one same-delimiter
 * error, while length and mandatory errors are added as soon as they are found. The fields are
 * per-instance state shared between the subclass and checkSeparator, so they must be set before
 * each call.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Base constraint validating the separator, the list separator and the delimiter of a record.
 */
public abstract class SeparatorConstraintOnRecord implements ConstraintOnTableWithRecordLevelCheck {

  /**
   * Separator code compared against "comma", "semicolon", "space", "tab" or "other".
   */
  protected String separator;

  /**
   * Custom separator text, validated only when separator is "other".
   */
  protected String separatorCharacter;

  /**
   * List separator code compared against "listComma", "listSemicolon", "listSpace", "listTab" or
   * "listOther".
   */
  protected String listSeparator;

  /**
   * Custom list separator text, validated only when listSeparator is "listOther".
   */
  protected String listSeparatorCharacter;

  /** The delimiter character. */
  protected String dilimiterCharacter;

  @Override
  public void checkTable(final ValueContextForValidationOnTable aContext) {
  }

  @Override
  public void setup(final ConstraintContextOnTable aContext) {
  }

  @Override
  public String toUserDocumentation(final Locale userLocale, final ValueContext aContext)
      throws InvalidSchemaException {
    return "";
  }

  /**
   * Check separator.
   *
   * @param context
   *          the context
   */
  public void checkSeparator(final ValueContextForValidationOnRecord context) {
    // Any exception in this block, including one from the UIBeanHelperUtils lookups, becomes a
    // single unexpected-error message instead of propagating.
    try {
      // An empty code also clears its custom character, so a leftover character cannot cause a
      // clash when no separator is chosen.
      if (AddonStringUtils.isEmpty(this.separator)) {
        this.separator = "";
        this.separatorCharacter = "";
      }
      if (AddonStringUtils.isEmpty(this.listSeparator)) {
        this.listSeparator = "";
        this.listSeparatorCharacter = "";
      }
      // First compares codes only: matching built-in pairs count as equal, and two "other" choices
      // count as equal only when their characters match.
      final boolean sameSeparator = checkSameSeparator(this.separator, this.listSeparator,
          this.separatorCharacter,
          this.listSeparatorCharacter);

      // Clashes are kept in these two variables rather than added straight away, so several
      // branches detecting the same clash still yield one message each.
      UserMessage userMessageForSameSeparator = null;
      UserMessage userMessageForSameDelimiter = null;

      if (sameSeparator) {
        userMessageForSameSeparator =
            AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator();
      }
      // A custom list separator needs text of exactly one character; null or "" adds a mandatory
      // error, and longer text adds a one-character error.
      if ("listOther".equals(this.listSeparator)) {
        if (this.listSeparatorCharacter != null
            && !"".equals(this.listSeparatorCharacter)) {
          if (this.listSeparatorCharacter.length() > 1) {
            UserMessage userMessage =
                AdixInfoMessages
                    .get_Import_ImportConfiguration_Message_ListSeparatorOnlyOneCharacter();
            userMessage.setSeverity(Severity.ERROR);
            context.addMessage(userMessage);
          }
          // Compares the custom list character with the character that the main separator code
          // maps to, catching clashes such as a custom "," against the comma separator.
          if (this.listSeparatorCharacter.equals(UIBeanHelperUtils.getInstance()
              .getSeparatorCharacter(this.separator))) {
            userMessageForSameSeparator =
                AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator();
          }
        } else {
          UserMessage userMessage =
              AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorMandatory();
          userMessage.setSeverity(Severity.ERROR);
          context.addMessage(userMessage);
        }
      }
      // The delimiter clashes when the custom list character equals it under "listOther", or when
      // the character mapped from the list code equals it.
      if ((this.listSeparatorCharacter != null
          && this.listSeparatorCharacter
              .equals(this.dilimiterCharacter) && "listOther".equals(this.listSeparator))
          || UIBeanHelperUtils.getInstance()
              .getListSeparatorCharacter(this.listSeparator)
              .equals(this.dilimiterCharacter)) {
        userMessageForSameDelimiter =
            AdixInfoMessages.get_Import_ImportConfiguration_Message_DelimiterSameSeparator();
      }
      // The same presence and length rules apply to a custom main separator under "other".
      if ("other".equals(this.separator)) {
        if (this.separatorCharacter != null
            && !"".equals(this.separatorCharacter)) {
          // Detects a custom separator that equals the character mapped from the list separator
          // code, for example a custom ";" against "listSemicolon".
          if (this.separatorCharacter.equals(UIBeanHelperUtils.getInstance()
              .getListSeparatorCharacter(this.listSeparator))) {
            userMessageForSameSeparator =
                AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator();
          }
          if (this.separatorCharacter.length() > 1) {
            UserMessage userMessage =
                AdixInfoMessages.get_Import_ImportConfiguration_Message_SeparatorOnlyOneCharacter();
            userMessage.setSeverity(Severity.ERROR);
            context.addMessage(userMessage);
          }
        } else {
          UserMessage userMessage =
              AdixInfoMessages.get_Import_ImportConfiguration_Message_SeparatorMandatory();
          userMessage.setSeverity(Severity.ERROR);
          context.addMessage(userMessage);
        }
      }
      // The delimiter check is repeated for the main separator; either this block or the list one
      // can set the single same-delimiter message.
      if ((this.separatorCharacter != null
          && this.separatorCharacter
              .equals(this.dilimiterCharacter) && "other".equals(this.separator))
          || UIBeanHelperUtils.getInstance()
              .getSeparatorCharacter(this.separator)
              .equals(this.dilimiterCharacter)) {
        userMessageForSameDelimiter =
            AdixInfoMessages.get_Import_ImportConfiguration_Message_DelimiterSameSeparator();
      }
      // Collected clash messages are raised to ERROR just before being added, after all the direct
      // errors above.
      if (userMessageForSameSeparator != null) {
        userMessageForSameSeparator.setSeverity(Severity.ERROR);
        context.addMessage(userMessageForSameSeparator);
      }
      if (userMessageForSameDelimiter != null) {
        userMessageForSameDelimiter.setSeverity(Severity.ERROR);
        context.addMessage(userMessageForSameDelimiter);
      }
    } catch (Exception ex) {
      // Messages already added before the exception stay on the record together with this one.
      context.addMessage(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
  }

  /**
   * Check same separator.
   *
   * @param separator
   *          the separator
   * @param listSeparator
   *          the list separator
   * @param separatorCharacter
   *          the separator character
   * @param listSeparatorCharacter
   *          the list separator character
   * @return true if the separator and the list separator are the same
   */
  private boolean checkSameSeparator(
      final String separator,
      final String listSeparator,
      final String separatorCharacter,
      final String listSeparatorCharacter) {
    // Returns true for matching built-in pairs, for example "comma" with "listComma". For "other"
    // with "listOther", both characters must be non-empty and equal, so "|" and "|" give true and
    // "|" and ";" give false. All other combinations return false.
    if ("comma".equals(separator) && "listComma".equals(listSeparator)) {
      return true;
    } else if ("semicolon".equals(separator) && "listSemicolon".equals(listSeparator)) {
      return true;
    } else if ("space".equals(separator) && "listSpace".equals(listSeparator)) {
      return true;
    } else if ("tab".equals(separator) && "listTab".equals(listSeparator)) {
      return true;
    } else if ("other".equals(separator) && "listOther".equals(listSeparator)) {
      return !AddonStringUtils.isEmpty(separatorCharacter)
          && !AddonStringUtils.isEmpty(listSeparatorCharacter)
          && separatorCharacter.equals(listSeparatorCharacter);
    }
    return false;
  }
}

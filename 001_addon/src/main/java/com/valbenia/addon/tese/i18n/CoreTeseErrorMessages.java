/*
 * Supplies error-severity user messages. Each public getter pairs one of the key constants with
 * the shared BASE_NAME and CLASS_LOADER, and returns a new UserMessageRefXML with Severity.ERROR
 * on every call. None of the getters supplies arguments. Adding a message therefore means adding
 * both a key constant and a getter that passes that key.
 */
package com.valbenia.addon.tese.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class CoreTeseErrorMessages {
  /**
   * Bundle base name passed, unchanged, alongside every key in this class when a message reference
   * is built.
   */
  public static final String BASE_NAME = "com.valbenia.addon.tese.i18n.coreTeseErrorMessages";
  /**
   * Captured once when the class initializes and reused by every getter, so all references carry
   * the same loader.
   */
  public static final ClassLoader CLASS_LOADER = CoreTeseErrorMessages.class.getClassLoader();

  // Keys
  public static final String PTese_ErrorMatchingAlgorithmNotFound = "tese.errorMatchingAlgorithmNotFound";
  public static final String PTese_ErrorUnableToGetConfigurationForTable = "tese.errorUnableToGetConfigurationForTable";
  public static final String PTese_ErrorUnableToSavePreferences = "tese.errorUnableToSavePreferences";
  public static final String PTese_ErrorUnableToSearchEmptyString = "tese.errorUnableToSearchEmptyString";
  public static final String PTese_ErrorUnableToSearchSpecificCharacters = "tese.errorUnableToSearchSpecificCharacters";

  // Messages
  public static UserMessageRef get_Tese_ErrorMatchingAlgorithmNotFound() {
    // Zero-length argument array, so the reference carries no values to substitute into the
    // message text.
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PTese_ErrorMatchingAlgorithmNotFound, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_ErrorUnableToGetConfigurationForTable() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PTese_ErrorUnableToGetConfigurationForTable, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_ErrorUnableToSavePreferences() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PTese_ErrorUnableToSavePreferences, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_ErrorUnableToSearchEmptyString() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PTese_ErrorUnableToSearchEmptyString, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_ErrorUnableToSearchSpecificCharacters() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.ERROR, PTese_ErrorUnableToSearchSpecificCharacters, BASE_NAME, ps, CLASS_LOADER);
  }
}

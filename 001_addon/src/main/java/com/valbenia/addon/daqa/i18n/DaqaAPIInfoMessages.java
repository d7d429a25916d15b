/*
 * Builds localized informational messages for the labels of matching states and cleansing states.
 * Each static getter wraps one message key in a UserMessageRefXML with INFO severity, the shared
 * BASE_NAME bundle, an empty parameter array and CLASS_LOADER, so the text is resolved later from
 * that bundle rather than stored here. The sixteen key constants pair one to one with the sixteen
 * getters: four cleansing states and twelve matching states.
 */
package com.valbenia.addon.daqa.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class DaqaAPIInfoMessages {
  	  
  /**
   * Base name of the message bundle; lookup goes through CLASS_LOADER, so the bundle must be
   * reachable from the loader that loaded this class.
   */
  public static final String BASE_NAME = "com.valbenia.addon.daqa.i18n.daqaAPIInfoMessages";

  /**
   * Captured once when the class initializes and passed to every getter, so each message reference
   * resolves its bundle through the same loader.
   */
  public static final ClassLoader CLASS_LOADER = DaqaAPIInfoMessages.class.getClassLoader();

  /**
   * Keys looked up in the bundle. Renaming a value here breaks the lookup unless the bundle entry
   * is renamed too.
   */
  public static final String PDaqa_Cleansing_States_Clean = "daqa.cleansing.states.clean";
  public static final String PDaqa_Cleansing_States_Fixed = "daqa.cleansing.states.fixed";
  public static final String PDaqa_Cleansing_States_ToBeFixed = "daqa.cleansing.states.toBeFixed";
  public static final String PDaqa_Cleansing_States_Undefined = "daqa.cleansing.states.undefined";
  /**
   * Matching-state keys; each has exactly one getter below.
   */
  public static final String PDaqa_States_DefinitiveGolden = "daqa.states.definitiveGolden";
  public static final String PDaqa_States_Deleted = "daqa.states.deleted";
  public static final String PDaqa_States_End = "daqa.states.end";
  public static final String PDaqa_States_Golden = "daqa.states.golden";
  public static final String PDaqa_States_Merged = "daqa.states.merged";
  public static final String PDaqa_States_Pivot = "daqa.states.pivot";
  public static final String PDaqa_States_Start = "daqa.states.start";
  public static final String PDaqa_States_Suspect = "daqa.states.suspect";
  public static final String PDaqa_States_Suspicious = "daqa.states.suspicious";
  public static final String PDaqa_States_ToBeMatched = "daqa.states.toBeMatched";
  public static final String PDaqa_States_Unmatched = "daqa.states.unmatched";
  public static final String PDaqa_States_Unset = "daqa.states.unset";

  /**
   * All members are static, so an instance carries no state.
   */
  public DaqaAPIInfoMessages() {
  }

  /**
   * A new message reference is created on each call, and the zero-length params array means the
   * message text takes no substitution arguments.
   */
  public static UserMessageRef get_Daqa_Cleansing_States_Clean() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_Cleansing_States_Clean, BASE_NAME, params, CLASS_LOADER);
  }

  /**
   * Adding a state needs three matching pieces: a key constant, a getter built like this one and
   * an entry in the bundle.
   */
  public static UserMessageRef get_Daqa_Cleansing_States_Fixed() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_Cleansing_States_Fixed, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_Cleansing_States_ToBeFixed() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_Cleansing_States_ToBeFixed, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_Cleansing_States_Undefined() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_Cleansing_States_Undefined, BASE_NAME, params, CLASS_LOADER);
  }

  /**
   * The matching-state getters start here and follow the cleansing getters' pattern exactly,
   * differing only in the key they pass.
   */
  public static UserMessageRef get_Daqa_States_DefinitiveGolden() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_DefinitiveGolden, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Deleted() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Deleted, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_End() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_End, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Golden() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Golden, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Merged() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Merged, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Pivot() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Pivot, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Start() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Start, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Suspect() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Suspect, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Suspicious() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Suspicious, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_ToBeMatched() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_ToBeMatched, BASE_NAME, params, CLASS_LOADER);
  }

  public static UserMessageRef get_Daqa_States_Unmatched() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Unmatched, BASE_NAME, params, CLASS_LOADER);
  }

  /**
   * As with every getter above, the severity is fixed at INFO, so callers cannot get a warning or
   * error variant from this class.
   */
  public static UserMessageRef get_Daqa_States_Unset() {
    Object[] params = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PDaqa_States_Unset, BASE_NAME, params, CLASS_LOADER);
  }
}

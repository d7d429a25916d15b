/*
 * Supplies info-severity user messages: labels, descriptions, an invalid-configuration notice and
 * search panel texts. Each public getter builds a new UserMessageRefXML from its key constant, the
 * shared BASE_NAME and CLASS_LOADER, with an empty argument array. The public key constants can be
 * referenced without building a message. Adding a message means adding both a key constant and a
 * getter that uses it.
 */
package com.valbenia.addon.tese.i18n;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.base.text.UserMessageRefXML;

public class CoreTeseInfoMessages {
  /**
   * Bundle base name given with every key below; it names the same package as this class, so the
   * two move together.
   */
  public static final String BASE_NAME = "com.valbenia.addon.tese.i18n.coreTeseInfoMessages";
  public static final ClassLoader CLASS_LOADER = CoreTeseInfoMessages.class.getClassLoader();

  // Keys
  public static final String PTese_DataSpace_Description = "tese.dataSpace.description";
  public static final String PTese_DataSpace_Label = "tese.dataSpace.label";
  public static final String PTese_Description = "tese.description";
  public static final String PTese_Label = "tese.label";
  /**
   * Key for the invalid-configuration UI text; its getter, like every getter here, builds it with
   * Severity.INFO.
   */
  public static final String PTese_Ui_Message_InvalidConfiguration = "tese.ui.message.invalidConfiguration";
  public static final String PTese_Ui_SearchPanel_Fields = "tese.ui.searchPanel.fields";
  public static final String PTese_Ui_SearchPanel_RecordContains = "tese.ui.searchPanel.recordContains";
  public static final String PTese_Ui_SearchPanel_SelectAll = "tese.ui.searchPanel.selectAll";

  // Messages
  public static UserMessageRef get_Tese_DataSpace_Description() {
    // A new empty array on each call: no values are supplied for substitution in the message.
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_DataSpace_Description, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_DataSpace_Label() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_DataSpace_Label, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_Description() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_Description, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_Label() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_Label, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_Ui_Message_InvalidConfiguration() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_Ui_Message_InvalidConfiguration, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_Ui_SearchPanel_Fields() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_Ui_SearchPanel_Fields, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_Ui_SearchPanel_RecordContains() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_Ui_SearchPanel_RecordContains, BASE_NAME, ps, CLASS_LOADER);
  }

  public static UserMessageRef get_Tese_Ui_SearchPanel_SelectAll() {
    Object[] ps = new Object[0];
    return new UserMessageRefXML(Severity.INFO, PTese_Ui_SearchPanel_SelectAll, BASE_NAME, ps, CLASS_LOADER);
  }

}

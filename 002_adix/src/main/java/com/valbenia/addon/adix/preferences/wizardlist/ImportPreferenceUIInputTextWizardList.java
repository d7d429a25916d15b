/*
 * Base for the import preference wizard lists, with the same final insertion mode and label as the
 * export base; subclasses only supply the nomenclature of preferences.
 */
package com.valbenia.addon.adix.preferences.wizardlist;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.ui.UIInputTextWizardCommon;

public abstract class ImportPreferenceUIInputTextWizardList extends PreferenceUIInputTextWizardList {

  @Override
  public final UIInputTextWizardCommon.InsertionMode getInsertionMode() {
    return UIInputTextWizardCommon.InsertionMode.REPLACE;
  }

  @Override
  public final UserMessage getLabel() {
    return AdixInfoMessages.get_Ui_Label_Preference();
  }
}

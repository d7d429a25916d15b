/*
 * Offers search templates as choices in a text input wizard, and a chosen value replaces the
 * field. Every registered template is listed with its key name as value and its US-locale label as
 * text. The default template is appended last only when the registered set did not already contain
 * it.
 */
package com.valbenia.addon.tese.util;

import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.search.template.SearchTemplate;
import com.valbenia.search.template.SearchTemplateManager;
import com.valbenia.ui.UIInputTextWizardCommon;
import com.valbenia.ui.UIInputTextWizardList;

import java.util.Collection;

/**
 * Used to get all the template's name from SearchTemplateManager.
 */
public final class SearchTemplateTextWizardList implements UIInputTextWizardList {

  @Override
  public UIInputTextWizardCommon.InsertionMode getInsertionMode() {
    return UIInputTextWizardCommon.InsertionMode.REPLACE;
  }

  @Override
  public UserMessage getLabel() {
    return TeseInfoMessages.get_Tese_Search_Ui_SearchTemplate();
  }

  @Override
  public Nomenclature getNomenclature() {
    Nomenclature list = new Nomenclature();
    Collection<SearchTemplate> templates = SearchTemplateManager.getInstance().getTemplates();
    // Records whether the default template was met among the registered ones, so it is never
    // listed twice.
    Boolean defaultTemplateIncluded = false;
    SearchTemplate defaultSearchTemplate = SearchTemplateManager.getInstance().getDefaultTemplate();
    for (SearchTemplate template : templates) {
      // Templates are matched on their formatted keys, not on object identity. The default
      // template is dereferenced for every registered template and again below, so it must not be
      // null.
      if (template.getTemplateKey().format().equals(defaultSearchTemplate.getTemplateKey().format())) {
        defaultTemplateIncluded = true;
      }
      // The default template is added here like any other when it is registered; the flag only
      // stops the second addition after the loop.
      list.addItemValue(template.getTemplateKey().getName(), template.getUserLabel().formatMessage(TeseConstants.DEFAULT_LOCALE));
    }
    // Example: with templates A and B registered and default D not among them, the items are A, B,
    // then D. With D registered, the items are A, B and D in iteration order, with no extra item.
    if (!defaultTemplateIncluded) {
      list.addItemValue(defaultSearchTemplate.getTemplateKey().getName(), defaultSearchTemplate.getUserLabel().formatMessage(TeseConstants.DEFAULT_LOCALE));
    }
    return list;
  }

}

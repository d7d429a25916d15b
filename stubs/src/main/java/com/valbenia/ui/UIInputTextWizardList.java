package com.valbenia.ui;

import com.onwbp.base.text.Nomenclature;

/** Stands in for the platform's API: com.valbenia.ui.UIInputTextWizardList, a wizard that offers a list of values. */
public interface UIInputTextWizardList extends UIInputTextWizardCommon
{
    @SuppressWarnings("rawtypes")
    Nomenclature getNomenclature();
}

/*
 * Mutable pair of a flag telling whether a language is used and the Locale it refers to; the
 * setters can change both after construction.
 */
package com.valbenia.addon.dint.userservice.common.widgets.widgetUseLanguage;

import java.util.Locale;

public final class LanguageGroup {
    private boolean useLanguage;
    private Locale locale;

    public LanguageGroup(boolean useLanguage, Locale locale) {
        this.useLanguage = useLanguage;
        this.locale = locale;
    }

    public boolean isUseLanguage() {
        return useLanguage;
    }

    public void setUseLanguage(boolean useLanguage) {
        this.useLanguage = useLanguage;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}

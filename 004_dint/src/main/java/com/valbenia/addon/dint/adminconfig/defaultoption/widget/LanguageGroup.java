/*
 * Holds a flag saying whether a language is used, together with the Locale to use; both stay
 * mutable through setters, and the constructor stores the locale without any null check.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import java.util.Locale;

public final class LanguageGroup {
    private boolean useLanguage;
    private Locale locale;

    public LanguageGroup(boolean useLanguage, Locale locale){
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

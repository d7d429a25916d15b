package com.onwbp.base.text.bean;

import java.util.Locale;

/** Stands in for the platform's API: com.onwbp.base.text.bean.DisplayableBeanContext. */
public interface DisplayableBeanContext
{
    Locale getLocale();
}

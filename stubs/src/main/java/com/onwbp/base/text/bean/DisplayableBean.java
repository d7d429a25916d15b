package com.onwbp.base.text.bean;

/** Stands in for the platform's API: com.onwbp.base.text.bean.DisplayableBean (a bean shown as text). */
public interface DisplayableBean
{
    String displayValue(DisplayableBeanContext context);
}

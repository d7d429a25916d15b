package com.valbenia.ui;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.Session;

/** Stands in for the platform's API: com.valbenia.ui.UITableFilterRequestContext, the input of an applied table filter. */
public interface UITableFilterRequestContext
{
    Session getSession();

    String getParameter(String aName);

    void addMessage(UserMessage aMessage);

    void setTableFilter(AdaptationFilter aFilter);
}

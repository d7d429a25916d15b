package com.valbenia.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.ServiceContext;

/** Stands in for the platform's API: com.valbenia.ui.UIAjaxContext, the request and response of an ajax component. */
public interface UIAjaxContext extends UIBodyWriter, UIResourceLocator
{
    String getOptionalRequestParameterValue(String aName);

    String[] getOptionalRequestParameterValues(String aName);

    void addUserMessage(UserMessage aMessage);

    AdaptationHome getCurrentHome();

    Adaptation getCurrentDataSet();

    Adaptation getCurrentAdaptation();

    Adaptation getCurrentRecord();

    ServiceContext getServiceContext();
}

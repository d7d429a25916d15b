package com.valbenia.userservice;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIResourceLocator;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceResourceLocator. */
public interface UserServiceResourceLocator extends UIResourceLocator
{
    String getURLForGetRequest(UserServiceGetRequest request);

    String getURLForAjaxRequest(UserServiceAjaxRequest request);

    String getURLForAjaxComponent(String componentName);

    String getURLForSelection(Adaptation datasetOrRecord, Path path);
}

package com.valbenia.userservice;

import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.ui.perspective.Perspective;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceRequest. */
public interface UserServiceRequest
{
    Session getSession();

    ServiceKey getServiceKey();

    String getServiceLabel();

    String getParameter(String name);

    Perspective getCurrentPerspective();

    Repository getRepository();
}

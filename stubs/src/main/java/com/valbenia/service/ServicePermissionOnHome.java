package com.valbenia.service;

import com.onwbp.adaptation.AdaptationHome;

/** Stands in for the platform's API: com.valbenia.service.ServicePermissionOnHome, whether a service is offered on a dataspace. */
public interface ServicePermissionOnHome
{
    ActionPermission getPermissionOnHome(AdaptationHome home, ServicePermissionOnHomeContext context, Session session);
}

/*
 * Answers progress polls. It finds the caller's progress record from the user reference and the
 * service key request parameter, marks it canceled when asked, and writes its semicolon-separated
 * web string.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

public class CommonProgressInformationAjaxComponent extends UIAjaxComponent
{
    public static final String SERVICE_KEY = "ProgressInformation_serviceKey";
    public static final String ACTION_CANCEL = "ProgressInformation_cancel";

    @Override
    public void doAjaxResponse(final UIAjaxContext context)
    {
        final String canceled = context.getOptionalRequestParameterValue(ACTION_CANCEL);
        CommonProgressInformation pi = CommonProgressInformationCache.getInstance().get(getProgressInformationKey(context));
        // With no stored record, a blank one is reported, so the client reads zeros and no failure
        // instead of getting an error.
        if (pi == null)
        {
            pi = new CommonProgressInformation();
        }
        if (canceled != null && Boolean.parseBoolean(canceled))
        {
            pi.setCanceled(true);
        }
        context.add(pi.getWebString());
    }

    public CommonProgressInformationKey getProgressInformationKey(UIAjaxContext context)
    {
        final String serviceKey = context.getOptionalRequestParameterValue(SERVICE_KEY);
        // Both parts form the key, so different services run by one user are polled as separate
        // records.
        return new CommonProgressInformationKey(context.getSession().getUserReference(), ServiceKey.parse(serviceKey));
    }

}

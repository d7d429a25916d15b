package com.valbenia.addon.common.module;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.i18n.ErrorMessages;
import com.valbenia.addon.common.ui.SnipletServlet;

/**
 * Implementation of {@link SnipletServlet} for the common add-on.
 */
public class CommonSnipletServlet extends SnipletServlet
{

    /**
     * An empty string stands for the absence of a default sniplet.
     */
    @Override
    protected String getDefaultSniplet()
    {
        // no default sniplet
        return "";
    }

    @Override
    protected String getServletMapping()
    {
        // Evaluates to "/commonSnipletServlet"; the leading slash is part of the returned mapping.
        return "/" + "commonSnipletServlet";
    }

    @Override
    protected UserMessage getAddonActivationErrorMessage()
    {
        // message returned when the license key is invalid
        return ErrorMessages.get_Addon_Invalid_Licensekey_Error();
    }
}

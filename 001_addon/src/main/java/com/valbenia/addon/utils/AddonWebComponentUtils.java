/*
 * Two pairs of overloads. The component ones delegate straight to UIHttpManagerComponent, while
 * the session ones store values as session attributes under a class-specific key prefix. The
 * session getter first checks the current request's input parameters and only then falls back to
 * what addSpecificParameters stored.
 */
package com.valbenia.addon.utils;

import com.valbenia.service.Session;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * Parameters of an add-on's own ("specific parameters"): put on a web component, they go with the
 * URL to the service the component opens and are read back from that service's session; put on a
 * session, they stay in it for the next requests.
 */
public final class AddonWebComponentUtils
{
    /** Prefix of the session attributes that hold the parameters put on a session. */
    private static final String SESSION_ATTRIBUTE_PREFIX = AddonWebComponentUtils.class.getName() + ".";

    private AddonWebComponentUtils()
    {
    }

    /** Adds a parameter to the URL of the component. */
    public static void addSpecificParameters(final UIHttpManagerComponent aComponent, final String aName, final String aValue)
    {
        aComponent.addSpecificParameter(aName, aValue);
    }

    /** Keeps a parameter in the session, for the next requests of the session. */
    public static void addSpecificParameters(final Session aSession, final String aName, final String aValue)
    {
        // The prefix keeps these keys apart from other session attributes: name "tab" is stored
        // under the class name followed by ".tab".
        aSession.setAttribute(SESSION_ATTRIBUTE_PREFIX + aName, aValue);
    }

    /**
     * The value of a parameter in the session: the one that came with the URL of the current
     * request, else the one kept in the session; <code>null</code> when there is none.
     */
    public static String getSpecificParameterValue(final Session aSession, final String aName)
    {
        final String value = aSession.getInputParameterValue(false, aName);
        // A value sent with the request wins over a kept one, and the kept attribute is left as it
        // was.
        if (value != null)
        {
            return value;
        }
        final Object kept = aSession.getAttribute(SESSION_ATTRIBUTE_PREFIX + aName);
        // The attribute is read as Object, so its text form is returned; values stored by
        // addSpecificParameters are already strings.
        return kept == null ? null : kept.toString();
    }

    /** The value of a parameter added to the component; <code>null</code> when there is none. */
    public static String getSpecificParameterValue(final UIHttpManagerComponent aComponent, final String aName)
    {
        return aComponent.getSpecificParameter(aName);
    }
}

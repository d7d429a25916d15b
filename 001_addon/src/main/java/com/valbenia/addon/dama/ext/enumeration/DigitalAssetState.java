/*
 * Activation state of a digital asset, stored as a string marker and shown through a localized
 * label. parse maps a stored string back to a constant and treats anything unrecognized, null
 * included, as DEACTIVATED, so unknown data never reads as activated. toString returns the stored
 * string, so a value round-trips through parse.
 */
package com.valbenia.addon.dama.ext.enumeration;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dama.i18n.APIInfoMessages;

public enum DigitalAssetState
{
    /**
     * The stored strings must match exactly, bracketed prefix and case included, because parse
     * compares them with equals.
     */
    ACTIVATED("[ON] Activated", APIInfoMessages.get_Dam_Activated()),
    DEACTIVATED("[ON] Deactivated", APIInfoMessages.get_Dam_Deactivated());

    private final String state;

    private final UserMessage label;

    private DigitalAssetState(
            String state,
            UserMessage userMessage)
    {
        this.state = state;
        this.label = userMessage;
    }

    public static DigitalAssetState parse(
            String state)
    {
        for (DigitalAssetState stateValue : DigitalAssetState.values())
        {
            if (stateValue.state.equals(state))
            {
                return stateValue;
            }
        }
        return DigitalAssetState.DEACTIVATED;
    }

    public String getState()
    {
        return state;
    }

    public UserMessage getLabel()
    {
        return label;
    }

    @Override
    public String toString()
    {
        return state;
    }

    /**
     * Check if it's activated.
     *
     * @return <code>true</code> if it is <code>DigitalAssetState.ACTIVATED</code>, else return <code>false</code>.
     */
    public boolean isActivated()
    {
        return this == ACTIVATED;
    }

    /**
     * Check if it's deactivated.
     *
     * @return <code>true</code> if it is <code>DigitalAssetState.DEACTIVATED</code>, else return <code>false</code>.
     */
    public boolean isDeactivated()
    {
        return this == DEACTIVATED;
    }
}

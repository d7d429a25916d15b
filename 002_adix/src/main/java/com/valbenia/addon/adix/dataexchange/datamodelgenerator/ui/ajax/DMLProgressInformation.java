package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax;

import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;

/**
 * The Class to manage progress information for different services proposed by the addon.
 */
public abstract class DMLProgressInformation extends ProgressInformation
{

    @Override
    public final String getWebString()
    {
        // Final so that every subclass reports with the flag set to true.
        return getWebString(true);
    }
}

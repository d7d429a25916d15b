package com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax;

import com.valbenia.addon.adix.dataexchange.ui.ajax.FileUploadListener;

/**
 * The Class to manage uploading of files.
 */
public final class DMLFileUploadListener extends FileUploadListener
{

    @Override
    public String getWebString()
    {
        // Always uses the inherited overload with the flag set to true.
        return getWebString(true);
    }
}

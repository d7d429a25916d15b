package com.valbenia.addon.adix.dataexchange.ui.common;

import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.service.ServiceContext;

/**
 * This class prints all most common UI classes to be reused across all following UI classes that are
 * dealing with importing/export operations.
 * 
 * @private
 */
public abstract class ImportExportBaseUI extends DataExchangeBaseUI
{
    final protected ImportProgressInformation progressInfo;

    public ImportExportBaseUI(ServiceContext context)
    {
        super(context);
        // Progress is read once, at construction, under the session's import key. It is null when
        // nothing is cached, and any stored entry must be an ImportProgressInformation for the
        // cast to succeed.
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.IMPORT);
        progressInfo = (ImportProgressInformation) ProgressInformationCache.getInstance().get(key);
    }

}

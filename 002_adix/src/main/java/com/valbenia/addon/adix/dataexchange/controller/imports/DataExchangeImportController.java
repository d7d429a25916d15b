/*
 * Base for the import service controllers. Its one fixed behaviour is progress reporting: it
 * always asks CommonUtils for the session's import progress information, tagged with
 * ProgressType.IMPORT. Because the method is final, subclasses cannot report a different progress
 * type.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports;

import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.service.ServiceContext;

@SuppressWarnings({ "serial"})
public abstract class DataExchangeImportController extends DataExchangeServiceController {

    public DataExchangeImportController( ServiceContext serviceContext ) {
        super( serviceContext );
    }

    @Override
    public final DataExchangeProgressInformation getProgressInformation() {
        return CommonUtils.getInstance().initializeImportProgressInformation( getServiceContext().getSession(),
                ProgressType.IMPORT );
    }
}

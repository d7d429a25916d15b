/*
 * Picks the wait page for an import from the service name. The name is parsed into an import type;
 * XML import gets its own wait page, and any other type is rejected as an invalid action.
 */
package com.valbenia.addon.adix.dataexchange.ui.imports;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.DataExchangeImportXMLWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.DataExchangeImportType;
import com.valbenia.service.ServiceContext;

public abstract class DataExchangeImportWait extends DataExchangeWait {

    public DataExchangeImportWait(ServiceContext serviceContext) {
        super(serviceContext);
    }

    /**
     * The service name of the request decides the type, so this factory only works for services
     * whose names DataExchangeImportType.parse accepts.
     */
    public static DataExchangeWait factory(ServiceContext serviceContext) throws DataExchangeException {
        DataExchangeImportType importType = DataExchangeImportType.parse(serviceContext.getServiceKey().getServiceName());
        if (importType.isImportXML()) {
            return new DataExchangeImportXMLWait(serviceContext);
        } else {
            // Any non-XML import type leads here, raising an invalid-action error rather than
            // returning a default page.
            throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
        }
    }

}

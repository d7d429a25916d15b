/*
 * Finds an application record in a dataset by name. The name is set on a fresh
 * DataExchange_Application bean and a request is built on the name path. The first matching record
 * is loaded into that bean and returned, or null when none matches.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths._DataExchange_Application_Application;

public final class DataExchangeApplicationFactory {

    private static final DataExchangeApplicationFactory INSTANCE = new DataExchangeApplicationFactory();

    private DataExchangeApplicationFactory(){
    }

    public static DataExchangeApplicationFactory getInstance() {
        return DataExchangeApplicationFactory.INSTANCE;
    }

    public DataExchange_Application getDataExchangeApplicationByName(final Adaptation dataset, final String name){
        DataExchange_Application tblApplication = new DataExchange_Application(dataset);
        tblApplication.setName(name);
        StringBuilder request = tblApplication.createSimpleRequest(_DataExchange_Application_Application._Name);
        final RequestResult result = tblApplication.getRequestResult(request);
        Adaptation record;
        try{
        	if ((record = result.nextAdaptation()) == null){
        	    return null;
        	}
            tblApplication.load(record);
            return tblApplication;
        } finally{
            result.close();
        }
    }
}

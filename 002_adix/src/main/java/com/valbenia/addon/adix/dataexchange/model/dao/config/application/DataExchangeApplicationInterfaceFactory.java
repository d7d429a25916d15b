/*
 * Reads and removes records of the application-interface table, whose From and To fields hold
 * formatted primary keys of application-by-type records. Each method builds a predicate and runs
 * it, closing the RequestResult in a finally block. The predicate comes either from values set on
 * a fresh DataExchange_ApplicationInterface bean or, for the either-side match, is written by
 * hand. Results come back as one loaded bean, a list of beans loaded through DAOBeanFactory, a set
 * of primary keys or a yes/no answer. One method deletes every interface touching a given
 * application-by-type record inside the caller's ProcedureContext.
 */
package com.valbenia.addon.adix.dataexchange.model.dao.config.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.XPathExpressionHelper;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths._DataExchange_Application_ApplicationInterface;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataExchangeApplicationInterfaceFactory {

    private static final DataExchangeApplicationInterfaceFactory INSTANCE = new DataExchangeApplicationInterfaceFactory();

    private DataExchangeApplicationInterfaceFactory() { /* Nothing to do */ }

    public static DataExchangeApplicationInterfaceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the interface whose From and To keys both match, loaded into the bean, or null if
     * none does. Both keys must be non-null because they are formatted before the query.
     */
    public DataExchange_ApplicationInterface getApplicationInterface(final Adaptation dataExchangeDS,
            PrimaryKey appByTypeFrom,
            final PrimaryKey appByTypeTo) {

        final DataExchange_ApplicationInterface appInterface = new DataExchange_ApplicationInterface(dataExchangeDS);
        appInterface.setFKApplicationByTypeFrom(appByTypeFrom.format());
        appInterface.setFKApplicationByTypeTo(appByTypeTo.format());
        final StringBuilder request = appInterface.createSimpleRequest(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom,
                                                                     _DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
        final RequestResult requestResult = appInterface.getRequestResult(request);
        Adaptation record;
        try {
            if ((record = requestResult.nextAdaptation()) == null) {
                return null;
            }
            appInterface.load(record);
            return appInterface;
        } finally {
            requestResult.close();
        }
    }

    /**
     * Lists every interface whose From key is the source's primary key, each record loaded as its
     * own bean by DAOBeanFactory rather than reusing the query bean; a null source gives an empty
     * list.
     */
    public List<DataExchange_ApplicationInterface> getApplicationInterfacesBySourceApplicationByType(final Adaptation dataset, final DataExchange_ApplicationByType sourceAppByType) throws DataExchangeException {
        final List<DataExchange_ApplicationInterface> interfaces = new ArrayList<DataExchange_ApplicationInterface>();
        if (sourceAppByType == null) {
            return interfaces;
        }
        final DataExchange_ApplicationInterface tblAppInterface = new DataExchange_ApplicationInterface(dataset);
        tblAppInterface.setFKApplicationByTypeFrom(sourceAppByType.getPrimaryKey().format());
        final StringBuilder request =  tblAppInterface.createSimpleRequest(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
        final RequestResult  requestResult = tblAppInterface.getRequestResult(request);
        Adaptation record;
        try {
            while ((record = requestResult.nextAdaptation()) != null) {
                DataExchange_ApplicationInterface ai = DAOBeanFactory.getInstance().loadDAOBean(dataset, record, DataExchange_ApplicationInterface.class);
                interfaces.add(ai);
            }
        } finally {
            requestResult.close();
        }
        return interfaces;
    }

    /**
     * Deletes every interface where appByType is the From key or the To key, one record at a time
     * through the caller's procedure context. A failing delete propagates its exception, and the
     * finally block still closes the result.
     */
    public void deletedAllInterfacesByApplicationByType(final ProcedureContext procedureContext,
            final Adaptation dataset,
            final String appByType) throws DataExchangeException, OperationException{

        final DataExchange_ApplicationInterface tblAppInterface = new DataExchange_ApplicationInterface(dataset);
        // Built by hand so the two equality conditions can be joined with ' or '.
        StringBuilder request = new StringBuilder();
        request.append(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(appByType));
        request.append(" or ");
        request.append(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(appByType));
        final RequestResult  requestResult = tblAppInterface.getRequestResult(request);
        Adaptation record;
        try {
            while ((record = requestResult.nextAdaptation()) != null) {
                DataExchange_ApplicationInterface ai = DAOBeanFactory.getInstance().loadDAOBean(dataset, record, DataExchange_ApplicationInterface.class);
                ai.delete(procedureContext);
            }
        } finally {
            requestResult.close();
        }
    }

    /**
     * With isFoundByTargetApplication false, checks for an interface whose From key is the
     * record's key. With true, the request is rebuilt with only the To path listed, so only the To
     * key is matched. A null record returns false.
     */
    public boolean isExistedApplicationInterfaces(final Adaptation dataset,
            final DataExchange_ApplicationByType tblAppByType,
            final boolean isFoundByTargetApplication){

        if (tblAppByType == null) {
            return false;
        }
        final DataExchange_ApplicationInterface tblAppInterface = new DataExchange_ApplicationInterface(dataset);
        tblAppInterface.setFKApplicationByTypeFrom(tblAppByType.getPrimaryKey().format());
        StringBuilder request = tblAppInterface.createSimpleRequest(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
        if(isFoundByTargetApplication) {
            tblAppInterface.setFKApplicationByTypeTo(tblAppByType.getPrimaryKey().format());
            request =  tblAppInterface.createSimpleRequest( _DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
        }
        final RequestResult  requestResult = tblAppInterface.getRequestResult(request);
        try {
            return (requestResult.nextAdaptation() != null);
        } finally {
            requestResult.close();
        }
    }

    /**
     * Collects the primary keys of every interface that has pkApplicationByType as its From or To
     * key; the set is empty when nothing matches.
     */
    public Set<PrimaryKey> getAllPrimaryKeysByApplicationByType(final Adaptation dataset, final String pkApplicationByType){

        final Set<PrimaryKey> interfaces = new HashSet<PrimaryKey>();
        Adaptation record;
        DataExchange_ApplicationInterface tblAppInterface = new DataExchange_ApplicationInterface(dataset);

        StringBuilder request = createRequestBySharedApplicationByType(pkApplicationByType);
        final RequestResult requestResult = tblAppInterface.getRequestResult(request);
        try {
            while ((record = requestResult.nextAdaptation()) != null) {
                interfaces.add(record.getOccurrencePrimaryKey());
            }
        } finally {
            requestResult.close();
        }
        return interfaces;
    }

    /**
     * Example: key K gives '<from> = "K" or <to> = "K"', with the key encoded as a delimited
     * literal; deletedAllInterfacesByApplicationByType writes the same predicate inline.
     */
    private StringBuilder createRequestBySharedApplicationByType(final String pkApplicationByType) {
        StringBuilder request = new StringBuilder();
        request.append(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkApplicationByType));
        request.append(" or ");
        request.append(_DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo.format());
        request.append(" = ");
        request.append(XPathExpressionHelper.encodeLiteralStringWithDelimiters(pkApplicationByType));
        return request;
    }



}

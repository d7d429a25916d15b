/*
 * Reads the SQL import wizard's request fields into an ImportSQLContextState, choosing the fields
 * by page action. The wait step takes the selected field mappings, and the SQL step takes whether
 * the user came back from column mapping. The column-mapping wait step takes the import options
 * and SQL source settings. getService picks the column-mapping service for that last step and the
 * SQL service otherwise. completeExecuting stores the container's JNDI environment context under
 * the service's id.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.dataexchange.common.DEXContextProvider;
import com.valbenia.addon.adix.dataexchange.dto.ImportSQLContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXImportSQLMappingColumnService;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXImportSQLService;
import com.valbenia.addon.adix.dataexchange.ui.factory.ImportSQLUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

public final class ImportSQLController extends BaseController<ImportSQLContextState , ImportSQLUIFactory> {
    @Override    
    protected ImportSQLContextState loadValues(final HttpServletRequest request) throws DataExchangeException {
        ImportSQLContextState contextState = new ImportSQLContextState(request);
        // Check set SQL selection field mapping
        DEXPageAction pageAction = contextState.getPageAction();
        if (pageAction.isImportSQLWait()) {
            // getParameterValues returns every selected mapping, or null when none was sent.
            contextState.setSelectedFieldMapping(request.getParameterValues("mappingFieldSelection"));
        } else if (pageAction.isImportSQL()) {
            // True only when the previousPage parameter equals the value of
            // IMPORT_SQL_MAPPING_COLUMN, which marks a return from the column-mapping page.
            contextState.setBackFromMappingColumn(DEXPageAction.IMPORT_SQL_MAPPING_COLUMN.getValue().equals(request.getParameter("previousPage")));
        } else if (pageAction.isImportSQLMappingColumnWait()){
            contextState.setImportMode(ImportMode.parse(request.getParameter("importModeSelection")));
            // Boolean.valueOf(String) gives false for a missing parameter, so an unchecked option
            // reads as false.
            contextState.setImportForced(Boolean.valueOf(request.getParameter("forceImport")));
            contextState.setIgnoreEmptyOrNullValue(Boolean.valueOf(request.getParameter("ignoreEmptyOrNullValue")));
            contextState.setCheckEmptyOrNullPrimaryKeys(Boolean.valueOf(request.getParameter("checkEmptyOrNullPrimaryKeys")));
            // The data source, table or view, predicate and mapping class are stored as sent, with
            // no check here.
            contextState.setSqlDataSourceName(request.getParameter("sqlDataSource"));
            contextState.setSqlTableOrViewLabel(request.getParameter("sqlTableOrView"));
            contextState.setSqlPredicate(request.getParameter("sqlPredicate"));
            contextState.setMappingJavaClass(request.getParameter("mappingJavaClass"));
        }
        return contextState;
    }

    /**
     * Looks up "java:comp/env" in the current thread and saves that context in DEXContextProvider
     * under dexService.getId(). If the lookup throws NamingException, nothing is saved and no
     * exception reaches the caller.
     */
    @Override
    public void completeExecuting(ImportSQLContextState contextState, BaseService<ImportSQLContextState> dexService, Exception exception)
    {
        try
        {
            final Context context = (Context) new InitialContext().lookup("java:comp/env");
            DEXContextProvider.getInstance().saveContextForThread(dexService.getId(), context);
        }
        catch (NamingException e)
        {
        }
    }
    
    @Override
    protected ImportSQLUIFactory getUIFactory(ImportSQLContextState contextState) throws DataExchangeException {        
        return new ImportSQLUIFactory();
    }

    @Override
    protected BaseService<ImportSQLContextState> getService(final ImportSQLContextState contextState) {
        // The column-mapping wait step uses DEXImportSQLMappingColumnService; every other page
        // action uses DEXImportSQLService.
        if (contextState.getPageAction().isImportSQLMappingColumnWait()) {
            return new DEXImportSQLMappingColumnService(contextState, this);
        } else {
            return new DEXImportSQLService(contextState, this);
        }
    }

}

package com.valbenia.addon.dex.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.util.List;

/**
 * A thin adapter: every method forwards to the wrapped ServiceContext with no caching, so results
 * follow the context's current state.
 */
public final class DataExchangeServiceContextImpl implements DataExchangeServiceContext {

    private final ServiceContext serviceContext;


    /**
     * Constructor
     * @param serviceContext the current {@link ServiceContext}
     * @throws DataExchangeException  Throw if the serviceContext is null.
     */
    public DataExchangeServiceContextImpl(final ServiceContext serviceContext) throws DataExchangeException {
        // Failing here means no delegating method needs its own null check.
        if(serviceContext == null){
            throw new DataExchangeException( APIErrorMessages.get_Dex_Api_InvalidServiceContext());
        }
        this.serviceContext = serviceContext;
    }

    @Override
    public Adaptation getAdaptation() {
        return serviceContext.getCurrentAdaptation();
    }

    @Override
    public SchemaNode getTableNode() {
        // Returns the context's current table as a SchemaNode, not as an AdaptationTable.
        return serviceContext.getCurrentTable();
    }

    @Override
    public Request getRequest() {
        return serviceContext.getCurrentRequest();
    }

    @Override
    public List<SchemaNode> getViewedSchemaNodes() {
        return serviceContext.getViewedSchemaNodes();
    }

    @Override
    public boolean isCalledOnHierarchyNode() {
        return serviceContext.isCalledOnHierarchyNode();
    }

    @Override
    public boolean isCalledOnHome() {
        return serviceContext.isCalledOnHome();
    }

    @Override
    public boolean isCalledOnInstance() {
        return serviceContext.isCalledOnInstance();
    }

    @Override
    public boolean isCalledOnOccurrencePage() {
        return serviceContext.isCalledOnOccurrencePage();
    }

    @Override
    public boolean isCalledOnTable() {
        return serviceContext.isCalledOnTable();
    }

    @Override
    public Session getSession() {
        return serviceContext.getSession();
    }

    /**
     * Gets an instance of a tabular view on the default view
     *
     * @return an instance of the tabular view
     */
    public TabularView getTabularView(){
        // A tabular view is built from the wrapped context on each call, and this class does not
        // keep it.
        return TabularViewHelper.getTabularView(serviceContext);
    }

    /**
     * Gets an instance of a tabular view on the default view
     *
     * @param includeGroupList include or not group list fields
     * @return an instance of the tabular view
     */
    public TabularView getTabularView(boolean includeGroupList){
        // includeGroupList is passed straight to the helper, which decides whether group list
        // fields appear as columns.
        return TabularViewHelper.getTabularView(serviceContext,includeGroupList);
    }
    
    @Override
    public Request getCurrentRequestOnSelectedOccurrences() {
        return serviceContext.getCurrentRequestOnSelectedOccurrences();
    }

    @Override
    public boolean isCalledOnTableSelection() {
        return serviceContext.isCalledOnTableSelection();
    }

}

package com.valbenia.addon.dex.common;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.ServiceContext;

/**
 * Factory to get {@link DataExchangeServiceContext}.
 */
public final class DataExchangeServiceContextFactory {

    /**
     * Created eagerly; the factory holds no state, so one instance serves all callers.
     */
    private static final DataExchangeServiceContextFactory FACTORY = new DataExchangeServiceContextFactory();
    /**
     * Private constructor
     */
    private DataExchangeServiceContextFactory() {
    }

    /**
     * Gets the current instance of this factory
     * @return the current instance of this factory
     */
    public static DataExchangeServiceContextFactory getInstance() {
        return FACTORY;
    }

    /**
     * Gets the {@link DataExchangeServiceContext} based on the {@link ServiceContext}.
     * 
     * @param serviceContext the current {@link ServiceContext}
     * @return the {@link DataExchangeServiceContext}
     * @throws  DataExchangeException if the serviceContext is null.
     */
    public DataExchangeServiceContext getDataExchangeServiceContext(final ServiceContext serviceContext) throws DataExchangeException{
        // Returns a new wrapper on each call. A null context is rejected by the constructor with a
        // DataExchangeException.
        return new DataExchangeServiceContextImpl(serviceContext);
    }
}

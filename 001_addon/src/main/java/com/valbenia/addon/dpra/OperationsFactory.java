package com.valbenia.addon.dpra;

import com.valbenia.addon.dpra.indicator.IndicatorOperations;
import com.valbenia.service.Session;

/**
 * Provides an easy access to the various DPRA feature operation objects.
 * <p>
 * This is the root object to access the operations feature and start interacting with DPRA (to perform queries and execute operations) : <code>OperationsFactory operationsFactory = OperationsFactory.getInstance();</code>.
 * </p>
 */
public abstract class OperationsFactory {

    private static OperationsFactory instance;

    /**
     * Returns an Indicator operation object for the given session.
     *
     */
    public abstract IndicatorOperations getIndicatorOperations(Session session) ;

    /**
     * Return the OperationsFactory instance
     *
     * @return the OperationsFactory instance
     * @throws IllegalArgumentException if no instance has been set yet
     */
    public static synchronized OperationsFactory getInstance() {
        // An unset factory raises IllegalArgumentException, not IllegalStateException, so callers
        // catching it must use that type.
        if (instance == null) {
            throw new IllegalArgumentException("The addon is not yet initialized");
        }
        return instance;
    }

    /**
     * Sets the DPRA operations factory.
     *
     * @param operationsFactory
     *            the new {@link OperationsFactory} to set
     */
    static synchronized void setInstance(OperationsFactory operationsFactory) {
        // Package-private. Code outside this package sets it through OperationsFactoryBridge.
        // Passing null makes getInstance throw again.
        instance = operationsFactory;
    }
}

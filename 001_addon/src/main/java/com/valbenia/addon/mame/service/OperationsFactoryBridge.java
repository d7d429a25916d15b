/*
 * A public static entry point that passes the seven providers on to the protected
 * OperationsFactory.init. This lets code outside the package set up the factory.
 */
package com.valbenia.addon.mame.service;

import com.valbenia.addon.mame.service.cleansing.PurgingOperationsProvider;
import com.valbenia.addon.mame.service.configuration.ConfigurationOperationsProvider;
import com.valbenia.addon.mame.service.group.GroupOperationsProvider;
import com.valbenia.addon.mame.service.matching.MatchingOperationsProvider;
import com.valbenia.addon.mame.service.merge.MergeOperationsProvider;
import com.valbenia.addon.mame.service.process.ProcessOperationsProvider;

public class OperationsFactoryBridge {

    /**
     * The private constructor leaves only the static method for callers to use.
     */
    private OperationsFactoryBridge(){

    }

    /**
     * Throws IllegalStateException if the factory is already set up, so call this once, before any
     * OperationsFactory getter is used.
     */
    public static synchronized void initOperations(MatchingOperationsProvider inMatchingOperationProvider,
                                      MergeOperationsProvider inMergeOperationsProvider,
                                      ConfigurationOperationsProvider inConfigurationOperationsProvider,
                                      ChangeStateOperationsProvider inChangeStateOperationsProvider,
                                      GroupOperationsProvider inGroupOperationsProvider,
                                      PurgingOperationsProvider inPurgingOperationsProvider,
                                      ProcessOperationsProvider inProcessOperationsProvider){
        OperationsFactory.init(inMatchingOperationProvider,
                inMergeOperationsProvider,
                inConfigurationOperationsProvider,
                inChangeStateOperationsProvider,
                inGroupOperationsProvider,
                inPurgingOperationsProvider,
                inProcessOperationsProvider);
    }
}

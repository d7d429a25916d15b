/*
 * A static access point to the operation services, with one service for each area: matching,
 * merge, configuration, state change, group, purging and process. init creates a single instance
 * that holds the seven providers, and code outside the package reaches init through
 * OperationsFactoryBridge. Each static getter first checks that the instance exists and then asks
 * the matching provider for its operations, passing the Session in every case except
 * configuration. Any call made before init throws IllegalStateException, and so does a second call
 * to init.
 */
package com.valbenia.addon.mame.service;

import com.valbenia.addon.mame.service.cleansing.PurgingOperations;
import com.valbenia.addon.mame.service.cleansing.PurgingOperationsProvider;
import com.valbenia.addon.mame.service.configuration.ConfigurationOperations;
import com.valbenia.addon.mame.service.configuration.ConfigurationOperationsProvider;
import com.valbenia.addon.mame.service.group.GroupOperations;
import com.valbenia.addon.mame.service.group.GroupOperationsProvider;
import com.valbenia.addon.mame.service.matching.MatchingOperations;
import com.valbenia.addon.mame.service.matching.MatchingOperationsProvider;
import com.valbenia.addon.mame.service.merge.MergeOperations;
import com.valbenia.addon.mame.service.merge.MergeOperationsProvider;
import com.valbenia.addon.mame.service.process.ProcessOperations;
import com.valbenia.addon.mame.service.process.ProcessOperationsProvider;
import com.valbenia.service.Session;

public class OperationsFactory {

    private final MatchingOperationsProvider matchingOperationsProvider;
    private final MergeOperationsProvider mergeOperationsProvider;
    private final ConfigurationOperationsProvider configurationOperationsProvider;
    private final ChangeStateOperationsProvider changeStateOperationsProvider;
    private final GroupOperationsProvider groupOperationsProvider;
    private final PurgingOperationsProvider purgingOperationsProvider;
    /**
     * One provider for each operation area; the static getters only ever read these fields.
     */
    private final ProcessOperationsProvider processOperationsProvider;

    /**
     * Only init assigns this field, and nothing resets it, so once it is set the providers stay
     * fixed.
     */
    private static OperationsFactory operationsFactory;

    /**
     * Private, so the only instance comes from init. It stores the providers as given, without
     * checking them.
     */
    private OperationsFactory(MatchingOperationsProvider inMatchingOperationProvider,
                              MergeOperationsProvider inMergeOperationsProvider,
                              ConfigurationOperationsProvider inConfigurationOperationsProvider,
                              ChangeStateOperationsProvider inChangeStateOperationsProvider,
                              GroupOperationsProvider inGroupOperationsProvider,
                              PurgingOperationsProvider inPurgingOperationsProvider,
                              ProcessOperationsProvider inProcessOperationsProvider
    ) {
        this.matchingOperationsProvider = inMatchingOperationProvider;
        this.mergeOperationsProvider = inMergeOperationsProvider;
        this.configurationOperationsProvider = inConfigurationOperationsProvider;
        this.changeStateOperationsProvider = inChangeStateOperationsProvider;
        this.groupOperationsProvider = inGroupOperationsProvider;
        this.purgingOperationsProvider = inPurgingOperationsProvider;
        this.processOperationsProvider = inProcessOperationsProvider;
    }

    /**
     * Each getter below follows the same two steps: it checks that init has run, then calls its
     * provider with the caller's Session.
     */
    public static MatchingOperations getMatchingOperations(Session session) {
        ensureFactoryWasInitialized();
        return operationsFactory.matchingOperationsProvider.getOperations(session);
    }

    public static MergeOperations getMergeOperations(Session session) {
        ensureFactoryWasInitialized();
        return operationsFactory.mergeOperationsProvider.getOperations(session);
    }

    /**
     * Unlike the other getters, this one fetches configuration operations without a Session.
     */
    public static ConfigurationOperations getConfigurationOperations() {
        ensureFactoryWasInitialized();
        return operationsFactory.configurationOperationsProvider.getOperations();
    }

    public static ChangeStateOperations getChangeStateOperations(Session session) {
        ensureFactoryWasInitialized();
        return operationsFactory.changeStateOperationsProvider.getOperations(session);
    }

    public static GroupOperations getGroupOperations(Session session) {
        ensureFactoryWasInitialized();
        return operationsFactory.groupOperationsProvider.getOperations(session);
    }

    /**
     * Named for cleansing, but it returns the purging operations from the purging provider.
     */
    public static PurgingOperations getCleansingOperations(Session session) {
        ensureFactoryWasInitialized();
        return operationsFactory.purgingOperationsProvider.getOperations(session);
    }

    public static ProcessOperations getProcessOperations(Session session) {
        ensureFactoryWasInitialized();
        return operationsFactory.processOperationsProvider.getOperations(session);
    }

    /**
     * Throws here so that a missing init shows up as "Not initialized" and not as a
     * NullPointerException on the static field.
     */
    private static void ensureFactoryWasInitialized() {
        if (operationsFactory == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Synchronized so that two concurrent callers cannot both pass the null check and create two
     * instances. It is protected, so callers outside the package use OperationsFactoryBridge.
     */
    protected static synchronized void init(MatchingOperationsProvider inMatchingOperationProvider,
                                            MergeOperationsProvider inMergeOperationsProvider,
                                            ConfigurationOperationsProvider inConfigurationOperationsProvider,
                                            ChangeStateOperationsProvider inChangeStateOperationsProvider,
                                            GroupOperationsProvider inGroupOperationsProvider,
                                            PurgingOperationsProvider inPurgingOperationsProvider,
                                            ProcessOperationsProvider inProcessOperationsProvider
    ) {

        // A second call fails instead of replacing providers that earlier callers may already have
        // used.
        if (operationsFactory != null) {
            throw new IllegalStateException("Already initialized");
        }

        operationsFactory = new OperationsFactory(inMatchingOperationProvider,
                inMergeOperationsProvider,
                inConfigurationOperationsProvider,
                inChangeStateOperationsProvider,
                inGroupOperationsProvider,
                inPurgingOperationsProvider,
                inProcessOperationsProvider);
    }

}

/*
 * Describes the setting in which a transformation is configured rather than run: the session,
 * repository, service type, source and target tables and applications, and the declared parameter
 * definitions, all fixed at construction. Two further slots, the transcodification table and its
 * loading cache, start null and are filled later through their setters. Code that reads them must
 * allow for null or run after whoever sets them. The parameter list is held by reference, so edits
 * to the caller's list show through getParameters.
 */
package com.valbenia.addon.adix.core.transformation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.transformation.impl.transcodification.TransCodificationTableLoadingCache;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

import java.util.List;

public final class TransformationConfigurationContextImpl implements TransformationConfigurationContext {
    private final Repository repository;
    private final Session session;
    private final ServiceType serviceType;
    private final Table targetTable;
    private final Table sourceTable;
    private final CommonApplication sourceApp;
    private final CommonApplication targetApp;
    private final List<ParameterDefinition> parameterDefinitions;

    /**
     * Null until setTransCodificationTable is called; this class never loads it.
     */
    private AdaptationTable transCodificationTable;
    /**
     * Kept apart from the table above: setting one neither sets nor clears the other.
     */
    private TransCodificationTableLoadingCache transCodificationTableCache;

    /**
     * The target table comes before the source table here, the reverse of the field order. Both
     * share the Table type, so swapped arguments compile without error.
     */
    public TransformationConfigurationContextImpl(Session session, Table targetTable, Table sourceTable,
            Repository repository, ServiceType serviceType, CommonApplication sourceApp, CommonApplication targetApp,
            List<ParameterDefinition> parameterDefinitions) {
        this.session = session;
        this.targetTable = targetTable;
        this.sourceTable = sourceTable;
        this.repository = repository;
        this.serviceType = serviceType;
        this.sourceApp = sourceApp;
        this.targetApp = targetApp;
        this.parameterDefinitions = parameterDefinitions;
    }

    @Override
    public List<ParameterDefinition> getParameters() {
        return parameterDefinitions;
    }

    @Override
    public Table getSourceTable() {
        return sourceTable;
    }

    @Override
    public Table getTargetTable() {
        return targetTable;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public Repository getRepository() {
        return repository;
    }

    @Override
    public CommonApplication getSourceApplication() {
        return sourceApp;
    }

    @Override
    public CommonApplication getTargetApplication() {
        return targetApp;
    }

    @Override
    public ServiceType getServiceType() {
        return serviceType;
    }

    public AdaptationTable getTransCodificationTable() {
        return transCodificationTable;
    }

    public void setTransCodificationTable(AdaptationTable pTransCodificationTable) {
        this.transCodificationTable = pTransCodificationTable;
    }

    public TransCodificationTableLoadingCache getTransCodificationTableCache() {
        return transCodificationTableCache;
    }

    public void setTransCodificationTableCache(TransCodificationTableLoadingCache pTransCodificationTable) {
        this.transCodificationTableCache = pTransCodificationTable;
    }
}

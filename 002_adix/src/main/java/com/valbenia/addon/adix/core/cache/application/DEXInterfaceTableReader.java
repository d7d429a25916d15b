package com.valbenia.addon.adix.core.cache.application;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to read the interface table reader, which is a table between the table of the
 * source application by type and target application by type. This class provides internal functions
 * for testing the relationship of the tables.
 *
 */
public final class DEXInterfaceTableReader extends DEXCommonTableReader<DEXInterfaceBean> {
    /**
     * The constructor.
     *
     * @param table The Adaptation Table.
     */
    public DEXInterfaceTableReader(final AdaptationTable table) {
        super(table);
    }

    /**
     * @param pkSourceApplicationByType The PK of the source application by type
     * @return all distinct primary key of target application by type for the source application by type.
     */
    public Set<String> getTargetApplicationByTypes(final String pkSourceApplicationByType) {
        // Only the source key is filtered, so the returned set holds the target keys of every
        // interface that starts from that source.
        final Map<Path, Object> predicates = new HashMap<>();
        predicates.put(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom,
                pkSourceApplicationByType);
        return this.getValues(this.getTable(), predicates,
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
    }

    /**
     * @param pkSrcApplicationByType The PK of the source application by type
     * @return true if the application exists for the primary key. False if None or null
     */
    public boolean isSourceApplicationByTypeExisted(final String pkSrcApplicationByType) {
        // An empty key returns false without querying the table.
        if (AddonStringUtils.isEmpty(pkSrcApplicationByType)) {
            return false;
        }
        final Map<Path, Object> predicates = new HashMap<>();
        predicates.put(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom,
                pkSrcApplicationByType);
        return this.hasRecord(this.getTable(), predicates);
    }

    /**
     * @param pkTargetApplicationByType The PK of the target application by type
     * @return true if the application exists for the primary key. False if None or null
     */
    public boolean isTargetApplicationByTypeExisted(final String pkTargetApplicationByType) {
        // An empty key returns false without querying the table.
        if (AddonStringUtils.isEmpty(pkTargetApplicationByType)) {
            return false;
        }
        final Map<Path, Object> predicates = new HashMap<>();
        predicates.put(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo,
                pkTargetApplicationByType);
        return this.hasRecord(this.getTable(), predicates);
    }

    /**
     * @param pkSourceApplicationByType The PK of the source application by type
     * @param pkTargetApplicationByType The PK of the target application by type
     * @return true if the interface exists for the primary key. False if None or null
     */
    public boolean isInterfaceExisted(final String pkSourceApplicationByType,
            final String pkTargetApplicationByType) {
        // True only when one bean matches both keys at once. A source and a target that each exist
        // in different interfaces do not count.
        return this.getDEXInterfaceBean(pkSourceApplicationByType, pkTargetApplicationByType) == null ? false : true;
    }

    /**
     * @param pkInterface The primary key of the interface.
     * @return DEXInterfaceBean The interface entity if any
     */
    public DEXInterfaceBean getDEXInterfaceBean(final String pkInterface) {
        return this.getBeanByFormattedPrimaryKey(this.getTable(), pkInterface);
    }

    /**
     * @param pkSourceApplicationByType The PK of the source application by type
     * @param pkTargetApplicationByType The PK of the target application by type
     * @return DEXInterfaceBean The interface entity if any
     */
    public DEXInterfaceBean getDEXInterfaceBean(final String pkSourceApplicationByType,
            final String pkTargetApplicationByType) {
        // LinkedHashMap keeps the From predicate ahead of the To predicate when the request is
        // built.
        final Map<Path, Object> predicates = new LinkedHashMap<>();
        predicates.put(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom,
                pkSourceApplicationByType);
        predicates.put(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo,
                pkTargetApplicationByType);
        return this.getBean(this.getTable(), predicates);
    }

    /**
     * @param pkApplicationByType The PK of the source or target application by type
     * @return Set<PrimaryKey> the set of all interfaces primary key that have a relation with the
     *         application by type primary key
     */
    public Set<PrimaryKey> getAllApplicationInterfacePKsByApplicationByType(final String pkApplicationByType) {
        final Set<PrimaryKey> result = new LinkedHashSet<>();
        // An empty key returns a new, modifiable empty set without running a request.
        if (AddonStringUtils.isEmpty(pkApplicationByType)) {
            return result;
        }

        // The key is matched on either side. An interface whose source and target are both this
        // key is returned once, because the result is a set of primary keys.
        final StringBuilder predicate = new StringBuilder();
        predicate.append(this.getPredicateExpression(
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom, pkApplicationByType));
        predicate.append(" or ");
        predicate.append(this.getPredicateExpression(
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo, pkApplicationByType));

        // The set keeps the order in which the request returns the records.
        final RequestResult requestResult = this.getTable().createRequestResult(predicate.toString());
        try {
            Adaptation record;
            while ((record = requestResult.nextAdaptation()) != null) {
                result.add(record.getOccurrencePrimaryKey());
            }
        } finally {
            // Closed in finally so the request result is released even if reading a record throws.
            requestResult.close();
        }
        return result;
    }

    /**
     * @return all source application by types used in the interface.
     */
    public Set<String> getAllFKSourceApplicationByTypes() {
        // Read-only view, so callers cannot change the returned set.
        return Collections.unmodifiableSet(
                this.getValues(this.getTable(), null, DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom));
    }

    /**
     * @return The list of the interface bean that matches the DEX Preference based on Application
     *         and SourceApplicationType
     */
    public List<DEXInterfaceBean> getBeans(final DEXPreferencesSpec dexPreferencesSpec) {
        final List<DEXInterfaceBean> beans = new ArrayList<>();
        final DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
        final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache()
                .getApplicationByTypeTableReader();
        // The schema location must be set on the spec before this call, or format() throws a
        // NullPointerException. The source and target types are also dereferenced below without a
        // null check.
        final String dataModelToCheck = dexPreferencesSpec.getSchemaLocation().format();

        // Full scan of the interface table. Filtering is done in memory, row by row.
        final RequestResult requestResult = this.getTable().createRequest().execute();
        try {
            Adaptation record;
            DEXPathBean applicationByTypePath;
            while ((record = requestResult.nextAdaptation()) != null) {
                final DEXInterfaceBean interfaceBean = new DEXInterfaceBean(record);
                final DEXApplicationByTypeBean sourceApplicationByType = applicationByTypeTableIndex
                        .getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
                final DEXApplicationByTypeBean targetApplicationByType = applicationByTypeTableIndex
                        .getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());

                // Interfaces whose source or target application by type cannot be resolved are
                // skipped.
                if (sourceApplicationByType == null || targetApplicationByType == null) {
                    continue;
                }

                final ApplicationType sourceApplicationType = sourceApplicationByType.getApplicationType();
                final ApplicationType targetApplicationType = targetApplicationByType.getApplicationType();

                // Both the source type and the target type must equal the ones in the spec.
                if (!dexPreferencesSpec.getSourceApplicationType().equals(sourceApplicationType) ||
                        !dexPreferencesSpec.getTargetApplicationType().equals(targetApplicationType)) {
                    continue;
                }

                // The data model comes from the source root path when the source is EBX. Otherwise
                // it comes from the target root path. When both sides are EBX, the source wins.
                if (sourceApplicationType.isEBX()) {
                    applicationByTypePath = pathTableIndex
                            .getDEXPathBean(sourceApplicationByType.getRootPath());
                } else if (targetApplicationType.isEBX()) {
                    applicationByTypePath = pathTableIndex
                            .getDEXPathBean(targetApplicationByType.getRootPath());
                } else {
                    // Interfaces with no EBX side have no data model to compare, so they never
                    // match.
                    applicationByTypePath = null;
                }

                // Also skipped when the root path has no entry in the path table.
                if (applicationByTypePath == null) {
                    continue;
                }

                final String dataModel = applicationByTypePath.getDataModel();
                // The formatted schema location is compared with the stored data model string for
                // an exact match.
                if (dataModelToCheck.equals(dataModel)) {
                    beans.add(interfaceBean);
                }
            }

        } finally {
            requestResult.close();
        }

        return beans;
    }

    /**
     * @param pkApplicationByType primary key of the source or target application by type
     * @return Set<DEXInterfaceBean> all application interfaces that have a relation with the
     *         application by type primary key
     */
    public Set<DEXInterfaceBean> getAllApplicationInterfaceBeansByApplicationByType(final String pkApplicationByType) {
        // An empty key returns an immutable empty set. The sibling method returning primary keys
        // gives a modifiable one.
        if (AddonStringUtils.isEmpty(pkApplicationByType)) {
            return Collections.emptySet();
        }

        // Same either-side predicate as the primary key lookup, but here full beans are built.
        final StringBuilder predicate = new StringBuilder();
        predicate.append(this.getPredicateExpression(
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom, pkApplicationByType));
        predicate.append(" or ");
        predicate.append(this.getPredicateExpression(
                DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo, pkApplicationByType));

        return this.getBeans(this.getTable().createRequestResult(predicate.toString()));
    }

    /***
     * @return The full list of interface bean of the model
     */
    public Set<DEXInterfaceBean> getAllInterfaceBeans() {
        // Read-only view of every interface bean in the table.
        return Collections.unmodifiableSet(this.getBeans());
    }
}

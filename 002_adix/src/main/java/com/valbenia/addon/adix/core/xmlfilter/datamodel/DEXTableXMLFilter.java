/*
 * Decides in the transform phase whether a table record is accepted, and gathers the object
 * classes and paths of accepted tables. A record passes only when the manager's
 * application-by-type-by-table map is non-empty, when its uuid, application and application type
 * are non-empty, and when its uuid is a key of that map. It also needs a bean that
 * DEXCachedTableXMLFilter has cached under the same uuid. The object class and path are taken from
 * that cached bean, not from the record itself.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamodel;

import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * The Class DEXTableXMLFilter.
 */
public final class DEXTableXMLFilter implements DEXConfigurationXMLFilter {

    /** The uuid xml field. */
    private final XMLField uuidXMLField =
            new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                    .add(DataExchangePaths._DataExchange_DataModel_Table._Uuid).format());

    /** The fk application xml field. */
    private final XMLField fkApplicationXMLField =
            new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                    .add(DataExchangePaths._DataExchange_DataModel_Table._FKApplication).format());

    /** The fk application type xml field. */
    private final XMLField fkApplicationTypeXMLField =
            new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                    .add(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType)
                    .format());

    /**
     * Instantiates a new DEX table xml filter.
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    public DEXTableXMLFilter() throws DataExchangeException {

    }

    /**
     * Execute.
     *
     * @param context
     *            the context
     * @return the DEX configuration xml filter result
     */
    @Override
    public DEXConfigurationXMLFilterResult execute(final DEXConfigurationXMLFilterContext context) {
        final DEXConfigurationXMLFilterResult result = new DEXConfigurationXMLFilterResult();

        // An empty map means no table can be accepted, so the record is rejected before any field
        // is read.
        if (context.getXMLRecord() == null ||
                context.getXMLFilterManager().getApplicationByTypeByTable().isEmpty()) {
            result.setAccepted(false);
            return result;
        }

        final Object uuidValue = context.getXMLRecord().getValue(this.uuidXMLField);
        // The uuid is the key for both the map lookup and the bean lookup below, so it must be
        // non-empty.
        if (uuidValue == null || AddonStringUtils.isEmpty(uuidValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object applicationValue = context.getXMLRecord().getValue(this.fkApplicationXMLField);
        // The application value is only checked for presence here. The cached bean supplies
        // everything that is used later.
        if (applicationValue == null || AddonStringUtils.isEmpty(applicationValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object applicationType =
                context.getXMLRecord().getValue(this.fkApplicationTypeXMLField);
        // The type is likewise only checked for presence and is never parsed in this filter.
        if (applicationType == null || AddonStringUtils.isEmpty(applicationType.toString())) {
            result.setAccepted(false);
            return result;
        }

        /**
         * Configuration table is not accepted.
         */
        if (!context.getXMLFilterManager().getApplicationByTypeByTable()
                .containsKey(uuidValue.toString())) {
            // The map is keyed by table uuid here. DEXFieldXMLFilter checks a field's FK table
            // against the same map, so both filters depend on table uuids as its keys.
            result.setAccepted(false);
            return result;
        }

        /**
         * Get data from temporal cache.
         */
        final DEXTableBean tableBean =
                context.getXMLFilterManager().getTableBeans().get(uuidValue.toString());
        // A missing bean means the caching filter never saw this uuid or rejected its record. Such
        // a table is rejected even though it is in the map.
        if (tableBean == null) {
            result.setAccepted(false);
            return result;
        }

        // Both lookups have succeeded, so the record is accepted before the shared collections are
        // filled.
        result.setAccepted(true);

        /**
         * Fill filter object classes & paths.
         */
        context.getXMLFilterManager().getObjectClasses().add(tableBean.getObjectClass());
        // The path is copied from the bean as cached, even when that value is empty.
        context.getXMLFilterManager().getPaths().add(tableBean.getPath());

        // Object class and path have already been added by the time the result is returned.
        return result;
    }

}

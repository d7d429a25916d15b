/*
 * Filters field records of the data model so that only fields of already accepted tables pass, and
 * collects their properties and paths. A record is rejected when it is missing, when the manager's
 * application-by-type-by-table map is empty, when its uuid or FK table is null or empty, or when
 * its FK table is not a key of that map. An accepted field maps its uuid to its table in the
 * table-by-field map and adds its property and path to shared collections. The paths collection is
 * shared with DEXTableXMLFilter, which adds table paths to it.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamodel;

import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * The Class DEXFieldXMLFilter.
 */
public final class DEXFieldXMLFilter implements DEXConfigurationXMLFilter {

    /** The fk table xml field. */
    private final XMLField fkTableXMLField;

    /** The fk property xml field. */
    private final XMLField fkPropertyXMLField;

    /** The fk path xml field. */
    private final XMLField fkPathXMLField;

    /** The uuid xml field. */
    private final XMLField uuidXMLField =
            new XMLField(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema()
                    .add(DataExchangePaths._DataExchange_DataModel_Field._Uuid).format());

    /**
     * Instantiates a new DEX field xml filter.
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    public DEXFieldXMLFilter() throws DataExchangeException {

        // The fields are assigned in a different order than they are declared, which is harmless
        // because none depends on another.
        this.fkPropertyXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Field._FKProperty).format());
        this.fkTableXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Field._FKTable).format());
        this.fkPathXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Field._FKPath).format());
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

        // With an empty map no FK table could match, so every field is rejected at once. The
        // short-circuit also keeps a null record away from the lookups below.
        if (context.getXMLRecord() == null ||
                context.getXMLFilterManager().getApplicationByTypeByTable().isEmpty()) {
            result.setAccepted(false);
            return result;
        }

        final Object uuidValue = context.getXMLRecord().getValue(this.uuidXMLField);
        // Without a uuid the field cannot be entered into the table-by-field map, so it is
        // dropped.
        if (uuidValue == null || AddonStringUtils.isEmpty(uuidValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object fkTableValue = context.getXMLRecord().getValue(this.fkTableXMLField);
        // The FK table must be present before the containsKey lookup below, because calling
        // toString on a null value would throw.
        if (fkTableValue == null || AddonStringUtils.isEmpty(fkTableValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        /**
         * Ignore *_DataExchange_DataModel_Field if its parent table is ignored.
         */
        if (!context.getXMLFilterManager().getApplicationByTypeByTable()
                .containsKey(fkTableValue.toString())) {
            // This keeps fields consistent with table acceptance. For example, a field whose FK
            // table is "T9" is rejected when "T9" is not a key of the map, even if its uuid is
            // valid.
            result.setAccepted(false);
            return result;
        }

        // No check after this point rejects the record. Property and path are added without
        // emptiness checks.
        result.setAccepted(true);

        /**
         * Fill *_DataExchange_DataModel_Field cache.
         */
        context.getXMLFilterManager().getTableByField().put(uuidValue.toString(),
                fkTableValue.toString());
        // The property string comes from convertXMLValueToString, so it is whatever that method
        // returns for the record's FK property column.
        context.getXMLFilterManager().getProperties()
                .add(CommonUtils
                        .getInstance().convertXMLValueToString(context.getXMLRecord(),
                                this.fkPropertyXMLField));
        // The field's path joins the same paths collection that table records fill.
        context.getXMLFilterManager().getPaths()
                .add(CommonUtils.getInstance().convertXMLValueToString(context.getXMLRecord(),
                        this.fkPathXMLField));

        // All three caches have been updated by the time the accepted result is returned.
        return result;
    }
}

/*
 * Builds a cache of table records from XML so that later filters can read each table's details by
 * its uuid. A record is rejected when it is missing, or when its uuid, application type or
 * application value is null or empty. An accepted record becomes a DEXTableBean stored in the
 * filter manager's table bean map under its uuid string. DEXTableXMLFilter rejects any table whose
 * uuid has no bean in that map, so this filter must have seen a record before that record reaches
 * the table filter.
 */
package com.valbenia.addon.adix.core.xmlfilter.datamodel;

import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilter;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterContext;
import com.valbenia.addon.adix.core.xmlfilter.DEXConfigurationXMLFilterResult;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * The Class DEXCachedTableXMLFilter.
 */
public final class DEXCachedTableXMLFilter implements DEXConfigurationXMLFilter {

    /** The fk application xml field. */
    private final XMLField fkApplicationXMLField;

    /** The fk application type xml field. */
    private final XMLField fkApplicationTypeXMLField;

    /** The fk object class xml field. */
    private final XMLField fkObjectClassXMLField;

    /** The fk path xml field. */
    private final XMLField fkPathXMLField;

    /** The uuid xml field. */
    private final XMLField uuidXMLField =
            new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                    .add(DataExchangePaths._DataExchange_DataModel_Table._Uuid).format());

    /**
     * Instantiates a new DEX cached table xml filter.
     *
     * @throws DataExchangeException
     *             the data exchange exception
     */
    public DEXCachedTableXMLFilter() throws DataExchangeException {

        // Each of the four paths is the table's schema path with one column step added, so all of
        // them read columns of the same table record.
        this.fkApplicationXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Table._FKApplication).format());
        this.fkApplicationTypeXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType).format());
        this.fkObjectClassXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Table._FKObjectClass).format());
        this.fkPathXMLField =
                new XMLField(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema()
                        .add(DataExchangePaths._DataExchange_DataModel_Table._FKPath).format());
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

        // A missing record is rejected before any getValue call, so the later lookups can rely on
        // a non-null record.
        if (context.getXMLRecord() == null) {
            result.setAccepted(false);
            return result;
        }

        final Object uuidValue = context.getXMLRecord().getValue(this.uuidXMLField);
        // The value comes back as an Object, so it is checked through toString. Both null and an
        // empty string reject the record, and nothing has been cached yet at that point.
        if (uuidValue == null || AddonStringUtils.isEmpty(uuidValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object fkApplicationTypeValue = context.getXMLRecord()
                .getValue(this.fkApplicationTypeXMLField);
        // The application type is required because it is later parsed into an ApplicationType for
        // the bean. Every rejection returns early and changes no state, so the order of these
        // checks does not change the outcome.
        if (fkApplicationTypeValue == null
                || AddonStringUtils.isEmpty(fkApplicationTypeValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        final Object fkApplicationValue = context.getXMLRecord()
                .getValue(this.fkApplicationXMLField);
        // This is the last rejecting check. All three required columns must pass before
        // acceptance.
        if (fkApplicationValue == null || AddonStringUtils.isEmpty(fkApplicationValue.toString())) {
            result.setAccepted(false);
            return result;
        }

        // Acceptance is set before the optional columns are read, because a missing object class
        // or path never rejects the record.
        result.setAccepted(true);

        // Object class and path go through convertXMLValueToString with no emptiness check.
        // Whatever string it returns for an absent value is stored in the bean unchanged.
        final String objectClassValue = CommonUtils.getInstance()
                .convertXMLValueToString(context.getXMLRecord(), this.fkObjectClassXMLField);
        final String pathValue = CommonUtils.getInstance()
                .convertXMLValueToString(context.getXMLRecord(), this.fkPathXMLField);

        /**
         * Fill *_DataExchange_DataModel_Table data cache.
         */
        context.getXMLFilterManager().getTableBeans()
                .put(uuidValue.toString(),
                        new DEXTableBean(uuidValue.toString(),
                                fkApplicationValue.toString(),
                                ApplicationType.parse(fkApplicationTypeValue.toString()),
                                objectClassValue,
                                pathValue));

        // The cache entry has already been written by the time the result is returned, so
        // acceptance and the cache fill always happen together.
        return result;
    }

}

package com.valbenia.addon.adix.core.cache.datalineage;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.filter.DataExchangeStringField;
import com.valbenia.addon.dex.common.filter.DataExchangeTableFiltersWithStringFields;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is used to read the table of OrderFieldLineageStep
 *
 */
public final class DEXOrderFieldLineageStepTableReader extends DEXCommonTableReader<DEXBean> {

    /**
     * Constructor.
     *
     * @param table of the Adaptation
     */
    public DEXOrderFieldLineageStepTableReader(final AdaptationTable table) {
        super(table);
    }

    /**
     * @param fieldMapping mapping id of the field
     * @param propertyProcessLineages the PropertyProcessLineage ids for the predicate
     * @return The Set<PrimaryKey> of rows depending on the filters passed
     */
    public Set<PrimaryKey> getPrimaryKeys(final String fieldMapping,
            final Set<String> propertyProcessLineages) {
        // Both a non-empty lineage set and a non-empty field mapping are required. Otherwise an
        // empty set is returned without querying.
        if ((propertyProcessLineages != null) && !propertyProcessLineages.isEmpty()
                && !AddonStringUtils.isEmpty(fieldMapping)) {
            final DataExchangeTableFiltersWithStringFields adaptationFilter = new DataExchangeTableFiltersWithStringFields();
            // The single mapping id is wrapped in a set because the string field filter takes a
            // set of values.
            final Set<String> fieldMappings = new HashSet<>();
            fieldMappings.add(fieldMapping);
            // The mapping field and the lineage field go into one filter, which is run in a single
            // request.
            adaptationFilter.add(new DataExchangeStringField(
                    DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKFieldMapping, fieldMappings));
            adaptationFilter
                    .add(new DataExchangeStringField(
                            DataExchangePaths._DataExchange_DataLineage_OrderFieldLineageStep._FKPropertyProcessLineage,
                            propertyProcessLineages));

            return this.getPrimaryKeys(this.getTable(), adaptationFilter);
        }
        // The empty result is immutable.
        return Collections.emptySet();
    }
}

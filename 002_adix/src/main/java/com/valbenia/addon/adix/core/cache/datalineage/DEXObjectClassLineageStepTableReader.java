/*
 * Reads the ObjectClassLineageStep table through the shared DEXCommonTableReader base, returning
 * primary keys of rows selected by a table-mapping id together with a set of object-class process
 * lineage ids.
 */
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
 * This class is used to read the table of ObjectClassLineageStep
 *
 */
public final class DEXObjectClassLineageStepTableReader extends DEXCommonTableReader<DEXBean> {

    /**
     * Constructor.
     *
     * @param table of the Adaptation
     */
    public DEXObjectClassLineageStepTableReader(final AdaptationTable table) {
        super(table);
    }

    /**
     * @param tableMapping mapping id of the table
     * @param objectClassProcessLineage ObjectClassProcessLineage id for the predicate
     * @return The Set<PrimaryKey> of rows depending on the filters passed
     */
    public Set<PrimaryKey> getPrimaryKeys(final String tableMapping,
            final Set<String> objectClassProcessLineage) {
        // A null or empty lineage set, or an empty mapping id, skips the query and returns an
        // empty set; for example, mapping "T1" with no lineage ids yields no keys.
        if ((objectClassProcessLineage != null) && !objectClassProcessLineage.isEmpty()
                && !AddonStringUtils.isEmpty(tableMapping)) {
            final DataExchangeTableFiltersWithStringFields adaptationFilter = new DataExchangeTableFiltersWithStringFields();
            // The single mapping id is wrapped in a one-element set because each string field
            // filter takes a set of accepted values.
            final Set<String> fkTableMappings = new HashSet<>();
            fkTableMappings.add(tableMapping);
            adaptationFilter.add(new DataExchangeStringField(
                    DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKTableMapping, fkTableMappings));
            adaptationFilter
                    .add(new DataExchangeStringField(
                            DataExchangePaths._DataExchange_DataLineage_ObjectClassLineageStep._FKObjectClassProcessLineage,
                            objectClassProcessLineage));

            // Both field filters are passed together to the base class query, which returns the
            // keys of the matching rows.
            return this.getPrimaryKeys(this.getTable(), adaptationFilter);
        }
        // Collections.emptySet() is immutable, so callers cannot add to this result.
        return Collections.emptySet();
    }
}

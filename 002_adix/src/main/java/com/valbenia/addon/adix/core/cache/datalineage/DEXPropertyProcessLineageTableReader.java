package com.valbenia.addon.adix.core.cache.datalineage;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Set;

/**
 * This class is used to read the table of PropertyProcessLineage
 *
 */
public final class DEXPropertyProcessLineageTableReader extends DEXCommonTableReader<DEXBean> {

    /**
     * Constructor.
     *
     * @param table of the Adaptation
     */
    public DEXPropertyProcessLineageTableReader(final AdaptationTable table) {
        super(table);
    }

    /**
     * @param fkProperty the property id
     * @return the formatted primary keys for property
     */
    public Set<String> getPrimaryKeysByProperty(final String fkProperty) {
        // Keys are returned as formatted strings. Their Set type fits the propertyProcessLineages
        // parameter of DEXOrderFieldLineageStepTableReader.getPrimaryKeys.
        return this.getFormattedPrimaryKeys(this.getTable(),
                DataExchangePaths._DataExchange_DataLineage_PropertyProcessLineage._FKProperty, fkProperty);
    }

}

package com.valbenia.addon.adix.core.cache.datalineage;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXBean;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dex.DataExchangePaths;

import java.util.Set;

/**
 * This class is used to read the table of ObjectClassProcessLineage
 *
 */
public final class DEXObjectClassProcessLineageTableReader extends DEXCommonTableReader<DEXBean> {

    /**
     * Constructor.
     *
     * @param table of the Adaptation
     */
    public DEXObjectClassProcessLineageTableReader(final AdaptationTable table) {
        super(table);
    }

    /**
     * @param fkObjectClass the ObjectClass id
     * @return the formatted primary keys for objectClass
     */
    public Set<String> getPrimaryKeysByObjectClass(final String fkObjectClass) {
        // Keys are returned as formatted strings. Their Set type fits the
        // objectClassProcessLineage parameter of
        // DEXObjectClassLineageStepTableReader.getPrimaryKeys.
        return this.getFormattedPrimaryKeys(this.getTable(),
                DataExchangePaths._DataExchange_DataLineage_ObjectClassProcessLineage._FKObjectClass, fkObjectClass);
    }

}

/*
 * Accepts records whose given foreign key column is null and that also pass the configuration's
 * filter, when one is set. In predicate mode the record is matched against the accept predicate
 * for the configured table; otherwise the filter object is called directly.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.tese.core.TeseConfiguration;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

public final class ExactEmptyRecordsFilter implements AdaptationFilter {

    private final SchemaNode fkColumnInSourceTable;
    private final TeseConfiguration teseConfiguration;


    public ExactEmptyRecordsFilter(SchemaNode fkColumnInSourceTable,
            TeseConfiguration teseConfiguration) {
        super();
        this.fkColumnInSourceTable = fkColumnInSourceTable;
        this.teseConfiguration = teseConfiguration;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean accept(Adaptation record) {
        // Any record with a value in the foreign key column is rejected before the filter is
        // consulted.
        if (record.get(fkColumnInSourceTable) != null) {
            return false;
        }
        if (teseConfiguration.hasFilter()) {
            // In predicate mode the record must match the accept predicate, and an empty predicate
            // accepts every record; in the other mode, a true result from filter(record) rejects
            // the record, so true means exclude here.
            if (teseConfiguration.getFilter().getMode().isPredicate()) {
                String acceptPredicate = teseConfiguration.getFilter().
                        getAcceptPredicate(teseConfiguration.getTable().getTableNode());
                if (!AddonStringUtils.isEmpty(acceptPredicate) && !record.matches(acceptPredicate)) {
                    return false;
                }
            } else {
                if (teseConfiguration.getFilter().filter(record)) {
                    return false;
                }
            }
        }
        return true;
    }
}

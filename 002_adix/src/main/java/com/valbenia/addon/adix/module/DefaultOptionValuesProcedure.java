/*
 * Imports default option values only into tables that are still empty, so rows already present are
 * left untouched. In every other respect it runs as DefaultDataProcedure.
 */
package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.schema.Path;

import java.util.Map;

public final class DefaultOptionValuesProcedure extends DefaultDataProcedure {

    public DefaultOptionValuesProcedure(Adaptation dataset, Map<String, Path> pFilePathXMLAndPathTable) {
        super(dataset, pFilePathXMLAndPathTable);
    }

    @Override
    protected boolean canImport(AdaptationTable table) {
        return DataAccessUtils.getInstance().isEmpty(table);
    }
}

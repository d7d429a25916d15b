/*
 * Reports whether a table's node has its default view marked as hidden, as a static helper with no
 * instances.
 */
package com.valbenia.addon.dint.service.ebx.datamodelconfig;

import com.onwbp.adaptation.AdaptationTable;

public class EBXDataModelConfig {

    private EBXDataModelConfig( ) {}

    public static boolean isDefaultViewHidden( AdaptationTable table ) {
        return table.getTableNode().getDefaultViewProperties().isHidden();
    }
}

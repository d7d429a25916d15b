package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;

/**
 * The EBX Table Helper.
 *
 */
public interface EBXTableHelper extends TableHelper<EBXField, EBXTable, EBXTableHelperSpec> {

}

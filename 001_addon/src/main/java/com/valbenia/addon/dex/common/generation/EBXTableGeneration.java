package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;

/**
 * The Interface EBXTableGeneration.
 *
 */
public interface EBXTableGeneration extends TableGeneration<EBXField, EBXTable> {

}

package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;

/**
 * The Interface CSVTableGeneration.
 *
 */
public interface CSVTableGeneration extends TableGeneration<CSVField, CSVTable> {

}

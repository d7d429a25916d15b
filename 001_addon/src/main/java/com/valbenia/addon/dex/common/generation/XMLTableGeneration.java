/*
 * TableGeneration fixed to XML fields and tables, served by TableGenerationFactory.
 */
package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

public interface XMLTableGeneration
  extends TableGeneration<XMLField, XMLTable>
{
}

package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;

/**
 * Returns the {@link XMLTable}s described by an {@link XMLTableHelperSpec}.
 */
public interface XMLTableHelper
  extends TableHelper<XMLField, XMLTable, XMLTableHelperSpec>
{
}

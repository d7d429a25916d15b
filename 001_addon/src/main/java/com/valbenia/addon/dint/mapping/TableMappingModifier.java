package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;

/**
 * The interface implemented by a class that modifies a table mapping. The task to be performed
 * is defined by the implemented {@link #modify(TableMappingModificationContext)} method.
 */
@FunctionalInterface
public interface TableMappingModifier<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> {

  /**
   * The context holds one source table and one target table. Exceptions raised by modifyStep
   * propagate out of this call.
   */
  void modify(TableMappingModificationContext<ST, TT> context) throws DataIntegrationException;
}

package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepSelector;

import java.util.function.Consumer;

/**
 * An interface to modify a table mapping.
 */

public interface TableMappingModificationContext<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> {

  /**
   * Get the source table of the mapping modified
   *
   * @return the source table of the mapping modified
   */
  ST getSourceTable();

  /**
   * Get the target table of the mapping modified
   *
   * @return the target table of the mapping modified
   */
  TT getTargetTable();

  /**
   * Modify the {@link MappingStep mapping step} specified by the selector with the stepConfig.
   *
   * @param selector
   *     the {@link MappingStepSelector selector} for the mapping step to modify
   * @param stepConfig
   *     the configuration to apply to the selected {@link MappingStep mapping step}
   * @param <S>
   *     The type of mapping step modified
   * @throws DataIntegrationException
   *     when an error occurs during mapping step selection or modification.
   */
  <S extends MappingStep> void modifyStep(MappingStepSelector<S> selector, Consumer<S> stepConfig) throws DataIntegrationException;
}

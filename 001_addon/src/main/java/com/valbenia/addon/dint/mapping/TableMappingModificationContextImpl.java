/*
 * Adapts a table mapping context for modifiers. It exposes the source and target tables cast to
 * the caller's generic types, and applies configuration callbacks to steps located through
 * MappingStepBridge. For selectors flagged to fail when nothing matches, it records whether the
 * step was missing, so a caller can read the results after the modifier has run.
 */
package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.mapping.steps.MappingStepSelector;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Default implementation of TableMappingModificationContext
 */
public final class TableMappingModificationContextImpl<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>>
    implements
    TableMappingModificationContext<ST, TT> {

  private final SourceTable<?, ?> sourceTable;
  private final TargetTable<?, ?> targetTable;
  private final TableMappingContext<?, ?> context;

  /**
   * True means no step was found, false means one was. Selectors that are not flagged are never
   * recorded. A repeated selector keeps its first insertion position, but its value is overwritten
   * by the latest call.
   */
  private final Map<MappingStepSelector, Boolean> selectorNotFoundStatusMap = new LinkedHashMap<>();

  public TableMappingModificationContextImpl(SourceTable<?, ?> sourceTable,
      TargetTable<?, ?> targetTable,
      TableMappingContext<?, ?> context) {
    this.sourceTable = sourceTable;
    this.targetTable = targetTable;
    this.context = context;
  }

  @Override
  public ST getSourceTable() {
    return (ST) sourceTable;
  }

  @Override
  public TT getTargetTable() {
    return (TT) targetTable;
  }

  @Override
  public <S extends MappingStep> void modifyStep(MappingStepSelector<S> selector, Consumer<S> stepConfig)
      throws DataIntegrationException {
    Optional<S> optional = MappingStepBridge.select(context, selector);
    if (optional.isPresent()) {
      // The entry is recorded as found before the callback runs, so it stays false even if accept
      // throws.
      if (selector.isErrorThrownIfNotFound()) {
        selectorNotFoundStatusMap.put(selector, false);
      }
      stepConfig.accept(optional.get());
    } else if (selector.isErrorThrownIfNotFound()) {
      selectorNotFoundStatusMap.put(selector, true);
    }
  }

  /**
   * Get, for each selector that requires a step to be found, whether no step was found
   */
  public Map<MappingStepSelector, Boolean> getSelectorModifyStatus() {
    // Returns the field itself, so later modifyStep calls show up in the map.
    return selectorNotFoundStatusMap;
  }
}

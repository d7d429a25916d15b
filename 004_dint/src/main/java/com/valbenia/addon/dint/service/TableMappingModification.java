package com.valbenia.addon.dint.service;

import com.onwbp.org.apache.commons.lang3.tuple.Pair;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.TableMappingModificationContextImpl;
import com.valbenia.addon.dint.mapping.TableMappingModifier;
import com.valbenia.addon.dint.mapping.TableMappingSelector;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.MappingStepSelector;
import com.valbenia.addon.dint.template.TemplateConfig;
import com.valbenia.addon.dint.template.TemplateSpecBridge;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Utility class for modifying table mappings. Applies modifiers to table mappings and validates the
 * results.
 */
public final class TableMappingModification {

  private TableMappingModification() {}

  /**
   * Modifies the table mapping within a given mapping specification using the provided template
   * configuration. Applies the selectors and modifiers defined in the template.
   *
   * @param mappingSpec the mapping specification to be modified.
   * @param templateConfig the configuration containing the table mapping modifiers.
   * @throws DataIntegrationException if a mapping step selector is not found on all target tables.
   */
  public static void modifyTableMapping(MappingSpec mappingSpec, TemplateConfig templateConfig) throws DataIntegrationException {
    // Each pair links a selector, which picks one table mapping, to the modifier applied to that
    // mapping.
    Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> tableMappingModifiers =
        TemplateSpecBridge.getTableMappingModifiers(templateConfig);
    overwriteTableMappings(mappingSpec, tableMappingModifiers);
  }

  /**
   * Overwrites the table mappings in a mapping specification based on a list of selectors and
   * modifiers. Applies the modifiers to the mapped tables or logs an error if no match is found.
   *
   * @param mappingSpec the mapping specification to be modified.
   * @param tableMappingModifiers the selectors and modifiers to apply to the table mappings.
   * @throws DataIntegrationException if a mapping step selector is not found on all target tables.
   * @see #applyModificationContext(TableMappingModifier, SourceTable, List, TableMappingContext)
   */
  public static void overwriteTableMappings(MappingSpec mappingSpec,
      Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> tableMappingModifiers) throws DataIntegrationException {
    // Pairs are applied in collection order, and each pair is independent. A selector that matches
    // nothing is only logged and skipped, without failing the whole modification.
    for (var tableMappingSelector : tableMappingModifiers) {
      Optional<TableMapping> tableMappingOpt = MappingBridge.select(mappingSpec, tableMappingSelector.getKey());
      if (tableMappingOpt.isEmpty()) {
        DintLogger.getLoggingCategory().error("Cannot find the table mapping match with the selector's conditions.");
        continue;
      }
      var tableMappingModifier = tableMappingSelector.getValue();

      SourceTable sourceTable = MappingBridge.getSourceTable(tableMappingOpt.get());
      List<TargetTable> targetTables = MappingBridge.getTargetTables(tableMappingOpt.get());
      TableMappingContext tableMappingContext = MappingBridge.getTableMappingContext(tableMappingOpt.get());

      applyModificationContext(tableMappingModifier, sourceTable, targetTables, tableMappingContext);
    }
  }

  /**
   * Applies modification context to each target table and validates the selector modify status.
   *
   * @param tableMappingModifier the mapping modifier to apply.
   * @param sourceTable the source table being mapped.
   * @param targetTables the list of target tables to be mapped.
   * @param tableMappingContext the mapping context.
   * @throws DataIntegrationException if any validation fails.
   */
  private static void applyModificationContext(TableMappingModifier tableMappingModifier, SourceTable sourceTable,
      List<TargetTable> targetTables, TableMappingContext tableMappingContext) throws DataIntegrationException {
    // One context is kept per target table so the selector statuses can be checked across all
    // targets after every modification has run.
    List<TableMappingModificationContextImpl> tableMappingModificationContextList = new LinkedList<>();
    for (TargetTable targetTable : targetTables) {
      var tableMappingModificationContext =
          new TableMappingModificationContextImpl<SourceTable<?, ?>, TargetTable<?, ?>>(sourceTable, targetTable,
              tableMappingContext);
      tableMappingModificationContextList.add(tableMappingModificationContext);
      // The modifier runs once per target table, in list order, each time with its own context.
      tableMappingModifier.modify(tableMappingModificationContext);
    }

    validateSelectorModifyStatus(targetTables, tableMappingModificationContextList);
  }

  /**
   * Validates the selector modify status for each index across all target tables.
   *
   * @param targetTables the list of target tables being mapped.
   * @param tableMappingModificationContextList the list of modification contexts for each target
   *     table.
   * @throws DataIntegrationException if any selector is not found on all target tables for an
   *     index.
   */
  private static void validateSelectorModifyStatus(List<TargetTable> targetTables,
                                                   List<TableMappingModificationContextImpl> tableMappingModificationContextList)
      throws DataIntegrationException {

    // Keyed by a selector's position in each context's status map. The grouping relies on every
    // context listing its selectors in the same order.
    Map<Integer, List<MappingStepSelector>> selectorNotFoundStatusMap = new HashMap<>();

    for (var context : tableMappingModificationContextList) {
      Map<MappingStepSelector, Boolean> selectorStatusOfContext = context.getSelectorModifyStatus();
      int index = 0;
      for (MappingStepSelector key : selectorStatusOfContext.keySet()) {
        // Only selectors whose status is true are collected. A null status here would throw on
        // unboxing.
        if (selectorStatusOfContext.get(key)) {
          selectorNotFoundStatusMap.computeIfAbsent(index, k -> new LinkedList<>()).add(key);
        }
        index++;
      }
    }

    for (List<MappingStepSelector> notFoundSelectorList : selectorNotFoundStatusMap.values()) {
      // A position fails only when all target tables report true for it. For example, with 3
      // targets, true on 3 throws, but true on 2 passes. With no target tables the map is empty
      // and nothing is thrown.
      if (notFoundSelectorList.size() == targetTables.size()) {
        // Only the first failing position found is reported. HashMap does not fix which one that
        // is when several positions fail.
        DintLogger.getLoggingCategory().error(notFoundSelectorList.get(0).getErrorMessageIfNotFound());
        throw new DataIntegrationException(notFoundSelectorList.get(0).getErrorMessageIfNotFound());
      }
    }
  }
}

package com.valbenia.addon.dint.mapping;

import com.valbenia.addon.dint.common.ValidationUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Expression to select a {@link TableMapping} in a {@link MappingSpec}.
 * <p>
 * A selector either selects the mapping at a given index, or filters by source and target criteria.
 * In the latter case, the selection is made iteratively from the list of tableMappings (stored in
 * {@link MappingSpec}). Each tableMapping is selected if its source matches the sourceCriteria
 * <i>and</i> one of its targets matches the targetCriteria. The first element that meets these
 * conditions is selected.
 *
 * @param <ST>
 *     source table type
 * @param <TT>
 *     target table type
 * @see TableMappingModifier
 */
public final class TableMappingSelector<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> {

  /**
   * -1 marks a criteria selector. Any value of 0 or above selects by position, and both predicates
   * are then null.
   */
  private final int index;
  private final Predicate<ST> sourceCriteria;
  private final Predicate<TT> targetCriteria;

  /**
   * Create a mapping selector which selects the first declared mapping
   *
   * @param <ST>
   *     Source table type
   * @param <TT>
   *     Target table type
   * @return a mapping selector which selects the first declared mapping
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TableMappingSelector<ST, TT> first() {
    return atIndex(0);
  }

  /**
   * Create a mapping selector which selects element at specified index
   *
   * @param <ST>
   *     Source table type
   * @param <TT>
   *     Target table type
   * @return a mapping selector which selects element at specified index
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TableMappingSelector<ST, TT> atIndex(int index) {
    ValidationUtils.requireNonNegativeInt(index);
    return new TableMappingSelector<>(index, null, null);
  }

  /**
   * Create a mapping selector which selects the first mapping whose source matches the criteria.
   * If nothing matches the criteria, no mapping is selected.
   *
   * @param sourceCriteria
   *     criteria for filtering source
   * @return a mapping selector which selects a mapping from its source
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TableMappingSelector<ST, TT> whereSource(
      Predicate<ST> sourceCriteria) {
    // The target predicate accepts everything, but it still goes through anyMatch. A mapping with
    // no targets is therefore never selected.
    return where(sourceCriteria, target -> true);
  }

  /**
   * Create a mapping selector which selects the first mapping which has one of its targets matching
   * the criteria. If nothing matches the criteria, no mapping is selected.
   *
   * @param targetCriteria
   *     criteria for filtering target
   * @return a mapping selector which selects a mapping from its target
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TableMappingSelector<ST, TT> whereTarget(
      Predicate<TT> targetCriteria) {
    return where(source -> true, targetCriteria);
  }

  /**
   * Create a mapping selector which selects the first mapping whose source matches the source criteria
   * <i>and</i> one of its targets matches the target criteria. If nothing matches these criteria, no
   * mapping is selected.
   *
   * @param sourceCriteria
   *     criteria for filtering source
   * @param targetCriteria
   *     criteria for filtering target
   * @return a mapping selector which selects a mapping from its source and target
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TableMappingSelector<ST, TT> where(
      Predicate<ST> sourceCriteria,
      Predicate<TT> targetCriteria) {
    // Both predicates are non-null here, so the null checks in select only matter for index
    // selectors.
    return new TableMappingSelector<>(-1, Objects.requireNonNull(sourceCriteria), Objects.requireNonNull(targetCriteria));
  }

  private TableMappingSelector(int index, Predicate<ST> sourceCriteria, Predicate<TT> targetCriteria) {
    this.index = index;
    this.sourceCriteria = sourceCriteria;
    this.targetCriteria = targetCriteria;
  }

  /**
   * Returns empty when the index is past the end or no mapping matches. A null element at a valid
   * index also yields empty. The casts are unchecked, so a predicate written for another table
   * type fails with ClassCastException when it runs.
   */
  Optional<TableMapping> select(MappingSpec mappingSpec) {
    List<TableMapping> tableMappings = mappingSpec.getTableMappings();
    // -1 is never a valid position, so it is used as the marker for criteria mode.
    if (index > -1) {
      if (index >= tableMappings.size()) {
        return Optional.empty();
      } else {
        return Optional.ofNullable(tableMappings.get(index));
      }
    } else {
      Stream<TableMapping> stream = tableMappings.stream();
      if (this.sourceCriteria != null) {
        stream = stream.filter(tableMapping -> this.sourceCriteria.test((ST) tableMapping.getSource()));
      }
      if (this.targetCriteria != null) {
        // A mapping passes when at least one of its targets matches. An empty target list never
        // passes.
        stream = stream.filter(tableMapping -> tableMapping.getTargets().stream()
            .anyMatch(target -> this.targetCriteria.test((TT) target)));
      }
      // Streams follow list order, so the earliest match wins. For example, if mappings A and B
      // share a source S, whereSource(s -> s == S) selects A.
      return stream.findFirst();
    }
  }
}

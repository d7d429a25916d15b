package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.org.apache.commons.lang3.tuple.Pair;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMappingModifier;
import com.valbenia.addon.dint.mapping.TableMappingSelector;
import com.valbenia.addon.dint.mapping.TargetTable;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Configuration for import/export/technical dataset template
 */
public final class TemplateConfig<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> {

  /**
   * Named TABLE-level config: the table is required, and no id or dataset is stored.
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TemplateConfig<ST, TT> forTable(String templateName, AdaptationTable table) {
    Objects.requireNonNull(table, "Table cannot be null");
    return new TemplateConfig<ST, TT>(templateName, null, table, ServiceLevel.TABLE);
  }

  /**
   * Named DATASET-level config: the dataset is required, and no id or table is stored.
   */
  public static <ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> TemplateConfig<ST, TT> forDataset(String templateName, Adaptation dataset) {
    Objects.requireNonNull(dataset, "Dataset cannot be null");
    return new TemplateConfig<ST, TT>(templateName, dataset, null, ServiceLevel.DATASET);
  }

  /**
   * The constructors set exactly one of id and name; an id marks a dynamic template with no level.
   */
  private final String id;

  private final String name;
  private final ServiceLevel level;
  private final Adaptation dataset;
  private final AdaptationTable table;

  /**
   * Kept in insertion order; selector and modifier are stored unchecked, so nulls are accepted.
   */
  private final List<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> tableMappingModifiers = new LinkedList<>();

  /**
   * This constructor is for creating a dynamic template.
   * Then you must explicitly define a dataset in the template.
   * @param id Id of the template
   */
  TemplateConfig(String id) {
    // Only the id is required; name, level, dataset and table stay null.
    this.id = Objects.requireNonNull(id, "Id cannot be null");

    this.name = null;
    this.level = null;

    this.dataset = null;
    this.table = null;
  }

  /**
   * @param name Name of the template
   * @param dataset EBX dataset
   * @param table EBX table
   * @param level Service level
   */
  private TemplateConfig(String name, Adaptation dataset, AdaptationTable table, ServiceLevel level) {
    this.id = null;

    this.name = Objects.requireNonNull(name, "Template name cannot be null");

    this.dataset = dataset;
    this.table = table;

    // Named configs always have a non-null level, which ImportExportTemplateSpec relies on to pick
    // the dataset.
    this.level = Objects.requireNonNull(level, "Service level cannot be null");
  }

  /**
   * @return Id of the template
   */
  String getId() {
    return this.id;
  }

  /**
   * @return Name of the template
   */
  String getName() {
    return this.name;
  }

  /**
   * @return Service level
   */
  ServiceLevel getLevel() {
    return this.level;
  }

  /**
   * @return EBX dataset
   */
  Adaptation getDataset() {
    return this.dataset;
  }

  AdaptationTable getTable() {
    return this.table;
  }

  /**
   * You should be quite familiar with data model if you want to configurate this.<br/>
   * Source table and target table association may be enabled/disabled by specific parent selection rule defined in your data model.
   * Sometimes it is needed to override the default configuation.    
   * @param selector The selector to find the mapping of specific tables
   * @param modifier The modifier to alter the target table selection of specific source table
   */
  public void modifyTableMapping(TableMappingSelector<ST, TT> selector, TableMappingModifier<ST, TT> modifier) {
    // Modifiers accumulate; repeated calls add entries and never replace earlier ones.
    this.tableMappingModifiers.add(Pair.of(selector, modifier));
  }

  /**
   * @return Table mapping modifier  
   */
  Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> getTableMappingModifiers() {
    // Returns the live list, not a copy.
    return this.tableMappingModifiers;
  }

}

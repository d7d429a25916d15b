/*
 * Static forwarders that expose TemplateConfig's package-private getters, and the specs' protected
 * getDataset and getRequestMapping, to other packages. Each forwarder returns the object's own
 * value, so the modifier collection and request maps it returns are the live mutable instances.
 * The raw parameter types drop the source and target table generics.
 */
package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.org.apache.commons.lang3.tuple.Pair;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.mapping.TableMappingModifier;
import com.valbenia.addon.dint.mapping.TableMappingSelector;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.Collection;
import java.util.Map;

public final class TemplateSpecBridge {

  /**
   * A dynamic config has an id and a null name, and a named config has a null id. Checking the id
   * first therefore returns whichever was set. For example, forTable("orders", table) gives a null
   * id, so "orders" is returned.
   */
  public static String getIdOrName(TemplateConfig templateConfig) {
    return AddonStringUtils.isEmpty(templateConfig.getId()) ? templateConfig.getName() : templateConfig.getId();
  }

  public static String getName(TemplateConfig templateConfig) {
    return templateConfig.getName();
  }

  public static ServiceLevel getLevel(TemplateConfig templateConfig) {
    return templateConfig.getLevel();
  }

  public static Adaptation getDataset(TemplateConfig templateConfig) {
    return templateConfig.getDataset();
  }

  public static AdaptationTable getTable(TemplateConfig templateConfig) {
    return templateConfig.getTable();
  }

  public static Adaptation getDataset(TemplateSpec templateSpec) {
    return templateSpec.getDataset();
  }

  private TemplateSpecBridge() {
  }

  public static Collection<Pair<TableMappingSelector<?, ?>, TableMappingModifier<?, ?>>> getTableMappingModifiers(TemplateConfig templateConfig) {
    return templateConfig.getTableMappingModifiers();
  }

  /**
   * There is one overload per spec class, because each class declares its own getRequestMapping
   * rather than inheriting it from a common parent.
   */
  public static Map<Path, Request> getRequestMapping(CSVExportTemplateSpec spec) {
    return spec.getRequestMapping();
  }

  public static Map<Path, Request> getRequestMapping(ExcelExportTemplateSpec spec) {
    return spec.getRequestMapping();
  }

  public static Map<Path, Request> getRequestMapping(SQLExportTemplateSpec spec) {
    return spec.getRequestMapping();
  }
  
  public static Map<Path, Request> getRequestMapping(EBXTransferTemplateSpec spec) {
    return spec.getRequestMapping();
  }

}

package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.ServiceLevel;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.Objects;

/**
 * Base for file and SQL import/export specs; it holds the single EBX dataset they read from or
 * write to.
 */
public abstract class ImportExportTemplateSpec<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> extends TemplateSpec<ST, TT> {

  private Adaptation dataset;

  /**
   * This constructor is for creating a dynamic template.
   * You must explictly define a dataset in the template. 
   * @param templateId Id of the template
   * @param session EBX session
   */
  protected ImportExportTemplateSpec(String templateId, Session session) {
    // Skips level resolution, so the dataset stays null until setDataset is called.
    super(new TemplateConfig<ST, TT>(templateId), session);
  }

  /**
   * @param templateConfig Template config
   * @param session EBX session
   */
  protected ImportExportTemplateSpec(TemplateConfig<ST, TT> templateConfig, Session session) {
    super(templateConfig, session);

    // Id-based (dynamic) configs carry no level, so setting the dataset is left to the caller.
    if (!AddonStringUtils.isEmpty(templateConfig.getId())) {
      return;
    }

    final ServiceLevel level = TemplateSpecBridge.getLevel(templateConfig);
    if (ServiceLevel.TABLE == level) {
      this.setDataset(templateConfig.getTable().getContainerAdaptation());
    } else if (ServiceLevel.DATASET == level) {
      this.setDataset(templateConfig.getDataset());
    } else {
      // Only TABLE and DATASET levels are supported.
      throw new IllegalArgumentException("Unsupported level: " + level.name());
    }
  }

  @Override
  public final Adaptation getDataset() {
    return this.dataset;
  }

  public final void setDataset(Adaptation dataset) {
    // Null is rejected, so a dataset once set cannot be cleared.
    this.dataset = Objects.requireNonNull(dataset);
  }

}

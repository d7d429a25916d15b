/*
 * Abstract base that holds the session and template config shared by the import, export and
 * transfer specs. The constructor rejects a null for either with IllegalArgumentException, and
 * each subclass supplies the dataset through getDataset.
 */
package com.valbenia.addon.dint.template;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.service.Session;

/**
 * Template specification
 */
public abstract class TemplateSpec<ST extends SourceTable<?, ?>, TT extends TargetTable<?, ?>> {

  private final Session session;

  private final TemplateConfig<ST, TT> templateConfig;

  /**
   * @param templateConfig Template config
   * @param session EBX session
   */
  protected TemplateSpec(TemplateConfig<ST, TT> templateConfig, Session session) {
    // The session is checked before the config, so when both are null the message names the
    // session.
    if (session == null) {
      throw new IllegalArgumentException("Session cannot be null");
    }
    if (templateConfig == null) {
      throw new IllegalArgumentException("Template config cannot be null");
    }

    this.session = session;
    this.templateConfig = templateConfig;
  }

  /**
   * @deprecated in favor of {@link #getTemplateConfig()}
   * @return Id of the template
   */
  @Deprecated
  public final String getTemplateId() {
    // Returns null for configs built by forTable or forDataset, because that constructor leaves
    // the id unset.
    return this.templateConfig.getId();
  }

  public final TemplateConfig<ST, TT> getTemplateConfig() {
    return this.templateConfig;
  }

  public final Session getSession() {
    return this.session;
  }

  /**
   * Protected, so code outside this package reaches it through TemplateSpecBridge.getDataset.
   */
  protected abstract Adaptation getDataset();

}

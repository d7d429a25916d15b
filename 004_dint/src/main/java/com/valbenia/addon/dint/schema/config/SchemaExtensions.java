/*
 * Passes the configuration dataset's label, description, documentation link and schema extensions
 * to the shared CONFIG_MODEL_INFO in DintFeatureConfig. Every dataset reference therefore gets the
 * same label and description, since datasetRef is ignored.
 */
package com.valbenia.addon.dint.schema.config;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.module.DintFeatureConfig;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.schema.SchemaExtensionsContext;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;

public final class SchemaExtensions extends SchemaExtensionsForAdvancedIntegration {

  @Override
  public UserMessage getDataSetLabel(AdaptationReference datasetRef) {
    return DintFeatureConfig.CONFIG_MODEL_INFO.getLabel();
  }

  @Override
  public UserMessage getDataSetDescription(AdaptationReference datasetRef) {
    return DintFeatureConfig.CONFIG_MODEL_INFO.getDescription();
  }

  @Override
  public LinkToDocumentation getLinkToDocumentation(LinkToDocumentationContext pContext) {
    return DintFeatureConfig.CONFIG_MODEL_INFO.getDocumentationLink();
  }

  @Override
  public void defineExtensions(SchemaExtensionsContext context) {
    // Extension definitions come entirely from the shared model info, so they are changed there
    // rather than in this class.
    DintFeatureConfig.CONFIG_MODEL_INFO.defineExtensions(context);
  }
}

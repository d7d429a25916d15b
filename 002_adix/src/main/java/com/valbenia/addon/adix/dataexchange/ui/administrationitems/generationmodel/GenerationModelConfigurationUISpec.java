/*
 * Exposes the header setting and application type a generation configuration screen is built from.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public interface GenerationModelConfigurationUISpec
{
  boolean isHeaderUsed();
  ApplicationType getApplicationType();
}

/*
 * Reads the configured import commit threshold and clamps it at zero, so a setting of -5 yields 0.
 */
package com.valbenia.addon.adix;

import com.valbenia.addon.AddonProperties;

public final class PropertiesBridge {
  public static int getCommitThreshold() {
    final int importCommitThreshold = AddonProperties.Core.getManagerImportCommitThreshold();
    return importCommitThreshold > 0 ? importCommitThreshold : 0;
  }
}

package com.valbenia.addon.adix.dataexchange.model.dao.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dex.DataExchangePaths;

/**
 * Single shared instance with no state of its own, so each call reads straight from the dataset
 * passed in.
 */
public enum DataspaceAccessManagementForExportFactory {
  INSTANCE;
  
  /**
   * Get Import Preference: Display Precision Setting in UI
   * 
   * @param dexDataset
   * @return Boolean value or false when null
   */
  public boolean displayPrecisionSettingInUI(Adaptation dexDataset) {
    Boolean displayPrecisionSettingInUI = (Boolean) dexDataset.get(DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
    // An unset field counts as false, so callers never have to handle a null.
    if (displayPrecisionSettingInUI == null) {
      return false;
    }
    return displayPrecisionSettingInUI.booleanValue();
  }
  
  /**
   * Get Import Preference: Force Precision as Displayed
   * 
   * @param dexDataset
   * @return Boolean value or false when null
   */
  public boolean forcePrecisionAsDisplayed(Adaptation dexDataset) {
    Boolean forcePrecisionAsDisplayed = (Boolean) dexDataset.get(DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);
    // Same rule as the setting above: unset means false.
    if (forcePrecisionAsDisplayed == null) {
      return false;
    }
    return forcePrecisionAsDisplayed.booleanValue();
  }
}

package com.valbenia.addon.adix.dataexchange.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

/**
 * Permission for Import XML Single Table 
 */
public final class DEXImportXMLSingleTablePermission extends DEXImportSingleTablePermissions
{

  /**
   * XML import needs nothing beyond the base class's branch and access checks.
   */
  @Override
  protected boolean isPassOtherConditions(SchemaNode tableNode, Adaptation recordOrDataset)
  {
    // No other condition
    return true;
  }
}

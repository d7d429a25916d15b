/*
 * Allows interface preferences whenever CSV is on either side, source or target; the base rule
 * hides any pair with no CSV side.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class ApplicationInterfacePreference_InterfaceAccessRuleForCSV
  extends
    ApplicationInterfacePreference_InterfaceAccessRule
  {
    @Override
    protected boolean isReadWrite(ApplicationType srcAppType, ApplicationType tarAppType)
      {
        if (srcAppType.isCSV() || tarAppType.isCSV())
          return true;
        return false;
      }
  }

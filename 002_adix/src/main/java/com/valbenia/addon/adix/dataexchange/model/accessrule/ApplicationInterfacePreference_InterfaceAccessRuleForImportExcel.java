/*
 * Allows interface preferences only when the source application type is Excel and the target is
 * EBX; the base rule hides every other pair.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class ApplicationInterfacePreference_InterfaceAccessRuleForImportExcel
  extends
    ApplicationInterfacePreference_InterfaceAccessRule
  {
    @Override
    protected boolean isReadWrite(ApplicationType srcAppType, ApplicationType tarAppType)
      {
        if (srcAppType.isExcel() && tarAppType.isEBX())
          return true;
        return false;
      }
  }

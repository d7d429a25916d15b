/*
 * Allows interface preferences only when the source application type is EBX and the target is CSV;
 * the base rule hides every other pair.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class ApplicationInterfacePreference_InterfaceAccessRuleForExportCSV
  extends
    ApplicationInterfacePreference_InterfaceAccessRule
  {
    @Override
    protected boolean isReadWrite(ApplicationType srcAppType, ApplicationType tarAppType)
      {
        if (srcAppType.isEBX() && tarAppType.isCSV())
          return true;
        return false;
      }
  }

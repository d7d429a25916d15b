/*
 * Allows interface preferences only when the source application type is CSV and the target is EBX;
 * the base rule hides every other pair.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class ApplicationInterfacePreference_InterfaceAccessRuleForImportCSV
  extends
    ApplicationInterfacePreference_InterfaceAccessRule
  {
    @Override
    protected boolean isReadWrite(ApplicationType srcAppType, ApplicationType tarAppType)
      {
        if (srcAppType.isCSV() && tarAppType.isEBX())
          return true;
        return false;
      }
  }

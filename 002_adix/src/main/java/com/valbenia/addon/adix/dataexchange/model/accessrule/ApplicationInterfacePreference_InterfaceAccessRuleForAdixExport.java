/*
 * Allows interface preferences only for exports, where the source application type is EBX and the
 * target is Excel or CSV; the base rule hides every other pair.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;

public final class ApplicationInterfacePreference_InterfaceAccessRuleForAdixExport
  extends
    ApplicationInterfacePreference_InterfaceAccessRule
  {
    @Override
    protected boolean isReadWrite(ApplicationType srcAppType, ApplicationType tarAppType)
      {
        if (srcAppType.isEBX() && (tarAppType.isExcel() || tarAppType.isCSV()))
          return true;
        return false;
      }
  }

package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Access rule for Path table that never grants read-write access, whatever the application type and
 * Path type.
 */
public final class DataspaceAndDatasetAccessRule extends GenericPathTableAccessRule
  {

    @Override
    protected boolean isReadWrite(ApplicationType applicationType, PathType pathType)
      {
        // Always false, whatever the application type and path type; both arguments are ignored.
        return false;
      }
  }

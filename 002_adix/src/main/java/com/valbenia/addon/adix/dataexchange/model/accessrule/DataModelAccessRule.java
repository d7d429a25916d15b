package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 * Access rule for Path application table depending on application type and Path type.
 */
public final class DataModelAccessRule extends GenericPathTableAccessRule
  {

    @Override
    protected boolean isReadWrite(ApplicationType applicationType, PathType pathType)
      {
        // True only for EBX applications whose path type is an application path; every other
        // combination answers false.
        if (applicationType.isEBX() && pathType.isApplicationPath())
          return true;

        return false;
      }
  }

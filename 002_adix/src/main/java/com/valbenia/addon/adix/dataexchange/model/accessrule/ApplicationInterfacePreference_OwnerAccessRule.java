/*
 * Grants read-write unconditionally: the record, session and schema node are ignored, so this rule
 * never makes the owner node hidden or read-only.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public class ApplicationInterfacePreference_OwnerAccessRule implements AccessRule
  {

    @Override
    public AccessPermission getPermission(Adaptation record, Session aSession, SchemaNode aNode)
      {
        return AccessPermission.getReadWrite();
      }
  }

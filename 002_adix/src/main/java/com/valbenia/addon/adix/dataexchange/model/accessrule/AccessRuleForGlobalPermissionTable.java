/*
 * Hides the node when the adaptation is a schema instance and grants read-write for anything else,
 * such as table records; the session and schema node are never consulted.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class AccessRuleForGlobalPermissionTable implements AccessRule
  {

    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode)
      {
        if (adaptation.isSchemaInstance())
          return AccessPermission.getHidden();

        return AccessPermission.getReadWrite();

      }

  }

package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Access rule for Path table depending on application type. The 'Path' tab is always hidden unless
 * the application type is EBX or DefaultSQL.
 */
public final class ApplicationByTypePathAccessRule implements AccessRule
  {

    @Override
    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node)
      {
        try
          {
            if (adaptation.isTableOccurrence())
              {

                ApplicationType appType = ApplicationType
                        .parse(adaptation.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
                // Only EBX and DefaultSQL application types make the Path table editable.
                if (appType.isEBX() || appType.isDefaultSQL())
                  return AccessPermission.getReadWrite();
              }
          }
        catch (Throwable ex)
          {
            // Should not happen, but it is best to avoid throwing an exception.
            AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
          }
        // Hidden is the default: dataset-level nodes, every other application type, and any
        // exception while reading or parsing the type.
        return AccessPermission.getHidden();
      }
  }

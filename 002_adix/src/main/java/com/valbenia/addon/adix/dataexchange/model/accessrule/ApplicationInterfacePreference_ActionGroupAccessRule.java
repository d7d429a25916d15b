/*
 * Shows the action group of an application interface configuration record only when its
 * permissions list holds at least one user profile, and hides it when that list is empty.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

import java.util.List;

public class ApplicationInterfacePreference_ActionGroupAccessRule implements AccessRule
  {
    @SuppressWarnings("unchecked")
    @Override
    public AccessPermission getPermission(Adaptation record, Session aSession, SchemaNode aNode)
      {

        try
          {
            if (record.isTableOccurrence())
              {
                // The unchecked cast assumes the permission node holds a list of profile strings;
                // a null value makes isEmpty throw, and the catch turns that into read-write.
                final List<String> userProfile = (List<String>) record
                        .get(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Permissions_UserProfile);
                if (userProfile.isEmpty())
                  return AccessPermission.getHidden();
                else
                  return AccessPermission.getReadWrite();
              }
          }
        catch (Throwable ex)
          {
            if (AdixLogger.getLoggingCategory().isDebug())
              {
                // Should not happen, but it is best to avoid throwing an exception.
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
              }

          }
        // Non-record adaptations and any caught error both end here with read-write.
        return AccessPermission.getReadWrite();
      }
  }

package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Access rule on the "Associated additional fields" table. The tab is hidden when the mapping
 * type of the corresponding field mapping is "Direct".
 */
public final class FieldMappingAssociationAdditionalFieldAccessRule implements AccessRule
  {

    public AccessPermission getPermission(Adaptation record, Session aSession, SchemaNode aNode)
      {

        try
          {
            if (record.isTableOccurrence())
              {

                final String mappingTypeValue = record
                        .getString(DataExchangePaths._DataExchange_DataMapping_FieldMapping._FKMappingType);
                final MappingType mappingType = MappingType.parse(mappingTypeValue);

                // Only the Direct mapping type hides the tab; any other type shows it.
                if (MappingType.DIRECT == mappingType)
                  return AccessPermission.getHidden();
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

        // Non-record adaptations, non-Direct types and any exception from reading or parsing the
        // type all end read-write.
        return AccessPermission.getReadWrite();
      }

  }

package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Access rule for the Default option values table: a record is read-write only when its value at
 * {@link #getPathOfRecord()} equals {@link #getCompareValue()}, read-only otherwise.
 */
public abstract class AccessRuleForDefaultOptionValuesTable implements AccessRule
  {

    /**
     * A record is read-write only when its value matches exactly; an unset value, a mismatch, a
     * non-record adaptation or any failure gives read-only.
     */
    public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode)
      {

        try
          {
            if (record.isTableOccurrence())
              {

                String value = record.getString(getPathOfRecord());
                if (value == null)
                  return AccessPermission.getReadOnly();

                // The comparison is called on the compare value, so that value must be non-null;
                // otherwise the catch makes the record read-only.
                return getCompareValue().equals(value) ? AccessPermission.getReadWrite() : AccessPermission.getReadOnly();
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

        // Non-record adaptations and any exception both end read-only.
        return AccessPermission.getReadOnly();
      }

    /**
     * Field of the record whose value decides access.
     */
    protected abstract Path getPathOfRecord();

    /**
     * Value that grants read-write; String.equals makes the match exact and case-sensitive.
     */
    protected abstract String getCompareValue();

  }

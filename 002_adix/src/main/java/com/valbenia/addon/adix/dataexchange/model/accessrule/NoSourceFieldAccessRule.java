/*
 * Gates the pseudo field whose code is "[ON] NO SOURCE FIELD" behind a one-shot session flag
 * stored under the same string. Each evaluation on a table occurrence reads the flag and then
 * clears it. The pseudo field is shown read-write only if the flag was Boolean true just before,
 * and any other field record is always read-write.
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

public final class NoSourceFieldAccessRule implements AccessRule
{
    private static final String NO_SOURCE_FIELD = "[ON] NO SOURCE FIELD";
    
    
    @Override
    public AccessPermission getPermission(Adaptation fieldRecord, Session session, SchemaNode node)
    {
        try
        {
            if(fieldRecord.isTableOccurrence())
            {
                final String code = fieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._Code);
                
                final boolean noSourceField = NO_SOURCE_FIELD.equals(code);
                
                // The flag must be read before either branch clears it. A non-Boolean value fails
                // the cast, and the catch then makes the call return read-write.
                final Boolean fieldMappingCreation = (Boolean) session.getAttribute(NO_SOURCE_FIELD);
                
                if(!noSourceField)
                {
                    // Clearing happens for ordinary fields too, so any field evaluated in between
                    // consumes the flag before the pseudo field is reached.
                    session.setAttribute(NO_SOURCE_FIELD, null);
                    return AccessPermission.getReadWrite();
                }
                
                session.setAttribute(NO_SOURCE_FIELD, null);
                return fieldMappingCreation != null && fieldMappingCreation ? AccessPermission.getReadWrite() : AccessPermission.getHidden();
                
            }
        }
        catch(final Throwable ex)
        {
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        }
        
        return AccessPermission.getReadWrite();
    }
}

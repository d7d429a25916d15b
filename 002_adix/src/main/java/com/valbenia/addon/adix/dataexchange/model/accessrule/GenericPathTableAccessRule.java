/*
 * Base rule for path records that fixes the flow and leaves the decision to subclasses.
 * getPermission parses the record's application type and path type, passes both to isReadWrite,
 * and returns read-write only on a true answer. Anything else gives Hidden, including a
 * non-occurrence context or any error thrown while reading, parsing or deciding.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * The generic path table access rule.
 */
public abstract class GenericPathTableAccessRule implements AccessRule
{
    
    /**
     * Declared final so every subclass shares the same parsing, error handling and Hidden default
     * and can vary only isReadWrite.
     */
    @Override
    public final AccessPermission getPermission(final Adaptation adaptation,
                                          final Session session,
                                          final SchemaNode node)
    {
        try
        {
            if(adaptation.isTableOccurrence())
            {
                final String applicationTypeValue = adaptation.getString(DataExchangePaths._DataExchange_Path_Path._FKApplicationType);
                final String pathTypeValue = adaptation.getString(DataExchangePaths._DataExchange_Path_Path._PathType);
                
                final ApplicationType applicationType = ApplicationType.parse(applicationTypeValue);
                final PathType pathType = PathType.parse(pathTypeValue);
                // For example, SQLDataSourceAccessRule answers true only for a default SQL type
                // paired with an application path, so every other pair is hidden.
                if(this.isReadWrite(applicationType, pathType))
                {
                    return AccessPermission.getReadWrite();
                }
            }
        }
        catch(final Throwable ex)
        {
            // Exceptions thrown by a subclass's isReadWrite are caught here too and end in Hidden.
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        
        return AccessPermission.getHidden();
    }
    
    /**
     * Checks if is read write.
     *
     * @param applicationType
     *            the application type
     * @param pathType
     *            the path type
     * @return true, if is read write
     */
    protected abstract boolean isReadWrite(ApplicationType applicationType, PathType pathType);
    
}

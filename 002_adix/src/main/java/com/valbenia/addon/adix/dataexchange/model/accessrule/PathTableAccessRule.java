/*
 * Locks a path record once it is in use. For EBX and default XML application types, it formats the
 * record's primary key and asks the DEX cache whether an application-by-type, a table or a field
 * already refers to that key, choosing the reader by path type. A referenced path becomes
 * read-only and an unreferenced one read-write. Records of other application types and
 * non-occurrence contexts are read-write, while any thrown error gives Hidden.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class PathTableAccessRule implements AccessRule
{
    @Override
    public AccessPermission getPermission(Adaptation adaptation,
                                          Session session,
                                          SchemaNode node)
    {
        try
        {
            if(adaptation.isTableOccurrence())
            {
                
                final ApplicationType appType = ApplicationType.parse(adaptation.getString(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
                
                // Only EBX and default XML paths can be locked; every other application type skips
                // to the read-write return below.
                if(appType.isEBX() || appType.isDefaultXML())
                {
                    // The formatted primary key is the value passed to each cache lookup.
                    final PrimaryKey uuid = adaptation.getOccurrencePrimaryKey();
                    final PathType pathType = PathType.parse(adaptation.getString(DataExchangePaths._DataExchange_Path_Path._PathType));
                    
                    if(pathType.isApplicationPath())
                    {
    
                        //Check applicationPath and ApplicationByType exist
                        
                        final boolean isExistedApplicationPath = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader().isApplicationByTypePathExisted(uuid.format());
                        return isExistedApplicationPath ? AccessPermission.getReadOnly() : AccessPermission.getReadWrite();
                        
                    }
                    else if(pathType.isTablePath())
                    {
                        
                        final DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
                        final boolean isExistedTablePath = tableIndex.isTablePathExisted(uuid.format());
                        return isExistedTablePath ? AccessPermission.getReadOnly() : AccessPermission.getReadWrite();
                    }
                    else
                    {
                        // Any path type that is neither an application path nor a table path is
                        // checked as a field path.
                        final boolean isExistedFieldPath = DEXCacheFactory.getDEXCache().getFieldTableReader().isFieldPathExisted(uuid.format());
                        return isExistedFieldPath ? AccessPermission.getReadOnly() : AccessPermission.getReadWrite();
                    }
                }
            }
            // This return sits inside the try, so the Hidden return after the catch is reached
            // only when an exception was thrown.
            return AccessPermission.getReadWrite();
        }
        catch(final Throwable ex)
        {
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        
        return AccessPermission.getHidden();
    }
}

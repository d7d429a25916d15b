/*
 * Sets the access of a data-model field record from the application type of its table as held in
 * the DEX cache. The field is read-only when the table belongs to an EBX or default XML
 * application and read-write otherwise. An unknown table key, a non-occurrence context or any
 * thrown error also gives read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class FieldPathForEBXAndDefaultXMLAccessRule implements AccessRule
{
    
    @Override
    public AccessPermission getPermission(final Adaptation fieldRecord, final Session session, final SchemaNode node)
    {
        try
        {
            if(fieldRecord.isTableOccurrence())
            {
                final String fkTable = fieldRecord.getString(DataExchangePaths._DataExchange_DataModel_Field._FKTable);
                
                final DEXTableBean tableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(fkTable);
                // A foreign key with no cached table bean leaves the field editable instead of
                // failing on the next line.
                if(tableBean == null)
                {
                    return AccessPermission.getReadWrite();
                }
                
                if(tableBean.getApplicationType().isEBX() || tableBean.getApplicationType().isDefaultXML())
                {
                    return AccessPermission.getReadOnly();
                }
            }
        }
        catch(final Throwable ex)
        {
            // Errors are logged at debug level only and then fall through to read-write.
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
        }
        return AccessPermission.getReadWrite();
    }
    
}

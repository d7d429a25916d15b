/*
 * Controls the list-separator field of an application interface configuration record. It resolves
 * the record's interface through the DEX cache, then the source and target application-by-type
 * beans of that interface. When either side is CSV, the field is editable only if the separator is
 * set to "listOther" and read-only otherwise; when neither side is CSV, the field is hidden. A
 * missing interface bean hides the field, while a non-occurrence context or any thrown error gives
 * read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class ListSeparatorCharacterAccessRule implements AccessRule
{
    @Override
    public AccessPermission getPermission(Adaptation record, Session aSession, SchemaNode aNode)
    {
        try
        {
            if(record.isTableOccurrence())
            {
                final String listSeparatorString = record.getString(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._ListSeparator);
                
                final String fkAppInterface = record.getString(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);
                final DEXInterfaceTableReader appInterfaceTbl = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
                final DEXInterfaceBean appInterfaceBean = appInterfaceTbl.getDEXInterfaceBean(fkAppInterface);
                
                // An interface key with no cached bean hides the field before any application
                // lookup is tried.
                if(appInterfaceBean == null)
                    return AccessPermission.getHidden();
                
                final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
                // Any exception raised while resolving these beans is caught below and gives
                // read-write.
                final ApplicationType srcAppType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(appInterfaceBean.getSourceApplicationByType()).getApplicationType();
                final ApplicationType tarAppType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(appInterfaceBean.getTargetApplicationByType()).getApplicationType();
                if(srcAppType.isCSV() || tarAppType.isCSV())
                {
                    // Example: a CSV source with separator "listOther" gives ReadWrite, while the
                    // same source with any other separator value, or null, gives ReadOnly.
                    return "listOther".equals(listSeparatorString) ? AccessPermission.getReadWrite() : AccessPermission.getReadOnly();
                }
                else
                {
                    return AccessPermission.getHidden();
                }
            }
        }
        catch(final Throwable ex)
        {
            if(AdixLogger.getLoggingCategory().isDebug())
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
        
        return AccessPermission.getReadWrite();
    }
}

/*
 * Decides how the separator-character field of an application interface configuration record is
 * shown. getPermission reads the record's separator choice and interface key, finds the interface
 * bean in the shared DEX cache, and then finds the source and target application-by-type beans to
 * get their application types. The field is hidden unless either side is CSV. For CSV it is
 * editable only when the separator choice is "other", and read-only otherwise. Adaptations that
 * are not records, and any thrown error, fall back to read-write.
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

/**
 * The access rule for "separator character" field.<br/>
 * The field is only shown for CSV applications and is editable when the "other" separator is chosen.
 */
public final class SeparatorCharacterAccessRule implements AccessRule {

    @Override
	public AccessPermission getPermission(Adaptation record,Session aSession,SchemaNode aNode) {
        try {
            // Only records carry the separator and interface values, so any other adaptation skips
            // straight to the final read-write return.
            if (record.isTableOccurrence()) {
                String separatorString = record.getString(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Separator);
                String fkAppInterface = record.getString(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._FKApplicationInterface);

                // get interface configuration record
                DEXInterfaceTableReader appInterfaceTbl = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
                DEXInterfaceBean appInterfaceBean = appInterfaceTbl.getDEXInterfaceBean(fkAppInterface);
                // When the interface key finds no bean, the field is hidden before the type
                // lookups below are attempted.
                if (appInterfaceBean == null) {
                    return AccessPermission.getHidden();
                }

                // get the application types
                DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
                ApplicationType srcAppType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(appInterfaceBean.getSourceApplicationByType()).getApplicationType();
                ApplicationType tarAppType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(appInterfaceBean.getTargetApplicationByType()).getApplicationType();

                // Example: a CSV source feeding a non-CSV target still shows the field, because
                // one CSV side is enough.
                if (srcAppType.isCSV() || tarAppType.isCSV()) {
                    return "other".equals(separatorString)
                            ? AccessPermission.getReadWrite()
                                    : AccessPermission.getReadOnly();
                } else {
                    return AccessPermission.getHidden();
                }
            }
        } catch (Throwable ex) {
            // Errors are logged only when debug is enabled and are never rethrown, so control
            // reaches the read-write return below.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }

        return AccessPermission.getReadWrite();
    }

}

/*
 * Makes the table-mapping field of a table mapping configuration record read-only when its
 * application interface configuration has exactly one selected table, and read-write otherwise.
 * The record's configuration key is looked up through the interface configuration reader of the
 * shared DEX cache. The size of that bean's selected-tables collection picks the permission.
 * Adaptations that are not records, and any Throwable raised during the lookup, lead to
 * read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Access rule for the Table mapping field in the "Table mapping configuration" table. 
 * If the selected application contains only one table, the field is set to read-only.
 *
 */
public class TableMappingPreferenceAccessRule implements AccessRule {

    /** 
     * @see com.valbenia.service.AccessRule#getPermission(com.onwbp.adaptation.Adaptation, com.valbenia.service.Session, com.valbenia.schema.SchemaNode)
     */
    public AccessPermission getPermission(Adaptation record, Session aSession, SchemaNode aNode) {
        try {
			if (record.isTableOccurrence()) {
				// get applicationInterfaceConfiguration of context record
				String applicationPreference = record
						.getString(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration._FKApplicationInterfaceConfiguration);
				DEXInterfaceConfigurationBean applicationInterfacePref = DEXCacheFactory.getDEXCache()
						.getInterfaceConfigurationTableReader()
						.getDEXApplicationInterfaceConfiguration(applicationPreference);

				// Example: one selected table gives read-only, while zero or three give
				// read-write, because only a count of exactly one locks the field.
				if (applicationInterfacePref.getSelectedTables().size() == 1)
					return AccessPermission.getReadOnly();
				else
					return AccessPermission.getReadWrite();
			}
        } catch (Throwable ex) {
            // Any Throwable from the lookup chain or the size check ends up here and is logged
            // only at debug level. The field then stays editable.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
        return AccessPermission.getReadWrite();
    }

}

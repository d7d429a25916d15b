/*
 * Makes the table-mapping field of a validator table mapping record editable only when the target
 * table belongs to an EBX application, and hides it otherwise. The target key is looked up through
 * the table reader of the shared DEX cache, and the bean's application type decides. Unlike the
 * neighbouring rules, a thrown error hides the field instead of falling back to read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * Access rule for the Table mapping field in the "Validator Table Mapping" table. 
 * If selected target application is not ebx application, the field is masked.
 * 
 */
public final class ValidatorTableMappingAccessRule implements AccessRule {

	@Override
	public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode) {
		try {
			if (record.isTableOccurrence()) {
				// get table information
				String fkTargetTable = record.getString(DataExchangePaths._DataExchange_DataMapping_TableMapping._FKTableTarget);

				DEXTableBean tarTableBean = DEXCacheFactory.getDEXCache().getTableReader()
						.getDEXTableBean(fkTargetTable);
				// When the target key finds no bean in the cache, the field stays editable rather
				// than being hidden.
				if (tarTableBean == null) {
					return AccessPermission.getReadWrite();
				}

				ApplicationType tarAppType = tarTableBean.getApplicationType();
				if (tarAppType.isEBX()) {
					return AccessPermission.getReadWrite();
				} else {
					return AccessPermission.getHidden();
				}
			}
		} catch (Throwable ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			}
			// Returning here skips the fall-through to read-write, so errors mask the field.
			return AccessPermission.getHidden();
		}
		// This return is reached only for adaptations that are not records.
		return AccessPermission.getReadWrite();
	}
}

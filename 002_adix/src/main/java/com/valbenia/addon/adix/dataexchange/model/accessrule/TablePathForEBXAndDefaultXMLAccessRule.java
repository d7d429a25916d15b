/*
 * Makes a data-model table record read-only when its application type is EBX or default XML, and
 * read-write in every other case. The type is parsed directly from the record's application-type
 * key with ApplicationType.parse, without using the DEX cache. Adaptations that are not records,
 * and any thrown error, fall through to read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

public final class TablePathForEBXAndDefaultXMLAccessRule implements AccessRule {

	@Override
	public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node) {
		try {
			if (adaptation.isTableOccurrence()) {
				String fkApplicationType = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
				ApplicationType applicationType = ApplicationType.parse(fkApplicationType);
				
				// Only these two types lock the field. Any other parsed type falls through to the
				// read-write return at the end.
				if (applicationType.isEBX() || applicationType.isDefaultXML()) {
					return AccessPermission.getReadOnly();
				}
			}
		} catch (Throwable ex) {
			if (AdixLogger.getLoggingCategory().isDebug()) {
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnableToWriteFile(ex));
			}
		}
		return AccessPermission.getReadWrite();
	}

}

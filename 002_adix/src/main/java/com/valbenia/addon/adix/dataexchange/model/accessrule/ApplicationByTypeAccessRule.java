/*
 * Grants read-write access to a record of the application-by-type table only when the application
 * type named by its foreign key parses as EBX, default XML or XML. Any other type, and any
 * adaptation that is not a table record, gets a hidden permission.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * AccessRule applied on the <code>DataExchange_Application_ApplicationByType</code> table
 * 
 */
public final class ApplicationByTypeAccessRule implements AccessRule {

	@Override
	public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {

    	// Only a table record has a type to read, so any other adaptation goes straight to the
    	// hidden result below.
    	if (adaptation.isTableOccurrence()) {

			// The permission follows the application type referenced by the foreign key, not the
			// row's own key.
			final ApplicationType appType = ApplicationType.parse(adaptation
					.getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
			if (appType.isEBX()
					|| appType.isDefaultXML()
					|| appType.isXML()) {
				return AccessPermission.getReadWrite();
			}
    	}
    	
		// Hidden is the default, so a type added later stays hidden until it is listed above.
		return AccessPermission.getHidden();
	}
}

/*
 * Grants read-write access to a row of the application type reference table only when that row's
 * own identifier parses as EBX, default XML or XML. Every other type, and any adaptation that is
 * not a table record, is hidden.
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
 * AccessRule applied on the <code>DataExchange_ReferenceData_ApplicationType</code> table
 * 
 */
public final class ApplicationTypeAccessRule implements AccessRule {

	@Override
	public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {

    	if (adaptation.isTableOccurrence()) {
    		
	        // The row is the application type itself, so its own Uuid is parsed rather than a
	        // foreign key.
	        final ApplicationType appType = ApplicationType.parse(adaptation.getString(DataExchangePaths._DataExchange_ReferenceData_ApplicationType._Uuid));
	        // CSV and Excel rows fail this test and fall through to hidden.
	        if(appType.isEBX() || 
	                appType.isDefaultXML() ||
	                appType.isXML()) 
	        {
	            return AccessPermission.getReadWrite();
	        }
    	}
    	
		// Non-record adaptations also end here, so they are hidden too.
		return AccessPermission.getHidden();
	}
}

/*
 * Hides a data model table record whose application type is empty, CSV or Excel. All other types,
 * and any adaptation that is not a record, are read-write. This is the reverse of the application
 * type rules, which list the allowed types instead.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * AccessRule applied on the <code>DataExchange_DataModel_Table</code> table
 * 
 *
 */
public final class TableAccessRule implements AccessRule {

	/**
	 * {@inheritDoc}
	 */
    @Override
    public AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode schemaNode) {
    	
    	if(adaptation.isTableOccurrence()) {
    		
	        final String fkApplicationType = adaptation.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
	        // The empty check comes before parse, so parse never receives an empty value.
	        if (AddonStringUtils.isEmpty(fkApplicationType)) {
	            return AccessPermission.getHidden();
	        }
	        else {
	            final ApplicationType type = ApplicationType.parse(fkApplicationType);
	            // For example, an Excel table is hidden while an XML or EBX table falls through to
	            // read-write.
	            if (type.isCSV() || type.isExcel()) {
	                return AccessPermission.getHidden();
	            }
	        }
    	}
    	
        // Types not named above reach this line, so a new type is visible by default.
        return AccessPermission.getReadWrite();
    }
}

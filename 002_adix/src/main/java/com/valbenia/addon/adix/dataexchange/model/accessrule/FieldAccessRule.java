/*
 * Hides a field record when its owning table is missing or is of CSV or Excel application type,
 * and also when the field cannot be loaded. The record is loaded as a DEXField bean, and the type
 * check goes through its table. Everything else, including any adaptation that is not a record, is
 * read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * AccessRule applied on the <code>DataExchange_Field</code> table
 * 
 *
 */
public final class FieldAccessRule implements AccessRule {

	/**
	 * {@inheritDoc}
	 */
    @Override
    public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode) {
    	
    	if (record.isTableOccurrence()) {
    		
	        try {
				// The bean is loaded from the record's own container dataset, so the table lookup
				// stays within that dataset.
				final DEXField field = DAOBeanFactory.getInstance().loadDAOBean(
														record.getContainer(), 
														record, 
														DEXField.class);

				final DEXTable table = field.getTable();
	            // The null test must stay first: it stops getFKApplicationType from being called
	            // on a missing table, and it also hides fields whose table cannot be resolved.
	            if (table == null || 
	                    table.getFKApplicationType().isCSV() ||
	                    table.getFKApplicationType().isExcel()) {

	                return AccessPermission.getHidden();
	            }
			} 
	        catch (DataExchangeException ex) {
	        	// A load failure is logged at debug level only, and the field is hidden instead of
	        	// raising an error.
	        	AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
	            return AccessPermission.getHidden();
			}
    	}
    	
        // Fields of EBX, XML or any other non-CSV, non-Excel table reach this line.
        return AccessPermission.getReadWrite();
    }
}

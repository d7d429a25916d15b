/*
 * Hides a table mapping record when its source or target table is missing, or when either table
 * has CSV or Excel application type. Both tables come from a DEXTableMapping bean loaded from the
 * record's container dataset. Every other mapping, and any adaptation that is not a record, is
 * read-write.
 */
package com.valbenia.addon.adix.dataexchange.model.accessrule;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.model.dao.DAOBeanFactory;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamapping.DEXTableMapping;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.Session;

/**
 * AccessRule applied on the <code>DataExchange_TableMapping</code> table
 * 
 *
 */
public final class TableMappingAccessRule implements AccessRule {

	/**
	 * {@inheritDoc}
	 */
    @Override
    public AccessPermission getPermission(Adaptation record, Session session, SchemaNode schemaNode) {

        // The try wraps the whole record branch, so a load failure skips every check below.
        try {
        	if (record.isTableOccurrence()) {
        		
        		final DEXTableMapping tblTableMapping = DAOBeanFactory.getInstance().loadDAOBean(
        				record.getContainer(), record,
        				DEXTableMapping.class);
        		
        		final DEXTable tableSource = tblTableMapping.getTableSource();
        		final DEXTable tableTarget = tblTableMapping.getTableTarget();
        		
        		// Both ends must resolve, because a later call to getFKApplicationType on a null
        		// table would throw.
        		if (tableSource == null || tableTarget == null) {
        			return AccessPermission.getHidden();
        		}
        		
        		// Either end is enough to hide the mapping. For example, an XML source mapped to a
        		// CSV target is hidden.
        		if (tableSource.getFKApplicationType().isCSV()
        				|| tableSource.getFKApplicationType().isExcel()
        				|| tableTarget.getFKApplicationType().isCSV()
        				|| tableTarget.getFKApplicationType().isExcel()) {
        			return AccessPermission.getHidden();
        		}
        	}
        }
        catch (DataExchangeException ex) {
            // Unlike the field rule, a load failure here is only logged, and the method falls
            // through to read-write.
            AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
        }
        
        // Reached by non-records, by mappings whose tables are both non-CSV and non-Excel, and
        // after a caught exception.
        return AccessPermission.getReadWrite();
    }
}

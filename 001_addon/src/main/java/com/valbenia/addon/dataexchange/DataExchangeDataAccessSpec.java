package com.valbenia.addon.dataexchange;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.service.Session;

/**
 * Represents an abstraction of the data access specification for Data Exchange framework.
 * It can be used to access a table occurrence or a dataset.
 * 
 */
public class DataExchangeDataAccessSpec extends DataAccessSpec {
	
	/**
	 * Creates an access object for table occurrence.
	 * The parent adaptation is the container adaptation of the table.
	 * 
	 * 
	 * @param table The table from which we wish to access occurrences.
	 * @param session current call session.
	 */
	public DataExchangeDataAccessSpec(AdaptationTable table,Session session) {
		// The table's container adaptation becomes the parent, and the locale always comes from
		// the session.
		super(table.getContainerAdaptation(), table, session, session.getLocale());
	}

	/**
	 * Creates an access object from a dataset or a record.
	 * For a record, its container table and the dataset of that table are used.
	 *
	 *  @param recordOrDataset The dataset or the record.
     * @param session current call session.
	 */
	public DataExchangeDataAccessSpec(Adaptation recordOrDataset,Session session) {
	    // A dataset gives a null table, so isTableOccurrence is false. A record is not kept
	    // itself: only its table and that table's dataset are passed on, so the spec covers the
	    // whole table.
	    super(recordOrDataset.isSchemaInstance() ? recordOrDataset : recordOrDataset.getContainerTable().getContainerAdaptation(), 
	            recordOrDataset.isSchemaInstance() ? null : recordOrDataset.getContainerTable(), 
	                    session, session.getLocale());
	}
	
	/**
	 * Creates an access object for table occurrence.
	 * 
	 * @param currentAdaptation Parent adaptation for the table occurrence.
	 * @param table The table from which we wish to access occurrences.
	 * @param session current call session.
	 */
	public DataExchangeDataAccessSpec(Adaptation currentAdaptation,AdaptationTable table,Session session) {
		super(currentAdaptation, table, session, session.getLocale());
	}
	

	/**
	 * Whether the current spec is on a table.
	 *
	 */
	public final boolean isTableOccurrence() {
		// True whenever a table was supplied. Dataset-only specs return false.
		return (getCurrentTable()!=null);
	}
	
}

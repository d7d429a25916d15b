/*
 * Creates one new record in a given history table from the values held by a HistoryTable object,
 * inside a platform procedure run with all privileges. The constructor only stores the values and
 * the target table; execute opens a value context for a new occurrence of that table, copies six
 * values into it, and only then creates the record.
 */
package com.valbenia.addon.tese.dao;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.model.HistoryTable;
import com.valbenia.addon.tese.model.TeseInformationSearchPaths;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * The Class SaveHistoryProcedure.
 */
public final class SaveHistoryProcedure implements Procedure{
	
	/** The history table. */
	private AdaptationTable historyTable ;
	
	/** The history config. */
	private HistoryTable historyConfig ;
	
	/**
	 * Instantiates a new save history procedure.
	 *
	 * @param historyConfig the history config
	 * @param historyTable the history table
	 */
	public SaveHistoryProcedure(final HistoryTable historyConfig, final AdaptationTable historyTable)
    {
       this.historyConfig = historyConfig ;
       this.historyTable  = historyTable ;
    }
   
    /* (non-Javadoc)
     * @see com.valbenia.service.Procedure#execute(com.valbenia.service.ProcedureContext)
     */
    @Override
    public void execute(ProcedureContext aProcedureContext) throws Exception
    {
        // Set first so both the context request and the create run with all privileges.
        aProcedureContext.setAllPrivileges(true);
        final ValueContextForUpdate vc = aProcedureContext.getContextForNewOccurrence(historyTable);
    	vc.setValue(historyConfig.getLastExecutionTime(), TeseInformationSearchPaths._History._LastExecutionTime);
    	vc.setValue(historyConfig.getKeyword(), TeseInformationSearchPaths._History._Keyword);
    	// The config's maximum number of results is stored in the record's number-of-results
    	// field.
    	vc.setValue(historyConfig.getMaxNumberOfResults(), TeseInformationSearchPaths._History._NumberOfResults);
    	vc.setValue(historyConfig.getUser(), TeseInformationSearchPaths._History._User);
    	vc.setValue(historyConfig.getDataModel(), TeseInformationSearchPaths._History._DataModel);
    	vc.setValue(historyConfig.getTable(), TeseInformationSearchPaths._History._Table);
    	// Uses the same table the context was opened on; nothing is written to the table until
    	// this call.
    	aProcedureContext.doCreateOccurrence(vc, historyTable);	
    }
}

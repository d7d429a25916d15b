/*
 * Deletes each record of a given list inside a platform procedure that runs with all privileges,
 * and turns an OperationException from any delete into a TeseException carrying the
 * unable-to-delete-oldest-history error message.
 */
package com.valbenia.addon.tese.dao;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.core.exception.TeseException;
import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

/**
 * The Class DeleteHistoryProcedure.
 */
public final class DeleteHistoryProcedure implements Procedure {

    /** The table records. */
    private final List<Adaptation> tableRecords ;
	
	/**
	 * Instantiates a new delete history procedure.
	 *
	 * @param tableRecords the table records
	 */
	public DeleteHistoryProcedure(final List<Adaptation> tableRecords)
    {
       // Keeps the caller's list as given, so execute deletes whatever the list holds when it
       // runs.
       this.tableRecords = tableRecords ;
    }
   
    /* (non-Javadoc)
     * @see com.valbenia.service.Procedure#execute(com.valbenia.service.ProcedureContext)
     */
    @Override
    public void execute(ProcedureContext aProcedureContext) throws Exception
    {
        // Set before the loop so every delete in it runs with all privileges.
        aProcedureContext.setAllPrivileges(true);
      	try 
      	{
	        for (final Adaptation tableRecord : tableRecords)
	        {
	            // Delete the table record.
	            aProcedureContext.doDelete(tableRecord.getAdaptationName(), true);
	        }
      	}
      	catch(OperationException e)
	    {
	    	// Only OperationException is translated here; any other exception from the loop
	    	// propagates unchanged.
	    	throw new TeseException(TeseErrorMessages.get_Tese_Error_UnableToDeleteOldestHistory()) ;
	    }
    }
}

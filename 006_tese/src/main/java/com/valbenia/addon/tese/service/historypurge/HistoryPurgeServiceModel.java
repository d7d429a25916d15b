/*
 * Deletes every record of a given history table inside a programmatic procedure run for the
 * caller's session. A single shared instance is used, and it holds no state.
 */
package com.valbenia.addon.tese.service.historypurge;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

public final class HistoryPurgeServiceModel  {
	
	/** The instance. */
	private static final HistoryPurgeServiceModel INSTANCE = new HistoryPurgeServiceModel();
	
	/**
	 * Gets the single instance of HistoryPurgeServiceModel.
	 *
	 * @return single instance of HistoryPurgeServiceModel
	 */
	public static HistoryPurgeServiceModel getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Purge history.
	 *
	 * @param historyTable the history table
	 * @param session the session
	 */
	public void purgeHistory(final AdaptationTable historyTable, Session session){
		// The service is opened on the home that holds the table's dataset, so the procedure
		// writes in the same dataspace as the table.
		final ProgrammaticService pService = ProgrammaticService.createForSession(session, historyTable.getContainerAdaptation().getHome());
		final ProcedureResult result = pService.execute(new Procedure() {
			
			/* (non-Javadoc)
			 * @see com.valbenia.service.Procedure#execute(com.valbenia.service.ProcedureContext)
			 */
			@Override
			public void execute(ProcedureContext aPContext) throws Exception {
				// Granting all privileges means the deletion does not depend on the session user's
				// access rights to the history records.
				aPContext.setAllPrivileges(true);
				DataAccessUtils.getInstance().deleteAll(historyTable, aPContext);
			}
		});
		// A failed procedure becomes an unchecked exception that carries the original cause, so
		// callers such as the pane writer stop instead of reporting success.
		if (result.hasFailed()) {
			throw new IllegalStateException("History purge failed", result.getException());
		}
	}
}

/*
 * Deletes each selected saved graph record in list order and touches no other records. An empty
 * list deletes nothing.
 */
package com.valbenia.addon.dmdv.dataaccess.procedure.graphmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.List;

public final class DeleteSavedGraphProcedure implements Procedure
{

	/** The selected saved graph records. */
	private final List<Adaptation> selectedRecords;

	public List<Adaptation> getSelectedRecords()
	{
		return selectedRecords;
	}

	/**
	 * @param pSelectedRecords
	 *            the saved graph records to delete
	 */
	public DeleteSavedGraphProcedure(List<Adaptation> pSelectedRecords)
	{
		super();
		this.selectedRecords = pSelectedRecords;
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception
	{
		// The list is read at execute time, so changes to it between construction and execution
		// take effect.
		for(Adaptation recordSavedGraph: getSelectedRecords())
		{
			pContext.doDelete(recordSavedGraph.getAdaptationName(), false);
		}
	}
}

/*
 * A procedure that deletes one dataset from a given dataspace when it runs inside a procedure
 * context.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

public final class TeseDeleteDatasetProcedure implements Procedure {

	private final AdaptationHome dataspace;
	private final AdaptationReference dataset;

	public TeseDeleteDatasetProcedure(AdaptationHome dataspace, AdaptationReference dataset) {
		this.dataspace = dataspace;
		this.dataset = dataset;
	}

	@Override
	public void execute(ProcedureContext procedureContext) throws Exception {
		// A dataset that no longer exists is skipped rather than raising an error, so running the
		// procedure twice is harmless.
		final Adaptation oldInfomationSearch = this.dataspace.findAdaptationOrNull(this.dataset);
		if (oldInfomationSearch != null) {
			procedureContext.doDelete(oldInfomationSearch.getAdaptationName(), true);
		}
	}

}

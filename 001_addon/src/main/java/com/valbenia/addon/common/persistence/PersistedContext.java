/*
 * Pairs the dataset in which entity tables are resolved with an optional procedure context;
 * without one, isTransactionnal is false and the factory's save rejects the context.
 */
package com.valbenia.addon.common.persistence;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ProcedureContext;

public final class PersistedContext {
	private final ProcedureContext procedureContext;
	private final Adaptation dataset;

	public PersistedContext(Adaptation pDataSet) {
		this(pDataSet, null);
	}

	public PersistedContext(Adaptation pDataSet, ProcedureContext pProcedureContext) {
		this.dataset = pDataSet;
		this.procedureContext = pProcedureContext;
	}

	public Adaptation getDataset() {
		return dataset;
	}

	public ProcedureContext getProcedureContext() {
		return procedureContext;
	}

	public boolean isTransactionnal() {
		return this.procedureContext != null;
	}
}

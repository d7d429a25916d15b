/*
 * Defines the shared flow of an import run as a template over three steps that subclasses supply:
 * estimate the records, generate the mapping, execute. The run reads its DataExchangeSpec from the
 * progress information, so the spec must be attached there before execution. The progress object
 * must also be an ImportProgressInformation, or the cast fails.
 */
package com.valbenia.addon.adix.dataexchange.service.imports;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.common.DEXContextProvider;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;

public abstract class DEXImportService<CS extends DEXContextState> extends BaseService<CS> {

	public DEXImportService(CS contextState, DEXCallback<CS> callback) {
		super(contextState, callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception {
		ImportProgressInformation pi = (ImportProgressInformation) progressInformation;
		DataExchangeSpec importSpec = pi.getDataExchangeSpec();
		// Estimates the number of records to be processed
		final int estimatedNumberOfRecords = estimateNumberOfRecords(pi, importSpec);
		// Progress restarts at 0 with the estimate as its total and is flagged as processing
		// before the run decides whether to continue.
		pi.setCurrent(0L);
		pi.setTotal(estimatedNumberOfRecords);
		pi.setProcessing(true);

		boolean isServiceExecuted = isServiceExecuted(estimatedNumberOfRecords, importSpec);

		// With no work, progress is marked terminated directly; after the steps run, it is marked
		// terminated only if no step flagged it as failed.
		if (isServiceExecuted) {
			// Generates the mapping
			generateMapping(pi, importSpec);
			// Executes the import of data
			execute(pi, importSpec);

			if (!pi.hasFailed()) {
				pi.setTerminated(true);
			}
		} else {
			pi.setTerminated(true);
		}
	}

	/**
	 * Default rule: run only when at least one record is estimated; subclasses may override it.
	 */
	protected boolean isServiceExecuted(int estimatedNumberOfRecords, DataExchangeSpec importSpec) {
		return (estimatedNumberOfRecords > 0);
	}

	@Override
	protected void doFinal(ProgressInformation progressInformation, Exception ex) {
		// Drops the context kept for the current thread id; the progress and exception arguments
		// are not used.
		DEXContextProvider.getInstance().removeContextForThread(Thread.currentThread().getId());
	}

	protected abstract void execute(ImportProgressInformation pi, DataExchangeSpec importSpec) throws DataExchangeException;

	protected abstract int estimateNumberOfRecords(ImportProgressInformation pi, DataExchangeSpec importSpec) throws DataExchangeException;

	protected abstract void generateMapping(ImportProgressInformation pi, DataExchangeSpec importSpec) throws DataExchangeException;
}

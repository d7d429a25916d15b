/*
 * Handles the generic upload-file wait step. It reports no application type, marks itself as not a
 * generation service, and supplies a FileUploadService bound to the request's context state.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.dataexchange.dto.FileUploadContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.FileUploadService;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;

/**
 *
 * Handle upload file automatically based on the page action and the service to call next.
 *
 */
public final class DEXFileUploadController extends FileUploadController {
	@Override
	protected ApplicationType getApplicationType() {
		return null;
	}

	@Override
	protected boolean isGenerationService() {
		return false;
	}

	@Override
	protected BaseService<FileUploadContextState> getService(FileUploadContextState contextState) throws DataExchangeException {
		// The controller passes itself as the DEXCallback the service reports back to.
		return new FileUploadService(contextState, this);
	}
}

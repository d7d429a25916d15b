/*
 * Answers the import progress poll. It rejects the call while the user's current progress is an
 * export or a file upload, then loads the user's import progress, or a fresh IMPORT one. When a
 * stop parameter is sent, it writes the cancel flag onto that progress and also onto the CSV- or
 * Excel-specific import progress from the data-exchange cache. The response is always the web
 * string of the common progress object.
 */
package com.valbenia.addon.adix.imports.controller;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxContext;

/**
 * Add-on; Add-on ImportProcessAjax<BR>
 */
public final class ImportProcessAjax extends ImportAjax {
	/**
	 * <CODE>IS_CSV</CODE>
	 */
	private static final String IS_CSV = "isCSV";

	/* (non-Javadoc)
	 * @see com.valbenia.addon.adix.imports.controller.ImportAjax#execute(com.valbenia.ui.UIAjaxContext)
	 */
	@Override
	protected void execute(
		UIAjaxContext aResponse) throws AdixException {
		ProgressInformationCache.Key key = ProgressInformationCache.getInstance().getCurrentKey(aResponse.getSession().getUserReference());
		// A null key, meaning no tracked progress for the user, passes through; only export or
		// upload-file progress types abort the request.
		if (key != null && (key.getProgressType().isProgresExport() || key.getProgressType().isProgresUploadFile())) {
			throw new AdixException(AdixErrorMessages.get_InvalidAction());
		}

		AdixProgressInformation pi = (AdixProgressInformation) ProgressInformationCache.getInstance().get(key);
		if (pi == null) {
			pi = new AdixProgressInformation(ProgressType.IMPORT);
		}

		String stop = aResponse.getOptionalRequestParameterValue("stop");
		if (!AddonStringUtils.isEmpty(stop)) {
			// A missing isCSV parameter gives false, so the Excel progress type is chosen.
			Boolean isCSV = Boolean.valueOf(aResponse.getOptionalRequestParameterValue(IS_CSV));
			com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType progressType =
				isCSV ? com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.IMPORT_CSV
					: com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.IMPORT_EXCEL;
			com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key dexKey =
				com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getKey(
					aResponse.getSession(), progressType);
			ImportProgressInformation progressInformation = (ImportProgressInformation) com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache
				.getInstance().get(dexKey);
			if (progressInformation == null) {
				progressInformation = new ImportProgressInformation();
			}

			// Boolean.parseBoolean yields true only for "true" in any letter case; any other
			// non-empty stop value, such as "1", clears the cancel flag instead of setting it.
			boolean cancel = Boolean.parseBoolean(stop);
			pi.setCancel(cancel);
			progressInformation.setCancel(cancel);
		}
		aResponse.add(pi.getWebString());
	}
}

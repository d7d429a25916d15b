/*
 * Answers the export progress poll for the current session. It looks up two progress records: the
 * adix export record and the dataexchange Excel-export record. If the request carries a "stop"
 * parameter, it copies that value as a cancel flag to both records. It then writes the adix
 * record's web string into the response.
 */
package com.valbenia.addon.adix.exports.controller;

import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * This class extends the UIAjaxComponent class to receive ajax request.
 */
public final class ExportAjaxComponent extends UIAjaxComponent {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doAjaxResponse(UIAjaxContext aResponse) {
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(aResponse.getSession(), ProgressType.EXPORT);
		AdixProgressInformation pi = (AdixProgressInformation)ProgressInformationCache.getInstance().get(key);
		
		com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.Key dexKey = com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getKey(aResponse.getSession(), com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType.EXPORT_EXCEL);	
		ExportProgressInformation progressInformation = (ExportProgressInformation)com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache.getInstance().get(dexKey);		
		// Without a cached dataexchange record, a fresh one is created so that the setCancel call
		// below has an object to act on.
		if (progressInformation == null) {
			progressInformation = new ExportProgressInformation();
		}
		
		String stop = aResponse.getOptionalRequestParameterValue("stop");
		if (!AddonStringUtils.isEmpty(stop)) {
			//The following step: check whether ajax cancel button is clicked
			final boolean cancel = Boolean.parseBoolean(stop);
			pi.setCancel(cancel);
			progressInformation.setCancel(cancel);
		}
		
		aResponse.add(pi.getWebString());
	}
}

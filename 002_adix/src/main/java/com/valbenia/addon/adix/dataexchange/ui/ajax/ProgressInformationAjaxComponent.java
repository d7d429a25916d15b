package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

/**
 * UI AJAX Component in order to return Asynchronous progress information linked to the current user.
 * UI AJAX request take 2 parameters:
 * <ul>
 * <li><tt>action</tt> - must be an action defined with {@link DEXPageAction} enum
 * <li><tt>cancel</tt> - <tt>true</tt> if you want to cancel the process, <tt>false</tt> otherwise
 * </ul>
 *
 */
public final class ProgressInformationAjaxComponent extends UIAjaxComponent {
	@Override
	public void doAjaxResponse(UIAjaxContext uiAjaxContext) {
		// The key combines the session user with the type parsed from the action parameter, so a
		// request only reaches the caller's own progress entry.
		ProgressInformationCache.Key key = new ProgressInformationCache.Key(uiAjaxContext.getSession().getUserReference(), ProgressType.parse(DEXPageAction.parse(uiAjaxContext.getOptionalRequestParameterValue("action"))));

		ProgressInformation progressInformation = ProgressInformationCache.getInstance().get(key);

		if(progressInformation == null){
			// This fallback is not put in the cache, so a cancel applied to it has no lasting
			// effect, and the response shows default values.
			progressInformation = new DEXProgressInformation();
		}

		String cancel = uiAjaxContext.getOptionalRequestParameterValue("cancel");

		// An absent or empty parameter leaves the state alone. Any value other than "true"
		// (case-insensitive) sets cancel to false and still stops processing.
		if(!AddonStringUtils.isEmpty(cancel)){
			progressInformation.setCancel(Boolean.parseBoolean(cancel));
		}

		uiAjaxContext.add(progressInformation.getWebString());
	}
}

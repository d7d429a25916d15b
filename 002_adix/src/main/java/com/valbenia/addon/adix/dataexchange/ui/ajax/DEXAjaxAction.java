/*
 * Maps the action name sent by the configuration page to a constant, using an exact string match
 * against the single constant defined.
 */
package com.valbenia.addon.adix.dataexchange.ui.ajax;

import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Ajax actions handled by the DEX configuration ajax controller.
 */
public enum DEXAjaxAction {

	APPLICATION_INTERFACE_PREFERENCE_EXPORT_VIEW("ApplicationInterfaceConfiguration_ExportViews");
	
	private String action;
	
	private DEXAjaxAction(String action) {
		this.action = action;
	}
	
	/**
	 * Returns null for an empty name or a name that matches no constant. Matching is
	 * case-sensitive, so a lower-cased name finds nothing.
	 */
	public static DEXAjaxAction parse(String action) {
		if(AddonStringUtils.isEmpty(action)) {
			return null;
		}
		
		for(DEXAjaxAction ajaxAction : DEXAjaxAction.values()) {
			if(action.equals(ajaxAction.getAction())) {
				return ajaxAction;
			}
		}
		
		return null;
	}
	
	public String getAction() {
		return action;
	}
	
}

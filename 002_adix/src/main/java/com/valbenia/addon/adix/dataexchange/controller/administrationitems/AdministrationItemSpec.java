package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.dataexchange.DataExchangeSpec;
import com.valbenia.addon.utils.AddonStringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class AdministrationItemSpec.
 */
public final class AdministrationItemSpec extends DataExchangeSpec {
	
	
	private GenerationDeletionActionType actionType;

	/**
	 * Sets the generation or deletion action type from the HTTP request.
	 * @param request The current HTTP request
	 */
	public AdministrationItemSpec(final HttpServletRequest request) {	
		
		String paramGenerateDeleteAction =  request.getParameter("groupGenerateDeleteAction");
		// A non-empty groupGenerateDeleteAction takes precedence, and the model checkboxes are
		// then not read at all.
		if(AddonStringUtils.isEmpty(paramGenerateDeleteAction) == false) {
			this.actionType = GenerationDeletionActionType.parse(paramGenerateDeleteAction);
		} else {
			// No action given directly: derive it from the selected model options.
			String isObjectClass = request.getParameter("optObjectClass");
			String isTable = request.getParameter("optTable");
			// A checked box sends its own name as its value, so matching the name means checked.
			// Both checked gives the combined type, and neither gives UNKNOWN.
			if("optObjectClass".equals(isObjectClass) && "optTable".equals(isTable)) {
				this.actionType = GenerationDeletionActionType.SEMANTIC_MODEL_AND_DATA_MODEL;
			} else if ("optObjectClass".equals(isObjectClass)) {
				this.actionType = GenerationDeletionActionType.SEMANTIC_MODEL;
			} else if ("optTable".equals(isTable)) {
				this.actionType = GenerationDeletionActionType.DATA_MODEL;
			} else {
				this.actionType = GenerationDeletionActionType.UNKNOWN;
			}
		}
	}

	/** 
	 * Creates an empty specification; the action type is set later.
	 */
    public AdministrationItemSpec() {

    }
    
    /**
     * Overwrites any type read from a request and returns the value just stored.
     */
    public GenerationDeletionActionType initializeGenerationDeletionActionType(final GenerationDeletionActionType actionType) {
    	this.actionType = actionType;
    	return this.actionType;
    }
    
    /**
     * Null when built with the empty constructor and not yet initialized.
     */
    public GenerationDeletionActionType getGenerationDeletionActionType() {
    	return this.actionType;
    }

}

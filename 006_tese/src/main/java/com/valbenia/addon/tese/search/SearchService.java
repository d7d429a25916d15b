/*
 * Shows the search page as a user service, taking an optional searchTemplate request parameter and
 * passing it on as a custom attribute. The constructor reads the request, builds the service
 * context and completes any pending session interaction. display then adds a style rule and defers
 * to CommonUserService, while the other methods supply the path, title, attributes and help link
 * it overrides.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.common.ui.userservice.CommonUserService;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.help.LinksToDocumentation;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.SessionInteraction;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public final class SearchService extends CommonUserService {
	
	ServiceContext serviceContext;
	Map<String, String> customAttributes = new HashMap<String, String>();
	
	public SearchService(HttpServletRequest request) {
		super(request);
		try {
			String searchTemplate = request.getParameter("searchTemplate");
			if(!AddonStringUtils.isEmpty(searchTemplate)) {
				customAttributes.put("searchTemplate", searchTemplate);
			}
			serviceContext = ServiceContext.getServiceContext(request);
			// An interaction still open on the session is completed with no result before the page
			// is built; an InteractionException here is only logged, so construction still
			// finishes.
			SessionInteraction dataInteraction = serviceContext.getSession().getInteraction(true);
			if(dataInteraction != null && !dataInteraction.isComplete()) {
				dataInteraction.complete(null);
			}
		} catch (InteractionException ie) {
			TeseLogger.getLoggingCategory().error("Unable to access to workflow", ie);
		}
	}
	
	@Override
	public void display() {
		UIServiceComponentWriter writer = serviceContext.getUIComponentWriter();
		// Removes the box shadow of the workspace content area for this page.
		writer.add("<style>"+
					"#ebx_WorkspaceContentArea{box-shadow: none !important;}"+
					"</style>");
		
		super.display();
	}

	protected String getServicePath() {
		return "/search";
	}

	protected UserMessage getTitle() {
		// When called on a dataspace, a non-empty custom title from the configuration replaces the
		// default search label; everywhere else the default is used.
		if(serviceContext.isCalledOnHome()) {
			String customTitle = TeseSearchUtil.getInstance().getTargetedSearchCustomTitle(serviceContext.getSession(), serviceContext.getCurrentHome().getRepository());
			if(!AddonStringUtils.isEmpty(customTitle)) {
				return UserMessageRef.createInfo(customTitle);
			}
			return TeseInfoMessages.get_Tese_Search_Ui_Criteria_Button_Search();
		} else {
			return TeseInfoMessages.get_Tese_Search_Ui_Criteria_Button_Search();
		}
	}
	
	protected Map<String, String> getCustomAttributes() {
		return customAttributes;
	}

    protected LinkToDocumentation getHelpURL()
    {
        return LinksToDocumentation.DOCUMENTATION_INDEX;
    }

}

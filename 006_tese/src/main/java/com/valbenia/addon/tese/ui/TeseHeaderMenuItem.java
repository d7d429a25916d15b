/*
 * Adds a header menu entry that opens the global search service. Visibility follows the search
 * services permission check for the repository and session. The label is the custom title from
 * TeseSearchUtil when that title is not empty, and the default search button label otherwise.
 * Clicking the entry opens the search service on the repository's reference branch.
 */
package com.valbenia.addon.tese.ui;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.search.SearchServicesPermissions;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ActionPermission;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.header.HeaderMenuItem;
import com.valbenia.ui.header.HeaderMenuItemContext;

/**
 * The Class TeseHeaderMenuItem.
 * Add the menu item for global query.
 * 
 */
public final class TeseHeaderMenuItem extends HeaderMenuItem
{
	
	/* (non-Javadoc)
	 * @see com.valbenia.ui.header.HeaderMenuItem#getActionPermission(com.valbenia.ui.header.HeaderMenuItemContext)
	 */
	@Override
	public ActionPermission getActionPermission(HeaderMenuItemContext aContext)
	{
		return SearchServicesPermissions.checkPermisson(aContext.getRepository(), aContext.getSession());
	}
	
	/* (non-Javadoc)
	 * @see com.valbenia.ui.header.HeaderMenuItem#getLabel(com.valbenia.ui.header.HeaderMenuItemContext)
	 */
	@Override
	public UserMessage getLabel(HeaderMenuItemContext aContext)
	{
		// If the custom title counts as empty under AddonStringUtils, the default label is used. A
		// non-empty title is wrapped as an informational message.
		String customTitle = TeseSearchUtil.getInstance().getTargetedSearchCustomTitle(aContext.getSession(), aContext.getRepository());
		if (!AddonStringUtils.isEmpty(customTitle))
			return UserMessageRef.createInfo(customTitle);
		
		return TeseInfoMessages.get_Tese_Search_Ui_Criteria_Button_Search();
	}
	
	/* (non-Javadoc)
	 * @see com.valbenia.ui.header.HeaderMenuItem#getPosition(com.valbenia.ui.header.HeaderMenuItemContext)
	 */
	@Override
	public int getPosition(HeaderMenuItemContext aContext)
	{
		// A fixed position value. Changing it moves this entry relative to the other header items.
		return 601;
	}
	
	/* (non-Javadoc)
	 * @see com.valbenia.ui.header.HeaderMenuItem#getUIHttpManagerComponent(com.valbenia.ui.header.HeaderMenuItemContext)
	 */
	@Override
	public UIHttpManagerComponent getUIHttpManagerComponent(
			HeaderMenuItemContext context)
	{
		UIHttpManagerComponent comp = context.createUIHttpManagerComponent();
		comp.setService(TeseSearchUtil.GLOBAL_SEARCH_SERVICE);
		// The reference branch is selected whatever dataspace the user is in, so the search always
		// starts from the same home.
		comp.selectHome(context.getRepository().getReferenceBranch().getKey());
		return comp;

	}
	
	/* (non-Javadoc)
	 * @see com.valbenia.ui.header.HeaderMenuItem#getIconSVGPath(com.valbenia.ui.header.HeaderMenuItemContext)
	 */
	@Override
	public String getIconSVGPath(HeaderMenuItemContext aContext)
	{
		// The icon is given as raw SVG path data, not as a resource reference.
		return "M18.5 12a6.5 6.5 0 0 0 0 13c1.4 0 2.8-.5 3.8-1.3l4 4a1 1 0 1 0 1.4-1.4l-4-4c.8-1 1.3-2.4 1.3-3.8 0-3.6-3-6.5-6.5-6.5zm0 2c2.5 0 4.5 2 4.5 4.5S21 23 18.5 23 14 21 14 18.5s2-4.5 4.5-4.5z";
	}
}

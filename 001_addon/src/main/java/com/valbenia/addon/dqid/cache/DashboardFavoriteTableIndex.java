package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardFavoriteBean;

import java.util.Set;

/**
 * The Interface DashboardFavoriteTableIndex.
 */
public interface DashboardFavoriteTableIndex extends CacheBeanIndex< DashboardFavoriteBean > {

	/**
	 * Gets the favorites in dashboard.
	 *
	 * @param dashboardCode the dashboard code
	 * @param userCode the user code
	 * @return the favorites in dashboard
	 */
	Set<DashboardFavoriteBean> getFavoritesInDashboard(String dashboardCode, String userCode);
	
}

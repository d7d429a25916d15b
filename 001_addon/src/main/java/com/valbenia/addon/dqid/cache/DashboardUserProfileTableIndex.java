package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardUserProfileBean;

import java.util.Set;

/**
 * The Interface DashboardUserProfileTableIndex.
 */
public interface DashboardUserProfileTableIndex extends CacheBeanIndex<DashboardUserProfileBean>{

	/**
	 * Gets the dashboard user profiles.
	 *
	 * @param profile the profile
	 * @return the dashboard user profiles
	 */
	Set<DashboardUserProfileBean> getDashboardUserProfiles(String profile);
	
}

package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardUserProfileBean;

import java.util.Set;

/********************************************************
 * Interface specific for this table access
 * 
 *
 */
public interface DashboardUserProfileTableReader extends TableBeanReader<DashboardUserProfileBean> {

	/***
	 * 
	 * @param dashboardIdentifier
	 * @return profut pouvant accéder au dashboard dashboardIdentifier
	 */
	Set<DashboardUserProfileBean> getDashboardUserProfiles(String dashboardIdentifier);

}

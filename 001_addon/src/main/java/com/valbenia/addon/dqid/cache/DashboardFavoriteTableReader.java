/*
 * Favorite-bean reader that adds a lookup of the favorites for one dashboard identifier and
 * profile.
 */
package com.valbenia.addon.dqid.cache;

import com.valbenia.addon.dqid.cache.bean.dashboard.DashboardFavoriteBean;

import java.util.Set;

public interface DashboardFavoriteTableReader extends TableBeanReader<DashboardFavoriteBean>{

	Set<DashboardFavoriteBean> getFavoritesInDashboard(String dasbhoardIdentitifer,String profile);


}

/*
 * Wraps one dashboard favorite: the user profile that marked it, the dashboard, the
 * section-indicator tile it points to, and its order among favorite sections. init reads all of
 * these from the record at once. Getters expose them read-only.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public class DashboardFavoriteBean extends BeanModel {

    private String userProfile;
    private String fkDashboardSectionIndicatorTile;
    private String fkDashboard;
    /**
     * Kept boxed as Integer, so an unset order arrives as null. Any sorting on it must handle
     * that.
     */
    private Integer orderFavoriteSection;
    
    public DashboardFavoriteBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();
        this.userProfile = (String) record.getString(DQIdConfigurationPaths._Dashboard_Favorite._UserProfile);
        this.fkDashboardSectionIndicatorTile = (String) record.getString(DQIdConfigurationPaths._Dashboard_Favorite._FKDashboardSectionIndicatorTile);
        this.fkDashboard = (String) record.getString(DQIdConfigurationPaths._Dashboard_Favorite._FKDashboard);
        this.orderFavoriteSection = (Integer) record.get(DQIdConfigurationPaths._Dashboard_Favorite._OrderFavoriteSection);
    }

    public String getUserProfile() {
        return this.userProfile;
    }

    /**
     * This returns the tile's key string, which matches the primary key of a
     * DashboardSectionIndicatorTileBean record only if that key is stored in the same formatted
     * form.
     */
    public String getDashboardSectionIndicatorTileFK() {
        return this.fkDashboardSectionIndicatorTile;
    }

    public String getDashboardFK() {
        return this.fkDashboard;
    }

    public Integer getOrderFavoriteSection() {
        return this.orderFavoriteSection;
    }
}

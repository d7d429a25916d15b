/*
 * Captures one link between a user profile and a dashboard: the profile, the dashboard key,
 * whether that dashboard is the profile's default, the default data storage key and two permission
 * flags. init copies the record's values once, and the getters return them without re-reading the
 * record.
 */
package com.valbenia.addon.dqid.cache.bean.dashboard;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class DashboardUserProfileBean extends BeanModel {
    private String userProfile;
    private String fkDashboard;
    private boolean isDefault;

    private String fkDataStorageDefault;
    /**
     * These two flags are kept as nullable Boolean because they are read with get and cast, unlike
     * isDefault, which is read into a primitive.
     */
    private Boolean isDataStorageSelectable;
    private Boolean canEditAxisLabelOnChart;

    public DashboardUserProfileBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();

        this.userProfile = record.getString(DQIdConfigurationPaths._Dashboard_DashboardUserProfile._UserProfile);
        this.fkDashboard = record.getString(DQIdConfigurationPaths._Dashboard_DashboardUserProfile._FKDashboard);
        this.isDefault = record.get_boolean(DQIdConfigurationPaths._Dashboard_DashboardUserProfile._IsDefault);

        this.fkDataStorageDefault = record.getString(DQIdConfigurationPaths._Dashboard_DashboardUserProfile._FKDataStorageDefault);
        this.isDataStorageSelectable = (Boolean)record.get(DQIdConfigurationPaths._Dashboard_DashboardUserProfile._IsDataStorageSelectable);
        this.canEditAxisLabelOnChart = (Boolean)record.get(DQIdConfigurationPaths._Dashboard_DashboardUserProfile._CanEditAxisLabelOnChart);
    }

    public String getUserProfile() {
        return this.userProfile;
    }

    public String getDashboardFK() {
        return this.fkDashboard;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public String getDefaultDataStorageFK() {
        return this.fkDataStorageDefault;
    }

    public boolean isDataStorageSelectable() {
        // An unset column therefore means the data storage is not selectable.
        // getCanEditAxisLabelOnChart applies the same null-to-false rule.
        return this.isDataStorageSelectable == null ? false : this.isDataStorageSelectable.booleanValue();
    }

    public boolean getCanEditAxisLabelOnChart() {
        return this.canEditAxisLabelOnChart == null ? false : this.canEditAxisLabelOnChart.booleanValue();
    }
}

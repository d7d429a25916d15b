/*
 * Wraps one default-permission record for a user profile. init copies the primary key and the flag
 * that says whether DQ indicator permissions apply. The profile name is not read from a column; it
 * is taken from the key itself.
 */
package com.valbenia.addon.dqid.cache.bean;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class IndicatorPermissionBean extends BeanModel {

    private String userProfile;
    /**
     * This flag is read with get_boolean, so it is a primitive and cannot carry a null state.
     */
    private boolean useDQIndicatorPermission;

    public IndicatorPermissionBean(Adaptation record) {
        super(record);
    }

    @Override
    protected void init(Adaptation record) {
        this.primaryKey = record.getOccurrencePrimaryKey();
        // The user profile is the record's own primary key in formatted text, so there is exactly
        // one permission row per profile key. userProfile and primaryKey stay equal until
        // setUserProfile is called.
        this.setUserProfile(record.getOccurrencePrimaryKey().format());
        this.setUseDQIndicatorPermission(
                record.get_boolean(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UseDQIndicatorPermission));

    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public boolean getUseDQIndicatorPermission() {
        return useDQIndicatorPermission;
    }

    public void setUseDQIndicatorPermission(boolean useDQIndicatorPermission) {
        this.useDQIndicatorPermission = useDQIndicatorPermission;
    }

}

/*
 * Links a user profile string to a restriction flag and an ActionPermissions object in a mutable
 * bean. The actions stay null until setActions is called, so callers must handle a missing
 * ActionPermissions.
 */
package com.valbenia.addon.dint.userservice.importservice.table.option;

public class TemplatePermission {
    private String userProfile;
    private boolean restrictionPolicy;
    private ActionPermissions actions;

    public TemplatePermission() {}

    /**
     * Sets only the profile; restrictionPolicy is false and actions is null.
     */
    public TemplatePermission(String profile) {
        this.userProfile = profile;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public boolean isRestrictionPolicy() {
        return restrictionPolicy;
    }

    public void setRestrictionPolicy(boolean restrictionPolicy) {
        this.restrictionPolicy = restrictionPolicy;
    }

    public ActionPermissions getActions() {
        return actions;
    }

    public void setActions(ActionPermissions actions) {
        this.actions = actions;
    }
}

/*
 * Snapshots one user-profile default-permission record into a bean. The permission value, the user
 * profile string and the use-DQ-indicator-permission flag are copied out of the record along with
 * its occurrence primary key, then served by plain getters.
 */
package com.valbenia.addon.dqid.cache.bean.permission;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dqid.cache.bean.BeanModel;
import com.valbenia.addon.dqid.model.bean.config.permission.Permission;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;

public final class PermissionUserDefaultPermission extends BeanModel {

	private Permission permission;
	private String userProfile;
	private Boolean isUseDQIndicatorPermission;

	public PermissionUserDefaultPermission(Adaptation record) {
		super(record);
	}

	@Override
	protected void init(Adaptation record) {
		this.primaryKey = record.getOccurrencePrimaryKey();
		// record.get returns Object, so the permission and the flag are cast to their stored
		// types; a value of any other type would fail here with a ClassCastException.
		this.permission = (Permission) record
				.get(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._Permission);
		this.userProfile = record
				.getString(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UserProfile);
		this.isUseDQIndicatorPermission = (Boolean) record
				.get(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UseDQIndicatorPermission);
	}

	public String getUserProfile() {
		return userProfile;
	}

	public Boolean isUseDQIndicatorPermission() {
		return isUseDQIndicatorPermission;
	}

	public Permission getPermission() {
		return permission;
	}
}

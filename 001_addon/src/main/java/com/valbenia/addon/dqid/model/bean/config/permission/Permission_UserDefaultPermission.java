/*
 * Maps one record of the indicator user-profile default-permission table to a bean keyed by the
 * user profile string. The bean also holds a Boolean flag for using the DQ indicator permission
 * and a Permission value. Both constructors pass the container straight to DAOBean. Unlike the
 * data-set bean, no path is registered as ignored here.
 */
package com.valbenia.addon.dqid.model.bean.config.permission;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBean;
import com.valbenia.addon.dqid.model.paths.DQIdConfigurationPaths;
import com.valbenia.schema.Path;

public final class Permission_UserDefaultPermission extends DAOBean
{

	public Permission_UserDefaultPermission(AdaptationTable containerTable)
	{
		super(containerTable);
	}

	public Permission_UserDefaultPermission(Adaptation containerDataset)
	{
		super(containerDataset);
	}

	public String getUserProfile()
	{
		return  (String) this.getPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UserProfile);
	}

	public void setUserProfile(String object)
	{
		this.putPrimaryKey(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UserProfile, object);
	}

	/**
	 * The return type is the Boolean wrapper, so a null stored value comes back as null rather
	 * than false, and unboxing it in a condition throws NullPointerException.
	 */
	public Boolean isUseDQIndicatorPermission()
	{
		return  (Boolean) this.getValue(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UseDQIndicatorPermission);
	}

	public void setUseDQIndicatorPermission(Boolean object)
	{
		this.putValue(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UseDQIndicatorPermission, object);
	}

	public Permission getPermission()
	{
		return (Permission) this.getValue(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._Permission);
	}

	public void setPermission(Permission object)
	{
		this.putValue(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._Permission, object);
	}

	@Override
	protected void loadValues(Adaptation record)
	{
		// The user profile is set through setUserProfile, so it goes to the primary-key store
		// while the other two fields go through putValue. Each cast lets null through but throws
		// ClassCastException if the record holds another type.
		setUserProfile((String) record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UserProfile));
		setUseDQIndicatorPermission((Boolean) record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._UseDQIndicatorPermission));
		setPermission((Permission) record.get(DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission._Permission));
	}

	@Override
	protected Path getAdaptationTablePath() {
		return DQIdConfigurationPaths._PermissionDomain_IndicatorUserProfileDefaultPermission.getPathInSchema();
	}

}

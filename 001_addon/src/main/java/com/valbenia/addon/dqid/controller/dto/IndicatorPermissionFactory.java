package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.addon.dqid.cache.CacheFactory;
import com.valbenia.addon.dqid.cache.bean.permission.PermissionUserDefaultPermission;
import com.valbenia.addon.dqid.common.ProfileUtils;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.util.List;

/**
 * The Class IndicatorPermissionFactory.
 */
public final class IndicatorPermissionFactory {

	/**
	 * Private constructor to hide the implicit public one.
	 */
	private IndicatorPermissionFactory() {
		// private constructor
	}

	/**
	 * Initialize indicator permission.
	 *
	 * @param configDataset the configuration data set
	 * @param session the session
	 *
	 * @return the indicator permission
	 */
	public static final IndicatorPermission initializeIndicatorPermission(final Adaptation configDataset, final Session session) {
		// The short overloads pass no target home or dataset, so the resulting permittedDatasetPK
		// is null.
		return initializeIndicatorPermission(configDataset, session, null, null);
	}

	/**
	 * Initialize indicator permission.
	 *
	 * @param configDataset the configuration data set
	 * @param session the session
	 * @param targetHome the target home
	 * @param targetDataset the target dataset
	 *
	 * @return the indicator permission
	 */
	public static final IndicatorPermission initializeIndicatorPermission(final Adaptation configDataset, final Session session,
			final AdaptationHome targetHome, final Adaptation targetDataset) {
		PermissionUserDefaultPermission defaultPermissionBean = getDefaultPermissionBean(session);
		// Null means no matching default-permission record was found for any of the session's
		// profiles. Callers then get no IndicatorPermission at all.
		if (defaultPermissionBean == null) {
			return null;
		}

		return new IndicatorPermissionImpl(defaultPermissionBean, targetHome, targetDataset, configDataset);
	}

	/**
	 * Gets the default permission bean.
	 *
	 * @param session the session
	 *
	 * @return the default permission bean
	 */
	public static PermissionUserDefaultPermission getDefaultPermissionBean(final Session session) {
		SystemProfiles systemProfiles = ProfileUtils.getAllPossibleProfiles(session);

		return getDefaultPermissionBean(systemProfiles);
	}

	/**
	 * Initialize indicator permission.
	 *
	 * @param configDataset the configuration data set
	 * @param systemProfiles the systemProfiles
	 *
	 * @return the indicator permission
	 */
	public static final IndicatorPermission initializeIndicatorPermission(final Adaptation configDataset, final SystemProfiles systemProfiles) {
		return initializeIndicatorPermission(configDataset, systemProfiles, null, null);
	}

	/**
	 * Initialize indicator permission.
	 *
	 * @param configDataset the configuration data set
	 * @param systemProfiles the systemProfiles
	 * @param targetHome the target home
	 * @param targetDataset the target dataset
	 *
	 * @return the indicator permission
	 */
	public static final IndicatorPermission initializeIndicatorPermission(final Adaptation configDataset, final SystemProfiles systemProfiles,
			final AdaptationHome targetHome, final Adaptation targetDataset) {
		PermissionUserDefaultPermission defaultPermissionBean = getDefaultPermissionBean(systemProfiles);
		if (defaultPermissionBean == null) {
			return null;
		}

		return new IndicatorPermissionImpl(defaultPermissionBean, targetHome, targetDataset, configDataset);
	}

	/**
	 * Gets the default permission bean.
	 *
	 * @param systemProfiles the system profiles
	 *
	 * @return the default permission bean
	 */
	private static PermissionUserDefaultPermission getDefaultPermissionBean(final SystemProfiles systemProfiles) {
		// Precedence: a record for the user reference wins at once. Otherwise the administrator
		// record is used if the user is admin, then the first specific role in list order, then
		// the everyone record.
		List<Profile> profileToCheck = systemProfiles.getProfiles();
		boolean isAdmin = systemProfiles.isAdmin();
		boolean hasRecord = false;

		PermissionUserDefaultPermission userDefaultPermissionBean;

		boolean specificRole = false;

		PermissionUserDefaultPermission roleAdminPermission = null;
		PermissionUserDefaultPermission roleSpecificPermission = null;
		PermissionUserDefaultPermission roleEveryOne = null;
		for (Profile profile : profileToCheck) {

			userDefaultPermissionBean = CacheFactory.getCacheManager().getPermissionUserDefaultPermissionTableReader().getBeanByKey(profile.format());
			if (userDefaultPermissionBean == null) {
				continue;
			}

			hasRecord = true;

			// This returns immediately, so a user record beats role records, including those
			// already seen earlier in the list.
			if (profile.isUserReference()) {
				return userDefaultPermissionBean;
			}

			// The administrator record is only used later if systemProfiles.isAdmin() is true.
			if (Profile.ADMINISTRATOR.equals(profile)) {
				roleAdminPermission = userDefaultPermissionBean;
			}

			// Only the first specific role with a record is kept, so profile order decides which
			// role applies.
			if (profile.isSpecificRole() && !specificRole) {
				specificRole = true;

				roleSpecificPermission = userDefaultPermissionBean;
			}

			if (Profile.EVERYONE.equals(profile)) {
				roleEveryOne = userDefaultPermissionBean;
			}
		}

		if (hasRecord) {
			if (isAdmin && roleAdminPermission != null) {
				return roleAdminPermission;
			}

			if (specificRole && roleSpecificPermission != null) {
				return roleSpecificPermission;
			}

			if (roleEveryOne != null) {
				return roleEveryOne;
			}

			// Records can exist and still yield null, for example when only an administrator
			// record exists for a non-admin user.
			return null;
		}

		return null;
	}

}

/*
 * Builds a map from each role in the session's directory to the formatted names of the role, its
 * users and every role strictly included in it. Included roles are gathered recursively, so nested
 * inclusions end up in one set. The constructor does all directory lookups. Afterwards, lookups
 * only read the map, and a role that was never loaded yields an empty set.
 */
package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.Session;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class pre-loads, for each role of the directory, the role itself, its users and
 * all roles (with their users) strictly included in it.
 */
public final class ProfileManager
{

	private final Map<Profile, Set<String>> allUsersOrIncludedRolesByRole;


	public ProfileManager(Session session)
	{
		allUsersOrIncludedRolesByRole = new HashMap<Profile, Set<String>>();
		initialize(session.getDirectory());
	}

	private void initialize(DirectoryHandler directoryHandler)
	{
		List<Profile> profiles = directoryHandler.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());
		for(Profile profile : profiles)
		{
			// User references and the everyone role get no entry, so the cast to Role below
			// applies only to the remaining profiles.
			if (profile.isUserReference() ||Role.EVERYONE.equals(profile))
				continue;

			Set<String> usersOrRoles = allUsersOrIncludedRolesByRole.get(profile);
			if(usersOrRoles == null)
			{
				usersOrRoles = new HashSet<String>();
				allUsersOrIncludedRolesByRole.put(profile, usersOrRoles);
			}
			loadUsersOrIncludedRoles(directoryHandler,profiles, (Role)profile, usersOrRoles);
		}
	}

	private void loadUsersOrIncludedRoles(DirectoryHandler directoryHandler, List<Profile> profiles, Role role, Set<String> usersOrRoles)
	{
		// the role itself
		usersOrRoles.add(role.format());
		// get all users in role
		try{
			List<UserReference> users = directoryHandler.getUsersInRole(role);
			if(users != null)
				for(UserReference user : users)
					usersOrRoles.add(user.format());
		}
		catch(RuntimeException ex)
		{
			// A failure listing one role's users is logged only when debug logging is enabled; the
			// role name and its included roles are still added.
			if (AdixLogger.getLoggingCategory().isDebug())
				AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		// get all included roles in role
		for (Profile profile : profiles)
		{
			if (profile.isUserReference() || profile.equals(role))
				continue;
			// The recursion adds an included role's name, its users and its own included roles
			// into the same set. If A includes B and B includes C, A's set holds A, B and C plus
			// their users.
			if(directoryHandler.isRoleStrictlyIncluded((Role)profile, role)) // profile is included in role
			{
				loadUsersOrIncludedRoles(directoryHandler,profiles, (Role)profile, usersOrRoles);
			}
		}
	}

	public Set<String> getAllUsersOrIncludedRolesByRole(Profile role)
	{
		Set<String> allUsersOrIncludedRoles = allUsersOrIncludedRolesByRole.get(role);
		if(allUsersOrIncludedRoles == null)
		{
			return Collections.emptySet();
		}
		else
			return allUsersOrIncludedRoles;
	}
}

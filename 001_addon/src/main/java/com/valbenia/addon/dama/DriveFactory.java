package com.valbenia.addon.dama;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.models.DrivePermission;
import com.valbenia.addon.dama.paths.DrivePaths;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Digital Assets factory.
 * <p>
 * Utility methods to retrieve right Drive.
 * </p>
 * 
 */
public final class DriveFactory {

	/** Registered classes implementing the DriveManager interface {@link DriveManager} */
	private static Map<DriveType, DriveManager> REGISTERED_DRIVE_MANAGERS = new HashMap<DriveType, DriveManager>();

	/**
	 * Returns the right driver manager depending on the selected drive on client-side
	 */
	public static DriveManager getDriveManager(DriveType type) {
		// This returns null when no manager is registered for the type. getFile turns that into a
		// DAMException. The lookup relies on DriveType equals and hashCode.
		return REGISTERED_DRIVE_MANAGERS.get(type);
	}

	/**
	 * Returns the permission of the current user, taken from the digital asset component if any,
	 * otherwise from the drive
	 */
	public Permission getPermission(Context context) throws DAMException {
		final Adaptation driveRecord = context.getDriveRecord();
		final Adaptation digitalAssetComponentRecord = context.getDigitalAssetComponent();

		// Retrieve the permission
		List<DrivePermission> drivePermissions = null;
		// A linked component's permissions replace the drive's permissions entirely; the two lists
		// are never merged.
		if (digitalAssetComponentRecord == null) {
			drivePermissions = (List<DrivePermission>) driveRecord.get(DrivePaths._DriveGroup_Drive._UserPermission);
		} else {
			// Retrieve the permission on the linked digital asset component
			drivePermissions = (List<DrivePermission>) digitalAssetComponentRecord.get(
					DrivePaths._DigitalAssetComponentGroup_DigitalAssetComponent._UserPermission);
		}

		// The result is null when the user is in none of the listed profiles, or when the list is
		// empty.
		return getPermissionFromDrivePermissions(drivePermissions, context.getSession());

	}

	/**
	 * From the {@link Session} and a list of drive permission, get the current permission.
	 * 
	 * @param drivePermissions
	 *            List of {@link DrivePermission}
	 * @param session
	 *            User opening the webComponent
	 * @return {@link Permission} object.
	 */
	private Permission getPermissionFromDrivePermissions(List<DrivePermission> drivePermissions, Session session) {
		// Store the permission
		Permission permission = null;

		// For every possible permission
		for (DrivePermission drivePermission : drivePermissions) {

			// Parse this permission
			final String userProfileName = drivePermission.getUserProfile();

			// Parse the profile
			final Profile userProfile = Profile.parse(userProfileName);

			// If this permission may interact with the current user and his profile
			if (session.isUserInRole(userProfile)) {

				// Compute the corresponding AccessPermission
				final AccessPermission uploadPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToUpload());
				// Each boolean flag is mapped to an AccessPermission so that flags from several
				// matching profiles can be combined with min.
				final AccessPermission uploadNewVersionPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToUploadNewVersion());
				final AccessPermission editPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToEdit());
				final AccessPermission deletePermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToDelete());
				final AccessPermission detachOnUIBeanPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToDetach());
				final AccessPermission changeCurrentVersionPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToChangeCurrentVersion());
				final AccessPermission viewDigitalAssetOfOtherUserPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToViewDigitalAssetOfOtherUser());
				final AccessPermission downloadAndSharePermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToDownload());
				final AccessPermission quickUploadPermission = AccessPermission
						.convertBooleanToAccessPermission(drivePermission.getAllowToQuickUploadAndAttach());
				final BigDecimal maxSizePerUpload = drivePermission.getMaxSizePerUpload();

				// Every profile the user belongs to takes part in the result. The outcome does not
				// depend on list order, because each later match is combined field by field with
				// min. For example, maximum sizes of 10 and 5 give 5.
				if (permission == null) {
					// First matching permission is used as is
					permission = new Permission.DrivePermissionBuilder(maxSizePerUpload)
							.setChangeCurrentVersionPermission(changeCurrentVersionPermission)
							.setDeletePermission(deletePermission).setDetachOnUIBeanPermission(detachOnUIBeanPermission)
							.setDownloadAndSharePermission(downloadAndSharePermission)
							.setEditPermission(editPermission).setUploadNewVersionPermission(uploadNewVersionPermission)
							.setUploadPermission(uploadPermission)
							.setViewDigitalAssetOfOtherUserPermission(viewDigitalAssetOfOtherUserPermission)
							.setQuickUploadPermission(quickUploadPermission).build();
				} else {

					// Retrieve the current permission
					final AccessPermission currentUploadPermission = permission.getUploadPermission();
					final AccessPermission currentUploadNewVersionPermission = permission
							.getUploadNewVersionPermission();
					final AccessPermission currentEditPermission = permission.getEditPermission();
					final AccessPermission currentDeletePermission = permission.getDeletePermission();
					final AccessPermission currentChangeCurrentVersionPermission = permission
							.getChangeCurrentVersionPermission();
					final AccessPermission currentDetachOnUIBeanPermission = permission.getDetachOnUIBeanPermission();
					final AccessPermission currentViewDigitalAssetOfOtherUserPermission = permission
							.getViewDigitalAssetOfOtherUserPermission();
					final AccessPermission currentDownloadAndSharePermission = permission.getDownloadAndSharePermission();
					final AccessPermission currentQuickUploadPermission = permission.getQuickUploadPermission();
					// BigDecimal.min compares by value, so 5 and 5.0 count as equal here.
					final BigDecimal currentMaxSize = permission.getMaxSizePerUpload();

					// Merging the permission using the most restrictive rule
					permission = new Permission.DrivePermissionBuilder(currentMaxSize.min(maxSizePerUpload))
							.setChangeCurrentVersionPermission(
									currentChangeCurrentVersionPermission.min(changeCurrentVersionPermission))
							.setDeletePermission(currentDeletePermission.min(deletePermission))
							.setDetachOnUIBeanPermission(currentDetachOnUIBeanPermission.min(detachOnUIBeanPermission))
							.setDownloadAndSharePermission(
									currentDownloadAndSharePermission.min(downloadAndSharePermission))
							.setEditPermission(currentEditPermission.min(editPermission))
							.setUploadNewVersionPermission(
									currentUploadNewVersionPermission.min(uploadNewVersionPermission))
							.setUploadPermission(currentUploadPermission.min(uploadPermission))
							.setViewDigitalAssetOfOtherUserPermission(currentViewDigitalAssetOfOtherUserPermission
									.min(viewDigitalAssetOfOtherUserPermission))
							.setQuickUploadPermission(currentQuickUploadPermission.min(quickUploadPermission)).build();
				}
			}
		}
		// This can be null. Callers must treat null as no permission found for the session.
		return permission;
	}

	/**
	 * Register a custom {@link DriveManager}.
	 * 
	 * @param driveType
	 *            DriveType
	 * @param manager
	 *            implementation of DriveManager
	 */
	public static void registerDriveManager(DriveType driveType, DriveManager manager) {
		// Registering a type that is already present replaces the earlier manager.
		REGISTERED_DRIVE_MANAGERS.put(driveType, manager);
	}

	/**
	 * Returns all registered DriveManager implementations.
	 * 
	 * @return the list of all registered DriveManager
	 */
	public static Collection<DriveManager> getAllDriveManagers() {
		// HashMap.values() is a live view, not a copy. Managers registered later appear in it.
		return REGISTERED_DRIVE_MANAGERS.values();
	}
}

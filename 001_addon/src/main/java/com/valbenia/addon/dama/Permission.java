package com.valbenia.addon.dama;

import java.math.BigDecimal;

/**
 * This class defines the different permissions to be given to current drive.
 */
public final class Permission {

	/** Allow the user to upload a digital asset to the DAM */
	private final AccessPermission	uploadPermission;
	/** Allow the user to upload the new version of a digital asset. */
	private final AccessPermission	uploadNewVersionPermission;
	/** Allow the user to edit a digital asset's information. */
	private final AccessPermission	editPermission;
	/** Allow the user to delete the selected or tagged digital asset(s). */ 
	private final AccessPermission	deletePermission;
	/** Allow the user to show the 'Detach digital asset' button to detach the digital asset from the current entity. */
	private final AccessPermission	detachOnUIBeanPermission;
	/** Allow the user to change the current version. */
	private final AccessPermission	changeCurrentVersionPermission;
	/** Allow the user to view a digital asset that has been uploaded by another user. */
	private final AccessPermission	viewDigitalAssetOfOtherUserPermission; 
	/** Allow the user to click on the download and share link buttons. */
	private final AccessPermission	downloadAndSharePermission;
	/** Allow the user to click on the quick upload and quick upload new version buttons. */ 
	private final AccessPermission	quickUploadPermission;
	/** Maximum size of an uploaded asset */
	private final BigDecimal		maxSizePerUpload;

	/**
	 * Instantiates a new drive permission.
	 *
	 * @param uploadPermission
	 *            the upload permission
	 * @param uploadNewVersionPermission
	 *            the upload new version permission
	 * @param editPermission
	 *            the edit permission
	 * @param detachOnUIBeanPermission
	 *            the detach on UI bean permission
	 * @param changeCurrentVersionPermission
	 *            the change current version permission
	 * @param viewDigitalAssetOfOtherUserPermission
	 *            the view digital asset of other user permission
	 * @param deletePermission
	 *            the delete permission
	 * @param maxSizePerUpload
	 *            The maximum allowed size
	 */
	public Permission(final AccessPermission uploadPermission, final AccessPermission uploadNewVersionPermission, final AccessPermission editPermission, final AccessPermission deletePermission,
			final AccessPermission detachOnUIBeanPermission, final AccessPermission changeCurrentVersionPermission, final AccessPermission viewDigitalAssetOfOtherUserPermission,
			final BigDecimal maxSizePerUpload) {
		// Argument order is upload, new version, edit, delete, detach, change current version,
		// view others' assets, then max size. Swapping two permissions still compiles.
		this.uploadPermission = uploadPermission;
		this.uploadNewVersionPermission = uploadNewVersionPermission;
		this.editPermission = editPermission;
		this.deletePermission = deletePermission;
		this.detachOnUIBeanPermission = detachOnUIBeanPermission;
		this.changeCurrentVersionPermission = changeCurrentVersionPermission;
		this.viewDigitalAssetOfOtherUserPermission = viewDigitalAssetOfOtherUserPermission;
		// This constructor always grants download/share and quick upload. Only the builder can
		// restrict them.
		this.downloadAndSharePermission = AccessPermission.ALLOWED;
		this.quickUploadPermission = AccessPermission.ALLOWED;
		this.maxSizePerUpload = maxSizePerUpload;
	}

	/**
	 * Values are copied when build is called, so later builder changes do not affect a Permission
	 * already built.
	 */
	private Permission(DrivePermissionBuilder builder) {
		this.uploadPermission = builder.uploadPermission;
		this.uploadNewVersionPermission = builder.uploadNewVersionPermission;
		this.editPermission = builder.editPermission;
		this.deletePermission = builder.deletePermission;
		this.detachOnUIBeanPermission = builder.detachOnUIBeanPermission;
		this.changeCurrentVersionPermission = builder.changeCurrentVersionPermission;
		this.viewDigitalAssetOfOtherUserPermission = builder.viewDigitalAssetOfOtherUserPermission;
		this.downloadAndSharePermission = builder.downloadAndSharePermission;
		this.quickUploadPermission = builder.quickUploadPermission;
		this.maxSizePerUpload = builder.maxSizePerUpload;
	}

	/**
	 * Return the {@link AccessPermission} to upload a new version
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getUploadNewVersionPermission() {
		return uploadNewVersionPermission;
	}

	/**
	 * Return the {@link AccessPermission} to edit a digital asset
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getEditPermission() {
		return editPermission;
	}

	/**
	 * Return the {@link AccessPermission} to show the detach on the UI bean
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getDetachOnUIBeanPermission() {
		return detachOnUIBeanPermission;
	}

	/**
	 * Return the {@link AccessPermission} to change a current version
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getChangeCurrentVersionPermission() {
		return changeCurrentVersionPermission;
	}

	/**
	 * Return the {@link AccessPermission} to view the digital asset of other user
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getViewDigitalAssetOfOtherUserPermission() {
		return viewDigitalAssetOfOtherUserPermission;
	}

	/**
	 * Return the {@link AccessPermission} to upload a digital asset
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getUploadPermission() {
		return uploadPermission;
	}

	/**
	 * Return the {@link AccessPermission} to delete a digital asset
	 * 
	 * @return {@link AccessPermission}
	 */
	public AccessPermission getDeletePermission() {
		return deletePermission;
	}

	/**
	 * Return the maximal upload size 
	 * @return {@link BigDecimal}
	 */
	public BigDecimal getMaxSizePerUpload()
	{
		// Returned as given at construction. No null check or unit is applied here.
		return this.maxSizePerUpload;
	}

	/**
	 * Return the {@link AccessPermission} to download and share
	 * 
	 * @return {@link AccessPermission}
	 */
    public AccessPermission getDownloadAndSharePermission() {
		return downloadAndSharePermission;
	}

	/**
	 * Return the {@link AccessPermission} to quick upload
	 * 
	 * @return {@link AccessPermission}
	 */
    public AccessPermission getQuickUploadPermission() {
		return quickUploadPermission;
	}

	/**
	 * Builder for Permission. The maximum upload size is required up front, and every other
	 * permission is optional.
	 */
	public final static class DrivePermissionBuilder {

		/**
		 * Every permission defaults to ALLOWED, so anything not set explicitly is granted.
		 */
		private AccessPermission	uploadPermission								= AccessPermission.ALLOWED;
		private AccessPermission	uploadNewVersionPermission						= AccessPermission.ALLOWED;
		private AccessPermission	editPermission									= AccessPermission.ALLOWED;
		private AccessPermission	deletePermission								= AccessPermission.ALLOWED;
		private AccessPermission	detachOnUIBeanPermission						= AccessPermission.ALLOWED;
		private AccessPermission	changeCurrentVersionPermission					= AccessPermission.ALLOWED;
		private AccessPermission	viewDigitalAssetOfOtherUserPermission			= AccessPermission.ALLOWED;
		private AccessPermission	downloadAndSharePermission						= AccessPermission.ALLOWED;
		private AccessPermission	quickUploadPermission							= AccessPermission.ALLOWED;
		/** Maximum size of an uploaded asset */
		private final BigDecimal	maxSizePerUpload;
		
		/**
		 * The maximum size can only be given here, because the builder has no setter for it.
		 */
		public DrivePermissionBuilder(BigDecimal maxSizePerUpload) {
			this.maxSizePerUpload  = maxSizePerUpload;
		}

		/**
		 * Each setter returns this for chaining, and a null argument is stored unchanged.
		 */
		public DrivePermissionBuilder setUploadPermission(AccessPermission uploadPermission) {
			this.uploadPermission = uploadPermission;
			return this;
		}

		public DrivePermissionBuilder setUploadNewVersionPermission(AccessPermission uploadNewVersionPermission) {
			this.uploadNewVersionPermission = uploadNewVersionPermission;
			return this;
		}

		public DrivePermissionBuilder setEditPermission(AccessPermission editPermission) {
			this.editPermission = editPermission;
			return this;
		}

		public DrivePermissionBuilder setDeletePermission(AccessPermission deletePermission) {
			this.deletePermission = deletePermission;
			return this;
		}

		public DrivePermissionBuilder setDetachOnUIBeanPermission(AccessPermission detachOnUIBeanPermission) {
			this.detachOnUIBeanPermission = detachOnUIBeanPermission;
			return this;
		}

		public DrivePermissionBuilder setChangeCurrentVersionPermission(AccessPermission changeCurrentVersionPermission) {
			this.changeCurrentVersionPermission = changeCurrentVersionPermission;
			return this;
		}

		public DrivePermissionBuilder setViewDigitalAssetOfOtherUserPermission(AccessPermission viewDigitalAssetOfOtherUserPermission) {
			this.viewDigitalAssetOfOtherUserPermission = viewDigitalAssetOfOtherUserPermission;
			return this;
		}
		
		public DrivePermissionBuilder setDownloadAndSharePermission(AccessPermission downloadAndSharePermission) {
			this.downloadAndSharePermission = downloadAndSharePermission;
			return this;
		}
		
		public DrivePermissionBuilder setQuickUploadPermission(AccessPermission quickUploadPermission) {
			this.quickUploadPermission = quickUploadPermission;
			return this;
		}


		public Permission build() {
			// Each call returns a new, independent Permission.
			return new Permission(this);
		}

	}

}

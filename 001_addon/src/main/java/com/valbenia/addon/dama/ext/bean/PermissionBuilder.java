package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.ext.enumeration.AccessPermission;

import java.math.BigDecimal;

/**
 * {@code PermissionBuilder} provides a fluent API for building complex object
 * {@code Permission}.
 * 
 */
public final class PermissionBuilder
{

    /**
     * Every permission starts as NOT_ALLOWED, so a builder from init() grants nothing until a
     * setter or init(long) changes it.
     */
    private AccessPermission restrictionPolicy = AccessPermission.NOT_ALLOWED;

    private AccessPermission uploadPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission uploadNewVersionPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission editPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission deletePermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission detachOnUIBeanPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission changeCurrentVersionPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission viewDigitalAssetOfOtherUserPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission editDigitalAssetOfOtherUserPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission deleteDigitalAssetOfOtherUserPermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission downloadAndSharePermission = AccessPermission.NOT_ALLOWED;

    private AccessPermission quickUploadPermission = AccessPermission.NOT_ALLOWED;

    /**
     * A null value means no maximum upload size; init() leaves it null and only init(long) or the
     * setter fills it.
     */
    private BigDecimal maxSizePerUpload;

    /**
     * Private so that instances come only from the two init factories.
     */
    private PermissionBuilder()
    {
    }

    /**
     * Begins the definition of a {@code Permission}. All permissions are
     * not allowed and no maximum upload size is set.
     * 
     * @return a new instance of {@code PermissionBuilder}.
     */
    public static PermissionBuilder init()
    {
        return new PermissionBuilder();
    }

    /**
     * Begins the definition of a {@code Permission}. Restriction policy,
     * upload, upload new version, edit, delete, detach, change current version,
     * view digital assets of other users, download and share and quick upload
     * are enabled. Editing and deleting digital assets of other users stay not
     * allowed.
     * 
     * @param maxSizePerUpload the maximum size per upload.
     * @return a new instance of {@code PermissionBuilder}.
     */
    public static PermissionBuilder init(long maxSizePerUpload)
    {
        // Ten of the twelve permissions are switched to ALLOWED here; edit and delete of other
        // users' assets are never assigned, so they keep the NOT_ALLOWED field default.
        PermissionBuilder newBuilder = new PermissionBuilder();
        newBuilder.restrictionPolicy = AccessPermission.ALLOWED;
        newBuilder.uploadPermission = AccessPermission.ALLOWED;
        newBuilder.uploadNewVersionPermission = AccessPermission.ALLOWED;
        newBuilder.editPermission = AccessPermission.ALLOWED;
        newBuilder.deletePermission = AccessPermission.ALLOWED;
        newBuilder.detachOnUIBeanPermission = AccessPermission.ALLOWED;
        newBuilder.changeCurrentVersionPermission = AccessPermission.ALLOWED;
        newBuilder.viewDigitalAssetOfOtherUserPermission = AccessPermission.ALLOWED;
        newBuilder.downloadAndSharePermission = AccessPermission.ALLOWED;
        newBuilder.quickUploadPermission = AccessPermission.ALLOWED;
        // The long is converted exactly with scale 0, so 10485760 becomes the BigDecimal 10485760.
        newBuilder.maxSizePerUpload = BigDecimal.valueOf(maxSizePerUpload);
        return newBuilder;
    }

    /**
     * Specifies the restriction policy.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setRestrictionPolicy(AccessPermission restrictionPolicy)
    {
        // No setter checks its argument, so a null passed here reaches the built Permission
        // unchanged.
        this.restrictionPolicy = restrictionPolicy;
        return this;
    }

    /**
     * Specifies the permission to upload a new digital asset.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setUploadPermission(AccessPermission uploadPermission)
    {
        this.uploadPermission = uploadPermission;
        return this;
    }

    /**
     * Specifies the permission to upload a new digital asset version.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setUploadNewVersionPermission(
            AccessPermission uploadNewVersionPermission)
    {
        this.uploadNewVersionPermission = uploadNewVersionPermission;
        return this;
    }

    /**
     * Specifies the permission to edit an existing digital asset.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setEditPermission(AccessPermission editPermission)
    {
        this.editPermission = editPermission;
        return this;
    }

    /**
     * Specifies the permission to delete a digital asset.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setDeletePermission(AccessPermission deletePermission)
    {
        this.deletePermission = deletePermission;
        return this;
    }

    /**
     * Specifies the permission to detach a digital asset on the UI bean.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setDetachOnUIBeanPermission(AccessPermission detachOnUIBeanPermission)
    {
        this.detachOnUIBeanPermission = detachOnUIBeanPermission;
        return this;
    }

    /**
     * Specifies the permission to change the current digital asset version.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setChangeCurrentVersionPermission(
            AccessPermission changeCurrentVersionPermission)
    {
        this.changeCurrentVersionPermission = changeCurrentVersionPermission;
        return this;
    }

    /**
     * Specifies the permission to view digital assets which belongs to other
     * users.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setViewDigitalAssetOfOtherUserPermission(
            AccessPermission viewDigitalAssetOfOtherUserPermission)
    {
        this.viewDigitalAssetOfOtherUserPermission = viewDigitalAssetOfOtherUserPermission;
        return this;
    }

    /**
     * Specifies the permission to delete digital assets of other users.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setDeleteDigitalAssetOfOtherUserPermission(
            AccessPermission deleteDigitalAssetOfOtherUserPermission)
    {
        this.deleteDigitalAssetOfOtherUserPermission = deleteDigitalAssetOfOtherUserPermission;
        return this;
    }

    /**
     * Specifies the permission to edit digital assets of other users.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setEditDigitalAssetOfOtherUserPermission(
            AccessPermission editDigitalAssetOfOtherUserPermission)
    {
        this.editDigitalAssetOfOtherUserPermission = editDigitalAssetOfOtherUserPermission;
        return this;
    }

    /**
     * Specifies the permission to download and share digital assets.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setDownloadAndSharePermission(
            AccessPermission downloadAndSharePermission)
    {
        this.downloadAndSharePermission = downloadAndSharePermission;
        return this;
    }

    /**
     * Specifies the permission to quick upload digital assets.
     * 
     * @default AccessPermission.NOT_ALLOWED
     */
    public PermissionBuilder setQuickUploadPermission(AccessPermission quickUploadPermission)
    {
        this.quickUploadPermission = quickUploadPermission;
        return this;
    }

    /**
     * Specifies the maximum size that can be uploaded.
     * 
     * @param maxSizePerUpload the maximum file size.
     * 
     * @default null
     * 
     */
    public PermissionBuilder setMaxSizePerUpload(BigDecimal maxSizePerUpload)
    {
        this.maxSizePerUpload = maxSizePerUpload;
        return this;
    }

    /**
     * Builds a new instance of {@code Permission}.
     * 
     * @return a new instance of the built {@code Permission}.
     */
    public Permission build()
    {
        // Arguments are positional and must follow the Permission constructor order.
        // Delete-of-other-user comes before edit-of-other-user here, unlike the field order above.
        // Each call creates a new Permission from the current values, so the builder can be reused
        // after build.
        return new Permission(restrictionPolicy, uploadPermission, uploadNewVersionPermission,
                editPermission, deletePermission, detachOnUIBeanPermission,
                changeCurrentVersionPermission, viewDigitalAssetOfOtherUserPermission,
                deleteDigitalAssetOfOtherUserPermission, editDigitalAssetOfOtherUserPermission,
                downloadAndSharePermission, quickUploadPermission, maxSizePerUpload);
    }

}

/*
 * Per-profile permission set for a drive: which actions a user profile may take on digital assets,
 * whether a restriction policy applies, and a maximum upload size. The defaults are permissive:
 * every allow flag starts TRUE except quick upload and attach, and the restriction policy starts
 * FALSE. Equality and hashing use only userProfile, so two objects for the same profile count as
 * equal whatever their flags.
 */
package com.valbenia.addon.dama.models;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import java.math.BigDecimal;
import java.util.Objects;

public final class DrivePermission {

    /**
     * Sole identity key of the object. A null value is allowed, and two null profiles compare
     * equal through Objects.equals.
     */
    private String userProfile;

    /**
     * These are Boolean wrappers, so setters accept null, and a caller that unboxes a getter
     * result must allow for that.
     */
    private Boolean isRestrictionPolicy = FALSE;
    private Boolean allowToUpload = TRUE;
    private Boolean allowToDownload = TRUE;
    private Boolean allowToEdit = TRUE;
    private Boolean allowToDelete = TRUE;
    private Boolean allowToDetach = TRUE;
    private Boolean allowToChangeCurrentVersion = TRUE;
    private Boolean allowToUploadNewVersion = TRUE;
    private Boolean allowToViewDigitalAssetOfOtherUser = TRUE;
    private Boolean allowToEditDigitalAssetOfOtherUser = TRUE;
    private Boolean allowToDeleteDigitalAssetOfOtherUser = TRUE;

    /**
     * The only allow flag that defaults to FALSE, so quick upload and attach must be granted
     * explicitly.
     */
    private Boolean allowToQuickUploadAndAttach = FALSE;

    /**
     * Defaults to 52. The setter performs no bounds check, so zero, negative or null values are
     * stored as given.
     */
    private BigDecimal maxSizePerUpload = BigDecimal.valueOf(52);

    public Boolean getAllowToEdit() {
        return allowToEdit;
    }

    public void setAllowToEdit(Boolean allowToEdit) {
        this.allowToEdit = allowToEdit;
    }

    public Boolean getAllowToDetach() {
        return allowToDetach;
    }

    public void setAllowToDetach(Boolean allowToDetach) {
        this.allowToDetach = allowToDetach;
    }

    public Boolean getAllowToUploadNewVersion() {
        return allowToUploadNewVersion;
    }

    public void setAllowToUploadNewVersion(Boolean allowToUploadNewVersion) {
        this.allowToUploadNewVersion = allowToUploadNewVersion;
    }

    public Boolean getAllowToViewDigitalAssetOfOtherUser() {
        return allowToViewDigitalAssetOfOtherUser;
    }

    public void setAllowToViewDigitalAssetOfOtherUser(Boolean allowToViewDigitalAssetOfOtherUser) {
        this.allowToViewDigitalAssetOfOtherUser = allowToViewDigitalAssetOfOtherUser;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public Boolean getAllowToUpload() {
        return allowToUpload;
    }

    public void setAllowToUpload(Boolean allowToUpload) {
        this.allowToUpload = allowToUpload;
    }

    public Boolean getAllowToDelete() {
        return allowToDelete;
    }

    public void setAllowToDelete(Boolean allowToDelete) {
        this.allowToDelete = allowToDelete;
    }

    public BigDecimal getMaxSizePerUpload() {
        return maxSizePerUpload;
    }

    public void setMaxSizePerUpload(BigDecimal maxSizePerUpload) {
        this.maxSizePerUpload = maxSizePerUpload;
    }

    public Boolean getAllowToChangeCurrentVersion() {
        return allowToChangeCurrentVersion;
    }

    public void setAllowToChangeCurrentVersion(Boolean allowToChangeCurrentVersion) {
        this.allowToChangeCurrentVersion = allowToChangeCurrentVersion;
    }

    public Boolean getAllowToDownload() {
        return allowToDownload;
    }

    public void setAllowToDownload(Boolean allowToDownload) {
        this.allowToDownload = allowToDownload;
    }

    public Boolean getAllowToQuickUploadAndAttach() {
        return allowToQuickUploadAndAttach;
    }

    public void setAllowToQuickUploadAndAttach(Boolean allowToQuickUploadAndAttach) {
        this.allowToQuickUploadAndAttach = allowToQuickUploadAndAttach;
    }

    public Boolean getIsRestrictionPolicy() {
        return isRestrictionPolicy;
    }

    public void setIsRestrictionPolicy(Boolean isRestrictionPolicy) {
        this.isRestrictionPolicy = isRestrictionPolicy;
    }

    public Boolean getAllowToEditDigitalAssetOfOtherUser() {
        return allowToEditDigitalAssetOfOtherUser;
    }

    public void setAllowToEditDigitalAssetOfOtherUser(Boolean allowToEditDigitalAssetOfOtherUser) {
        this.allowToEditDigitalAssetOfOtherUser = allowToEditDigitalAssetOfOtherUser;
    }

    public Boolean getAllowToDeleteDigitalAssetOfOtherUser() {
        return allowToDeleteDigitalAssetOfOtherUser;
    }

    public void setAllowToDeleteDigitalAssetOfOtherUser(Boolean allowToDeleteDigitalAssetOfOtherUser) {
        this.allowToDeleteDigitalAssetOfOtherUser = allowToDeleteDigitalAssetOfOtherUser;
    }

    /**
     * Compares only userProfile and ignores every flag and the size limit. For example, two
     * objects for profile "editor", one allowing delete and one not, are equal, so a HashSet keeps
     * only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DrivePermission that = (DrivePermission) o;
        return Objects.equals(userProfile, that.userProfile);
    }

    /**
     * Hashes the same single field that equals compares, which keeps the two consistent. Changing
     * userProfile after the object is placed in a hash set or map leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userProfile);
    }
}

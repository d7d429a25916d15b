/*
 * Immutable map key pairing a drive id with a file extension. equals and hashCode both use the two
 * fields and treat null as a value of its own, so a key with a null extension matches only another
 * key with a null extension.
 */
package com.valbenia.addon.dama.cache.bean;

/**
 * Key of the file count of a drive for one file extension. Two keys are equal when their drive
 * id and extension are.
 */
public final class DriveWithExtension {

	private final String driveId;
	private final String extension;

	public DriveWithExtension(String driveId, String extension) {
		this.driveId = driveId;
		this.extension = extension;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null fields hash as 0, so a key with both fields null gives 31 * (31 + 0) + 0 = 961.
		result = prime * result + (driveId == null ? 0 : driveId.hashCode());
		result = prime * result + (extension == null ? 0 : extension.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final DriveWithExtension other = (DriveWithExtension) obj;
		return (driveId == null ? other.driveId == null : driveId.equals(other.driveId))
				&& (extension == null ? other.extension == null : extension.equals(other.extension));
	}
}

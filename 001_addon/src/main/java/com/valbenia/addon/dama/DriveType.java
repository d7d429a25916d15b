package com.valbenia.addon.dama;

/**
 * This class defines drive types. Besides the predefined file system type, custom drive types
 * can be obtained with {@link DriveType#parse(String)}; every instance is registered in the drive type cache.
 */
public final class DriveType {
	
	/**
	 * Created at class initialization, so the file system type is registered in the cache before
	 * any parse call.
	 */
	public static final DriveType	FileSystem			= new DriveType("[ON] File system");

	private final String			driveTypeString;

	private DriveType(final String driveTypeString) {
		this.driveTypeString = driveTypeString;
		// Each instance registers itself. After this, parse of the same string returns the cached
		// instance.
		DriveTypeCacheManager.addDriveType(this);
	}
	
	public static DriveType parse(final String string) {
		// An unknown string creates and registers a new drive type, so parse never returns null.
		if (DriveTypeCacheManager.getDriveType(string) == null) {
			return new DriveType(string);
		} else {
			return DriveTypeCacheManager.getDriveType(string);
		}
	}

	@Override
	public String toString() {
		return driveTypeString;
	}

	/**
	 * Return true if this drive type is the file system one.
	 * 
	 * @return {@link Boolean}
	 */
	public boolean isFileSystem() {
		// Equality compares the type strings, so a parsed "[ON] File system" also counts as the
		// file system type.
		return equals(DriveType.FileSystem);
	}

	public String getDriveType() {
		return driveTypeString;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((driveTypeString == null) ? 0 : driveTypeString.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final DriveType other = (DriveType) obj;
		if (driveTypeString == null) {
			if (other.driveTypeString != null) {
				return false;
			}
		} else if (!driveTypeString.equals(other.driveTypeString)) {
			return false;
		}
		return true;
	}

}

/*
 * Stateless singleton offering a helper that returns a folder, creating it on demand. The private
 * constructor and shared INSTANCE mean every caller uses the same object.
 */
package com.valbenia.addon.common.util;

import java.io.File;

/**
 * Files and folders.
 */
public final class CommonFileUtils {

	private static final CommonFileUtils INSTANCE = new CommonFileUtils();

	private CommonFileUtils() {
		//
	}

	public static CommonFileUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the folder of the name in the parent folder, creating it (and any missing parent) when
	 * it does not exist.
	 *
	 * @param parent the parent folder, or null to take the name as a path of its own.
	 * @param name the name (or path) of the folder.
	 * @return the folder, or null when it cannot be created or a file that is not a folder has its
	 *         path.
	 */
	public File createFolderIfNotExist(final File parent, final String name) {
		// With a null parent the name is resolved as an ordinary path, relative to the working
		// directory when it is not absolute.
		final File folder = parent == null ? new File(name) : new File(parent, name);
		// An existing folder is returned without touching the file system further.
		if (folder.isDirectory()) {
			return folder;
		}
		// A plain file at that path makes creating the folder impossible, so null is returned
		// instead of an exception.
		if (folder.exists()) {
			return null;
		}
		// mkdirs fails when another thread created the folder meanwhile; it is there all the same.
		return folder.mkdirs() || folder.isDirectory() ? folder : null;
	}
}

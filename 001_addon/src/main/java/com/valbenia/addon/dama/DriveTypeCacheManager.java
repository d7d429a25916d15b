/*
 * Caches one DriveType per toString value in a concurrent map shared across the add-on.
 */
package com.valbenia.addon.dama;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DriveTypeCacheManager {
	private static final Map<String, DriveType> CACHE = new ConcurrentHashMap<String, DriveType>();

	private DriveTypeCacheManager() {
	}

	public static List<String> getKeySet() {
		// A copy, so callers cannot change the cache through it.
		return new ArrayList<String>(CACHE.keySet());
	}

	protected static void addDriveType(DriveType driveType) {
		// putIfAbsent keeps the first drive type registered under a name and ignores later ones.
		CACHE.putIfAbsent(driveType.toString(), driveType);
	}

	protected static DriveType getDriveType(String driveType) {

		return CACHE.get(driveType);
	}

}

package com.valbenia.addon.dama.ext.backuprestore;

/**
 *
 * Interface class for DAM extension point
 * This class is used as Backing Beans object for {@link BackupRestoreFactory}
 *
 */
public final class BackupRestoreFactoryBridge {

	/**
	 * Private constructor; the class is used only through its static init.
	 */
	private BackupRestoreFactoryBridge() {

	}

	/**
	 * This method create {@link BackupRestoreFactory} object by using input implementation of interfaces {@link BackupService} and {@link RestoreService}
	 * @param backupService
	 * 				implementation of {@link BackupService} that will perform backup
	 * @param restoreService
	 * 				implementation of {@link RestoreService} that will perform restore
	 */
	public static void init(final BackupService backupService, final RestoreService restoreService){
		// Public entry to the protected factory init, so callers outside this package can register
		// services under the same rules, including the IllegalStateException on a repeated
		// service.
		BackupRestoreFactory.init(backupService, restoreService);
	}
}

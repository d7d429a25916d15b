package com.valbenia.addon.dama.ext.backuprestore;

/**
 * Factory class for accessing backup and restore service
 * This factory uses Backing Beans design pattern (see {@link BackupRestoreFactoryBridge})
 *
 */
public final class BackupRestoreFactory {

	/**
	 * Property to store Backup and Restore implementation Class
	 */
	private final BackupService backupService;
	private final RestoreService restoreService;
	/**
	 * Holds the single registered pair of services. It is null until init runs, and both getters
	 * throw until then.
	 */
	private static BackupRestoreFactory PROVIDER;

	private BackupRestoreFactory(BackupService backupService, RestoreService restoreService) {
		this.backupService = backupService;
		this.restoreService = restoreService;
	}

	/**
	 * Initializes the factory with inputs, fails if either service is already registered
	 * @param backupService Implementation class of BackupService
	 * @param restoreService Implementation class of RestoreService
	 */
	protected synchronized static void init(BackupService backupService, RestoreService restoreService) {
		if(PROVIDER == null) {
			PROVIDER = new BackupRestoreFactory(backupService, restoreService);

		} else {
			// Registering again throws if either new service equals its registered one. Only a
			// pair where both services differ replaces the current pair.
			if(PROVIDER.backupService.equals(backupService) || PROVIDER.restoreService.equals(restoreService)) {
				throw new IllegalStateException("Already initialized.");

			} else {
				//Replaces the previously registered services.
				PROVIDER = new BackupRestoreFactory(backupService, restoreService);
			}

		}
	}

	/**
	 * @return Instance of the registered Backup Service implementation
	 */
	public static BackupService getBackupService() {
		if(PROVIDER == null)
			throw new IllegalStateException("Not initialized");

		return PROVIDER.backupService;
	}

	/**
	 * @return Instance of the registered Restore Service implementation
	 */
	public static RestoreService getRestoreService() {
		if(PROVIDER == null)
			throw new IllegalStateException("Not initialized");

		return PROVIDER.restoreService;
	}
}

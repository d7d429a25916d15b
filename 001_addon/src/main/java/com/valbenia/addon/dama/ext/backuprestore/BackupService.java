package com.valbenia.addon.dama.ext.backuprestore;

import com.valbenia.addon.dama.ext.exception.DAMException;

import java.io.File;

/**
 * This interface is used to get the backup archive file.
 */
public interface BackupService {

	/**
	 * This method perform backup and returns the backup archive file.
	 * @param backupSpec
	 *            the {@link BackupSpec} object.
	 * @return the backup archive file.
	 */
	File backup(BackupSpec backupSpec) throws DAMException;
}

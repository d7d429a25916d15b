package com.valbenia.addon.dama.ext.backuprestore;

import com.valbenia.service.Session;

import java.io.File;

/**
 * This class is used as an input for Backup
 */
public final class BackupSpec  {
	
	/**
	 * Property to store session object
	 */
	private final Session session;
	
	/**
	 * Property archive file name
	 */
	private final String backupFileName;
	
	/**
	 * Property to store backup folder
	 */
	private final File backupFolder;
	
	/**
	 * Default costructor
	 * @param session Hop session object
	 * @param backupFileName artichive file name
	 * @param backupFolder backup folder 
	 */
	public BackupSpec(Session session,String backupFileName,File backupFolder ){
		// Values are stored as given, with no null or existence checks. All fields are final, so a
		// spec cannot change after construction.
		this.session = session;
		this.backupFileName = backupFileName;
		this.backupFolder = backupFolder;
	}
	
	public Session getSession(){
		return this.session;
	}
	
	public String getBackupFileName(){
		return this.backupFileName;
	}
	
	public File getBackupFolder(){
		return this.backupFolder;
	}
}

package com.valbenia.addon.dama.ext.backuprestore;

import com.valbenia.service.Session;

import java.io.File;

/**
 * This class is used as an input for restore
 */
public final class RestoreSpec  {

	/**
	 * Property to store backup file
	 */
	private final File backupFile;
	
	/**
	 * Property to store hop session object
	 */
	private final Session session;
	
	/**
	 * Default constructor
	 * @param backupFile archive file 
	 * @param session hop session object
	 */
	public RestoreSpec(File backupFile, Session session){
		
		// Stored as given, with no checks. The fields are final, so the spec is fixed once built.
		this.backupFile = backupFile;
		this.session = session;
	}
	
	public File getBackupFile(){
		return this.backupFile;
	}
	
	public Session getSession(){
		return this.session;
	}
}

package com.valbenia.addon.dama.ext.backuprestore;

import com.onwbp.base.text.UserMessage;

/**
 * This class holds the drive detail for DAM Drive. 
 */
public interface DriveInformation {
	/**
	 * This method returns the new drive location.
	 * @return the new drive location. 
	 */
	public String getNewLocation();
	
	/**
	 * This method sets the new drive location.
	 * @param newDriveLocation the new drive location to set.
	 */
	public void setNewLocation(String newDriveLocation);
	
	/**
	 * This method returns the drive id.
	 * @return the drive id.
	 */
	public String getDriveId();
	
	/**
	 * This method returns the drive name.
	 * @return the drive name.
	 */
	public String getDriveName();
	
	/**
	 * This method returns the original drive location.
	 * @return the original drive location.
	 */
	public String getOriginalLocation();
	
	/**
	 * This method indicates whether there is an error while reading/writing drives. 
	 * @return true in case of an error and false otherwise.
	 */
	public boolean isError();
	
	/**
	 * This method returns the error message which occurred while reading/writing drives.
	 * @return the error message which occurred while reading/writing drives.
	 */
	public UserMessage getErrorMessage();
}

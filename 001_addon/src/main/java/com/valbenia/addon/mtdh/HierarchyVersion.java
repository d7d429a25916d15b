package com.valbenia.addon.mtdh;

import java.util.Date;
import java.util.Locale;

/**
 * This bean gives information about a version of a hierarchy
 */
public interface HierarchyVersion extends DataHierarchyBean {

	/**
	 * @return Internal foreign key of the hierarchy 
	 * @throws DataHierarchyException 
	 */
	public String getFKHierarchy() throws DataHierarchyException;

	/** 
	 * @return the hierarchy
	 * @throws DataHierarchyException 
	 */
	public Hierarchy getHierarchy() throws DataHierarchyException;

	/**
	 * @return Version number of the hierarchy
	 * @throws DataHierarchyException 
	 */
	public String getVersionNumber() throws DataHierarchyException;

	/**
	 * @return Validity from
	 */
	public Date getValidFrom();
	
	/**
	 * @return Validity until
	 */
	public Date getValidUntil();
	
	/**
	 * @return Flag for active / deactivated version
	 */
	public boolean isActive();
	
	/**
	 * @return Current version flag
	 */
	public boolean isCurrentVersion();
	
	/**
	 * @return Balance flag
	 */
	public boolean isBalance();
	
	// Setters
	
	/**
	 * @param fkHierarchy Internal foreign key of the hierarchy
	 */
	public void setFKHierarchy(String fkHierarchy);

	/**
	 * @param versionNumber Version number of the hierarchy
	 */
	public void setVersionNumber(String versionNumber);	

	/**
	 * @param validFrom Validity from
	 */
	public void setValidFrom(Date validFrom);	

	/**
	 * Activate / deactivate version 
	 * 
	 * @param isActive Flag for active / deactivated version
	 */
	public void setActive(boolean isActive);

	/**
	 * Affects balance flag to the version
	 * 
	 * @param balance Balancing flag
	 */
	public void setBalance(boolean balance);

	/**
	 * Affecting current version flag
	 * 
	 * @param currentVersion Current version flag
	 */
	public void setCurrentVersion(boolean currentVersion);
	
	// Utility method

	/**
	 * @param hierarchyVersion Hierarchy version
     * @param locale Locale for UI
	 * @return Label of the hierarchy version
	 * @throws DataHierarchyException 
	 */
	public String getHierarchyVersionLabel(HierarchyVersion hierarchyVersion, Locale locale) throws DataHierarchyException;
	
}

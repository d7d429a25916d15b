package com.valbenia.addon.mtdh;

/**
 * Hierarchy's version levels
 */
public interface HierarchyVersionLevel extends DataHierarchyBean{
	
	/**
	 * @return Internal foreign key of the hierarchy 
	 */
	public String getFKHierarchy();

	/** 
	 * @return the hierarchy
	 * @throws DataHierarchyException 
	 */
	public Hierarchy getHierarchy() throws DataHierarchyException;
	
	/**
	 * @param fkHierarchy Internal foreign key of the hierarchy
	 */
	public void setFKHierarchy(String fkHierarchy);
	
	/**
	 * @return Internal foreign key of the hierarchy version 
	 * @throws DataHierarchyException 
	 */
	public String getFKHierarchyVersion() throws DataHierarchyException;
	
	// Setter
	
	/**
	 * @param fkHierarchyVersion Internal foreign key of the hierarchy version
	 */
	public void setFKHierarchyVersion(String fkHierarchyVersion);
	
	/**
	 * @return Internal node level of the hierarchy
	 * @throws DataHierarchyException 
	 */
	public int getNodeLevel() throws DataHierarchyException;
		
	// Setter
	
	/**
	 * @param nodeLevel
	 */
	public void setNodeLevel(Integer nodeLevel);

	/**
	 * @return Internal foreign key of the hierarchy level icon 
	 */
	public String getFKIcon();
	
	/**
	 * Setter
	 *  
	 * @param fkIcon
	 */
	public void setFKIcon(String fkIcon);
	
}

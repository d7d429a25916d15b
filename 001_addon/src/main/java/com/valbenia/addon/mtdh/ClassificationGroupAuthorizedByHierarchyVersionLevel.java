package com.valbenia.addon.mtdh;

/**
 * Classification group authorized by a level of a hierarchy version
 */
public interface ClassificationGroupAuthorizedByHierarchyVersionLevel extends DataHierarchyBean{

	/**
	 * @return Internal foreign key of classification group authorized by a hierarchy version level 
	 * @throws DataHierarchyException 
	 */
	public String getFKClassificationGroup() throws DataHierarchyException;

	/**
	 * Set internal foreign key of classification group authorized by level of hierarchy version
	 *  
	 * @param fkClassificationGroup
	 */
	public void setFKClassificationGroup(String fkClassificationGroup);

	/**
	 * @return Internal foreign key of level of hierarchy version 
	 * @throws DataHierarchyException 
	 */
	public String getFKHierarchyVersionLevel() throws DataHierarchyException;

	/**
	 * Set internal foreign key of level of hierarchy version
	 *  
	 * @param fkHierarchyVersionLevel
	 */
	public void setFKHierarchyVersionLevel(String fkHierarchyVersionLevel);
	
}

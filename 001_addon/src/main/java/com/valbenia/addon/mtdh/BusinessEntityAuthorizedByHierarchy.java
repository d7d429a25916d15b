package com.valbenia.addon.mtdh;

/**
 * Business entities authorized by hierarchies<br>
 * Entry to attach business entities to some nodes of a tree
 */
public interface BusinessEntityAuthorizedByHierarchy extends DataHierarchyBean{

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
	 * Set internal foreign key of the hierarchy without any association link
	 * 
	 * @param fkHierarchy
	 */
	public void setFKHierarchy(String fkHierarchy);

	/**
	 * @return Internal foreign key of the business entity  
	 * @throws DataHierarchyException 
	 */
	public String getFKBusinessEntity() throws DataHierarchyException;

	/**
	 * Set internal foreign key of the business entity
	 * No association link defined  
	 *  
	 * @param fkBusinessEntity
	 */
	public void setFKBusinessEntity(String fkBusinessEntity);

}

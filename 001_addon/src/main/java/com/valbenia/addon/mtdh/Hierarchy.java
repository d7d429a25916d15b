package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.datatype.NameByLocale;

import java.util.Date;
import java.util.Locale;

/**
 * This bean contains information about a hierarchy
 */
public interface Hierarchy extends DataHierarchyBean {

	/**
	 * Unique code of the hierarchy
	 * 
	 * @return Code of the hierarchy
	 * @throws DataHierarchyException 
	 */
	public String getCode() throws DataHierarchyException;
	
	/**
     * @return Flag to check if only one business entity 
	 *         is allowed to be linked to a node of this hierarchy
	 */
	public boolean isOneBusinessEntityAuthorizedOnly();
	
	/**
     * @return Flag to check if only one group of attributes only 
     *         can be defined for each node for this hierarchy
	 */
	public boolean isOneGroupOfAttributesOnlyForALevel();
	
	/**
     * @return Flag to check if the naming policy of nodes 
     *         is only limited to only one attribute
	 */
	public boolean isNodeNamingLimitedToOneAttributeOnly();
	
	/**
     * @return Flag to check if the destination level selection is only allowed 
     *         to the leaf node of the current version
	 */
	public boolean onlyAllowToAddBusinessEntityToLeafNode();
	
	/**
	 * @return Validity from
	 */
	public Date getValidFrom();

	/**
	 * @return Validity until
	 */
	public Date getValidUntil();
	
	/**
	 * @return Internal foreign key of the scope
	 */
	public String getFKScope();
	
	/**
	 * @return Scope linked to the hierarchy
	 * @throws DataHierarchyException 
	 */
	public Scope getScope() throws DataHierarchyException;
		
	/**
	 * @return Active hierarchy or not
	 */
	public boolean isActive();
	
	/**
	 * Hierarchy name by Locale
	 * 
	 * @return Hierarchy name by Locale
	 */
	public NameByLocale getName();
	
	// Utility method
	
	/**
	 * Utility method to get name by locale
	 * Lookup by locale
	 * If nothing found, code is returned
	 * 
	 * @param locale
	 * @return Hierarchy name by locale
	 * @throws DataHierarchyException 
	 */
	public String getNameByLocaleOrCode(Locale locale) throws DataHierarchyException;
	
	// Setters
	
	/**
     * Set the hierarchy code
     * 
     * @param code Hierarchy code
	 */
	public void setCode(String code);
	
	/**
     * @param name Hierarchy name by Locale
     *  
	 */
	public void setName(NameByLocale name);
	
	/**
	 * Set the flag for the naming policy of nodes
	 * 
	 * @param nodeNamingLimitedToOneAttributeOnly
	 */
	public void setNodeNamingLimitedToOneAttributeOnly(boolean nodeNamingLimitedToOneAttributeOnly);
	
	/**
	 * Set the validity date from
	 * 
	 * @param validFrom Validity from date
	 */
	public void setValidFrom(Date validFrom);
	
	/**
	 * Set the flag
	 * 
	 * @param oneBusinessEntityAuthorizedOnly
	 */
	public void setOneBusinessEntityAuthorizedOnly(boolean oneBusinessEntityAuthorizedOnly);
	
	/**
	 * Set the flag
	 * 
	 * @param oneGroupOfAttributesOnlyForALevel
	 */
	public void setOneGroupOfAttributesOnlyForALevel(boolean oneGroupOfAttributesOnlyForALevel);
	
	/**
	 * Set the flag
	 * 
	 * @param onlyAllowToAddBusinessEntityToLeafNode
	 */
	public void setOnlyAllowToAddBusinessEntityToLeafNode(boolean onlyAllowToAddBusinessEntityToLeafNode);
	
	/**
	 * Activate the hierarchy
	 * 
	 * @param isActive Active hierarchy or not
	 */
	public void setActive(boolean isActive);
	
	/**
	 * @param fkScope Internal foreign key of the scope
	 */
	public void setFKScope(String fkScope);	
	
}

package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.datatype.NameByLocale;

import java.util.Locale;

/**
 * This bean contains information about a value of a business entity
 */
public interface BusinessEntityValue extends DataHierarchyBean{

	/**
	 * Unique code of the business entity
	 * 
	 * @return Code of the business entity
	 * @throws DataHierarchyException 
	 */
	public String getCode() throws DataHierarchyException;

	/**
	 * Name of the business entity by locale
	 * 
	 * @return Name of the business entity by locale
	 */
	public NameByLocale getName();

    /**
	 * @return Internal foreign key of the business entity 
	 */
	public String getFKBusinessEntity();

	/**
	 * A.PK of the value
	 */
	public String getKey();

	/**
	 * V of the value
	 */
	public String getValue();
	
	//for Big values

	/**
     * V of the value for Business entity
     * 
     * @return BigData V
     */
    public BigData getBigDataValue();

    /**
     * A.PK of the value with big data indexes
     * 
     * @return BigData A.PK values
     */
    public BigData getBigDataKey();

	/**
	 * Display order of the value of the business entity 
     * (when associated)
     * 
	 * @return Display order of the value of the business entity
	 */
	public int getOrder();
	
	// Utility method
	
	/**
	 * Utility method to get name by a locale
	 * Lookup by locale
	 * If nothing found, code is returned
	 * 
	 * @param locale Locale to search the name of the business entity
	 * @return String representation of the name of the business entity
	 */
	public String getNameByLocaleOrCode(Locale locale);
	
	// Setters
	
	/**
	 * @param fkBusinessEntity Internal foreign key of the business entity
	 */
	public void setFKBusinessEntity(String fkBusinessEntity);

	/**
	 * Set code of the business entity
	 * 
	 * @param code Code of the business entity 
	 *  
	 */
	public void setCode(String code);

    /**
     * @param name Name of the business entity by locale
     *  
     */
	public void setName(NameByLocale name);

    /**
     * A.PK of the value
     * 
     * @param key
     */
    public void setKey(String key);

	/**
	 * V of the value
	 * 
	 * @param value
	 */
	public void setValue(java.lang.String value);

	/**
	 * V of the value
	 * 
	 * @param value
	 */
	public void setValue(BigData value);
	
	/**
	 * A.PK of the value
	 * 
	 * @param key
	 */
	public void setKey(BigData key);

}

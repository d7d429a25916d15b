package com.valbenia.addon.mtdh;

import com.valbenia.addon.mtdh.datatype.NameByLocale;

/**
* Represent the scope of a user data model.
 */
public interface Scope extends DataHierarchyBean{
	/**
	 * Get the value of the 'code' field.
	 *
	 * @return the value of the 'code' field
	 */
	String getCode() throws DataHierarchyException;

	/**
	 * Get the value of the 'name' field.
	 *
	 * @return the value of the 'name' field
	 */
	NameByLocale getName();

	/**
	 * Get the value of the 'description' field.
	 *
	 * @return the value of the 'description' field
	 */
	String getDescription();

	/**
	 * Check if this scope defines some classification values.
	 *
	 * @return true if this scope defines some classification values
	 */
	boolean hasClassificationValue();

	/**
	 * Specify which scope entities should be taken into account.
	 * @return true if scope entities are node
	 */
	boolean hasNode();

}

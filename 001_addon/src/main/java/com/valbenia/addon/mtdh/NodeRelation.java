package com.valbenia.addon.mtdh;

/**
* Represent a relation between two hierarchy node.
 */
public  interface NodeRelation extends DataHierarchyBean{
	/**
	 * Get the PK of the source node.
	 *
	 * @return PK.
	 */
	String getFKNodeSource() throws DataHierarchyException;

	/**
	 * Get the source {@link Node} instance.
	 *
	 * @return {@link Node}
	 */
	Node getNodeSource() throws DataHierarchyException;

	/**
	 * Set the FK to the source node.
	 *
	 * @param fkNodeSource PK
	 */
	void setFKNodeSource(String fkNodeSource);

	/**
	 * Get the PK of the target node.
	 *
	 * @return PK.
	 */
	String getFKNodeTarget() throws DataHierarchyException;

	/**
	 * Get the target {@link Node} instance.
	 *
	 * @return {@link Node}
	 */
	Node getNodeTarget() throws DataHierarchyException;

	/**
	 * Set the FK to the target node.
	 *
	 * @param fkNodeTarget PK
	 */
	void setFKNodeTarget(String fkNodeTarget);

	/**
	 * Get the PK of the type of relation.
	 *
	 * @return PK.
	 */
	String getFKRelationType() throws DataHierarchyException;

	/**
	 * Set the FK to the type of relation.
	 * @param fkRelationType PK
	 */
	void setFKRelationType(String fkRelationType);
}

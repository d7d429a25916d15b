package com.valbenia.addon.dmdv.common.util;

import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;

/**
 * This class contains various utility methods related with Core Link
 */
public final class CoreLinkUtils {

	/**
	 * Hide default constructor
	 */
	private CoreLinkUtils(){
		// Throwing blocks instantiation even through reflection.
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the table reference of the input Field item
	 * 
	 * @param fieldNode
	 *            - the input Field item
	 * @return - the table reference, or null for an association node
	 */
	public static SchemaNodeExplicitRelationship getLinkTable(SchemaNode fieldNode) {

		// Association nodes are handled before the table-reference facet is read, so they always
		// yield null.
		if (fieldNode.isAssociationNode()) {
			return null;
		}

		return fieldNode.getFacetOnTableReference();
	}

	/**
	 * Verify if the input Link relationship is external (linked to another space / dataset)
	 * 
	 * @param tableReference
	 *            - the input Link relationship
	 * @return - true if the input Link is external and false in other cases
	 */
	public static boolean isLinkExternal(SchemaNodeExplicitRelationship tableReference) {
		// A null container reference means the link stays within the same container.
		return tableReference.getContainerReference() != null;
	}
}

package com.valbenia.addon.mtdh;

/**
* Class representing the possible values of the 'node type' field.
 */
public final class NodeTypeEnumeration {

	public final static NodeTypeEnumeration HIERARCHY_NODE = new NodeTypeEnumeration("[ON] Hierarchy node");

	public final static NodeTypeEnumeration BUSINESS_ENTITY_NODE = new NodeTypeEnumeration("[ON] Business entity node");

	private final String value;

	private NodeTypeEnumeration(final String value) {
		this.value = value;
	}

	/**
	 * Parse a value and get the matching {@link NodeTypeEnumeration}.
	 *
	 * @param value the value to parse
	 * @return the instance of {@link NodeTypeEnumeration}
	 */
	public static NodeTypeEnumeration parse(final String value) {
		// Matching is exact and case-sensitive. A null or unknown value falls through to the
		// exception, whose message then starts with "null".
		if (HIERARCHY_NODE.value.equals(value)) {
			return HIERARCHY_NODE;
		} else if (BUSINESS_ENTITY_NODE.value.equals(value)) {
			return BUSINESS_ENTITY_NODE;
		} else {
			throw new IllegalArgumentException(value + " is not an authorized value.");
		}
	}

	public boolean isHierarchyNode() {
		// Identity comparison works because the private constructor allows only these two
		// instances.
		return this == HIERARCHY_NODE;
	}

	public boolean isBusinessEntityNode() {
		return this == BUSINESS_ENTITY_NODE;
	}

	public String getValue() {
		return this.value;
	}
}

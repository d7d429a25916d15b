package com.valbenia.addon.dmdv.schema.bean.graphmodel;

/**
 * This class is just a container class that contains the necessary data to define a schema node in data model viewer page. It contains the reference of the schema node as a schema path string. 
 *
 */
public final class NodeSpecificationBean {
	/**
	 * contains the path of the schema node in data model viewer.
	 */
	private String schemaNodePath;
	/**
	 * Represents the home key associated to the schema node
	 */
	private String homeKey;
	/**
	 * Represents the adaptation name corresponding to the schema node if any.
	 */
	private String adaptationName;
	/**
	 * Defines if the schema node is group or field
	 */
	private boolean isGroupField;

	/**
	 * @return the schemaNodePath
	 */
	public String getSchemaNodePath() {
		return schemaNodePath;
	}

	/**
	 * @param schemaNodePath the schemaNodePath to set
	 */
	public void setSchemaNodePath(String schemaNodePath) {
		this.schemaNodePath = schemaNodePath;
	}

	/**
	 * @return the homeKey
	 */
	public String getHomeKey() {
		// All string fields stay null until set, so callers must handle a missing path, home key
		// or adaptation name.
		return homeKey;
	}

	/**
	 * @param homeKey the homeKey to set
	 */
	public void setHomeKey(String homeKey) {
		this.homeKey = homeKey;
	}

	/**
	 * @return the adaptationName
	 */
	public String getAdaptationName() {
		return adaptationName;
	}

	/**
	 * @param adaptationName the adaptationName to set
	 */
	public void setAdaptationName(String adaptationName) {
		this.adaptationName = adaptationName;
	}
	/**
	 * @return the isGroupField 
	 */
	public boolean getIsGroupField() {
		// The getter is named getIsGroupField, not isGroupField, so bean introspection exposes the
		// property as isGroupField. It is false until set.
		return isGroupField;
	}

	/**
	 * @param isGroupField the isGroupField to set
	 */
	public void setIsGroupField(boolean isGroupField) {
		this.isGroupField = isGroupField;
	}
}

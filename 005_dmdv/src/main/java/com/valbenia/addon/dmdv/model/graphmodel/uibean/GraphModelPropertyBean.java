/*
 * A field shown inside a node. It adds icon, inherited information, cardinality, field type and an
 * inside-group flag to the element fields, and GraphModelDisplayBean keeps it among its node
 * fields.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;

public final class GraphModelPropertyBean extends GraphModelElementBean {

	private String icon;
	private String inheritedInformation;
	private String cardinality;
	private String fieldType;
	private boolean insideGroup;

	public GraphModelPropertyBean() {
		super();
		
	}

	/**
	 * The parent constructor first sets parent to an empty string; this then replaces it with the
	 * given parent, which may be null. The other element defaults, such as UNCHANGED
	 * synchronization and expanded, stay as the parent set them.
	 */
	public GraphModelPropertyBean(String key, String label,final NodeType nodeType,final String parent) {
		super(key,label, nodeType);
		this.setParent(parent);
	}
	
	public String getIcon() {
		return icon;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getInheritedInformation() {
		return inheritedInformation;
	}
	public void setInheritedInformation(String inheritedInformation) {
		this.inheritedInformation = inheritedInformation;
	}

	public String getCardinality() {
		return cardinality;
	}
	public void setCardinality(String cardinality) {
		this.cardinality = cardinality;
	}

	public String getFieldType() {
		return fieldType;
	}
	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public boolean isInsideGroup() {
		return insideGroup;
	}
	
	public void setInsideGroup(boolean insideGroup) {
		this.insideGroup = insideGroup;
	}
}

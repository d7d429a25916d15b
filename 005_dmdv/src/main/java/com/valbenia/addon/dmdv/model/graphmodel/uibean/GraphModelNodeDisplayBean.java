/*
 * A node box on the graph. It adds location, size, axis location, schema location and two group
 * flags to the element fields, and GraphModelDisplayBean stores it as a node group.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphSize;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;

public final class GraphModelNodeDisplayBean extends GraphModelElementBean{

	private GraphPoint location;
	private GraphSize size;
	private GraphPoint axisLocation;
	private String schemaLocation;
	private boolean isModelGroup;
	private boolean emptyGroup;



	/**
	 * Sets both group flags to false, the value Java already gives them, so every constructor
	 * leaves both flags false.
	 */
	public GraphModelNodeDisplayBean() {
		super();
		this.isModelGroup = false;
		this.emptyGroup = false;
	}

	/**
	 * Relies on the parent constructor for the element defaults. Location, size, axisLocation and
	 * schemaLocation stay null.
	 */
	public GraphModelNodeDisplayBean(String key, String label, final NodeType nodeType) {
		super(key, label, nodeType);
	}

	/**
	 * Same as the three-argument form, then sets only the location; size and axisLocation are
	 * still null.
	 */
	public GraphModelNodeDisplayBean(String key, String label, final NodeType nodeType, final GraphPoint location) {
		this(key,label,nodeType);
		this.location = location;
	}


	public GraphPoint getLocation() {
		return location;
	}

	public void setLocation(GraphPoint location) {
		this.location = location;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	public boolean isModelGroup() {
		return this.isModelGroup;
	}

	public void setModelGroup(boolean isModelGroup) {
		this.isModelGroup = isModelGroup;
	}

	public boolean isEmptyGroup() {
		return emptyGroup;
	}

	public void setEmptyGroup(boolean emptyGroup) {
		this.emptyGroup = emptyGroup;
	}

	public GraphSize getSize() {
		return size;
	}

	public void setSize(GraphSize size) {
		this.size = size;
	}

	public GraphPoint getAxisLocation() {
		return axisLocation;
	}

	public void setAxisLocation(GraphPoint axisLocation) {
		this.axisLocation = axisLocation;
	}

}

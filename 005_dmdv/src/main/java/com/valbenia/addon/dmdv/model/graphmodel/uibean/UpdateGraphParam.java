/*
 * Mutable bean carrying per-node parameters, expanded group tables, a scale, a slider level, a
 * GraphPoint position and a GraphModelDisplay; object fields are null and numeric fields are zero
 * until set.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;

import java.util.List;

public final class UpdateGraphParam {
	private List<NodeParam> nodeParams;

	private List<GroupTableExpanded> groupTableExpandeds;

	/**
	 * A primitive double, so an unset scale reads as 0.0 rather than null, and callers cannot tell
	 * it apart from an explicit zero.
	 */
	private double scale;

	private int sliderLevel;

	private GraphPoint position;

	private GraphModelDisplay graphDisplay;

	public List<NodeParam> getNodeParams() {
		return nodeParams;
	}

	public void setNodeParams(List<NodeParam> nodeParams) {
		this.nodeParams = nodeParams;
	}

	public List<GroupTableExpanded> getGroupTableExpandeds() {
		return groupTableExpandeds;
	}

	public void setGroupTableExpandeds(List<GroupTableExpanded> groupTableExpandeds) {
		this.groupTableExpandeds = groupTableExpandeds;
	}

	public double getScale() {
		return scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public GraphPoint getPosition() {
		return position;
	}

	public void setPosition(GraphPoint position) {
		this.position = position;
	}

	public int getSliderLevel() {
		return sliderLevel;
	}

	public void setSliderLevel(int sliderLevel) {
		this.sliderLevel = sliderLevel;
	}

	public GraphModelDisplay getGraphDisplay() {
		return graphDisplay;
	}

	public void setGraphDisplay(GraphModelDisplay graphDisplay) {
		this.graphDisplay = graphDisplay;
	}

}

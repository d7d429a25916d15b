/*
 * Node model holding what is needed to draw a node: label, position and axis position, sizes,
 * layer, expansion and hidden state, group flags and synchronization status, plus lists of child
 * and link keys. The key constructor sets up empty lists and UNCHANGED synchronization, while the
 * no-argument one leaves them null; size starts as a 0 by 0 GraphSize either way. Getters return
 * the stored objects and setters replace them, with no copying or checks.
 */
package com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl;

import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphSize;
import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.AbstractNodeModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDisplay;

import java.util.ArrayList;
import java.util.List;

public final class NodeModelDisplayImpl extends AbstractNodeModel implements NodeModelDisplay {

	/**
	 * Child node keys, held as the list given; null after the no-argument constructor until
	 * setChildren runs.
	 */
	private List<String> children;

	/**
	 * Both link key lists are replaced by their setters, not merged.
	 */
	private List<String> incommingLinks;
	private List<String> outgoingLinks;

	private String label;

	private GraphPoint location;
	private GraphPoint axisLocation;
	private int layer;
	private boolean isExpanded;

	private GraphSize axisSize;
	/**
	 * Set at declaration, so both constructors give a 0 by 0 size; axisSize has no default and
	 * stays null.
	 */
	private GraphSize size = new GraphSize(0, 0);

	private String dataType;
	private boolean isHidden;
	private boolean isRootNode;
	private ModelSynchronizationType synchronization;

	private boolean hasGroupField;
	private boolean isInsideGroup;
	private String inheritedInformation;
	private boolean isGroupField;
	/**
	 * groupFieldKey, like label, dataType and inheritedInformation, stays null until its setter
	 * runs.
	 */
	private String groupFieldKey;

	private boolean modelGroup;
	private boolean inExternalModel;

	/**
	 * Neither constructor sets emptyGroup, so it starts false.
	 */
	private boolean emptyGroup;

	/**
	 * Leaves children, both link lists and synchronization null, unlike the key constructor; other
	 * fields get Java defaults.
	 */
	public NodeModelDisplayImpl() {
	}

	public NodeModelDisplayImpl(String nodeKey) {
		super(nodeKey);
		this.children = new ArrayList<>();
		this.incommingLinks = new ArrayList<>();
		this.outgoingLinks = new ArrayList<>();
		// New nodes start as UNCHANGED; the boolean assignments repeat Java's false default.
		this.synchronization = ModelSynchronizationType.UNCHANGED;
		this.hasGroupField = false;
		this.isInsideGroup = false;
		this.isGroupField = false;
		this.isHidden = false;
		this.isRootNode = false;
		this.isExpanded = false;
		this.modelGroup = false;
		this.inExternalModel = false;
	}

	@Override
	public List<String> getChildren() {
		// The live list is returned, so callers that add to it change this node.
		return this.children;
	}

	@Override
	public List<String> getIncommingLinks() {
		return this.incommingLinks;
	}

	@Override
	public void setIncommingLinks(List<String> incommingLinks) {
		this.incommingLinks = incommingLinks;
	}

	@Override
	public List<String> getOutgoingLinks() {
		return this.outgoingLinks;
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public GraphPoint getLocation() {
		return this.location;
	}

	@Override
	public void setLocation(GraphPoint location) {
		this.location = location;
	}

	@Override
	public GraphPoint getAxisLocation() {
		return this.axisLocation;
	}

	@Override
	public void setAxisLocation(GraphPoint axisLocation) {
		this.axisLocation = axisLocation;
	}

	@Override
	public int getLayer() {
		return this.layer;
	}

	@Override
	public void setLayer(int layer) {
		this.layer = layer;
	}

	@Override
	public boolean isExpanded() {
		return this.isExpanded;
	}

	@Override
	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	@Override
	public GraphSize getAxisSize() {
		return this.axisSize;
	}

	@Override
	public void setAxisSize(GraphSize graphSize) {
		this.axisSize = graphSize;
	}

	@Override
	public GraphSize getSize() {
		return this.size;
	}

	@Override
	public void setSize(GraphSize size) {
		this.size = size;
	}

	@Override
	public String getDataType() {
		return this.dataType;
	}

	@Override
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	@Override
	public boolean isHidden() {
		return this.isHidden;
	}

	@Override
	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	@Override
	public boolean isRootNode() {
		return this.isRootNode;
	}

	@Override
	public void setRootNode(boolean isRootNode) {
		this.isRootNode = isRootNode;
	}

	@Override
	public ModelSynchronizationType getSynchronization() {
		return this.synchronization;
	}

	@Override
	public void setSynchronization(ModelSynchronizationType synchronization) {
		this.synchronization = synchronization;
	}

	@Override
	public boolean isHasGroupField() {
		return this.hasGroupField;
	}

	@Override
	public void setHasGroupField(boolean hasGroupField) {
		this.hasGroupField = hasGroupField;
	}

	@Override
	public boolean isInsideGroup() {
		return this.isInsideGroup;
	}

	@Override
	public void setInsideGroup(boolean isInsideGroup) {
		this.isInsideGroup = isInsideGroup;
	}

	@Override
	public String getInheritedInformation() {
		return this.inheritedInformation;
	}

	@Override
	public void setInheritedInformation(String inheritedInformation) {
		this.inheritedInformation = inheritedInformation;
	}

	@Override
	public boolean isGroupField() {
		return this.isGroupField;
	}

	@Override
	public void setGroupField(boolean isGroupField) {
		this.isGroupField = isGroupField;
	}

	@Override
	public String getGroupFieldKey() {
		return this.groupFieldKey;
	}

	@Override
	public void setGroupFieldKey(String groupFieldKey) {
		this.groupFieldKey = groupFieldKey;
	}

	@Override
	public void setModelGroup(boolean isModelGroup) {
		this.modelGroup = isModelGroup;
	}

	@Override
	public boolean isModelGroup() {
		return this.modelGroup;
	}

	@Override
	public boolean isInExternalModel() {
		return this.inExternalModel;
	}

	@Override
	public void setInExternalModel(boolean inExternalModel) {
		this.inExternalModel = inExternalModel;
	}

	@Override
	public void setEmptyGroup(boolean isEmptyGroup) {
		this.emptyGroup = isEmptyGroup;
	}

	@Override
	public boolean isEmptyGroup() {
		return this.emptyGroup;
	}

	/**
	 * Replaces the child list outright; getChildren then returns this exact list.
	 */
	public void setChildren(List<String> children) {
		this.children = children;
	}

	/**
	 * Replaces the outgoing list outright, like setIncommingLinks.
	 */
	public void setOutgoingLinks(List<String> outgoingLinks) {
		this.outgoingLinks = outgoingLinks;
	}

}

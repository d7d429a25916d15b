/*
 * Collects what is needed to draw one graph: node groups, field nodes and links, plus style,
 * scale, position, ownership, sharing, descriptions and flags. Next to the two node lists it keeps
 * existedNodeKeys, the set of keys registered through addNodeGroup, addNodeField, setNodeGroups or
 * setNodeFields, which isExistedNode queries. Links are stored separately and never touch that
 * set. Descriptions arrive as LogicalLabelBean objects and are converted into
 * LocalizedLabelDisplayBean entries when set.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;

import java.util.List;
import java.util.Set;

public final class GraphModelDisplayBean  {

	private List<GraphModelLinkDisplayBean> links;
	private List<GraphModelNodeDisplayBean> nodeGroups;
	private List<GraphModelPropertyBean> nodeFields;
	private GraphModelStyleBean style;
	private boolean displayOptionsChanged;
	private double scale;
	private GraphPoint position;
	/**
	 * Only grows: replacing a node list adds the new keys but keeps the old ones, so isExistedNode
	 * still answers true for keys of a replaced list. Being a set, a key added twice is stored
	 * once.
	 */
	private Set<String> existedNodeKeys;
	private String owner;
	private List<String> sharedUsers;
	private List<LocalizedLabelDisplayBean> descriptions;
	private String permissionDegrade;
	private String startingSchemaLocation;
	private boolean expanding;
	private int sliderLevel;


	/**
	 * Builds the three element lists and the key set through DMDVCollectionUtils, so the add
	 * methods have collections to write into without a setter call first. The other fields keep
	 * Java defaults: scale 0.0, sliderLevel 0, flags false, references null.
	 */
	public GraphModelDisplayBean() {
		this.nodeGroups = DMDVCollectionUtils.newArrayList();
		this.nodeFields = DMDVCollectionUtils.newArrayList();
		this.links = DMDVCollectionUtils.newArrayList();
		this.displayOptionsChanged = false;
		this.existedNodeKeys = DMDVCollectionUtils.newHashSet();
	}

	/**
	 * Registers the node's key as well as storing the node. Adding through the list returned by
	 * getNodeGroups skips this, and isExistedNode then does not know the key.
	 */
	public void addNodeGroup(GraphModelNodeDisplayBean nodeDisplay){
		this.nodeGroups.add(nodeDisplay);
		this.existedNodeKeys.add(nodeDisplay.getKey());
	}

	/**
	 * Same pairing as addNodeGroup: field nodes share the one key set with node groups, so a field
	 * key and a group key with equal text count once.
	 */
	public void addNodeField(GraphModelPropertyBean fieldDisplay){
		this.nodeFields.add(fieldDisplay);
		this.existedNodeKeys.add(fieldDisplay.getKey());
	}

	public void addLink(GraphModelLinkDisplayBean link){
		this.links.add(link);
	}

	public List<GraphModelLinkDisplayBean> getLinks() {
		return links;
	}

	public void setLinks(List<GraphModelLinkDisplayBean> links) {
		this.links = links;
	}

	public List<GraphModelNodeDisplayBean> getNodeGroups() {
		return nodeGroups;
	}

	public void setNodeGroups(List<GraphModelNodeDisplayBean> nodeGroups) {
		this.nodeGroups = nodeGroups;
		// The field is replaced before this loop, so a null list throws NullPointerException here
		// after the old list is already gone.
		for(final GraphModelNodeDisplayBean graphModelNodeDisplayBean : nodeGroups ){
			this.existedNodeKeys.add(graphModelNodeDisplayBean.getKey());
		}
	}

	public List<GraphModelPropertyBean> getNodeFields() {
		return nodeFields;
	}

	public void setNodeFields(List<GraphModelPropertyBean> nodeFields) {
		this.nodeFields = nodeFields;
		for(final GraphModelPropertyBean graphModelPropertyBean : nodeFields ){
			this.existedNodeKeys.add(graphModelPropertyBean.getKey());
		}
	}

	public GraphModelStyleBean getStyle() {
		return style;
	}

	public void setStyle(GraphModelStyleBean style) {
		this.style = style;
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

	public boolean isDisplayOptionsChanged() {
		return displayOptionsChanged;
	}

	public void setDisplayOptionsChanged(boolean displayOptionsChanged) {
		this.displayOptionsChanged = displayOptionsChanged;
	}

	/**
	 * Answers from the key set alone, never from the current node lists, so keys of replaced lists
	 * still match.
	 */
	public boolean isExistedNode(String nodeKey) {
		return this.existedNodeKeys.contains(nodeKey);
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public List<String> getSharedUsers() {
		return sharedUsers;
	}

	public void setSharedUsers(List<String> sharedUsers) {
		this.sharedUsers = sharedUsers;
	}

	public String getPermissionDegrade() {
		return permissionDegrade;
	}

	public void setPermissionDegrade(String permissionDegrade) {
		this.permissionDegrade = permissionDegrade;
	}

	public List<LocalizedLabelDisplayBean> getDescriptions() {
		return descriptions;
	}

	/**
	 * A null argument returns before assigning, leaving descriptions at its previous value, which
	 * is null if it was never set. Otherwise each label becomes a LocalizedLabelDisplayBean built
	 * from its locale's toString text and its label, in input order. A null locale in any entry
	 * throws NullPointerException, and descriptions is then left unchanged.
	 */
	public void setDescriptions(List<LogicalLabelBean> descriptions) {
		final List<LocalizedLabelDisplayBean> descriptionsDisplayBean = DMDVCollectionUtils.newArrayList();
		if(descriptions == null){
			return;
		}
		for(final LogicalLabelBean logicalLabelBean : descriptions) {
			descriptionsDisplayBean.add(new LocalizedLabelDisplayBean(logicalLabelBean.getLocale().toString(),
					logicalLabelBean.getLabel()));
		}
		this.descriptions = descriptionsDisplayBean;
	}

	public String getStartingSchemaLocation() {
		return startingSchemaLocation;
	}

	public void setStartingSchemaLocation(String startingSchemaLocation) {
		this.startingSchemaLocation = startingSchemaLocation;
	}

	public boolean isExpanding() {
		return expanding;
	}

	public void setExpanding(boolean expanding) {
		this.expanding = expanding;
	}

	public int getSliderLevel() {
		return sliderLevel;
	}

	public void setSliderLevel(int sliderLevel) {
		this.sliderLevel = sliderLevel;
	}
}

/*
 * Builds a string key for a graph node once, in the constructor, and bases hash, equality and
 * toString on that key alone. Sets and maps of nodes therefore merge beans that share a key,
 * whatever their datasets. Setting the path or the location later does not rebuild the key.
 */
package com.valbenia.addon.dmdv.model.graphmodel.uibean;

import com.valbenia.addon.dmdv.model.base.Dataset;

import java.util.HashSet;
import java.util.Set;

/**
 * Identity of a node of the graph model: the node path, the schema location it belongs to (none
 * for a node known by its path alone) and the datasets where it is displayed. The key is built
 * from the location and the path; the node that holds the fields kept outside a table gets its
 * own key from the table's location and path. Equality follows the key.
 */
public final class NodeModelBean {

	private static final String LOCATION_SEPARATOR = ":";
	private static final String FIELDS_OUTSIDE_TABLE_SUFFIX = "#outsideFields";

	private String key;
	private String nodePath;
	private String schemaLocation;
	/**
	 * Starts as an empty HashSet, which every constructor but the copy constructor keeps.
	 */
	private Set<Dataset> datasets = new HashSet<>();

	/**
	 * Leaves the key null; two such beans are equal and hash to 0 until a key is set.
	 */
	public NodeModelBean() {
	}

	public NodeModelBean(final String nodePath) {
		this(nodePath, null, false);
	}

	public NodeModelBean(final String nodePath, final String schemaLocation) {
		this(nodePath, schemaLocation, false);
	}

	public NodeModelBean(final String nodePath, final String schemaLocation, final boolean fieldsOutsideTable) {
		this.nodePath = nodePath;
		this.schemaLocation = schemaLocation;
		// With a location, the key is the location, the separator and the path, so location L and
		// path /root/T give "L:/root/T"; without a location, the key is the path alone.
		final String baseKey = (schemaLocation == null) ? nodePath : schemaLocation + LOCATION_SEPARATOR + nodePath;
		// The outside-fields node adds the suffix, so "L:/root/T" becomes
		// "L:/root/T#outsideFields" and never equals the table's own node.
		this.key = fieldsOutsideTable ? baseKey + FIELDS_OUTSIDE_TABLE_SUFFIX : baseKey;
	}

	/**
	 * Copies the bean; the copy gets its own set of datasets.
	 */
	public NodeModelBean(final NodeModelBean nodeModelBean) {
		this.key = nodeModelBean.getKey();
		this.nodePath = nodeModelBean.getNodePath();
		this.schemaLocation = nodeModelBean.getSchemaLocation();
		this.datasets = new HashSet<>(nodeModelBean.getDatasets());
	}

	public String getKey() {
		return key;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public String getNodePath() {
		return nodePath;
	}

	public void setNodePath(final String nodePath) {
		this.nodePath = nodePath;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(final String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	/**
	 * The live set: callers add the datasets where the node is found.
	 */
	public Set<Dataset> getDatasets() {
		return datasets;
	}

	public void setDatasets(final Set<Dataset> datasets) {
		this.datasets = datasets;
	}

	@Override
	public int hashCode() {
		return (key == null) ? 0 : key.hashCode();
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		final NodeModelBean other = (NodeModelBean) obj;
		return (key == null) ? other.key == null : key.equals(other.key);
	}

	@Override
	public String toString() {
		return "NodeModelBean [key=" + key + "]";
	}
}

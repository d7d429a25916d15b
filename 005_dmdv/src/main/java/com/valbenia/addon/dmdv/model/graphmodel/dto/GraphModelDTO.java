/*
 * Wraps one private GraphModel whose nodes and links are keyed by strings. Most getters answer a
 * missing key with a fixed default, such as an empty string, UNKNOWN, an empty label or list,
 * false or true; a few return null. addNode is the only method here that adds nodes, and it adds
 * NodeModelDTOImpl instances, which the casts to NodeModelDTO on lookup rely on. Parent keys are
 * read from the nodes themselves, and children are added with addNodeChild. isHiddenByParent walks
 * the parent chain upward.
 */
package com.valbenia.addon.dmdv.model.graphmodel.dto;

import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.GraphModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.GraphModelImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.NodeModelDTOImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Dto graph Model
 * 
 *
 */
public final class GraphModelDTO {

	/**
	 * Created once in the constructor and never replaced; every method reads or writes this one
	 * graph.
	 */
	private final GraphModel graph;

	public GraphModelDTO() {
		this.graph = new GraphModelImpl();
	}

	public Set<String> getNodes() {
		return this.graph.getNodes().keySet();
	}

	public Set<String> getLinks() {
		return this.graph.getLinks().keySet();
	}

	/**
	 * A second call with the same key returns the node already stored instead of replacing it, so
	 * anything set on that node is kept.
	 */
	public NodeModelDTO addNode(final String nodeKey) {
		if (this.graph.containsNode(nodeKey)) {
			return (NodeModelDTO) this.graph.getNode(nodeKey);
		}
		final NodeModelDTO node = new NodeModelDTOImpl(nodeKey);
		this.graph.addNode(node);
		return node;

	}

	/**
	 * Builds and adds a new link on every call, with an empty third constructor argument; it
	 * doesn't first look for an existing link between the same nodes.
	 */
	public LinkModel addLink(final String startNodeKey, final String endNodeKey) {
		final LinkModel link = new LinkModelImpl(startNodeKey, endNodeKey, "");
		this.graph.addLink(link);
		return link;
	}

	public boolean containNode(final String nodeKey) {
		return this.graph.containsNode(nodeKey);
	}

	/**
	 * True only when the node exists and has at least one child; a missing key yields an empty
	 * list and so false.
	 */
	public boolean hasChild(final String key) {
		return !getNodeChildren(key).isEmpty();
	}

	/**
	 * Returns null rather than a default object for a missing node, so callers must check the
	 * result before use.
	 */
	public NodeSpecification getNodeSpecification(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return null;
		}
		return node.getNodeSpecification();
	}

	public NodeType getNodeType(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return NodeType.UNKNOWN;
		}
		return node.getNodeType();
	}

	/**
	 * A missing node is reported as hidden (true), the same default isHiddenField uses.
	 */
	public boolean isHidden(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return true;
		}
		return node.isHidden();
	}

	/**
	 * Climbs the parent chain only while neither the current node nor its parent is a model root
	 * node, so the hidden flag of a root reached as a parent is never read. Example: C under B,
	 * under root A, with only A hidden. C is not hidden and neither C nor B is a root, so the walk
	 * recurses to B. B's parent A is a root, so the walk stops and returns false.
	 */
	public boolean isHiddenByParent(final String nodeKey) {
		if (isHidden(nodeKey)) {
			return true;
		}
		final String parentNodeKey = getParent(nodeKey);
		if ((parentNodeKey != null) && !isModelRootNode(nodeKey) && !isModelRootNode(parentNodeKey)) {
			return isHiddenByParent(parentNodeKey);
		}
		return false;

	}

	public FieldType getFieldType(String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return FieldType.UNKNOWN;
		}
		return node.getFieldType();
	}

	public LabelLocalized getInheritedInformation(String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return new LabelLocalized();
		}
		return node.getInheritedInformation();
	}

	public String getContainTablePath(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return "";
		}
		return node.getContainTablePath();

	}

	/**
	 * Gives an empty string for a missing node; for a present node it gives whatever the node
	 * stores, which may be null, the case isHiddenByParent tests for.
	 */
	public String getParent(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return "";
		}
		return node.getNodeParent();
	}

	public String getCardinality(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return "";
		}
		return node.getCardinality();
	}

	public AssociationType getAssociationType(final String linkKey) {
		final LinkModel link = getLink(linkKey);
		if (link == null) {
			return AssociationType.UNKNOWN;
		}
		return link.getAssociationType();
	}

	public LabelLocalized getLogicalLabel(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return new LabelLocalized();
		}
		return node.getLabelLocalized();
	}

	public boolean isExternal(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return false;
		}
		return node.isExternal();
	}

	public String getTooltip(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return "";
		}
		return node.getTooltip();
	}

	public boolean isModelRootNode(String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return false;
		}
		return node.isModelRootNode();
	}

	/**
	 * Returns null for a missing key, unlike the attribute getters that substitute defaults.
	 */
	public NodeModelDTO getNode(final String nodeKey) {
		return (NodeModelDTO) this.graph.getNode(nodeKey);
	}

	public LinkModel getLink(final String linkKey) {
		return this.graph.getLink(linkKey);
	}

	/**
	 * An unknown parent key is ignored without error, and this method doesn't check that the child
	 * key names a node in the graph.
	 */
	public void addNodeChild(final String nodeKey, final String childKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return;
		}
		node.addChildNode(childKey);
	}

	/**
	 * A missing node gets a new empty list on each call; a present node's list comes from the
	 * node.
	 */
	public List<String> getNodeChildren(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return new ArrayList<>(0);
		}
		return node.getChildNodes();
	}

	public boolean isHiddenField(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return true;
		}
		return node.isHiddenField();
	}

	public LabelLocalized getDataType(final String nodeKey) {
		final NodeModelDTO node = (NodeModelDTO) this.graph.getNode(nodeKey);
		if (node == null) {
			return new LabelLocalized();
		}
		return node.getDataType();
	}

	public boolean containLink(final String linkKey) {
		return this.graph.containsLink(linkKey);
	}

	public LinkType getLinkType(final String linkKey) {
		final LinkModel link = getLink(linkKey);
		if (link == null) {
			return LinkType.UNKNOWN;
		}
		return link.getLinkType();
	}

	public boolean getLinkExternal(final String linkKey) {
		final LinkModel link = getLink(linkKey);
		if (link == null) {
			return false;
		}
		return link.isExternal();
	}

	/**
	 * Null for an unknown link key, so the result must be checked.
	 */
	public Dataset getReferenceDataset(final String linkKey) {
		final LinkModel link = getLink(linkKey);
		if (link == null) {
			return null;
		}
		return link.getReferenceDataset();
	}

	public void setLinkType(final String linkKey, final LinkType linkType) {
		final LinkModel link = getLink(linkKey);
		if (link == null) {
			return;
		}
		link.setLinkType(linkType);
	}

	/**
	 * Checks containLink first, so an unknown key yields an empty string.
	 */
	public String getStartNodeKey(final String linkKey) {
		if (!containLink(linkKey)) {
			return "";
		}
		return this.getLink(linkKey).getStartNodeKey();
	}

	public String getEndNodeKey(final String linkKey) {
		if (!containLink(linkKey)) {
			return "";
		}
		return this.getLink(linkKey).getEndNodeKey();
	}

	/**
	 * Looks only at nodes, so a graph holding links but no nodes still counts as empty.
	 */
	public boolean isEmpty() {
		return this.getNodes().isEmpty();

	}

	/**
	 * GROUP, TABLE and GROUP_OUT_TABLE count as group-like. A missing node has type UNKNOWN and
	 * gives false.
	 */
	public boolean isGroupNode(String nodeKey) {
		final NodeType nodeType = this.getNodeType(nodeKey);
		if (nodeType.isUnknown()) {
			return false;
		}
		return nodeType.isGroup() || nodeType.isTable() || nodeType.isGroupOutTable();
	}

	public List<LinkModel> getLinks(String nodeKey, Direction direction) {
		return this.graph.getLinks(nodeKey, direction);
	}

}

/*
 * Keeps a directed graph as insertion-ordered maps of nodes and links keyed by string, and keeps
 * each node's link keys in step whether links or nodes are added first. addLink writes the link
 * key onto the start and end nodes already present and also stores it per node key in two pending
 * maps, which addNode reads so a node added later still learns its links. removeNode drops the
 * node and then only those of its links whose far end is also gone, while removeLink touches only
 * the link map. Queries walk a node's link keys and skip keys with no stored link.
 */
package com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl;

import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.GraphModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public final class GraphModelImpl implements GraphModel {

	private final Map<String, NodeModel> nodes = new LinkedHashMap<>();
	/**
	 * Keyed by LinkModel.getKey(); a later link with the same key replaces the stored one but
	 * keeps its place in the order.
	 */
	private final Map<String, LinkModel> links;
	/**
	 * Node key to the keys of links ending there, filled by addLink whether or not that node
	 * exists yet; only clear empties it, so a node re-added under the same key gets these keys
	 * again.
	 */
	private final Map<String, Set<String>> incomingLinks;
	/**
	 * Same as incomingLinks, for the start side.
	 */
	private final Map<String, Set<String>> outgoingLinks;

	public GraphModelImpl() {
		links = new LinkedHashMap<>();
		incomingLinks = DMDVCollectionUtils.newHashMap();
		outgoingLinks = DMDVCollectionUtils.newHashMap();
	}

	@Override
	public void addLink(LinkModel link) {

		if (link == null) {
			return;
		}
		if (getNode(link.getStartNodeKey()) != null) {
			getNode(link.getStartNodeKey()).addLink(link.getKey(), Direction.OUTGOING);
		}
		// A self-link (start equals end) is registered only once on its node, as outgoing.
		if (link.isRecursive() == false) {
			if (getNode(link.getEndNodeKey()) != null) {
				getNode(link.getEndNodeKey()).addLink(link.getKey(), Direction.INCOMING);
			}
		}
		// Keep the link keys per node key so that nodes added later receive them
		if (outgoingLinks.containsKey(link.getStartNodeKey())) {
			outgoingLinks.get(link.getStartNodeKey()).add(link.getKey());
		} else {
			Set<String> outLinks = new HashSet<>();
			outLinks.add(link.getKey());
			outgoingLinks.put(link.getStartNodeKey(), outLinks);
		}
		// The end side is recorded even for a self-link, so a node added after such a link
		// receives its key in both directions.
		if (incomingLinks.containsKey(link.getEndNodeKey())) {
			incomingLinks.get(link.getEndNodeKey()).add(link.getKey());
		} else {
			Set<String> inLinks = new HashSet<>();
			inLinks.add(link.getKey());
			incomingLinks.put(link.getEndNodeKey(), inLinks);
		}

		links.put(link.getKey(), link);
	}

	@Override
	public void addNode(NodeModel node) {
		if (node == null) {
			return;
		}
		// Hands over keys of links added before this node, so a node added after its links still
		// lists them.
		if (incomingLinks.containsKey(node.getKey())) {
			Set<String> incomingLinkKeys = incomingLinks.get(node.getKey());
			node.addLinks(incomingLinkKeys, Direction.INCOMING);
		}
		if (outgoingLinks.containsKey(node.getKey())) {
			Set<String> outgoingLinkKeys = outgoingLinks.get(node.getKey());
			node.addLinks(outgoingLinkKeys, Direction.OUTGOING);
		}
		// Replacing an existing key keeps that key's original position in the LinkedHashMap.
		nodes.put(node.getKey(), node);
	}

	@Override
	public boolean containsNode(String nodeKey) {
		return nodes.containsKey(nodeKey);
	}

	@Override
	public boolean containsLink(String linkKey) {
		return links.containsKey(linkKey);
	}

	@Override
	public NodeModel getNode(String nodeKey) {
		return nodes.get(nodeKey);
	}

	@Override
	public LinkModel getLink(String linkKey) {
		return links.get(linkKey);
	}

	@Override
	public boolean removeLink(String linkKey) {
		return links.remove(linkKey) != null;
	}

	@Override
	public boolean removeNode(String nodeKey) {
		NodeModel node = nodes.get(nodeKey);
		if (node == null) {
			return false;
		}

		// The keys are read first because the loop below needs them after the node is gone.
		Set<String> linkKeys = node.getAllLinkKeys();

		boolean isRemoved = nodes.remove(nodeKey) != null;

		// Example: with links A->B and B->C, removing B keeps both links because A and C still
		// exist; removing A afterwards drops A->B since B is then absent. A self-link's far end is
		// the removed node itself, so it is dropped.
		for (String linkKey : linkKeys) {
			LinkModel link = links.get(linkKey);
			if (link != null) {
				if (!nodes.containsKey(link.getOtherNodeKey(nodeKey))) {
					removeLink(linkKey);
				}
			}
		}

		return isRemoved;
	}

	@Override
	public List<NodeModel> getRelationNodes(String nodeKey, Direction direction) {
		List<NodeModel> relationNodes = DMDVCollectionUtils.newArrayList();

		NodeModel node = getNode(nodeKey);

		if (node == null) {
			return Collections.emptyList();
		}

		// A self-link makes the node its own relation node, because getOtherNodeKey returns the
		// node's own key.
		for (String linkKey : node.getLinkKeys(direction)) {
			LinkModel link = getLink(linkKey);
			// A node can still hold a link key after removeLink, since that method leaves node key
			// sets alone.
			if (link == null) {
				continue;
			}
			NodeModel relationNode = getNode(link.getOtherNodeKey(nodeKey));
			if (relationNode != null) {
				relationNodes.add(relationNode);
			}
		}
		return relationNodes;
	}

	@Override
	public List<LinkModel> getLinks(String nodeKey) {
		NodeModel node = getNode(nodeKey);

		if (node == null) {
			return Collections.emptyList();
		}

		List<LinkModel> relationLinks = DMDVCollectionUtils.newArrayList();
		// Incoming links come first, then outgoing.
		relationLinks.addAll(getLinks(nodeKey, Direction.INCOMING));
		relationLinks.addAll(getLinks(nodeKey, Direction.OUTGOING));
		return relationLinks;
	}

	@Override
	public List<LinkModel> getLinks(String nodeKey, Direction direction) {
		NodeModel node = getNode(nodeKey);

		if (node == null) {
			return Collections.emptyList();
		}

		List<LinkModel> relationLinks = DMDVCollectionUtils.newArrayList();

		for (String linkKey : node.getLinkKeys(direction)) {
			LinkModel relationLink = getLink(linkKey);
			if (relationLink == null) {
				continue;
			}
			relationLinks.add(relationLink);
		}

		return relationLinks;
	}

	@Override
	public Map<String, NodeModel> getNodes() {
		// Returns the live map, so changes made by callers alter the graph; copy fills the new
		// graph this way.
		return nodes;
	}

	@Override
	public Map<String, LinkModel> getLinks() {
		return links;
	}

	@Override
	public void clear() {
		incomingLinks.clear();
		outgoingLinks.clear();
		nodes.clear();
		links.clear();
	}

	@Override
	public GraphModel copy() {
		GraphModelImpl graph = new GraphModelImpl();
		for (Entry<String, NodeModel> entry : nodes.entrySet()) {
			graph.getNodes().put(entry.getKey(), entry.getValue().copy());
		}
		for (Entry<String, LinkModel> entry : links.entrySet()) {
			graph.getLinks().put(entry.getKey(), entry.getValue().copy());
		}
		// The pending sets go into new HashSets, so later addLink calls on one graph do not reach
		// the other's pending maps.
		for (Entry<String, Set<String>> entry : this.incomingLinks.entrySet()) {
			graph.incomingLinks.put(entry.getKey(), new HashSet<>(entry.getValue()));
		}
		for (Entry<String, Set<String>> entry : this.outgoingLinks.entrySet()) {
			graph.outgoingLinks.put(entry.getKey(), new HashSet<>(entry.getValue()));
		}
		return graph;
	}

}

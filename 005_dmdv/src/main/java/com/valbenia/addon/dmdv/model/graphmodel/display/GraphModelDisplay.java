/*
 * Wraps a GraphModel with per-node and per-link display state, plus diagram-wide view settings
 * such as scale, position, slider level and styles. Nearly every accessor looks a node or link up
 * by key in the graph, casts it to its display form where needed, and forwards the call. On an
 * unknown key, setters do nothing and getters return a neutral default. addNode and addLink fill
 * the graph and keep each node's incoming and outgoing link lists in step with the links, and
 * removeLink undoes that; a node must be added before any per-node setter is called, or the value
 * is silently dropped. Parent, child, root and group flags stored on the nodes form the tree that
 * the group queries and setEmptyGroup walk.
 */
package com.valbenia.addon.dmdv.model.graphmodel.display;

import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.GraphModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.GraphModelImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.NodeModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.json.bind.annotation.JsonbTransient;

public final class GraphModelDisplay {
    /**
     * Backing store for all nodes and links; every per-key accessor below reads it, so replacing
     * it through setGraph swaps the whole diagram content at once.
     */
    private GraphModel graph;
    /**
     * Keys of nodes created through addNode; this class only adds to the set there, and
     * setSelectedTableNodeKey replaces it wholesale.
     */
    private Set<String> selectedTableNodeKey;
    /**
     * Key recorded by setModelRootNode when the flag is set true; clearing the flag on that node
     * leaves this key unchanged.
     */
    private String modelRootNode;
    /**
     * Key of the node currently flagged as root; setRootNode reads it to unflag the previous root,
     * so that path keeps at most one flagged node.
     */
    private String rootNodeKey;
    /**
     * Zoom factor, 1.0 by default from the constructor.
     */
    private double scale;
    private GraphPoint position;

    private GraphModelDisplayBean displayBean;

    /** The style. */
    private GraphModelTemplateBean templateStyle;
    /**
     * Excluded from JSON-B output, so this style exists only on the in-memory object.
     */
    @JsonbTransient
    private GraphModelTemplateBean sessionStyle;

    private String permissionDegrade;

    private boolean expanding;

    /**
     * Defaults to 2 in the constructor.
     */
    private int sliderLevel;

    /**
     * Never null: the constructor creates an empty set and setSchemaLocations ignores null.
     */
    private Set<String> schemaLocations;

    /**
     * Diagram-wide flag, separate from the per-node ModelSynchronizationType that each node
     * carries.
     */
    private boolean synchronization;


    /**
     * Every collection starts empty and non-null, so callers can add to them without checks;
     * templateStyle starts null.
     */
    public GraphModelDisplay() {
        this.sliderLevel = 2;
        this.schemaLocations = DMDVCollectionUtils.newHashSet();
        this.graph = new GraphModelImpl();
        this.selectedTableNodeKey = DMDVCollectionUtils.newHashSet();
        this.scale = 1.0;
        this.position = new GraphPoint();
        this.templateStyle = null;
    }

    public GraphModelTemplateBean getTemplateStyle() {
        return this.templateStyle;
    }

    public void setTemplateStyle(final GraphModelTemplateBean style) {
        this.templateStyle = style;
    }

    public double getScale() {
        return this.scale;
    }

    public void setScale(final double scale) {
        this.scale = scale;
    }

    public GraphPoint getPosition() {
        return this.position;
    }

    public void setPosition(final GraphPoint position) {
        this.position = position;
    }

    public boolean isExpanding() {
        return this.expanding;
    }

    public void setExpanding(final boolean isExpanding) {
        this.expanding = isExpanding;
    }

    public int getSliderLevel() {
        return this.sliderLevel;
    }

    public void setSliderLevel(final int sliderLevel) {
        this.sliderLevel = sliderLevel;
    }

    public Set<String> getSchemaLocations() {
        return this.schemaLocations;
    }

    /**
     * A null argument is ignored and the current set kept, which is what keeps getSchemaLocations
     * non-null.
     */
    public void setSchemaLocations(final Set<String> schemaLocations) {
        if( schemaLocations != null) {
            this.schemaLocations = schemaLocations;
        }
    }

    public GraphModelTemplateBean getSessionStyle() {
        return this.sessionStyle;
    }

    public void setSessionStyle(final GraphModelTemplateBean sessionStyle) {
        this.sessionStyle = sessionStyle;
    }

    public Set<String> getSelectedTableNodeKey() {
        return this.selectedTableNodeKey;
    }

    /**
     * Idempotent: an existing key returns at once without resetting any of its display state. A
     * new node goes into the graph first, because each setter below looks the node up by key and
     * would silently do nothing otherwise. It then gets a 1x1 axis size, origin location and axis
     * location, layer -1 and membership in selectedTableNodeKey.
     */
    public String addNode(final String nodeKey) {
        if (this.graph.containsNode(nodeKey)) {
            return nodeKey;
        }

        // Create the node
        final NodeModelDisplay node = new NodeModelDisplayImpl(nodeKey);

        this.graph.addNode(node);

        final GraphSize size = new GraphSize(1,1);
        this.setAxisSize(nodeKey, size);
        this.setNodeLocation(nodeKey, new GraphPoint(0.0, 0.0));
        this.setNodeAxisLocation(nodeKey, new GraphPoint(0.0, 0.0));
        // Starts at layer -1, whereas getLayer returns 0 for a key not in the graph, so a fresh
        // node and a missing one stay distinguishable.
        this.setLayer(nodeKey, -1);
        this.selectedTableNodeKey.add(nodeKey);

        // Returns the key that the created node reports, which is the key to use for later
        // lookups.
        return node.getKey();
    }

    public NodeModel getNode(final String nodeKey) {
        return this.graph.getNode(nodeKey);
    }

    /**
     * Excluded from JSON-B output; these keys are derived from the graph, which is serialized
     * itself through getGraph.
     */
    @JsonbTransient
    public Set<String> getNodes() {
        return this.graph.getNodes().keySet();
    }

    public boolean containNode(final String nodeKey) {
        return this.graph.containsNode(nodeKey);
    }

    @JsonbTransient
    public Set<String> getLinks() {
        return this.graph.getLinks().keySet();
    }

    /**
     * There is no duplicate check: each call creates a new link object and adds it to the graph.
     * The key is then appended to the end node's incoming list and the start node's outgoing list.
     * If either node is missing, that side is skipped silently, so add nodes before the links that
     * touch them. With start equal to end, one node receives the key in both lists and countLinks
     * reports 2 for it.
     */
    public String addLink(final String startNodeKey, final String endNodeKey, final String foreignKey) {

        final LinkModelDisplay link = new LinkModelDisplayImpl(startNodeKey, endNodeKey, foreignKey);
        this.graph.addLink(link);

        this.addIncomingLinks(endNodeKey, link.getKey());
        this.addOutgoingLinks(startNodeKey, link.getKey());

        return link.getKey();
    }

    public LinkModel getLink(final String linkKey) {
        return this.graph.getLink(linkKey);
    }

    public boolean containLink(final String linkKey) {
        return this.graph.containsLink(linkKey);
    }

    /**
     * An unknown link key yields an empty string rather than null, so callers can compare the
     * result without a null check.
     */
    public String getStartNodeKey(final String linkKey) {
        if (!this.containLink(linkKey)) {
            return "";
        }

        return this.getLink(linkKey).getStartNodeKey();
    }

    public String getEndNodeKey(final String linkKey) {
        if (!this.containLink(linkKey)) {
            return "";
        }

        return this.getLink(linkKey).getEndNodeKey();
    }

    /**
     * The link accessors from here on share one pattern: look the link up, and for an unknown key
     * return a neutral value (UNKNOWN, empty string, false, 0 or null), or do nothing in a setter.
     */
    public LinkType getLinkType(final String linkKey) {
        final LinkModel link = this.getLink(linkKey);
        if (link == null) {
            return LinkType.UNKNOWN;
        }

        return link.getLinkType();
    }
    
    public AssociationType getAssociationType(final String linkKey) {
        final LinkModel link = this.getLink(linkKey);
        if (link == null) {
            return AssociationType.UNKNOWN;
        }

        return link.getAssociationType();
    }

    public void setLinkType(final String linkKey, final LinkType linkType) {
        final LinkModel link = this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setLinkType(linkType);
    }

    public void setAssociationType(final String linkKey, final AssociationType associationType) {
        final LinkModel link = this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setAssociationType(associationType);
    }

    /**
     * The cast to LinkModelDisplay holds for links made by addLink; a link of another type put
     * into the graph through setGraph would make it throw ClassCastException.
     */
    public void setLinkLabel(final String linkKey, final String label) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setLabel(label);
    }

    public String getLinkLabel(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return "";
        }

        return link.getLabel();
    }

    public void setLinkToText(final String linkKey, final String linkToText) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setToText(linkToText);
    }

    public String getLinkToText(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return "";
        }

        return link.getToText();
    }

    public boolean getLinkExternal(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return false;
        }

        return link.isExternal();
    }

    public void setLinkExternal(final String linkKey, final boolean isExternal) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setExternal(isExternal);
    }

    /**
     * Unlike the string getters, this returns null for an unknown link, so callers must
     * null-check.
     */
    public Dataset getReferenceDataset(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return null;
        }

        return link.getReferenceDataset();
    }

    public void setReferenceDataset(final String linkKey, final Dataset dataset) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setReferenceDataset(dataset);
    }

    public void setLinkToSpot(final String linkKey, final String linkToSpot) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setToSpot(linkToSpot);
    }

    public String getLinkToSpot(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return "";
        }

        return link.getToSpot();
    }

    public void setLinkFromSpot(final String linkKey, final String linkFromSpot) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setFromSpot(linkFromSpot);
    }

    public String getLinkFromSpot(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return "";
        }

        return link.getFromSpot();
    }

    /**
     * Setting a curviness also switches the curvy flag on, so isCurvyLink returns true for this
     * link afterwards.
     */
    public void setLinkCurviness(final String linkKey, final int curviness) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return;
        }

        link.setCurviness(curviness);
        link.setCurvy(true);
    }

    public int getLinkCurviness(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return 0;
        }

        return link.getCurviness();
    }

    public boolean isCurvyLink(final String linkKey) {
        final LinkModelDisplay link = (LinkModelDisplay) this.getLink(linkKey);
        if (link == null) {
            return false;
        }

        return link.isCurvy();
    }

    /**
     * The node accessors follow the link pattern: an unknown key makes setters return without
     * effect and getters return a neutral default.
     */
    public void setLogicalLabel(final String nodeKey, final LabelLocalized logicalLabel) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setLabelLocalized(logicalLabel);
    }

    public LabelLocalized getLogicalLabel(final String nodeKey) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return null;
        }

        return node.getLabelLocalized();
    }

    /**
     * Builds one bean per repository locale that has a label, in the repository's locale order,
     * and skips locales without one. For example, with repository locales en, fr, de and labels
     * only for en and de, the result holds two beans, en then de. A node with no LabelLocalized,
     * or an unknown key, yields an immutable empty list, so callers must not add to it.
     */
    public List<LogicalLabelBean> getLogicalLabelBeanList(final String nodeKey) {
        final LabelLocalized labelLocalized = this.getLogicalLabel(nodeKey);

        if (labelLocalized == null) {
            return Collections.emptyList();
        }

        final List<LogicalLabelBean> listLogicalLabelBean = DMDVCollectionUtils.newArrayList();
        // Locales come from the factory's repository at call time, so the set and order follow
        // whatever that repository reports.
        for (final Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
            final String label = labelLocalized.getLabelOrNull(locale);
            if (label == null) {
                continue;
            }
            listLogicalLabelBean.add(new LogicalLabelBean(locale, label));
        }

        return listLogicalLabelBean;
    }

    public NodeSpecification getNodeSpecification(final String nodeKey) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return null;
        }

        return node.getNodeSpecification();
    }

    public void setNodeSpecification(final String nodeKey, final NodeSpecification nodeModelBean) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setNodeSpecification(nodeModelBean);
    }

    /**
     * Stores only the parent key on this node; the parent's children list is kept separately
     * through addNodeChild and removeNodeChild.
     */
    public void setParent(final String nodeKey, final String nodeParent) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setNodeParent(nodeParent);
    }

    /**
     * Returns an empty string for an unknown key; setEmptyGroup uses this result when walking up
     * the parent chain.
     */
    public String getParent(final String nodeKey) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getNodeParent();
    }

    public void setNodeLabel(final String nodeKey, final String label) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setLabel(label);
    }

    public String getNodeLabel(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getLabel();
    }

    public void setInheritedInformation(final String nodeKey, final String inheritedInformation) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setInheritedInformation(inheritedInformation);
    }

    public String getInheritedInformation(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getInheritedInformation();
    }

    public void setTooltip(final String nodeKey, final String tooltip) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setTooltip(tooltip);
    }

    public String getTooltip(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getTooltip();
    }

    public void setExternal(final String nodeKey, final boolean isExternal) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setExternal(isExternal);
    }

    public boolean isExternal(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isExternal();
    }

    public void setFieldType(final String nodeKey, final FieldType fieldType) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setFieldType(fieldType);
    }

    public FieldType getFieldType(final String nodeKey) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return FieldType.UNKNOWN;
        }

        return node.getFieldType();
    }

    public void setNodeType(final String nodeKey, final NodeType nodeType) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setNodeType(nodeType);
    }

    public NodeType getNodeType(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return NodeType.UNKNOWN;
        }

        return node.getNodeType();
    }

    /**
     * One-way: this can only set the flag to true.
     */
    public void setInsideGroup(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setInsideGroup(true);
    }

    public boolean isInsideGroup(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isInsideGroup();
    }

    public void setCardinality(final String nodeKey, final String cardinality) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setCardinality(cardinality);
    }

    public String getCardinality(final String nodeKey) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getCardinality();
    }

    /**
     * The new node is flagged first. Then the node named by rootNodeKey, if there is one and it
     * differs, is unflagged, and finally rootNodeKey moves. For example, with A as root,
     * setRootNode(B) leaves B true, A false and rootNodeKey B. An unknown key returns before any
     * flag or field changes. setRootNodeKey bypasses all of this and touches no flags.
     */
    public void setRootNode(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setRootNode(true);

        // The equality check keeps a node that is set as root twice from unflagging itself.
        if (!AddonStringUtils.isEmpty(this.rootNodeKey) && !nodeKey.equals(this.rootNodeKey)) {
            final NodeModelDisplay rootNode = (NodeModelDisplay) this.getNode(this.rootNodeKey);
            if (rootNode != null) {
                rootNode.setRootNode(false);
            }
        }

        this.rootNodeKey = nodeKey;
    }

    public boolean isRootNode(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isRootNode();
    }

    /**
     * Only a true flag records the key in modelRootNode; false clears the node's flag but keeps
     * the recorded key, so getModelRootNodeKey may still name this node.
     */
    public void setModelRootNode(final String nodeKey, final boolean isModelRootNode) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setModelRootNode(isModelRootNode);
        if (isModelRootNode) {
            this.modelRootNode = nodeKey;
        }
    }

    public boolean isModelRootNode(final String nodeKey) {
        final NodeModel node = this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isModelRootNode();
    }

    public void setExpanded(final String nodeKey, final boolean isExpanded) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setExpanded(isExpanded);
    }

    public boolean isExpanded(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isExpanded();
    }

    public void setInExternalModel(final String nodeKey, final boolean isInExternalModel) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setInExternalModel(isInExternalModel);
    }

    public boolean isInExternalModel(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isInExternalModel();
    }

    public String getModelRootNodeKey() {
        return this.modelRootNode;
    }

    public void setModelRootNodeKey(final String modelRootNode) {
        this.modelRootNode = modelRootNode;
    }

    /**
     * An unknown key gets a fresh empty list, so adding to it affects no node.
     */
    public List<String> getNodeChildren(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return DMDVCollectionUtils.newArrayList();
        }

        return node.getChildren();
    }

    /**
     * A child counts as visible when it is neither hidden nor an empty group. A child key missing
     * from the graph counts as not visible, since isHidden and isEmptyGroup both return true for
     * it.
     */
    public boolean hasChildNodeVisible(final String nodeKey) {
        final List<String> children = this.getNodeChildren(nodeKey);

        for (final String childNodeKey : children) {
            if (!this.isHidden(childNodeKey) && !this.isEmptyGroup(childNodeKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the key only when it is absent, so repeated calls leave one entry; the addition goes
     * into the list returned by the node's getChildren.
     */
    public void addNodeChild(final String nodeKey, final String nodeChildKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        final List<String> children = node.getChildren();
        if (children.contains(nodeChildKey)) {
            return;
        }

        children.add(nodeChildKey);
    }
    
    /**
     * Unlike addNodeChild, this does not check for duplicates, so keys already present are added
     * again.
     */
    public void addAllNodeChildren(final String nodeKey, final List<String> addChildren) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.getChildren().addAll(addChildren);
    }

    /**
     * Keeps children whose type is a table, GROUP or GROUP_OUT_TABLE, in child order, and skips
     * any other child. An unknown parent key gives an empty list.
     */
    public List<String> getChildrenNodeGroup(final String nodeKey) {
        final List<String> children = DMDVCollectionUtils.newArrayList();

        if (!this.containNode(nodeKey)) {
            return children;
        }

        for (final String childNodeKey : this.getNodeChildren(nodeKey)) {
            final NodeType nodeType = this.getNodeType(childNodeKey);

            // nodeType and getNodeType(childNodeKey) read the same value; a child missing from the
            // graph reports NodeType.UNKNOWN.
            if (!this.getNodeType(childNodeKey).isTable() && !NodeType.GROUP.equals(nodeType) && !NodeType.GROUP_OUT_TABLE.equals(nodeType)) {
                continue;
            }

            children.add(childNodeKey);
        }

        return children;
    }

    public boolean hasChildNodeGroup(final String nodeKey) {
        return !this.getChildrenNodeGroup(nodeKey).isEmpty();
    }

    public boolean isGroupOfField(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isGroupField();
    }

    public void setGroupOfField(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setGroupField(true);
    }

    public void setHidden(final String nodeKey, final boolean isHidden) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setHidden(isHidden);
    }

    /**
     * An unknown key reads as hidden, which makes missing children invisible to
     * hasChildNodeVisible.
     */
    public boolean isHidden(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return true;
        }

        return node.isHidden();
    }

    /**
     * Marking a node non-empty propagates upward: before the node itself is updated, its parent is
     * marked non-empty too, and so on up the chain. For example, with field group G in table T
     * under model root R, setEmptyGroup(G, false) first calls setEmptyGroup(T, false); that call
     * stops at R, sets T, and then G is set. Marking a node empty does not propagate.
     */
    public void setEmptyGroup(final String nodeKey, final boolean isEmpty) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        if (!isEmpty) {
            final String parentKey = this.getParent(nodeKey);
            // The walk ends at a null parent, at a model group or at the model root node; a parent
            // key with no node in the graph ends it at the null check of the recursive call.
            if (parentKey != null && !this.isModelGroup(parentKey) && !this.isModelRootNode(parentKey)) {
                this.setEmptyGroup(parentKey, isEmpty);
            }
        }

        node.setEmptyGroup(isEmpty);
    }

    /**
     * An unknown key reads as an empty group.
     */
    public boolean isEmptyGroup(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return true;
        }

        return node.isEmptyGroup();
    }

    public void setDataType(final String nodeKey, final String dataType) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setDataType(dataType);
    }

    public String getDataType(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getDataType();
    }

    /**
     * Group nodes are those typed group, table or group-out-table; unknown keys and UNKNOWN types
     * count as neither group nor field nodes.
     */
    public boolean isGroupNode(final String nodeKey) {
        if (!this.containNode(nodeKey)) {
            return false;
        }

        final NodeType nodeType = this.getNodeType(nodeKey);
        if (nodeType.isUnknown()) {
            return false;
        }

        return nodeType.isGroup() || nodeType.isTable() || nodeType.isGroupOutTable();
    }

    /**
     * For known types, field and group are therefore exclusive, and both are false for unknown
     * ones.
     */
    public boolean isFieldNode(final String nodeKey) {
        if (!this.containNode(nodeKey)) {
            return false;
        }

        final NodeType nodeType = this.getNodeType(nodeKey);
        if (nodeType.isUnknown()) {
            return false;
        }

        return !this.isGroupNode(nodeKey);
    }

    public void setSynchronization(final String nodeKey, final ModelSynchronizationType synchronization) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setSynchronization(synchronization);
    }

    /**
     * An unknown node reports UNCHANGED.
     */
    public ModelSynchronizationType getSynchronization(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return ModelSynchronizationType.UNCHANGED;
        }

        return node.getSynchronization();
    }

    /**
     * Differs from hasNodeGroups only in that a table child flagged as group-of-field does not
     * count here. Children are checked in order, stopping at the first match.
     */
    public boolean hasTableOrGroup(final String nodeKey) {
        if (this.getNodeChildren(nodeKey).isEmpty()) {
            return false;
        }
        for (final String childNodeKey : this.getNodeChildren(nodeKey)) {
            if ((this.getNodeType(childNodeKey).isTable() && !this.isGroupOfField(childNodeKey)) || this.getNodeType(childNodeKey).isGroup() || this.getNodeType(childNodeKey).isGroupOutTable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts any table child, including one flagged as group-of-field.
     */
    public boolean hasNodeGroups(final String nodeKey) {

        if (this.getNodeChildren(nodeKey).isEmpty()) {
            return false;
        }
        for (final String childNodeKey : this.getNodeChildren(nodeKey)) {
            if (this.getNodeType(childNodeKey).isTable() || this.getNodeType(childNodeKey).isGroup() || this.getNodeType(childNodeKey).isGroupOutTable()) {
                return true;
            }
        }
        return false;
    }

    public void setLayer(final String nodeKey, final int layer) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setLayer(layer);
    }

    public int getLayer(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return 0;
        }

        return node.getLayer();
    }

    /**
     * Appends without a duplicate check; addLink calls it to keep the node's list aligned with the
     * graph's links.
     */
    public void addIncomingLinks(final String nodeKey, final String linkKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.getIncommingLinks().add(linkKey);
    }

    /**
     * The empty list returned for an unknown key is immutable, so callers copy before adding, as
     * countLinksBetweenNodes and getLinkedNodeKeys do.
     */
    public List<String> getIncomingLinks(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return Collections.emptyList();
        }

        return node.getIncommingLinks();
    }

    public void setHiddenField(final String nodeKey, final boolean isHiddenField) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setHiddenField(isHiddenField);
    }

    /**
     * An unknown key reads as a hidden field.
     */
    public boolean isHiddenField(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return true;
        }

        return node.isHiddenField();
    }

    public void addOutgoingLinks(final String nodeKey, final String linkKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.getOutgoingLinks().add(linkKey);
    }

    public List<String> getOutgoingLinks(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return Collections.emptyList();
        }

        return node.getOutgoingLinks();
    }

    public void setAxisSize(final String nodeKey, final GraphSize size) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setAxisSize(size);
    }

    /**
     * An unknown key gets a 1x1 size, matching what addNode assigns to a new node, whereas getSize
     * falls back to 0x0.
     */
    public GraphSize getAxisSize(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return new GraphSize(1, 1);
        }

        return node.getAxisSize();
    }

    public void setSize(final String nodeKey, final GraphSize size) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setSize(size);
    }

    public GraphSize getSize(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return new GraphSize(0,0);
        }

        return node.getSize();
    }

    public void setNodeLocation(final String nodeKey, final GraphPoint location) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setLocation(location);
    }

    /**
     * An unknown key gets a new GraphPoint from its no-argument constructor rather than null.
     */
    public GraphPoint getNodeLocation(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return new GraphPoint();
        }

        return node.getLocation();
    }

    public void setNodeAxisLocation(final String nodeKey, final GraphPoint location) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setAxisLocation(location);
    }

    public GraphPoint getNodeAxisLocation(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return new GraphPoint();
        }

        return node.getAxisLocation();
    }

    /**
     * Counts the entries in both lists, so a self-link recorded in both lists of one node counts
     * twice.
     */
    public int countLinks(final String nodeKey) {
        return this.getIncomingLinks(nodeKey).size() + this.getOutgoingLinks(nodeKey).size();
    }

    public void setHasGroupField(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setHasGroupField(true);
    }

    public boolean getHasGroupField(final String nodeKey){
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isHasGroupField();
    }

    public void setGroupField(final String nodeKey, final String groupFieldNodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setGroupFieldKey(groupFieldNodeKey);
    }

    public String getGroupField(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return "";
        }

        return node.getGroupFieldKey();
    }

    /**
     * Counts links in either direction whose other end is nodeKey2. For example, with links A to B
     * and B to A, calling this for A and B finds one in A's incoming list and one in its outgoing
     * list, and returns 2. Each listed key is expected to resolve to a link in the graph.
     */
    public int countLinksBetweenNodes(final String nodeKey1, final String nodeKey2) {
        // Copy so the node's own incoming link list is left untouched
        final List<String> links = new ArrayList<>(this.getIncomingLinks(nodeKey1));
        links.addAll(this.getOutgoingLinks(nodeKey1));
        int countLink = 0;

        for (final String linkKey : links) {
            if (nodeKey2.equals(this.getLink(linkKey).getOtherNodeKey(nodeKey1))) {
                ++countLink;
            }
        }

        return countLink;
    }

    /**
     * Collects distinct neighbours: the set merges several links to the same node, and missing
     * links or empty other-end keys are skipped. For example, two links A to B and one link C to A
     * give {B, C} for A.
     */
    public Set<String> getLinkedNodeKeys(final String nodeKey) {
        final Set<String> linkedNodeKeys = DMDVCollectionUtils.newHashSet();
        final List<String> links = new ArrayList<>(this.getIncomingLinks(nodeKey));
        links.addAll(this.getOutgoingLinks(nodeKey));

        for (final String linkKey : links) {
            final LinkModel link = this.getLink(linkKey);
            final String linkedNodeKey = link != null ? link.getOtherNodeKey(nodeKey) : null;
            if (!AddonStringUtils.isEmpty(linkedNodeKey)) {
                linkedNodeKeys.add(linkedNodeKey);
            }
        }

        return linkedNodeKeys;
    }

    public GraphModelDisplayBean getDisplayBean() {
        return this.displayBean;
    }

    public void setDisplayBean(final GraphModelDisplayBean displayBean) {
        this.displayBean = displayBean;
    }

    public String getPermissionDegrade() {
        return this.permissionDegrade;
    }

    public void setPermissionDegrade(final String permissionDegrade) {
        this.permissionDegrade = permissionDegrade;
    }

    /**
     * The model group flag set here ends the upward walk in setEmptyGroup.
     */
    public void setModelGroup(final String nodeKey, final boolean isModelGroup) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.setModelGroup(isModelGroup);
    }

    public boolean isModelGroup(final String nodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return false;
        }

        return node.isModelGroup();
    }

    /**
     * List.remove(Object) drops only the first occurrence, so a key added twice through
     * addAllNodeChildren leaves one copy behind.
     */
    public void removeNodeChild(final String nodeKey, final String childNodeKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if(node == null) {
            return;
        }

        final List<String> children = node.getChildren();
        children.remove(childNodeKey);
    }

    public GraphModel getGraph() {
        return graph;
    }

    /**
     * Replaces the whole graph; rootNodeKey, modelRootNode and selectedTableNodeKey are not
     * updated to match.
     */
    public void setGraph(final GraphModel graph) {
        this.graph = graph;
    }

    public void setSelectedTableNodeKey(Set<String> selectedTableNodeKey) {
        this.selectedTableNodeKey = selectedTableNodeKey;
    }

    /**
     * The graph entry goes first, then the end node's incoming entry and the start node's outgoing
     * entry. The caller supplies both end keys, and they must match the link's ends, or the real
     * end nodes keep the removed key in their lists.
     */
    public void removeLink(String linkKey, String startNodeKey, String endNodeKey) {
        this.graph.removeLink(linkKey);
        this.removeIncomingLinks(endNodeKey, linkKey);
        this.removeOutgoingLinks(startNodeKey, linkKey);
    }

    public void removeIncomingLinks(final String nodeKey, final String linkKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.getIncommingLinks().remove(linkKey);
    }

    public void removeOutgoingLinks(final String nodeKey, final String linkKey) {
        final NodeModelDisplay node = (NodeModelDisplay) this.getNode(nodeKey);
        if (node == null) {
            return;
        }

        node.getOutgoingLinks().remove(linkKey);
    }

    /**
     * Overload of the per-node setSynchronization; this one sets the diagram-wide flag.
     */
    public void setSynchronization(boolean synchronization) {
        this.synchronization = synchronization;
    }

    public boolean isSynchronization() {
        return this.synchronization;
    }

    public String getRootNodeKey() {
        return rootNodeKey;
    }

    /**
     * Sets the key only; unlike setRootNode, no node flag changes.
     */
    public void setRootNodeKey(String rootNodeKey) {
        this.rootNodeKey = rootNodeKey;
    }
}

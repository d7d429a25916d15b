/*
 * Builds a graph model DTO of nodes and links from a data model's schema tree, starting from
 * either a DMA adaptation or a dataset root schema node. Both public entry points set the shared
 * datasetRootNode and a fresh graphModelDTO, then delegate to generateGraphModelDTO, which walks
 * the schema breadth-first with a queue of NodeSpecification entries. Complex nodes push their
 * children onto the queue, and terminal fields get tree links, field properties and relationship
 * links. External tables reached through foreign keys or associations are queued as external
 * specifications and deduplicated by merging their datasets. Every private helper reads or mutates
 * the two instance fields, so they are only meaningful during one generation call.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVException;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.enumeration.AssociationType;
import com.valbenia.addon.dmdv.common.util.CoreLinkUtils;
import com.valbenia.addon.dmdv.common.util.CoreNodeUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeModelBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.GraphModelDTOHandler;
import com.valbenia.dma.addon.AddonDMAUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

public final class GraphModelDTOHandlerImpl implements GraphModelDTOHandler {

    /**
     * Schema root of the data model being rendered; set by each entry point before traversal and
     * read by generateGraphModelDTO.
     */
    private SchemaNode datasetRootNode;

    /**
     * Graph under construction; recreated by each entry point so nodes and links from a previous
     * call are not carried over, and written to by every helper that adds nodes or links.
     */
    private GraphModelDTO graphModelDTO;

    @Override
    public GraphModelDTO generateGraphModelDTOFromDMA(Adaptation currentAdaptation, Session session) {

        // Any failure while resolving the data model root is reported as the generic graph-model
        // error rather than propagated as is.
        try {
            datasetRootNode = AddonDMAUtils.getDataModelRootNode(currentAdaptation, session);
        } catch (Exception ex) {
            throw new DMDVException(DMDVErrorMessages.get_Dmdv_Service_Graph_Model_Has_Errors());
        }
        if (datasetRootNode == null) {
            throw new DMDVException(DMDVErrorMessages.get_Dmdv_Service_Graph_Model_Has_Errors());
        }
        graphModelDTO = new GraphModelDTO();
        // The adaptation name is passed on as the schema location used for node keys of
        // non-external nodes built from a DMA.
        return generateGraphModelDTO(true, currentAdaptation.getAdaptationName().getStringName());
    }

    @Override
    public GraphModelDTO generateGraphModelDTOFromDataset(SchemaNode datasetRootNode) {
        this.datasetRootNode = datasetRootNode;
        if (this.datasetRootNode == null) {
            throw new DMDVException(DMDVErrorMessages.get_Dmdv_Service_Graph_Model_Has_Errors());
        }
        graphModelDTO = new GraphModelDTO();
        // Without a DMA, node keys use the formatted schema location of the dataset root itself.
        return generateGraphModelDTO(false, this.datasetRootNode.getSchemaLocation().format());
    }

    private GraphModelDTO generateGraphModelDTO(boolean isFromDMA, String currentSchemaLocation) {
        // A model with no children yields an empty DTO; note that this returns a new object rather
        // than the field initialised by the caller.
        if (this.datasetRootNode.getNodeChildren().length == 0) {
            return new GraphModelDTO();
        }
        // Only the first child of the dataset root is treated as the model root; any siblings are
        // not traversed.
        SchemaNode rootNodeSchema = this.datasetRootNode.getNodeChildren()[0];
        Queue<NodeSpecification> nodeSpecQueue = DMDVCollectionUtils.newQueue();
        // Maps each queued schema node to the bean of the node that enqueued it, so that when a
        // node is polled its parent key can be found.
        Map<SchemaNode, NodeModelBean> parentNodeBeans = DMDVCollectionUtils.newHashMap();
        createModelRootNode(rootNodeSchema, nodeSpecQueue, parentNodeBeans, isFromDMA, currentSchemaLocation);
        List<NodeSpecification> visitedNodes = DMDVCollectionUtils.newArrayList();
        while (!nodeSpecQueue.isEmpty()) {
            NodeSpecification nodeSpec = nodeSpecQueue.poll();
            SchemaNode nodeSchema = nodeSpec.getSchemaNode();
            // External tables can be reached from several relationships; a repeat is matched by
            // NodeSpecification equality and only contributes its datasets to the first occurrence
            // instead of adding a second node.
            if (nodeSpec.isExternal()) {
                boolean isCurrentNodeVisisted = visitedNodes.contains(nodeSpec);
                if (isCurrentNodeVisisted) {
                    NodeSpecification existingNodeSpec = visitedNodes.get(visitedNodes.indexOf(nodeSpec));
                    existingNodeSpec.getNodeModelBean().getDatasets().addAll(nodeSpec.getNodeModelBean().getDatasets());
                    continue;
                }
            }
            visitedNodes.add(nodeSpec);
            NodeModelDTO nodeDTO = graphModelDTO.addNode(nodeSpec.getNodeModelBean().getKey());
            nodeDTO.setNodeSpecification(nodeSpec);
            nodeDTO.setLabelLocalized(CoreNodeUtils.getLabelLocalized(nodeSchema));
            // Terminal fields use the access mode while groups and tables use the default view
            // properties to decide visibility.
            boolean isAccessModeHidden = !nodeSchema.isComplex() && nodeSchema.getAccessMode().isHidden();
            boolean isHiddenOnDefaultView = nodeSchema.isComplex() && nodeSchema.getDefaultViewProperties().isHidden();
            nodeDTO.setHidden(isAccessModeHidden || isHiddenOnDefaultView);
            if (nodeSpec.isExternal()) { // visibility from the target data model will take
                                         // precedence on external nodes
                nodeDTO.setHidden(CoreNodeUtils.isHiddenByParent(nodeSchema));
            }
            // The model root's direct children and every child of a processed complex node have an
            // entry, so a null here means the node has no registered parent.
            NodeModelBean parentNodeBean = parentNodeBeans.get(nodeSchema);
            NodeSpecification parentNodeSpec = null;
            if (parentNodeBean != null) {
                String parentNodekey = parentNodeBean.getKey();
                // The parent specification is kept so the relationship step below can be skipped
                // when the parent is external or hidden.
                parentNodeSpec = graphModelDTO.getNodeSpecification(parentNodekey);
                nodeDTO.setNodeParent(parentNodekey);
                graphModelDTO.getNode(parentNodekey).addChildNode(nodeDTO.getKey());
            }
            nodeDTO.setNodeType(CoreNodeUtils.getNodeType(nodeSchema));
            // Complex nodes only register and enqueue their children; the continue skips the
            // field-specific processing below.
            if (nodeSchema.isComplex()) {
                SchemaNode[] childrenNodes = handleComplexNode(nodeSpec, nodeDTO, parentNodeBean, isFromDMA, currentSchemaLocation);
                if (childrenNodes.length > 0) {
                    // Children must be registered in parentNodeBeans before they are polled,
                    // otherwise their parent link would be lost.
                    processChildrenNodes(childrenNodes, parentNodeBeans, nodeSpec);
                    nodeSpecQueue.addAll(convertToNodeSpecs(childrenNodes, nodeSpec, isFromDMA, currentSchemaLocation));
                }
                continue;
            }
            setLinkAndRelationShipForNode(nodeSchema, nodeDTO, parentNodeBean, isFromDMA, currentSchemaLocation);
            setNodeFieldProperties(nodeSchema, nodeDTO);
            // Relationships are not followed from fields of external or hidden parents, which also
            // limits how far the traversal spreads into other data models.
            if (parentNodeSpec != null && (parentNodeSpec.isExternal() || parentNodeSpec.getSchemaNode().getDefaultViewProperties().isHidden())) {
                continue;
            }
            // May enqueue further external table specifications, which are processed later in the
            // same loop.
            collectExplicitRelationshipLink(nodeSpecQueue, nodeSchema, nodeDTO, isFromDMA, currentSchemaLocation);
        }
        return graphModelDTO;
    }

    private void processChildrenNodes(SchemaNode[] childrenNodes, Map<SchemaNode, NodeModelBean> parentNodeBeans,
            NodeSpecification nodeSpec) {
        for (SchemaNode child : childrenNodes) {
            parentNodeBeans.put(child, nodeSpec.getNodeModelBean());
        }
    }

    private void setLinkAndRelationShipForNode(SchemaNode nodeSchema, NodeModelDTO nodeDTO, NodeModelBean parentNodeBean, boolean isFromDMA,
            String currentSchemaLocation) {
        // A field with no table node lives outside any table and is grouped under a synthetic
        // node; otherwise it is tied to its containing table.
        SchemaNode tableNode = nodeSchema.getTableNode();
        if (tableNode == null) {
            // Hidden fields outside tables are dropped only for dataset-based graphs; DMA graphs
            // still show them.
            if (!isFromDMA && nodeSchema.getDefaultViewProperties().isHidden()) {
                return;
            }
            // Returns null when there is no parent bean, in which case the block below is skipped
            // and the field keeps no synthetic group.
            NodeModelDTO nodeForFieldOutsideTable = createNodeForFieldOutsideTable(parentNodeBean);
            if (parentNodeBean != null) {
                // The synthetic node is inserted between the parent and the field: parent, then
                // GROUP_OUT_TABLE node, then field, and it inherits hidden state from its parent.
                nodeForFieldOutsideTable.setNodeParent(parentNodeBean.getKey());
                if (graphModelDTO.getNode(parentNodeBean.getKey()) != null) {
                    graphModelDTO.getNode(parentNodeBean.getKey()).addChildNode(nodeForFieldOutsideTable.getKey());
                }
                nodeForFieldOutsideTable.setNodeType(NodeType.GROUP_OUT_TABLE);
                nodeDTO.setNodeParent(nodeForFieldOutsideTable.getKey());
                nodeForFieldOutsideTable.addChildNode(nodeDTO.getKey());
                nodeForFieldOutsideTable.setHidden(graphModelDTO.isHiddenByParent(parentNodeBean.getKey()));
            }
        } else {
            // Direct children of the table occurrence root are not given a TREE link; only fields
            // nested deeper in the record get one from their enclosing group.
            if (nodeSchema.getParent() != tableNode.getTableOccurrenceRootNode() && parentNodeBean != null) {
                LinkModel link = graphModelDTO.addLink(parentNodeBean.getKey(), nodeDTO.getKey());
                link.setLinkType(LinkType.TREE);
            }
            // Records the key of the containing table so the field can be associated with its
            // table node.
            nodeDTO.setContainTablePath(getParentNodeKey(parentNodeBean, tableNode, isFromDMA, currentSchemaLocation));
        }
    }

    /**
     * Computes the graph key that the containing table has, using the same location rule as
     * convertToNodeSpecs so the key matches the table node's actual key.
     */
    private String getParentNodeKey(NodeModelBean parentKeyNode, SchemaNode containTableNode, boolean isFromDMA, String currentSchemaLocation) {
        Path nodePathInSchema = containTableNode.getPathInSchema();
        NodeModelBean nodeModelBean;
        // With no parent bean the key is built from the path alone, without a schema location.
        if (parentKeyNode == null) {
            nodeModelBean = new NodeModelBean(nodePathInSchema.format());
        } else {
            String schemaLocation;
            // For DMA graphs, tables inside the current model use the adaptation-based location;
            // tables under an external parent use their own schema location.
            if (isFromDMA && !graphModelDTO.isExternal(parentKeyNode.getKey())) {
                schemaLocation = currentSchemaLocation;
            } else {
                schemaLocation = containTableNode.getSchemaLocation().format();
            }
            nodeModelBean = new NodeModelBean(nodePathInSchema.format(), schemaLocation);
        }
        return nodeModelBean.getKey();
    }

    /**
     * Returns the children to traverse: for a table, the fields of its record (occurrence root);
     * for a group, its direct children.
     */
    private SchemaNode[] handleComplexNode(NodeSpecification currentNodeSpecification, NodeModelDTO nodeDTO, NodeModelBean parentNodeBean,
            boolean isFromDMA, String currentSchemaLocation) {
        SchemaNode currentNode = currentNodeSpecification.getSchemaNode();
        SchemaNode[] childrenNodes;
        if (currentNode.isTableNode()) {
            childrenNodes = currentNode.getTableOccurrenceRootNode().getNodeChildren();
            // Only table nodes carry the external flag on the DTO, taken from their specification.
            nodeDTO.setExternal(currentNodeSpecification.isExternal());
        } else {
            childrenNodes = currentNode.getNodeChildren();
            // A group inside a table is described like a field, with containing table key, data
            // type, cardinality and a TREE link from its parent unless it sits directly under the
            // record root.
            if (currentNode.getTableNode() != null) {
                nodeDTO.setContainTablePath(getParentNodeKey(parentNodeBean, currentNode.getTableNode(), isFromDMA, currentSchemaLocation));
                nodeDTO.setDataType(CoreNodeUtils.buildTypeOfField(currentNode));
                nodeDTO.setCardinality(buildCardinality(currentNode));
                if (currentNode.getParent() != currentNode.getTableNode().getTableOccurrenceRootNode() && parentNodeBean != null) {
                    LinkModel link = graphModelDTO.addLink(parentNodeBean.getKey(), nodeDTO.getKey());
                    link.setLinkType(LinkType.TREE);
                }
            }
        }
        return childrenNodes;
    }

    /**
     * Adds a LINE link from a field to the table it references, either through an association or
     * through an explicit relationship such as a foreign key.
     */
    private void collectExplicitRelationshipLink(Queue<NodeSpecification> nodeSpecQueue, SchemaNode nodeSchema, NodeModelDTO nodeDTO,
            boolean isFromDMA, String currentSchemaLocation) {
        // Fields hidden on the default view produce no relationship link.
        if (nodeSchema.getDefaultViewProperties().isHidden()) {
            return;
        }
        SchemaNode tableRef = null;
        boolean isExternalLink = false;
        Dataset referenceDataset = null;
        AssociationType associationType = AssociationType.UNKNOWN;
        if (nodeSchema.isAssociationNode()) {
            // Get Association link
            AssociationLink associationLink = nodeSchema.getAssociationLink();
            if (associationLink == null) {
                return;
            }
            tableRef = associationLink.getTableNode();
            // An association counts as external when its link names a target container.
            isExternalLink = associationLink.getContainerReference() != null;
            HomeKey linkedDataspace = AddonSchemaUtils.getTargetHome(associationLink);
            AdaptationReference linkedDataset = AddonSchemaUtils.getTargetContainer(associationLink);
            referenceDataset = new Dataset(linkedDataspace, linkedDataset);
            associationType = AssociationType.getAssociationType(nodeSchema);
        } else {
            // Non-association fields are checked for an explicit relationship; if none exists
            // tableRef stays null and the method returns below.
            SchemaNodeExplicitRelationship linkedTable = CoreLinkUtils.getLinkTable(nodeSchema);
            if (linkedTable != null) {
                tableRef = linkedTable.getTableNode();
                isExternalLink = CoreLinkUtils.isLinkExternal(linkedTable);
                referenceDataset = getReferenceDataset(linkedTable);
            }
        }

        if (tableRef == null) {
            // No reference table found
            return;
        }
        String schemaLocation;
        // The target key uses the current DMA location only for internal links in a DMA graph,
        // matching the key the target table gets when reached through the tree.
        if (isFromDMA && !isExternalLink) {
            schemaLocation = currentSchemaLocation;
        } else {
            schemaLocation = tableRef.getSchemaLocation().format();
        }
        // External targets are not part of the traversed tree, so they are enqueued here; the
        // traversal loop later adds the node or merges its datasets into an existing one.
        if (isExternalLink) {
            // Queue the external table so it is added to the graph model
            NodeModelBean linkedTableBean = new NodeModelBean(tableRef.getPathInSchema().format(), schemaLocation);
            linkedTableBean.getDatasets().add(referenceDataset);
            // The specification is flagged external so the target's subtree keeps its own schema
            // location and its fields' relationships are not followed.
            NodeSpecification nodeSpec = new NodeSpecification(tableRef, schemaLocation, linkedTableBean.getNodePath(), true);
            nodeSpec.getNodeModelBean().getDatasets().addAll(linkedTableBean.getDatasets());
            nodeSpecQueue.add(nodeSpec);

            // Create the relationship LINE
            LinkModel link = graphModelDTO.addLink(nodeDTO.getKey(), linkedTableBean.getKey());
            link.setLinkType(LinkType.LINE);
            link.setExternal(true);
            link.setReferenceDataset(referenceDataset);
            link.setAssociationType(associationType);
        } else {
            // Create the relationship Line
            NodeModelBean linkedTableBean = new NodeModelBean(tableRef.getPathInSchema().format(), schemaLocation);
            LinkModel link = graphModelDTO.addLink(nodeDTO.getKey(), linkedTableBean.getKey());
            link.setLinkType(LinkType.LINE);
            link.setAssociationType(associationType);
        }
    }

    /**
     * Adds the model root as a GROUP node flagged as root, registers its children with the root as
     * parent and seeds the queue with them.
     */
    private void createModelRootNode(SchemaNode rootNodeSchema, Queue<NodeSpecification> nodeSpecQueue,
            Map<SchemaNode, NodeModelBean> parentNodeBeans, boolean isFromDMA, String schemaLocation) {
        // The root is never external, and its key is built from the given schema location and its
        // path.
        NodeSpecification rootNodeSpec = new NodeSpecification(rootNodeSchema, schemaLocation, rootNodeSchema.getPathInSchema().format(),
                false);
        String rootNodeKey = rootNodeSpec.getNodeModelBean().getKey();
        NodeModelDTO node = this.graphModelDTO.addNode(rootNodeKey);
        node.setModelRootNode(true);
        node.setNodeSpecification(rootNodeSpec);
        node.setNodeType(NodeType.GROUP);
        node.setLabelLocalized(CoreNodeUtils.getLabelLocalized(rootNodeSchema));
        if (rootNodeSchema.getNodeChildren().length > 0) {
            processChildrenNodes(rootNodeSchema.getNodeChildren(), parentNodeBeans, rootNodeSpec);
            nodeSpecQueue.addAll(convertToNodeSpecs(rootNodeSchema.getNodeChildren(), rootNodeSpec, isFromDMA, schemaLocation));
        }
    }

    /**
     * Sets field type, cardinality, label, data type and hidden flag on a terminal field node.
     */
    private void setNodeFieldProperties(SchemaNode nodeSchema, NodeModelDTO nodeDTO) {
        FieldType fieldType = null;
        if (CoreNodeUtils.isComputedField(nodeSchema)) {
            fieldType = FieldType.COMPUTED;
        }
        // When a field is both computed and inherited, INHERITED is kept because it is assigned
        // last.
        if (CoreNodeUtils.isInheritanceField(nodeSchema)) {
            fieldType = FieldType.INHERITED;
            LabelLocalized labelBean = buildInformation(nodeSchema);
            nodeDTO.setInheritedInformation(labelBean);
        }
        if (fieldType != null) {
            nodeDTO.setFieldType(fieldType);
        }
        nodeDTO.setCardinality(buildCardinality(nodeSchema));
        nodeDTO.setLabelLocalized(CoreNodeUtils.getLabelLocalized(nodeSchema));
        nodeDTO.setDataType(CoreNodeUtils.buildTypeOfField(nodeSchema));
        nodeDTO.setHiddenField(nodeSchema.getDefaultViewProperties().isHidden());
    }

    /**
     * Builds, for each repository locale, a label stating where an inherited field comes from.
     */
    private LabelLocalized buildInformation(SchemaNode currentNode) {
        LabelLocalized labelBean = new LabelLocalized();
        SchemaNode fieldNodeInherited = currentNode.getInheritanceProperties().getInheritedNode();
        // Without an inherited node the label object is returned with no entries.
        if (fieldNodeInherited == null) {
            return labelBean;
        }
        SchemaNode tableNodeInherited = fieldNodeInherited.getTableNode();
        for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales()) {
            String inforInherit = "";
            // The source table is named only when it differs from the field's own table; the data
            // model name is added only when the two tables come from different schema locations.
            if (!tableNodeInherited.equals(currentNode.getTableNode())) {
                String dataModelName = "";
                if (!currentNode.getTableNode().getSchemaLocation().equals(tableNodeInherited.getSchemaLocation())) {
                    dataModelName = tableNodeInherited.getSchemaLocation().toStringInfo(locale);
                    if (!tableNodeInherited.getSchemaLocation().isPackagedInModule()) {
                        // For a model not packaged in a module the "Publication:" prefix is
                        // removed; otherwise the file name between the last slash and ".xsd" is
                        // kept, e.g. "/dir/model.xsd" becomes "model".
                        dataModelName = dataModelName.replaceFirst("Publication:", "").trim();
                    } else {
                        dataModelName = dataModelName.substring(dataModelName.lastIndexOf('/') + 1, dataModelName.lastIndexOf(".xsd"));
                    }
                    dataModelName += ".";
                }
                inforInherit = dataModelName + tableNodeInherited.getLabel(locale).toLowerCase() + ".";
            }
            // Example: same model, other table "Person", field "Name" gives the localized message
            // followed by " person.name"; same table gives the message followed by " name".
            String inheritedInformation = DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Inherited_From().formatMessage(locale) + " " + inforInherit
                    + fieldNodeInherited.getLabel(locale).toLowerCase();
            labelBean.setLabel(locale, inheritedInformation);
        }
        return labelBean;
    }

    /**
     * Turns child schema nodes into queue entries, skipping groups that contain no fields or
     * tables at any depth.
     */
    private List<NodeSpecification> convertToNodeSpecs(SchemaNode[] schemaNodes, NodeSpecification parentNodeSpec, boolean isFromDMA,
            String currentSchemaLocation) {
        List<NodeSpecification> nodes = DMDVCollectionUtils.newArrayList();
        for (SchemaNode schemaNode : schemaNodes) {
            if (isEmptyGroup(schemaNode)) {
                continue;
            }

            String schemaLocation;
            // Children of an external parent use their own schema location and stay external, so
            // an external table's subtree keys match the key given by the linking relationship.
            if (isFromDMA && !parentNodeSpec.isExternal()) {
                schemaLocation = currentSchemaLocation;
            } else {
                schemaLocation = schemaNode.getSchemaLocation().format();
            }

            NodeSpecification currentNodeSpec = new NodeSpecification(schemaNode, schemaLocation, schemaNode.getPathInSchema().format(),
                    parentNodeSpec.isExternal());
            // External children copy the parent's datasets so the whole external subtree carries
            // the same reference datasets.
            if (parentNodeSpec.isExternal()) {
                currentNodeSpec.getNodeModelBean().getDatasets().addAll(parentNodeSpec.getNodeModelBean().getDatasets());
            }
            nodes.add(currentNodeSpec);
        }
        return nodes;
    }

    /**
     * A group counts as empty when it has no children or all of its children are themselves empty
     * groups; any table or non-complex node is non-empty.
     */
    private boolean isEmptyGroup(SchemaNode schemaNode) {
        boolean isGroup = !schemaNode.isTableNode() && schemaNode.isComplex();
        if (!isGroup) {
            return false;
        }
        if (schemaNode.getNodeChildren().length == 0) {
            return true;
        }

        boolean isEmpty = true;
        for (SchemaNode node : schemaNode.getNodeChildren()) {
            // The first non-empty child ends the scan; e.g. a group holding only an empty group is
            // empty, while one holding a single field is not.
            boolean emptyGroup = isEmptyGroup(node);
            if (!emptyGroup) {
                isEmpty = emptyGroup;
                break;
            }
        }
        return isEmpty;
    }

    private NodeModelDTO createNodeForFieldOutsideTable(NodeModelBean parentNodeBean) {
        if (parentNodeBean == null) {
            return null;
        }
        // The synthetic node reuses the parent's path and schema location, with the extra flag set
        // to true, and has no schema node in its specification.
        NodeModelBean nodeModelBean = new NodeModelBean(parentNodeBean.getNodePath(), parentNodeBean.getSchemaLocation(), true);
        NodeSpecification nodeSpecification = new NodeSpecification(null, nodeModelBean);
        NodeModelDTO node = graphModelDTO.addNode(nodeModelBean.getKey());
        node.setNodeSpecification(nodeSpecification);
        return node;
    }

    /**
     * Formats the cardinality as "min" when both bounds are equal, otherwise as "min..max" with an
     * unbounded maximum shown as "n".
     */
    private String buildCardinality(SchemaNode node) {
        int minOcc;
        int maxOcc;
        // Associations take their bounds from the association link rather than from the node
        // itself.
        if (node.isAssociationNode() && node.getAssociationLink() != null) {
            minOcc = node.getAssociationLink().getMinOccurs();
            maxOcc = node.getAssociationLink().getMaxOccurs();
        } else {
            minOcc = node.getMinOccurs();
            maxOcc = node.getMaxOccurs();
        }
        StringBuilder cardinality = new StringBuilder();
        cardinality.append(minOcc);
        if (minOcc != maxOcc) {
            cardinality.append("..");
            // Examples: 1 and 1 gives "1"; 0 and Integer.MAX_VALUE gives "0..n"; 0 and -1 gives
            // "0..n"; 1 and 5 gives "1..5".
            cardinality.append(maxOcc == Integer.MAX_VALUE || maxOcc == -1 ? "n" : String.valueOf(maxOcc));
        }
        return cardinality.toString();
    }

    /**
     * Builds the referenced dataspace and dataset pair for an explicit relationship; either part
     * may be null when the relationship does not name it, and a null relationship yields null.
     */
    private Dataset getReferenceDataset(SchemaNodeExplicitRelationship tableReference) {
        if (tableReference == null) {
            return null;
        }
        HomeKey linkedDataspace = tableReference.getContainerHome();
        AdaptationReference linkedDataset = tableReference.getContainerReference();

        Dataset dataset;
        if (linkedDataspace == null) {
            dataset = new Dataset(null, linkedDataset);
        } else {
            dataset = new Dataset(linkedDataspace, linkedDataset);
        }
        return dataset;
    }

}

/*
 * Builds a graph model DTO from a diagram supplied by a pluggable generator. The generator
 * instance comes from a session attribute or is loaded by class name, and its diagram is walked
 * breadth-first from the root group's children and the external tables. Each visited node is
 * registered under a key made from its string form. A create method chosen by node kind then fills
 * in the label, type, parent and child keys, cardinality and links. All of these methods write
 * into one shared DTO. Parents and children find each other only by key lookups in that DTO, so
 * the order in which nodes are created decides which lookups succeed.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl;

import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.extension.CustomGraphModelFactory;
import com.valbenia.addon.dmdv.model.extension.DatasetField;
import com.valbenia.addon.dmdv.model.extension.DatasetGroup;
import com.valbenia.addon.dmdv.model.extension.Diagram;
import com.valbenia.addon.dmdv.model.extension.DiagramNode;
import com.valbenia.addon.dmdv.model.extension.Field;
import com.valbenia.addon.dmdv.model.extension.Table;
import com.valbenia.addon.dmdv.model.extension.TableField;
import com.valbenia.addon.dmdv.model.extension.TableGroup;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeModelBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.GraphModelCustomHandler;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;

public final class GraphModelCustomHandlerImpl implements GraphModelCustomHandler {

    /**
     * Created once in the constructor and never reset, so a second generateGraphModelDTO call on
     * the same handler adds its nodes and links to the ones already here.
     */
    private final GraphModelDTO graphModelDto;
    private final Session session;
    /**
     * Serves both as the session attribute name for a ready generator instance and as the class
     * name loaded when that attribute is empty.
     */
    private final String diagramGeneratorClass;

    public GraphModelCustomHandlerImpl(String diagramGeneratorClass, Session session) {
        this.diagramGeneratorClass = diagramGeneratorClass;
        this.session = session;
        this.graphModelDto = new GraphModelDTO();
    }

    @Override
    public GraphModelDTO generateGraphModelDTO(Locale locale) {
        Object instance = this.session.getAttribute(this.diagramGeneratorClass);

        if (instance == null) {
            // Only an instance loaded by class name is checked to be a CustomGraphModelFactory; a
            // missing or wrong class makes the whole result null.
            instance = DataAccess.getInstance().getClassForName(diagramGeneratorClass);
            if (instance == null || !CustomGraphModelFactory.class.isInstance(instance)) {
                return null;
            }
        }

        CustomGraphModelFactory diagramGenerator = (CustomGraphModelFactory) instance;
        Diagram diagram = diagramGenerator.build();

        DatasetGroup diagramRootNode = diagram.getRootNode();
        if (diagramRootNode == null) {
            // Every return after build() clears the session attribute, so a cached generator is
            // used for one build only.
            session.setAttribute(this.diagramGeneratorClass, null);
            return null;
        }

        List<DiagramNode> children = diagramRootNode.getChildren();
        if (children.isEmpty()) {
            session.setAttribute(this.diagramGeneratorClass, null);
            return null;
        }

        Queue<DiagramNode> queue = DMDVCollectionUtils.newQueue();
        // The root is created outside the loop, marked as model root, and never enqueued itself;
        // traversal starts from its children.
        createDiagramRootNode(diagramRootNode);

        queue.addAll(diagramRootNode.getChildren());
        // External tables are enqueued beside the root's children because they are not reached
        // through the root group.
        queue.addAll(diagram.getExternalTables());

        // Relies on DiagramNode equality, so a node reachable both as a child and as an external
        // table is built once.
        Set<DiagramNode> visitedNodes = DMDVCollectionUtils.newHashSet(); //to avoid processing the same node twice
        while (!queue.isEmpty()) {
            DiagramNode currentNode = queue.poll();
            if(visitedNodes.contains(currentNode)){
                continue;
            }
            visitedNodes.add(currentNode);
            // Children are queued before the current node is built, but the queue is
            // first-in-first-out, so they are polled only after this node exists in the DTO.
            queue.addAll(getChildren(currentNode));
            NodeModelBean currentNodeBean = new NodeModelBean(String.valueOf(currentNode));
            String nodeKey = currentNodeBean.getKey();
            // Adds the bare node under its key first; createGroupField depends on this because it
            // looks its node up with getNode instead of adding it.
            graphModelDto.addNode(nodeKey);

            if (currentNode.isDatasetGroup()) {
                createDatasetGroup((DatasetGroup) currentNode);
            } else if (currentNode.isTable()) {
                createTableNode((Table) currentNode);
            } else if (currentNode.isTableGroup()) {
                createGroupTableNode((TableGroup) currentNode, locale);
            } else if (currentNode.isDatasetField()) {
                createGroupField((DatasetField) currentNode, locale);
            } else {
                // Any node that is not a dataset group, table, table group or dataset field is
                // cast to TableField.
                createTableField((TableField) currentNode, locale);
            }

        }

        session.setAttribute(this.diagramGeneratorClass, null);
        return this.graphModelDto;
    }

    /* child nodes
     *
     */
    private List<DiagramNode> getChildren(DiagramNode node) {
        if (node.isDatasetGroup()) {
            return ((DatasetGroup) node).getChildren();
        }
        if (node.isTable()) {
            return ((Table) node).getChildren();
        }
        if (node.isTableGroup()) {
            return ((TableGroup) node).getChildren();
        }
        // Fields have no children, so an empty list ends that branch of the walk.
        return Collections.emptyList();
    }

    /*---------------------------------------------------------------------------------------------------------
     * ------------------------------------------------ TABLE FIELDS ---------------------------------------------
     * ----------------------------------------------------------------------------------------------------------*/
    private String createTableField(TableField tableField, Locale locale) {
        NodeModelBean nodeModelBean = new NodeModelBean(String.valueOf(tableField));
        String nodeKey = nodeModelBean.getKey();

        // The loop has already added this key; the node is fetched again here through addNode.
        NodeModelDTO nodeDTO = graphModelDto.addNode(nodeKey);

        // set nodeSpecification;
        NodeSpecification nodeSpecification = new NodeSpecification(nodeModelBean);
        nodeDTO.setNodeSpecification(nodeSpecification);

        setNodeProperties(nodeDTO, tableField);
        nodeDTO.setNodeType(getNodeType(tableField));
        TableGroup parentNode = tableField.getParent();
        if (parentNode != null) {
            String parentNodeKey = new NodeModelBean(String.valueOf(parentNode)).getKey();
            // The TREE link runs from the enclosing table group down to the field; a field placed
            // directly in a table gets no link here.
            LinkModel link = graphModelDto.addLink(parentNodeKey, nodeKey);
            link.setLinkType(LinkType.TREE);
        }
        nodeDTO.setContainTablePath(new NodeModelBean(String.valueOf(tableField.getContainerTable())).getKey());

        // The parent key is the enclosing table group if there is one, otherwise the container
        // table; the field is recorded as the parent's child only if that parent node is already
        // in the DTO.
        NodeModelBean parentNodeModelBean = tableField.getParent() == null ? new NodeModelBean(String.valueOf(tableField.getContainerTable()))
                : new NodeModelBean(String.valueOf(tableField.getParent()));
        nodeDTO.setNodeParent(parentNodeModelBean.getKey());
        if (graphModelDto.getNode(parentNodeModelBean.getKey()) != null) {
            graphModelDto.getNode(parentNodeModelBean.getKey()).addChildNode(nodeKey);
        }

        setFieldProperty(tableField, nodeDTO, locale);
        return nodeKey;
    }

    private NodeType getNodeType(DatasetField field) {
        if (field.isForeignKey()) {
            return NodeType.FOREIGN_KEY;
        }

        return NodeType.FIELD;
    }

    private NodeType getNodeType(TableField tableField) {
        // Checked first, so a field that is both a primary and a foreign key becomes PK_FK rather
        // than either single type.
        if (tableField.isForeignKey() && tableField.isPrimaryKey()) {
            return NodeType.PK_FK;
        } else if (tableField.isForeignKey()) {
            return NodeType.FOREIGN_KEY;
        } else if (tableField.isPrimaryKey()) {
            return NodeType.PRIMARY_KEY;
        }

        return NodeType.FIELD;
    }

    /*---------------------------------------------------------------------------------------------------------
     * ------------------------------------------------ GROUP FIELDS ---------------------------------------------
     * ----------------------------------------------------------------------------------------------------------*/
    private void createGroupField(DatasetField field, Locale locale) {
        DiagramNode parentNode = field.getParent();
        // A dataset field with no parent keeps only the bare node the loop added.
        if (parentNode == null)
            return;
        String parentNodeKey = new NodeModelBean(String.valueOf(parentNode)).getKey();
        // The wrapper bean is built from the parent's key alone, so fields that share a parent
        // give it the same arguments.
        NodeModelDTO nodeForFieldOutsideTable = createNodeForFieldOutsideTable(field);
        NodeModelBean nodeModelBean = new NodeModelBean(String.valueOf(field));
        NodeSpecification nodeSpecification = new NodeSpecification(nodeModelBean);

        // The node looked up here is the one added in the traversal loop, under this same key.
        NodeModelDTO nodeDTO = graphModelDto.getNode(nodeModelBean.getKey());
        if (nodeDTO == null) {
            return;
        }
        nodeDTO.setNodeSpecification(nodeSpecification);
        setNodeProperties(nodeDTO, field);
        nodeDTO.setNodeType(getNodeType(field));
        // The resulting hierarchy is parent group, then the GROUP_OUT_TABLE wrapper, then the
        // field; the group lists the wrapper as its child, not the field.
        nodeForFieldOutsideTable.setNodeParent(parentNodeKey);

        if (graphModelDto.getNode(parentNodeKey) != null) {
            graphModelDto.getNode(parentNodeKey).addChildNode(nodeForFieldOutsideTable.getKey());
        }

        nodeForFieldOutsideTable.setNodeType(NodeType.GROUP_OUT_TABLE);
        nodeDTO.setNodeParent(nodeForFieldOutsideTable.getKey());
        nodeForFieldOutsideTable.addChildNode(nodeDTO.getKey());
        setFieldProperty(field, nodeDTO, locale);
    }

    private void setFieldProperty(Field field, NodeModelDTO nodeDTO, Locale currentLocale) {
        // Only two outcomes are possible: COMPUTED for computed fields, UNKNOWN for all others.
        FieldType fieldType = field.isComputed() ? FieldType.COMPUTED : FieldType.UNKNOWN;
        nodeDTO.setFieldType(fieldType);
        nodeDTO.setHiddenField(field.isHidden());
        nodeDTO.setCardinality(buildCardinality(field.getMinOccurrence(), field.getMaxOccurrence()));
        LabelLocalized labelBean = new LabelLocalized(currentLocale, field.getDataType());
        nodeDTO.setDataType(labelBean);

        // A foreign key adds a LINE link from the field to the referenced table's key and marks
        // the field external when that table is external.
        if (field.isForeignKey()) {
            Table referenceTable = field.getReferenceTable();
            if (referenceTable.isExternalTable()) {
                nodeDTO.setExternal(true);
            }
            LinkModel link = graphModelDto.addLink(nodeDTO.getKey(),
                    new NodeModelBean(String.valueOf(referenceTable)).getKey());
            link.setLinkType(LinkType.LINE);
        }
    }

    private NodeModelDTO createNodeForFieldOutsideTable(DatasetField field) {

        DiagramNode parentNode = field.getParent();
        // Keyed from the parent group's key with the extra arguments null and true, so the
        // wrapper's key is derived from the group rather than from the field.
        NodeModelBean nodeModelBean = new NodeModelBean(new NodeModelBean(String.valueOf(parentNode)).getKey(), null, true);
        NodeSpecification nodeSpecification = new NodeSpecification(nodeModelBean);
        NodeModelDTO node = graphModelDto.addNode(nodeModelBean.getKey());
        node.setNodeSpecification(nodeSpecification);
        return node;
    }

    private NodeModelDTO createGroupTableNode(TableGroup groupTableNode, Locale currentLocale) {
        // Without a container table the method returns early, leaving only the bare node from the
        // traversal loop.
        Table tableNode = groupTableNode.getContainerTable();
        if(tableNode == null){
            return null;
        }
        NodeModelBean nodeModelBean = new NodeModelBean(String.valueOf(groupTableNode));
        NodeSpecification nodeSpecification = new NodeSpecification(nodeModelBean);
        NodeModelDTO nodeDTO = graphModelDto.addNode(nodeModelBean.getKey());
        setNodeProperties(nodeDTO, groupTableNode);
        nodeDTO.setNodeSpecification(nodeSpecification);
        nodeDTO.setNodeType(NodeType.TABLE_GROUP);
        nodeDTO.setContainTablePath(new NodeModelBean(String.valueOf(tableNode)).getKey());

        // The parent is the enclosing table group when nested, otherwise the container table
        // itself.
        NodeModelBean parentNodeModelBean = groupTableNode.getParent() == null ? new NodeModelBean(String.valueOf(tableNode))
                : new NodeModelBean(String.valueOf(groupTableNode.getParent()));
        String parentNodeKey = parentNodeModelBean.getKey();
        nodeDTO.setNodeParent(parentNodeKey);

        if (graphModelDto.getNode(parentNodeKey) != null) {
            graphModelDto.getNode(parentNodeKey).addChildNode(nodeDTO.getKey());
        }

        nodeDTO.setCardinality(buildCardinality(groupTableNode.getMinOccurrence(), groupTableNode.getMaxOccurrence()));
        LabelLocalized labelBean = new LabelLocalized(currentLocale, groupTableNode.getDataType());
        nodeDTO.setDataType(labelBean);

        // A TREE link is drawn only from an enclosing table group; a group placed directly in its
        // table gets a parent key but no link.
        if (groupTableNode.getParent() != null) {
            LinkModel link = graphModelDto.addLink(nodeDTO.getNodeParent(), nodeDTO.getKey());
            link.setLinkType(LinkType.TREE);
        }
        return nodeDTO;
    }

    /*---------------------------------------------------------------------------------------------------------
     * -------------------------------------------------- DATA TABLE NODES -----------------------------------------
     * ----------------------------------------------------------------------------------------------------------*/
    private NodeModelDTO createTableNode(Table tableNode) {
        DiagramNode parentNode = tableNode.getParent();
        NodeModelBean nodeModelBean = new NodeModelBean(String.valueOf(tableNode));
        NodeSpecification nodeSpecification = new NodeSpecification(nodeModelBean);
        String nodeKey = nodeModelBean.getKey();

        NodeModelDTO nodeDTO = graphModelDto.addNode(nodeModelBean.getKey());
        setNodeProperties(nodeDTO, tableNode);
        nodeDTO.setNodeSpecification(nodeSpecification);
        nodeDTO.setNodeType(NodeType.TABLE);
        // The external flag lets the UI tell external tables apart; setFieldProperty sets the same
        // flag on foreign-key fields that point at such tables.
        nodeDTO.setExternal(tableNode.isExternalTable());

        nodeDTO.setTooltip(tableNode.getTooltip());

        // A table with no parent, such as an external table, is returned without any parent or
        // child keys.
        if(parentNode == null) {
            return nodeDTO;
        }
        // A table under a group gets only parent and child keys and no TREE link, unlike fields
        // and table groups.
        String parentNodeKey = new NodeModelBean(String.valueOf(parentNode)).getKey();
        nodeDTO.setNodeParent(parentNodeKey);
        if (graphModelDto.getNode(parentNodeKey) != null) {
            graphModelDto.getNode(parentNodeKey).addChildNode(nodeKey);
        }

        return nodeDTO;
    }

    /*---------------------------------------------------------------------------------------------------------
     * ---------------------------------------------- GROUP NODE -------------------------------------------------
     * ----------------------------------------------------------------------------------------------------------*/
    private NodeModelDTO createDatasetGroup(DatasetGroup groupNode) {

        // Group nodes take their parent and child keys from getParent; the root has no parent, so
        // only its model-root flag is set afterwards.
        NodeModelBean nodeModelBean = new NodeModelBean(String.valueOf(groupNode));
        NodeSpecification nodeSpecification = new NodeSpecification(nodeModelBean);
        String nodeKey = nodeModelBean.getKey();

        NodeModelDTO nodeDTO = graphModelDto.addNode(nodeModelBean.getKey());
        setNodeProperties(nodeDTO, groupNode);
        nodeDTO.setNodeSpecification(nodeSpecification);
        nodeDTO.setNodeType(NodeType.GROUP);

        DiagramNode parentNode = groupNode.getParent();
        if(parentNode!= null) {
            String parentNodeKey = new NodeModelBean(String.valueOf(parentNode)).getKey();
            nodeDTO.setNodeParent(parentNodeKey);
            if(graphModelDto.getNode(parentNodeKey) != null) {
                graphModelDto.getNode(parentNodeKey).addChildNode(nodeKey);
            }
        }
        return nodeDTO;
    }

    private void createDiagramRootNode(DatasetGroup diagramRootNode) {
        NodeModelDTO nodeDTO = createDatasetGroup(diagramRootNode);
        nodeDTO.setModelRootNode(true);
    }

    /*---------------------------------------------------------------------------------------------------------
     * ---------------------------------------------- GENERAL PROPERTIES -----------------------------------------
     * ----------------------------------------------------------------------------------------------------------*/
    private void setNodeProperties(NodeModelDTO nodeDTO, DiagramNode diagramNode) {
        // Labels are formatted in the session locale, while data types use the locale passed to
        // generateGraphModelDTO, so the two can differ.
        LabelLocalized labelBean = new LabelLocalized();
        labelBean.setLabel(session.getLocale(), diagramNode.getLabel().formatMessage(session.getLocale()));
        nodeDTO.setLabelLocalized(labelBean);
    }

    private String buildCardinality(int minOccurrent, int maxOccurrent) {
        // Both Integer.MAX_VALUE and -1 mean unbounded, and an optional unbounded field shows no
        // cardinality at all: (0, MAX_VALUE) gives "".
        if (minOccurrent == 0 && (maxOccurrent == Integer.MAX_VALUE || maxOccurrent == -1))
            return "";
        StringBuilder cardinality = new StringBuilder();
        cardinality.append(minOccurrent);

        // Equal bounds print one number and any other pair prints a range, for example (1,1) gives
        // "1", (0,1) gives "0..1", (1,-1) gives "1..n" and (2,5) gives "2..5".
        if (minOccurrent != maxOccurrent) {
            cardinality.append("..");
            cardinality.append(maxOccurrent != Integer.MAX_VALUE && maxOccurrent != -1 ? String.valueOf(maxOccurrent) : "n");
        }

        return cardinality.toString();
    }

    /**
     * Always reports false; it is not part of GraphModelCustomHandler.
     */
    public boolean hasSynchronizeTemplate() {
        return false;
    }
}

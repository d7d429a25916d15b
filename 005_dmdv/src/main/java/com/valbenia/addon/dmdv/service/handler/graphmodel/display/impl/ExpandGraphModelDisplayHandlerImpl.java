/*
 * Merges the model graph behind an external table into an existing graph display when that table
 * is expanded, changing the display in place. The constructor finds the external table's
 * specification, builds a DTO graph from its model's schema node and records that model's schema
 * location on the display. generateExpandedGraphModelDisplay then runs in a fixed order: it
 * creates the synthetic root on the first expansion only, then copies nodes, then links, then
 * derives group links between models, and finally fills datasets into table nodes. The datasets
 * come from cross-model relationships, gathered per schema location in datasetMap.
 * getExpandedGraphModelDisplayBean turns the changed display into the UI bean.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.util.CoreLinkUtils;
import com.valbenia.addon.dmdv.common.util.CoreNodeUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeModelBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.ExpandGraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayBeanHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelDTOHandlerImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.relationships.SchemaNodeExplicitRelationship;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ExpandGraphModelDisplayHandlerImpl implements ExpandGraphModelDisplayHandler
{
    /**
     * DTO graph of the whole external model, built once in the constructor; every node and link
     * copied into graphDisplay is read from it.
     */
    private final GraphModelDTO externalGraphDTO;
    private final GraphModelDisplay graphDisplay;
    /**
     * startingSchemaLocation is the model of the adaptation passed to the constructor;
     * externalSchemaLocation is the model that holds the expanded table.
     */
    private final SchemaLocation startingSchemaLocation, externalSchemaLocation;
    /**
     * Maps each schema location on the display to the datasets found through external
     * relationships; addDatasetToTableNode rebuilds its entries on every call.
     */
    private Map<SchemaLocation, Set<Dataset>> datasetMap;
    /**
     * Specification of the expanded table. The home key of its first dataset fills in any dataset
     * or reference that has none, so that table must have at least one dataset.
     */
    private final NodeSpecification externalTableSpec;
    private final Adaptation currentAdaptation;

    /**
     * Order matters here: externalTableSpec must be read before externalSchemaLocation, and
     * getExternalGraphDTO needs externalSchemaLocation. The constructor already changes
     * graphDisplay by adding the external schema location to its set.
     */
    public ExpandGraphModelDisplayHandlerImpl(GraphModelDisplay graphDisplay, String externalTableUIKey, Adaptation currentAdaptation)
    {
        this.graphDisplay = graphDisplay;
        this.externalTableSpec = this.graphDisplay.getNodeSpecification(externalTableUIKey);
        this.externalSchemaLocation = SchemaLocation
                .parse(this.externalTableSpec.getNodeModelBean().getSchemaLocation());
        this.externalGraphDTO = this.getExternalGraphDTO();
        this.datasetMap = DMDVCollectionUtils.newHashMap();
        this.graphDisplay.getSchemaLocations().add(this.externalSchemaLocation.format());
        this.startingSchemaLocation = currentAdaptation.getSchemaLocation();
        this.currentAdaptation = currentAdaptation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void generateExpandedGraphModelDisplay(Locale locale)
    {
        // Create first root node for the expanded graph
        if (!this.graphDisplay.isExpanding())
        {
            // The synthetic root is built only while the display is not yet expanding; later
            // expansions reuse it and only add nodes and links under it.
            this.createRootNodeForExpandedGraph(locale);
            // The steps after this run in a required order. Links are copied after nodes because
            // addExternalLinkTable drops links whose ends are not in the display yet. Group links
            // come from the external links just added. Datasets come last because they are matched
            // against every node now in the display.
            this.graphDisplay.setExpanding(true);
        }
        // Add external nodes to the existed graph display
        this.addExternalNodeToGraphDisplay(locale);
        // Add external links to graph display
        this.addExternalLinkToGraphDisplay(locale);
        // Add model link between model groups to graph display
        this.addModelLinksToGraphDisplay();

        // Add dataset to external table node and existed table node
        this.addDatasetToTableNode();
    }

    /**
     * Resolves the external model's root schema node from the repository and has
     * GraphModelDTOHandlerImpl build the full DTO graph from it.
     */
    private GraphModelDTO getExternalGraphDTO()
    {
        final SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(this.externalSchemaLocation,
                DMDVFactory.getInstance().getRepository());

        return new GraphModelDTOHandlerImpl().generateGraphModelDTOFromDataset(schemaNode);
    }

    /**
     * Copies every DTO node whose type is not unknown, sending group nodes and field nodes to
     * their own handlers.
     */
    private void addExternalNodeToGraphDisplay(Locale locale)
    {
        // Read once for the whole loop; when run from DMA, hidden nodes are still copied.
        boolean isFromDMA = DataAccess.getInstance().isRunFromDMA(this.currentAdaptation);

        for (final String nodeKey : this.externalGraphDTO.getNodes())
        {
            final NodeType nodeType = this.externalGraphDTO.getNodeType(nodeKey);
            final NodeSpecification nodeSpecification = this.externalGraphDTO.getNodeSpecification(nodeKey);

            // && binds tighter than ||, so a node counts as hidden if the DTO marks it hidden by
            // its parent, or if it is external and its schema node is hidden by its parent.
            boolean hiddenByParent = this.externalGraphDTO.isHiddenByParent(nodeKey)
                    || this.externalGraphDTO.isExternal(nodeKey) && CoreNodeUtils
                            .isHiddenByParent(nodeSpecification.getSchemaNode());

            // Hidden nodes are only skipped when not run from DMA
            if (!nodeType.isUnknown() && (!hiddenByParent || isFromDMA))
            {
                // add root node for group, node leaf
                if (this.externalGraphDTO.isGroupNode(nodeKey))
                {
                    this.addExternalNodeGroup(nodeKey, locale);
                }
                else
                {
                    // A table field is added only if its parent already has a specification in the
                    // display, so it relies on its group having been copied earlier or being
                    // present already.
                    this.addExternalNodeField(nodeKey, locale);
                }
            }
        }
    }

    /**
     * Adds a group or table node from the external model, sets its specification, label, type and
     * flags, and places it under the right parent.
     */
    private void addExternalNodeGroup(String nodeKey, Locale locale)
    {
        boolean isExisted = this.graphDisplay.containNode(nodeKey);
        // A node already in the display that is not external is left untouched. An external one is
        // detached from the model root's children and then rewritten with the external model's
        // data.
        if (isExisted)
        {
            // table from external model already exist
            if (!this.graphDisplay.isExternal(nodeKey))
            {
                return;
            }
            this.graphDisplay.removeNodeChild(this.graphDisplay.getModelRootNodeKey(),
                    nodeKey);
        }
        this.graphDisplay.addNode(nodeKey);
        this.graphDisplay.setExpanded(nodeKey, true);
        // Marks the node as coming from the expanded model, unlike the starting model's own nodes.
        this.graphDisplay.setInExternalModel(nodeKey, true);

        final NodeSpecification nodeSpecification = this.externalGraphDTO.getNodeSpecification(nodeKey);
        if (nodeSpecification != null)
        {
            // The display gets a new NodeSpecification built from the DTO's one; the home key fix
            // below works on the datasets of that new specification's bean.
            NodeSpecification displayNodeSpecification = new NodeSpecification(nodeSpecification);
            NodeModelBean nodeModelBean = displayNodeSpecification.getNodeModelBean();

            final Set<Dataset> nodeDatasets = nodeModelBean.getDatasets();

            // set home key for external table
            if (this.externalGraphDTO.isExternal(nodeKey))
            {
                // For external tables, any dataset without a home key gets the home key of the
                // expanded table's first dataset.
                for (final Dataset dataset : nodeDatasets)
                {
                    if (dataset.getHomeKey() == null)
                    {
                        dataset.setHomeKey(this.externalTableSpec.getNodeModelBean()
                                .getDatasets().iterator().next().getHomeKey());
                    }
                }
            }

            this.graphDisplay.setNodeSpecification(nodeKey, displayNodeSpecification);
        }

        // The logical label is set for every group; the display label below depends on the node
        // type.
        this.graphDisplay.setLogicalLabel(nodeKey,
                this.externalGraphDTO.getLogicalLabel(nodeKey));

        String parentNodeKey = this.externalGraphDTO.getParent(nodeKey);
        NodeType nodeType = this.externalGraphDTO.getNodeType(nodeKey);

        // A GROUP_OUT_TABLE node is shown as the group field of its parent and gets no display
        // label of its own; every other type gets the label localized to the given locale.
        if (NodeType.GROUP_OUT_TABLE.equals(nodeType))
        {
            // parent group node
            this.graphDisplay.setHasGroupField(parentNodeKey);
            // group field key
            this.graphDisplay.setGroupField(parentNodeKey, nodeKey);
            this.graphDisplay.setGroupOfField(nodeKey);
        }
        else
        {
            this.graphDisplay.setNodeLabel(nodeKey,
                    this.externalGraphDTO.getLogicalLabel(nodeKey).getLabel(locale));

        }

        // add type
        this.graphDisplay.setNodeType(nodeKey, nodeType);

        // init for isModelRootNode
        this.graphDisplay.setModelRootNode(nodeKey, false);
        // Taken from the DTO here, but forced to true below when the node is the external model's
        // root.
        this.graphDisplay.setExternal(nodeKey, this.externalGraphDTO.isExternal(nodeKey));

        // set parent of model root node as model root node of
        // current graph display
        if (this.externalGraphDTO.isModelRootNode(nodeKey))
        {
            this.graphDisplay.setParent(nodeKey, this.graphDisplay.getModelRootNodeKey());

            this.graphDisplay.addNodeChild(this.graphDisplay.getModelRootNodeKey(), nodeKey);

            // model group node
            this.graphDisplay.setExternal(nodeKey, true);
            this.graphDisplay.setModelGroup(nodeKey, true);
            this.graphDisplay.setHasGroupField(this.graphDisplay.getModelRootNodeKey());

            this.graphDisplay.setNodeLabel(nodeKey,
                    this.externalGraphDTO.getNodeSpecification(nodeKey).getSchemaNode().getSchemaLocation()
                            .toStringInfo(locale));

        }
        else
        {
            // if parent is null and node is external node of model, add node to
            // model root node
            if (this.externalGraphDTO.getParent(nodeKey) == null && this.externalGraphDTO.isExternal(nodeKey))
            {
                this.graphDisplay.setParent(nodeKey, this.graphDisplay.getModelRootNodeKey());
                this.graphDisplay.addNodeChild(this.graphDisplay.getModelRootNodeKey(), nodeKey);
            }
            else
            {
                this.graphDisplay.setParent(nodeKey, this.externalGraphDTO.getParent(nodeKey));
            }
        }

        // childeren
        this.graphDisplay.addAllNodeChildren(nodeKey, this.externalGraphDTO.getNodeChildren(nodeKey));
    }

    /**
     * Adds one field node. A field already in the display is never overwritten, which is unlike
     * group nodes.
     */
    private void addExternalNodeField(String fieldNodekey, Locale locale)
    {
        String parentNodeKey = this.externalGraphDTO.getParent(fieldNodekey);
        final NodeSpecification nodeSpecification = this.externalGraphDTO.getNodeSpecification(fieldNodekey);
        // Skips a field that belongs to a table whose parent has no specification in the display,
        // and skips any field key that is already present.
        if ((nodeSpecification.getSchemaNode() != null && nodeSpecification.getSchemaNode().getTableNode() != null
                && this.graphDisplay.getNodeSpecification(parentNodeKey) == null)
                || this.graphDisplay.containNode(fieldNodekey))
        {
            return;
        }

        this.graphDisplay.addNode(fieldNodekey);
        // Fields are leaves in the display, so they are never marked expanded.
        this.graphDisplay.setExpanded(fieldNodekey, false);

        // add type
        this.graphDisplay.setNodeType(fieldNodekey, this.externalGraphDTO.getNodeType(fieldNodekey));
        this.graphDisplay.setNodeLabel(fieldNodekey,
                this.externalGraphDTO.getLogicalLabel(fieldNodekey).getLabel(locale));
        this.graphDisplay.setDataType(fieldNodekey,
                this.externalGraphDTO.getDataType(fieldNodekey).getLabel(locale));
        this.graphDisplay.setLogicalLabel(fieldNodekey,
                this.externalGraphDTO.getLogicalLabel(fieldNodekey));
        this.graphDisplay.setCardinality(fieldNodekey,
                this.externalGraphDTO.getCardinality(fieldNodekey));
        this.graphDisplay.setExternal(fieldNodekey,
                this.externalGraphDTO.isExternal(fieldNodekey));
        // Inherited information is read only for INHERITED fields; the DTO is asked for it only in
        // that case.
        if (FieldType.INHERITED.equals(this.externalGraphDTO.getFieldType(fieldNodekey)))
        {
            this.graphDisplay.setInheritedInformation(fieldNodekey,
                    this.externalGraphDTO.getInheritedInformation(fieldNodekey).getLabel(locale));
        }

        // childeren
        this.graphDisplay.addAllNodeChildren(fieldNodekey,
                this.externalGraphDTO.getNodeChildren(fieldNodekey));

        // add hidden flag
        // The field is only hidden when not run from DMA
        this.graphDisplay.setHiddenField(fieldNodekey, this.externalGraphDTO.isHiddenField(fieldNodekey)
                && !DataAccess.getInstance().isRunFromDMA(this.currentAdaptation));

        this.graphDisplay.setNodeSpecification(fieldNodekey, nodeSpecification);
        String tablePath = this.externalGraphDTO.getContainTablePath(fieldNodekey);
        // The display parent is the containing table when the DTO gives a table path, and the DTO
        // parent otherwise. For example, a field in group g inside table t gets parent t.
        this.graphDisplay.setParent(fieldNodekey, AddonStringUtils.isEmpty(tablePath) ? parentNodeKey : tablePath);
        if (this.externalGraphDTO.getFieldType(fieldNodekey) != null)
        {
            this.graphDisplay.setFieldType(fieldNodekey, this.externalGraphDTO.getFieldType(fieldNodekey));
        }
        // in group case
        if (!parentNodeKey.equals(tablePath) && !this.externalGraphDTO.getNodeType(parentNodeKey).isGroupOutTable())
        {
            this.graphDisplay.setInsideGroup(fieldNodekey);
        }
    }

    /**
     * Copies DTO links. TREE links are copied between their own end nodes; any other link starts
     * from the table that holds its field.
     */
    private void addExternalLinkToGraphDisplay(Locale locale)
    {
        for (final String linkKey : this.externalGraphDTO.getLinks())
        {
            final String fieldNodeKey = this.externalGraphDTO.getStartNodeKey(linkKey);
            final String endNodeKey = this.externalGraphDTO.getEndNodeKey(linkKey);
            if (LinkType.TREE.equals(this.externalGraphDTO.getLinkType(linkKey)))
            {
                this.addExternalLinkTree(fieldNodeKey, endNodeKey);
            }
            else
            {
                final String containTablePath = this.externalGraphDTO.getContainTablePath(fieldNodeKey);
                // The start is the field's containing table path, or the field's DTO parent when
                // that path is empty. The link is kept only if both ends exist in the DTO.
                final String startNodeKey = AddonStringUtils.isEmpty(containTablePath)
                        ? this.externalGraphDTO.getParent(fieldNodeKey)
                        : containTablePath;

                if (!AddonStringUtils.isEmpty(startNodeKey)
                        && this.externalGraphDTO.containNode(startNodeKey)
                        && this.externalGraphDTO.containNode(endNodeKey))
                {
                    this.addExternalLinkTable(linkKey, fieldNodeKey, startNodeKey, endNodeKey, locale);
                }

            }
        }
    }

    /**
     * Tree links get an empty third argument because they carry no field.
     */
    private void addExternalLinkTree(String startNodeKey, String endNodeKey)
    {
        final String linkKey = this.graphDisplay.addLink(startNodeKey, endNodeKey, "");
        this.graphDisplay.setLinkType(linkKey, LinkType.TREE);
    }

    /**
     * Adds a table-to-table LINE link keyed by the field that defines it. The link carries the
     * field's cardinality as text, the external flag, the association type, a reference dataset
     * for external links and the field label.
     */
    private void addExternalLinkTable(String dtoLinkKey, String fieldNodeKey, String startNodeKey, String endNodeKey, Locale locale)
    {
        // link between table and fields
        if (!this.graphDisplay.containNode(startNodeKey) || !this.graphDisplay.containNode(endNodeKey))
        {
            return;
        }
        final String linkKey = this.graphDisplay.addLink(startNodeKey, endNodeKey, fieldNodeKey);
        this.graphDisplay.setLinkType(linkKey, LinkType.LINE);
        // cardinality on link label
        this.graphDisplay.setLinkToText(linkKey, this.externalGraphDTO.getCardinality(fieldNodeKey));
        // external
        this.graphDisplay.setLinkExternal(linkKey,
                this.externalGraphDTO.getLinkExternal(dtoLinkKey));
        // set association type for link
        this.graphDisplay.setAssociationType(linkKey,
                this.externalGraphDTO.getAssociationType(dtoLinkKey));
        // add reference dataset for link
        if (this.externalGraphDTO.getLinkExternal(dtoLinkKey))
        {
            final Dataset referenceDataset = this.externalGraphDTO.getReferenceDataset(dtoLinkKey);

            // set for reference dataset homeKey if homeKey is null
            if (referenceDataset.getHomeKey() == null)
            {
                referenceDataset.setHomeKey(this.externalTableSpec.getNodeModelBean()
                        .getDatasets().iterator().next().getHomeKey());
            }
            this.graphDisplay.setReferenceDataset(linkKey, referenceDataset);
        }

        // link label
        final String fieldLabel = this.externalGraphDTO.getLogicalLabel(fieldNodeKey).getLabel(locale);
        // A null label becomes an empty string; any other label is lower-cased with the default
        // locale.
        this.graphDisplay.setLinkLabel(linkKey, fieldLabel == null ? "" : fieldLabel.toLowerCase());
    }

    /**
     * Goes through every external link in the whole display, not only the new ones, and adds one
     * GROUP link between the model groups at its two ends. It does so only when the groups differ
     * and are not yet linked in either direction.
     */
    private void addModelLinksToGraphDisplay()
    {
        List<NodeModelDisplay> modelGroups = this.findModelGroups(this.graphDisplay);
        List<LinkModelDisplay> externalLinks = this.findExternalLinks(this.graphDisplay);

        for (int i = 0; i < externalLinks.size(); i++)
        {
            LinkModelDisplay link = externalLinks.get(i);
            String startModelGroupKey = this.findModelGroupOfNodeKeyInList(link.getStartNodeKey(), modelGroups);
            String endModelGroupKey = this.findModelGroupOfNodeKeyInList(link.getEndNodeKey(), modelGroups);
            if (startModelGroupKey != null && endModelGroupKey != null
                    && !startModelGroupKey.equals(endModelGroupKey)
                    && !this.isExistedModelLink(startModelGroupKey, endModelGroupKey))
            {
                this.addGroupLink(startModelGroupKey, endModelGroupKey);
            }
        }
    }

    /**
     * Collects the display's links whose isExternal flag is set, skipping keys for which getLink
     * returns null.
     */
    private List<LinkModelDisplay> findExternalLinks(GraphModelDisplay graphDisplay)
    {
        List<LinkModelDisplay> externalLinks = new ArrayList<>();
        for (final String linkKey : graphDisplay.getLinks())
        {
            final LinkModelDisplay link = (LinkModelDisplay) graphDisplay.getLink(linkKey);
            if (link != null && link.isExternal())
            {
                externalLinks.add(link);
            }
        }

        return externalLinks;
    }

    /**
     * Collects the display nodes flagged as model groups; the only caller passes
     * this.graphDisplay, the same display the lookups use.
     */
    private List<NodeModelDisplay> findModelGroups(GraphModelDisplay graphDisplay)
    {
        List<NodeModelDisplay> modelGroups = new ArrayList<>();
        for (final String nodeKey : graphDisplay.getNodes())
        {
            final NodeModelDisplay node = (NodeModelDisplay) this.graphDisplay.getNode(nodeKey);
            if (node != null && node.isModelGroup())
            {
                modelGroups.add(node);
            }
        }

        return modelGroups;
    }

    /**
     * Finds a node's model group by matching the schema location string in its model bean; the
     * first match wins and null means none. The node must exist in the display with a
     * specification.
     */
    private String findModelGroupOfNodeKeyInList(String nodeKey, List<NodeModelDisplay> modelGroups)
    {
        String schemaLocation = this.graphDisplay.getNode(nodeKey)
                .getNodeSpecification().getNodeModelBean().getSchemaLocation();

        for (NodeModelDisplay modelGroup : modelGroups)
        {
            if (schemaLocation.equals(modelGroup.getNodeSpecification()
                    .getNodeModelBean().getSchemaLocation()))

            {
                return modelGroup.getKey();
            }
        }

        return null;
    }

    /**
     * Builds links with both end orders and the empty third argument that addGroupLink uses, then
     * checks whether either derived key is already in the display, so A→B and B→A count as one
     * model link.
     */
    private boolean isExistedModelLink(String startModelNodeKey, String endModelNodeKey)
    {
        LinkModelDisplayImpl modelLink = new LinkModelDisplayImpl(startModelNodeKey, endModelNodeKey,
                "");
        LinkModelDisplayImpl reverseModelLink = new LinkModelDisplayImpl(endModelNodeKey, startModelNodeKey,
                "");

        return this.graphDisplay.getLink(modelLink.getKey()) != null
                || this.graphDisplay.getLink(reverseModelLink.getKey()) != null;
    }

    /**
     * GROUP links join model group nodes and carry no field, hence the empty third argument.
     */
    private void addGroupLink(String startNodeKey, String endNodeKey)
    {
        final String linkKey = this.graphDisplay.addLink(startNodeKey, endNodeKey, "");
        this.graphDisplay.setLinkType(linkKey, LinkType.GROUP);
    }

    /**
     * Builds the synthetic root "0" from the starting model's root schema node and puts the
     * display's current model root, the home model, under it.
     */
    private void createRootNodeForExpandedGraph(Locale localeContext)
    {
        // get StartingModel Node Root properties
        SchemaNode startingModelRootNode = AddonSchemaUtils.getSchemaNode(this.startingSchemaLocation,
                DMDVFactory.getInstance().getRepository());

        NodeSpecification startingModelRootNodeSpec = new NodeSpecification(startingModelRootNode,
                startingModelRootNode.getSchemaLocation().format(),
                startingModelRootNode.getPathInSchema().format(), false);

        // add key for parent starting model root node
        String defaultExpandedRootNode = "0";

        this.graphDisplay.addNode(defaultExpandedRootNode);
        this.graphDisplay.setNodeSpecification(defaultExpandedRootNode, startingModelRootNodeSpec);
        this.graphDisplay.setNodeType(defaultExpandedRootNode, NodeType.GROUP);

        // add default locales
        LabelLocalized labelBean = new LabelLocalized();

        for (Locale locale : DMDVFactory.getInstance().getRepository().getLocales())
        {
            labelBean.setLabel(locale, "");
        }

        // Read before the model root flags are changed below, so it still names the home model's
        // node.
        String startingModelRootNodeKey = this.graphDisplay.getModelRootNodeKey();

        // Set home model group
        this.graphDisplay.setModelGroup(startingModelRootNodeKey, true);

        String modelName;

        // Under DMA the home group is labelled with the adaptation name; otherwise it uses the
        // localized starting schema location.
        boolean isFromDMA = DataAccess.getInstance().isRunFromDMA(this.currentAdaptation);
        if (isFromDMA)
        {
            modelName = this.currentAdaptation.getAdaptationName().getStringName();
        }
        else
        {
            modelName = this.startingSchemaLocation.toStringInfo(localeContext);
        }

        this.graphDisplay.setNodeLabel(startingModelRootNodeKey, modelName);
        this.graphDisplay.setParent(startingModelRootNodeKey, defaultExpandedRootNode);
        this.graphDisplay.addNodeChild(defaultExpandedRootNode, startingModelRootNodeKey);

        // The root flag moves from the home model node to "0", so later calls to
        // getModelRootNodeKey refer to the new root.
        this.graphDisplay.setModelRootNode(startingModelRootNodeKey, false);
        this.graphDisplay.setModelRootNode(defaultExpandedRootNode, true);

        // if Model Root Node has Children Node Group External, set
        // Parent of these node is default Root Node
        for (String nodeGroup : this.graphDisplay.getChildrenNodeGroup(startingModelRootNodeKey))
        {
            if (this.graphDisplay.isExternal(nodeGroup))
            {
                this.graphDisplay.removeNodeChild(startingModelRootNodeKey, nodeGroup);

                this.graphDisplay.addNodeChild(defaultExpandedRootNode, nodeGroup);
            }
        }

    }

    /**
     * Gathers datasets reached through external relationships between the external model and every
     * other schema location on the display, then adds them to the matching non-external nodes.
     */
    private void addDatasetToTableNode()
    {
        // loading all schemaLocation to init datasetmap

        Set<String> schemaLocations = this.graphDisplay.getSchemaLocations();

        schemaLocations.forEach(schemaLocationText ->
        {

            // Each call starts with an empty set for every location, the external one included
            // since the constructor added it. This is also what lets addRelatedDatasets call get
            // without a null check.
            this.datasetMap.put(SchemaLocation.parse(schemaLocationText), DMDVCollectionUtils.newHashSet());

        });

        for (final String schemaLocation : schemaLocations)
        {

            // For each location other than the external one, datasets are gathered both ways. For
            // example, with locations A and B, where B is external, B's fields that point into A
            // add to A's set, and A's fields that point into B add to B's set.
            if (!schemaLocation.equals(this.externalSchemaLocation.format()))
            {
                SchemaNode externalRootNode = AddonSchemaUtils.getSchemaNode(this.externalSchemaLocation,
                        DMDVFactory.getInstance().getRepository());

                List<SchemaNode> fieldNodes = DMDVCollectionUtils.newArrayList();

                this.findAllFieldNodes(fieldNodes, externalRootNode);

                this.addRelatedDatasets(SchemaLocation.parse(schemaLocation), fieldNodes);

                SchemaNode rootNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation),
                        DMDVFactory.getInstance().getRepository());

                List<SchemaNode> fieldNodes1 = DMDVCollectionUtils.newArrayList();

                this.findAllFieldNodes(fieldNodes1, rootNode);

                this.addRelatedDatasets(this.externalSchemaLocation, fieldNodes1);

            }
        }

        // get key and value of datasetMap
        for (final Map.Entry<SchemaLocation, Set<Dataset>> entry : this.datasetMap.entrySet())
        {
            // Every node in the display must have a specification here. Only non-external nodes
            // whose schema location equals the entry's key receive that entry's datasets.
            for (final String node : this.graphDisplay.getNodes())
            {
                NodeModelBean nodeModelBean = this.graphDisplay.getNodeSpecification(node).getNodeModelBean();
                final Set<Dataset> nodeDatasets = nodeModelBean.getDatasets();

                // only update dataset for node which is not external
                if (!this.graphDisplay.isExternal(node)
                        && nodeModelBean.getSchemaLocation().equals(entry.getKey().format()))
                {
                    nodeDatasets.addAll(entry.getValue());
                }
            }
        }

    }

    /**
     * Walks the schema tree depth first and collects every node that is not complex; for a table
     * node it goes down through its occurrence root node instead of its direct children.
     */
    private void findAllFieldNodes(List<SchemaNode> fieldNodes, SchemaNode rootNode)
    {
        if (!rootNode.isComplex())
        {
            fieldNodes.add(rootNode);
        }

        SchemaNode[] children;
        if (rootNode.isTableNode())
        {
            children = rootNode.getTableOccurrenceRootNode().getNodeChildren();
        }
        else
        {
            children = rootNode.getNodeChildren();
        }

        for (final SchemaNode child : children)
        {
            this.findAllFieldNodes(fieldNodes, child);
        }
    }

    /**
     * For each field with a link table, records a Dataset only when the linked table is in another
     * schema than the field, the link is external, and the linked table's schema equals the given
     * location.
     */
    private void addRelatedDatasets(SchemaLocation schemaLocation, List<SchemaNode> fieldNodes)
    {
        for (SchemaNode fieldNode : fieldNodes)
        {
            SchemaNodeExplicitRelationship relationshipLink = CoreLinkUtils.getLinkTable(fieldNode);

            if (relationshipLink != null)
            {
                SchemaLocation startSchemaLocation = relationshipLink.getTableNode().getSchemaLocation();
                if (!startSchemaLocation.equals(fieldNode.getSchemaLocation())
                        && CoreLinkUtils.isLinkExternal(relationshipLink))
                {
                    if (startSchemaLocation.equals(schemaLocation))
                    {
                        HomeKey dataSpaceName;
                        // The relationship's container home is used when it has one; otherwise the
                        // expanded table's first dataset home key is used.
                        if (relationshipLink.getContainerHome() != null)
                        {
                            dataSpaceName = relationshipLink.getContainerHome();
                        }
                        else
                        {
                            dataSpaceName = this.externalTableSpec.getNodeModelBean().getDatasets()
                                    .iterator().next().getHomeKey();
                        }
                        Dataset datasetBean = new Dataset(dataSpaceName,
                                relationshipLink.getContainerReference());

                        // The Dataset is built from that home key and the relationship's container
                        // reference, then added to the linked table's location entry.
                        this.datasetMap.get(startSchemaLocation).add(datasetBean);
                    }
                }
            }
        }
    }

    /**
     * Builds the UI bean with an empty selected-table set; the schema location comes from the
     * adaptation passed here, not from the one given to the constructor.
     */
    @Override
    public GraphModelDisplayBean getExpandedGraphModelDisplayBean(String rootNodekey, Adaptation currentAdaptation,
            SessionContext sessionContext)
    {
        Set<String> selectedTables = DMDVCollectionUtils.newHashSet();
        GraphModelDisplayBeanHandler displayBeanHandler = new GraphModelDisplayBeanHandlerImpl(selectedTables,
                rootNodekey, this.graphDisplay);

        return displayBeanHandler.generateGraphModelDisplayBean(currentAdaptation.getSchemaLocation(),
                currentAdaptation, sessionContext);

    }

}

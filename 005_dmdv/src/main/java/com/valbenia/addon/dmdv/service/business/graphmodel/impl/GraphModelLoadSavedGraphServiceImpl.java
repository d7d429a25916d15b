/*
 * Reloads a stored graph layout and, when overriding is requested, reconciles it with the current
 * data model before building the UI bean. generateSavedGraphModel looks up the saved-graph record,
 * then rebuilds a GraphModelDTO from the repository for each schema location and diffs it against
 * the stored GraphModelDisplay. Nodes missing from the model are flagged DELETE, new ones are
 * added and flagged CREATE, changed labels are flagged UPDATE, and links are re-derived. The
 * display object is edited in place and returned with its display bean attached. New nodes are
 * placed right of the existing layout using graphLocationParam, a bounding box of non-field node
 * positions that the layout methods push rightward in 500-unit columns.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphLocationParam;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LabelLocalized;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelImpl;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.SavedGraphContext;
import com.valbenia.addon.dmdv.schema.bean.LogicalLabelBean;
import com.valbenia.addon.dmdv.service.business.graphmodel.GraphModelLoadSavedGraphService;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl.GraphModelDisplayHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelDTOHandlerImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class GraphModelLoadSavedGraphServiceImpl implements GraphModelLoadSavedGraphService
{
  /**
   * Only its primary key is read here, to find the saved-graph record in the configuration
   * dataset.
   */
  private final SavedGraphBean savedGraph;
  /**
   * The stored layout being reconciled; every sync step mutates this same object, and it is what
   * generateSavedGraphModel returns.
   */
  private final GraphModelDisplay graphDisplay;
  /**
   * When false, no synchronization runs and the saved display is only wrapped in a fresh display
   * bean.
   */
  private final boolean isOverriding;
  /**
   * Schema locations referenced by the saved display; one DTO is rebuilt per entry.
   */
  private final Set<String> schemaLocations;
  /**
   * Mutable layout bounds shared by all placement methods; computed in the constructor, recomputed
   * in processExternalNodes, and widened as columns are consumed.
   */
  private GraphLocationParam graphLocationParam;

  public GraphModelLoadSavedGraphServiceImpl(SavedGraphContext loadSavedGraphParam)
  {
    savedGraph = loadSavedGraphParam.getSavedGraphConfig();
    graphDisplay = loadSavedGraphParam.getGraphDisplay();
    isOverriding = loadSavedGraphParam.isOverriding();
    // Computed here, before any synchronization, so the first batch of added nodes is placed
    // against the layout as it was saved.
    graphLocationParam = getGraphLocationParam();

    schemaLocations = graphDisplay.getSchemaLocations();
  }

  @Override
  public GraphModelDisplay generateSavedGraphModel(Adaptation currentAdaptation, SessionContext sessionContext)
  {
    final String savedGraphPk = savedGraph.getPrimaryKey();

    final AdaptationTable savedGraphTable = ConfigUtils.getDatasetConfig()
        .getTable(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs.getPathInSchema());
    final Adaptation savedGraphRecord = savedGraphTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(savedGraphPk));
    // An unknown or deleted saved graph yields null rather than a display.
    if(savedGraphRecord == null) return null;

    if(isOverriding)
    {
      // Synchronize changes into the graph
      GraphModelDTO graphDto = null;
      // graphDto keeps only the DTO of the last location visited, which is what the external pass
      // below uses.
      for(final String schemaLocation : schemaLocations)
      {
        graphDto = getGraphModelDTO(schemaLocation);
        synchronizeSavedGraph(sessionContext.getSession().getLocale(), schemaLocation, graphDto);
      }

      // External nodes are reconciled separately only when the graph spans exactly one schema
      // location, so the single DTO built above is the right one to compare against.
      final boolean onlySavedSchemalocationWithOutExternal = schemaLocations.size() == 1;
      if(onlySavedSchemalocationWithOutExternal && graphDto != null)
        synchronizeExternalGraph(sessionContext.getSession().getLocale(), graphDto);
    }

    // Set display bean
    final GraphModelDisplayHandler beanHandler = new GraphModelDisplayHandlerImpl(currentAdaptation, graphDisplay);
    // Built after synchronization so the bean reflects the CREATE, UPDATE and DELETE flags just
    // applied.
    final GraphModelDisplayBean graphModelDisplayBean = beanHandler.generateGraphModelDisplayBeanForSavedGraph(graphDisplay,
        graphDisplay.getSelectedTableNodeKey(), graphDisplay.getModelRootNodeKey(), sessionContext);

    // Set summary info in display bean
    setGraphInfo(savedGraphRecord, graphModelDisplayBean);
    graphDisplay.setDisplayBean(graphModelDisplayBean);
    return this.graphDisplay;
  }

  /**
   * External nodes and their children are compared as flat sets: for example, saved {A, A1}
   * against current {A, A2} marks A1 deleted and A2 added, unless A2 is hidden by its parent.
   * Added nodes receive an empty dataset set, since no saved dataset is attached here.
   */
  private void synchronizeExternalGraph(Locale locale, GraphModelDTO graphDto)
  {
    // Calculate nodes need to be changed
    final Set<String> currentExternalNodes = DMDVCollectionUtils.newHashSet();
    final Set<String> savedExternalNodes = DMDVCollectionUtils.newHashSet();

    final Set<String> deletedNodes = DMDVCollectionUtils.newHashSet();
    final Set<String> addedNodes = DMDVCollectionUtils.newHashSet();

    for(final String nodeKey : graphDto.getNodes())
    {
      if(graphDto.isExternal(nodeKey))
      {
        currentExternalNodes.add(nodeKey);
        currentExternalNodes.addAll(graphDto.getNodeChildren(nodeKey));
      }
    }

    for(final String nodeKey : graphDisplay.getNodes())
    {
      // Nodes already flagged DELETE are left out, so a node removed earlier is not counted as
      // still present.
      if(!ModelSynchronizationType.DELETE.equals(graphDisplay.getSynchronization(nodeKey)) && (graphDisplay.isExternal(nodeKey)))
      {
        savedExternalNodes.add(nodeKey);
        savedExternalNodes.addAll(graphDisplay.getNodeChildren(nodeKey));
      }
    }

    // Get deleted nodes
    for(final String nodeKey : savedExternalNodes)
    {
      if(!currentExternalNodes.contains(nodeKey))
        deletedNodes.add(nodeKey);
    }

    // Get added nodes
    for(final String currentNode : currentExternalNodes)
    {
      // Nodes hidden by their parent are never added, mirroring how the saved graph only holds
      // visible nodes.
      if(!graphDto.isHiddenByParent(currentNode) && !savedExternalNodes.contains(currentNode))
        addedNodes.add(currentNode);
    }

    // Process added nodes
    processAddedNodes(locale, addedNodes, graphDto, new HashSet<Dataset>());

    // Process deleted nodes
    processDeletedNodes(deletedNodes);

    // Check change in logical label
    for(final String savedNode : savedExternalNodes)
    {
      final LabelLocalized currentLabel = graphDto.getLogicalLabel(savedNode);
      final LabelLocalized savedLabel = graphDisplay.getLogicalLabel(savedNode);

      final String currentLabelByLocal = currentLabel == null ? null : currentLabel.getLabel(locale);

      if(currentLabelByLocal != null && !currentLabelByLocal.equals(savedLabel.getLabel(locale)))
      {
        graphDisplay.setLogicalLabel(savedNode, currentLabel);
        graphDisplay.setNodeLabel(savedNode, currentLabelByLocal);
        graphDisplay.setSynchronization(savedNode, ModelSynchronizationType.UPDATE);
      }
    }
  }

  /**
   * Diffs one schema location: saved nodes are display nodes of that location that are neither
   * model groups nor the model root, and current nodes are DTO nodes of that location other than
   * the model root. The whole body runs only when isOverriding is set.
   */
  private void synchronizeSavedGraph(final Locale locale, final String schemaLocation, final GraphModelDTO graphDto)
  {
    // Calculate nodes need to be changed
    final Set<String> currentNodes = DMDVCollectionUtils.newHashSet();
    final Set<String> savedNodes = DMDVCollectionUtils.newHashSet();

    final Set<String> deletedNodes = DMDVCollectionUtils.newHashSet();
    final Set<String> addedNodes = DMDVCollectionUtils.newHashSet();

    Set<Dataset> dataset = new HashSet<>();
    if(isOverriding)
    {
      for(final String nodeKey : graphDisplay.getNodes())
      {
        final NodeSpecification nodeSpecification = graphDisplay.getNodeSpecification(nodeKey);
        if(schemaLocation.equals(nodeSpecification.getNodeModelBean().getSchemaLocation()) && !graphDisplay.isModelGroup(nodeKey)
            && !graphDisplay.isModelRootNode(nodeKey))
        {
          savedNodes.add(nodeKey);
          // Overwritten on each match, so the datasets of the last matching node visited are the
          // ones given to every added node.
          dataset = nodeSpecification.getNodeModelBean().getDatasets();
        }
      }

      for(final String nodeKey : graphDto.getNodes())
      {
        final NodeSpecification nodeSpecification = graphDto.getNodeSpecification(nodeKey);
        if(schemaLocation.equals(nodeSpecification.getNodeModelBean().getSchemaLocation()) && !graphDto.isModelRootNode(nodeKey))
        {
          currentNodes.add(nodeKey);
        }
      }

      // Get deleted nodes
      for(final String savedNode : savedNodes)
      {
        if(!currentNodes.contains(savedNode))
          deletedNodes.add(savedNode);
      }

      // Get added nodes
      for(final String currentNode : currentNodes)
      {
        if(!graphDto.isHiddenByParent(currentNode) && !savedNodes.contains(currentNode))
          addedNodes.add(currentNode);
      }

      // Process deleted nodes
      processDeletedNodes(deletedNodes);

      // Process added nodes
      processAddedNodes(locale, addedNodes, graphDto, dataset);

      // Process updated nodes
      processUpdatedNodes(locale, savedNodes, graphDto);

      // Process External nodes
      processExternalNodes(locale, graphDto);

      // Process links
      processLinks(locale, graphDto);
    }
  }

  /**
   * Deleted nodes stay in the display and are only flagged DELETE. For foreign-key nodes, links
   * whose foreign key is that node are first removed through the iterator of the collection
   * returned by getLinks.
   */
  private void processDeletedNodes(Set<String> deletedNodes)
  {
    for(final String deletedNode : deletedNodes)
    {
      if(graphDisplay.getNodeType(deletedNode).equals(NodeType.FOREIGN_KEY))
      {
        Iterator<String> iterator = graphDisplay.getLinks().iterator();
        while(iterator.hasNext())
        {
          final String linkKey = iterator.next();
          final LinkModelImpl linkModel = (LinkModelImpl) graphDisplay.getLink(linkKey);
          // Links without a foreign key, such as tree links, are never tied to a deleted field.
          if(linkModel == null || linkModel.getForeignKey() == null)
            continue;

          if(linkModel.getForeignKey().equals(deletedNode))
            iterator.remove();
        }
      }
      graphDisplay.setSynchronization(deletedNode, ModelSynchronizationType.DELETE);
    }
  }

  private void processAddedNodes(final Locale locale, final Set<String> addedNodes, final GraphModelDTO graphDto, final Set<Dataset> dataset)
  {
    // Reserves a fresh 500-unit column right of the current layout for the new top-level groups.
    graphLocationParam.setMaxX(graphLocationParam.getMaxX() + 500.0);

    final Set<String> newNodeGroups = DMDVCollectionUtils.newHashSet();

    // A group counts as a new top-level group when its parent is absent, not yet in the display,
    // or the model root. The test runs before any node is added, so a child whose parent is also
    // new lands here too; setLocationForAddedNodes later filters it out.
    for(final String nodeKey : addedNodes)
    {
      if(!graphDto.isExternal(nodeKey) && graphDto.isGroupNode(nodeKey) && !graphDto.isHiddenByParent(nodeKey))
      {
        final String parentNodeKey = graphDto.getParent(nodeKey);
        if(!(parentNodeKey != null && graphDisplay.getNodes().contains(parentNodeKey) && !graphDisplay.isModelRootNode(parentNodeKey)))
          newNodeGroups.add(nodeKey);
      }
    }

    for(final String nodeKey : addedNodes)
    {
      if(!graphDto.isExternal(nodeKey) && !graphDto.isHiddenByParent(nodeKey))
      {
        if(graphDto.isGroupNode(nodeKey))
        {
          addNodeGroup(nodeKey, locale, graphDto);
          // A group whose parent is already displayed is slotted beside that parent's existing
          // children instead of getting its own column.
          if(!newNodeGroups.contains(nodeKey))
            setLocationForAddedNodeInExistingGroup(nodeKey, graphDto);
        }
        else
          addNodeField(nodeKey, locale, graphDto);
        // A node that was not added to the display is skipped.
        if(!graphDisplay.containNode(nodeKey))
          continue;
        graphDisplay.setSynchronization(nodeKey, ModelSynchronizationType.CREATE);
        graphDisplay.getNodeSpecification(nodeKey).getNodeModelBean().getDatasets().addAll(dataset);
      }
    }
    setLocationForAddedNodes(newNodeGroups);
  }

  /**
   * Finds the right-most x and top-most y among the parent group's placed children, then inserts
   * the node one column to their right. For example, a parent at (100,50) with children at
   * (100,200) and (600,80) gives maxX 600 and minY 80, so the node goes to (1100,80).
   */
  private void setLocationForAddedNodeInExistingGroup(final String nodeKey, final GraphModelDTO graphDto)
  {
    final String parentNodeKey = graphDto.getParent(nodeKey);
    double maxXGroup = graphDisplay.getNodeLocation(parentNodeKey).getX();
    double minYGroup = graphDisplay.getNodeLocation(parentNodeKey).getY();

    final List<String> childrenNodeKey = graphDisplay.getChildrenNodeGroup(parentNodeKey);
    for(final String childNodeKey : childrenNodeKey)
    {
      final double pointX = graphDisplay.getNodeLocation(childNodeKey).getX();
      final double pointY = graphDisplay.getNodeLocation(childNodeKey).getY();

      // A child at (0,0) that is not a root node is treated as not yet placed and ignored, for
      // instance a node added in this same pass.
      if(!(Double.compare(pointX, 0.0) == 0 && Double.compare(pointY, 0.0) == 0 && !graphDisplay.isRootNode(childNodeKey)))
      {
        // The first child replaces the parent's coordinates outright; later children only widen x
        // or raise y.
        if(childrenNodeKey.indexOf(childNodeKey) == 0)
        {
          maxXGroup = pointX;
          minYGroup = pointY;
        }
        else
        {
          minYGroup = (minYGroup < pointY) ? minYGroup : pointY;
          maxXGroup = (maxXGroup > pointX) ? maxXGroup : pointX;
        }
      }
    }

    // A group field of the parent counts toward the bounds too, except when it is the node being
    // placed.
    if(graphDisplay.getHasGroupField(parentNodeKey) && !nodeKey.equals(graphDisplay.getGroupField(parentNodeKey)))
    {
      final String groupFieldNodeKey = graphDisplay.getGroupField(parentNodeKey);
      final double pointX = graphDisplay.getNodeLocation(groupFieldNodeKey).getX();
      final double pointY = graphDisplay.getNodeLocation(groupFieldNodeKey).getY();

      minYGroup = (minYGroup < pointY) ? minYGroup : pointY;
      maxXGroup = (maxXGroup > pointX) ? maxXGroup : pointX;
    }
    updateLocationForRightNodes(nodeKey, maxXGroup, minYGroup);
  }

  /**
   * Opens a gap for one node: every node at or beyond maxXGroup + 500 shifts right by 500, the
   * node goes at (maxXGroup + 500, minYGroup), and the shared maxX advances 500 past whichever of
   * that column and the old maxX is larger. With maxXGroup 600 and maxX 900, nodes at x ≥ 1100
   * shift, the node sits at x 1100, and maxX becomes 1600.
   */
  private void updateLocationForRightNodes(final String updateNodeKey, double maxXGroup, double minYGroup)
  {

    maxXGroup = maxXGroup + 500.0;

    final double maxX = (maxXGroup > graphLocationParam.getMaxX()) ? maxXGroup : graphLocationParam.getMaxX();
    double newMaxX = maxX;

    for(final String nodeKey : graphDisplay.getNodes())
    {
      final double locationX = graphDisplay.getNodeLocation(nodeKey).getX();

      if(locationX >= maxXGroup)
      {
        final double newLocationX = locationX + 500.0;
        graphDisplay.setNodeLocation(nodeKey, new GraphPoint(newLocationX, graphDisplay.getNodeLocation(nodeKey).getY()));
        newMaxX = (newLocationX > newMaxX) ? newLocationX : newMaxX;
      }
    }

    graphDisplay.setNodeLocation(updateNodeKey, new GraphPoint(maxXGroup, minYGroup));

    graphLocationParam.setMaxX(maxX + 500.0);
  }

  /**
   * Only saved nodes not flagged DELETE or CREATE are checked. A change needs both labels present
   * and a current label for the locale that is not equal by locale to the saved one; it then
   * updates the visible label, the logical label and the flag.
   */
  private void processUpdatedNodes(Locale locale, Set<String> savedNodes, final GraphModelDTO graphDto)
  {
    for(final String savedNode : savedNodes)
    {
      final ModelSynchronizationType synchronization = graphDisplay.getSynchronization(savedNode);

      if(!(ModelSynchronizationType.DELETE == synchronization) && !(ModelSynchronizationType.CREATE == synchronization))
      {
        final LabelLocalized currentLabel = graphDto.getLogicalLabel(savedNode);
        final LabelLocalized savedLabel = graphDisplay.getLogicalLabel(savedNode);

        boolean hasChanged = currentLabel != null && savedLabel != null && (currentLabel.getLabel(locale) != null && !currentLabel.equalByLocale(savedLabel, locale));

        if(hasChanged)
        {
          graphDisplay.setNodeLabel(savedNode, currentLabel.getLabel(locale));
          graphDisplay.setLogicalLabel(savedNode, currentLabel);
          graphDisplay.setSynchronization(savedNode, ModelSynchronizationType.UPDATE);
        }
      }
    }
  }

  private void processExternalNodes(Locale locale, final GraphModelDTO graphDto)
  {
    // Recomputed so external nodes start right of everything placed so far, including nodes added
    // moments earlier.
    graphLocationParam = getGraphLocationParam();
    graphLocationParam.setMaxX(graphLocationParam.getMaxX() + 500.0);

    final Set<String> savedNodes = graphDisplay.getNodes();
    final Set<String> newExternalNodes = DMDVCollectionUtils.newHashSet();
    final Set<String> newExternalNodeGroups = DMDVCollectionUtils.newHashSet();

    // Get new external nodes
    for(final String nodeKey : graphDto.getNodes())
    {
      // A new external node brings in all its DTO children at once, whether or not they are
      // hidden.
      if(graphDto.isExternal(nodeKey) && !graphDto.isHiddenByParent(nodeKey) && !savedNodes.contains(nodeKey))
      {
        newExternalNodes.add(nodeKey);
        newExternalNodes.addAll(graphDto.getNodeChildren(nodeKey));
      }
    }

    for(final String externalNode : newExternalNodes)
    {
      if(graphDto.isGroupNode(externalNode))
      {
        addNodeGroup(externalNode, locale, graphDto);
        newExternalNodeGroups.add(externalNode);
      }
      else
      {
        addNodeField(externalNode, locale, graphDto);
      }
      graphDisplay.setSynchronization(externalNode, ModelSynchronizationType.CREATE);
    }

    // Only groups go through column layout here; fields keep the location set when they were
    // added.
    setLocationForAddedNodes(newExternalNodeGroups);
  }

  private GraphModelDTO getGraphModelDTO(String schemaLocation)
  {
    // Builds a fresh model from the schema currently in the repository; this is the reference the
    // saved layout is diffed against.
    final SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(schemaLocation), DMDVFactory.getInstance().getRepository());
    return new GraphModelDTOHandlerImpl().generateGraphModelDTOFromDataset(schemaNode);
  }

  /**
   * Re-derives links from the model. Tree links are added directly. Table links start at the
   * field's containing table, or else its DTO parent, and are skipped when no start exists or when
   * a link with the same start, end and field key is already displayed.
   */
  private void processLinks(Locale locale, GraphModelDTO graphDto)
  {
    for(final String linkKey : graphDto.getLinks())
    {
      final String fieldNodeKey = graphDto.getStartNodeKey(linkKey);
      final String endNodeKey = graphDto.getEndNodeKey(linkKey);

      if(LinkType.TREE.equals(graphDto.getLinkType(linkKey)))
      {
        // Tree Relationship
        addLinkTree(fieldNodeKey, endNodeKey);
      }
      else
      {
        // Table Relationship
        final String containTablePath = graphDto.getContainTablePath(fieldNodeKey);
        final String startNodeKey = AddonStringUtils.isEmpty(containTablePath) ? graphDto.getParent(fieldNodeKey) : containTablePath;

        if(AddonStringUtils.isEmpty(startNodeKey))
          continue;

        if(graphDisplay.getLinks().contains(new LinkModelDisplayImpl(startNodeKey, endNodeKey, fieldNodeKey).getKey()))
          continue;

        final String newLinkKey = addLinkTable(fieldNodeKey, startNodeKey, endNodeKey, locale, graphDto);

        if(graphDto.getLinkExternal(linkKey))
        {
          graphDisplay.setReferenceDataset(newLinkKey, graphDto.getReferenceDataset(linkKey));
          graphDisplay.setLinkExternal(newLinkKey, true);
        }

        final List<String> outgoingLinks = graphDisplay.getOutgoingLinks(startNodeKey);

        // A link key includes its end node, so a field whose target changed is not caught by the
        // check above; its old outgoing link from the same start is removed here, and the field's
        // data type is refreshed and flagged UPDATE. Only the first match is handled.
        for(final String link : outgoingLinks)
        {
          if(!link.equals(newLinkKey))
          {
            final LinkModelImpl linkModel = (LinkModelImpl) graphDisplay.getLink(link);
            if((linkModel != null) && (fieldNodeKey.equals(linkModel.getForeignKey())))
            {
              graphDisplay.removeLink(linkModel.getKey(), linkModel.getStartNodeKey(), linkModel.getEndNodeKey());
              graphDisplay.setDataType(fieldNodeKey, graphDto.getDataType(fieldNodeKey).getLabel(locale));
              graphDisplay.setSynchronization(fieldNodeKey, ModelSynchronizationType.UPDATE);
              break;
            }
          }
        }
      }
    }
  }

  private void addLinkTree(String startNodeKey, String endNodeKey)
  {
    // Tree links carry an empty field key, so later foreign-key matching never selects them.
    final String linkKey = graphDisplay.addLink(startNodeKey, endNodeKey, "");
    graphDisplay.setLinkType(linkKey, LinkType.TREE);
  }

  /**
   * Returns null, adding nothing, unless both endpoints are already in the display. Otherwise the
   * link gets LINE type, the field's cardinality and its lower-cased label, or an empty label when
   * there is none.
   */
  private String addLinkTable(String fieldNodeKey, String startNodeKey, String endNodeKey, Locale currentLocale, GraphModelDTO graphDto)
  {
    if(graphDisplay.containNode(startNodeKey) && graphDisplay.containNode(endNodeKey))
    {
      final String linkKey = graphDisplay.addLink(startNodeKey, endNodeKey, fieldNodeKey);
      graphDisplay.setLinkType(linkKey, LinkType.LINE);
      graphDisplay.setLinkToText(linkKey, graphDto.getCardinality(fieldNodeKey));
      final String fieldLabel = graphDto.getLogicalLabel(fieldNodeKey).getLabel(currentLocale);
      graphDisplay.setLinkLabel(linkKey, fieldLabel == null ? "" : fieldLabel.toLowerCase());

      return linkKey;
    }
    return null;
  }

  /**
   * Lays out only the top-most new groups, those whose display parent is not also new; their
   * descendants are placed by the recursion in processGroupNode. Nodes whose display type is not a
   * group go to the orphan column layout.
   */
  private void setLocationForAddedNodes(final Set<String> newNodeGroupKeys)
  {
    final Set<String> groupNodes = DMDVCollectionUtils.newHashSet();
    final Set<String> orphanNodes = DMDVCollectionUtils.newHashSet();

    for(final String nodeKey : newNodeGroupKeys)
    {
      if(!newNodeGroupKeys.contains(graphDisplay.getParent(nodeKey)))
      {
        if(graphDisplay.getNodeType(nodeKey).isGroup())
          groupNodes.add(nodeKey);
        else
          orphanNodes.add(nodeKey);
      }
    }

    processGroupNodes(groupNodes);
    processOrphanNodes(orphanNodes);
  }

  private void processGroupNodes(final Set<String> groupNodes)
  {
    for(final String nodeKey : groupNodes)
    {
      processGroupNode(nodeKey);
    }
  }

  /**
   * Stacks orphans in a column at maxX from minY in 450 steps, opening a column 500 further right
   * once y passes maxY. With minY 0 and maxY 1000, three nodes take y 0, 450 and 900, and a fourth
   * starts the next column at y 0.
   */
  private void processOrphanNodes(final Set<String> orphanNodes)
  {
    final double offsetY = 450.0;
    final double startPointY = graphLocationParam.getMinY();
    double maxXGraph = graphLocationParam.getMaxX();
    double maxYGraph = graphLocationParam.getMaxY();

    final double minYGraph = graphLocationParam.getMinY();
    double startPointYChild = startPointY;

    for(final String nodeKey : orphanNodes)
    {
      graphDisplay.setNodeLocation(nodeKey, new GraphPoint(maxXGraph, startPointYChild));
      startPointYChild += offsetY;

      if(startPointYChild > maxYGraph)
      {
        maxXGraph += 500.0;
        startPointYChild = minYGraph;
      }
    }
  }

  /**
   * Puts the group at (maxX, minY) and stacks its field children from there in 300 steps, wrapping
   * to a new 500-unit column past maxY. A child group advances maxX by 500 and recurses. With maxX
   * 2000, minY 0 and maxY 700, fields sit at y 0, 300 and 600, and the fourth goes to (2500, 0).
   */
  private void processGroupNode(final String nodeKey)
  {
    double maxXGraph = graphLocationParam.getMaxX();
    double maxYGraph = graphLocationParam.getMaxY();
    final double minYGraph = graphLocationParam.getMinY();
    final double startPointY = minYGraph;

    graphDisplay.setNodeLocation(nodeKey, new GraphPoint(maxXGraph, startPointY));
    double maxXGroup = graphDisplay.getNodeLocation(nodeKey).getX();
    final double minYGroup = graphDisplay.getNodeLocation(nodeKey).getY();

    double startPointYGroup = minYGroup;

    final List<String> childrenNodeKey = graphDisplay.getChildrenNodeGroup(nodeKey);

    for(final String childNodeKey : childrenNodeKey)
    {
      if(graphDisplay.getNodeType(childNodeKey).isGroup())
      {
        graphLocationParam.setMaxX(graphLocationParam.getMaxX() + 500.0);
        processGroupNode(childNodeKey);
      }
      else
      {
        graphDisplay.setNodeLocation(childNodeKey, new GraphPoint(maxXGroup, startPointYGroup));
        startPointYGroup += 300.0;
        if(startPointYGroup > maxYGraph)
        {
          maxXGroup = maxXGroup + 500.0;
          maxXGraph = graphLocationParam.getMaxX();
          // A wrapped column further right than the shared maxX raises it, so later groups do not
          // overlap this one.
          if(maxXGraph < maxXGroup)
          {
            maxXGraph = maxXGroup;
            graphLocationParam.setMaxX(maxXGraph);
          }
          startPointYGroup = minYGroup;
        }
      }
    }

    // Leaves a free column after the group so the next sibling group starts to its right.
    graphLocationParam.setMaxX(graphLocationParam.getMaxX() + 500.0);
  }

  /**
   * Copies a group node from the DTO into the display and links it under its DTO parent. A
   * GROUP_OUT_TABLE node is registered as its parent's group field and gets no node label; every
   * other group takes its logical label for the locale.
   */
  protected void addNodeGroup(String nodeKey, Locale currentLocale, GraphModelDTO graphDto)
  {
    final String nodeGroup = graphDisplay.addNode(nodeKey);
    graphDisplay.setExpanded(nodeKey, true);

    final String parent = graphDto.getParent(nodeKey);
    final NodeType nodeType = graphDto.getNodeType(nodeKey);

    if(NodeType.GROUP_OUT_TABLE.equals(nodeType))
    {
      graphDisplay.setHasGroupField(parent);
      graphDisplay.setGroupField(parent, nodeKey);
      graphDisplay.setGroupOfField(nodeKey);
    }
    graphDisplay.setNodeSpecification(nodeKey, graphDto.getNodeSpecification(nodeKey));
    graphDisplay.setLogicalLabel(nodeKey, graphDto.getLogicalLabel(nodeKey));
    graphDisplay.setParent(nodeGroup, parent);

    if(!NodeType.GROUP_OUT_TABLE.equals(nodeType))
      graphDisplay.setNodeLabel(nodeGroup, graphDto.getLogicalLabel(nodeKey).getLabel(currentLocale));

    graphDisplay.setNodeType(nodeGroup, nodeType);
    graphDisplay.setExternal(nodeKey, graphDto.isExternal(nodeKey));

    graphDisplay.addNodeChild(parent, nodeGroup);
    // The children list is copied from the DTO, so children not yet added are already listed; the
    // location checks treat such children at (0,0) as unplaced.
    graphDisplay.addAllNodeChildren(nodeGroup, graphDto.getNodeChildren(nodeKey));
  }

  /**
   * Copies a field from the DTO into the display. A GROUP_OUT_TABLE parent that is not yet
   * displayed is added first and, unless its own parent is the model root, slotted into the
   * existing layout.
   */
  private void addNodeField(String fieldNodekey, Locale currentLocale, GraphModelDTO graphDto)
  {
    final String parentNodeKey = graphDto.getParent(fieldNodekey);

    final NodeSpecification nodeSpecification = graphDto.getNodeSpecification(fieldNodekey);
    if(parentNodeKey != null && graphDto.getNodeType(parentNodeKey).isGroupOutTable() && !graphDisplay.containNode(parentNodeKey))
    {
      addNodeGroup(parentNodeKey, currentLocale, graphDto);

      if(!(graphDto.isModelRootNode(graphDto.getParent(parentNodeKey))))
        setLocationForAddedNodeInExistingGroup(parentNodeKey, graphDto);
    }

    graphDisplay.containNode(parentNodeKey);

    // A field inside a table whose parent has no DTO specification is not added, which is why
    // callers check containNode afterwards.
    if(nodeSpecification.getSchemaNode() != null && nodeSpecification.getSchemaNode().getTableNode() != null && graphDto
        .getNodeSpecification(parentNodeKey) == null) return;

    final String property = graphDisplay.addNode(fieldNodekey);

    graphDisplay.setExpanded(fieldNodekey, false);
    graphDisplay.setNodeType(property, graphDto.getNodeType(fieldNodekey));
    graphDisplay.setNodeLabel(property, graphDto.getLogicalLabel(fieldNodekey).getLabel(currentLocale));
    graphDisplay.setDataType(property, graphDto.getDataType(fieldNodekey).getLabel(currentLocale));
    graphDisplay.setLogicalLabel(fieldNodekey, graphDto.getLogicalLabel(fieldNodekey));
    graphDisplay.setCardinality(property, graphDto.getCardinality(fieldNodekey));
    graphDisplay.setExternal(property, graphDto.isExternal(fieldNodekey));
    if(graphDto.getFieldType(fieldNodekey).equals(FieldType.INHERITED))
      graphDisplay.setInheritedInformation(property, graphDto.getInheritedInformation(fieldNodekey).getLabel(currentLocale));

    graphDisplay.addAllNodeChildren(property, graphDto.getNodeChildren(fieldNodekey));
    graphDisplay.setHiddenField(fieldNodekey, graphDto.isHiddenField(fieldNodekey));
    graphDisplay.setNodeSpecification(fieldNodekey, nodeSpecification);

    final String tablePath = graphDto.getContainTablePath(fieldNodekey);
    // The display parent is the containing table when there is one, otherwise the DTO parent,
    // matching how processLinks picks a link's start node.
    graphDisplay.setParent(property, AddonStringUtils.isEmpty(tablePath) ? parentNodeKey : tablePath);

    if(graphDto.getFieldType(fieldNodekey) != null)
      graphDisplay.setFieldType(property, graphDto.getFieldType(fieldNodekey));

    // Flags fields whose DTO parent is an ordinary group rather than the table itself or a
    // GROUP_OUT_TABLE group.
    if(parentNodeKey != null && !parentNodeKey.equals(tablePath) && !graphDto.getNodeType(parentNodeKey).isGroupOutTable())
      graphDisplay.setInsideGroup(property);
  }

  /**
   * Bounding box of all non-field node locations, for example nodes at (100,50) and (600,-20) give
   * x 100 to 600 and y -20 to 50. With no non-field nodes, the result keeps the initial MAX_VALUE
   * and MIN_VALUE bounds.
   */
  private GraphLocationParam getGraphLocationParam()
  {
    double minX = Double.MAX_VALUE;
    double maxX = Double.MIN_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = Double.MIN_VALUE;

    for(final String nodeKey : graphDisplay.getNodes())
    {
      if(graphDisplay.isFieldNode(nodeKey)) continue;

      final double pointX = graphDisplay.getNodeLocation(nodeKey).getX();
      final double pointY = graphDisplay.getNodeLocation(nodeKey).getY();

      minX = (Double.compare(minX, pointX) < 0) ? minX : pointX;
      minY = (Double.compare(minY, pointY) < 0) ? minY : pointY;

      maxX = (Double.compare(maxX, pointX) > 0) ? maxX : pointX;
      maxY = (Double.compare(maxY, pointY) > 0) ? maxY : pointY;
    }
    return new GraphLocationParam(minX, maxX, minY, maxY);
  }

  /**
   * Copies owner, sharing list and descriptions from the saved record, and the expansion state and
   * slider level from the display, onto the bean.
   */
  private void setGraphInfo(Adaptation savedGraphRecord, GraphModelDisplayBean graphModelDisplayBean)
  {
    final String owner = savedGraphRecord
        .getString(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._UserProfile);
    graphModelDisplayBean.setOwner(owner);

    final List<String> sharedUsers = (List<String>) savedGraphRecord
        .get(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._SharedPolicy);
    graphModelDisplayBean.setSharedUsers(sharedUsers);

    final List<LogicalLabelBean> descriptions = (List<LogicalLabelBean>) savedGraphRecord
        .get(DMDVConfigurationPaths._DataModelConfiguration_Preferences_SavedGraphs._Description);
    graphModelDisplayBean.setDescriptions(descriptions);
    graphModelDisplayBean.setExpanding(graphDisplay.isExpanding());
    graphModelDisplayBean.setSliderLevel(graphDisplay.getSliderLevel());
  }
}

/*
 * Turns a graph model DTO for one schema into a GraphModelDisplay by adding nodes first and then
 * links, and wraps that display in UI beans through GraphModelDisplayBeanHandlerImpl. The DTO is
 * either built from the schema node at construction or passed in, and every generation step reads
 * it alongside the mutable graphDisplay. Nodes must be added before links, because addLinkTable
 * only links ends that are already in the display. The display is filtered on the way: unknown
 * node types and parent-hidden nodes are dropped unless the adaptation runs from DMA, and table
 * fields are dropped when their parent was never added.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.common.util.CoreNodeUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.dto.FieldType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.GraphModelDTO;
import com.valbenia.addon.dmdv.model.graphmodel.dto.LinkType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelGenerateParam;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.NodeModelBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl.GraphModelConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayBeanHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.dto.impl.GraphModelDTOHandlerImpl;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

public class GraphModelDisplayHandlerImpl implements GraphModelDisplayHandler {
  public static final String GRAPH_MODEL_TEMPLATE = "GRAPH_MODEL_TEMPLATE";

  /**
   * Source model read by every generation step; the display never writes back into it.
   */
  private GraphModelDTO graphDto;
  /**
   * Stays null when the handler is built from a schema node only, so the node-building code treats
   * a null adaptation as "no current dataset" and "not run from DMA".
   */
  private Adaptation currentAdaptation;
  protected GraphModelDisplay graphDisplay;
  private SchemaNode schemaNode;

  public GraphModelDisplayHandlerImpl(
      Adaptation currentAdaptation, GraphModelDisplay graphDisplay) {
    // The schema node must be set before getGraphDTO runs, since the DTO is derived from it;
    // graphDisplay is still unassigned when getGraphDTO is called.
    this.currentAdaptation = currentAdaptation;
    this.schemaNode = currentAdaptation.getSchemaNode();
    this.graphDto = getGraphDTO();
    this.graphDisplay = graphDisplay;
    // Records the schema location on the display; the constructor taking a ready DTO skips this
    // step.
    this.graphDisplay.getSchemaLocations().add(currentAdaptation.getSchemaLocation().format());
  }

  public GraphModelDisplayHandlerImpl(SchemaNode schemaNode, GraphModelDisplay graphDisplay) {
    this.schemaNode = schemaNode;
    this.graphDto = getGraphDTO();
    this.graphDisplay = graphDisplay;
    // With no adaptation, the location comes straight from the given schema node.
    this.graphDisplay.getSchemaLocations().add(schemaNode.getSchemaLocation().format());
  }

  public GraphModelDisplayHandlerImpl(
      Adaptation currentAdaptation, GraphModelDTO graphDto, GraphModelDisplay graphDisplay) {
    // Uses the caller's DTO as is and does not add the schema location to the display.
    this.currentAdaptation = currentAdaptation;
    this.schemaNode = currentAdaptation.getSchemaNode();
    this.graphDto = graphDto;
    this.graphDisplay = graphDisplay;
  }

  @Override
  public GraphModelTemplateBean getGraphModelStyle(GraphModelDisplay graphDisplay) {
    return graphDisplay.getTemplateStyle();
  }

  @Override
  public void synchronizeTemplate(Session session) {
    // Looks up the template configured for this schema location and falls back to the default
    // template record when none is found.
    Adaptation graphTemplateRecord =
        GraphModelConfigHandlerImpl.getInstance()
            .getGraphTemplateRecord(currentAdaptation.getSchemaLocation());
    if (graphTemplateRecord == null) {
      graphTemplateRecord = DataAccessAPI.getInstance().getDefaultGraphTemplateRecord();
    }
    GraphModelTemplateBean newGraphModelTemplateBean =
        new GraphModelTemplateBean(graphTemplateRecord);
    graphDisplay.setTemplateStyle(newGraphModelTemplateBean);
    // Stamps the new style with the current time, then stores the same bean in the session under
    // the formatted schema location, so display and session hold one instance.
    graphDisplay.getTemplateStyle().setUpdatedDate(new Date());
    session.setAttribute(currentAdaptation.getSchemaLocation().format(), newGraphModelTemplateBean);
  }

  protected GraphModelDTO getGraphDTO() {
    return new GraphModelDTOHandlerImpl().generateGraphModelDTOFromDataset(this.schemaNode);
  }

  @Override
  public GraphModelDisplay generateGraphModelDisplay(Locale locale) {
    // Order matters: links are resolved against nodes already present in graphDisplay, so building
    // links first would drop every table link.
    this.generateNodeDisplay(this.graphDisplay, locale);
    this.generateLinkDisplay(this.graphDisplay, locale);
    return graphDisplay;
  }

  @Override
  public GraphModelDisplayBean getGraphModelDisplayBean(
      GraphModelGenerateParam graphModelGenerateParam, SessionContext sessionContext) {
    return generateGraphModelDisplayBean(
        graphModelGenerateParam.getSelectedTables(),
        graphModelGenerateParam.getRootNodeKey(),
        this.currentAdaptation,
        sessionContext);
  }

  @Override
  public GraphModelDisplayBean getGraphModelDisplayBeanAfterSaveTemplate(
      GraphModelGenerateParam graphModelGenerateParam, SessionContext sessionContext) {
    final GraphModelDisplayBean displayBean =
        generateGraphModelDisplayBean(
            graphModelGenerateParam.getSelectedTables(),
            graphModelGenerateParam.getRootNodeKey(),
            this.currentAdaptation,
            sessionContext);
    // Same bean as getGraphModelDisplayBean, only flagged so the UI knows display options changed
    // after a template save.
    displayBean.setDisplayOptionsChanged(true);
    return displayBean;
  }

  private void generateLinkDisplay(GraphModelDisplay graphDisplay, Locale locale) {
    for (String dtoLinkKey : this.graphDto.getLinks()) {
      String fieldNodeKey = this.graphDto.getStartNodeKey(dtoLinkKey);
      String endNodeKey = this.graphDto.getEndNodeKey(dtoLinkKey);
      // Tree links are copied without checking that their ends exist in the display.
      if (LinkType.TREE.equals(this.graphDto.getLinkType(dtoLinkKey))) {
        addLinkTree(graphDisplay, fieldNodeKey, endNodeKey);
      } else {
        String containTablePath = this.graphDto.getContainTablePath(fieldNodeKey);
        // A field link starts at the table containing the field if one is recorded, otherwise at
        // the field's parent. For example, with an empty contain-table path and parent key "P",
        // the link runs from "P" to the end node.
        String startNodeKey =
            AddonStringUtils.isEmpty(containTablePath)
                ? this.graphDto.getParent(fieldNodeKey)
                : containTablePath;
        // Links whose start is empty or whose ends are unknown to the DTO are skipped silently.
        if (!AddonStringUtils.isEmpty(startNodeKey) && this.graphDto.containNode(startNodeKey)
            && this.graphDto.containNode(endNodeKey)) {
          addLinkTable(graphDisplay, dtoLinkKey, fieldNodeKey, startNodeKey, endNodeKey, locale);
        }
      }
    }
  }

  private void generateNodeDisplay(GraphModelDisplay graphDisplay, Locale locale) {
    // Computed once for the whole loop; a null adaptation means false, so hidden nodes are then
    // filtered out.
    boolean isFromDMA =
        (this.currentAdaptation != null)
            && DataAccess.getInstance().isRunFromDMA(this.currentAdaptation);
    for (String nodeKey : this.graphDto.getNodes()) {
      NodeType nodeType = this.graphDto.getNodeType(nodeKey);
      NodeSpecification nodeSpecification = this.graphDto.getNodeSpecification(nodeKey);
      // External nodes are also checked against their schema node's own hidden-by-parent flag, not
      // just the DTO flag.
      boolean hiddenByParent =
          this.graphDto.isHiddenByParent(nodeKey)
              || (this.graphDto.isExternal(nodeKey)
                  && CoreNodeUtils.isHiddenByParent(nodeSpecification.getSchemaNode()));
      // Unknown node types are always skipped; nodes hidden by a parent are kept only when running
      // from DMA.
      if (!nodeType.isUnknown() && (!hiddenByParent || isFromDMA)) {
        if (this.graphDto.isGroupNode(nodeKey)) {
          addNodeGroup(graphDisplay, nodeKey, locale, this.currentAdaptation);
        } else {
          addNodeField(graphDisplay, nodeKey, locale, this.currentAdaptation);
        }
      }
    }
  }

  private void addLinkTree(GraphModelDisplay graphDisplay, String startNodeKey, String endNodeKey) {
    // Tree links carry an empty field key, unlike table links, which carry the field node key.
    String linkKey = graphDisplay.addLink(startNodeKey, endNodeKey, "");
    graphDisplay.setLinkType(linkKey, LinkType.TREE);
  }

  private void addLinkTable(
      GraphModelDisplay graphDisplay,
      String dtoLinkKey,
      String fieldNodeKey,
      String startNodeKey,
      String endNodeKey,
      Locale currentLocale) {
    // A node can be in the DTO yet missing from the display (hidden, unknown type or skipped
    // field), so both ends are checked again here.
    if (!graphDisplay.containNode(startNodeKey) || !graphDisplay.containNode(endNodeKey)) {
      return;
    }
    String linkKey = graphDisplay.addLink(startNodeKey, endNodeKey, fieldNodeKey);
    graphDisplay.setLinkType(linkKey, LinkType.LINE);
    graphDisplay.setAssociationType(linkKey, this.graphDto.getAssociationType(dtoLinkKey));
    // The far end's text is the field's cardinality, and the label is the field label in lower
    // case, or "" when there is no label for the locale.
    graphDisplay.setLinkToText(linkKey, this.graphDto.getCardinality(fieldNodeKey));
    graphDisplay.setLinkExternal(linkKey, this.graphDto.getLinkExternal(dtoLinkKey));
    // A reference dataset is set only for external links.
    if (this.graphDto.getLinkExternal(dtoLinkKey)) {
      graphDisplay.setReferenceDataset(linkKey, this.graphDto.getReferenceDataset(dtoLinkKey));
    }
    final String fieldLabel = this.graphDto.getLogicalLabel(fieldNodeKey).getLabel(currentLocale);
    graphDisplay.setLinkLabel(linkKey, fieldLabel == null ? "" : fieldLabel.toLowerCase());
  }

  protected void addNodeGroup(
      GraphModelDisplay graphDisplay,
      String nodeKey,
      Locale currentLocale,
      Adaptation currentAdaptation) {
    // Group nodes start expanded, whereas field nodes start collapsed.
    String nodeGroup = graphDisplay.addNode(nodeKey);
    graphDisplay.setExpanded(nodeKey, true);

    // parent
    String parent = this.graphDto.getParent(nodeKey);

    NodeType nodeType = this.graphDto.getNodeType(nodeKey);
    // has group field
    if (NodeType.GROUP_OUT_TABLE.equals(nodeType)) {
      // A group outside its table is registered as the parent's group field and, further down,
      // gets no node label.
      graphDisplay.setHasGroupField(parent);
      graphDisplay.setGroupField(parent, nodeKey);
      graphDisplay.setGroupOfField(nodeKey);
    }
    // external
    if (graphDto.isExternal(nodeKey)) {
      // External groups are attached directly under the model root node.
      graphDisplay.addNodeChild(graphDisplay.getModelRootNodeKey(), nodeKey);
    }
    // node specification
    NodeSpecification nodeSpecification = this.graphDto.getNodeSpecification(nodeKey);
    if (nodeSpecification != null) {
      // Works on a NodeSpecification built from the DTO's one; the dataset set is then changed on
      // that new specification before it is stored on the display.
      NodeSpecification displayNodeSpecification = new NodeSpecification(nodeSpecification);
      NodeModelBean nodeModelBean = displayNodeSpecification.getNodeModelBean();
      Set<Dataset> nodeDatasets = nodeModelBean.getDatasets();

      if (!graphDto.isExternal(nodeKey)) {
        if (currentAdaptation == null) {
          // Without an adaptation the node is still tagged, with a Dataset holding null home and
          // reference.
          nodeDatasets.add(new Dataset(null, null));
        } else {
          nodeDatasets.add(
              new Dataset(currentAdaptation.getHome().getKey(),
                  currentAdaptation.getDatasetReference()));
        }
      } else {
        // External nodes keep their own datasets; only a missing home key is filled from the
        // current adaptation's home.
        for (Dataset dataset : nodeDatasets) {
          if ((dataset.getHomeKey() == null) && (currentAdaptation != null)) {
            dataset.setHomeKey(currentAdaptation.getHome().getKey());
          }
        }
      }
      graphDisplay.setNodeSpecification(nodeKey, displayNodeSpecification);
    }

    // logical label
    graphDisplay.setLogicalLabel(nodeKey, this.graphDto.getLogicalLabel(nodeKey));

    // Parent and children are set on the key returned by addNode, while the label, specification
    // and external flags use nodeKey.
    graphDisplay.setParent(nodeGroup, parent);
    if (!NodeType.GROUP_OUT_TABLE.equals(nodeType)) {
      graphDisplay.setNodeLabel(nodeGroup,
          this.graphDto.getLogicalLabel(nodeKey).getLabel(currentLocale));
    }
    graphDisplay.setNodeType(nodeGroup, nodeType);
    graphDisplay.setModelRootNode(nodeKey, graphDto.isModelRootNode(nodeKey));
    graphDisplay.setExternal(nodeKey, graphDto.isExternal(nodeKey));
    graphDisplay.addAllNodeChildren(nodeGroup, graphDto.getNodeChildren(nodeKey));
  }

  private void addNodeField(
      GraphModelDisplay graphDisplay,
      String fieldNodekey,
      Locale currentLocale,
      Adaptation currentAdaptation) {
    String parentNodeKey = this.graphDto.getParent(fieldNodekey);
    NodeSpecification nodeSpecification = this.graphDto.getNodeSpecification(fieldNodekey);

    // Only fields that belong to a table are subject to this check.
    if ((nodeSpecification.getSchemaNode() != null)
        && (nodeSpecification.getSchemaNode().getTableNode() != null)) {
      // skip table fields whose parent has not been added to the display
      if (graphDisplay.getNodeSpecification(parentNodeKey) == null) {
        return;
      }
    }

    String property = graphDisplay.addNode(fieldNodekey);
    graphDisplay.setExpanded(fieldNodekey, false);
    graphDisplay.setNodeType(property, graphDto.getNodeType(fieldNodekey));
    graphDisplay.setNodeLabel(property,
        this.graphDto.getLogicalLabel(fieldNodekey).getLabel(currentLocale));
    graphDisplay.setDataType(property,
        graphDto.getDataType(fieldNodekey).getLabel(currentLocale));
    graphDisplay.setLogicalLabel(fieldNodekey, graphDto.getLogicalLabel(fieldNodekey));
    graphDisplay.setCardinality(property, graphDto.getCardinality(fieldNodekey));
    graphDisplay.setExternal(property, graphDto.isExternal(fieldNodekey));
    if (FieldType.INHERITED.equals(graphDto.getFieldType(fieldNodekey))) {
      graphDisplay.setInheritedInformation(property,
          graphDto.getInheritedInformation(fieldNodekey).getLabel(currentLocale));
    }
    graphDisplay.addAllNodeChildren(property, graphDto.getNodeChildren(fieldNodekey));
    // A field is hidden only when the DTO marks it hidden and the code is not running from DMA; a
    // null adaptation counts as not DMA.
    graphDisplay.setHiddenField(
        fieldNodekey,
        graphDto.isHiddenField(fieldNodekey)
            && ((currentAdaptation == null)
                || !DataAccess.getInstance().isRunFromDMA(currentAdaptation)));
    graphDisplay.setNodeSpecification(fieldNodekey, nodeSpecification);
    // inside group
    String tablePath = graphDto.getContainTablePath(fieldNodekey);
    // As for links, the containing table path takes priority over the plain parent.
    graphDisplay.setParent(property,
        AddonStringUtils.isEmpty(tablePath) ? parentNodeKey : tablePath);
    if (graphDto.getFieldType(fieldNodekey) != null) {
      graphDisplay.setFieldType(property, graphDto.getFieldType(fieldNodekey));
    }
    // Marks the field as inside a group when its parent is not its table and the parent is not a
    // group outside a table; parentNodeKey must be non-null for this call.
    if (!parentNodeKey.equals(tablePath)
        && !this.graphDto.getNodeType(parentNodeKey).isGroupOutTable()) {
      graphDisplay.setInsideGroup(property);
    }
  }

  @Override
  public GraphModelDisplayBean generateGraphModelDisplayBean(
      Set<String> tablePathDisplays,
      String tableRootNodeKey,
      Adaptation currentAdaptation,
      SessionContext sessionContext) {
    // Builds the bean from this handler's own display and its schema node's location; the
    // adaptation argument is passed through and may differ from the field.
    GraphModelDisplayBeanHandler displayBeanHandler =
        new GraphModelDisplayBeanHandlerImpl(
            tablePathDisplays, tableRootNodeKey, this.graphDisplay);
    return displayBeanHandler.generateGraphModelDisplayBean(
        this.schemaNode.getSchemaLocation(), currentAdaptation, sessionContext);
  }

  @Override
  public GraphModelDisplayBean generateGraphModelDisplayBeanForSavedGraph(
      GraphModelDisplay graphDisplay,
      Set<String> tablePathDisplays,
      String tableRootNodeKey,
      SessionContext sessionContext) {
    // Uses the display given by the caller, for example a saved one, instead of this.graphDisplay,
    // together with the stored adaptation.
    GraphModelDisplayBeanHandler displayBeanHandler =
        new GraphModelDisplayBeanHandlerImpl(
            tablePathDisplays, tableRootNodeKey, graphDisplay);
    return displayBeanHandler.generateGraphModelDisplayBeanForSavedGraph(
        this.currentAdaptation, sessionContext);
  }

  /**
   * Tooltip text comes straight from the DTO and is not filtered by what the display contains.
   */
  protected String getTooltipFromDTO(String nodeKey) {
    return this.graphDto.getTooltip(nodeKey);
  }
}

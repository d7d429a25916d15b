/*
 * Turns a GraphModelDisplay into a GraphModelDisplayBean for the UI. It hides nodes the session
 * may not see or that the table-path filter leaves out, marks groups that have no visible children
 * as empty, and may lay out nodes and links. It then copies the visible groups, fields and links
 * into the bean, along with a style and a starting schema location. Every step changes the one
 * display given to the constructor (hidden flags, empty-group flags, axis locations,
 * permission-degrade text, template style, the bean itself), so later steps read what earlier
 * steps wrote and must run in that order.
 */
package com.valbenia.addon.dmdv.service.handler.graphmodel.display.impl;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.dmdv.DataAccessAPI;
import com.valbenia.addon.dmdv.common.enumeration.Direction;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.PermissionUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.base.Dataset;
import com.valbenia.addon.dmdv.model.graphmodel.config.GraphModelTemplateBean;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphModelDisplay;
import com.valbenia.addon.dmdv.model.graphmodel.display.GraphPoint;
import com.valbenia.addon.dmdv.model.graphmodel.dto.ModelSynchronizationType;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeSpecification;
import com.valbenia.addon.dmdv.model.graphmodel.dto.NodeType;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.GraphModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.LinkModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.NodeModel;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.LinkModelImpl;
import com.valbenia.addon.dmdv.model.graphmodel.graphstructure.impl.NodeModelDisplayImpl;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelLinkDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelNodeDisplayBean;
import com.valbenia.addon.dmdv.model.graphmodel.uibean.GraphModelPropertyBean;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.GraphModelConfigHandler;
import com.valbenia.addon.dmdv.service.handler.graphmodel.config.impl.GraphModelConfigHandlerImpl;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphLayout;
import com.valbenia.addon.dmdv.service.handler.graphmodel.display.GraphModelDisplayBeanHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.rest.inject.SessionContext;
import com.valbenia.rest.util.ResourceType;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses can override isCalledFromAPI to switch the style and schema-location choices to the
 * API branch.
 */
public class GraphModelDisplayBeanHandlerImpl implements GraphModelDisplayBeanHandler
{
  /**
   * Looks up the template record for a schema location when the display has no template style of
   * its own.
   */
  protected final GraphModelConfigHandler graphModelConfigHandler;

  protected final GraphModelDisplay       graphDisplay;

  /**
   * Node keys of the tables, or groups out of table, the caller chose to show. A null or empty set
   * means no filtering, so every table counts as selected (see isTableSelect).
   */
  private final Set<String>               tablePathDisplays;

  /**
   * Key of the node to make the display's root. It is ignored when empty, or when its node type is
   * neither table nor group (see setRootNode).
   */
  private final String                    tableRootNodeKey;

  public GraphModelDisplayBeanHandlerImpl(final Set<String> tablePathDisplays,
      final String tableRootNodeKey,
      final GraphModelDisplay graphDisplay)
  {
    this.graphDisplay = graphDisplay;
    this.tablePathDisplays = tablePathDisplays;
    this.tableRootNodeKey = tableRootNodeKey;
    this.graphModelConfigHandler = GraphModelConfigHandlerImpl.getInstance();
  }

  @Override
  public GraphModelDisplayBean generateGraphModelDisplayBean(final SchemaLocation schemaLocation,
      final Adaptation currentAdaptation,
      final SessionContext sessionContext)
  {
    // Runs first so that external nodes behind a denied foreign key are already hidden when
    // processGroupNode decides which labels go into the permission-degrade message. That method
    // skips nodes that are already hidden.
    this.removeExternalNodeIfHiddenFK(currentAdaptation, this.graphDisplay, sessionContext.getSession());
    this.processGroupNode(currentAdaptation, sessionContext.getSession(), sessionContext.getSession().getLocale());
    // Fields come after groups because isFieldInHiddenTable reads the hidden flag that
    // processGroupNode has just set on each field's parent.
    this.processFieldNode(schemaLocation, currentAdaptation, sessionContext.getSession());
    // Runs after both visibility passes, since "empty" means that no child of the group is
    // visible.
    this.setEmptyGroups(this.graphDisplay.getModelRootNodeKey());
    this.doNodeLayout(this.graphDisplay, this.graphDisplay.getModelRootNodeKey());
    // Adds each parent's axis location to its children's locations. It must run exactly once after
    // doNodeLayout, because a second call would shift every child by its ancestors' offsets again.
    this.updatePosition(this.graphDisplay, this.graphDisplay.getModelRootNodeKey());
    // Links are laid out last, once node positions are final.
    this.doLinkLayout(this.graphDisplay);
    return this.buildGraphModelDisplayBean(schemaLocation, currentAdaptation, sessionContext);
  }

  @Override
  public GraphModelDisplayBean generateGraphModelDisplayBeanForSavedGraph(final Adaptation currentAdaptation,
      final SessionContext sessionContext)
  {
    // Visibility is still recomputed for the current session. No layout or updatePosition runs, so
    // the stored node locations and link spots are used as they are.
    this.removeExternalNodeIfHiddenFK(currentAdaptation, this.graphDisplay, sessionContext.getSession());
    this.processGroupNode(currentAdaptation, sessionContext.getSession(), sessionContext.getSession().getLocale());
    this.processFieldNode(currentAdaptation.getSchemaLocation(), currentAdaptation, sessionContext.getSession());
    this.setEmptyGroups(this.graphDisplay.getModelRootNodeKey());
    return this.buildGraphModelDisplayBean(currentAdaptation.getSchemaLocation(), currentAdaptation, sessionContext);
  }

  /**
   * For each external link whose foreign-key node the session may not access, hides the link's end
   * node and the nodes directly under it. It also detaches that node and the link key from every
   * display node. The link stays in the graph's link map, but generateLinkDisplayBean later skips
   * it because its end node is hidden.
   */
  @SuppressWarnings("deprecation")
  private void removeExternalNodeIfHiddenFK(final Adaptation currentAdaptation,
      final GraphModelDisplay graphDisplay,
      final Session session)
  {
    final GraphModel graphModel = graphDisplay.getGraph();
    final Iterator<LinkModel> linkModels = graphModel.getLinks().values().iterator();
    while (linkModels.hasNext())
    {
      final LinkModel linkModel = linkModels.next();
      // Only LinkModelImpl exposes the foreign key and end node key, so external links of any
      // other implementation are left alone.
      if (linkModel.isExternal() && linkModel instanceof LinkModelImpl)
      {
        final LinkModelImpl linkModelImpl = (LinkModelImpl) linkModel;
        // Permission is checked on the node specification of the foreign-key field, not on the
        // external node itself.
        final NodeSpecification nodeSpecification = graphDisplay.getNodeSpecification(linkModelImpl.getForeignKey());
        final boolean accessDenied = PermissionUtils.isAccessDenied(nodeSpecification, session, currentAdaptation);
        if (accessDenied)
        {
          final String linkKeyRemoved = linkModel.getKey();
          final Map<String, NodeModel> nodes = graphModel.getNodes();
          final String externalNodeKey = linkModelImpl.getEndNodeKey();
          graphDisplay.setHidden(externalNodeKey, true);
          // Scans all nodes for each denied link, so the cost grows with nodes times denied links.
          final Iterator<NodeModel> nodeModels = nodes.values().iterator();
          while (nodeModels.hasNext())
          {
            final NodeModel nodeModel = nodeModels.next();
            if (nodeModel instanceof NodeModelDisplayImpl)
            {
              final NodeModelDisplayImpl nodeModelDisplayImpl = (NodeModelDisplayImpl) nodeModel;
              nodeModelDisplayImpl.getChildren().remove(externalNodeKey);
              nodeModelDisplayImpl.getLinkKeys(Direction.INCOMING).remove(linkKeyRemoved);
              nodeModelDisplayImpl.getLinkKeys(Direction.OUTGOING).remove(linkKeyRemoved);
              nodeModelDisplayImpl.getIncommingLinks().remove(linkKeyRemoved);
              nodeModelDisplayImpl.getOutgoingLinks().remove(linkKeyRemoved);
            }
            // Only nodes whose direct parent is the external node are hidden here. Deeper
            // descendants are not hidden by this check.
            if (externalNodeKey.equals(nodeModel.getNodeParent()))
            {
              graphDisplay.setHidden(nodeModel.getKey(), true);
            }
          }
          // Keeps the hidden external node out of the selected-table set.
          graphDisplay.getSelectedTableNodeKey().remove(externalNodeKey);
        }
      }
    }
  }

  private GraphModelDisplayBean buildGraphModelDisplayBean(final SchemaLocation schemaLocation,
      final Adaptation currentAdaptation,
      final SessionContext sessionContext)
  {
    final GraphModelDisplayBean displayBean = new GraphModelDisplayBean();
    // Nodes must be added before links, because generateLinkDisplayBean skips any link whose end
    // nodes are not already in the bean (isExistedNode).
    this.generateNodeDisplayBean(displayBean, currentAdaptation, schemaLocation, sessionContext);
    this.generateLinkDisplayBean(displayBean, currentAdaptation, schemaLocation);
    displayBean.setScale(this.graphDisplay.getScale());
    // When the display has no position, the bean keeps its own default.
    if (this.graphDisplay.getPosition() != null)
    {
      displayBean.setPosition(this.graphDisplay.getPosition());
    }
    // In the default implementation, isCalledFromAPI is false, so this branch is always taken.
    // Only an API subclass running outside graph config and DMA reaches the else branch, which
    // builds a fresh style without caching it on the display.
    if (DataAccess.getInstance().isRunFromGraphConfig(sessionContext.getSession())
        || DataAccess.getInstance().isRunFromDMA(currentAdaptation) || !this.isCalledFromAPI())
    {
      if (this.graphDisplay.getTemplateStyle() == null)
      {
        // The template style is null here, so getGraphTemplateRecord falls through to the config
        // handler or the default record. The result is stored on the display, so later calls with
        // a non-null schema location return this same bean.
        this.graphDisplay.setTemplateStyle(this.getGraphTemplateRecord(schemaLocation));
        this.graphDisplay.getTemplateStyle().setUpdatedDate(new Date());
      }
      displayBean.setStyle(ConfigUtils.generateGraphStyle(this.graphDisplay.getTemplateStyle()));
    }
    else
    {
      displayBean.setStyle(
          ConfigUtils.generateGraphStyle(this.getGraphTemplateRecord(currentAdaptation.getSchemaLocation())));
    }
    // The starting schema location is chosen in this priority: graph config, then DMA, then API,
    // then the adaptation's own schema location. For example, a DMA run that is not from graph
    // config gets the adaptation name string.
    if (DataAccess.getInstance().isRunFromGraphConfig(sessionContext.getSession()))
    {
      displayBean.setStartingSchemaLocation(schemaLocation.format());
    }
    else if (DataAccess.getInstance().isRunFromDMA(currentAdaptation))
    {
      displayBean.setStartingSchemaLocation(currentAdaptation.getAdaptationName().getStringName());
    }
    else if (this.isCalledFromAPI())
    {
      // A fixed marker string is used instead of a real schema location when called from the API.
      displayBean.setStartingSchemaLocation("API_DEFAULT_SCHEMALOCATION");
    }
    else
    {
      displayBean.setStartingSchemaLocation(currentAdaptation.getSchemaLocation().format());
    }
    // Null when processGroupNode found no denied, visible node.
    displayBean.setPermissionDegrade(this.graphDisplay.getPermissionDegrade());
    // The finished bean is also stored on the display.
    this.graphDisplay.setDisplayBean(displayBean);
    return displayBean;
  }

  /**
   * Handles every node that is not a field, not of unknown type and not marked DELETE. A node
   * outside the table filter is hidden. A selected node the session may not access is hidden,
   * removed from the selected tables and, when relevant, named in the degrade message. A selected
   * group the session may access is made visible. A selected, accessible table keeps whatever
   * hidden flag it already had.
   */
  private void processGroupNode(final Adaptation currentAdaptation, final Session session, final Locale locale)
  {
    final List<String> permissionDegrade = new ArrayList<>();
    for (final String nodeKey : this.graphDisplay.getNodes())
    {
      final NodeType nodeType = this.graphDisplay.getNodeType(nodeKey);
      final ModelSynchronizationType synchronization = this.graphDisplay.getSynchronization(nodeKey);
      if (nodeType.isUnknown() || synchronization.equals(ModelSynchronizationType.DELETE)
          || this.graphDisplay.isFieldNode(nodeKey))
      {
        continue;
      }
      if (this.isTableSelect(nodeKey))
      {
        final boolean accessDenied = PermissionUtils
            .isAccessDenied(this.graphDisplay.getNodeSpecification(nodeKey), session, currentAdaptation);
        if (accessDenied)
        {
          // A label is collected only when the node is not a GROUP (or is a group with children)
          // and is not already hidden. For example, a visible denied table named "Orders" is
          // listed, while an empty group or a node hidden by removeExternalNodeIfHiddenFK is not.
          if ((nodeType != NodeType.GROUP || !this.graphDisplay.getNodeChildren(nodeKey).isEmpty())
              && !this.graphDisplay.isHidden(nodeKey))
          {
            final String nodeLabel = this.graphDisplay.getNodeLabel(nodeKey);
            if (!StringUtils.isEmpty(nodeLabel))
            {
              permissionDegrade.add(nodeLabel);
            }
          }
          this.graphDisplay.setHidden(nodeKey, true);
          this.graphDisplay.getSelectedTableNodeKey().remove(nodeKey);
          // Skips the group check below, so a denied group is never unhidden.
          continue;
        }
        // Only group and model-group nodes are explicitly unhidden. This undoes a hidden flag left
        // by an earlier pass on the same display.
        if (this.graphDisplay.isModelGroup(nodeKey) || this.graphDisplay.getNodeType(nodeKey).isGroup())
        {
          this.graphDisplay.setHidden(nodeKey, false);
        }
      }
      else
      {
        // A table or group-out-of-table node not named in the filter set ends up here.
        this.graphDisplay.setHidden(nodeKey, true);
      }
    }
    // The root is set only after the visibility pass.
    this.setRootNode();
    if (!permissionDegrade.isEmpty())
    {
      this.graphDisplay.setPermissionDegrade(this.buildPermissionDegrade(permissionDegrade, locale));
    }
    else
    {
      // Cleared so that a message from an earlier pass on this display does not survive.
      this.graphDisplay.setPermissionDegrade(null);
    }
  }

  /**
   * Sets each field node's hidden flag both ways, so a field hidden in an earlier pass can
   * reappear. A field is hidden when access is denied, its parent is hidden or filtered out, it is
   * a hidden field while the template does not show hidden fields, or it is a foreign key while
   * the template does not show foreign keys as fields.
   */
  private void processFieldNode(final SchemaLocation schemaLocation,
      final Adaptation currentAdaptation,
      final Session session)
  {
    // The template is fetched once for the whole loop.
    final GraphModelTemplateBean graphTemplateRecord = this.getGraphTemplateRecord(schemaLocation);
    for (final String nodeKey : this.graphDisplay.getNodes())
    {
      final NodeType nodeType = this.graphDisplay.getNodeType(nodeKey);
      final ModelSynchronizationType synchronization = this.graphDisplay.getSynchronization(nodeKey);
      if (nodeType.isUnknown() || synchronization.equals(ModelSynchronizationType.DELETE)
          || !this.graphDisplay.isFieldNode(nodeKey))
      {
        continue;
      }
      final NodeSpecification nodeSpecification = this.graphDisplay.getNodeSpecification(nodeKey);
      final boolean accessDenied = PermissionUtils.isAccessDenied(nodeSpecification, session, currentAdaptation);
      final boolean isHidden = accessDenied || this.isFieldInHiddenTable(nodeKey)
          || (!this.displayHiddenFields(graphTemplateRecord) && this.graphDisplay.isHiddenField(nodeKey))
          || (!this.displayFkAsFields(graphTemplateRecord)
              && this.graphDisplay.getNodeType(nodeKey).isForeignKey());
      this.graphDisplay.setHidden(nodeKey, isHidden);
      final String containTableNodeKey = this.graphDisplay.getParent(nodeKey);
      // Clears the parent's empty-group flag for every processed field, hidden or not.
      // setEmptyGroups later recomputes the flag for groups reached from the model root.
      if (!AddonStringUtils.isEmpty(containTableNodeKey)
          && this.graphDisplay.isEmptyGroup(containTableNodeKey))
      {
        this.graphDisplay.setEmptyGroup(containTableNodeKey, false);
      }
    }
  }

  private String buildPermissionDegrade(final List<String> degradeList, final Locale locale)
  {
    // The list's toString gives "[A, B]". Removing both brackets leaves "A, B" for the message.
    String permissionDegrade = degradeList.toString();
    permissionDegrade = AddonStringUtils.replace(permissionDegrade, "[", "");
    permissionDegrade = AddonStringUtils.replace(permissionDegrade, "]", "");
    // Two or more labels use the plural "have" message, and a single label uses the singular "has"
    // message.
    if (degradeList.size() > 1)
    {
      permissionDegrade = DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Save_Degrade_Have(permissionDegrade)
          .formatMessage(locale);
    }
    else
    {
      permissionDegrade = DMDVInfoMessages.get_Dmdv_Service_Graph_Model_Save_Degrade_Has(permissionDegrade)
          .formatMessage(locale);
    }
    return permissionDegrade;
  }

  private void generateLinkDisplayBean(final GraphModelDisplayBean displayBean,
      final Adaptation currentAdaptation,
      final SchemaLocation schemaLocation)
  {
    // The template and its two link options are read once before the loop.
    final GraphModelTemplateBean graphTemplateRecord = this.getGraphTemplateRecord(schemaLocation);
    final boolean isLabelDisplayedOnLink = this.displayLabelOnLinks(graphTemplateRecord);
    final boolean isCardinalityDisplayedOnLink = this.displayCardinalityOnLinks(graphTemplateRecord);
    for (final String linkKey : this.graphDisplay.getLinks())
    {
      final String startNodeKey = this.graphDisplay.getStartNodeKey(linkKey);
      final String endNodeKey = this.graphDisplay.getEndNodeKey(linkKey);
      // A link missing either end key cannot be drawn.
      if (AddonStringUtils.isEmpty(startNodeKey) || AddonStringUtils.isEmpty(endNodeKey))
      {
        continue;
      }
      // A node absent from the bean was skipped by generateNodeDisplayBean, for example as denied
      // or the model root.
      if (!displayBean.isExistedNode(startNodeKey) || !displayBean.isExistedNode(endNodeKey))
      {
        continue;
      }
      if (this.graphDisplay.isHidden(startNodeKey) || this.graphDisplay.isHidden(endNodeKey))
      {
        continue;
      }
      final GraphModelLinkDisplayBean linkBean = new GraphModelLinkDisplayBean(startNodeKey, endNodeKey);
      // The category sent to the UI is the link type's toString.
      linkBean.setCategory(this.graphDisplay.getLinkType(linkKey).toString());
      linkBean.setAssociationType(this.graphDisplay.getAssociationType(linkKey));
      if (isLabelDisplayedOnLink)
      {
        linkBean.setLabel(this.graphDisplay.getLinkLabel(linkKey));
      }
      // From and to spots are set only when non-empty, so the bean otherwise keeps its defaults.
      final String linkFromSpot = this.graphDisplay.getLinkFromSpot(linkKey);
      if (!AddonStringUtils.isEmpty(linkFromSpot))
      {
        linkBean.setFromSpot(linkFromSpot);
      }
      final String linkToSpot = this.graphDisplay.getLinkToSpot(linkKey);
      if (!AddonStringUtils.isEmpty(linkToSpot))
      {
        linkBean.setToSpot(linkToSpot);
      }
      // Curviness is copied only for curvy links.
      if (this.graphDisplay.isCurvyLink(linkKey))
      {
        linkBean.setCurvy(true);
        linkBean.setCurviness(this.graphDisplay.getLinkCurviness(linkKey));
      }
      if (isCardinalityDisplayedOnLink)
      {
        linkBean.setToText(this.graphDisplay.getLinkToText(linkKey));
      }
      linkBean.setExternal(this.graphDisplay.getLinkExternal(linkKey));
      if (this.graphDisplay.getLinkExternal(linkKey))
      {
        // Only external links get a tooltip naming the dataset they reference.
        linkBean.setReferenceTooltip(this.buildReferenceTooltip(linkKey, currentAdaptation));
      }
      displayBean.addLink(linkBean);
    }
  }

  /**
   * Builds "homeKey.datasetName" for the dataset the link refers to, or null when there is none.
   * For example, a home key "main" and a dataset "products" give "main.products". When the dataset
   * has no home key, the current adaptation's home is used instead, unless the adaptation is null
   * or this is a DMA run, in which case only "products" is returned.
   */
  private String buildReferenceTooltip(final String linkKey, final Adaptation currentAdaptation)
  {
    final Dataset dataset = this.graphDisplay.getReferenceDataset(linkKey);
    if (dataset == null)
    {
      return null;
    }
    final StringBuilder displayInfo = new StringBuilder();
    if (dataset.getHomeKey() == null)
    {
      if (currentAdaptation != null && !DataAccess.getInstance().isRunFromDMA(currentAdaptation))
      {
        final String homeKey = currentAdaptation.getHome().getKey().getName();
        displayInfo.append(homeKey);
        displayInfo.append(".");
      }
    }
    else
    {
      final String homeKey = dataset.getHomeKey().getName();
      displayInfo.append(homeKey);
      displayInfo.append(".");
    }
    displayInfo.append(dataset.getAdaptationName().getStringName());
    return displayInfo.toString();
  }

  /**
   * Nodes marked DELETE skip the access, hidden and model-root checks, so they are always emitted;
   * deleted fields are still subject to the hidden-field option. Every other node is skipped when
   * denied, hidden or the model root. Fields go through addNodeField, and all other nodes go
   * through addNodeGroup with a schema location chosen per node.
   */
  private void generateNodeDisplayBean(final GraphModelDisplayBean displayBean,
      final Adaptation currentAdaptation,
      final SchemaLocation schemaLocation,
      final SessionContext sessionContext)
  {
    final GraphModelTemplateBean graphTemplateRecord = this.getGraphTemplateRecord(schemaLocation);
    final boolean isDisplayHiddenFields = this.displayHiddenFields(graphTemplateRecord);
    for (final String nodeKey : this.graphDisplay.getNodes())
    {
      final boolean isDeleted = this.graphDisplay.getSynchronization(nodeKey).equals(ModelSynchronizationType.DELETE);
      if (!isDeleted)
      {
        final boolean accessDenied = PermissionUtils
            .isAccessDenied(this.graphDisplay.getNodeSpecification(nodeKey), sessionContext.getSession(),
                currentAdaptation);
        if (accessDenied || this.graphDisplay.isHidden(nodeKey)
            || this.graphDisplay.isModelRootNode(nodeKey))
        {
          continue;
        }
      }
      if (this.graphDisplay.isFieldNode(nodeKey))
      {
        // This hidden-field check runs before addNodeField, which repeats it together with the
        // foreign-key option.
        if (this.graphDisplay.isHiddenField(nodeKey) && !isDisplayHiddenFields)
        {
          continue;
        }
        this.addNodeField(displayBean, this.graphDisplay, nodeKey, sessionContext, graphTemplateRecord);
      }
      else
      {
        String schemaLocationFormat;
        
        // Graph-config runs take the schema location from the node's own model bean.
        if (DataAccess.getInstance().isRunFromGraphConfig(sessionContext.getSession()))
        {
          schemaLocationFormat = this.graphDisplay.getNodeSpecification(nodeKey).getNodeModelBean().getSchemaLocation();
        }
        else if (DataAccess.getInstance().isRunFromDMA(currentAdaptation)
            && !this.graphDisplay.isExternal(nodeKey) && !this.graphDisplay.isInExternalModel(nodeKey))
        {
          schemaLocationFormat = currentAdaptation.getAdaptationName().getStringName();
        }
        else if (this.isCalledFromAPI())
        {
          schemaLocationFormat = "API_DEFAULT_SCHEMALOCATION";
        }
        else
        {
          schemaLocationFormat = this.graphDisplay.getNodeSpecification(nodeKey).getNodeModelBean()
              .getSchemaLocation();
        }
        this.addNodeGroup(displayBean, this.graphDisplay, nodeKey, schemaLocationFormat);
      }
    }
  }

  private void setRootNode()
  {
    // With no configured root key, the display keeps its current root.
    if (AddonStringUtils.isEmpty(this.tableRootNodeKey))
    {
      return;
    }
    final NodeType nodeType = this.graphDisplay.getNodeType(this.tableRootNodeKey);
    // Any other node type is ignored as a root.
    if (nodeType.isTable() || nodeType.isGroup())
    {
      this.graphDisplay.setRootNode(this.tableRootNodeKey);
    }
  }

  private void addNodeField(final GraphModelDisplayBean displayBean,
      final GraphModelDisplay graphDisplay,
      final String nodeKey,
      final SessionContext sessionContext,
      final GraphModelTemplateBean graphTemplateRecord)
  {
    // Returns without adding anything for a hidden field when hidden fields are off, or for a
    // foreign key when foreign keys as fields are off.
    if ((!this.displayHiddenFields(graphTemplateRecord) && graphDisplay.isHiddenField(nodeKey))
        || (!this.displayFkAsFields(graphTemplateRecord) && graphDisplay.getNodeType(nodeKey).isForeignKey()))
    {
      return;
    }
    final String dataType = graphDisplay.getDataType(nodeKey);
    // The label is the lowercased node label, plus ":" and the data type when one is set. For
    // example, "Price" with type "decimal" becomes "price:decimal", and with no type it stays
    // "price".
    final String label = graphDisplay.getNodeLabel(nodeKey).toLowerCase()
        + (AddonStringUtils.isEmpty(graphDisplay.getDataType(nodeKey)) ? "" : ":" + dataType);
    final GraphModelPropertyBean propertyBean = new GraphModelPropertyBean(nodeKey, label,
        graphDisplay.getNodeType(nodeKey), graphDisplay.getParent(nodeKey));
    if (graphDisplay.getFieldType(nodeKey) != null)
    {
      propertyBean.setFieldType(graphDisplay.getFieldType(nodeKey).toString());
    }
    final String cardinality = graphDisplay.getCardinality(nodeKey);
    // Cardinality is wrapped in brackets, so "0..1" becomes "[0..1]". It is shown only when the
    // template enables field cardinality and the value is non-empty.
    if (this.displayCardinalityOnFields(graphTemplateRecord) && !AddonStringUtils.isEmpty(cardinality))
    {
      propertyBean.setCardinality("[" + graphDisplay.getCardinality(nodeKey) + "]");
    }
    propertyBean.setSynchronization(graphDisplay.getSynchronization(nodeKey));
    propertyBean.setInsideGroup(graphDisplay.isInsideGroup(nodeKey));
    propertyBean.setExternal(graphDisplay.isExternal(nodeKey));
    propertyBean.setToolTipInformation(graphDisplay.getInheritedInformation(nodeKey));
    propertyBean.setIsExpanded(graphDisplay.isExpanded(nodeKey));
    // Depends on the node type passed to the property bean's constructor above.
    propertyBean.setIcon(this.getDefaultIconURL(propertyBean, sessionContext));
    displayBean.addNodeField(propertyBean);
  }

  private void addNodeGroup(final GraphModelDisplayBean displayBean,
      final GraphModelDisplay graphDisplay,
      final String nodeKey,
      final String schemaLocation)
  {
    final String parent = graphDisplay.getParent(nodeKey);
    // Group-out-of-table nodes are reported to the UI as TABLE. Every other type is passed through
    // unchanged.
    final GraphModelNodeDisplayBean nodeGroupBean = new GraphModelNodeDisplayBean(nodeKey,
        graphDisplay.getNodeLabel(nodeKey),
        graphDisplay.getNodeType(nodeKey).isGroupOutTable() ? NodeType.TABLE : graphDisplay.getNodeType(nodeKey),
        graphDisplay.getNodeLocation(nodeKey));
    nodeGroupBean.setSize(graphDisplay.getSize(nodeKey));
    nodeGroupBean.setParent(parent);
    nodeGroupBean.setSynchronization(graphDisplay.getSynchronization(nodeKey));
    nodeGroupBean.setExternal(graphDisplay.isExternal(nodeKey));
    nodeGroupBean.setIsExpanded(graphDisplay.isExpanded(nodeKey));
    // This is the location chosen per node by generateNodeDisplayBean, not the display's own.
    nodeGroupBean.setSchemaLocation(schemaLocation);
    nodeGroupBean.setModelGroup(graphDisplay.isModelGroup(nodeKey));
    nodeGroupBean.setEmptyGroup(graphDisplay.isEmptyGroup(nodeKey));
    nodeGroupBean.setAxisLocation(graphDisplay.getNodeAxisLocation(nodeKey));
    displayBean.addNodeGroup(nodeGroupBean);
  }

  /**
   * Do compute x, y of group and field nodes
   * 
   * @param graphDisplay
   * @param rootNodeKey
   */
  private void doNodeLayout(final GraphModelDisplay graphDisplay, final String rootNodeKey)
  {
    // No root means there is nothing to lay out.
    if (AddonStringUtils.isEmpty(rootNodeKey))
    {
      return;
    }
    // Only a GROUP root is laid out, so a table root leaves all locations untouched.
    if (!NodeType.GROUP.equals(graphDisplay.getNodeType(rootNodeKey)))
    {
      return;
    }
    // Post-order traversal: every nested group containing tables or groups is laid out before the
    // group that holds it.
    for (final String nodeKey : graphDisplay.getNodeChildren(rootNodeKey))
    {
      if (graphDisplay.hasTableOrGroup(nodeKey))
      {
        this.doNodeLayout(graphDisplay, nodeKey);
      }
    }
    // A new GraphLayoutImpl is created for each group being laid out.
    final GraphLayout grid = new GraphLayoutImpl(graphDisplay);
    grid.doNodeLayout(rootNodeKey);
  }

  /**
   * Do compute x, y of link
   * 
   * @param graphDisplay
   */
  private void doLinkLayout(final GraphModelDisplay graphDisplay)
  {
    // Runs once over the whole display after node positions are final.
    final GraphLayout gridLayout = new GraphLayoutImpl(graphDisplay);
    gridLayout.doLinkLayout();
  }

  /**
   * Pre-order traversal: each child's location is set to its stored location plus its parent's
   * location, and only then are its own children visited. For example, a parent at (100,50) and a
   * child stored at (10,20) give (110,70), and a grandchild stored at (5,5) then gives (115,75).
   * The root's own location is not changed.
   */
  private void updatePosition(final GraphModelDisplay graphDisplay, final String parentNode)
  {
    final GraphPoint parentAxisLocation = graphDisplay.getNodeAxisLocation(parentNode);
    for (final String node : graphDisplay.getChildrenNodeGroup(parentNode))
    {
      final GraphPoint childAxisLocation = graphDisplay.getNodeAxisLocation(node).add(parentAxisLocation);
      graphDisplay.setNodeAxisLocation(node, childAxisLocation);
      if (graphDisplay.hasNodeGroups(node))
      {
        this.updatePosition(graphDisplay, node);
      }
    }
    if (graphDisplay.getHasGroupField(parentNode))
    {
      final String groupFieldNodeKey = graphDisplay.getGroupField(parentNode);
      // A group's group-field node is placed exactly at the group's location.
      graphDisplay.setNodeAxisLocation(groupFieldNodeKey, parentAxisLocation);
    }
  }

  /**
   * Returns the display's template style when one is set and schemaLocation is non-null. Otherwise
   * it returns a new bean built from the config handler's record for that location, or from the
   * default template record when there is none. This method does not cache;
   * buildGraphModelDisplayBean stores the style on the display.
   */
  protected GraphModelTemplateBean getGraphTemplateRecord(final SchemaLocation schemaLocation)
  {
    GraphModelTemplateBean result = null;
    Adaptation graphRecord;
    if (schemaLocation != null && this.graphDisplay.getTemplateStyle() != null)
    {
      result = this.graphDisplay.getTemplateStyle();
    }
    if (result == null)
    {
      graphRecord = this.graphModelConfigHandler.getGraphTemplateRecord(schemaLocation);
      if (graphRecord == null)
      {
        result = new GraphModelTemplateBean(DataAccessAPI.getInstance().getDefaultGraphTemplateRecord());
      }
      else
      {
        result = new GraphModelTemplateBean(graphRecord);
      }
    }
    return result;
  }

  /**
   * Each of these helpers reads one flag from the template's display options. Callers fetch the
   * template once and pass it in.
   */
  private boolean displayCardinalityOnLinks(final GraphModelTemplateBean graphTemplateRecord)
  {
    return graphTemplateRecord.getDisplayOption().isCardinalityOnLinks();
  }

  private boolean displayCardinalityOnFields(final GraphModelTemplateBean graphTemplateRecord)
  {
    return graphTemplateRecord.getDisplayOption().isCardinalityOnfields();
  }

  private boolean displayLabelOnLinks(final GraphModelTemplateBean graphTemplateRecord)
  {
    return graphTemplateRecord.getDisplayOption().isLabelOnLinks();
  }

  private boolean displayHiddenFields(final GraphModelTemplateBean graphTemplateRecord)
  {
    return graphTemplateRecord.getDisplayOption().isHiddenFields();
  }

  private boolean displayFkAsFields(final GraphModelTemplateBean graphTemplateRecord)
  {
    return graphTemplateRecord.getDisplayOption().isFkAsFields();
  }

  private String getDefaultIconURL(final GraphModelPropertyBean graphProperty, final SessionContext sessionContext)
  {
    // Resource URIs are not available when running under junit

    if (sessionContext.getSession().getAttribute("IS_RUN_JUNIT") != null)
    {
      // An empty string, not null, is returned, matching the default case below.
      return "";
    }

    // Only primary key, foreign key, combined PK/FK and association nodes get an icon. Every other
    // node type gets an empty string.
    switch (graphProperty.getNodeType())
    {
      case PRIMARY_KEY:
      {
        return sessionContext.getURIInfoUtility().createBuilderForResource("ebx-addon-dmdv")
            .buildForResource(ResourceType.IMAGE, "icons/field_pkey.png").getPath();
      }
      case FOREIGN_KEY:
      {
        return sessionContext.getURIInfoUtility().createBuilderForResource("ebx-addon-dmdv")
            .buildForResource(ResourceType.IMAGE, "icons/field_fkey.png").getPath();
      }
      case PK_FK:
      {
        return sessionContext.getURIInfoUtility().createBuilderForResource("ebx-addon-dmdv")
            .buildForResource(ResourceType.IMAGE, "icons/field_pfkey.png").getPath();
      }
      case ASSOCIATION:
      {
        return sessionContext.getURIInfoUtility().createBuilderForResource("ebx-addon-dmdv")
            .buildForResource(ResourceType.IMAGE, "icons/association.png").getPath();
      }
      default:
        return "";
    }
  }

  private boolean isTableSelect(final String nodeKey)
  {
    // Without a filter, every node counts as selected.
    if (this.tablePathDisplays == null || this.tablePathDisplays.isEmpty())
    {
      return true;
    }
    // The filter applies only to tables and groups out of table, which are selected when their key
    // is in the set. Other types are always selected. For example, with the set {"t1"}, table t1
    // gives true, table t2 gives false and any group gives true.
    if (this.graphDisplay.getNodeType(nodeKey).isTable()
        || this.graphDisplay.getNodeType(nodeKey).isGroupOutTable())
    {
      return this.tablePathDisplays.contains(nodeKey);
    }
    return true;
  }

  private boolean isFieldInHiddenTable(final String nodeKey)
  {
    // A field with no parent is never hidden by this check.
    final String containTableNodeKey = this.graphDisplay.getParent(nodeKey);
    if (AddonStringUtils.isEmpty(containTableNodeKey))
    {
      return false;
    }
    // Reads the flag that processGroupNode has just set on the parent.
    if (this.graphDisplay.isHidden(containTableNodeKey))
    {
      return true;
    }
    // With no filter, a visible parent keeps the field visible.
    if (this.tablePathDisplays == null || this.tablePathDisplays.isEmpty())
    {
      return false;
    }
    return !this.tablePathDisplays.contains(containTableNodeKey);
  }

  private void setEmptyGroups(final String parentNodeKey)
  {
    // Only children that are group nodes are flagged. The node passed in is not flagged itself.
    final List<String> childrenNodeKeys = this.graphDisplay.getChildrenNodeGroup(parentNodeKey);
    for (final String childNodeKey : childrenNodeKeys)
    {
      if (this.graphDisplay.isGroupNode(childNodeKey))
      {
        // Recursion comes first, so nested groups are settled before their parent checks for
        // visible children.
        this.setEmptyGroups(childNodeKey);
        final boolean isEmptyGroup = !this.graphDisplay.hasChildNodeVisible(childNodeKey);
        this.graphDisplay.setEmptyGroup(childNodeKey, isEmptyGroup);
      }
    }
  }

  /**
   * The default implementation is never an API call. Overriding this to return true changes the
   * style source in buildGraphModelDisplayBean and makes the schema location the API marker string
   * when the run is neither graph config nor DMA.
   */
  protected boolean isCalledFromAPI()
  {
    return false;
  }
}
